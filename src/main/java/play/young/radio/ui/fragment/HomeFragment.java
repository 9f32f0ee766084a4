/*
 * Builds the home screen's tab bar and ViewPager. onViewCreated reads the MAIN_SHOW_CHARTS
 * preference (default true) and picks three or four tab titles. It fills a fragment list in the
 * same order for every language from VersionUtil: a HomeFragmentChild playlist page, new songs,
 * charts when enabled, then humor. The pager adapter gets that list with the titles, keeps every
 * page in memory and is tied to the tab bar. Each page change posts two strings on RxBus, and the
 * lifecycle overrides only add log lines.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.ui.adapter.HomeTabAdapter;
import play.young.radio.util.D;
import play.young.radio.util.DialogUtil;
import play.young.radio.util.SPUtil;
import play.young.radio.util.VersionUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//首页
public class HomeFragment extends SubscripBaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tab_lag)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    /**
     * Index order must match fragments, since both arrays go to HomeTabAdapter together.
     */
    String[] titles;

    HomeTabAdapter mFPagerAdapter;
    List<Fragment> fragments;
    /**
     * Stays true unless the stored preference says otherwise.
     */
    boolean showCharts = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        D.log("onViewCreated");
        getArguments();

        // If the fragment is not attached or its activity is finishing, the preference is skipped
        // and charts stay on.
        if(isAdded() && getActivity() != null && !getActivity().isFinishing()){
            showCharts = (boolean) SPUtil.getData(getActivity(),"MAIN_SHOW_CHARTS",true);
        }
        fragments = new ArrayList<>();
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //显示 Chart
        if(showCharts){
            titles = new String[]{ getResources().getString(R.string.playlist),
                    getResources().getString(R.string.news_tab),
                    getResources().getString(R.string.charts_tab_text),
                    getResources().getString(R.string.humors)};
        }else{
            titles = new String[]{ getResources().getString(R.string.playlist),
                    getResources().getString(R.string.news_tab),
                    getResources().getString(R.string.humors)};
        }


        // The three branches differ only in the HomeFragmentChild arguments: "es" gets PARAM_LAT
        // with false, "ja" gets PARAM_JA with true, any other language gets PARAM_EN with true. In
        // each one the child page is added before the new songs page to match titles 0 and 1.
        String lang = VersionUtil.getLang();
        if(lang.equals("es")){
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
            Fragment newSongFragment = NewSongFragment.newInstance("");
            // setArguments replaces any Bundle that newInstance set with this fragment's own
            // arguments.
            newSongFragment.setArguments(getArguments());
            Fragment homeLa = HomeFragmentChild.newInstance(PARAM_LAT,false);
            homeLa.setArguments(getArguments());
            fragments.add(homeLa);
            fragments.add(newSongFragment);
            if(showCharts) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]));
                Fragment chartFragment = HomeChartsFragment.newInstance();
                chartFragment.setArguments(getArguments());
                fragments.add(chartFragment);
            }
        }else if(lang.equals("ja")){
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
            Fragment newSongFragment = NewSongFragment.newInstance("");
            newSongFragment.setArguments(getArguments());
            Fragment homeja = HomeFragmentChild.newInstance(PARAM_JA,true);
            homeja.setArguments(getArguments());
            fragments.add(homeja);
            fragments.add(newSongFragment);
            if(showCharts) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]));
                Fragment chartFragment = HomeChartsFragment.newInstance();
                chartFragment.setArguments(getArguments());
                fragments.add(chartFragment);
            }

        }else{
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
            Fragment newSongFragment = NewSongFragment.newInstance("");
            newSongFragment.setArguments(getArguments());
            Fragment homeEn = HomeFragmentChild.newInstance(PARAM_EN, true);
            homeEn.setArguments(getArguments());
            fragments.add(homeEn);
            fragments.add(newSongFragment);

            if(showCharts) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]));
                Fragment chartFragment = HomeChartsFragment.newInstance();
                chartFragment.setArguments(getArguments());
                fragments.add(chartFragment);
            }
        }

        System.out.println("=====showCharts====="+showCharts);

        // Humor is always the last tab: titles[3] when charts are shown, otherwise titles[2].
        if(showCharts){
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[3]));
        }else{
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[2]));
        }


        // Added last to match the humor title, and keeps its own newInstance arguments.
        Fragment humorFrag = HumorFragment.newInstance();
        fragments.add(humorFrag);

        // Uses the child fragment manager, so the pages belong to this fragment rather than the
        // activity.
        mFPagerAdapter = new HomeTabAdapter(getChildFragmentManager(),fragments,titles);
        mViewPager.setAdapter(mFPagerAdapter);

        // TabLayout rebuilds its tabs here from the adapter's page titles, so those labels decide
        // what finally shows.
        mTabLayout.setupWithViewPager(mViewPager);

        // Setting the limit to the page count means no page is destroyed while swiping between
        // tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_tab_layout;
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

    /**
     * Values passed to HomeFragmentChild.newInstance to pick which playlist content each language
     * gets.
     */
    public static final String PARAM_EN = "PARAM_EN";
    public static final String PARAM_JA = "PARAM_JA";
    public static final String PARAM_LAT = "PARAM_LAT";
    /**
     * Observes every RxBus event on the Android main thread, and returns the Subscription to the
     * caller of this override.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o.equals("home")){
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Shows the dialog only when at least 24 hours (86,400,000 ms) have passed since the cached
     * ONLINETIME and ONCE_SHOW_FEEDBACK is still false. With no cached time the default is now, so
     * the gap is about zero and nothing shows.
     */
    private void showFeedBackDialog(){
        long oldtime = (long) App.mACache.get("ONLINETIME",System.currentTimeMillis());
        if(System.currentTimeMillis() - oldtime >= 1000 * 60 * 60 * 24){
            boolean isShow = (boolean) App.mACache.get("ONCE_SHOW_FEEDBACK",false);
            if(!isShow){
                DialogUtil.showFeedBackDialog(getActivity());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Both strings are posted on every selection, whatever the position.
     */
    @Override
    public void onPageSelected(int position) {
        RxBus.getInstance().post("HOME_NEW_SHOW");
        RxBus.getInstance().post("HOME_FEATURED_SHOW");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
