/*
 * Shows YouTube search results in a RecyclerView through BaseMultiItemQuickAdapter, whose convert
 * binds each item's title, description, thumbnail and two buttons. The search word given to the
 * constructor is highlighted in red in each title. Both buttons report through the one listener
 * set by setListener, passing the clicked view. The download button is shown only when either of
 * two stored switches is on.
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
import play.young.radio.data.bean.YoutubeSearchBean;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.SharedPreferencesUtil;

public class Youtube1Adapter extends BaseMultiItemQuickAdapter<YoutubeSearchBean.ItemsBean, BaseViewHolder> implements View.OnClickListener {
    private List<YoutubeSearchBean.ItemsBean> data;
   private play.young.radio.ui.adapter.OnItemClickListener<YoutubeSearchBean.ItemsBean> listener;
    private Context context;
    private  String word;

    public Youtube1Adapter(Context context, List<YoutubeSearchBean.ItemsBean> data, String word) {
        super(data);
        this.context =context;
        this.data = data;
        this.word = word;
        // Registers the only layout, for item type 0.
        addItemType(0, R.layout.search_layout);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final YoutubeSearchBean.ItemsBean contentsBean) {
        try {
            String name = contentsBean.snippet.title;
            // Pattern.quote makes regex characters in the word match literally, and the match
            // ignores case, including non-ASCII letters. Only the first match is coloured: for the
            // word "love" and the title "I Love You", characters 2 to 6 turn red.
            Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(name);
            if (matcher.find()) {
                int start = matcher.start();
                int length = matcher.end() - start;
                SpannableStringBuilder style = new SpannableStringBuilder(name);
                style.setSpan(new ForegroundColorSpan(Color.RED), start, start+length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tv_name, style);
            } else {
                holder.setText(R.id.tv_name, name);
            }
        } catch (Exception e) {
            holder.setText(R.id.tv_name, "");
        }
        try {
            // A null description shows as the text "null", since it is joined to an empty string.
            holder.setText(R.id.tv_auth,""+contentsBean.snippet.description);
        } catch (Exception e){
            holder.setText(R.id.tv_auth, "");
        }
        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        String url = "";
        // Takes the first thumbnail with a url, trying high, then medium, then defaultX, and falls
        // back to an empty url.
        if (contentsBean != null && contentsBean.snippet != null && contentsBean.snippet.thumbnails != null) {
            if (contentsBean.snippet.thumbnails.high != null && contentsBean.snippet.thumbnails.high.url != null) {
                url = contentsBean.snippet.thumbnails.high.url;
            } else if (contentsBean.snippet.thumbnails.medium != null && contentsBean.snippet.thumbnails.medium.url != null) {
                url = contentsBean.snippet.thumbnails.medium.url;
            } else if (contentsBean.snippet.thumbnails.defaultX != null && contentsBean.snippet.thumbnails.defaultX.url != null) {
                url = contentsBean.snippet.thumbnails.defaultX.url;
            }
        }
        GlideUtil.setImage(context, iv_cover, url);
        holder.getView(R.id.iv_more_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // Subtracting the header count turns the layout position into an index into
                    // the data list.
                    listener.onItemClick(holder.getLayoutPosition()-getHeaderLayoutCount(), contentsBean, view);
                }
            }
        });
        // Either stored switch turns the download button on; each is read with false as the
        // default.
        boolean downOpen = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        Boolean isOpen = downOpen;
        if (isOpen == true){
            downOpen = true;
        }
        Object priorityO = SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
        boolean open = (boolean)priorityO;
        if (open == true){
            downOpen = true;
        }
        holder.getView(R.id.iv_down).setVisibility(downOpen ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // Same listener as the more button; the receiver tells the two apart by the
                    // view passed in.
                    listener.onItemClick(holder.getLayoutPosition()-getHeaderLayoutCount(), contentsBean , view);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    public void setListener(play.young.radio.ui.adapter.OnItemClickListener<YoutubeSearchBean.ItemsBean> listener) {
        this.listener = listener;
    }
}
