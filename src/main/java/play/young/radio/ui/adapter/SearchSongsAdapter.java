/*
 * Binds song search results mixed with native ad rows. Each item's view type picks the layout.
 * Type 0 is a song row with a highlighted name, a description, a cover, a more icon and an
 * optional download icon; type 1 is an ad slot. Both song-row icons report to the same
 * OnItemClickListener, which tells them apart by the clicked view. Ad rows build a NativeAdView
 * and request an ad, and the view is added into the row only when the SDK calls onADReady. Whether
 * the download icon shows depends on two stored preference flags read at each bind.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import play.young.radio.R;
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

public class SearchSongsAdapter extends BaseMultiItemQuickAdapter<TabSongBean.DataBean.SongBean, BaseViewHolder> implements View.OnClickListener {

    private play.young.radio.ui.adapter.OnItemClickListener<TabSongBean.DataBean.SongBean> listener;
    private Context context;
    private List<TabSongBean.DataBean.SongBean> data;
    private String word;
    private List<NativeAdView> nativeAdViews;


    public SearchSongsAdapter(Context context, List<TabSongBean.DataBean.SongBean> data, String word) {
        super(data);
        this.context = context;
        this.data = data;
        this.word = word;
        nativeAdViews = new ArrayList<>();
        // Each bean's item type selects one of these two layouts, so beans that stand for ad rows
        // must report 1.
        addItemType(0, R.layout.search_layout);
        addItemType(1, R.layout.item_native_ad_view);
    }


    /**
     * Creates an ad request and its container view for one ad row. Nothing is added to the row
     * right away; the view appears only after loadAd completes and onADReady runs with non-null
     * info.
     */
    private void initAd(RelativeLayout view) {
        NativeAd nativeAd = new NativeAd(context, "4114");
        NativeAdView nativeAdView = new NativeAdView(context);
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onADReady(AdInfo adInfo) {
                // Null ad info means there is nothing to show yet, so the callback logs and
                // returns without touching the row.
                if (nativeAdView == null || adInfo == null) {
                    LogUtils.d("-native ad 加载中--");
                    return;
                }
                // Clears earlier content so that a repeated ready callback does not stack ad
                // layouts inside the same container.
                nativeAdView.removeAllViews();
                View adView = View.inflate(context, R.layout.item_native_new_ad_layout, null);
                TextView btn = (TextView) adView.findViewById(R.id.ad_btn);
                ImageView ivAd = (ImageView) adView.findViewById(R.id.iv_ad);
                TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
                TextView tvDesc = (TextView) adView.findViewById(R.id.tv_desc);
                LogUtils.d("-------------url" + adInfo.getIconUrl());
                GlideUtil.setImage(context, ivAd, adInfo.getIconUrl());
                tvTitle.setText(adInfo.getTitle());
                tvDesc.setText(adInfo.getDesc());
                MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
                // The inflated layout is attached first, then its media view and call-to-action
                // button are registered. setNativeAd then binds the loaded ad to those views
                // before the container is added to the row.
                nativeAdView.addView(adView);
                nativeAdView.setMediaView(mediaView);
                nativeAdView.setCallToActionView(btn);
                nativeAdView.setNativeAd(nativeAd);
                view.addView(nativeAdView);
            }

            @Override
            public void onADFail(String s) {
                LogUtils.d("--------onADFail" + s);

            }

            @Override
            public void onADClick(AdInfo adInfo) {
                LogUtils.d("--------onADClick");
            }
        });
        nativeAd.loadAd(context);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TabSongBean.DataBean.SongBean contentsBean) {
        switch (holder.getItemViewType()) {
            case 0:
                try {
                    String name = contentsBean.getName();
                    // Any exception while reading or highlighting the name leaves the name view
                    // empty instead of stopping the bind.
                    Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name);
                    if (matcher.find()) {
                        int start = matcher.start();
                        int length = matcher.end() - start;

                        SpannableStringBuilder style = new SpannableStringBuilder(name);
                        style.setSpan(new ForegroundColorSpan(Color.RED), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.setText(R.id.tv_name, style);
                    } else {
                        holder.setText(R.id.tv_name, name);
                    }
                } catch (Exception e) {
                    holder.setText(R.id.tv_name, "");

                }

                // The description fills the second text view, and a failure blanks it instead of
                // leaving earlier text.
                try {
                    holder.setText(R.id.tv_auth, "" + contentsBean.getDescription());
                } catch (Exception e) {
                    holder.setText(R.id.tv_auth, "");
                }

                ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
                GlideUtil.setImage(context, ivCover, contentsBean.getCover());
                // This icon and the download icon call the same onItemClick, and the listener
                // tells them apart by the view argument. The position is the layout position minus
                // headers: layout position 5 with one header reports 4.
                holder.getView(R.id.iv_more_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount(), contentsBean, view);

                        }
                    }
                });
                // The download icon shows when either flag is true: DOWNLOAD_MODE, read from one
                // preference helper, or PRIORITY_SWITCH_STATUS, read from the other. If both are
                // false, the icon is hidden with GONE.
                boolean visible = false;
                boolean downOpen = (boolean) SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);
                if (downOpen) {
                    visible = true;
                }

                boolean showAppDown = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                if (showAppDown) {
                    visible = true;
                }
                holder.getView(R.id.iv_down).setVisibility(visible ? View.VISIBLE : View.GONE);
                holder.getView(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(holder.getLayoutPosition() - getHeaderLayoutCount(), contentsBean, view);
                        }
                    }
                });
                break;
            case 1:
                RelativeLayout layout = (RelativeLayout) holder.getView(R.id.mediaViewPlaceholder);
                // An ad is requested only while the placeholder has no children; the ad container
                // itself is added to the row's root view.
                if (layout.getChildCount() == 0) {
                    initAd((RelativeLayout) holder.itemView);
                }
                break;
        }

    }

    public void setListener(play.young.radio.ui.adapter.OnItemClickListener<TabSongBean.DataBean.SongBean> listener) {
        this.listener = listener;
    }
}
