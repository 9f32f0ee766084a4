/*
 * Shows one language's home feed as a two-column grid of recommended playlists, fetched page by
 * page and filled by pull-to-refresh and load-more. getData requests the current page from
 * DataSource and passes the body or an error message to the listener it is given; onSuccess and
 * onFailed are the fragment's hooks for a loaded page or a failure. onSuccess and onFailed share
 * the fields page, totalpage and adapter, and page decides whether a response replaces the grid or
 * is appended. onCreate must run first: mLanguage drives which branch of onSuccess runs and which
 * language code every event carries.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.HomeData;
import play.young.radio.data.bean.RecomendBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.MainGuideFinishEvent;
import play.young.radio.ui.adapter.HomeCAdapter;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFragmentChild extends ListFragment<HomeData> implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from ARG_SHOW in onCreate, defaulting to false.
     */
    private boolean mFirstShow = false;

    /**
     * One-based number of the next page to request; onSuccess raises it after each accepted
     * response and onRefresh sets it back to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    private HomeCAdapter adapter;

    private static final String ARG_LAG = "ARG_LAG";
    private static final String ARG_SHOW = "ARG_SHOW";
    private String mLanguage;
    /**
     * Total page count, taken only when page 1 loads and compared with page to decide when
     * load-more ends.
     */
    private int totalpage;
    String tpid;
    String installTimeSeconds;
    /**
     * Stores the language key and show flag as arguments; onCreate replaces an empty language with
     * "PARAM_EN".
     */
    public static HomeFragmentChild newInstance(String param1, boolean show) {
        Bundle args = new Bundle();
        args.putString(ARG_LAG, param1);
        args.putBoolean(ARG_SHOW, show);

        HomeFragmentChild fragment = new HomeFragmentChild();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getData(final OnListDataLoadListener listener) {
        // Both numbers go out as strings, and the request always uses the current value of page,
        // so callers must set page before calling.
        DataSource.getHomeFeed("" + page, "" + pageSize, new ICallback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                super.onResponse(call, response);
                // The refresh spinner stops on any HTTP response, whether or not it was a success.
                if (mSwipeLayout != null)
                    mSwipeLayout.setRefreshing(false);

                // A non-2xx status is reported through Failed with the HTTP status message; a 2xx
                // response goes to Success with its body even if that body is null.
                if (response.isSuccessful()) {
                    HomeData bean = response.body();
                    listener.Success(bean);
                }else {
                    listener.Failed("" + response.message());
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                super.onFailure(call, t);
                // The failure reaches the listener, and the spinner stops, only while the fragment
                // is not detached.
                if (!HomeFragmentChild.this.isDetached()) {
                    listener.Failed("" + t.getMessage());
                    if (mSwipeLayout != null)
                        mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }

    int source;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // newInstance does not store this key, so fragments created through it get the default
        // source 1 unless a caller adds the key.
        source = getArguments().getInt("MAIN_COME_FROM", 1);

        mSwipeLayout.setEnabled(true);
        mSwipeLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        D.log("onViewCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        D.log("onAttach");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        D.log("onCreate");
        if (getArguments() != null) {
            mLanguage = getArguments().getString(ARG_LAG);
            mFirstShow = getArguments().getBoolean(ARG_SHOW, false);
            // Only when arguments exist, a null or empty key becomes "PARAM_EN", so the equals
            // calls on mLanguage later find a value.
            if (TextUtils.isEmpty(mLanguage)) {
                mLanguage = "PARAM_EN";
            }
        }
        tpid = (String) SPUtil.getData(getActivity(), "LOGIN_TPID", "");
        long installTime = (Long) SPUtil.getData(getActivity(), "FIRST_INSTALL_TIME", 0L);
        // Integer division by 1000, so 1500999 gives "1500"; with no stored value the default 0
        // gives "0".
        installTimeSeconds = installTime / 1000 + "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        D.log("onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        D.log("onActivityCreated()");
    }

    @Override
    public void onSuccess(HomeData data) {
        // Only the three keys "PARAM_EN", "PARAM_LAT" and "PARAM_JA" are handled, each with its
        // own language code; for any other key nothing runs, the adapter is not told the load
        // finished and page stays the same.
        if (mLanguage.equals("PARAM_EN")) {
            PointEvent.youngtunes_home_sh(source, "1", 1);
            // The guide is shown once: after it appears the cached flag is set, so later pages and
            // later fragments skip it.
            boolean isShow = App.mACache.get("SHOW_MAIN_GUIDE", false);
            if (!isShow) {
                UIHelper.showGuide(getContext(), 2);
                App.mACache.put("SHOW_MAIN_GUIDE", true);

            }
            if (page == 11) {
                LogUtils.d("onSuccess: " + data);
            }
            // When the body or its playlist is missing, load-more is marked complete without
            // raising page, so the next load-more asks for the same page again.
            if (data != null && data.getData() != null
                    && data.getData() != null && data.getData().getRecommend_playlist() != null) {
                if (data.getData().getRecommend_playlist().size() > 0) {
                    // Page 1 replaces the adapter's content through setHomeData and records the
                    // total; later pages only append their playlists. An empty playlist skips
                    // both, but page still advances.
                    if (page > 1) {
                        adapter.addData(data.getData().getRecommend_playlist());
                    } else {
                        totalpage = data.getData().getTotal();
                        adapter.setHomeData(getActivity(), data);
                    }
                }
                page++;
                LogUtils.d("onSuccess: " + data);
                // Example: with a total of 3, page becomes 4 after page 3 loads, 4 > 3, and
                // loadMoreEnd stops further requests; any page up to the total gets
                // loadMoreComplete instead.
                if (page > totalpage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }


                // Network state is 1 when the device reports a connection and 2 when it does not,
                // sent with language code "1".
                int netState = 1;
                if (!DevicesUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
                    netState = 2;
                }
                PointEvent.youngtunes_home_sh(source, "1", netState);
            } else {
                adapter.loadMoreComplete();
            }


        } else if (mLanguage.equals("PARAM_LAT")) {
            // Same flow as the "PARAM_EN" branch, with language code "2".
            PointEvent.youngtunes_home_sh(source, "2", 1);

            boolean isShow = App.mACache.get("SHOW_MAIN_GUIDE", false);
            if (!isShow) {
                UIHelper.showGuide(getContext(), 2);
                App.mACache.put("SHOW_MAIN_GUIDE", true);
            }

            if (page == 11) {
                LogUtils.d("onSuccess: " + data);
            }
            if (data != null && data.getData() != null
                    && data.getData() != null && data.getData().getRecommend_playlist() != null) {
                if (data.getData().getRecommend_playlist().size() > 0) {
                    if (page > 1) {
                        adapter.addData(data.getData().getRecommend_playlist());
                    } else {
                        totalpage = data.getData().getTotal();
                        adapter.setHomeData(getActivity(), data);
                    }
                }
                page++;

                if (page > totalpage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                int netState = 1;
                if (!DevicesUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
                    netState = 2;
                }
                PointEvent.youngtunes_home_sh(source, "2", netState);
            } else {
                adapter.loadMoreComplete();
            }
        } else if (mLanguage.equals("PARAM_JA")) {
            // Same flow as the "PARAM_EN" branch, with language code "3".
            PointEvent.youngtunes_home_sh(source, "3", 1);

            boolean isShow = App.mACache.get("SHOW_MAIN_GUIDE", false);
            if (!isShow) {
                UIHelper.showGuide(getContext(), 2);
                App.mACache.put("SHOW_MAIN_GUIDE", true);
            }

            if (page == 11) {
                LogUtils.d("onSuccess: " + data);
            }
            if (data != null && data.getData() != null
                    && data.getData() != null && data.getData().getRecommend_playlist() != null) {
                if (data.getData().getRecommend_playlist().size() > 0) {
                    if (page > 1) {
                        adapter.addData(data.getData().getRecommend_playlist());
                    } else {
                        totalpage = data.getData().getTotal();
                        adapter.setHomeData(getActivity(), data);
                    }
                }
                page++;
                if (page > totalpage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                int netState = 1;
                if (!DevicesUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
                    netState = 2;
                }
                PointEvent.youngtunes_home_sh(source, "3", netState);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Joins the ids of the first items in the adapter with commas, for example ids a, b and c give
     * "a,b,c", and sends the result as the event's second argument together with the network
     * state.
     */
    private void pointHome() {
        List<RecomendBean> list = adapter.getData();
        int count = 10;
        if (list != null) {
            // count becomes the smaller of the list size and 10; an empty list yields an empty
            // string.
            if (list.size() <= 10) {
                count = list.size();
            }
            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < count; i++) {
                if (i != count - 1) {
                    builder.append(list.get(i).getId() + ",");
                } else {
                    builder.append(list.get(i).getId());
                }

            }

            HashMap<String, String> map = new HashMap<>();
            int source = getArguments().getInt("MAIN_COME_FROM",1);
            String playlist = builder.toString();
            int netState = 1;
            if (!DevicesUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
                netState = 2;
            }
            PointEvent.youngtunes_home_sh(source, playlist, netState);
        }

    }

    /**
     * Marks load-more as failed and records network state 3 when the device reports a connection
     * and 2 when it does not; the initial 1 is always overwritten. Keys other than the three known
     * ones send no event.
     */
    @Override
    public void onFailed(String msg) {
        LogUtils.d("onFailed: " + msg);
        adapter.loadMoreFail();
        int loadsuccess = 1;
        if (DevicesUtils.isNetworkAvailable(App.getInstance().getApplicationContext())) {
            loadsuccess = 3;
        } else {
            loadsuccess = 2;
        }

        if (mLanguage.equals("PARAM_EN")) {
            PointEvent.youngtunes_home_sh(source, "1", loadsuccess);
        } else if (mLanguage.equals("PARAM_LAT")) {
            PointEvent.youngtunes_home_sh(source, "2", loadsuccess);
        } else if (mLanguage.equals("PARAM_JA")) {
            PointEvent.youngtunes_home_sh(source, "3", loadsuccess);
        }
    }

    /**
     * Builds the adapter with an empty list and keeps it in the adapter field that onSuccess,
     * onFailed and the event handler rely on. Each click listener maps mLanguage to code 1, 2 or
     * 3, with unknown keys staying at 1, and reports the click with its section number.
     */
    @Override
    protected BaseQuickAdapter<RecomendBean, BaseViewHolder> getAdapter() {
        final int source = getArguments().getInt("MAIN_COME_FROM",1);
        adapter = new HomeCAdapter(getContext(), new ArrayList<RecomendBean>(), source, mLanguage);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast only happens for RecomendBean items; clicks on any other item type are
                // ignored.
                if (adapter.getItem(position) instanceof RecomendBean) {
                    RecomendBean bean = (RecomendBean) adapter.getItem(position);
                    onItemClicked(bean);
                    //HOME_GRID 6
                    int langCode = 1;
                    if (mLanguage.equals("PARAM_EN")) {
                        langCode = 1;
                    } else if (mLanguage.equals("PARAM_LAT")) {
                        langCode = 2;
                    } else if (mLanguage.equals("PARAM_JA")) {
                        langCode = 3;
                    }
                    // Grid clicks send section 6, the item position as a string and the playlist
                    // id.
                    PointEvent.youngtunes_home_cl(source,6,position + "",bean.getId(),langCode);
                }

            }
        });
        adapter.setWhichClickListener(new HomeCAdapter.IWhichClickListener() {
            @Override
            public void onHotClickListener(String playListId) {
                int langCode = 1;
                if (mLanguage.equals("PARAM_EN")) {
                    langCode = 1;
                } else if (mLanguage.equals("PARAM_LAT")) {
                    langCode = 2;
                } else if (mLanguage.equals("PARAM_JA")) {
                    langCode = 3;
                }
                //HOT 5
                PointEvent.youngtunes_home_cl(source,5,"",playListId,langCode);
            }

            @Override
            public void onTodayHitClickListener(String playListId) {
                // The today's-hit section reports section 4 with an empty position.
                int langCode = 1;
                if (mLanguage.equals("PARAM_EN")) {
                    langCode = 1;
                } else if (mLanguage.equals("PARAM_LAT")) {
                    langCode = 2;
                } else if (mLanguage.equals("PARAM_JA")) {
                    langCode = 3;
                }
                //Today's Hit 4
                PointEvent.youngtunes_home_cl(source,4,"",playListId,langCode);
            }

            @Override
            public void onBannerClickListener(int position, String playListId) {
                //Banner 3
                int langCode = 1;
                if (mLanguage.equals("PARAM_EN")) {
                    langCode = 1;
                } else if (mLanguage.equals("PARAM_LAT")) {
                    langCode = 2;
                } else if (mLanguage.equals("PARAM_JA")) {
                    langCode = 3;
                }
                PointEvent.youngtunes_home_cl(source,3,position + "",playListId,langCode);
            }
        });
        return adapter;
    }

    /**
     * Opens the album screen with the playlist's name, id and cover; the values 0 and 4 are passed
     * as they stand.
     */
    private void onItemClicked(RecomendBean bean) {
        D.log("onItemClicked: " + bean.toString());
        UIHelper.gotoAlbum(getActivity(), bean.getName(), bean.getId(), 0, bean.cover, 4);
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        return gridLayoutManager;
    }

    @Override
    protected boolean needLoadMore() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current value of page, which onSuccess has already advanced past the last
        // loaded page.
        getData(listener);
    }

    @Override
    public void onRefresh() {
        // page goes back to 1 before the fetch so the response takes the first-page path and
        // replaces the grid through setHomeData instead of appending to it.
        mSwipeLayout.setRefreshing(true);
        page = 1;
        getData(listener);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus events are handled on the main thread; only MainGuideFinishEvent acts, opening the
        // item at index 1, while the "home" and "HOME_FEATURED_SHOW" strings are matched with no
        // action.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("home")) {
                        } else if (o instanceof MainGuideFinishEvent) {
                            // once the guide is finished, open the second item
                            RecomendBean bean = (RecomendBean) adapter.getItem(1);
                            if (bean != null) {
                                onItemClicked(bean);
                            }
                        } else if (o.equals("HOME_FEATURED_SHOW")) {

                        }

                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    /**
     * Requests up to 10 native ads; once they load, one ad is pulled per unique ad reported into a
     * list local to this method, and any error is only logged with its message and code.
     */
    private void loadSomeAds() {
        final List<NativeAd> nativeAds = new ArrayList<>();
        final NativeAdsManager nam = new NativeAdsManager(getActivity(), "FACEBOOK_PLACEMENT_ID", 10);
        nam.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                for (int i = nam.getUniqueNativeAdCount(); i > 0; i--) {
                    NativeAd nextAd = nam.nextNativeAd();
                    nativeAds.add(nextAd);

                }
            }

            @Override
            public void onAdError(AdError adError) {
                D.log("===NativeAdsManager==="+adError.getErrorMessage()+"=="+adError.getErrorCode());
            }
        });
        nam.loadAds();
    }
}
