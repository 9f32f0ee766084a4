/*
 * Shows the current hot search words as tappable tags and passes a tapped word on to a listener
 * set by the host. When the view is created it requests the words through DataSource. A successful
 * reply fills the TagFlowLayout with a MyTagAdapter that reports taps back to this fragment, and
 * errors are shown as a toast. The host must call setOnTagClickListener for onTagClick to reach
 * anyone.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.HotWordBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.adapter.HistoryAdapter;
import play.young.radio.ui.adapter.MyTagAdapter;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class HotWordFragment extends SubscripBaseFragment implements MyTagAdapter.TagClickListener {

    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;
    @BindView(R.id.tags_layout)
    TagFlowLayout mTagsLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Receives tapped words. While it is null, the forward inside onTagClick throws within its
     * try, so the second event there is not logged.
     */
    private MyTagAdapter.TagClickListener tagClickListener;

    ArrayList<String> historyLists;
    private HistoryAdapter historyAdapter;

    public static HotWordFragment newInstance() {
        Bundle args = new Bundle();

        HotWordFragment fragment = new HotWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        DataSource.getHotword(new ICallback<HotWordBean>() {
            @Override
            public void onResponse(Call<HotWordBean> call, Response<HotWordBean> response) {
                super.onResponse(call, response);
                // A non-success HTTP status goes to loadFail with the response message. Errors
                // while building the tags, such as a missing body, are only printed.
                if (response.isSuccessful()) {
                    try {
                        HotWordBean body = response.body();
                        MyTagAdapter myTagAdapter = new MyTagAdapter(body.data, getContext());
                        myTagAdapter.setOnTagClickListener(HotWordFragment.this);
                        mTagsLayout.setAdapter(myTagAdapter);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }

                } else {
                    loadFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<HotWordBean> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure shows the throwable's localized message, if there is one.
                loadFail(t.getLocalizedMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotword;
    }

    public void setOnTagClickListener(MyTagAdapter.TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * The toast appears only while a context is available and the message is non-empty, so
     * failures after detach or without text stay silent.
     */
    private void loadFail(String s) {
        if (getContext() != null && !TextUtils.isEmpty(s)) {
            ToastUtil.showToast(getContext(), "" + s);
        }
    }

    @Override
    public void onTagClick(String word) {
        // One event is logged with the word before forwarding it and a second after. Any exception
        // from these steps is caught here.
        try {
            PointEvent.youngtunes_search_cl("2", "" + word);
            tagClickListener.onTagClick(word);
            PointEvent.youngtunes_search_playlist_cl("4","","");
        }catch (Exception e){
        }

    }
}
