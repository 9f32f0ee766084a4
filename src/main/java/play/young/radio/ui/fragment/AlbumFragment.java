/*
 * Shows one remote playlist as a list. Fragment arguments supply the id, type and source, and
 * getData fetches the playlist through DataSource. onSuccess then fills the header, marks songs
 * already in the local favorites playlist, builds playListcache and hands the data to
 * AlbumAdapter. Header buttons toggle favorite, edit mode and select-all or start play-all, and a
 * row click opens the player on playListcache at that row. Logged-out favorites go to preferences
 * and AppRepository, logged-in ones to the server, and non-VIP users get a Facebook banner with an
 * AdMob fallback on error.
 */
package play.young.radio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.CallbackManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.FavoriteChangeEvent;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.ui.adapter.AlbumAdapter;
import play.young.radio.ui.popwindow.FavAndListsDialog;
import play.young.radio.ui.popwindow.PlayListsDialog;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumFragment extends ListFragment<RecommendListData>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener
        , View.OnClickListener {

    /**
     * Argument keys read in onCreate; callers put the playlist id, the display type and the source
     * code under these names.
     */
    public static final String KEY_type = "KEY_type";
    public static final String KEY_ID = "key_id";
    public static final String SOURCE_FROM = "SOURCE_FROM";
    private AlbumAdapter adapter;
    /**
     * playlist_id
     */
    private String albumId;
    /**
     * Favorite state of the whole playlist; onClick flips it before anything is saved, and the
     * server callbacks flip it back when the request fails.
     */
    private boolean isFavorite = false;
    /**
     * Inflated in onViewCreated but attached to the adapter only after onSuccess has finished
     * reading local playlists.
     */
    private View header;
    private TextView tv_edit;
    /**
     * Edit mode state for the header edit button; checkAll is toggled per click, independently of
     * the header checkbox's own shown state.
     */
    boolean editAll = false;
    boolean checkAll = false;
    @BindView(R.id.rl_add_to_playlist)
    RelativeLayout rl_add_to_playlist;
    private View ll_check_all;
    private CheckBox cb_check_all;
    /**
     * Playable copy of the loaded songs, null until the local playlist query in onSuccess emits;
     * play-all, row clicks and logged-out favorite writes all read it.
     */
    private PlayList playListcache;
    /**
     * Read once in onViewCreated and decides whether favorites are stored locally or on the
     * server.
     */
    boolean isLogin;
    /**
     * Lives in the host activity's toolbar, not in this fragment's layout; its checked state
     * drives select-all in the adapter.
     */
    CheckBox mCbExit;
    /**
     * Type 3 selects the banner header layout and is also passed on to the adapter.
     */
    public int mtype;
    /**
     * Sent with every tracking event and to the player; defaults to 4 when the argument is absent.
     */
    public int mSourceFrom;

    /**
     * Created in onViewCreated and shared with PlayListsDialog so results routed through
     * onActivityResult reach it.
     */
    CallbackManager callbackManager;
    AdView fAdView;
    /**
     * Cleared only when the Facebook banner reports an error; changUI reads it to decide whether
     * the ad container reappears after edit mode.
     */
    boolean isFacebookAds = true;
    @BindView(R.id.banner_container)
    LinearLayout adContainer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // albumId stays null when the argument is absent, and getData then issues no request.
        albumId = getArguments().getString(KEY_ID, null);
        mtype = getArguments().getInt(KEY_type);
        mSourceFrom = getArguments().getInt(SOURCE_FROM, 4);
        PointEvent.youngtunes_playlist_sh(mSourceFrom + "", albumId);

        // Looked up in the activity rather than this fragment's view, so it is null when the host
        // layout lacks that id.
        mCbExit = (CheckBox) getActivity().findViewById(R.id.cb_edit_title);
        if (mCbExit != null) {
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // adapter is assigned later in getAdapter, so a toggle arriving before that is
                    // ignored.
                    if (adapter != null) {
                        adapter.setCheckAlls(isChecked);
                    }
                }
            });

        }
    }

    /**
     * Fallback after a Facebook error: hides the banner container and builds an AdMob request
     * inside a try, so a builder exception is only printed.
     */
    private void loadAdmob() {
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    /**
     * Shows the container and loads a 50dp Facebook banner into it; the listener keeps
     * isFacebookAds in step with the outcome.
     */
    private void loadFacebookAds() {
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
        fAdView = new AdView(getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        fAdView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // On error the flag is cleared and the container hidden before switching to the
                // AdMob fallback.
                isFacebookAds = false;
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                loadAdmob();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                isFacebookAds = true;
            }
        });
        if (adContainer != null) {
            // The view is attached before loadAd so a successful load renders in place.
            adContainer.addView(fAdView);
        }
        fAdView.loadAd();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        callbackManager = CallbackManager.Factory.create();

        // isAdded keeps ads from loading while the fragment is detached, and VIP users get no
        // banner at all.
        if (isAdded() && !ShareUtils.isVIP()) {
            loadFacebookAds();
        }

        isLogin = App.mACache.get("IS_LOGIN", false);
        // Type 3 uses the banner variant of the header layout; every other type uses the plain
        // header.
        if (mtype == 3) {
            header = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_header_banner, null);
        } else {
            header = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_header, null);
        }
        // Every header control routes to onClick, which dispatches on the view id.
        header.findViewById(R.id.linear_favorite).setOnClickListener(this);
        header.findViewById(R.id.edit_check).setOnClickListener(this);
        header.findViewById(R.id.play_all).setOnClickListener(this);
        ll_check_all = header.findViewById(R.id.ll_check_all);
        cb_check_all = (CheckBox) header.findViewById(R.id.cb_check_all);
        cb_check_all.setOnClickListener(this);
        // This bar comes from the fragment layout through the view binding, not from the header.
        rl_add_to_playlist.setOnClickListener(this);
        tv_edit = (TextView) header.findViewById(R.id.tv_edit);

        // Logged-out users keep the flag in preferences under FAVORITE_ALBUM plus the id, e.g.
        // FAVORITE_ALBUM42 for id 42; logged-in users get it from fav_flag in onSuccess.
        if (!isLogin) {
            isFavorite = (boolean) SPUtil.getData(getActivity(), "FAVORITE_ALBUM" + albumId, false);
            ((ImageView) header.findViewById(R.id.imageView_favorite))
                    .setImageResource(isFavorite ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);
        }
    }

    /**
     * Requests the playlist for albumId and passes the response body or the error message to the
     * list listener; with a null albumId the listener is never called.
     */
    @Override
    protected void getData(final OnListDataLoadListener listener) {
        if (albumId != null) {
            DataSource.getPlayList(albumId, new ICallback<RecommendListData>() {
                @Override
                public void onResponse(Call<RecommendListData> call, Response<RecommendListData> response) {
                    super.onResponse(call, response);
                    listener.Success(response.body());
                }

                @Override
                public void onFailure(Call<RecommendListData> call, Throwable t) {
                    super.onFailure(call, t);
                    listener.Failed(t.getMessage());
                }
            });

        }
    }

    /**
     * Listens on the app-wide bus on the main thread; for each FavoriteChangeEvent it copies the
     * favorite flag onto the first adapter item with the same youtube_id. Every adapter item is
     * cast to SongList, and other event types pass through untouched.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof FavoriteChangeEvent) {
                            SongList song = ((FavoriteChangeEvent) o).song;
                            for (Object item : adapter.getData()) {
                                SongList song2 = (SongList) item;
                                if (song2.youtube_id.equals(song.youtube_id)) {
                                    song2.favorite = song.favorite;
                                    break;
                                }
                            }
                        }
                    }
                })
                .subscribe(RxBus.<Object>defaultSubscriber());
    }

    /**
     * Last response passed to onSuccess, including a null one.
     */
    RecommendListData mRecomList;

    @Override
    protected void onSuccess(final RecommendListData data) {
        mRecomList = data;

        // For logged-in users fav_flag 1 means favorited and any other value means not.
        if (isLogin && data != null && data.getData() != null) {
            isFavorite = data.getData().getFav_flag() == 1;
            ((ImageView) header.findViewById(R.id.imageView_favorite))
                    .setImageResource(isFavorite ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);
        }

        // Everything below needs a song list; without one the header is never attached and
        // playListcache stays null.
        if (data != null && data.getData() != null && data.getData().getSongs_info() != null) {

            try {
                // The title view belongs to the host activity; the try keeps a missing view from
                // stopping the load.
                TextView mTv = (TextView) getActivity().findViewById(R.id.toolbar_title);
                if (data.getData().getPlaylist_name() != null) {
                    mTv.setText(data.getData().getPlaylist_name() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Local playlists are read on an IO thread and handled on the main thread; an error
            // skips the marking, cache and header steps entirely.
            AppRepository.getInstance().playLists()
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
                            PlayList favPl = null;
                            // Finds the local favorites playlist by its reserved name
                            // _KEY_FAVORITE, taking the first match.
                            if (playLists != null && playLists.size() > 0) {
                                for (PlayList pl : playLists) {
                                    if (pl.name.equals("_KEY_FAVORITE")) {
                                        favPl = pl;
                                        break;
                                    }
                                }
                            }
                            // 根据本地收藏列表，标记已收藏的歌曲
                            if (favPl != null && favPl.songs.size() > 0) {
                                // Compares every favorite against every song by youtube_id, so the
                                // cost is favorites times songs: 20 favorites and 50 songs give
                                // 1000 comparisons.
                                for (int i = 0; i < favPl.songs.size(); i++) {
                                    for (int j = 0; j < data.getData().getSongs_info().size(); j++) {
                                        if (favPl.songs.get(i).youtube_id.equals(((SongList) data.getData().getSongs_info().get(j)).youtube_id)) {
                                            ((SongList) data.getData().getSongs_info().get(j)).favorite = true;
                                        }
                                    }
                                }
                            }

                            // Rebuilt on each load from the response's name, cover and songs, with
                            // prepare called before any play action reads it.
                            playListcache = new PlayList();
                            playListcache.name = data.getData().getPlaylist_name();
                            playListcache.albumId = albumId;
                            playListcache.cover = data.getData().getPlaylist_cover();
                            playListcache.addSong(data.getData().getSongs_info(), 0);
                            playListcache.prepare();
                            // Header and data are attached together after the marking, so rows
                            // first render with their favorite flags already set.
                            adapter.addHeaderView(header);
                            adapter.setAlbum(getContext(), data, mtype);
                        }
                    });
        }
    }

    @Override
    protected void onFailed(String msg) {
    }

    /**
     * Creates the adapter with an empty list and registers this fragment for row and child clicks;
     * the field is set here so the other callbacks can reach it.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new AlbumAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_favorite) {
            // The flag flips first and a tracking code for add or remove is logged before
            // onFavoriteChanged persists the new value.
            isFavorite = !isFavorite;
            if (isFavorite) {
                PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "2", "", albumId, "");
            } else {
                PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "6", "", albumId, "");
            }
            onFavoriteChanged();
        } else if (v.getId() == R.id.edit_check) {
            // Toggles edit mode in the adapter, then changUI syncs the label, bottom bar, ad and
            // toolbar checkbox.
            editAll = !editAll;
            adapter.setEditAll(editAll);
            changUI(editAll);
        } else if (v.getId() == R.id.rl_add_to_playlist) {
            // Wraps the checked songs in a temporary playlist for the add dialog; with nothing
            // checked only a toast appears.
            PlayList playList = new PlayList();
            if (adapter != null && adapter.getCheckedResources() != null && adapter.getCheckedResources().size() > 0) {
                playList.addSong(adapter.getCheckedResources(), 0);
                showAddtoPlayList2(null, playList);
            } else {
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.not_choose_any_songs));
            }

        } else if (v.getId() == R.id.play_all) {
            PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "1", "", albumId, "");
            // Play-all starts from index 0 of playListcache, so onSuccess must have built the
            // cache first.
            playListcache.playingIndex = 0;
            UIHelper.gotoDetail(getContext(), playListcache, 0, mSourceFrom, true);
        } else if (v.getId() == R.id.cb_check_all) {
            checkAll = !checkAll;
            adapter.setCheckAlls(checkAll);
        }
    }


    /**
     * Syncs the screen to edit mode: logs a tracking code per state, swaps the label, shows the
     * add-to-playlist bar only while editing, hides the ad while editing and restores it
     * afterwards only if the Facebook banner loaded, and unchecks and hides the toolbar checkbox
     * on leaving edit mode.
     */
    private void changUI(boolean editAll) {
        if (editAll) {
            PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "3", "", albumId, "");
        } else {
            PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "7", "", albumId, "");
        }

        tv_edit.setText(editAll ? R.string.cancel : R.string.edit);
        rl_add_to_playlist.setVisibility(editAll ? View.VISIBLE : View.GONE);

        if (editAll) {
            adContainer.setVisibility(View.GONE);
        } else {
            if (isFacebookAds) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }

        if (mCbExit != null) {
            if (!editAll) {
                mCbExit.setChecked(false);
            }
            mCbExit.setVisibility(editAll ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Persists the already flipped isFavorite: logged out it saves the flag to preferences,
     * updates the icon at once and writes playListcache through AppRepository; logged in it defers
     * to the server calls, which update the icon only on success.
     */
    private void onFavoriteChanged() {
        if (!isLogin) {
            SPUtil.saveData(getActivity(), "FAVORITE_ALBUM" + albumId, isFavorite);
            ((ImageView) header.findViewById(R.id.imageView_favorite))
                    .setImageResource(isFavorite ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);
            if (isFavorite) {
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.fav_success));
                // Adding stores playListcache as a local playlist and announces the result with
                // PlayListUpdatedEvent.
                AppRepository.getInstance()
                        .create(playListcache)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PlayList>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d(e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(PlayList pList) {
                                RxBus.getInstance().post(new PlayListUpdatedEvent(pList));
                            }
                        });
            } else {
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.remove_success));
                // Removal first runs create on the cache, and only after that emits does delete
                // run and post the update event.
                AppRepository.getInstance()
                        .create(playListcache)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PlayList>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.d(e.getLocalizedMessage());
                            }

                            @Override
                            public void onNext(PlayList pList) {
                                AppRepository.getInstance()
                                        .delete(playListcache)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<PlayList>() {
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
                                            public void onNext(PlayList pList) {
                                                RxBus.getInstance().post(new PlayListUpdatedEvent(pList));
                                            }
                                        });
                            }
                        });
            }
        } else {
            if (isFavorite) {
                userAddCollections(albumId);
            } else {
                userDelCollections(albumId);
            }
        }

    }

    /**
     * Adds the playlist to the user's server collections; status 200 shows success, refreshes the
     * icon and posts FAV_OR_UNFAV_PLAYLIST on the bus, while another status or a network failure
     * flips isFavorite back. A null response or body leaves the flag as toggled and shows nothing.
     */
    public void userAddCollections(String pl_id) {
        DataSource.userAddCollections(pl_id, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.fav_success));
                        ((ImageView) header.findViewById(R.id.imageView_favorite))
                                .setImageResource(isFavorite ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.fav_failed));
                        isFavorite = !isFavorite;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.fav_failed));
            }
        });
    }

    /**
     * Removal counterpart of userAddCollections, with the same rollback of isFavorite on a non-200
     * status or a failure.
     */
    public void userDelCollections(String pl_id) {
        DataSource.userDelCollections(pl_id, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    if (commonBeans.getStatus() == 200) {
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.remove_success));
                        ((ImageView) header.findViewById(R.id.imageView_favorite))
                                .setImageResource(isFavorite ? R.drawable.ic_favorite_1 : R.drawable.ic_favorite_2);
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    } else {
                        isFavorite = !isFavorite;
                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.remove_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                isFavorite = !isFavorite;
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.remove_failed));
            }
        });
    }

    /**
     * Songs whose row checkbox is checked, appended and removed in onItemChildClick in click
     * order.
     */
    List<SongList> songLists = new ArrayList<>();

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter data directly, and only SongList items react.
        Object o = adapter.getData().get(position);
        if (o instanceof SongList) {
            switch (view.getId()) {
                case R.id.item_menu:
                    PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "5", ((SongList) o).getYoutube_id(), "", position + "");
                    showOperatDialog((SongList) o);
                    break;
                case R.id.cb_edit:
                    CheckBox cb = (CheckBox) view;
                    // The checkbox has already toggled when the click arrives, so isChecked is the
                    // new state.
                    if (cb.isChecked()) {
                        songLists.add((SongList) o);
                    } else {
                        songLists.remove(o);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongList bean = null;
        // Items that are not SongList leave bean null and the click is ignored.
        if (adapter.getItem(position) instanceof SongList) {
            bean = (SongList) adapter.getItem(position);
        }
        if (bean != null) {
            PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "4", bean.getYoutube_id(), albumId, position + "");
            // The adapter position becomes the playing index in playListcache, so rows and cache
            // must stay in the same order.
            playListcache.playingIndex = position;
            UIHelper.gotoDetail(getContext(), playListcache, mSourceFrom);
        }
    }

    /**
     * Forwards results to the shared CallbackManager so Facebook flows started with it, such as
     * from PlayListsDialog, receive their outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the per-song menu with the shared CallbackManager; a new dialog is built on each call.
     */
    public void showOperatDialog(SongList o) {
        PlayListsDialog dialog = new PlayListsDialog(getActivity(), callbackManager, o);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Opens the dialog for adding to favorites or a playlist; onClick passes a null song and the
     * checked songs wrapped in playList.
     */
    private void showAddtoPlayList2(SongList song, PlayList playList) {
        FavAndListsDialog dialog = new FavAndListsDialog(getActivity(), song, playList);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
