/*
 * A home screen made of a tab strip over a pager of four child fragments. After the view is
 * created, tabs are added from a string array. The pager is then filled through THomeAdapter with
 * fragments keyed by position, linked to the tab strip, and given each child as a page-change
 * listener. The feature page reports back through onMoreAllListener, which switches the pager to
 * the playlist page.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;

import play.young.radio.R;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.THomeFragPresenter;
import play.young.radio.mvp.views.ITHomeFragView;
import play.young.radio.ui.adapter.THomeAdapter;
import play.young.radio.util.PointEvent;

/**
 * 首页
 *
 */

public class THomeFragment extends BaseFragment<THomeFragPresenter> implements ITHomeFragView, NewHomeFragment.IMoreOrSeeAllListener {

    @BindView(R.id.tab_thome)
    TabLayout tabLayout;

    /**
     * Filled from resources by the binding class. The same array is handed to THomeAdapter.
     */
    @BindArray(R.array.tab_thome)
    String[] tabs;

    @BindView(R.id.frag_pager)
    ViewPager fragPager;


    /**
     * Takes no parameters; the arguments bundle is empty.
     */
    public static THomeFragment newInstance() {
        Bundle args = new Bundle();

        THomeFragment fragment = new THomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected THomeFragPresenter createPresenter() {
        // The fragment is passed in as the presenter's view interface.
        return new THomeFragPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_thome_frag;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTablayout();
    }

    private void initTablayout() {

        if (tabLayout != null) {
            if (tabs != null)
                for (int i = 0; i < tabs.length; i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
                }
        }
        initViewPager();
    }

    private void initViewPager() {

        // Keys are pager positions: 0 is the feature page, 1 the playlist page, 2 the video page, 3 the genres page.
        SparseArray<Fragment> frags = new SparseArray<>(3);
        NewHomeFragment featureFragment = NewHomeFragment.newInstance(0);
        // Registers this fragment so a "see all" action on the feature page reaches
        // onMoreAllListener.
        featureFragment.setListener(this);
        frags.put(0, featureFragment);

        HomePlayListFragment playlistFragment = HomePlayListFragment.newInstance(1);
        frags.put(1, playlistFragment);

        VideoFragment videoFragment = VideoFragment.newInstance(2);
        frags.put(2, videoFragment);

        HomeGenresFragment genresFragment = HomeGenresFragment.newInstance(3);
        frags.put(3, genresFragment);

        // The child fragment manager makes the pages belong to this fragment, so they follow its
        // lifecycle.
        THomeAdapter adapter = new THomeAdapter(getChildFragmentManager(), frags, tabs);
        fragPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(fragPager);

        // Every page gets page-change callbacks, so each can tell when it is shown.
        fragPager.addOnPageChangeListener(featureFragment);
        fragPager.addOnPageChangeListener(playlistFragment);
        fragPager.addOnPageChangeListener(videoFragment);
        fragPager.addOnPageChangeListener(genresFragment);

        // The limit equals the page count (4), so no page is destroyed when off screen.
        fragPager.setOffscreenPageLimit(frags.size());

    }

    @Override
    public void onMoreAllListener() {
        // Switches only once the pager has at least one child page. Position 1 is the playlist
        // page in the map above.
        if (fragPager != null && fragPager.getChildCount() > 0) {
            fragPager.setCurrentItem(1);
            PointEvent.youngtunes_home_playlist_sh(1);//see all
        }
    }
}
