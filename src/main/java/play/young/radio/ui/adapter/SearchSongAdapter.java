/*
 * Binds song search results into rows with a video thumbnail, a title highlighting the search word
 * and the song's formatted length. Each row reports two kinds of taps to an IItemOnClickListener,
 * both with the header-adjusted data index. The more button goes to itemMoreOnClickListener and
 * the row root goes to itemOnClickListener. Only view type 0 is registered, with the new-song row
 * layout.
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
import play.young.radio.data.bean.TabSongBean;
import play.young.radio.util.GlideUtil;

public class SearchSongAdapter extends BaseMultiItemQuickAdapter<TabSongBean.DataBean.SongBean, BaseViewHolder> implements View.OnClickListener {

    private IItemOnClickListener listener;
    private Context context;
    private List<TabSongBean.DataBean.SongBean> data;
    private String word;


    public SearchSongAdapter(Context context, List<TabSongBean.DataBean.SongBean> data, String word) {
        super(data);
        this.context = context;
        this.data = data;
        this.word = word;
        addItemType(0, R.layout.new_song_item);
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void convert(final BaseViewHolder holder, final TabSongBean.DataBean.SongBean songBean) {

        ImageView ivCover = (ImageView) holder.getView(R.id.iv_covers);
        // The cover URL is built by placing the song's youtube id into the high-quality thumbnail
        // path, not read from a cover field on the bean.
        GlideUtil.setImage(context, ivCover, "https://i.ytimg.com/vi/" + songBean.getYoutube_id() + "/hqdefault.jpg");
        String name = songBean.getName();
        // The match is literal and case-insensitive, and only the first hit is colored. Example:
        // "Let It Go" with the word "it" matches at 4 with length 2.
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
        // The second text view shows the formatted length, not an author.
        holder.setText(R.id.tv_auth, "" + songBean.getLength_formated());


        // Listeners are attached on every bind so each captures the current song and holder. The
        // position is read at click time, so it reflects any moves since binding.
        holder.getView(R.id.rl_more_ckb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.itemMoreOnClickListener(view, holder.getLayoutPosition() - getHeaderLayoutCount(), songBean);
                }
            }
        });

        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.itemOnClickListener(view, holder.getLayoutPosition() - getHeaderLayoutCount(), songBean);
                }
            }
        });

    }

    public void setListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    public interface IItemOnClickListener {
        void itemMoreOnClickListener(View view, int position, TabSongBean.DataBean.SongBean bean);

        void itemOnClickListener(View view, int position, TabSongBean.DataBean.SongBean bean);
    }
}
