/*
 * Shows trending-search entries in a RecyclerView, one tend_item_layout row per
 * DiscoveryBean.TrendingSearchBean, with its keyword, cover image and title. The three views of a
 * row each forward their clicks, tagged with the row position, to one IClickListeners held by the
 * adapter. Clicks are dropped until setListeners supplies a receiver. The list given to the
 * constructor is read on every bind and count, so later edits to it appear after the usual notify
 * calls.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.util.GlideUtil;

/**
 * 热搜
 */
public class TendSearchAdapter extends RecyclerView.Adapter<TendSearchAdapter.ViewHolder> {

    private Context                                context;
    /**
     * Kept by reference, not copied; may be null, which getItemCount treats as empty.
     */
    private List<DiscoveryBean.TrendingSearchBean> datas;
    private IClickListeners                        listeners;

    public TendSearchAdapter(Context context, List<DiscoveryBean.TrendingSearchBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public TendSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View root = LayoutInflater.from(context).inflate(R.layout.tend_item_layout, parent, false);
        TendSearchAdapter.ViewHolder holder = new TendSearchAdapter.ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(TendSearchAdapter.ViewHolder holder, int position) {
        if (holder != null) {
            // Appending an empty string hands setText a String whatever type key_word has; a null
            // keyword shows as the text null.
            holder.mTvKeyWork.setText(datas.get(position).key_word + "");
            GlideUtil.setImage(context, holder.mIvCover, datas.get(position).cover);
            holder.mTvTitle.setText(datas.get(position).title);

            // Handlers are set again on every bind because holders are recycled; each one keeps
            // the position of the bind that created it.
            holder.mTvKeyWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after binding still
                    // receives clicks on rows already shown.
                    if (listeners != null) {
                        listeners.onKeyWordClickListener(v, position);
                    }
                }
            });
            holder.mIvCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners != null) {
                        listeners.onCoverClickListener(v, position);
                    }
                }
            });
            holder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners != null) {
                        listeners.onTitleClickListener(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never calls onBindViewHolder on it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up the three child views once per inflated row, so later binds skip findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView  mTvKeyWork;
        public ImageView mIvCover;
        public TextView  mTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvKeyWork = (TextView) itemView.findViewById(R.id.tv_keyword);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Each callback gets the clicked view and the bound position, so one receiver can serve all
     * rows.
     */
    public interface IClickListeners {
        void onKeyWordClickListener(View view, int position);

        void onCoverClickListener(View view, int position);

        void onTitleClickListener(View view, int position);
    }

    public void setListeners(IClickListeners listeners) {
        this.listeners = listeners;
    }

}
