/*
 * Does the same job as HomeBannerAdapter for banners from NewHomeBean. It loads each banner's
 * image and sends a tap, with the banner's index and playlist id, to an optional IBannerClick. It
 * then opens the album. The playlist id is turned into a string by concatenation before it is
 * used.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.NewHomeBean;
import play.young.radio.ui.widget.sivin.BannerAdapter;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.UIHelper;

public class HomeBannerAdapter2 extends BannerAdapter<NewHomeBean.DataBean.BannerBean> {

    private final Context context;
    private IBannerClick iBannerClick;

    public HomeBannerAdapter2(Context context, List<NewHomeBean.DataBean.BannerBean> datas) {
        super(datas);
        this.context = context;
    }


    /**
     * Left empty, so the tip view gets no caption text.
     */
    @Override
    protected void bindTips(TextView tv, NewHomeBean.DataBean.BannerBean banner) {

    }

    @Override
    public void bindView(View item, final NewHomeBean.DataBean.BannerBean banner) {

        ImageView img = item.findViewById(R.id.banner_img);
        GlideUtil.setImage(context, img, banner.getNew_img(),false);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(v.getContext(), banner);
            }
        });
    }

    /**
     * Finds the position by an identity search through getDatas() and stops at the first match.
     * Navigation happens whether or not a listener is set or a match is found.
     */
    private void onItemClicked(Context context, NewHomeBean.DataBean.BannerBean bean) {
        if (iBannerClick != null) {
            List<NewHomeBean.DataBean.BannerBean> datas = getDatas();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) == bean) {
                    // The "" + concatenation builds a String from whatever type getPlaylist_id
                    // returns, so the listener always gets text.
                    iBannerClick.onBannerClickListener(i, "" + bean.getPlaylist_id());
                    break;
                }
            }
        }
        UIHelper.gotoAlbum(context, null, "" + bean.getPlaylist_id(), 3, bean.getImg(), 1);
    }

    public void setIBannerClick(IBannerClick iBannerClick) {
        this.iBannerClick = iBannerClick;
    }

    public interface IBannerClick {
        void onBannerClickListener(int pos, String playListId);
    }
}
