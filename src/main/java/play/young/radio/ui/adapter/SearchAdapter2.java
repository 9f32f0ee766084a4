/*
 * Shows YouTube search results as rows with a title, a duration line and a cover, and can put one
 * header above them holding the ad layout and an optional best-match artist card. Each setAdHead
 * call ends with a freshly inflated header attached. The first call inflates and adds one, and
 * later calls remove the previous header before building a new one, so the card always reflects
 * the latest bean. A click on the card passes the bean to the IBestMatchOnClickListener if one is
 * set.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.YoutubeSearchBean2;
import play.young.radio.util.GlideUtil;

public class SearchAdapter2 extends BaseMultiItemQuickAdapter<YoutubeSearchBean2.DataBean.YoutubeResultsBean, BaseViewHolder> {

    private final Context context;

    public SearchAdapter2(Context context, List<YoutubeSearchBean2.DataBean.YoutubeResultsBean> data) {

        super(data);
        this.context = context;
        // Only type 0 is registered, and convert fills only that type.
        addItemType(0, R.layout.item_search_youtube_result);

    }

    private View header;

    @Override
    protected void convert(BaseViewHolder helper, final YoutubeSearchBean2.DataBean.YoutubeResultsBean item) {
        switch (helper.getItemViewType()) {
            case 0:

                // With a non-empty uploader the line uses search_youtube_auth with the duration
                // and uploader, and otherwise search_youtube_auth2 with the duration and view
                // count. Each format string takes two string arguments.
                if (!TextUtils.isEmpty(item.getUploader())) {
                    helper.setText(R.id.tv_desc, String.format(context.getResources().getString(R.string.search_youtube_auth),
                            "" + item.getDuration(), "" + item.getUploader()));
                } else {
                    helper.setText(R.id.tv_desc, String.format(context.getResources().getString(R.string.search_youtube_auth2),
                            "" + item.getDuration(), "" + item.getViews()));
                }
                helper.setText(R.id.tv_title, item.getTitle());

                ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                GlideUtil.setImage(context, iv_avatar, item.getCover());


                break;


        }
    }

    /**
     * The bean may be null, which leaves the header with only the ad part and the best-match card
     * hidden.
     */
    public void setAdHead(Context context, final YoutubeSearchBean2.DataBean.ServerResultsBean.BestMatchBean bean) {
        if (context != null) {
            if (header == null) {
                header = LayoutInflater.from(context).inflate(R.layout.admob_native_ad, null);
                MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
                View view = header.findViewById(R.id.bestmatch);
                // The card is shown only when the bean is non-null and has a non-empty artist
                // name, and otherwise the bestmatch section is hidden.
                if (bean == null) {
                    view.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(bean.getArtist_name())) {
                    view.setVisibility(View.VISIBLE);
                    ImageView ivAvatar = (ImageView) header.findViewById(R.id.iv_avatar);
                    TextView tv_title = (TextView) header.findViewById(R.id.tv_title);
                    RelativeLayout mRlCtn = (RelativeLayout) header.findViewById(R.id.rl_ctn);

                    // The card title is search_match_text formatted with the artist name.
                    tv_title.setText(String.format(context.getString(R.string.search_match_text), "" + bean.getArtist_name()));
                    GlideUtil.setImage(context, ivAvatar, bean.getPlaylist_cover());

                    // The bean is captured at build time, while the listener field is read at
                    // click time, so a listener set later still receives the click.
                    mRlCtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bestMatchOnClickListener != null) {
                                bestMatchOnClickListener.onBestMatchClick(bean);
                            }
                        }
                    });
                } else {
                    view.setVisibility(View.GONE);
                }


                // Redraws the whole list so the new header and the shifted result rows appear
                // together.
                addHeaderView(header);
                notifyDataSetChanged();
            } else {

                // The old header is removed before a new one is inflated, so only one header of
                // this layout is attached at a time, and the old card's click handler goes with
                // it.
                removeHeaderView(header);
                header = LayoutInflater.from(context).inflate(R.layout.admob_native_ad, null);
                MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
                View view = header.findViewById(R.id.bestmatch);
                if (bean == null) {
                    view.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(bean.getArtist_name())) {
                    view.setVisibility(View.VISIBLE);
                    RelativeLayout mRlCtn = (RelativeLayout) header.findViewById(R.id.rl_ctn);
                    ImageView ivAvatar = (ImageView) header.findViewById(R.id.iv_avatar);
                    TextView tv_title = (TextView) header.findViewById(R.id.tv_title);
                    tv_title.setText(String.format(context.getString(R.string.search_match_text), "" + bean.getArtist_name()));
                    GlideUtil.setImage(context, ivAvatar, bean.getPlaylist_cover());

                    mRlCtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bestMatchOnClickListener != null) {
                                bestMatchOnClickListener.onBestMatchClick(bean);
                            }
                        }
                    });
                } else {
                    view.setVisibility(View.GONE);
                }

                addHeaderView(header);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives best-match card clicks and is set through setBestMatchOnClickListener.
     */
    private IBestMatchOnClickListener bestMatchOnClickListener;

    public void setBestMatchOnClickListener(IBestMatchOnClickListener bestMatchOnClickListener) {
        this.bestMatchOnClickListener = bestMatchOnClickListener;
    }

    public interface IBestMatchOnClickListener {
        void onBestMatchClick(YoutubeSearchBean2.DataBean.ServerResultsBean.BestMatchBean bean);
    }
}
