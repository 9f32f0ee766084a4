/*
 * Binds playlist search results into rows with a cover loaded from the item's cover field and a
 * name in which the first case-insensitive match of the search word is colored red. Taps on a
 * row's favourite icon go to an IItemOnClickListener together with the header-adjusted index and
 * the item. Only view type 0 is registered, reusing the playlist row layout.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import play.young.radio.R;
import play.young.radio.data.bean.SearchPlayListsBean;
import play.young.radio.util.GlideUtil;

public class SearchPlayListsAdapter extends BaseMultiItemQuickAdapter<SearchPlayListsBean.DataBean.PlayListBean, BaseViewHolder> implements View.OnClickListener {

    private IItemOnClickListener listener;
    private Context context;
    private List<SearchPlayListsBean.DataBean.PlayListBean> data;
    private String word;


    public SearchPlayListsAdapter(Context context, List<SearchPlayListsBean.DataBean.PlayListBean> data, String word) {
        super(data);
        this.context = context;
        this.data = data;
        this.word = word;
        addItemType(0, R.layout.search_playlist_item);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void convert(final BaseViewHolder holder, final SearchPlayListsBean.DataBean.PlayListBean songBean) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_covers);
        GlideUtil.setImage(context, ivCover, "" + songBean.getCover());
        // The name view is updated only when the item and its name are non-null; otherwise it
        // keeps its previous text.
        if (songBean != null && songBean.getName() != null) {
            String name = songBean.getName();
            // Example: the name "Chill Vibes" with the word "VIBES" matches at start 6 with length
            // 5, so characters 6 to 10 turn red; later occurrences stay plain.
            Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name);
            if (matcher.find()) {
                int start = matcher.start();
                int length = matcher.end() - start;

                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.RED), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_title, style);
            } else {
                holder.setText(R.id.tv_title, "" + songBean.getName());
            }
        }
        holder.getView(R.id.iv_save_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is the layout position minus the header count, so it indexes the
                    // data list rather than the adapter's rows.
                    listener.itemOnClickListener(v, holder.getLayoutPosition() - getHeaderLayoutCount(), songBean);
                }
            }
        });

    }


    public void setListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    public interface IItemOnClickListener {
        void itemOnClickListener(View view, int position, SearchPlayListsBean.DataBean.PlayListBean bean);
    }
}
