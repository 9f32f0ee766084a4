/*
 * Shows the search landing screen: three recommended playlists and three trending keywords fetched
 * from the network, plus the locally stored search history rendered as tags. onViewCreated first
 * builds the history adapter and starts the history load, then requests the discovery data, and
 * both results arrive asynchronously. A recommendation click opens an album screen using the
 * playlist object stored as the text view's tag. Trending and history tag clicks are reported
 * through PointEvent and then passed as plain text to the ITagClickListener set by the host.
 * History deletion and clearing go through AppRepository on an IO thread and refresh the shown
 * list on the main thread.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseFragment;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.data.bean.SearchHistory;
import play.young.radio.data.event.ICallback;
import play.young.radio.ui.activity.SearchRecListActivity;
import play.young.radio.ui.adapter.SearchHistoryAdapter;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSearchFragment extends BaseFragment {


    @BindView(R.id.tv_trend_1)
    TextView tvTrend1;
    @BindView(R.id.tv_trend_2)
    TextView tvTrend2;
    @BindView(R.id.tv_trend_3)
    TextView tvTrend3;
    @BindView(R.id.iv_recommend_1)
    ImageView ivRecommend_1;
    @BindView(R.id.iv_recommend_2)
    ImageView ivRecommend_2;
    @BindView(R.id.iv_recommend_3)
    ImageView ivRecommend_3;
    @BindView(R.id.tv_recommend_1)
    TextView tvRecommend_1;
    @BindView(R.id.tv_recommend_2)
    TextView tvRecommend_2;
    @BindView(R.id.tv_recommend_3)
    TextView tvRecommend_3;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rl_genres_mood)
    RelativeLayout rlGenresMood;

    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;

    /**
     * The adapter and list are created together in initHistory. The adapter keeps this list, so
     * each later load clears and refills it in place and then calls notifyDataChanged rather than
     * replacing it.
     */
    SearchHistoryAdapter historyAdapter;

    List<SearchHistory> historyLists;

    /**
     * Takes no arguments; the screen's content comes only from the network and the history store.
     */
    public static NewSearchFragment newInstance() {
        NewSearchFragment fragment = new NewSearchFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_search_frag;
    }

    /**
     * These lifecycle overrides only call through to BaseFragment and change no behavior.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initHistory must run before any history callback, because getHistory's result fills
        // historyLists and historyAdapter, which initHistory creates.
        super.onViewCreated(view, savedInstanceState);
        initHistory();
        getDatas();
    }

    private void getDatas() {
        DataSource.getDiscovery(new ICallback<DiscoveryBean>() {
            @Override
            public void onResponse(Call<DiscoveryBean> call, Response<DiscoveryBean> response) {
                super.onResponse(call, response);
                // The result counts as success only when the HTTP call succeeded and the body's
                // status field is 200. Otherwise the toast shows response.message(), the HTTP
                // status text, and nothing from the body.
                if (response.isSuccessful()) {
                    DiscoveryBean body = response.body();
                    if (body.status == 200) {
                        onSuccess(body);
                    } else {
                        onFailed(response.message());
                    }
                } else {
                    onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<DiscoveryBean> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void onSuccess(DiscoveryBean body) {
        // As in onFailed: after a detach getActivity() is null and the images can't load.
        if (null != body && isAdded()) {
            List<DiscoveryBean.PlayListBean> playListBean = body.getPlaylist();
            // Fewer than three playlists leaves all three recommendation slots untouched, and any
            // entries past the third are ignored.
            if (null != playListBean && playListBean.size() >= 3) {
                GlideUtil.setImage(getActivity(), ivRecommend_1, playListBean.get(0).getCover());
                tvRecommend_1.setText(playListBean.get(0).getName());
                // The playlist stored as the tag is what onClickListener reads back to open the
                // album, so a slot without a tag opens nothing when clicked.
                tvRecommend_1.setTag(playListBean.get(0));

                GlideUtil.setImage(getActivity(), ivRecommend_2, playListBean.get(1).getCover());
                tvRecommend_2.setText(playListBean.get(1).getName());
                tvRecommend_2.setTag(playListBean.get(1));

                GlideUtil.setImage(getActivity(), ivRecommend_3, playListBean.get(2).getCover());
                tvRecommend_3.setText(playListBean.get(2).getName());
                tvRecommend_3.setTag(playListBean.get(2));
            }

            List<DiscoveryBean.TrendingSearchBean> trendingSearchBeen = body.getTrending_search();
            // Trending keywords follow the same rule: all three are set when at least three exist,
            // otherwise none is.
            if (null != trendingSearchBeen && trendingSearchBeen.size() >= 3) {
                tvTrend1.setText("" + trendingSearchBeen.get(0).getKey_word());
                tvTrend2.setText("" + trendingSearchBeen.get(1).getKey_word());
                tvTrend3.setText("" + trendingSearchBeen.get(2).getKey_word());
            }

        }
    }

    private void onFailed(String msg) {
        // Both the HTTP failure and the non-200 body status end here with the same HTTP status
        // text.
        if (isAdded()) {
            ToastUtil.showToast(getActivity(), "" + msg);
        }
    }

    /**
     * 初始化历史记录adapter
     */
    private void initHistory() {
        // A fresh list on each call; the adapter keeps this reference, and the loaders then mutate
        // it.
        historyLists = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(getActivity(), historyLists);
        // History tag clicks are reported with event type 6 and position -1, where trending
        // keywords use 1 to 3. They are forwarded only if a listener has been set, and delete taps
        // go to deleteHistory.
        historyAdapter.setListener(new SearchHistoryAdapter.IHistoryListener() {
            @Override
            public void onTagClickListener(String text) {
                //统计
                PointEvent.youngtunes_search_cl_new(6, "" + text, -1);
                if (listener != null) {
                    listener.onTagClickListener(text);
                }
            }

            @Override
            public void onDeleteClickListener(SearchHistory history) {
                deleteHistory(history);
            }
        });
        // The flow layout gets the still empty adapter first; getHistory then fills the list and
        // shows or hides the section.
        flowLayout.setAdapter(historyAdapter);
        getHistory();
    }


    /**
     * 删除搜索历史
     *
     * @param history
     */
    private void deleteHistory(SearchHistory history) {
        // The repository call runs on an IO thread and its result is delivered on the main thread,
        // where views may be touched. onError does nothing, so a failed delete shows no message
        // and leaves the list as it was.
        AppRepository.getInstance()
                .deleteSearchHistory(history)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchHistory> searchHistories) {
                        // onNext receives the history left after the delete. A non-empty list
                        // replaces the shown tags, while an empty or null one hides the section,
                        // and the success toast appears in both cases.
                        if (null != historyLists && null != searchHistories && searchHistories.size() > 0) {
                            toShowHistory(true);
                            historyLists.clear();
                            historyLists.addAll(searchHistories);
                            historyAdapter.notifyDataChanged();
                        } else {
                            toShowHistory(false);
                        }
                        if (isAdded()) {
                            ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.delete_history_success));
                        }
                    }
                });
    }


    /**
     * 获取历史记录
     */
    private void getHistory() {
        // Uses the same threading as deleteHistory; a load error is ignored and leaves the section
        // as laid out.
        AppRepository.getInstance()
                .getSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SearchHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SearchHistory> searchHistories) {
                        // Example: three stored searches show the section with three tags, while
                        // zero hides both the header row and the tag layout.
                        if (searchHistories != null && searchHistories.size() > 0) {
                            toShowHistory(true);
                            historyLists.clear();
                            historyLists.addAll(searchHistories);
                            historyAdapter.notifyDataChanged();
                        } else {
                            toShowHistory(false);
                        }
                    }
                });
    }


    /**
     * 清除历史记录
     */
    private void clearHitory() {
        AppRepository.getInstance()
                .clearSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // As in deleteHistory: the toast needs getActivity(), which is null after a detach.
                        if (isAdded()) {
                            // aBoolean only picks which toast to show.
                            if (aBoolean) {
                                ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.clear_history_success));
                            } else {
                                ToastUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.clear_history_failed));
                            }
                        }
                        // The list is reloaded whether or not the clear worked; if no entries
                        // remain, the empty result hides the history section.
                        getHistory();
                    }
                });
    }


    /**
     * Set by the host and null until setListener is called; every forwarding click checks for null
     * first.
     */
    private NewSearchFragment.ITagClickListener listener;

    public void setListener(NewSearchFragment.ITagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the keyword text from a trending or history tag click.
     */
    public interface ITagClickListener {
        void onTagClickListener(String text);
    }

    /**
     * The header row and the tag layout are always shown or hidden together.
     */
    private void toShowHistory(boolean show) {
        if (show) {
            llHistory.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }

    }

    /**
     * All listed views share this handler and are told apart by id.
     */
    @OnClick({R.id.ll_recommend_1, R.id.ll_recommend_2, R.id.ll_recommend_3, R.id.tv_trend_1, R.id.tv_trend_2,
            R.id.tv_trend_3, R.id.tv_clears, R.id.rl_genres_mood})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.ll_recommend_1:
                //统计
                PointEvent.youngtunes_search_cl_new(4, "0", 1);
                // The click is reported with type 4 and slot number 1 to 3 before the tag is
                // checked. A click before the data arrives is still counted but opens nothing.
                DiscoveryBean.PlayListBean bean1 = (DiscoveryBean.PlayListBean) tvRecommend_1.getTag();
                if (null != bean1) {
                    if (isAdded()) {
                        UIHelper.gotoAlbum(getActivity(), bean1.getName(), bean1.getId(), 0, bean1.getCover(), -1);
                    }
                }
                break;
            case R.id.ll_recommend_2:
                //统计
                PointEvent.youngtunes_search_cl_new(4, "0", 2);
                DiscoveryBean.PlayListBean bean2 = (DiscoveryBean.PlayListBean) tvRecommend_2.getTag();
                if (null != bean2) {
                    if (isAdded()) {
                        UIHelper.gotoAlbum(getActivity(), bean2.getName(), bean2.getId(), 0, bean2.getCover(), -1);
                    }
                }
                break;
            case R.id.ll_recommend_3:
                //统计
                PointEvent.youngtunes_search_cl_new(4, "0", 3);
                DiscoveryBean.PlayListBean bean3 = (DiscoveryBean.PlayListBean) tvRecommend_3.getTag();
                if (null != bean3) {
                    if (isAdded()) {
                        UIHelper.gotoAlbum(getActivity(), bean3.getName(), bean3.getId(), 0, bean3.getCover(), -1);
                    }
                }
                break;
            case R.id.tv_trend_1:
                //统计
                PointEvent.youngtunes_search_cl_new(5, "" + tvTrend1.getText().toString(), 1);
                // The keyword is read back from the view's text, so before the data arrives it is
                // whatever text the layout gives that view.
                if (null != listener) {
                    listener.onTagClickListener("" + tvTrend1.getText().toString());
                }
                break;
            case R.id.tv_trend_2:
                //统计
                PointEvent.youngtunes_search_cl_new(5, "" + tvTrend2.getText().toString(), 2);
                if (null != listener) {
                    listener.onTagClickListener("" + tvTrend2.getText().toString());
                }
                break;
            case R.id.tv_trend_3:
                //统计
                PointEvent.youngtunes_search_cl_new(5, "" + tvTrend3.getText().toString(), 3);
                if (null != listener) {
                    listener.onTagClickListener("" + tvTrend3.getText().toString());
                }
                break;
            case R.id.tv_clears:
                // The clear starts at once, with no confirmation step.
                clearHitory();
                break;
            case R.id.rl_genres_mood:
                if (isAdded()) {
                    UIHelper.gotoGenresMoods(getActivity());
                }
                break;
        }
    }


    /**
     * Starts SearchRecListActivity with an explicit intent built from the host activity.
     */
    private void goTopArtistList() {
        getActivity().startActivity(new Intent(getActivity(), SearchRecListActivity.class));
    }

}
