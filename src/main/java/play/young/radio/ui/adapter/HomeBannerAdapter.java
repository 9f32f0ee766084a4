/*
 * Binds each banner entry of the home data to an image in the banner widget, with no caption text.
 * A tap finds the banner's index by object identity and passes it, with the playlist id, to an
 * optional IBannerClick. It then opens the playlist album.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.Banner;
import play.young.radio.ui.widget.sivin.BannerAdapter;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.UIHelper;

public class HomeBannerAdapter extends BannerAdapter<Banner> {

    private final Context context;
    private IBannerClick iBannerClick;

    public HomeBannerAdapter(Context context, List<Banner> datas) {
        super(datas);
        this.context = context;
    }


    /**
     * Left empty, so no caption is set on the tip view.
     */
    @Override
    protected void bindTips(TextView tv, Banner banner) {

    }

    @Override
    public void bindView(View item, final Banner banner) {

        ImageView img = item.findViewById(R.id.banner_img);
        GlideUtil.setImage(context, img, banner.getNew_img(), false);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v.getContext(), banner);
            }
        });
    }

    /**
     * Uses == so that the exact instance bound to the view is found, and the first match wins. If
     * no instance matches, the listener is skipped, but gotoAlbum still runs.
     */
    private void onItemClicked(Context context, Banner bean) {
        if (iBannerClick != null) {
            List<Banner> datas = getDatas();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) == bean) {
                    iBannerClick.onBannerClickListener(i, bean.getPlaylist_id());
                    break;
                }
            }
        }
        UIHelper.gotoAlbum(context, null, bean.getPlaylist_id(), 3, bean.getImg(), 1);
    }

    public void setIBannerClick(IBannerClick iBannerClick) {
        this.iBannerClick = iBannerClick;
    }

    public interface IBannerClick {
        void onBannerClickListener(int pos, String playListId);
    }
}
