/*
 * Shows YouTube channel search results in a RecyclerView through BaseMultiItemQuickAdapter,
 * binding each item's title, description and thumbnail in convert. Each title gets the first
 * case-insensitive match of the search word coloured red. Empty descriptions are hidden. The save
 * button forwards the tapped view, the data index and the item to the IItemOnClickListener set by
 * setListener.
 */
package play.young.radio.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import play.young.radio.R;
import play.young.radio.data.bean.ChannelBean;
import play.young.radio.util.GlideUtil;

public class YoutubeChannelAdapter  extends BaseMultiItemQuickAdapter<ChannelBean.ItemsBean, BaseViewHolder> implements View.OnClickListener {
    private List<ChannelBean.ItemsBean> data;
    private IItemOnClickListener listener;
    private Context context;
    private  String word;

    public YoutubeChannelAdapter(Context context, List<ChannelBean.ItemsBean> data, String word) {
        super(data);
        this.context =context;
        this.data = data;
        this.word = word;
        // Registers the only layout, for item type 0.
        addItemType(0, R.layout.search_channel_layout);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final ChannelBean.ItemsBean contentsBean) {
        try {
            String name = contentsBean.getSnippet().getTitle();
            // The word is quoted so it matches literally. For the word "news" and the title "Daily
            // News", characters 6 to 10 turn red.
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
            // A null snippet, title or word leaves the title blank.
            holder.setText(R.id.tv_name, "");
        }
        try {
            // An empty or null description hides the text view, so it takes no space.
            if (!TextUtils.isEmpty(contentsBean.getSnippet().getDescription())){
                holder.setText(R.id.tv_auth,""+contentsBean.getSnippet().getDescription());
                holder.getView(R.id.tv_auth).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_auth).setVisibility(View.GONE);
            }
        } catch (Exception e){
            // A null snippet hides the description too.
            holder.getView(R.id.tv_auth).setVisibility(View.GONE);
        }
        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        String url = "";
        // Falls back from high to medium to defaultX thumbnails, leaving an empty url if none has
        // one.
        if (contentsBean != null && contentsBean.getSnippet() != null && contentsBean.getSnippet().getThumbnails() != null) {
            if (contentsBean.getSnippet().getThumbnails().getHigh() != null && contentsBean.getSnippet().getThumbnails().getHigh().getUrl() != null) {
                url = contentsBean.getSnippet().getThumbnails().getHigh().getUrl();
            } else if (contentsBean.getSnippet().getThumbnails().getMedium() != null && contentsBean.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                url = contentsBean.getSnippet().getThumbnails().getMedium().getUrl();
            } else if (contentsBean.getSnippet().getThumbnails().getDefaultX() != null && contentsBean.getSnippet().getThumbnails().getDefaultX().getUrl() != null) {
                url = contentsBean.getSnippet().getThumbnails().getDefaultX().getUrl();
            }
        }
        GlideUtil.setImage(context, iv_cover, url);
        holder.getView(R.id.iv_save_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Layout position minus the header count gives the item's index in the data
                    // list.
                    listener.itemOnClickListener(v,holder.getLayoutPosition()-getHeaderLayoutCount(), contentsBean );
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    public void setListener(IItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the save button, given the tapped view, the data index and the item.
     */
    public interface IItemOnClickListener{
        void itemOnClickListener(View v, int position, ChannelBean.ItemsBean contentsBean);
    }
}
