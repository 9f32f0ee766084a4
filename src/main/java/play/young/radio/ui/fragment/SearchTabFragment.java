package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.ui.adapter.SearchTabAdapter;

/**
 * The results of one search, in tabs: songs, playlists, channels and artists (the pageid 1 to 4
 * of the result events). Each tab searches the word itself.
 */
public class SearchTabFragment extends SubscripBaseFragment {
    private static final String ARG_WORD = "ARG_WORD";

    public static SearchTabFragment newInstance(String word) {
        SearchTabFragment fragment = new SearchTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String word = getArguments() == null ? "" : getArguments().getString(ARG_WORD, "");
        ArrayList<Fragment> frags = new ArrayList<>(4);
        frags.add(SearchYoutubeFragment.newInstance(word));
        frags.add(SearchPlayListFragment.newInstance(word));
        frags.add(SearchChannelFragment.newInstance(word));
        frags.add(SearchArtistFragment.newInstance(word));

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_search_result);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_search_result);
        // The pages keep their loaded rows and page counters; a page rebuilt from its view would
        // ask for its next page into an empty list.
        viewPager.setOffscreenPageLimit(frags.size());
        viewPager.setAdapter(new SearchTabAdapter(getChildFragmentManager(), frags,
                getResources().getStringArray(R.array.screens_search_tabs)));
        tabLayout.setupWithViewPager(viewPager);
    }
}
