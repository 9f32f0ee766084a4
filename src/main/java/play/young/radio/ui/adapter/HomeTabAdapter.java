package play.young.radio.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the older home screen. Pages are the fragments in list order; each tab title is the
 * title at the same position.
 */
public class HomeTabAdapter extends FragmentPagerAdapter {
    private final List<Fragment> frags;
    private final String[] titles;

    public HomeTabAdapter(FragmentManager fm, List<Fragment> frags, String[] titles) {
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
