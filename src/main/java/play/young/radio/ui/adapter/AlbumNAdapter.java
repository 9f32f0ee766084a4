/*
 * A plain RecyclerView version of the playlist song list, with no header rows, that reports clicks
 * through its own listener interface. onBindViewHolder fills a row from data, numbers it from 1,
 * and shows the download icon when the download-mode flag or the priority switch is on. It also
 * wires the row and three child views to the listener. Checkbox state is tracked in isCheckMap,
 * keyed by layout position, and in checkedResources. Both are updated by the checkbox listener and
 * by setCheckAlls, and read back through getCheckedResources. setEditAll toggles the checkbox
 * column and redraws every row.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import play.young.radio.R;
import play.young.radio.data.bean.SongList;
import play.young.radio.util.D;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

public class AlbumNAdapter extends  RecyclerView.Adapter<AlbumNAdapter.ViewHolder>{
    private Context context;
    /**
     * The adapter keeps the caller's list rather than a copy, so getData returns that same list
     * and changes to it show after a notify call.
     */
    private List<SongList> data;
    private boolean isEditAll = false;
    private boolean isCheckAll;
    /**
     * With no header rows, layout position and data index coincide, so keys here match the indices
     * setCheckAlls writes.
     */
    private Map<Integer,Boolean> isCheckMap = new HashMap<>();
    private List<SongList> checkedResources = new ArrayList<>();

    public AlbumNAdapter(Context context,List<SongList> data){
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(context).inflate(R.layout.item_album,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Numbers start at 1, so the row at adapter position 0 shows "1".
        int layoutPosition = holder.getAdapterPosition() + 1;
        holder.item_number.setText(layoutPosition + "");
        // Song, album and artist names are trimmed before display. Each must be non-null, since
        // trim is called on each.
        holder.item_title.setText(data.get(position).getSong_name().trim().toString());
        holder.album_name.setText(data.get(position).getAlbum_name().trim().toString()+" "+data.get(position).getArtist_name().trim().toString());
        holder.item_menu.setVisibility(isEditAll?View.GONE:View.VISIBLE);

        boolean downOpen  = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);//下载模式
        boolean isInterception = false;
        if (downOpen) {
            isInterception = true;
        }
        // Either of the two stored switches makes the download icon visible; it hides only when
        // both are off.
        boolean isPriority = (Boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
        if (isPriority){
            isInterception = true;
        }

        holder.iv_down.setVisibility(isInterception ? View.VISIBLE : View.GONE);
        holder.cb_edit.setVisibility(isEditAll?View.VISIBLE:View.GONE);

        // The listener below is set before setChecked at the end of this method. A recycled box
        // that changes state therefore updates the entries for the item now bound, through this
        // tag and position.
        holder.cb_edit.setTag(holder.getLayoutPosition());
        holder.cb_edit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                int radiaoId = Integer.parseInt(buttonView.getTag().toString());
                if (b){
                    D.log("radiaoId==>"+radiaoId);
                    isCheckMap.put(radiaoId,b);
                    // The contains check keeps the same song from being listed twice if the box
                    // reports checked again.
                    if (!checkedResources.contains(data.get(position))) {checkedResources.add(data.get(position));}
                }
                else {
                    isCheckMap.remove(radiaoId);
                    if (checkedResources.contains(data.get(position))) {
                        checkedResources.remove(data.get(position));
                    }
                }
            }
        });

        // The more, download and checkbox views all report through addOnClickListener. The
        // listener tells them apart by the view it receives, and each call carries the song and
        // position captured at bind time.
        holder.iv_more_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.addOnClickListener(v, data.get(position), position);
                }
            }
        });
        holder.iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.addOnClickListener(v, data.get(position), position);
                }
            }
        });
        holder.cb_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.addOnClickListener(v, data.get(position), position);
                }
            }
        });
        // A tap anywhere else on the row goes to onItemClickListener instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    listener.onItemClickListener(v, data.get(position), position);
                }
            }
        });

        // Positions with no entry are set unchecked so recycled rows do not carry over an old
        // tick.
        if(isCheckMap != null && isCheckMap.containsKey(holder.getLayoutPosition())){
            holder.cb_edit.setChecked(isCheckMap.get(holder.getLayoutPosition()));
        }else{
            holder.cb_edit.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows rather than failing.
        return data == null ? 0 : data.size();
    }

    public List<SongList> getCheckedResources() {
        return checkedResources;
    }
    /**
     * Select-all puts every song in checkedResources and marks each index true. Deselect-all
     * clears the list and stores false for each index, which the bind step treats like no entry.
     */
    public void setCheckAlls(boolean isCheck) {
        if (isCheck){
            checkedResources.clear();
            checkedResources.addAll(data);
            for (int i=0;i<data.size();i++){
                isCheckMap.put(i, true);
            }
        }else{
            checkedResources.clear();
            for (int i=0;i<data.size();i++){
                isCheckMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(IOnItemOrChildClickListener listener) {
        this.listener = listener;
    }
    /**
     * Stays null until setListener is called; every click handler checks for null and does nothing
     * in that case.
     */
    private IOnItemOrChildClickListener listener;
    //实现自己的Listener接口
    public interface IOnItemOrChildClickListener{
        /**
         * Called for the three child views; the view argument identifies which was tapped.
         */
        void addOnClickListener(View view, SongList item, int position);
        void onItemClickListener(View view, SongList item,int position);
    }
    public void setEditAll(boolean isEditAll){
        this.isEditAll = isEditAll;
        notifyDataSetChanged();
    }
    public void setCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
        notifyDataSetChanged();
    }
    public List<SongList> getData() {
        // Equivalent to returning the list field, which may be null.
        return data != null ? data : null;
    }
    /**
     * Looks up each row's child views once, when the holder is made, so binding only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView item_number;
        TextView item_title;
        TextView album_name;
        View item_menu;
        CheckBox cb_edit;
        ImageView iv_more_icon;//更多
        ImageView iv_down;
        public ViewHolder(View itemView) {
            super(itemView);
            item_number = (TextView) itemView.findViewById(R.id.item_number);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            album_name = (TextView) itemView.findViewById(R.id.album_name);
            item_menu = itemView.findViewById(R.id.item_menu);
            cb_edit = (CheckBox) itemView.findViewById(R.id.cb_edit);
            iv_more_icon = (ImageView)itemView.findViewById(R.id.iv_more_icon);
            iv_down = (ImageView)itemView.findViewById(R.id.iv_down);
        }
    }
}
