/*
 * Shows the songs of one playlist in a list, with a header for playing all of them or entering
 * edit mode, where checked songs can be added to another playlist or deleted. When the user is
 * logged out, or the type is 0, the list comes from the fragment arguments; otherwise it comes
 * from a server request keyed by albumId. Both paths end in onSuccess or onFailed, which fill the
 * adapter or show the empty text chosen by mSourceFrom. Edit mode is a toggle held in showCancel
 * and flipped by switchShow, which also swaps the bottom action bar and the ad container. Logged
 * out, deletion goes to a local repository chosen by type; logged in, it goes to the server, and
 * each successful delete clears the checks and toggles edit mode.
 */
package play.young.radio.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrorio.mintubeapp.event.RecentChangeEvent;
import com.dalrorio.mintubeapp.utils.RxBus;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.EPlayListType;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.ui.adapter.AlbumAdapter;
import play.young.radio.ui.popwindow.FavAndListsDialog;
import play.young.radio.util.D;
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

public class PlayListFragment extends AlbumFragment {

    /**
     * Argument key for the Serializable song list that is shown when the list is not fetched from
     * the server.
     */
    public static final String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    boolean showAll = false;
    /**
     * Playlist name from BUNDLE_KEY_TITLE, used by play-all; a null title becomes the text "null"
     * through string concatenation.
     */
    String title;
    /**
     * Playlist kind read from the arguments, 0 when the key is absent; the delete branches treat 0
     * as recently played, 1 as local favorites, 2 as my favorites and 3 as self-created lists.
     */
    int type;
    @BindView(R.id.rl_emp)
    View mEmpty;
    @BindView(R.id.tv_desc_nodata)
    TextView tv_desc_nodata;
    @BindView(R.id.ll_add_to_playlist2)
    View mBtmView;
    @BindView(R.id.ll_addt)
    View mAddto;
    @BindView(R.id.ll_delt)
    View mDelt;

