/*
 * Binds playlist search results into rows, each with a cover image and a title in which the search
 * word is coloured red. The cover URL is taken from the first thumbnail that has a URL, trying
 * high, then medium, then default. The title is searched case-insensitively for the word, and only
 * the first match gets the red colour. A tap on the row goes to the listener with the position and
 * the item.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import play.young.radio.R;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import play.young.radio.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import play.young.radio.util.GlideUtil;

public class GenresPlayListAdapter extends BaseAdapter<SearchPlayListBean.ItemsBean> {

    /**
     * The search term is fixed for this adapter's life; it must be non-null because convert passes
     * it to Pattern.quote.
     */
    private String word;
    public GenresPlayListAdapter(Context context, List<SearchPlayListBean.ItemsBean> datas,String word) {
        super(context, R.layout.search_playlist_item2, datas);
        this.word=word;
    }


    /**
     * Package-visible and null until setListener is called; row taps are ignored while it is null.
     */
    OnItemClickListener<SearchPlayListBean.ItemsBean> listener;

    @Override
    public void convert(ViewHolder holder, final SearchPlayListBean.ItemsBean songBean, final int position) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_covers);
        // Stays empty when the item, its snippet or every thumbnail URL is missing, and the empty
        // string is then passed to GlideUtil.
        String url = "";
        if (songBean != null && songBean.getSnippet() != null && songBean.getSnippet().getThumbnails() != null) {
            // Each level is null-checked before it is read, so a result that has only a default
            // thumbnail still gets a cover.
            if (songBean.getSnippet().getThumbnails().getHigh() != null && songBean.getSnippet().getThumbnails().getHigh().getUrl() != null)
                url = songBean.getSnippet().getThumbnails().getHigh().getUrl();
            else if (songBean.getSnippet().getThumbnails().getMedium() != null && songBean.getSnippet().getThumbnails().getMedium().getUrl() != null)
                url = songBean.getSnippet().getThumbnails().getMedium().getUrl();
            else if (songBean.getSnippet().getThumbnails().getDefaultX() != null && songBean.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                url = songBean.getSnippet().getThumbnails().getDefaultX().getUrl();
            }
        }
        GlideUtil.setImage(context, ivCover, "" + url);
        if (songBean != null && songBean.getSnippet() != null) {
            String name = songBean.getSnippet().getTitle();
            // Pattern.quote makes the word match literally, so characters such as "." or "(" in a
            // search have no regex meaning. UNICODE_CASE extends the case-insensitive matching
            // beyond ASCII letters.
            Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name);
            // highlight the searched word in the title
            if (matcher.find()) {
                // Only the first occurrence is coloured. Offsets are found case-insensitively in
                // the original title itself.
                // Example: title "Rock Hits" with word "hit" gives a red span over characters 5 to
                // 8.
                int start = matcher.start();
                int length = matcher.end() - start;
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.RED), start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_title, style);
            } else {
                // A title with no match is shown as plain text, so no colour span from an earlier
                // bind stays on a recycled row.
                holder.setText(R.id.tv_title, "" + songBean.getSnippet().getTitle());
            }
        }
        // The item and position captured here are the ones from this bind, and the tap is
        // forwarded only when a listener is set.
        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, songBean, view);
                }
            }
        });

    }

    public void setListener(OnItemClickListener<SearchPlayListBean.ItemsBean> listener) {
        this.listener = listener;
    }
}
