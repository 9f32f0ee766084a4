/*
 * Shows YouTube search results of item type 0 as rows with a title, a description and the default
 * thumbnail, using the type-to-layout mapping of BaseMultiItemQuickAdapter. setAdHead can add one
 * ad header view above the results. It inflates that header once and adds it again only while it
 * has no parent.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.YoutubeSearchBean;
import play.young.radio.util.GlideUtil;

public class SearchAdapter extends BaseMultiItemQuickAdapter<YoutubeSearchBean.ItemsBean, BaseViewHolder> {

    private final Context context;

    public SearchAdapter(Context context, List<YoutubeSearchBean.ItemsBean> data) {
        super(data);
        this.context = context;
        // Only type 0 is registered here, and convert fills only that type.
        addItemType(0, R.layout.item_recycler_youtube);

    }

    private View header;

    @Override
    protected void convert(BaseViewHolder helper, final YoutubeSearchBean.ItemsBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.snippet.title)
                        .setText(R.id.tv_desc, item.snippet.description);

                ImageView iv_avatar = helper.getView(R.id.iv_avatar);

                // Loads the defaultX thumbnail URL, reading snippet and thumbnails without null
                // checks.
                GlideUtil.setImage(context, iv_avatar, item.snippet.thumbnails.defaultX.url);
                break;

        }
    }


    VideoController mVideoController;

    /**
     * The first call inflates the header and initialises MobileAds, and later calls reuse that
     * view. The getParent check keeps the same view from being added twice while it is still
     * attached.
     */
    public void setAdHead(Context context) {
        if (context != null) {
            if (header == null) {
                header = LayoutInflater.from(context).inflate(R.layout.admob_native_ad, null);
                MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");


            }

            if (header.getParent() == null) {
                addHeaderView(header);
            }

        }
    }

}
