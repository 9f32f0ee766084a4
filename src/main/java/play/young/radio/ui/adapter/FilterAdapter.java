/*
 * Lays out a flat list of categories as rows of tappable slots: row 0 uses a header layout with an
 * icon, a caption and six slots, and every later row uses a four-slot layout. getItemCount and
 * getItemViewType decide how many rows there are and which layout each gets. onBindViewHolder maps
 * each slot to a list index and fills in its name. It marks the slot whose category id equals the
 * id given at construction, found by scanning the list with getChoosePos. A tap goes to the
 * registered listener with the category, or null for an empty slot, and a group number that is 0
 * for the header row and the row position for the others.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.CategoryBean;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private Context context;
    private List<CategoryBean.DataBean> datas;
    /**
     * Holds a category id, not a list index; getChoosePos turns it into an index on every bind, so
     * the highlight follows the item even if the list order changes.
     */
    private int chosed;
    /**
     * Stays null until setListener is called, and taps are ignored until then.
     */
    private IOnItemOrChildClickListener listener;
    public FilterAdapter(Context context, List<CategoryBean.DataBean> datas,int chosed) {
        this.context = context;
        this.datas = datas;
        this.chosed=chosed;
    }

    /**
     * viewType comes from getItemViewType, so only position 0 gets the six-slot header layout; the
     * ViewHolder constructor looks up its views by the same type value, so the two must stay in
     * step.
     */
    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.icon_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_type_layout, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ViewHolder holder, int position) {
        // Captured once per bind; the header-row click handlers use this snapshot, while the
        // later-row handlers read datas.size() again at click time.
        final int   allSize = datas.size();

        getChoosePos();
        if (position == 0) {
            holder.mIvIcon.setImageResource(R.drawable.ic_language);
            holder.mTvText.setText(R.string.last_single);
            // Slots past the end of the list get empty text, and the visibility checks below then
            // hide them, so a list of three shows only three header slots.
            holder.mtv1.setText(allSize > 0 ? "" + datas.get(0).getName() : "");
            holder.mtv2.setText(allSize > 1 ? "" + datas.get(1).getName() : "");
            holder.mtv3.setText(allSize > 2 ? "" + datas.get(2).getName() : "");
            holder.mtv4.setText(allSize > 3 ? "" + datas.get(3).getName() : "");
            holder.mtv5.setText(allSize > 4 ? "" + datas.get(4).getName() : "");
            holder.mtv6.setText(allSize > 5 ? "" + datas.get(5).getName() : "");

            // Every slot has both branches because row views are recycled: a reused view can still
            // show the check mark or highlighted background from an earlier bind unless each
            // branch resets them.
            if(getChoosePos()==0){
                holder.gmiv1.setVisibility(View.VISIBLE);
                holder.mtv1.setBackgroundResource(R.drawable.sel_cat_bg);
            }else{
                holder.gmiv1.setVisibility(View.GONE);
                // Hiding empty slots with GONE rather than INVISIBLE lets the remaining slots take
                // the freed space.
                holder.mtv1.setVisibility(TextUtils.isEmpty(holder.mtv1.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv1.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==1){
                holder.mtv2.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.gmiv2.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv2.setVisibility(View.GONE);
                holder.mtv2.setVisibility(TextUtils.isEmpty(holder.mtv2.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv2.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==2){
                holder.mtv3.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.gmiv3.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv3.setVisibility(View.GONE);
                holder.mtv3.setVisibility(TextUtils.isEmpty(holder.mtv3.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv3.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==3){
                holder.mtv4.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.gmiv4.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv4.setVisibility(View.GONE);
                holder.mtv4.setVisibility(TextUtils.isEmpty(holder.mtv4.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv4.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==4){
                holder.mtv5.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.gmiv5.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv5.setVisibility(View.GONE);
                holder.mtv5.setBackgroundResource(R.drawable.border_bg);
                holder.mtv5.setVisibility(TextUtils.isEmpty(holder.mtv5.getText().toString())?View.GONE:View.VISIBLE);
            }
            if(getChoosePos()==5){
                holder.mtv6.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.gmiv6.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv6.setVisibility(View.GONE);
                holder.mtv6.setVisibility(TextUtils.isEmpty(holder.mtv6.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv6.setBackgroundResource(R.drawable.border_bg);
            }

            // Header-row taps always report group 0, and a tap on an empty slot passes a null
            // item, so the listener must handle null.
            holder.mtv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  allSize > 0 ? datas.get(0) : null, 0);
                    }
                }
            });
            holder.mtv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  allSize > 1 ? datas.get(1) : null, 0);
                    }
                }
            });
            holder.mtv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  allSize > 2 ? datas.get(2) : null, 0);
                    }
                }
            });
            holder.mtv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  allSize > 3 ? datas.get(3) : null, 0);
                    }
                }
            });
            holder.mtv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  allSize > 4 ? datas.get(4) : null, 0);
                    }
                }
            });
            holder.mtv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  allSize > 5 ? datas.get(5) : null, 0);
                    }
                }
            });
        } else {
            // the first row holds 6 items, every following row holds 4
            int start = 6 + ((position - 1) * 4);
            // Example: position 2 gives start 6 + 1 * 4 = 10, so this row shows the items at list
            // indices 10 to 13, each only if the list is long enough.
            holder.mtv1.setText(allSize > start ? "" + datas.get(start).getName() : "");
            holder.mtv2.setText(allSize > start + 1 ? "" + datas.get(start + 1).getName() : "");
            holder.mtv3.setText(allSize > start + 2 ? "" + datas.get(start + 2).getName() : "");
            holder.mtv4.setText(allSize > start + 3 ? "" + datas.get(start + 3).getName() : "");


            // Unlike the header row, the selected slot here is also forced visible, so a recycled
            // view that hid this slot is shown again.
            if(getChoosePos()==start){
                holder.mtv1.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.mtv1.setVisibility(View.VISIBLE);
                holder.gmiv1.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv1.setVisibility(View.GONE);
                holder.mtv1.setVisibility(TextUtils.isEmpty(holder.mtv1.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv1.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==start+1){
                holder.mtv2.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.mtv2.setVisibility(View.VISIBLE);
                holder.gmiv2.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv2.setVisibility(View.GONE);
                holder.mtv2.setVisibility(TextUtils.isEmpty(holder.mtv2.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv2.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==start+2){
                holder.mtv3.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.mtv3.setVisibility(View.VISIBLE);
                holder.gmiv3.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv3.setVisibility(View.GONE);
                holder.mtv3.setVisibility(TextUtils.isEmpty(holder.mtv3.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv3.setBackgroundResource(R.drawable.border_bg);
            }
            if(getChoosePos()==start+3){
                holder.mtv4.setBackgroundResource(R.drawable.sel_cat_bg);
                holder.mtv4.setVisibility(View.VISIBLE);
                holder.gmiv4.setVisibility(View.VISIBLE);
            }else{
                holder.gmiv4.setVisibility(View.GONE);
                holder.mtv4.setVisibility(TextUtils.isEmpty(holder.mtv4.getText().toString())?View.GONE:View.VISIBLE);
                holder.mtv4.setBackgroundResource(R.drawable.border_bg);
            }
            // The group argument is this row's adapter position (1 or more), and the item is
            // looked up at tap time, so it is null if the list is now shorter than start + 1.
            holder.mtv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view,  datas.size() > start ? datas.get(start) : null, position);
                    }
                }
            });
            holder.mtv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view, datas.size() > start + 1 ? datas.get(start + 1) : null, position);
                    }
                }
            });
            holder.mtv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view, datas.size() > start + 2 ? datas.get(start + 2) : null, position);
                    }
                }
            });
            holder.mtv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FilterAdapter.this.listener != null) {
                        FilterAdapter.this.listener.addOnClickListener(view, datas.size() > start + 3 ? datas.get(start + 3) : null, position);
                    }
                }
            });
        }
    }

    /**
     * Only the first row gets type 0, and onCreateViewHolder and the ViewHolder use that type to
     * pick the header layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }

    }

    /**
     * The first row always takes up to six items and each further row takes four, with a partly
     * filled last row. Example: 15 items gives (15 - 6) / 4 + 1 = 3, and the remainder of 1 adds a
     * row, so there are 4 rows holding indices 0-5, 6-9, 10-13 and 14. A list of 0 to 6 items
     * gives 1 row, and a null list gives 0.
     */
    @Override
    public int getItemCount() {
        int count = 1;
        if (datas != null) {
            if (datas.size() > 6) {
                count = ((datas.size() - 6) / 4) + 1;
                if ((datas.size() - 6) % 4 > 0) {
                    count =count+ 1;
                }
            }
        } else {
            count = 0;
        }
        return count;
    }
    /**
     * Can be called at any time; handlers read the field when tapped, so rows already bound use
     * the new listener.
     */
    public void setListener(IOnItemOrChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * ItemViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvText;
        /**
         * Text slots in left-to-right order; mtv5 and mtv6 exist only in the header layout and
         * stay null for other rows.
         */
        TextView mtv1;
        TextView mtv2;
        TextView mtv3;
        TextView mtv4;
        TextView mtv5;
        TextView mtv6;
        ImageView miv1;
        ImageView miv2;
        ImageView miv3;
        ImageView miv4;
        ImageView miv5;
        ImageView miv6;
        /**
         * Check-mark views shown only next to the selected slot.
         */
        ImageView gmiv1;
        ImageView gmiv2;
        ImageView gmiv3;
        ImageView gmiv4;
        ImageView gmiv5;
        ImageView gmiv6;

        /**
         * For type 0 this looks up the icon, the caption and six sets of slot views. For any other
         * type it looks up four sets, so the header-only fields stay null in those holders.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 0) {
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                mTvText = (TextView) itemView.findViewById(R.id.tv_type_text);
                mtv1 = (TextView) itemView.findViewById(R.id.tv_type1);
                mtv2 = (TextView) itemView.findViewById(R.id.tv_type2);
                mtv3 = (TextView) itemView.findViewById(R.id.tv_type3);
                mtv4 = (TextView) itemView.findViewById(R.id.tv_type4);
                mtv5 = (TextView) itemView.findViewById(R.id.tv_type5);
                mtv6 = (TextView) itemView.findViewById(R.id.tv_type6);

                miv1 = (ImageView) itemView.findViewById(R.id.iv_hot1);
                miv2 = (ImageView) itemView.findViewById(R.id.iv_hot2);
                miv3 = (ImageView) itemView.findViewById(R.id.iv_hot3);
                miv4 = (ImageView) itemView.findViewById(R.id.iv_hot4);
                miv5 = (ImageView) itemView.findViewById(R.id.iv_hot5);
                miv6 = (ImageView) itemView.findViewById(R.id.iv_hot6);

                gmiv1 = (ImageView) itemView.findViewById(R.id.iv_chose1);
                gmiv2 = (ImageView) itemView.findViewById(R.id.iv_chose2);
                gmiv3 = (ImageView) itemView.findViewById(R.id.iv_chose3);
                gmiv4 = (ImageView) itemView.findViewById(R.id.iv_chose4);
                gmiv5 = (ImageView) itemView.findViewById(R.id.iv_chose5);
                gmiv6 = (ImageView) itemView.findViewById(R.id.iv_chose6);
            } else {

                mtv1 = (TextView) itemView.findViewById(R.id.tv_type1);
                mtv2 = (TextView) itemView.findViewById(R.id.tv_type2);
                mtv3 = (TextView) itemView.findViewById(R.id.tv_type3);
                mtv4 = (TextView) itemView.findViewById(R.id.tv_type4);
                miv1 = (ImageView) itemView.findViewById(R.id.iv_hot1);
                miv2 = (ImageView) itemView.findViewById(R.id.iv_hot2);
                miv3 = (ImageView) itemView.findViewById(R.id.iv_hot3);
                miv4 = (ImageView) itemView.findViewById(R.id.iv_hot4);

                gmiv1 = (ImageView) itemView.findViewById(R.id.iv_chose1);
                gmiv2 = (ImageView) itemView.findViewById(R.id.iv_chose2);
                gmiv3 = (ImageView) itemView.findViewById(R.id.iv_chose3);
                gmiv4 = (ImageView) itemView.findViewById(R.id.iv_chose4);
            }
        }
    }

    /**
     * item is null when the tapped slot has no category, and group is 0 for the header row or the
     * adapter position of a later row.
     */
    public interface IOnItemOrChildClickListener {
        void addOnClickListener(View view, CategoryBean.DataBean item, int group);
    }
    /**
     * Scans from the start and returns the index of the first category whose id equals chosed, or
     * -1 if none does, in which case no slot is highlighted. It is called once per slot check, so
     * each bind scans the list several times. datas must be non-null here.
     */
    private int getChoosePos(){
        int m = -1;
        for(int i=0 ;i<datas.size();i++){
            if(datas.get(i).getId()==chosed) {
                m = i;
                break;
            }
        }
        return m;
    }
}
