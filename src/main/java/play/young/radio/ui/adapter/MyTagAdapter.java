/*
 * Renders hot-word entries as tags for a FlowLayout, using a red-styled layout for the first three
 * positions and a normal one for the rest. Each tag forwards its visible text to a
 * TagClickListener registered through setOnTagClickListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.bean.HotWordBean;

public class MyTagAdapter extends TagAdapter<HotWordBean.DataBean> {

    private final Context mContext;
    private final List<HotWordBean.DataBean> mDatas;
    private TagClickListener tagClickListener;

    public MyTagAdapter(List<HotWordBean.DataBean> datas,Context context) {
        super(datas);
        mContext = context;
        mDatas = datas;

    }

    /**
     * Positions 0, 1 and 2 get layout_tags_item_red; from position 3 on, layout_tags_item_normal
     * is used.
     */
    @Override
    public View getView(FlowLayout parent, int position, HotWordBean.DataBean dataBean) {
        TextView textView = null;
        try {
            if (position <= 2){
                textView = (TextView) View.inflate(mContext, R.layout.layout_tags_item_red,null);
            }else {
                textView = (TextView) View.inflate(mContext, R.layout.layout_tags_item_normal,null);
            }
            textView.setText(dataBean.word);

            // A final copy is needed so the anonymous listener can read the view.
            TextView finalTextView = textView;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the displayed word, not the bean, so receivers only get the text.
                    tagClickListener.onTagClick(finalTextView.getText().toString());
                }
            });

        }catch (Exception e){

        }

        return textView;

    }

    public interface TagClickListener{
        void onTagClick(String tag);
    }

    public void setOnTagClickListener(TagClickListener tagClickListener){
        this.tagClickListener = tagClickListener;
    }
}
