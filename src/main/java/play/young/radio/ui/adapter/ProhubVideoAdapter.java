/*
 * Binds TabVideoBean2 video entries into item_video_home rows through the shared BaseAdapter,
 * showing the name, a view count with an optional rating, the duration and a cover image. Row
 * clicks go to an optional OnItemClickListener. The payload overload ignores payloads and does a
 * full bind.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.FileUtils;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.UiUtils;

public class ProhubVideoAdapter extends BaseAdapter<TabVideoBean2.DataBean> {
    private OnItemClickListener<TabVideoBean2.DataBean> listener;


    public ProhubVideoAdapter(Context context, List<TabVideoBean2.DataBean> datas) {
        // Passes the row layout and the list to BaseAdapter, which inflates the rows and calls
        // convert for each one.
        super(context, R.layout.item_video_home, datas);

    }


    @Override
    public void convert(ViewHolder holder, final TabVideoBean2.DataBean item, final int position) {
        // A null item leaves the row as it was.
        if (item != null) {
            holder.setText(R.id.tv_name, "" + item.getName());

            // The browser count is formatted with FileUtils.formatBytes into the views string, and
            // the rate string is appended only when the item has a non-empty rate.
            String text = "" + UiUtils.getString(R.string.views, FileUtils.formatBytes(item.getBrowser_count()));
            if (!TextUtils.isEmpty(item.getRate())) {
                text = text + UiUtils.getString(R.string.rate_text, item.getRate());
            }

            holder.setText(R.id.tv_browser_count, text);
            holder.setText(R.id.tv_duration, item.getLength());

            ImageView img = holder.getView(R.id.iv_title);
            GlideUtil.setImage(context, img, "" + item.getCover(), R.drawable.song_default_h);

            // The position is fixed at bind time, while the listener field is read at click time,
            // so a listener set after binding still receives clicks.
            holder.setOnclickListener(R.id.ll_root_video, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, item, view);
                    }
                }
            });

            ImageButton imgBtn = holder.getView(R.id.ivb_more);
            // The id is stored as the button's tag, and the button is then hidden.
            imgBtn.setTag( item.getYoutube_id());
            imgBtn.setVisibility(View.GONE);

        }
    }

    public void setListener(OnItemClickListener<TabVideoBean2.DataBean> listener) {
        this.listener = listener;
    }

    /**
     * Payloads are ignored, so any partial update redoes the whole bind.
     */
    @Override
    protected void convert(ViewHolder holder, TabVideoBean2.DataBean dataBean, int position, List<Object> payloads) {
        convert(holder,dataBean,position);
    }
}
