/*
 * Runs a search screen that swaps one child fragment at a time into R.id.fl_content, driven by a
 * search field that lives in the host activity's layout rather than in this fragment's own view.
 * The field starts hidden behind a hint label. Clicking the hint or its container, or an RxBus
 * "SWITCH_TO_SEARCH" event, reveals the field with the keyboard; typing swaps in
 * searchTendFragment, and erasing the text restores newSearchFragment. The IME search key, tag
 * clicks, keyword clicks and suggestion item clicks all go through gotoSearch, which stores the
 * word in history and shows a new SearchTabFragment for it. For non-VIP users, a banner ad is
 * loaded once, on the first callback from MainActivity's show listener.
 */
package play.young.radio.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aiming.mdt.sdk.ad.bannerad.BannerAd;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DiscoveryBean;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SearchHistory;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.ThinkBeans;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.ui.adapter.DiscoveryAdapter;
import play.young.radio.ui.adapter.MyTagAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.widget.ClearEditText;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchFragment extends SubscripBaseFragment implements TextView.OnEditorActionListener, MyTagAdapter.TagClickListener, ClearEditText.OnCancelClickListener, DiscoveryAdapter.IDAClickListeners, OnItemClickListener<ThinkBeans.GossipBean.ResultsBean>, NewSearchFragment.ITagClickListener {

    ClearEditText mEtSearch;
    TextView mTvSearch;
    TextView mTvCancel;
    private Activity mActivity;
    private HotWordFragment hotWordFragment;
    SearchTabFragment tabFragment;
    SearchTendFragment searchTendFragment;
    NewSearchFragment newSearchFragment;
    private DiscoveryFragment discoveryFragment;

    private BannerAd bannerAd;
    private RelativeLayout adParent;
    /**
     * Makes initAdUtils run on the first show callback only; every later callback finds it false
     * and does nothing.
     */
    private boolean first = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        adParent = (RelativeLayout) view.findViewById(R.id.native_ad_container);
        hotWordFragment = HotWordFragment.newInstance();
        hotWordFragment.setOnTagClickListener(this);
        newSearchFragment = NewSearchFragment.newInstance();
        newSearchFragment.setListener(this);

        // This instance is registered both as a click listener target here and as mEtSearch's
        // listener below, so the same object serves the field and the content container.
        searchTendFragment = SearchTendFragment.getInstance();
        searchTendFragment.setListener(this);

        // These views are looked up in the activity, not in view, so the activity layout must
        // already contain et_search, tv_search_hint, ll_search2 and tv_cancel; a missing id leaves
        // a null that the listener calls below would throw on.
        mEtSearch = (ClearEditText) getActivity().findViewById(R.id.et_search);
        mTvSearch = (TextView) getActivity().findViewById(R.id.tv_search_hint);
        LinearLayout mLlSearch = (LinearLayout) getActivity().findViewById(R.id.ll_search2);
        mTvCancel = (TextView) getActivity().findViewById(R.id.tv_cancel);
        mEtSearch.setClearDrawableBound(0, 0, 45, 45);

        mEtSearch.setOnCancelClickListener(this);
        // Must come after mEtSearch and mTvCancel are assigned, because it hides them; it also
        // puts newSearchFragment in the container as the starting page.
        changeToNewSearch();
        mEtSearch.setOnEditorActionListener(this);
        mEtSearch.setListener(searchTendFragment);
        // Typed text shows the suggestions page; empty text goes back to the default search page
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires on programmatic setText, so gotoSearch and the Cancel button
                // both pass through here.
                if (s.length() > 0) {
                    changeToHotword();
                } else {
                    changeToNewSearch2();
                }
            }
        });
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToshowEdit();
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToshowEdit();
            }
        });
        // Resets to the idle page, hides the keyboard, then clears the text; clearing fires
        // afterTextChanged with an empty string, which replaces the container with
        // newSearchFragment a second time.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeToNewSearch();
                // getCurrentFocus() can return null when nothing has focus; the catch absorbs the
                // resulting exception so the focus and text reset below still run.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mEtSearch != null) {
                    mEtSearch.clearFocus();
                    try {
                        mEtSearch.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Ads are set up only for non-VIP users and only through MainActivity's show listener; the
        // cast requires the host activity to be a MainActivity.
        if (mActivity != null) {
            if (!ShareUtils.isVIP()) {
                ((MainActivity) mActivity).setShowListener(new MainActivity.ShowListener() {
                    @Override
                    public void show(boolean show) {
                        if (first) {
                            initAdUtils();
                        }
                        first = false;
                    }
                });
            }

        }

    }


    /**
     * Creates the banner and starts the load; the view is attached to adParent only in onADReady,
     * so a failed load leaves the container unchanged.
     */
    public void initAdUtils() {
        bannerAd = new BannerAd(getContext(), "YOUR_BANNER_PLACEMENT_ID");
        bannerAd.setListener(new BannerAdListener() {
            @Override
            public void onADReady() {
                LogUtils.d("----------sf---ready");
                // A view that already has a parent can't be added to another ViewGroup without an
                // IllegalStateException, so it is detached first.
                if (bannerAd.getParent() != null)
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                // Emptying the container first leaves the banner as its only child, full width and
                // centered.
                adParent.removeAllViews();
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                adParent.addView(bannerAd, params1);
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADFail(String s) {
                LogUtils.d("----------sf---onADFail" + s);
            }
        });
        bannerAd.loadAd(mActivity);
    }


    @Override
    public void onDestroy() {
        // bannerAd stays null for VIP users or when the show callback never fired, hence the
        // check.
        if (bannerAd != null)
            bannerAd.destroy(mActivity);

        super.onDestroy();
    }

    /**
     * Full return to the idle state: default page, hint visible, field and Cancel hidden, keyboard
     * dismissed. isAdded guards the keyboard call because getActivity() can be null once the
     * fragment is detached.
     */
    private void changeToNewSearch() {
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, newSearchFragment).commitAllowingStateLoss();

        mEtSearch.clearFocus();

        mTvCancel.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.GONE);
        mTvSearch.setVisibility(View.VISIBLE);


        if (isAdded()) {
            UiUtils.hideSoftInputMethod(getActivity(), mEtSearch);
        }
    }

    /**
     * Swaps only the content page and leaves the field visible and focused, so the user can keep
     * typing after erasing everything.
     */
    private void changeToNewSearch2() {
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, newSearchFragment).commitAllowingStateLoss();
    }

    /**
     * Called on every text change with non-empty text, so a new replace transaction is committed
     * on each keystroke.
     */
    private void changeToHotword() {
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, searchTendFragment).commitAllowingStateLoss();

        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);

        mEtSearch.requestFocus();

        if (isAdded()) {
            UiUtils.showSoftInputMethod(getActivity(), mEtSearch);
        }
    }


    /**
     * Shows the field and keyboard without touching the content page, so whichever page is
     * displayed stays.
     */
    private void changeToshowEdit() {
        mTvCancel.setVisibility(View.VISIBLE);
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);

        mEtSearch.requestFocus();
        if (isAdded()) {
            UiUtils.showSoftInputMethod(getActivity(), mEtSearch);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Returning true below marks every editor action as consumed, not only IME_ACTION_SEARCH.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Empty or null text shows a toast and starts no search.
                if (TextUtils.isEmpty(v.getText())) {
                    ToastUtil.showToast(getContext(), getString(R.string.empty));
                } else {
                    gotoSearch(v.getText().toString());
                    PointEvent.youngtunes_search_cl("1", v.getText().toString());
                    PointEvent.youngtunes_search_cl_new(1, v.getText().toString(), 0);
                }
                break;
            default:
                break;
        }

        return true;

    }

    /**
     * The setText call below fires afterTextChanged, which commits searchTendFragment and shows
     * the keyboard. The hide call and the tabFragment replace come after it, and transactions
     * execute in commit order, so tabFragment is the page left on screen with the keyboard hidden.
     */
    private void gotoSearch(String word) {
        MobclickAgent.onEvent(getActivity(), "search");
        mEtSearch.setVisibility(View.VISIBLE);
        mTvSearch.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        try {
            // word + "" turns a null word into the text "null" instead of passing null to setText.
            mEtSearch.setText(word + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Places the cursor after the last character of the text just set.
        mEtSearch.setSelection(mEtSearch.length());
        if (isAdded()) {
            UiUtils.hideSoftInputMethod(getActivity(), mEtSearch);
        }
        addToHistory(word);
        // A new tab fragment is built for each search, so searching the same word again still
        // rebuilds its results.
        tabFragment = SearchTabFragment.newInstance(word);


        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, tabFragment).commitAllowingStateLoss();

    }

    /**
     * The insert runs on the io scheduler, and every callback is empty, so results and errors are
     * ignored and the search goes on whether or not the insert succeeds.
     */
    private void addToHistory(String word) {
        AppRepository.getInstance().insertSearchHistory(word)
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
                    public void onNext(List<SearchHistory> localList) {
                    }
                });
    }


    @Override
    public void onTagClick(String word) {
        gotoSearch(word);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onKeyWordClickListener(String keyword) {
        gotoSearch(keyword);
    }

    @Override
    public void onCoverClickListener(DiscoveryBean.TrendingSearchBean data) {
        goPlay(data);
    }

    @Override
    public void onTitleClickListener(DiscoveryBean.TrendingSearchBean data) {
        goPlay(data);
    }

    /**
     * Builds a one-song playlist from a trending item, using its title for three SongList fields
     * and youtube_id for the last, and prepares it before opening the detail screen.
     */
    private void goPlay(DiscoveryBean.TrendingSearchBean data) {

        SongList song = new SongList(data.title, data.title, "",
                data.title, data.youtube_id);

        PlayList playlist = new PlayList(song);
        playlist.prepare();
        UIHelper.gotoDetail(getContext(), playlist, 10);
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only the string "SWITCH_TO_SEARCH" triggers an action; every other bus
                        // event passes through unchanged. A null event would make o.equals throw.
                        if (o.equals("SWITCH_TO_SEARCH")) {//切换到搜索
                            changeToshowEdit();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    private void showInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onItemClick(int position, ThinkBeans.GossipBean.ResultsBean resultsBean, View v) {
        // A null item or a null key is ignored; unlike the IME search path, this path makes only
        // the youngtunes_search_cl call before searching.
        if (resultsBean != null && resultsBean.getKey() != null) {
            PointEvent.youngtunes_search_cl("1", resultsBean.getKey());
            gotoSearch(resultsBean.getKey());
        }
    }

    @Override
    public void onTagClickListener(String text) {
        gotoSearch(text);
    }
}
