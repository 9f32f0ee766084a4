/*
 * Lists discovery tags, each with up to three of its playlists, under a single header that scrolls
 * trending searches sideways. setHeadData builds that header with its own TendSearchAdapter the
 * first time it runs. Header taps are turned into a keyword or a trending item and passed to the
 * IDAClickListeners set through setClickListeners. convert draws each tag row and registers the
 * three cover images for the base adapter's child-click callback.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.util.GlideUtil;

public class DiscoveryAdapter extends BaseMultiItemQuickAdapter<DiscoveryBean.DataBean, BaseViewHolder> {
    private RecyclerView mTendHorizontal;
    private List<DiscoveryBean.TrendingSearchBean> tendSearchs;
    private View header;
    private Context context;

    /**
     * A null context returns before anything changes. Later calls only replace tendSearchs,
     * because the header, its adapter and its callbacks are built once and keep the list passed on
     * the first call.
     */
    public void setHeadData(Context context, final List<DiscoveryBean.TrendingSearchBean> data) {
        if (context==null) return;
        tendSearchs = data;
        if (header==null) {
            // Inflating with a null parent is needed here because the view is handed to
            // addHeaderView rather than attached by the inflater.
            header = LayoutInflater.from(context).inflate(R.layout.item_tendsearch_layout, null, false);
            addHeaderView(header);
            mTendHorizontal = (RecyclerView) header.findViewById(R.id.list_tend);
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mTendHorizontal.setLayoutManager(manager);
            TendSearchAdapter adapter = new TendSearchAdapter(context, data);
            adapter.setListeners(new TendSearchAdapter.IClickListeners() {
                @Override
                public void onKeyWordClickListener(View v, int position) {
                    // Each header callback turns the tapped position into data from that first
                    // list: the keyword string for a keyword tap, and the whole trending item for
                    // a cover or title tap.
                    if (clickListeners!=null) clickListeners.onKeyWordClickListener(data.get(position).key_word);
                }

                @Override
                public void onCoverClickListener(View v, int position) {
                    if (clickListeners!=null) clickListeners.onCoverClickListener(data.get(position));
                }

                @Override
                public void onTitleClickListener(View v, int position) {
                    if (clickListeners!=null) clickListeners.onTitleClickListener(data.get(position));
                }
            });
            mTendHorizontal.setAdapter(adapter);
            // This header adapter is kept only by the inner RecyclerView, so refreshing this outer
            // adapter does not reload the trending list.
            adapter.notifyDataSetChanged();
        }
    }

    public DiscoveryAdapter(Context context, List<DiscoveryBean.DataBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_discovery);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryBean.DataBean item) {
        helper.setText(R.id.tv_title, item.tag_name);
        // A null playlist list, or one with fewer than three playlists, hides the bottom block and divider.
        if (item.playlists == null || item.playlists.size() < 3){
            helper.getView(R.id.ll_bottom).setVisibility(View.GONE);
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            // The list is read at indices 0 to 2; it holds at least three playlists here.
            helper.setText(R.id.tv_title_0, item.playlists.get(0).playlist_name);
            helper.setText(R.id.tv_title_1, item.playlists.get(1).playlist_name);
            helper.setText(R.id.tv_title_2, item.playlists.get(2).playlist_name);

            ImageView iv_cover_0 = (ImageView) helper.getView(R.id.iv_cover_0);
            ImageView iv_cover_1 = (ImageView) helper.getView(R.id.iv_cover_1);
            ImageView iv_cover_2 = (ImageView) helper.getView(R.id.iv_cover_2);

            GlideUtil.setImage(context, iv_cover_0, item.playlists.get(0).playlist_cover);
            GlideUtil.setImage(context, iv_cover_1, item.playlists.get(1).playlist_cover);
            GlideUtil.setImage(context, iv_cover_2, item.playlists.get(2).playlist_cover);
        }
        // The cover clicks are registered on every row, including rows whose bottom block is
        // hidden.
        helper.addOnClickListener(R.id.iv_cover_0)
                .addOnClickListener(R.id.iv_cover_1)
                .addOnClickListener(R.id.iv_cover_2);
    }

    /**
     * Stays null until setClickListeners is called; header taps are dropped until then.
     */
    private IDAClickListeners clickListeners;

    public void setClickListeners(IDAClickListeners clickListeners) {
        this.clickListeners = clickListeners;
    }

    public interface IDAClickListeners{
        void onKeyWordClickListener(String keyword);
        void onCoverClickListener(DiscoveryBean.TrendingSearchBean i);
        void onTitleClickListener(DiscoveryBean.TrendingSearchBean i);
    }
}