    /**
     * Where the list was opened from, 4 by default; the values 7 and 8 pick the empty-state text,
     * and the value is passed on to detail screens and events.
     */
    int mSourceFrom;
    /**
     * Select-all check box found in the host activity's layout, not in this fragment's view, so it
     * can be null.
     */
    CheckBox mCbExit;
    TextView mTvEdit;
    View mHeadView, mPlayall, mEditPl;
    private AlbumAdapter adapter;
    private String albumId;
    /**
     * Songs currently shown, filled from the arguments or from the server response; it is replaced
     * by an empty list before it reaches the adapter.
     */
    private List<SongList> songLists1;
    /**
     * True only when the cache says the user is logged in and type is not 0; it decides between
     * server and local loading and deleting.
     */
    boolean isLogin = false;
    /**
     * Shows the permission library's rationale dialog when the storage permission has to be
     * explained before it is asked again.
     */
    private RationaleListener rationalelistener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AndPermission.rationaleDialog(getActivity(), rationale).show();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, since every value is read from it without a check.
        mSourceFrom = getArguments().getInt("SOURCE_FROM", 4);
        type = getArguments().getInt(EPlayListType.class.getSimpleName());
        title = getArguments().getString("BUNDLE_KEY_TITLE", null);
        D.log("PlayListFragment==type>>" + type);
        albumId = getArguments().getString("ALBUMID");
        D.log("PlayListFragment==ALBUMID>>" + albumId);
        if (getActivity() != null) {
            // Checking this box checks or unchecks every row through the adapter; its listener is
            // only set if the activity holds the view.
            mCbExit = ((CheckBox) getActivity().findViewById(R.id.cb_edit_title));
        }
        if (mCbExit != null) {
            mCbExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton group, boolean checkedId) {
                    if (adapter != null) {
                        adapter.setCheckAlls(checkedId);
                    }
                }
            });
        }
        // Login state comes from the app cache, but type 0 always uses the list passed in the
        // arguments, even when logged in.
        isLogin = App.mACache.get("IS_LOGIN", false);
        if (type == 0) isLogin = false;
    }

    @Override
    protected void getData(ListFragment.OnListDataLoadListener listener) {
        if (!isLogin) {  //未登录
            // The argument is cast to a List of SongList without a check.
            songLists1 = (List<SongList>) (getArguments().getSerializable(KEY_PLAY_LIST));
            if (songLists1 == null) {
                listener.Failed("Empty");
            } else {
                // Null data leaves songLists1, just read from the arguments, as the list that
                // onSuccess shows, because onSuccess only replaces it when data is non-null.
                listener.Success(null);
            }
        } else {  //isLogin用户登录
            onLoadList();
        }
    }

    // 获取播放列表(网络请求)
    private void onLoadList() {
        String tpid = (String) SPUtil.getData(getActivity(), "LOGIN_TPID", "");
        String uid = (String) SPUtil.getData(getActivity(), "LOGIN_USERID", "");
        // Without an albumId no request is made and the load is reported as failed; the user id
        // and token are sent along with it.
        if (!TextUtils.isEmpty(albumId)) {
            DataSource.onShowPlayList(albumId, uid, tpid, new ICallback<RecommendListData>() {
                @Override
                public void onResponse(Call<RecommendListData> call, Response<RecommendListData> response) {
                    super.onResponse(call, response);
                    // With a null response or body, the list is reported as empty.
                    if (response != null && response.body() != null) {
                        RecommendListData data = response.body();
                        listener.Success(data);
                    } else {
                        listener.Failed("Empty");
                    }

                }

                @Override
                public void onFailure(Call<RecommendListData> call, Throwable t) {
                    super.onFailure(call, t);
                    // Network errors are reported the same way as an empty body.
                    listener.Failed("Empty");
                }
            });
        } else {
            listener.Failed("Empty");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only type 0 logs events for the play-all and edit buttons; other types just run the base
        // handling.
        switch (type) {
            case 0:
                if (v.getId() == R.id.play_all) {
                    PointEvent.youngtunes_lisag_cl(1, "0");
                } else if (v.getId() == R.id.edit_check) {
                    PointEvent.youngtunes_lisag_cl(2, "0");
                }
                break;
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The adapter starts empty and is filled in onSuccess; it is kept in a field because the
        // header, edit mode and delete code all work on it.
        adapter = new AlbumAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPlayListHeadView();
        // Type 2 lists hide the delete button, so edit mode only offers add-to-playlist.
        if (type == 2) {
            mDelt.setVisibility(View.GONE);
        } else {
            mDelt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSuccess(RecommendListData data) {
        if (data != null) {
            // Only a non-empty songs_info replaces the list; an empty or missing one becomes null
            // so the empty branch below runs, and with null data songLists1 is left as it was.
            if (data.getData() != null && data.getData().getSongs_info() != null && data.getData().getSongs_info().size() > 0) {
                songLists1 = data.getData().getSongs_info();
            } else {
                songLists1 = null;
            }
        }
        // For an empty list, the text for source 7 or 8 is shown and onFailed runs the rest of the
        // empty-state handling, yet the code still goes on to hand the adapter an empty list.
        if (songLists1 == null || songLists1.size() == 0) {
			switch (mSourceFrom) {
				case 7:
					if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
					tv_desc_nodata.setText(getString(R.string.recentlyplayed_no));
					break;
				case 8:
					if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
					tv_desc_nodata.setText(getString(R.string.myfavoritesongs_no));
					break;
				default:
					break;
			}
            onFailed("Empty");
        }
        // The adapter is never handed null.
        if (songLists1 == null) {
            songLists1 = new ArrayList<>();
        }
        adapter.setData(songLists1);
    }

    @Override
    protected void onFailed(String msg) {

        // The empty view is only touched when nothing is loaded, so a failed refresh keeps the
        // rows already shown.
        if (songLists1 == null || songLists1.size() == 0) {
			switch (mSourceFrom) {
				case 7:
					if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
					if (isAdded())
						tv_desc_nodata.setText(getString(R.string.recentlyplayed_no));
					break;
				case 8:
					if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
					if (isAdded())
						tv_desc_nodata.setText(getString(R.string.myfavoritesongs_no));
					break;
				default:
					break;
			}
            // 已经登，并且是我的播放列表===我的喜欢
            if (isLogin && type == EPlayListType.FAVORITESONG.ordinal()) {
                // This covers the favorites type whatever the value of mSourceFrom.
                if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                if (isAdded()) {
                    tv_desc_nodata.setText(getString(R.string.myfavoritesongs_no));
                }
            }
        }
        // The base class error view is always hidden here, so a failure shows either the empty
        // view or nothing.
        if (error != null)
            error.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SongList bean = null;
        // The instanceof check skips any position whose item is not a SongList.
        if (adapter.getItem(position) instanceof SongList) {
            bean = (SongList) adapter.getItem(position);
        }
        if (bean != null) {
            PlayList playList = new PlayList();
            // The whole adapter list is passed, with the tapped position as playingIndex.
            playList.songs = adapter.getData();
            playList.playingIndex = position;
            if (type == 0) {
                PointEvent.youngtunes_lisag_cl(3, "" + bean.getYoutube_id());
            }
            UIHelper.gotoDetail(getContext(), playList, mSourceFrom);
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_down:
                // Downloading needs the storage write permission; the request uses
                // rationalelistener when an explanation is due, and only the success callback
                // acts.
                AndPermission.with(getActivity())
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                SongList bean = null;
                                if (adapter.getItem(position) instanceof SongList) {
                                    bean = (SongList) adapter.getItem(position);
                                }
                                // 权限申请成功回调。
                                if (bean != null && grantPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    //下载视频
                                    if (bean != null && !TextUtils.isEmpty(bean.getYoutube_id())) {
                                        // The callback can arrive after the fragment has left its
                                        // activity, so it stops when there is none.
                                        if (getActivity() == null) return;
                                        if (type == 0) {
                                            PointEvent.youngtunes_lisag_cl(4, "" + bean.getYoutube_id());
                                        }
                                        // Logs the download event with mSourceFrom, the video id
                                        // and the row position before the download flow opens.
                                        PointEvent.youngtunes_playlist_cl(mSourceFrom + "", "8", bean.getYoutube_id() + "", "", position + "");
                                        UIHelper.goDownLoadVideos(getActivity(), "" + bean.getYoutube_id(), "" + bean.getSong_name(), callbackManager);
                                    }
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // 权限申请失败回调。
                            }
                        })
                        .rationale(rationalelistener)
                        .start();
                break;
            case R.id.iv_more_icon:
                SongList bean = null;
                if (adapter.getItem(position) instanceof SongList) {
                    bean = (SongList) adapter.getItem(position);
                }
                if (bean != null) {
                    if (type == 0) {
                        PointEvent.youngtunes_lisag_cl(5, "" + bean.getYoutube_id());
                    }
                    //点击打开more 的 dialog
                    showOperatDialog(bean);
                }
                break;
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on the app-wide RxBus on the main thread; while logged in, the string event
        // FAV_OR_UNFAV_PLAYLIST reloads the list from the server, and the Subscription goes back
        // to the caller.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object value) {
                        if (isLogin) {
                            // 用户登录，PlayListFragment打开，喜欢或取消喜欢，刷下PlayListFragment界面
                            if (value.equals("FAV_OR_UNFAV_PLAYLIST")) {
                                onLoadList();
                            }
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }


    /**
     * True while edit mode is on; only switchShow flips it.
     */
    boolean showCancel = false;

    /**
     * showCb true shows the bottom add/delete bar and hides the ad; false hides the bar and shows
     * the ad only when isFacebookAds is set.
     */
    private void changUI(boolean showCb) {
        if (showCb) {
            if (adContainer != null) adContainer.setVisibility(View.GONE);
            if (mBtmView != null)
                mBtmView.setVisibility(View.VISIBLE);
        } else {
            if (isFacebookAds) {
                if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
            } else {
                if (adContainer != null) adContainer.setVisibility(View.GONE);
            }
            if (mBtmView != null) mBtmView.setVisibility(View.GONE);
        }
    }

    private void initPlayListHeadView() {
        // Inflated without a parent and added as an adapter header, so it scrolls with the rows;
        // adapter must already be set by getAdapter.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.play_list_head, null);
        adapter.addHeaderView(mHeadView);
        mPlayall = mHeadView.findViewById(R.id.ll_plays_pl);
        mEditPl = mHeadView.findViewById(R.id.ll_edit_pl);
        mTvEdit = (TextView) mHeadView.findViewById(R.id.tv_edit_show);
        mPlayall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayList playList = new PlayList();
                playList.name = "" + title;
                // Songs are added before the emptiness check; only a non-empty list is prepared
                // and opened from index 0, and otherwise a toast says the playlist has no music.
                playList.addSong(adapter.getData(), 0);
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    playList.playingIndex = 0;
                    playList.prepare();
                    UIHelper.gotoDetail(getActivity(), playList, 0, -2, true);
                } else {
                    // These checks keep getString and the toast from running once the fragment is
                    // detached.
                    if (isAdded()) {
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), getString(R.string.no_music_in_playlist));
                        }
                    }
                }
            }
        });
        mEditPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchShow();
            }
        });
    }

    private void switchShow() {
        // Entering edit mode shows the select-all box and changes the header label to cancel.
        if (!showCancel) {
            if (mCbExit != null)
                mCbExit.setVisibility(View.VISIBLE);
            mTvEdit.setText(R.string.cancel);
            showCancel = true;
        } else {
            if (mCbExit != null) {
                mCbExit.setVisibility(View.GONE);
                // Unchecking a checked box fires its listener, which clears every row's check
                // through adapter.setCheckAlls(false).
                mCbExit.setChecked(false);
            }
            mTvEdit.setText(R.string.editall);
            showCancel = false;
        }
        // The bottom bar and the ad follow the new showCancel value, and the adapter is told
        // whether rows are in edit mode.
        changUI(showCancel);
        adapter.setEditAll(showCancel);
    }

    @OnClick({R.id.ll_addt, R.id.ll_delt})
    public void onClickOperate(View v) {
        // The checked rows are read once and used by both buttons.
        List<SongList> songLists = adapter.getCheckedResources();
        switch (v.getId()) {
            case R.id.ll_addt:  //添加到播放列表
                // With no rows checked, add does nothing; otherwise the checked songs are wrapped
                // in a new PlayList for the dialog.
                if (songLists != null && songLists.size() > 0) {
                    PlayList mPlayList = new PlayList();
                    mPlayList.addSong(songLists, 0);
                    showAddtoPlayList2(null, mPlayList);
                }
                break;
            case R.id.ll_delt:
                // Logged out deletes from local storage by type; logged in deletes on the server
                // for albumId.
                if (!isLogin) {
                    deleteSongAtPlayList(type, songLists);
                } else {
                    delSongByUser(songLists);
                }
                break;
        }
    }

    // 添加到播放列表==批量添加
    private void showAddtoPlayList2(SongList song, PlayList playList) {
        // song is null for batch adds, so the dialog works from playList.
        FavAndListsDialog dialog = new FavAndListsDialog(getActivity(), song, playList);
        //设置监听
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing the dialog, whether or not anything was added, clears the checks and
                // toggles edit mode through switchShow.
                if (adapter != null) {
                    adapter.setCheckAlls(false);
                    switchShow();
                }
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }

    // 删除歌曲
    private void deleteSongAtPlayList(int type, List<SongList> songLists) {
        switch (type) {
            case 0:  // 最近播放列表
                // Runs only if every selected song is in the in-memory recent list; the songs are
                // removed there first, then the updated list is saved on an io thread and the
                // result comes back on the main thread.
                if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null && DataSource.recentPlayList.songs.containsAll(songLists)) {
                    DataSource.recentPlayList.songs.removeAll(songLists);
                    AppRepository.getInstance().update(DataSource.recentPlayList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<PlayList>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(PlayList playList) {
                                    // Tells other listeners that the recent list changed, shows
                                    // the saved list, clears the checks and toggles edit mode; an
                                    // empty result shows the recently-played empty text.
                                    RxBus.getInstance().post(new RecentChangeEvent());
                                    adapter.setData(playList.songs);
                                    adapter.setCheckAlls(false);
                                    switchShow();
                                    if (playList == null || playList.songs == null || playList.songs.size() == 0) {
                                        if (mEmpty != null) mEmpty.setVisibility(View.VISIBLE);
                                        if (isAdded())
                                            tv_desc_nodata.setText(getString(R.string.recentlyplayed_no));
                                    }
                                }
                            });
                }
                break;
            case 1: // 本地喜欢
                // Same guard as for the recent list, applied to the in-memory favorites; the
                // repository delete emits the remaining favorites, which replace the rows.
                if (DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null && DataSource.favoritePlayList.songs.containsAll(songLists)) {
                    DataSource.favoritePlayList.songs.removeAll(songLists);
                    AppRepository.getInstance().deleteSongsAtFavList(songLists)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<List<SongList>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(List<SongList> lists) {
                                    // The plain string "delfav" is the bus signal that favorites
                                    // changed.
                                    RxBus.getInstance().post("delfav");
                                    adapter.setData(lists);
                                    adapter.setCheckAlls(false);
                                    switchShow();
                                }
                            });
                }
                break;
            case 2:  // 我的喜欢
                // No in-memory list is checked here; the repository removes the songs from the
                // list identified by albumId and emits what remains.
                AppRepository.getInstance().deleteSongsAtFavPlayList(songLists, albumId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<SongList>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<SongList> lists) {
                                // The update event identifies the list by its albumId field.
                                PlayList playList = new PlayList();
                                playList.albumId = albumId;
                                playList.songs = lists;
                                RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                adapter.setData(lists);
                                adapter.setCheckAlls(false);
                                switchShow();
                            }
                        });
                break;
            case 3:  // 自建列表
                AppRepository.getInstance().deleteSongsAtSelfCreateList(songLists, albumId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<SongList>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<SongList> lists) {
                                PlayList playList = new PlayList();
                                // For self-created lists the event carries albumId in the name
                                // field instead.
                                playList.name = albumId;
                                playList.songs = lists;
                                RxBus.getInstance().post(new PlayListUpdatedEvent(playList));
                                adapter.setData(lists);
                                adapter.setCheckAlls(false);
                                switchShow();
                            }
                        });
                break;
        }
    }

    //删除我的播放列表里的歌曲
    private void delSongByUser(final List<SongList> songs) {
        // The selected songs are joined into a single song id string for the request.
        String songIds = ShareUtils.songOrPlayListToSongIds(songs);
        DataSource.userDelPlaylistSong(albumId, songIds, new ICallback<CommonBeans>() {
            @Override
            public void onResponse(Call<CommonBeans> call, Response<CommonBeans> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    CommonBeans bean = response.body();
                    // Only status 200 counts as removed: it reloads from the server, clears the
                    // checks, toggles edit mode and posts FAV_OR_UNFAV_PLAYLIST; while logged in,
                    // this fragment's own subscription also receives that post and reloads.
                    if (bean.getStatus() == 200) {
                        if (isAdded()) {
                            if (getActivity() != null) {
                                ToastUtil.showToast(getActivity(), getString(R.string.remove_success));
                            }
                        }
                        onLoadList();
                        if (adapter != null) {
                            adapter.setCheckAlls(false);
                            switchShow();
                        }
                        RxBus.getInstance().post("FAV_OR_UNFAV_PLAYLIST");
                    }
                } else {
                    if (isAdded()) {
                        if (getActivity() != null)
                            ToastUtil.showToast(getActivity(), getString(R.string.remove_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBeans> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded()) {
                    if (getActivity() != null)
                        ToastUtil.showToast(getActivity(), getString(R.string.remove_failed));
                }
                // The failure message is also logged.
                D.log("" + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
