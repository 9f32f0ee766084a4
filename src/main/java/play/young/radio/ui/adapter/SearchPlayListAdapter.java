/*
 * Binds playlist-item search results into rows showing a cover image and a title with the search
 * word highlighted, and forwards taps on each row's favourite icon to an IItemOnClickListener. The
 * word is fixed at construction and used for every bind. Only view type 0 is registered, so every
 * item uses the playlist row layout. The cover comes from the item's thumbnail set, preferring the
 * high size, then medium, then default.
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
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.util.GlideUtil;

public class SearchPlayListAdapter extends BaseMultiItemQuickAdapter<SearchPlayListBean.ItemsBean, BaseViewHolder> implements View.OnClickListener {

    private IItemOnClickListener listener;
    private Context context;
    private List<SearchPlayListBean.ItemsBean> data;
    /**
     * The search term is quoted before matching, so characters such as "." or "+" in it match
     * themselves rather than acting as regex syntax.
     */
    private String word;


    public SearchPlayListAdapter(Context context, List<SearchPlayListBean.ItemsBean> data, String word) {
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
    protected void convert(final BaseViewHolder holder, final SearchPlayListBean.ItemsBean songBean) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_covers);
        // Starts empty so that an item with no usable thumbnail still passes a string to
        // GlideUtil. Example: if high is missing and medium is present, the medium URL is used; if
        // all three are missing, the value stays "".
        String url = "";
        if (songBean != null) {
            if (songBean.getSnippet() != null && songBean.getSnippet().getThumbnails() != null) {
                if (songBean.getSnippet().getThumbnails().getHigh() != null && songBean.getSnippet().getThumbnails().getHigh().getUrl() != null) {
                    url = songBean.getSnippet().getThumbnails().getHigh().getUrl();
                } else if (songBean.getSnippet().getThumbnails().getMedium() != null && songBean.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                    url = songBean.getSnippet().getThumbnails().getMedium().getUrl();
                } else if (songBean.getSnippet().getThumbnails().getDefaultX() != null && songBean.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                    url = songBean.getSnippet().getThumbnails().getDefaultX().getUrl();
                }
            }
        }
        GlideUtil.setImage(context, ivCover, "" + url);

        // The title is set only when the item and its snippet exist; otherwise the title view
        // keeps whatever text it already had.
        if (songBean != null) {
            if (songBean.getSnippet() != null) {
                String name = songBean.getSnippet().getTitle();
                Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name);
                // The match ignores case and is found in the title itself, and only the first
                // occurrence is colored. Example: title "Top Hits Mix" with word "hits" gives
                // start 4 and length 4, so characters 4 to 7 turn red.
                if (matcher.find()) {
                    int start = matcher.start();
                    int length = matcher.end() - start;

                    SpannableStringBuilder style = new SpannableStringBuilder(name);
                    style.setSpan(new ForegroundColorSpan(Color.RED), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_title, style);
                } else {
                    holder.setText(R.id.tv_title, "" + songBean.getSnippet().getTitle());
                }
            }

        }
        // The listener is set again on every bind so it captures the current item. The reported
        // position subtracts header rows from the layout position, giving the index into the data
        // list: with one header, a row at layout position 3 reports 2.
        holder.getView(R.id.iv_save_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemOnClickListener(v, holder.getLayoutPosition() - getHeaderLayoutCount(), songBean);
                }
            }
        });

    }


    public void setListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked favourite view, the header-adjusted index and the bound item.
     */
    public interface IItemOnClickListener {
        void itemOnClickListener(View view, int position, SearchPlayListBean.ItemsBean bean);
    }
}
