/*
 * Shows artist search results as rows with a cover, a name and an artist name. The first part of
 * the name that matches the search word, ignoring case, is coloured red. A tap on a row reports
 * the item and its index in the data list, not counting headers, to the optional
 * IItemOnClickListener.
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
import play.young.radio.data.bean.TabArtist;
import play.young.radio.util.GlideUtil;

public class SearchArtistAdapter extends BaseMultiItemQuickAdapter<TabArtist.DataBean.ArtistBean, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * The same list that was passed to the superclass.
     */
    private List<TabArtist.DataBean.ArtistBean> data;
    private Context context;
    /**
     * Set only in the constructor, since no method here changes it.
     */
    private String word;

    public SearchArtistAdapter(Context context, List<TabArtist.DataBean.ArtistBean> data, String word) {
        super(data);
        this.context = context;
        this.data = data;
        this.word = word;
        addItemType(0, R.layout.search_artist_item);


    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void convert(final BaseViewHolder holder, final TabArtist.DataBean.ArtistBean songBean) {

        ImageView ivCover = holder.getView(R.id.iv_covers);


        GlideUtil.setImage(context, ivCover, "" + songBean.getCover());

        // Name and word must be non-null, because both are used without a check.
        String name = songBean.getName();
        // Pattern.quote makes characters such as . or + in the word match literally, and
        // UNICODE_CASE extends case folding beyond ASCII letters.
        Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name);
        // Only the first match is coloured, so the word "ad" in "Adele" colours 0..2, "Ad". An
        // empty word matches at 0 with length 0, which gives an empty span and plain-looking text.
        if (matcher.find()) {
            int start = matcher.start();
            int length = matcher.end() - start;
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            style.setSpan(new ForegroundColorSpan(Color.RED), start, start + length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_title, style);
        } else {
            holder.setText(R.id.tv_title, "" + songBean.getName());
        }
        holder.setText(R.id.tv_auth, "" + songBean.getArtist_name());

        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Layout position minus the header count gives the index in data, so with one
                    // header the row at layout position 3 is index 2.
                    listener.itemOnClickListener(view, holder.getLayoutPosition() - getHeaderLayoutCount(), songBean);
                }
            }
        });

    }

    /**
     * Receives row taps and is set through setListener.
     */
    private IItemOnClickListener listener;

    public void setListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    public interface IItemOnClickListener {
        void itemOnClickListener(View v, int pos, TabArtist.DataBean.ArtistBean songBean);
    }

}
