package play.young.radio.ui.widget.sivin;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Supplies the pages of a Banner: bindView fills a page (its image is R.id.banner_img) and
 * bindTips the caption of the page shown.
 */
public abstract class BannerAdapter<T> {
    private final List<T> mDatas;

    public BannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    protected abstract void bindTips(TextView tv, T t);

    public abstract void bindView(View item, T t);
}
