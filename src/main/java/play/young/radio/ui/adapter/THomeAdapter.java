package play.young.radio.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/**
 * Pages of the home tab: the feature page, the playlist page and the video page. The fragment at each pager
 * position is the array's entry under that key, and the tab title is the title at that position.
 */
public class THomeAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> frags;
    private final String[] titles;

    public THomeAdapter(FragmentManager fm, SparseArray<Fragment> frags, String[] titles) {
        super(fm);
        this.frags = frags;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return frags.get(position);
    }

    @Override
    public int getCount() {
        return frags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
