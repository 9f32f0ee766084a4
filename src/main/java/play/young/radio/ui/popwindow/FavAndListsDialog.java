/*
 * Shows a bottom-sheet dialog that adds either one song (currentSong) or every song of a playlist
 * (mplayList) to a chosen playlist, to a favorite target, or to a newly created playlist. The
 * login flag is read once in the constructor and picks one of two modes. Logged out, the dialog
 * lists device playlists from AppRepository and stores favorites locally. Logged in, it fetches
 * the user's cloud playlists and adds songs through DataSource network calls. A header row with
 * create and favorite entries sits above either list, and an RxBus subscription, held in
 * busSubscription from construction or show until onStop, reloads lists or adds songs when events
 * arrive.
 */
package play.young.radio.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CloudPlayListBean;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.CreateListBeans;
import play.young.radio.data.bean.ECloudLogin;
import play.young.radio.data.bean.LocalPlayListBean2;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.ui.adapter.AddToAdapter;
import play.young.radio.ui.adapter.AddToAdapter2;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends Dialog with the NoBackGroundDialog style. Every view is built in the constructor, so the
 * song, the playlist and the login mode stay fixed for the dialog's life.
 */
public class FavAndListsDialog extends Dialog {

    private Context context;
    View view;
    ListView mListView;
    /**
     * The single song to add. When it is null, the songs of mplayList are added instead, and most
     * branches check currentSong first before falling back to mplayList.songs.
     */
    private SongList currentSong;
    private PlayList mplayList;
    /**
     * Local playlists backing mAdapter in the logged-out mode. It stays null in the logged-in
     * mode, so the create row passes a count of 0 there.
     */
    List<PlayList> playLists;
    AddToAdapter mAdapter;
    /**
     * Cloud playlists backing adapter2 in the logged-in mode, refilled in place by getCloudDatas
     * after sorting and filtering.
     */
    List<CloudPlayListBean.DataBean.PlaylistsBean> playLists2;
    AddToAdapter2 adapter2;
    /**
     * The cloud playlist of type 2, taken out of the shown list in getCloudDatas and used as the
     * target of the fav header row. It stays null until that response arrives.
     */
    CloudPlayListBean.DataBean.PlaylistsBean favBean;
    /**
     * Read from App.mACache under IS_LOGIN in both constructors. The create callback also reads
     * this field to choose how saveRegId is called.
     */
    boolean isLogin = false;
    private IFavOptionListener listener;
    /**
     * Source tag passed as the first argument of every PointEvent call. It is 0 when the
     * three-argument constructor is used.
     */
    private int from;
    /**
     * The live RxBus subscription. It is created in the constructor, recreated in show if onStop
     * cleared it, and set back to null in onStop, so bus events are only handled in between.
     */
    private Subscription busSubscription;

