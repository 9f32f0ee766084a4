/*
 * Shows one playlist screen: it reads the playlist id, type, cover URL and source from the
 * launching Intent, fetches the playlist over the network, and fills a RecyclerView whose adapter
 * shares the `datas` list. When a load succeeds it also builds `playListcache`, a PlayList holding
 * the loaded songs, and hands it to the player screen from play-all, row taps and the top-right
 * button. Favoriting goes to the local AppRepository when the user is not logged in and to server
 * calls when logged in; `isFavorite` is flipped before the request and flipped back on any
 * failure. In onCreate the activity binds to the BackgroundPlayer service and registers itself as
 * a player listener only when the binder yields a complete player; it unbinds when the service
 * stops or the activity is destroyed. onNewIntent reruns the view, intent, toolbar and data setup
 * so the same instance can show another playlist.
 */
package play.young.radio.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerManager;

import com.aiming.mdt.sdk.ad.bannerad.BannerAd;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.PlaybackParameters;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.ECloudLogin;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.FavoriteChangeEvent;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.localplayer.PlayerCache;
import play.young.radio.newplayer.player.BackgroundPlayer;
import play.young.radio.newplayer.player.BasePlayer;
import play.young.radio.newplayer.player.PlayerServiceBinder;
import play.young.radio.newplayer.player.event.PlayerEventListener;
import play.young.radio.ui.adapter.AlbumNAdapter;
import play.young.radio.ui.popwindow.FavAndListsDialog;
import play.young.radio.ui.popwindow.PlayListsDialog;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.LogUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumActivity extends BaseActivity implements PlayerEventListener {

    /**
     * Backing list for mAdapter, which is built on this same instance, so loads clear and refill
     * it in place and then notify the adapter instead of replacing it.
     */
    private ArrayList<SongList> datas = new ArrayList<>();
    private String albumId;
    /**
     * A value of 1 loads through getPlayListToday and hides the favorite row; any other value
     * loads through getPlayList and shows the favorite controls.
     */
    public int mtype;
    /**
     * Cover URL from the Intent; when non-empty it is drawn at once, and the playlist-load
     * callback then leaves the cover alone.
     */
    public String mImage;
    private AlbumNAdapter mAdapter;
    /**
     * Created in loadAds and released in onDestroy.
     */
    private BannerAd bannerAd;

    @BindView(R.id.appbar)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.play_name)
    TextView mTvDesc;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.imageView_favorite)
    ImageView mIvSave;
    @BindView(R.id.backdrop)
    ImageView mIvDrop;
    @BindView(R.id.recommend_img)
    ImageView mIvCover;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_edit)
    TextView mTvEditAll;
    @BindView(R.id.edit_check)
    View mVEdit;
    @BindView(R.id.linear_favorite)
    View favParent;
    /**
     * Select-all checkbox, visible only in edit mode; its listener forwards the checked state to
     * the adapter's setCheckAlls.
     */
    @BindView(R.id.cb_edit_title)
    CheckBox mCbExit;
    @BindView(R.id.tv_songnum)
    TextView mTvSongs;
    /**
     * Add-to-playlist bar, shown only while edit mode is on.
     */
    @BindView(R.id.rl_add_to_playlist)
    View mVAddToplaylist;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;
    @BindView(R.id.imv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_playall)
    LinearLayout mPlayAll;
    @BindView(R.id.layout_error)
    View error;
    @BindView(R.id.layout_loading)
    View loading;


    /**
     * Guests start from a SharedPreferences flag, logged-in users from the server's fav_flag; a
     * tap flips it before the request is made.
     */
    private boolean isFavorite = false;

    public static final String KEY_ID = "key_id";
    public static final String KEY_type = "KEY_type";
    public static final String COVER_IMG = "COVER_IMG";
    /**
     * Intent extra keys; the same keys are read in getIntentData and getNewData.
     */
    public static final String SOURCE_FROM = "SOURCE_FROM";

    /**
     * Gains a song when its row checkbox is checked and loses it when unchecked; List.remove uses
     * SongList.equals to find the entry.
     */
    List<SongList> songLists = new ArrayList<>();

    @BindView(R.id.bkg_ctn)
    RelativeLayout mRlCtn;
    /**
     * Last app bar state seen by the offset listener; it changes only when the state actually
     * differs.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Kept so initToolBar can remove the previous listener before adding a new one, since
     * onNewIntent calls initToolBar again and listeners would otherwise pile up on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    boolean editAll = false;
    CallbackManager callbackManager;
    public int mSourceFrom;
    /**
     * Built after a successful load; the play actions set playingIndex on it, and when nothing has
     * loaded yet they create an empty PlayList so navigation still receives a non-null object.
     */
    private PlayList playListcache;
    private ServiceConnection serviceConnection;
    /**
     * True only when bindService returned true; unbind checks it so unbindService is not called on
     * a connection that is not held.
     */
    private boolean serviceBound;
    /**
     * Set in onServiceConnected and cleared in unbind; the listener helpers need it to be
     * non-null.
     */
    protected BasePlayer player;
    /**
     * Read from App.mACache under "IS_LOGIN"; it decides whether favorites go to the local
     * repository or to the server.
     */
    boolean isLogin;
    /**
     * Last response body passed to onSuccess, kept even when it is null.
     */
    RecommendListData mRecomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // everything else in onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // From API 21 the layout extends under a transparent status bar so the collapsing header
        // can fill the top; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to
        // take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // Requests storage write permission up front; both callbacks are empty, so the result does
        // not change this screen, and the download action asks again when tapped.
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    }
                }).start();

        super.onCreate(savedInstanceState);

        // Passed to the download helper and to PlayListsDialog; onActivityResult forwards results
        // to it.
        callbackManager = CallbackManager.Factory.create();
        // The connection object must exist before bind() uses it.
        serviceConnection = getServiceConnection();
        bind();

        // Order matters: initView creates the adapter and shows the loading state, getIntentData
        // sets albumId, and getData sends no request while albumId is null.
        loadAds();
        initView();
        getIntentData();
        initToolBar();
        getData();
        initRight();
    }

    private void loadAds() {
        // When the banner reports ready it is detached from any earlier parent and placed alone in
        // adContainer; a View can have only one parent, so re-adding it without removeView would
        // throw IllegalStateException.
        bannerAd = new BannerAd(this, "4115");
        bannerAd.setListener(new BannerAdListener() {
            @Override
            public void onADReady() {
                if (bannerAd.getParent() != null)
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                adContainer.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.addView(bannerAd, layoutParams);
            }

            @Override
            public void onADFail(String s) {

            }

            @Override
            public void onADClick() {

            }
        });
        bannerAd.loadAd(this);
    }

    /**
     * The player is accepted only when the binder is a PlayerServiceBinder and the player, its
     * play queue, queue adapter and underlying player are all non-null; otherwise the activity
     * unbinds straight away. For example, if the service is running with a null play queue, unbind
     * runs and player ends up null, so no listener is registered.
     */
    private ServiceConnection getServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.d("Player service is disconnected");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.d("Player service is connected");
                if (service instanceof PlayerServiceBinder)
                    player = ((PlayerServiceBinder) service).getPlayerInstance();
                if (player == null || player.getPlayQueue() == null || player.getPlayQueueAdapter() == null ||
                        player.getPlayer() == null) unbind();
                else startPlayerListener();
            }
        };
    }

    public Intent getBindIntent() {
        return new Intent(this, BackgroundPlayer.class);
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not already running; when bindService returns
     * false the connection is still unregistered, and serviceBound records the outcome.
     */
    private void bind() {
        boolean success = bindService(getBindIntent(), serviceConnection, BIND_AUTO_CREATE);
        if (!success) unbindService(serviceConnection);
        serviceBound = success;
    }

    /**
     * Does nothing unless bound; stopPlayerListener runs before player is nulled because it needs
     * the reference to remove this activity as a listener.
     */
    private void unbind() {
        if (serviceBound) {
            if (serviceConnection != null) unbindService(serviceConnection);
            serviceBound = false;
            stopPlayerListener();
            player = null;
        }
    }

    /**
     * Only a BackgroundPlayer.BasePlayerImpl accepts the listener; other player types are left
     * untouched.
     */
    public void stopPlayerListener() {
        if (player != null && player instanceof BackgroundPlayer.BasePlayerImpl)
            ((BackgroundPlayer.BasePlayerImpl) player).removeActivityListener(this);
    }

    /**
     * Same type check as stopPlayerListener; called only after onServiceConnected has confirmed
     * the player is complete.
     */
    public void startPlayerListener() {
        if (player != null && player instanceof BackgroundPlayer.BasePlayerImpl)
            ((BackgroundPlayer.BasePlayerImpl) player).setActivityListener(this);
    }

    /**
     * Reuses this instance for a new playlist; getNewData reads from the passed Intent because
     * getIntent() still returns the original one unless setIntent is called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
        getNewData(intent);
        initToolBar();
        getData();
    }

    /**
     * Shows the loading state, makes the error layout retry the load, and builds a fresh adapter
     * over the shared datas list each time it is called.
     */
    protected void initView() {
        showLoadingView();

        error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                getData();
            }
        });

        initAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mListView.setHasFixedSize(false);
    }

    /**
     * Returns null for this screen's page name.
     */
    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.album_ac_layout;
    }

    /**
     * The select-all listener is set again on each call; setOnCheckedChangeListener replaces the
     * previous one rather than adding to it.
     */
    private void initToolBar() {
        setSupportActionBar(mToolbar);

        if (mCbExit != null)
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mAdapter != null)
                        mAdapter.setCheckAlls(isChecked);
                }
            });

        if (mOffsetListener != null)
            mAppbarLayout.removeOnOffsetChangedListener(mOffsetListener);
        // A verticalOffset of 0 means expanded, an absolute offset of at least getTotalScrollRange
        // means collapsed, and anything in between is INTERNEDIATE. The fade is the absolute
        // offset divided by the total range: with a range of 300 and an offset of -150, alphas is
        // 0.5 and the header drops to alpha 0.5; fully collapsed gives alpha 0.
        mOffsetListener =
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                        if (verticalOffset == 0) {
                            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                                state = CollapsingToolbarLayoutState.EXPANDED;
                            }
                        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                                state = CollapsingToolbarLayoutState.COLLAPSED;
                            }
                        } else {
                            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                                }
                                state = CollapsingToolbarLayoutState.INTERNEDIATE;
                            }
                        }

                        int cth = mToolbar.getHeight();
                        float offset = Math.abs(verticalOffset);
                        float total = appBarLayout.getTotalScrollRange();
                        // header content fades out as the app bar collapses
                        float alphas = offset / total;
                        mRlCtn.setAlpha(1 - alphas);
                };
        mAppbarLayout.addOnOffsetChangedListener(mOffsetListener);
    }

    /**
     * This callback and the two after it are empty; among the player callbacks, only
     * onServiceStopped acts.
     */
    @Override public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {

    }

    @Override public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {

    }

    @Override public void onMetadataUpdate(StreamInfo info) {

    }

    /**
     * When the service stops, the binding and the player reference are dropped so no stale player
     * is kept.
     */
    @Override
    public void onServiceStopped() {
        unbind();
    }

    /**
     * States tracked by the app bar offset listener.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Reads the launch extras and records a view event with the source and id; isLogin must be
     * read before initFav, which branches on it.
     */
    private void getIntentData() {
        albumId = getIntent().getStringExtra(KEY_ID);
        mtype = getIntent().getIntExtra(KEY_type, 0);
        mImage = getIntent().getStringExtra(COVER_IMG);
        // Falls back to 0x4 when the caller passes no source.
        mSourceFrom = getIntent().getIntExtra(SOURCE_FROM, 0x4);
        PointEvent.youngtunes_playlist_sh("" + mSourceFrom, albumId);

        isLogin = App.mACache.get("IS_LOGIN", false);
        initFav();
    }

    /**
     * Same steps as getIntentData, but reads from the Intent handed to onNewIntent.
     */
    private void getNewData(Intent inten) {
        albumId = inten.getStringExtra(KEY_ID);
        mtype = inten.getIntExtra(KEY_type, 0);
        mImage = inten.getStringExtra(COVER_IMG);
        mSourceFrom = inten.getIntExtra(SOURCE_FROM, 0x4);
        PointEvent.youngtunes_playlist_sh("" + mSourceFrom, albumId);

        isLogin = App.mACache.get("IS_LOGIN", false);
        initFav();
    }

    /**
     * For type 1 the favorite row is hidden. Otherwise, for guests the saved state is read under
     * "FAVORITE_ALBUM" plus the id, so album "abc" uses key "FAVORITE_ALBUMabc"; logged-in users
     * keep their state until onSuccess reads fav_flag. A non-empty cover URL is drawn sharp on the
     * cover view and blurred on the backdrop.
     */
    private void initFav() {
        if (mtype != 1) {
            favParent.setVisibility(View.VISIBLE);
            if (!isLogin) {
                isFavorite = (boolean) SPUtil.getData(this, "FAVORITE_ALBUM" + albumId, false);
                mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable.ic_fav_alb);
                mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);
            }
            if (!TextUtils.isEmpty(mImage)) {
                GlideUtil.setImage(this, mIvCover, mImage);
                GlideUtil.setImageBlur(this, mIvDrop, mImage);
            }
        } else {
            if (favParent != null) {
                favParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both endpoints use identical callbacks; each calls the ICallback super method first. A
     * response always switches to the data view, even with a null body, which onSuccess tolerates;
     * a failure shows the error view and sets the song count to 0.
     */
    private void getData() {
        if (albumId != null)
            if (mtype == 1) {
                DataSource.getPlayListToday(albumId, new ICallback<RecommendListData>() {
                    @Override public void onResponse(Call<RecommendListData> call, Response<RecommendListData> response) {
                        super.onResponse(call, response);
                        showDataView();
                        onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<RecommendListData> call, Throwable t) {
                        super.onFailure(call, t);
                        showErrorView();
                        onFailed(t.getMessage());
                    }
                });

            } else {
                DataSource.getPlayList(albumId, new ICallback<RecommendListData>() {
                    @Override public void onResponse(Call<RecommendListData> call, Response<RecommendListData> response) {
                        super.onResponse(call, response);
                        showDataView();
                        onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<RecommendListData> call, Throwable t) {
                        super.onFailure(call, t);
                        showErrorView();
                        onFailed(t.getMessage());
                    }
                });
            }
    }

    /**
     * For logged-in users the favorite state, description and cover come from the response. If
     * loading the image with the activity context throws, it is retried once with the base
     * context, and a second failure is ignored.
     */
    private void onSuccess(RecommendListData data) {
        mRecomList = data;
        if (isLogin && data != null && data.getData() != null) {
            isFavorite = data.getData().getFav_flag() == 1;
            mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable.ic_fav_alb);
            mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);
            mTvDesc.setText(data.getData().getPlaylist_desc());
            try {
                GlideUtil.setImage(this, mIvCover, data.getData().getPlaylist_cover());
                GlideUtil.setImageBlur(this, mIvDrop, data.getData().getPlaylist_cover());
            }  catch (Exception e) {
                e.printStackTrace();
                try {
                    GlideUtil.setImage(getBaseContext(), mIvCover, data.getData().getPlaylist_cover());
                    GlideUtil.setImageBlur(getBaseContext(), mIvDrop, data.getData().getPlaylist_cover());
                } catch (Exception e1) {
                }
            }
        }

        // Nothing below runs unless the response carries a song list; with no list the title,
        // songs and count stay as they were.
        if (data != null && data.getData() != null && data.getData().getSongs_info() != null) {
            if (data.getData().getPlaylist_name() != null)
                mTvTitle.setText("" + data.getData().getPlaylist_name());

            // The local playlists are read on the io scheduler and delivered on the main thread,
            // so the view updates in onNext are made on the UI thread.
            addSubscription(AppRepository.getInstance().playLists()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<PlayList>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(List<PlayList> playLists) {
                            // Takes the first local playlist named "_KEY_FAVORITE", if there is
                            // one.
                            PlayList favoriteList = null;
                            if (playLists != null && playLists.size() > 0) {
                                for (PlayList pl : playLists) {
                                    if (pl.name.equals("_KEY_FAVORITE")) {
                                        favoriteList = pl;
                                        break;
                                    }
                                }
                            }

                            // mark songs that are already in the local favorite list
                            if (favoriteList != null && favoriteList.songs.size() > 0) {
                                // Compares every favorite song with every loaded song by
                                // youtube_id, so 20 favorites and 50 songs make 1000 comparisons.
                                // A match sets favorite on the loaded SongList object, which is
                                // the same object datas holds because datas is filled from this
                                // list.
                                for (int i = 0; i < favoriteList.songs.size(); i++) {
                                    for (int j = 0; j < data.getData().getSongs_info().size(); j++) {
                                        if (favoriteList.songs.get(i).youtube_id.equals(data.getData().getSongs_info().get(j).youtube_id)) {
                                            data.getData().getSongs_info().get(j).favorite = true;
                                        }
                                    }
                                }
                            }

                            // Builds the list that the play actions hand to the player screen,
                            // with the loaded songs added from index 0.
                            playListcache = new PlayList();
                            playListcache.name = data.getData().getPlaylist_name();
                            playListcache.albumId = albumId;
                            playListcache.cover = data.getData().getPlaylist_cover();
                            playListcache.addSong(data.getData().getSongs_info(), 0);
                            playListcache.prepare();

                            mTvDesc.setText(data.getData().getPlaylist_desc());
                            // For guests isFavorite still holds the saved flag, so this redraws
                            // the state read in initFav.
                            mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable
                                    .ic_fav_alb);
                            mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);

                            // The cover is only replaced when the Intent supplied none.
                            if (TextUtils.isEmpty(mImage)) {
                                try {
                                    GlideUtil.setImage(AlbumActivity.this, mIvCover, data.getData().getPlaylist_cover());
                                    GlideUtil.setImageBlur(AlbumActivity.this, mIvDrop, data.getData().getPlaylist_cover());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        GlideUtil.setImage(getBaseContext(), mIvCover, data.getData().getPlaylist_cover());
                                        GlideUtil.setImageBlur(getBaseContext(), mIvDrop, data.getData().getPlaylist_cover());
                                    } catch (Exception e1) {
                                    }
                                }
                            }
                        }
                    }));

            // Refills datas in place and notifies the adapter; for 12 songs the count text is
            // num_songs formatted with "12".
            if (data != null && data.getData() != null && data.getData().getSongs_info() != null) {
                datas.clear();
                datas.addAll(data.getData().getSongs_info());
                mAdapter.notifyDataSetChanged();
                mTvSongs.setText(getString(R.string.num_songs, "" + datas.size()));
            } else {
                onFailed("Empty");
            }
        }
    }

    /**
     * The message is ignored; the count is shown as 0 songs.
     */
    private void onFailed(String failed) {
        if (mTvSongs != null)
            mTvSongs.setText(getString(R.string.num_songs, "0"));
    }

    /**
     * Row actions: the more icon opens the per-song options dialog, the row checkbox adds or
     * removes the song from songLists, and the download icon asks for storage permission on every
     * tap, starting the download only if it is granted and the song has a non-empty youtube_id.
     */
    private void initAdapter() {
        mAdapter = new AlbumNAdapter(this, datas);
        mAdapter.setListener(new AlbumNAdapter.IOnItemOrChildClickListener() {
            @Override
            public void addOnClickListener(View v, SongList data, int position) {
                switch (v.getId()) {
                    case R.id.iv_more_icon:
                        PointEvent.youngtunes_playlist_cl("" + mSourceFrom, "5", data.getYoutube_id(), "", "" + position);
                        PointEvent.youngtunes_addto_sh(1);
                        showOperatDialog(data);
                        break;
                    case R.id.cb_edit:
                        CheckBox checkBox = (CheckBox) v;
                        if (checkBox.isChecked())
                            songLists.add(data);
                        else
                            songLists.remove(data);
                        break;
                    case R.id.iv_down:
                        AndPermission.with(AlbumActivity.this)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .callback(new PermissionListener() {
                                    @Override
                                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                        if (grantPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            if (data != null && !TextUtils.isEmpty(data.getYoutube_id())) {
                                                PointEvent.youngtunes_playlist_cl("" + mSourceFrom, "8", "" + data
                                                        .getYoutube_id(), "", "" + position);
                                                UIHelper.goDownLoadVideos(AlbumActivity.this, "" + data
                                                        .getYoutube_id(), "" + data.getSong_name(), callbackManager);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                                    }
                                }).start();
                        break;
                }
            }

            // Sets playingIndex to the tapped row, so tapping the third row passes index 2; before
            // any load finishes the player gets an empty PlayList with that index.
            @Override
            public void onItemClickListener(View v, SongList bean, int position) {
                if (bean != null) {
                    PointEvent.youngtunes_playlist_cl("" + mSourceFrom, "4", bean.getYoutube_id(), albumId, "" + position);
                    if (playListcache != null) {
                        playListcache.playingIndex = position;
                    } else {
                        playListcache = new PlayList();
                        playListcache.playingIndex = position;
                    }

                    UIHelper.gotoDetail(AlbumActivity.this, playListcache, mSourceFrom);
                }
            }
        });
    }

    /**
     * Entering edit mode shows the add bar and select-all box and hides the ad and the top-right
     * icon; leaving it does the reverse. Leaving also unchecks select-all, and if it was checked,
     * its listener calls setCheckAlls(false) on the adapter.
     */
    private void changUI(boolean editAll) {
        if (editAll){
            PointEvent.youngtunes_playlist_cl("" + mSourceFrom, "3", "", albumId, "");
        }else{
            PointEvent.youngtunes_playlist_cl("" + mSourceFrom, "7", "", albumId, "");
        }

        mTvEditAll.setText(editAll ? R.string.cancel : R.string.edit);
        mVAddToplaylist.setVisibility(editAll ? View.VISIBLE : View.GONE);
        if (editAll)
            adContainer.setVisibility(View.GONE);
        else
            adContainer.setVisibility(View.VISIBLE);

        if (mCbExit != null) {
            if (!editAll) mCbExit.setChecked(false);
            mCbExit.setVisibility(editAll ? View.VISIBLE : View.GONE);
            mIvRight.setVisibility(!editAll ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The icon is animated when the background player service is running or a video player is
     * current; the cast needs icon_play_anim to be an AnimationDrawable, and start() is needed to
     * run the frames.
     */
    private void initRight() {
        mIvRight.setVisibility(View.VISIBLE);
        if(ServiceUtils.isServiceRunning(this, BackgroundPlayer.class.getName()) ||
                JZVideoPlayerManager.getCurrentJzvd()!=null){
            mIvRight.setImageResource(R.drawable.icon_play_anim);
            AnimationDrawable ad= (AnimationDrawable) mIvRight.getDrawable();
            ad.start();
        }else{
            mIvRight.setImageResource(R.drawable.icon_playing_top);
        }

    }

    /**
     * RECENT_PLAYER picks the target: 0 opens the playlist from index 0; 1 resumes through
     * gotoDetail with a null list when the background service runs, otherwise acts like 0; 2 opens
     * LocalPlayerActivity only when the local play service runs, a saved song path exists and the
     * cached local list is non-empty, otherwise acts like 0. Any other stored value matches no
     * case and nothing opens.
     */
    @OnClick(R.id.imv_right)
    public void onViewClicked() {
        int mComeFromTab = getIntent().getIntExtra("MAIN_COME_FROM", 1);
        PointEvent.youngtunes_home_cl(mComeFromTab,2,"","",0);
        if (playListcache != null) {
            playListcache.playingIndex = 0;
        } else {
            playListcache = new PlayList();
            playListcache.playingIndex = 0;
        }

        int player = (int)SPUtil.getData(this,"RECENT_PLAYER",0);
        switch (player){
            case 0:
                UIHelper.gotoDetail(AlbumActivity.this, playListcache, 0,mComeFromTab,true);
                break;
            case 1:
                if(ServiceUtils.isServiceRunning(this,BackgroundPlayer.class.getName())){
                    UIHelper.gotoDetail(AlbumActivity.this,null,4);
                }else{
                    UIHelper.gotoDetail(AlbumActivity.this, playListcache, 0,mComeFromTab,true);
                }
                break;
            case 2://local
                String songPath = (String)SPUtil.getData(this,"LOCAL_PLAY_POSITION","");
                if(ServiceUtils.isServiceRunning(this,"play.young.radio.localplayer.PlayService") && !TextUtils.isEmpty(songPath) &&
                        PlayerCache.get().getLocalMusicList() != null && PlayerCache.get().getLocalMusicList().size()>0){
                    Intent intent = new Intent(this,LocalPlayerActivity.class);
                    startActivity(intent);
                }else{
                    UIHelper.gotoDetail(AlbumActivity.this, playListcache, 0,mComeFromTab,true);
                }
                break;
        }
    }

    /**
     * Only FavoriteChangeEvent is handled: the flag is copied to the first adapter song with the
     * same youtube_id, and other events pass through unchanged.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof FavoriteChangeEvent) {
                            SongList pl = ((FavoriteChangeEvent) event).song;
                            for (SongList song : mAdapter.getData()) {
                                if (song.youtube_id.equals(pl.youtube_id)) {
                                    song.favorite = pl.favorite;
                                    break;
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Dispatches the bound header and toolbar clicks.
     */
    @OnClick({R.id.iv_back, R.id.linear_favorite, R.id.ll_playall,R.id.edit_check, R.id.rl_add_to_playlist})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_favorite:
                // The flag is flipped before any request. The failure paths flip it
                // back, and the icon itself changes only after success.
                isFavorite = !isFavorite;
                // The analytics code differs for favoriting and unfavoriting.
                if(isFavorite){
                    PointEvent.youngtunes_playlist_cl(""+mSourceFrom,"2","",albumId,"");
                }else{
                    PointEvent.youngtunes_playlist_cl(""+mSourceFrom,"6","",albumId,"");
                }
                onFavoriteChanged();
                // saveRegId runs right after the request is sent, whatever its outcome.
                saveRegId();
                break;
            case R.id.ll_playall:
                // Play-all always starts at index 0 of the cached list.
                PointEvent.youngtunes_playlist_cl("" + mSourceFrom, "1", "", albumId, "");
                if (playListcache != null)
                    playListcache.playingIndex = 0;
                else {
                    playListcache = new PlayList();
                    playListcache.playingIndex = 0;
                }
                UIHelper.gotoDetail(AlbumActivity.this, playListcache, 0, mSourceFrom, true);
                break;
            case R.id.edit_check:
                // editAll is toggled here and in the add-to-playlist success callback; changUI
                // keeps the header in step with it.
                editAll = !editAll;
                if (mAdapter != null) {
                    mAdapter.setEditAll(editAll);
                }
                changUI(editAll);
                break;
            case R.id.rl_add_to_playlist:
                // The checked songs are copied into a new PlayList from index 0; with none
                // checked, only a toast is shown.
                PlayList playList = new PlayList();
                if (mAdapter != null && mAdapter.getCheckedResources() != null && mAdapter.getCheckedResources().size() > 0) {
                    playList.addSong(mAdapter.getCheckedResources(), 0);
                    showAddtoPlayList2(null, playList);
                } else {
                    ToastUtil.showToast(this, getString(R.string.not_choose_any_songs));
                }
                break;
            case R.id.layout_error:
                showLoadingView();
                getData();
                break;
        }
    }

    /**
     * Counts the local playlists and shows the login tip when the count is positive and even: 2, 4
     * or 6 prompt, while 0 or 3 do not.
     */
    private void getPlayList() {
        Subscription subscription = AppRepository.getInstance().playLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PlayList>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<PlayList> pLists) {
                        int count = pLists == null ? 0 : pLists.size();
                        if (count > 0 && count % 2 == 0) {
                            ShareUtils.isShowOrNot(AlbumActivity.this, String.format(getString(R.string
                                    .fav_playlists), count), R.string.tip_to_login, ECloudLogin.FAV_PLAYLISTS);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Sends only when a push registration id is stored; the request carries the current title text
     * and albumId along with fixed values 1, "0" and "0", and the result is only logged.
     */
    private void saveRegId() {
        String regid = SharedPreferencesUtil.getString(AlbumActivity.this, "JPUSH_REGID", "");
        if (!TextUtils.isEmpty(regid)) {
            String name = "" + mTvTitle.getText().toString().trim();
            LogUtil.d("saveRegId", "=onSuccess=params=[regid:" + regid + "; name=" + name + "; albumId=" + albumId + "; songid=; youtubeId=]");
            addSubscription(RequestSources.saveRagidAndPlaylist(1, regid, name, "" + albumId, "0", "0"),
                    new ApiCallback2<CommonBeans>() {
                        @Override
                        public void onSuccess(CommonBeans model) {
                            LogUtil.d("saveRegId", "=onSuccess=" + model.getStatus() + "=" + model.getMsg());
                        }

                        @Override
                        public void onFailure(String msg) {
                            LogUtil.d("saveRegId", "=onFailure=" + msg);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Guests create or delete playListcache in the local repository. Completion saves the flag
     * under "FAVORITE_ALBUM" plus the id, redraws the icon and text, and shows a toast; an error
     * flips isFavorite back. On create, onNext posts a PlayListUpdatedEvent and runs getPlayList
     * before onCompleted. Logged-in users go to the server calls instead.
     */
    private void onFavoriteChanged() {
        if (!isLogin) {
            if (isFavorite)
                AppRepository.getInstance().create(playListcache)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PlayList>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted() {
                                SPUtil.saveData(AlbumActivity.this, "FAVORITE_ALBUM" + albumId, isFavorite);
                                mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable
                                        .ic_fav_alb);
                                mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);

                                ToastUtil.showToast(AlbumActivity.this, getString(R.string.fav_success));
                                ShareUtils.redPointNetOrLocal("" + albumId, "" + mTvTitle.getText().toString(), false, true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d(e.getLocalizedMessage());
                                isFavorite = !isFavorite;
                                ToastUtil.showToast(AlbumActivity.this, e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(PlayList pList) {
                                RxBus.getInstance().post(new PlayListUpdatedEvent(pList));
                                getPlayList();
                            }
                        });
            else
                AppRepository.getInstance().delete(playListcache)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PlayList>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onCompleted() {
                                SPUtil.saveData(AlbumActivity.this, "FAVORITE_ALBUM" + albumId, isFavorite);
                                mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable
                                        .ic_fav_alb);
                                mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);

                                ToastUtil.showToast(AlbumActivity.this, getString(R.string.remove_success));
                                ShareUtils.redPointNetOrLocal("" + albumId, "" + mTvTitle.getText().toString(), false, false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                isFavorite = !isFavorite;
                                ToastUtil.showToast(AlbumActivity.this, e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(PlayList pList) {
                                RxBus.getInstance().post(new PlayListUpdatedEvent(pList));
                            }
                        });
        } else {
            if (isFavorite)
                userAddCollections(albumId);
            else
                userDelCollections(albumId);
        }
    }

    /**
     * Counts as a success only when a body is present and its status is 200; then the icon is
     * updated and the string "FAV_OR_UNFAV_PLAYLIST" is posted on RxBus. A non-200 status, a
     * missing body or a network failure flips isFavorite back and shows the failure toast.
     */
    public void userAddCollections(String pl_id) {
        DataSource.userAddCollections(pl_id, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(AlbumActivity.this, getString(R.string.fav_success));
                        mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable.ic_fav_alb);
                        mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);

                        ShareUtils.redPointNetOrLocal(pl_id, pl_id, true, isFavorite);
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtil.showToast(AlbumActivity.this, getString(R.string.fav_failed));
                        isFavorite = !isFavorite;
                    }
                } else {
                    isFavorite = !isFavorite;
                    ToastUtil.showToast(AlbumActivity.this, getString(R.string.fav_failed));
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.showToast(AlbumActivity.this, getString(R.string.fav_failed));
            }
        });
    }

    /**
     * Mirrors userAddCollections with removal messages, but without the redPointNetOrLocal call.
     */
    public void userDelCollections(String pl_id) {
        DataSource.userDelCollections(pl_id, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(AlbumActivity.this, getString(R.string.remove_success));
                        mIvSave.setImageResource(isFavorite ? R.drawable.ic_fav_success : R.drawable.ic_fav_alb);
                        mTvSave.setText(isFavorite ? R.string.save_fav_ed : R.string.save_fav);

                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        isFavorite = !isFavorite;
                        ToastUtil.showToast(AlbumActivity.this, getString(R.string.remove_failed));
                    }
                } else {
                    isFavorite = !isFavorite;
                    ToastUtil.showToast(AlbumActivity.this, getString(R.string.remove_failed));
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.showToast(AlbumActivity.this, getString(R.string.remove_failed));
            }
        });
    }

    /**
     * Forwards results to callbackManager so flows started from the download helper or the dialogs
     * receive them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new dialog is built on each call, so the isShowing check passes and it is shown.
     */
    private void showOperatDialog(SongList o) {
        PlayListsDialog dialog = new PlayListsDialog(this, callbackManager, o);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The callback toggles editAll whatever the success flag is; the add bar is only visible in
     * edit mode, so editAll goes from true to false and the screen leaves edit mode.
     */
    private void showAddtoPlayList2(SongList song, PlayList playList) {
        FavAndListsDialog dialog = new FavAndListsDialog(this, song, playList,1);
        dialog.setListener(new FavAndListsDialog.IFavOptionListener() {
            @Override
            public void onFavToPlayListSuccess(boolean success) {
                editAll = !editAll;
                if (mAdapter != null) {
                    mAdapter.setEditAll(editAll);
                }
                changUI(editAll);
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            PointEvent.youngtunes_addto_sh(3);
            dialog.show();
        }
    }

    /**
     * The three view-state methods make loading, list and error mutually exclusive; each view is
     * null-checked before use.
     */
    protected void showDataView() {
        if (loading != null)
            loading.setVisibility(View.GONE);
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showLoadingView() {
        if (loading != null)
            loading.setVisibility(View.VISIBLE);
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.GONE);
        }
    }

    protected void showErrorView() {
        if (loading != null)
            loading.setVisibility(View.GONE);
        if (mListView != null) {
            mListView.setVisibility(View.GONE);
        }
        if (error != null) {
            error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The banner is released and the player service unbound before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        if(bannerAd!=null)
        {
            bannerAd.destroy(this);
        }
        unbind();
        super.onDestroy();
    }

}
