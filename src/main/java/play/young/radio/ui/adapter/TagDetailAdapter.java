/*
 * Binds recommended items under a tag into rows with a title, a play count and a cover image. Only
 * view type 0 is registered, and no click handling is set here.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.RecomendBean;
import play.young.radio.util.GlideUtil;

public class TagDetailAdapter extends BaseMultiItemQuickAdapter<RecomendBean, BaseViewHolder> {
    private Context context;

    public TagDetailAdapter(Context context, List<RecomendBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_recomment_tagdetail);
    }


    @Override protected void convert(BaseViewHolder helper, RecomendBean item) {

        // The play count is read straight from the play_cnts field rather than through a getter.
        helper.setText(R.id.home_title, item.getName()).setText(R.id.tv_play_count, item.play_cnts);
        ImageView img = helper.getView(R.id.home_img);
        GlideUtil.setImage(context,img, item.getCover());
    }
}
