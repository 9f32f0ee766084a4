/*
 * Shows the favourites screen as two tabs in a ViewPager: a song play list and a video list. On
 * creation it reads a playlist id from the intent and asks the repository, on a background thread,
 * to delete the video red-point marker. When that completes, it notifies other parts of the app
 * through RxBus and a broadcast. It then builds the tabs from a string array and gives the song
 * tab a copy of the cached favourite songs and the playlist id.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import butterknife.BindArray;
import butterknife.BindView;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.EPlayListType;
import play.young.radio.data.bean.SongList;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.FavoritePresenter;
import play.young.radio.mvp.views.IFavoriteView;
import play.young.radio.ui.adapter.FavoriteAdapter;
import play.young.radio.ui.fragment.PlayListFragment;
import play.young.radio.ui.fragment.VideofavFragment;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteActivity extends MvpActivity<FavoritePresenter> implements IFavoriteView {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindArray(R.array.favorite_type)
    String[] arrays;
    /**
     * Tab pages keyed by position, with 0 for songs and 1 for videos. It is handed to
     * FavoriteAdapter together with arrays.
     */
    SparseArray<Fragment> frags;
    /**
     * onCreate overwrites this with the intent extra, which is null when the extra is absent, so
     * the empty default does not last.
     */
    String youtubeId = "";

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected FavoritePresenter createPresenter() {
        return new FavoritePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(UiUtils.getString(R.string.my_favorite));
        // Must be read before initTabLayout, because initViewPager puts it into the song tab's
        // arguments.
        youtubeId = getIntent().getStringExtra("WEB_FAV_PLAYLIST_ID");
        deleteVideoRedPoint();
        initTabLayout();
    }

    //删除videos红点
    private void deleteVideoRedPoint() {
        // The delete runs on the io scheduler, and its results are handled on the main thread. The
        // subscription is registered through addSubscription so it is tied to the activity.
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        addSubscription(AppRepository.getInstance()
                .deleteRedPoint(isLogin, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // On completion, both an RxBus event and a system broadcast go out.
                        // Because onNext also posts, one emitted value followed by completion
                        // posts RX_RED_POINT twice.
                        RxBus.getInstance().post("RX_RED_POINT");
                        App.getInstance().sendBroadcast(new Intent("play.young.radio.REDPOINT"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        RxBus.getInstance().post("RX_RED_POINT");
                    }
                }));
    }

    private void initTabLayout() {
        // Tabs are added only when both the view and the array are bound, but initViewPager runs
        // either way.
        if (tabLayout != null && arrays != null) {
            for (int i = 0; i < arrays.length; i++) {
                tabLayout.addTab(tabLayout.newTab().setText(arrays[i]));
            }
        }
        initViewPager();
    }

    private void initViewPager() {
        frags = new SparseArray<>(2);
        ArrayList<SongList> data = null;
        // The cached songs are copied into a new ArrayList so the fragment gets its own
        // serializable list. When there is no cache, null is passed.
        if (DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null) {
            data = new ArrayList<>(DataSource.favoritePlayList.songs);
        }
        PlayListFragment fragMusic = new PlayListFragment();
        Bundle b = new Bundle();
        // The play list type is stored as its ordinal, keyed by the enum's simple class name, so
        // it is read back as an int under that same key.
        b.putInt(EPlayListType.class.getSimpleName(), EPlayListType.FAVORITESONG.ordinal());
        b.putString("BUNDLE_KEY_TITLE", UiUtils.getString(R.string.my_favorite));
        b.putString("ALBUMID", youtubeId);
        b.putSerializable("KEY_PLAY_LIST", data);
        b.putInt("SOURCE_FROM", 8);
        fragMusic.setArguments(b);

        VideofavFragment fragVideo = VideofavFragment.newInstance();
        frags.put(0, fragMusic);
        frags.put(1, fragVideo);

        FavoriteAdapter adapter = new FavoriteAdapter(getSupportFragmentManager(), frags, arrays);
        viewPager.setAdapter(adapter);
        // setupWithViewPager clears the tabs added in initTabLayout and recreates them from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
