/*
 * Shows system messages, each row with an icon, title, content text and a formatted notice time.
 * The base class calls onCreate to inflate a row and onBind with the item and its position. Taps
 * and long presses report the view and that position to two separate optional listeners, installed
 * through the two setters.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import play.young.radio.R;
import play.young.radio.data.bean.MessageBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseRecyclerAdapter;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.TimeUtils;

public class MsgBoxAdapter extends BaseRecyclerAdapter<MessageBean.DataBean.SystemBean> {
    private Context context;
    private ItemOnClickListener itemOnClickListener;
    private ItemOnLongClickListener itemOnLongClickListener;

    public MsgBoxAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_layout_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, MessageBean.DataBean.SystemBean data) {

        Log.d("onBind==", "onBind-->" + data.getTp_main_title() + "--" + RealPosition);
        // Only MyHolder rows are filled; any other holder type the base class passes in is left as
        // it is.
        if (viewHolder instanceof MyHolder) {
            MyHolder holder = (MyHolder) viewHolder;

            GlideUtil.setImage(context, holder.mIvIcon, data.getTp_icon());
            // Joining to an empty string turns a null title or content into the text "null"
            // instead of passing null to setText.
            holder.mTvTitle.setText("" + data.getTp_main_title());
            holder.mTvSubTitle.setText("" + data.getTp_content());
            // The effective time goes through Long.valueOf before TimeUtils.getNoticeTime formats
            // it for display.
            holder.mTvTime.setText(TimeUtils.getNoticeTime(Long.valueOf(data.getEffective_time())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemOnClickListener != null) {
                        itemOnClickListener.itemOnClickListener(view, RealPosition);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns true only when a listener took the long press. With no listener the
                    // press is left unconsumed, so the view's normal click handling still applies.
                    boolean statement = false;
                    if (itemOnLongClickListener != null) {
                        itemOnLongClickListener.itentOnLongClickListener(view, RealPosition);
                        statement = true;
                    }
                    return statement;
                }
            });
        }
    }


    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setItentOnLongClickListener(ItemOnLongClickListener itemOnLongClickListener) {
        this.itemOnLongClickListener = itemOnLongClickListener;
    }


    /**
     * Static, so holders keep no reference to the adapter; the four views are looked up once when
     * a row is created.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvTitle;
        private TextView mTvSubTitle;
        private TextView mTvTime;

        public MyHolder(View itemView) {
            super(itemView);

            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);

        }
    }

    public interface ItemOnClickListener {
        void itemOnClickListener(View view, int position);
    }

    public interface ItemOnLongClickListener {
        void itentOnLongClickListener(View view, int position);
    }
}