    /**
     * Leaves from at 0. The content view, list, adapter, header and bus subscription are all set
     * up here, before show is called.
     */
    public FavAndListsDialog(Context context, SongList songs, PlayList mplayList) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.currentSong = songs;
        this.mplayList = mplayList;
        this.isLogin = App.mACache.get("IS_LOGIN", false);
        setAttrs(isLogin);
        addSubScriptions();
    }

    /**
     * Same setup as the other constructor, but also records from for the PointEvent calls.
     */
    public FavAndListsDialog(Context context, SongList songs, PlayList mplayList, int from) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.currentSong = songs;
        this.mplayList = mplayList;
        this.from = from;
        this.isLogin = App.mACache.get("IS_LOGIN", false);
        setAttrs(isLogin);
        addSubScriptions();
    }

    private void setAttrs(boolean isLogin) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        view = LayoutInflater.from(context).inflate(R.layout.playlist_operate_layout, null, false);

        // requestWindowFeature must run before setContentView, or Dialog throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(view);

        initViews(isLogin, view);

    }

    private void initViews(final boolean isLogin, final View view) {
        mListView = (ListView) view.findViewById(R.id.user_play_list);
        getPlayLists(isLogin);
    }

    /**
     * Builds the list for one of two modes. Logged out, it sets a local adapter with its click
     * handler and starts an async load of device playlists. Logged in, it sets a cloud adapter
     * with its click handler and starts a network load. In both modes the header is added before
     * setAdapter, so the ListView wraps the adapter and every item position shifts by one.
     */
    private void getPlayLists(final boolean isLogin) {
        if (!isLogin) {
            playLists = new ArrayList<>();
            mAdapter = new AddToAdapter(context, playLists);
            addHeadView(isLogin);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is the header row, whose own views handle clicks. List items
                    // start at 1, so item i maps to playLists.get(i - 1).
                    if (i == 0) {
                        D.log("click-->head1");
                    } else {
                        D.log("click-->" + playLists.get(i - 1).name);

                        // getItemAtPosition already skips the header, so it returns the same entry
                        // as playLists.get(i - 1).
                        PlayList playList = (PlayList) adapterView.getItemAtPosition(i);
                        PointEvent.youngtunes_addto_cl(from + "", "3", "0", playList.name + "", "0");

                        // ShareUtils.addSongToPlayList gets both possible sources and the chosen
                        // list. The code that follows only reports ids, using flag 3 and the list
                        // name.
                        ShareUtils.addSongToPlayList(context, mplayList, currentSong, playList);

                        // With no single song, each non-null song of the playlist is reported
                        // separately. A playlist of 3 songs therefore sends 3 report requests.
                        if (currentSong == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                            for (int m = 0; m < mplayList.songs.size(); m++) {
                                SongList songcurrent = mplayList.songs.get(m);
                                if (songcurrent != null && playList != null) {
                                    saveRegId(3, "0", playList.name + "", songcurrent.getId() + "", songcurrent.getYoutube_id() + "");
                                }
                            }
                        } else if (currentSong != null && playList != null) {
                            saveRegId(3, "0", playList.name + "", currentSong.getId() + "", currentSong.getYoutube_id() + "");
                        }
                    }
                }
            });
            getLocalPlayList();
        } else {
            // The list, header included, stays hidden until getCloudDatas gets a 200 response. On
            // a failed or non-200 reply it stays hidden.
            mListView.setVisibility(View.GONE);
            playLists2 = new ArrayList<>();
            adapter2 = new AddToAdapter2(context, playLists2);
            addHeadView(isLogin);
            mListView.setAdapter(adapter2);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // For the header at position 0, the wrapping adapter returns the header's
                    // data. That data is null, so this null check also ignores header clicks.
                    CloudPlayListBean.DataBean.PlaylistsBean playList = (CloudPlayListBean.DataBean.PlaylistsBean) adapterView.getItemAtPosition(i);
                    if (playList == null) {
                        return;
                    }

                    String pl_id = playList.getPlaylist_id();
                    // Both id strings are built from currentSong or mplayList. The song id string
                    // decides which form of the add request is used below.
                    String song_id = ShareUtils.songOrPlayListToSongIds(currentSong, mplayList);
                    String youtubeids = ShareUtils.songOrPlayListToYoutubeIds(currentSong, mplayList);

                    // Reports are sent per song, with flag 3 and pl_name 0, before the add request
                    // and whatever its outcome.
                    if (currentSong == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                        for (int m = 0; m < mplayList.songs.size(); m++) {
                            SongList song = mplayList.songs.get(m);
                            if (song != null) {
                                saveRegId(3, "0", "0", song.getId() + "", song.getYoutube_id() + "");
                            }
                        }
                    } else if (currentSong != null) {
                        saveRegId(3, "0", "0", currentSong.getId() + "", currentSong.getYoutube_id() + "");
                    }

                    // Songs with a known id are sent by id. Otherwise the song is sent as name,
                    // duration and views, but only in two cases: currentSong alone, or a one-song
                    // mplayList. If neither case holds, no add request is sent.
                    if (!TextUtils.isEmpty(song_id) && !song_id.equals("0")) {
                        userAddSongToCollections(pl_id, song_id, youtubeids, "", "", "");
                    } else if (currentSong == null && mplayList != null && mplayList.songs.size() == 1) {
                        SongList song = mplayList.songs.get(0);
                        userAddSongToCollections(pl_id, "", youtubeids, song.getSong_name(), song.getDuration(), song.getViews());
                    } else if (currentSong != null && mplayList == null) {
                        SongList song = currentSong;
                        userAddSongToCollections(pl_id, "", youtubeids, song.getSong_name(), song.getDuration(), song.getViews() == null ? "0" : song.getViews());
                    }
                }
            });
            getCloudDatas();
        }
    }

    /**
     * Dismissing the dialog stops it, so the bus subscription ends with the dialog and later
     * events are not handled here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
    }

    /**
     * Restores the bus subscription if an earlier dismissal removed it, so a dialog shown again
     * still hears events.
     */
    @Override
    public void show() {
        if (busSubscription == null) {
            addSubScriptions();
        }
        super.show();

        // The window is sized after super.show: full screen width, half the screen height, pinned
        // to the bottom. For a 1080 by 2340 screen that gives 1080 by 1170.
        final Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);//动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        lp.height = DevicesUtils.getScreenHeight(context) / 2;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Loads local playlists on the io scheduler and fills playLists on the main thread. Errors are
     * ignored, which leaves the list as it was.
     */
    private void getLocalPlayList() {
        AppRepository.getInstance().playLists()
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

                        // The whole list is replaced on each emission, so repeated loads from bus
                        // events do not duplicate rows.
                        playLists.clear();
                        playLists.addAll(pLists);

                        // The recent and favorite lists are found by their reserved names and
                        // stored in DataSource statics. They are then removed, so they are not
                        // offered as targets.
                        for (PlayList pl : pLists) {
                            if (pl.name.equals("_KEY_RECENTLY")) {
                                DataSource.recentPlayList = pl;
                            } else if (pl.name.equals("_KEY_FAVORITE")) {
                                DataSource.favoritePlayList = pl;
                            }
                        }

                        // List.remove compares with equals. If a static is null or not in the
                        // list, the call just returns false.
                        playLists.remove(DataSource.recentPlayList);
                        playLists.remove(DataSource.favoritePlayList);
                        // Lists with an albumId are dropped too. Decrementing i after a removal
                        // re-checks the element that shifted into slot i. For albumIds [null, a,
                        // b, null], the loop removes a, then b at the same index, and keeps both
                        // null entries.
                        for (int i = 0; i < playLists.size(); i++) {
                            if (playLists.get(i).albumId != null) {
                                playLists.remove(i);
                                i -= 1;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds the header row with a create entry and a fav entry. Their click handlers branch on
     * the login mode passed in.
     */
    private void addHeadView(final boolean isLogin) {
        View headView = LayoutInflater.from(context).inflate(R.layout.create_list_layout, null, false);
        View create = headView.findViewById(R.id.ll_create);
        View fav = headView.findViewById(R.id.ll_fav);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                D.log("click-->head2");
                PointEvent.youngtunes_addto_cl(from + "", "1", "0", "0", "0");
                PointEvent.youngtunes_createnew_sh(from + "");

                if (!isLogin) {
                    // Both modes open the same add dialog, passing the local list count, or 0 when
                    // playLists is null. The new list comes back through callback.
                    ShareUtils.showAddDialog(isLogin, context, playLists != null ? playLists.size() : 0, callback);
                } else {
                    ShareUtils.showAddDialog(isLogin, context, playLists != null ? playLists.size() : 0, callback);
                }
            }
        });
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PointEvent.youngtunes_addto_cl(from + "", "2", "0", "0", "0");

                // Logged out, the favorite is stored through AppRepository.setSongAsFavorite. Ids
                // are reported first, under the name MyFavorite.
                if (!isLogin) {
                    if (currentSong == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                        for (int m = 0; m < mplayList.songs.size(); m++) {
                            SongList song = mplayList.songs.get(m);
                            if (song != null) {
                                saveRegId(3, "0", "MyFavorite", song.getId() + "", song.getYoutube_id() + "");
                            }
                        }
                    } else if (currentSong != null) {
                        saveRegId(3, "0", "MyFavorite", currentSong.getId() + "", currentSong.getYoutube_id() + "");
                    }

                    // A single song is wrapped in a new PlayList at index 0, so the repository
                    // always receives a PlayList.
                    if (currentSong != null) {
                        PlayList playList = new PlayList();
                        playList.addSong(currentSong, 0);
                        AppRepository.getInstance().setSongAsFavorite(playList, true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<PlayList>() {
                                    // The success toast is shown on completion. Errors tell the
                                    // listener, show a failure toast and dismiss.
                                    @Override
                                    public void onCompleted() {
                                        ToastUtil.showToast(context, context.getString(R.string.favorite_success));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (listener != null) {
                                            listener.onFavToPlayListSuccess(false);
                                        }
                                        ToastUtil.showToast(context, "" + context.getString(R.string.fav_failed));
                                        if (isShowing()) {
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onNext(PlayList playList) {

                                        // On success the listener hears true and a
                                        // PlayListUpdatedEvent is posted. Then the five-song tip
                                        // may show, and the dialog closes.
                                        if (listener != null) {
                                            listener.onFavToPlayListSuccess(true);
                                        }

                                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                        showGuideTipsorNot(playList);

                                        if (isShowing()) {
                                            dismiss();
                                        }
                                    }
                                });
                    } else {
                        // Playlist case: mplayList itself is passed, with the same result handling
                        // as the single-song branch.
                        AppRepository.getInstance().setSongAsFavorite(mplayList, true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<PlayList>() {
                                    @Override
                                    public void onCompleted() {
                                        ToastUtil.showToast(context, context.getString(R.string.favorite_success));
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (listener != null) {
                                            listener.onFavToPlayListSuccess(false);
                                        }
                                        ToastUtil.showToast(context, "" + context.getString(R.string.fav_failed));
                                        if (isShowing()) {
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onNext(PlayList playList) {

                                        if (listener != null) {
                                            listener.onFavToPlayListSuccess(true);
                                        }

                                        RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                        showGuideTipsorNot(playList);

                                        if (isShowing()) {
                                            dismiss();
                                        }
                                    }
                                });
                    }
                } else {
                    // Logged in, the fav row depends on favBean from getCloudDatas. A click before
                    // that response, or when no type 2 list came back, does nothing.
                    if (favBean == null) {
                        return;
                    }
                    String pl_id = favBean.getPlaylist_id();
                    String song_id = ShareUtils.songOrPlayListToSongIds(currentSong, mplayList);
                    String youtubeids = ShareUtils.songOrPlayListToYoutubeIds(currentSong, mplayList);

                    // Each song is reported with flag 2 and the cloud playlist id, through the
                    // three-argument saveRegId.
                    if (currentSong == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                        for (int m = 0; m < mplayList.songs.size(); m++) {
                            SongList song = mplayList.songs.get(m);
                            if (song != null) {
                                saveRegId(pl_id, song.getId() + "", song.getYoutube_id() + "");
                            }
                        }
                    } else if (currentSong != null) {
                        saveRegId(pl_id, currentSong.getId() + "", currentSong.getYoutube_id() + "");
                    }

                    // Uses the same choice between an id upload and single-song metadata as the
                    // cloud list click.
                    if (!TextUtils.isEmpty(song_id) && !song_id.equals("0")) {
                        userAddSongToCollections(pl_id, song_id, youtubeids, "", "", "");
                    } else if (currentSong == null && mplayList != null && mplayList.songs.size() == 1) {
                        SongList song = mplayList.songs.get(0);
                        userAddSongToCollections(pl_id, "", youtubeids, song.getSong_name(), song.getDuration(), song.getViews());
                    } else if (currentSong != null && mplayList == null) {
                        SongList song = currentSong;
                        userAddSongToCollections(pl_id, "", youtubeids, song.getSong_name(), song.getDuration(), song.getViews() == null ? "0" : song.getViews());
                    }
                    // After the per-song reports, one more flag 2 report sends the full id strings
                    // built above.
                    saveRegId(pl_id, song_id, youtubeids);
                }
            }
        });

        // mListView is assigned in initViews before getPlayLists runs, so the header is attached
        // here in both modes.
        if (mListView != null) {
            mListView.addHeaderView(headView);
        }
    }

    /**
     * Handles bus events on the main thread. String events are matched with equals on the posted
     * object, the others by type. The final subscriber comes from RxBus.defaultSubscriber.
     */
    private void addSubScriptions() {
        busSubscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (object.equals("RETRY_GET_PLAYLIST")) {
                            getLocalPlayList();
                        } else if (object instanceof PlayListUpdatedEvent) {

                            // Acts only while visible: it reloads local lists, reports success and
                            // closes. The dialog's own local favorite flow posts this same event
                            // type.
                            if (isShowing()) {
                                getLocalPlayList();
                                if (listener != null) {
                                    listener.onFavToPlayListSuccess(true);
                                }
                                dismiss();
                            }

                        } else if (object.equals("FAV_OR_UNFAV_PLAYLIST")) {
                            // userAddSongToCollections posts this string on success, so while this
                            // dialog is still subscribed a cloud add also refetches the cloud
                            // lists.
                            getCloudDatas();
                        } else if (object instanceof LocalPlayListBean2) {
                            // A local playlist chosen elsewhere. Songs are added to it as in a
                            // list click, but ids are reported only when currentSong is set.
                            PlayList playList = ((LocalPlayListBean2) object).getPlayList();

                            PointEvent.youngtunes_addto_cl(from + "", "3", "0", playList.name + "", "0");

                            ShareUtils.addSongToPlayList(context, mplayList, currentSong, playList);
                            if (currentSong != null) {
                                saveRegId(3, "0", playList.name + "", currentSong.id + "", currentSong.getYoutube_id() + "");
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * A request is made only if LOGIN_TPID is stored and not empty. Without it the list stays
     * hidden. uid is read with an empty default and is sent as read.
     */
    private void getCloudDatas() {
        if (context != null) {
            String tpid = (String) SPUtil.getData(context, "LOGIN_TPID", "");
            String uid = (String) SPUtil.getData(context, "LOGIN_USERID", "");
            if (!TextUtils.isEmpty(tpid)) {
                DataSource.onLoadUserInfoPlayList(uid, tpid, new ICallback<CloudPlayListBean>() {
                    @Override
                    public void onResponse(Call<CloudPlayListBean> call, Response<CloudPlayListBean> response) {
                        super.onResponse(call, response);
                        // Only a 200 status in the body counts. Any other reply leaves the list
                        // hidden and its contents untouched.
                        if (response != null && response.body() != null && response.body().getStatus() == 200) {
                            if (response.body().getData() != null && response.body().getData().getPlaylists() != null) {
                                // Collections.sort uses the beans' natural order. The sort runs
                                // before filtering, so if several type 2 beans exist, favBean ends
                                // up as the last one in sorted order.
                                Collections.sort(response.body().getData().getPlaylists());
                                List<CloudPlayListBean.DataBean.PlaylistsBean> beans = response.body().getData().getPlaylists();
                                for (int i = 0; i < beans.size(); i++) {
                                    // Beans of types 0, 2, 7 and 8 are removed, and a type 2 bean
                                    // is kept aside in favBean. i-- re-checks the shifted element.
                                    // For types [2, 1, 0, 5], the result is [1, 5], with favBean
                                    // set from the first bean.
                                    if (beans.get(i).getType() == 0 || beans.get(i).getType() == 2 || beans.get(i).getType() == 7 || beans.get(i).getType() == 8) {
                                        if (beans.get(i).getType() == 2) {
                                            favBean = beans.get(i);
                                        }
                                        beans.remove(i);
                                        i--;
                                    }
                                }
                                // The backing list is refilled in place rather than replaced, so
                                // adapter2 shows the new rows after notifyDataSetChanged.
                                if (playLists2 != null && adapter2 != null) {
                                    playLists2.clear();
                                    playLists2.addAll(beans);
                                    adapter2.notifyDataSetChanged();
                                }
                            }
                            // The list is shown on any 200 reply. When data or playlists is null,
                            // only the header appears.
                            mListView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudPlayListBean> call, Throwable t) {
                        super.onFailure(call, t);
                        D.log(t.getMessage() + "");
                    }
                });
            }
        }
    }

    /**
     * Receives the result of the create-playlist dialog. On a 200 response with data, the new
     * list's id becomes the target. Songs are added through userAddSongToCollections in both login
     * modes, then ids are reported: flag 3 with zero placeholders when logged out, or flag 2 with
     * the new id when logged in.
     */
    private ICallback<CreateListBeans> callback = new ICallback<CreateListBeans>() {
        @Override
        public void onResponse(Call<CreateListBeans> call, Response<CreateListBeans> response) {
            super.onResponse(call, response);
            if (response != null && response.body() != null && response.body().getStatus() == 200 && response.body().getData() != null) {
                // Appending an empty string turns the id into text, and a null id becomes "null".
                String pl_id = response.body().getData().getPlaylist_id() + "";

                String song_id = ShareUtils.songOrPlayListToSongIds(currentSong, mplayList);
                String youtubeids = ShareUtils.songOrPlayListToYoutubeIds(currentSong, mplayList);

                // Falls back to metadata only for a single song, as in the list clicks. A
                // multi-song playlist with no id string is not uploaded.
                if (TextUtils.isEmpty(song_id) || song_id.equals("0")) {
                    if (currentSong == null && mplayList != null && mplayList.songs.size() == 1) {
                        SongList song = mplayList.songs.get(0);
                        userAddSongToCollections(pl_id, "", youtubeids, song.getSong_name(), song.getDuration(), song.getViews());
                    } else if (currentSong != null && mplayList == null) {
                        SongList song = currentSong;
                        userAddSongToCollections(pl_id, "", youtubeids, song.getSong_name(), song.getDuration(), song.getViews() == null ? "0" : song.getViews());
                    }
                } else {
                    userAddSongToCollections(pl_id, song_id, youtubeids, "", "", "");
                }

                if (!isLogin) {
                    if (currentSong == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                        for (int m = 0; m < mplayList.songs.size(); m++) {
                            SongList songcurrent = mplayList.songs.get(m);
                            if (songcurrent != null) {
                                saveRegId(3, "0", "0", songcurrent.getId() + "", songcurrent.getYoutube_id() + "");
                            }
                        }
                    } else if (currentSong != null) {
                        saveRegId(3, "0", "0", currentSong.getId() + "", currentSong.getYoutube_id() + "");
                    }
                } else {
                    if (currentSong == null && mplayList != null && mplayList.songs != null && mplayList.songs.size() > 0) {
                        for (int m = 0; m < mplayList.songs.size(); m++) {
                            SongList song = mplayList.songs.get(m);
                            if (song != null) {
                                saveRegId(pl_id, song.getId() + "", song.getYoutube_id() + "");
                            }
                        }
                    } else if (currentSong != null) {
                        saveRegId(pl_id, currentSong.getId() + "", currentSong.getYoutube_id() + "");
                    }
                }
            }
        }

        // A failed create request only shows a toast, and the dialog stays open.
        @Override
        public void onFailure(Call<CreateListBeans> call, Throwable t) {
            super.onFailure(call, t);
            ToastUtil.showToast(context, context.getString(R.string.create_failed));
        }
    };

    /**
     * Sends one cloud add request and closes the dialog on any reply with a body, or on failure.
     * Inputs are normalized first: an empty name becomes 0, the duration text is turned into
     * seconds by ShareUtils.timeToSeconds, and commas are stripped from views, so 1,234,567 is
     * sent as 1234567.
     */
    private void userAddSongToCollections(final String pl_id, String songid, String youtubeid, String song_name, String length, String views) {
        // replaceAll below would throw on a null views, so a null views becomes 0 here.
        if (views == null) {
            views = "0";
        }
        DataSource.userAddSongToCollections(pl_id, songid, youtubeid, TextUtils.isEmpty(song_name) ? "0" : song_name, ShareUtils.timeToSeconds(TextUtils.isEmpty(length) ? "0" : length) + "", views.replaceAll(",", ""), new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                // A reply with no body does nothing: no listener call, no toast, and the dialog
                // stays open.
                if (response != null && response.body() != null) {
                    CommonBeans commonBeans = response.body();
                    // Status 200 reports success, passes the list id to redPointNetOrLocal, shows
                    // a toast and posts FAV_OR_UNFAV_PLAYLIST.
                    if (commonBeans.getStatus() == 200) {
                        if (listener != null) {
                            listener.onFavToPlayListSuccess(true);
                        }

                        ShareUtils.redPointNetOrLocal(pl_id, pl_id, true, true);
                        ToastUtil.showToast(context, "" + context.getString(R.string.fav_success));
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                        if (isShowing()) {
                            dismiss();
                        }
                    } else {
                        // Any other status reports failure and shows the server's msg as the toast
                        // text.
                        if (listener != null) {
                            listener.onFavToPlayListSuccess(false);
                        }

                        ToastUtil.showToast(context, "" + commonBeans.getMsg());
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                D.log(t.getMessage() + "");

                // On a network failure the listener gets false, a generic failure toast shows, and
                // the dialog closes.
                if (listener != null) {
                    listener.onFavToPlayListSuccess(false);
                }
                ToastUtil.showToast(context, "" + context.getString(R.string.fav_failed));
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Shows a tip each time the favorite song count enters a new block of five. The block number
     * is size / 5, stored under FAV_SONG_SIZE_SINGLE. With 12 songs the block is 2, so the tip
     * shows once and not again until the block changes, as at 15. Sizes below 5 give block 0 and
     * return.
     */
    private void showGuideTipsorNot(PlayList playList) {
        if (playList == null || playList.songs == null) {
            return;
        }
        int currentSize = playList.songs.size();
        if (currentSize <= 0) {
            return;
        }
        if (currentSize / 5 > 0) {
            int lastSize = (int) SPUtil.getData(context, "FAV_SONG_SIZE_SINGLE", 0);
            if (lastSize == (currentSize / 5)) {
                return;
            }
            SPUtil.saveData(context, "FAV_SONG_SIZE_SINGLE", currentSize / 5);
        } else {
            return;
        }

        // The title uses the full song count, not the block number, so 12 songs show 12.
        ShareUtils.isShowOrNot(context, String.format(context.getString(R.string.fav_5s_songs), currentSize), R.string.fav_5s_songs_msg, ECloudLogin.FAV_SONGS);
    }

    /**
     * Optional. Every use checks it for null, so an unset listener just skips the callbacks.
     */
    public void setListener(IFavOptionListener listener) {
        this.listener = listener;
    }

    public interface IFavOptionListener {
        void onFavToPlayListSuccess(boolean isSuccess);
    }

    /**
     * Sends one report, but only if a registration id is stored under JPUSH_REGID. Otherwise
     * nothing happens. Results and failures are only logged and never reach the user.
     */
    private void saveRegId(final int flag, String pl_id, String pl_name, String songid, String youtubeId) {
        String regid = SharedPreferencesUtil.getString(context, "JPUSH_REGID", "");
        if (!TextUtils.isEmpty(regid)) {
            LogUtil.d("saveRegId", "=onSuccess=params=[regid:" + regid + "; pl_name=" + pl_name + "; pl_id=" + pl_id + "; songid=" + songid + "; youtubeId=" + youtubeId + "]");

            // Appending an empty string turns null arguments into "null" before they are sent.
            addSubscription(RequestSources.saveRagidAndPlaylist(flag, regid, pl_name + "", pl_id + "", songid + "", youtubeId + ""), new ApiCallback2<CommonBeans>() {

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
     * Shorthand for flag 2 with pl_name 0, used by the logged-in cloud paths.
     */
    private void saveRegId(String pl_id, String songid, String youtubeId) {
        saveRegId(2, pl_id, "0", songid, youtubeId);
    }

    /**
     * Subscribes the Flowable on the io scheduler and delivers to the subscriber on the main
     * thread. Unlike the rx.* streams elsewhere in the class, it uses io.reactivex types.
     */
    public <T> void addSubscription(final Flowable<T> flowable, final org.reactivestreams.Subscriber<T> subscriber) {
        flowable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
