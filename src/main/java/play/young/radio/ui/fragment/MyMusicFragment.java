/*
 * Builds the personal music page. It shows play counts, the user's own playlists, saved Ytb
 * playlists and channels, download totals and red-dot markers, in either a local layout (logged
 * out) or a web layout (logged in). Local data comes from AppRepository as RxJava 1 streams that
 * run on the io scheduler and deliver on the main thread. Cloud data comes from DataSource and
 * RequestSources callbacks. RxBus events sent to subscribeEvents trigger the reloads, and
 * getPlayList leads into updateView, which starts the Ytb list loads. The static DataSource recent
 * and favorite playlists, the playLists field and the tag on favorite_size_web are shared between
 * these paths.
 */
package play.young.radio.ui.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.event.RecentChangeEvent;
import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.AppRepository;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CloudPlayListBean;
import play.young.radio.data.bean.CreateListBeans;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.data.bean.ECloudLogin;
import play.young.radio.data.bean.EPlayListType;
import play.young.radio.data.bean.FavYtbChannel;
import play.young.radio.data.bean.FavYtbPlayList;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RedPointBean;
import play.young.radio.data.bean.SearchPlayListBean;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.VideoFavListBean;
import play.young.radio.data.dbtable.YtbFavVideo;
import play.young.radio.data.event.FavoriteChangeEvent;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.event.PlayListUpdatedEvent;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.ui.activity.SimpleBackPage;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.adapter.PlayListAdapter;
import play.young.radio.ui.adapter.WPlayListAdapter;
import play.young.radio.ui.adapter.YtbChannelMeAdapter;
import play.young.radio.ui.adapter.YtbPlayListAdapter;
import play.young.radio.ui.widget.AddCustomDialog;
import play.young.radio.ui.widget.MyListView;
import play.young.radio.util.D;
import play.young.radio.util.DensityUtil;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Also serves as the item listener for the local playlist list. onItemClick indexes playLists
 * directly, so it relies on the PlayListAdapter in updateView being built from that same list.
 */
public class MyMusicFragment extends SubscripBaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.relative_favorite)
    View favoriteView;
    @BindView(R.id.relative_recently)
    View recentView;
    @BindView(R.id.relative_download)
    View vDownload;
    @BindView(R.id.playlistView)
    MyListView listView;
    @BindView(R.id.divide_1)
    View divide1;
    @BindView(R.id.divide_2)
    View divide2;
    @BindView(R.id.playlistView_web)
    MyListView mWlistView;
    @BindView(R.id.playlistView_channel)
    MyListView mYtbChList;
    @BindView(R.id.playlistView_playlist)
    MyListView mYtbPlList;
    @BindView(R.id.create_playlist)
    View create;
    @BindView(R.id.favorite_size)
    TextView favorite_size;
    @BindView(R.id.favorite_size_web)
    TextView favorite_size_web;
    @BindView(R.id.recent_size)
    TextView recent_size;
    @BindView(R.id.download_size)
    TextView tvDownsize;
    @BindView(R.id.ll_local)
    View mLocal;
    @BindView(R.id.ll_web)
    View mWeb;
    @BindView(R.id.rl_head_me)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_red_fav_local)
    TextView tvFavRed;
    @BindView(R.id.tv_red_fav_web)
    TextView tvFavWebRed;
    @BindView(R.id.img_sign)
    TextView mImgSign;
    @BindView(R.id.tv_title)
    TextView mTvTip;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_has_complate)
    TextView tv_complate;
    public static final String WEB_FAV_PLAYLIST_ID = "WEB_FAV_PLAYLIST_ID";
    /**
     * Bundle key under which both gotoPlayList overloads store the album id, or for self-created
     * lists the list name.
     */
    public static final String ALBUMID = "ALBUMID";
    /**
     * Rebuilt on every updateView call from playLists. pointSongs reads its self-created song
     * count, and initRedPoints refreshes it when logged out.
     */
    PlayListAdapter adapter;
    private WPlayListAdapter mWadapter;
    /**
     * The cloud playlist that sorts first in getCloudDatas. The web favorite click passes its id
     * to the favorite screen, or null if no cloud data has arrived.
     */
    private CloudPlayListBean.DataBean.PlaylistsBean favPlayList;

    /**
     * Assigned in onViewCreated before getPlayList runs. getPlayList and savePlayList dereference
     * it, so neither may be called earlier.
     */
    private AppRepository mRepository;
    /**
     * The user's local playlists with the recent and favorite entries taken out. It stays null
     * until the first getPlayList emission, and PlayListAdapter is then given null.
     */
    private List<PlayList> playLists;
    /**
     * Looked up by hand in onViewCreated rather than bound. The "DOWN_POINT" event shows it, and
     * the download click hides it.
     */
    private TextView tvRedPoint;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * LifeCycle
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before getPlayList, which subscribes through mRepository.
        mRepository = AppRepository.getInstance();
        // Nothing else assigns this view. Any use of tvRedPoint before this line would throw.
        tvRedPoint = (TextView) view.findViewById(R.id.tv_complates);
        // The local create button opens the dialog in non-login mode, so the name goes to a local
        // PlayList and not to the cloud.
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog(false);
            }
        });
        // Starts the async local playlist load. Its onNext fills the DataSource statics and calls
        // updateView, which in turn loads the Ytb playlists and channels.
        getPlayList();
        switchToShow();
        // Sets the same visibility as switchToShow. When logged in it also starts the cloud
        // playlist fetch that fills the web section.
        final boolean isLogin = App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            mWeb.setVisibility(View.VISIBLE);
            mLocal.setVisibility(View.GONE);
            getCloudDatas();
        } else {
            mWeb.setVisibility(View.GONE);
            mLocal.setVisibility(View.VISIBLE);

        }

        // Each call builds a fresh channel list and adapter and attaches them to mYtbChList.
        // getYtbFavChannel then fills that list in place instead of creating its own.
        initFavYtbChannel();

        initFavYtbChannel();

    }

    /**
     * 切换显示到登录状态
     */
    private void switchToShow() {
        // The login flag comes from App.mACache and defaults to false, so a missing entry shows
        // the logged-out layout.
        boolean isLogin = App.mACache.get("IS_LOGIN", false);
        if (isLogin) {
            mWeb.setVisibility(View.VISIBLE);
            mLocal.setVisibility(View.GONE);
            mImgSign.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            mIvIcon.setVisibility(View.VISIBLE);
            String name = App.mACache.getAsString("USER_NAME");
            String icon = App.mACache.getAsString("USER_ICON");
            // A stored literal "null" counts as missing, as an empty name does, and the default
            // name string is shown instead.
            if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                mTvName.setText("" + name);
            } else {
                mTvName.setText(R.string.default_name);
            }
            // Concatenating with an empty string turns a null icon into the text "null", so
            // GlideUtil never receives a null path. The default mipmap is passed as its fallback
            // image.
            GlideUtil.setCircleImage(getActivity(), mIvIcon, "" + icon, R.mipmap.ic_def_tx);
            // The logged-in header is 125dp tall and the logged-out header, which holds the
            // sign-in prompt, is 145dp, both converted to pixels through DensityUtil.
            mRlHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.Dp2Px(App.getInstance(), 125.0F)));
        } else {
            mLocal.setVisibility(View.VISIBLE);
            mWeb.setVisibility(View.GONE);
            mImgSign.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.GONE);
            mIvIcon.setVisibility(View.GONE);
            mRlHead.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.Dp2Px(App.getInstance(), 145.0F)));
        }

    }

    @Override
    protected Subscription subscribeEvents() {
        // Every RxBus post reaches this handler on the main thread. Type checks run first
        // (playlist, favorite and recent events, then a bare Boolean), and string commands are
        // compared by equals after them.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof PlayListUpdatedEvent) {
                            // The local playlists changed, so reload them. The reload redraws the
                            // counts and rebuilds the list adapter through updateView.
                            getPlayList();
                        } else if (o instanceof FavoriteChangeEvent) {
                            updateView();
                        } else if (o instanceof RecentChangeEvent) {
                            updateView();
                            // Updates the counters, then writes the shared recent playlist back
                            // through the repository. The subscribe call has no handlers, so its
                            // result and errors are ignored.
                            AppRepository.getInstance().update(DataSource.recentPlayList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
                        } else if (o instanceof Boolean) {
                            // A Boolean post triggers the broadest refresh: downloads, analytics
                            // stats, counters, cloud lists (only when logged in) and every red
                            // dot.
                            getDownloads();
                            pointSongs();
                            updateView();
                            boolean isLogin = App.mACache.get("IS_LOGIN", false);
                            if (isLogin) {
                                getCloudDatas();
                            }
                            initRedPoints();

                        } else if (o.equals("islogin")) {
                            // Only the header and section visibility is redrawn here. Cloud data
                            // waits for the "SYNC_OR_LOGIN_SUCCESS" command.
                            switchToShow();

                        } else if (o.equals("delfav")) {//取消收藏
                            updateView();

                        } else if (o.equals("SYNC_OR_LOGIN_SUCCESS")) {//登录成功，同步成功
                            getCloudDatas();

                        } else if (o.equals("FAV_OR_UNFAV_PLAYLIST")) {
                            getCloudDatas();

                        } else if (o.equals("REFRESH_MYLOCAL")) {
                            // pointSongs posts this command after its stats are sent, so the stats
                            // pass is always followed by a download recount.
                            getDownloads();

                        } else if (o.equals("RX_RED_POINT")) {
                            LogUtils.d("-------------RX_RED_POINT");
                            initRedPoints();

                        } else if (o.equals("REFRESH_SCAN")) {
                            LogUtils.d("-------------REFRESH_SCAN");

                            // Re-checks only the stored scan size. initRedPointLocal can show the
                            // completion dot but never hides it.
                            initRedPointLocal();

                        } else if (o.equals("DOWN_POINT")) {
                            LogUtils.d("-------------DOWN_POINT");
                            tvRedPoint.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Loads every local playlist. It takes out the recent and favorite lists into DataSource,
     * redraws the view, and may show a create-playlists prompt after the user has just made a
     * list.
     */
    private void getPlayList() {
        Subscription subscription = mRepository.playLists().subscribeOn(Schedulers.io())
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
                        // playLists refers to the emitted list itself, so the removals below
                        // change the list the repository emitted.
                        playLists = pLists;
                        // The special lists are recognised only by these exact name keys. If no
                        // entry matches, the DataSource static keeps whatever value it already
                        // had.
                        for (PlayList pl : pLists) {
                            if (pl.name.equals("_KEY_RECENTLY")) {
                                DataSource.recentPlayList = pl;
                            } else if (pl.name.equals("_KEY_FAVORITE")) {
                                DataSource.favoritePlayList = pl;
                            }
                        }
                        // remove matches by equals, so only the entries found in this emission
                        // come out. If nothing matched, the list is left unchanged.
                        playLists.remove(DataSource.recentPlayList);
                        playLists.remove(DataSource.favoritePlayList);
                        updateView();
                        // True only when savePlayList succeeded (isCreate) and the save came from
                        // the local dialog (isCreateClick), so this is the reload right after a
                        // user creates a list.
                        if (isCreate && isCreateClick) {
                            D.log("come_create1" + isCreate + "==" + isCreateClick);
                            // self is rebuilt from scratch on each prompt check, so entries from
                            // earlier checks never pile up.
                            self.clear();
                            self.addAll(playLists);

                            // Removes album-backed lists and keeps only self-created ones. The
                            // decrement re-checks the element that shifted into index i after a
                            // removal.
                            for (int i = 0; i < self.size(); i++) {
                                if (self.get(i).albumId != null) {
                                    self.remove(i);
                                    i--;
                                }
                            }
                            if (self != null) {
                                int size = self.size();
                                D.log("come_create2" + size);
                                // Prompts only on a positive even count. With four self-created
                                // lists the message is formatted with 4 and shown; with three,
                                // nothing is shown.
                                if ((size % 2) == 0 && size > 0) {
                                    // The isAdded check keeps getString from running on a fragment
                                    // detached from its activity.
                                    if (isAdded()) {
                                        ShareUtils.isShowOrNot(App.getInstance(), String.format(getString(R.string.create_playlists), size), R.string.tip_to_login, ECloudLogin.CREATE_PLAYLISTS);
                                    }
                                }
                            }
                        }
                        // Both flags are cleared after every emission, so later reloads caused by
                        // other events never repeat the prompt.
                        isCreate = false;
                        isCreateClick = false;

                    }
                });

        addSubscription(subscription);
    }

    /**
     * Redraws the recent and favorite counters and rebinds the local playlist list, then starts
     * the Ytb playlist and channel loads. Each call creates a new PlayListAdapter.
     */
    private void updateView() {

        // A null recent playlist and a playlist with null songs both show zero, so the counter is
        // always set.
        if (DataSource.recentPlayList != null) {
            if (DataSource.recentPlayList.songs != null) {
                recent_size.setText(getString(R.string.song_size, "" + DataSource.recentPlayList.songs.size()));
            } else {
                recent_size.setText(getString(R.string.song_size, "0"));
            }
        } else {
            recent_size.setText(getString(R.string.song_size, "0"));
        }


        // An empty favorite list is treated the same as a missing one. queueFavVideoSize later
        // appends the video count to this text.
        if (DataSource.favoritePlayList != null) {
            if (DataSource.favoritePlayList.songs != null && DataSource.favoritePlayList.songs.size() > 0) {
                queueFavVideoSize(getString(R.string.song_size, "" + DataSource.favoritePlayList.songs.size()));
            } else {
                queueFavVideoSize(getString(R.string.song_size, "0"));
            }
        } else {
            queueFavVideoSize(getString(R.string.song_size, "0"));
        }


        // A new adapter is built from playLists on each call, so the list always reflects the
        // current field, including null before the first load.
        adapter = new PlayListAdapter(getContext(), playLists);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // These loads run on every updateView call, so each favorite or recent change also reloads
        // both Ytb lists.
        getYtbFavPlayList();
        getYtbFavChannel();
    }

    /**
     * 显示登录页面的所有的播放歌单
     */
    private void showWebView(CloudPlayListBean datas) {
        // Redraws the web section from a cloud response. The first playlist is treated as the web
        // favorite: its count goes to the favorite row and the bean is stored as that row's tag.
        // The rest go to mWadapter.
        switchToShow();
        if (isAdded()) {
            // getString needs an attached fragment, so the recent counter is only updated while
            // added. It shows zero when the recent list or its songs are null.
            recent_size.setText(getString(R.string.song_size, "" + (DataSource.recentPlayList == null || DataSource.recentPlayList.songs == null ? 0 : DataSource.recentPlayList.songs.size())));
        }
        if (datas != null && datas.getData() != null && datas.getData().getPlaylists() != null && datas.getData().getPlaylists().size() > 0) {
            if (isAdded()) {
                queueWebFavList(getString(R.string.song_size, "" + datas.getData().getPlaylists().get(0).getSongs_cnts()));
            }
            // The tag is read later by the favorite-web click and by initRedPoints to find this
            // playlist's id and name.
            favorite_size_web.setTag(datas.getData().getPlaylists().get(0));
        } else {
            if (isAdded()) {
                queueWebFavList(getString(R.string.song_size, "0"));
            }
        }
        if (datas != null && datas.getData() != null && datas.getData().getPlaylists() != null && datas.getData().getPlaylists().size() > 0) {
            // The favorite is taken out of the response's own list, so the adapter below shows
            // only the remaining playlists.
            datas.getData().getPlaylists().remove(0);
            // Falls back to the application context when detached, so the adapter can be built
            // even after the activity has gone.
            if (isAdded()) {
                mWadapter = new WPlayListAdapter(getActivity(), datas.getData().getPlaylists());
            } else {
                mWadapter = new WPlayListAdapter(App.getInstance(), datas.getData().getPlaylists());
            }
        } else {
            if (isAdded()) {
                // With no cloud data the adapter gets null and shows an empty list.
                mWadapter = new WPlayListAdapter(getActivity(), null);
            } else {
                mWadapter = new WPlayListAdapter(App.getInstance(), null);
            }
        }

        mWlistView.setAdapter(mWadapter);
        mWlistView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CloudPlayListBean.DataBean.PlaylistsBean bean = (CloudPlayListBean.DataBean.PlaylistsBean) adapterView.getItemAtPosition(position);
                String playListId;
                // Types 7 and 8 are identified by their recognition value and all others by
                // playlist_id. The red dot cleared here uses the same choice of id as
                // initRedPoints.
                if (bean.getType() == 7 || bean.getType() == 8) {
                    playListId = bean.getRecognition();
                } else {
                    playListId = bean.getPlaylist_id();
                }
                ShareUtils.redPointNetOrLocal("" + playListId, "" + bean.getPlaylist_id(), true, false);

                SearchPlayListBean.ItemsBean itemsBean = new SearchPlayListBean.ItemsBean();
                SearchPlayListBean.ItemsBean.SnippetBean snippetBean = new SearchPlayListBean.ItemsBean.SnippetBean();

                snippetBean.setTitle(bean.getName());
                snippetBean.setDescription(bean.getName());

                SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean thumbnailsBean = new SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean();
                SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean.HighBean highBean = new SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean.HighBean();
                highBean.setUrl(bean.getCover());
                thumbnailsBean.setHigh(highBean);
                snippetBean.setThumbnails(thumbnailsBean);

                SearchPlayListBean.ItemsBean.IdBean idBean = new SearchPlayListBean.ItemsBean.IdBean();
                // The id bean always carries the recognition value whatever the type. Only the
                // type 7 and 8 branches below pass this bean on.
                idBean.setPlaylistId(bean.getRecognition());

                itemsBean.setSnippet(snippetBean);
                itemsBean.setId(idBean);


                // Types 7 and 8 open the Ytb album screen with the bean built above. Type 0 opens
                // an album with source 8. Every other type opens a self-created playlist with
                // source 9.
                if (bean.getType() == 7) {
                    UIHelper.gotoYtbAlbumActivity(getActivity(), itemsBean);
                } else if (bean.getType() == 8) {
                    UIHelper.gotoYtbAlbumActivity(getActivity(), itemsBean);
                } else if (bean.getType() == 0) {
                    UIHelper.gotoAlbum(getActivity(), bean.getName(), bean.getPlaylist_id(), 0, bean.getCover(), 8);
                } else {
                    gotoPlayList(getActivity(), bean.getName(), EPlayListType.SELF_CREATED, bean.getPlaylist_id(), 9);
                }
            }
        });

    }

    /**
     * Set by savePlayList's result and by a local dialog confirm. getPlayList shows the create
     * prompt only when both are true, then clears both.
     */
    private boolean isCreate = false;
    private boolean isCreateClick = false;

    /**
     * isLogin chooses the target: false saves a local PlayList, true sends a create request to the
     * cloud. The dialog closes after confirm in every case.
     */
    private void showAddDialog(final boolean isLogin) {
        final AddCustomDialog dialog = new AddCustomDialog(getActivity());
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) dialog.getEditText();
                // Trimmed, so a name of only spaces counts as empty and creates nothing.
                String name = editText.getText().toString().trim();
                if (!isLogin) {
                    // Only a non-empty name sets isCreateClick before the save, so the create
                    // prompt in getPlayList can only follow a real local creation.
                    if (name.length() > 0) {
                        PlayList playList = new PlayList();
                        playList.favorite = false;
                        playList.name = name;
                        isCreateClick = true;
                        savePlayList(playList);
                        PointEvent.youngtunes_createnew_cl("2", "1", "2", name);
                    } else {
                        PointEvent.youngtunes_createnew_cl("2", "1", "1", name);
                    }
                } else {
                    // In login mode an empty name is ignored with no event recorded, unlike the
                    // local branch.
                    if (name.length() > 0) {
                        userCreatePlaylist(name);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_createnew_cl("2", "2", "1", "");
                dialog.dismiss();
            }
        });
        dialog.show();
        PointEvent.youngtunes_createnew_sh("1");
    }

    /**
     * Creates a cloud playlist and, on success, adds a matching row to the web list locally
     * without reloading the cloud data.
     */
    private void userCreatePlaylist(final String name) {
        DataSource.userCreatePlaylist(name, new ICallback<CreateListBeans>() {
            @Override
            public void onResponse(Call<CreateListBeans> call, Response<CreateListBeans> response) {
                super.onResponse(call, response);
                // Only status 200 with a data object counts as success. Any other reply is dropped
                // without a toast.
                if (response != null && response.body() != null && response.body().getStatus() == 200 && response.body().getData() != null) {
                    // The local row copies the name, starts at zero songs with type 1, and takes
                    // the id returned by the server. Type 1 sends later clicks to the self-created
                    // playlist branch.
                    CloudPlayListBean.DataBean.PlaylistsBean bean = new CloudPlayListBean.DataBean.PlaylistsBean();
                    bean.setName(name);
                    bean.setSongs_cnts(0);
                    bean.setType(1);
                    bean.setPlaylist_id("" + response.body().getData().getPlaylist_id());
                    // If the web adapter has not been built yet, the row is not added, and the
                    // list appears only after the next getCloudDatas.
                    if (mWadapter != null) {
                        mWadapter.addData(bean);
                    }
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), getString(R.string.create_success));
                    }
                }

            }

            @Override
            public void onFailure(Call<CreateListBeans> call, Throwable t) {
                super.onFailure(call, t);
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.create_failed));
                }
            }
        });


    }

    /**
     * Persists a new local playlist. On success it reloads all playlists so the new list appears
     * and the create prompt can be checked.
     */
    private void savePlayList(PlayList playList) {
        Subscription subscription = mRepository.create(playList).subscribeOn(Schedulers.io())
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
                        isCreate = false;
                    }

                    @Override
                    public void onNext(PlayList pList) {
                        // Must be set before getPlayList, whose onNext reads isCreate together
                        // with isCreateClick.
                        isCreate = true;
                        getPlayList();
                    }
                });

        addSubscription(subscription);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @OnClick({R.id.relative_favorite, R.id.relative_recently, R.id.img_sign, R.id.tv_setting, R.id.relative_favorite_web, R.id.create_playlist_web, R.id.relative_download})
    public void onClickAction(View v) {
        // Opening the local favorites clears both its red-point records and hides the dot before
        // the activity check, so they are cleared even if navigation is skipped.
        if (v.getId() == R.id.relative_favorite) {
            ShareUtils.redPointNetOrLocal("favorite", "favorite", false, false);
            ShareUtils.redPointNetOrLocal("", "column_fav_video", false, false);
            tvFavRed.setVisibility(View.GONE);
            PointEvent.youngtunes_selfpage_cl("3", "");
            if (getActivity() == null || !isAdded()) {
                return;
            }
            UIHelper.gotoFavoriteActivity(getActivity(), "");

        } else if (v.getId() == R.id.relative_recently) {
            PointEvent.youngtunes_lisag_sh(2);
            PointEvent.youngtunes_selfpage_cl("2", "");
            // With no recent songs the playlist page still opens, but with null data.
            if (DataSource.recentPlayList == null || DataSource.recentPlayList.songs == null) {
                if (isAdded()) {
                    gotoPlayList(getContext(), getString(R.string.recently), null, 7, EPlayListType.RECENT_PLAYED, "");
                }
                return;
            }
            if (isAdded()) {
                // Works on a copy, so reversing the order for display leaves the shared DataSource
                // recent list as it is.
                List<SongList> songsAll = new ArrayList<>();
                List<SongList> songs = DataSource.recentPlayList.songs;
                if (songs.size() > 0) {
                    songsAll.addAll(songs);
                    Collections.reverse(songsAll);
                }
                gotoPlayList(getContext(), getString(R.string.recently), (ArrayList) songsAll, 7, EPlayListType.RECENT_PLAYED, "");

            }
        } else if (v.getId() == R.id.img_sign) {
            PointEvent.youngtunes_selfpage_cl("1", "");
        } else if (v.getId() == R.id.tv_setting) {
            UIHelper.gotoSetting(getActivity());

        } else if (v.getId() == R.id.relative_favorite_web) {
            // The tag set in showWebView identifies the cloud favorite. Its red point is cleared
            // only when both id and name are present.
            CloudPlayListBean.DataBean.PlaylistsBean bean = (CloudPlayListBean.DataBean.PlaylistsBean) favorite_size_web.getTag();
            if (bean != null) {
                if (bean.getPlaylist_id() != null && bean.getName() != null) {
                    ShareUtils.redPointNetOrLocal(bean.getPlaylist_id(), bean.getName(), true, false);
                }
            }
            if (!isAdded()) {
                return;
            }
            tvFavWebRed.setVisibility(View.GONE);
            ShareUtils.redPointNetOrLocal("", "column_fav_video", true, false);
            // favPlayList is the first sorted cloud playlist. The favorite screen gets null when
            // no cloud data has arrived yet.
            UIHelper.gotoFavoriteActivity(getActivity(), favPlayList == null ? null : favPlayList.getPlaylist_id());

        } else if (v.getId() == R.id.create_playlist_web) {
            // The web create button uses login mode, so the new list is created on the server.
            showAddDialog(true);
        } else if (v.getId() == R.id.relative_download) {
            // Hides the dot and clears the stored "download" red point before opening the
            // downloads screen.
            tvRedPoint.setVisibility(View.GONE);
            ShareUtils.redPointNetOrLocal("download", "download", false, false);
            UIHelper.goLocalMVDownload(getActivity());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A null albumId marks a self-created list and any other value a saved album. The
        // analytics code differs between the two.
        if (playLists.get(position).albumId == null) {
            PointEvent.youngtunes_selfpage_cl("4", "");
        } else {
            PointEvent.youngtunes_selfpage_cl("5", "");
        }

        // Clearing uses the string form of albumId, so self-created lists are keyed by the text
        // "null" plus their name.
        ShareUtils.redPointNetOrLocal("" + playLists.get(position).albumId, "" + playLists.get(position).name, false, false);

        boolean isSelf = playLists.get(position).albumId == null;

        if (isSelf) {
            // Inside this branch isSelf is true, so each ternary takes its first value: source 9,
            // SELF_CREATED, and the list name as the album key.
            gotoPlayList(getContext(), playLists.get(position).name, (ArrayList) playLists.get(position).songs,
                    isSelf ? 9 : 5,
                    isSelf ? EPlayListType.SELF_CREATED : EPlayListType.FAV_PLAYLIST,
                    isSelf ? playLists.get(position).name : playLists.get(position).albumId);

        } else {
            // Saved albums go to the album screen with source 4, and the cover is passed only when
            // one is stored.
            if (playLists.get(position).cover != null) {
                UIHelper.gotoAlbum(getActivity(), playLists.get(position).name, playLists.get(position).albumId, 0, playLists.get(position).cover, 4);

            } else {
                UIHelper.gotoAlbum(getActivity(), playLists.get(position).name, playLists.get(position).albumId, 0, 4);

            }

        }
    }

    /**
     * Opens the playlist page in SimplePageActivity. The type travels as an ordinal under the
     * enum's simple name, so the receiving page must map it back with the same ordering.
     */
    private void gotoPlayList(Context context, String title, ArrayList<SongList> data, int source, EPlayListType type, String url) {
        // A null title is replaced by the bold app name, so the page never receives a null title.
        title = title == null ? App.getInstance().getString(R.string.app_name_bold) : title;
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putSerializable("KEY_PLAY_LIST", data);
        bundle.putInt("SOURCE_FROM", source);
        bundle.putInt(EPlayListType.class.getSimpleName(), type.ordinal());
        bundle.putString(MyMusicFragment.ALBUMID, url);

        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.PLAYLIST.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * This overload carries no song list, so the page has to load the songs from the id. Its
     * argument order is different: url before source.
     */
    private void gotoPlayList(Context context, String title, EPlayListType type, String url, int source) {
        title = title == null ? App.getInstance().getString(R.string.app_name_bold) : title;
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putInt(EPlayListType.class.getSimpleName(), type.ordinal());
        bundle.putString(MyMusicFragment.ALBUMID, url);
        bundle.putInt("SOURCE_FROM", source);
        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.PLAYLIST.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    /**
     * Scratch list used only to count self-created playlists for the create prompt. getPlayList
     * refills it each time.
     */
    List<PlayList> self = new ArrayList<>();

    /**
     * Fetches the logged-in user's cloud playlists. It needs an attached activity to read stored
     * credentials and does nothing when the stored tpid is empty.
     */
    private void getCloudDatas() {
        if (getActivity() != null) {
            // Both values come from shared preferences with an empty default. An empty uid is
            // still sent as long as a tpid exists.
            String tpid = (String) SPUtil.getData(getActivity(), "LOGIN_TPID", "");
            String uid = (String) SPUtil.getData(getActivity(), "LOGIN_USERID", "");
            if (!TextUtils.isEmpty(tpid)) {
                DataSource.onLoadUserInfoPlayList(uid, tpid, new ICallback<CloudPlayListBean>() {
                    @Override
                    public void onResponse(Call<CloudPlayListBean> call, Response<CloudPlayListBean> response) {
                        super.onResponse(call, response);
                        if (response != null) {
                            CloudPlayListBean body = response.body();
                            if (body != null) {
                                // Only status 200 with a playlist list goes on to redraw. Other
                                // replies leave the web section as it was.
                                if (body.getStatus() == 200) {
                                    if (body.getData() != null && body.getData().getPlaylists() != null) {
                                        // Sorting uses the beans' natural order, which decides
                                        // which playlist comes first and is treated as the
                                        // favorite in favPlayList and showWebView.
                                        Collections.sort(body.getData().getPlaylists());
                                        if (body.getData().getPlaylists().size() > 0) {
                                            favPlayList = body.getData().getPlaylists().get(0);
                                        }
                                        showWebView(body);
                                    }

                                }


                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CloudPlayListBean> call, Throwable t) {
                        super.onFailure(call, t);
                        // Failures are only logged. The web section keeps its previous contents.
                        D.log("" + t.getMessage());
                    }
                });

            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Counts the local video files for the download row. If any download is still running it
     * queries again, so the count keeps refreshing until no download reports STATUS_RUNNING.
     */
    public void getDownloads() {
        addSubscription(AppRepository.getInstance().getDownloads(getActivity()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DownVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DownVideoBean> downVideoBeen) {
                // The displayed number is the count of local video files, not of download records.
                // A null file list shows zero.
                if (isAdded()) {
                    addSubscription(AppRepository.getInstance().getLocalVideos(getActivity()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<File> files) {
                            int i = files == null ? 0 : files.size();
                            if (isAdded()) {
                                tvDownsize.setText(String.format(getResources().getString(R.string.song_size), "" + i));
                            }
                        }
                    }));
                }


                if (downVideoBeen != null) {
                    int noSuccess = 0;
                    // For example, two running records give noSuccess 2 and start another
                    // getDownloads call. The cycle stops at the first emission with none running.
                    for (int i = 0; i < downVideoBeen.size(); i++) {
                        if (downVideoBeen.get(i).getDownStatus() == DownloadManager.STATUS_RUNNING) {
                            noSuccess++;
                        }
                    }
                    if (noSuccess > 0) {
                        getDownloads();
                    }
                }
            }
        }));
    }

    /**
     * Collects page stats for the analytics event. The local file count is used as the final value
     * and is zero when that query fails. Either way it then posts "REFRESH_MYLOCAL", which makes
     * subscribeEvents run getDownloads.
     */
    private void pointSongs() {
        if (!isAdded()) {
            return;
        }
        addSubscription(AppRepository.getInstance().getLocalVideos(getActivity()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (playLists != null) {
                    int selfCreate = 0;
                    for (int i = 0; i < playLists.size(); i++) {
                        if (playLists.get(i).albumId == null) {
                            selfCreate++;
                        }
                    }
                    // Album lists are all lists that are not self-created. Five lists with two
                    // null albumIds give selfCreate 2 and favlistsize 3.
                    int favlistsize = playLists.size() - selfCreate;

                    // The song count comes from the local adapter and falls back to the web
                    // adapter only when the local one was never built.
                    int selfSongcnt = 0;
                    if (adapter != null) {
                        selfSongcnt = adapter.getSelfsongcnt();
                    } else if (mWadapter != null) {
                        selfSongcnt = mWadapter.getCtnSize();
                    }

                    // The event is sent only when both shared special lists and their songs exist,
                    // since both sizes go into it.
                    if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null && DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null) {
                        PointEvent.youngtunes_selfpage_sh("" + favlistsize, "" + selfCreate, "" + DataSource.recentPlayList.songs.size(), "" + DataSource.favoritePlayList.songs.size(), selfSongcnt, 0);
                    }

                }
                // Posted even when the file query fails, so the download counter is still
                // refreshed.
                RxBus.getInstance().post("REFRESH_MYLOCAL");

            }

            @Override
            public void onNext(List<File> files) {
                if (playLists != null) {
                    int selfCreate = 0;
                    for (int i = 0; i < playLists.size(); i++) {
                        if (playLists.get(i).albumId == null) {
                            selfCreate++;
                        }
                    }
                    int favlistsize = playLists.size() - selfCreate;

                    int selfSongcnt = 0;
                    if (adapter != null) {
                        selfSongcnt = adapter.getSelfsongcnt();
                    } else if (mWadapter != null) {
                        selfSongcnt = mWadapter.getCtnSize();
                    }

                    if (DataSource.recentPlayList != null && DataSource.recentPlayList.songs != null && DataSource.favoritePlayList != null && DataSource.favoritePlayList.songs != null) {
                        PointEvent.youngtunes_selfpage_sh("" + favlistsize, "" + selfCreate, "" + DataSource.recentPlayList.songs.size(), "" + DataSource.favoritePlayList.songs.size(), selfSongcnt, files == null ? 0 : files.size());
                    }
                }
                RxBus.getInstance().post("REFRESH_MYLOCAL");
            }
        }));
    }

    /**
     * The adapters and their backing lists are created lazily by the init methods. The fetches
     * then fill those lists in place and notify the adapters.
     */
    YtbChannelMeAdapter ytbChannelMeAdapter;
    YtbPlayListAdapter ytbPlayListAdapter;
    ArrayList<FavYtbChannel> dataYtbChannelList;
    ArrayList<FavYtbPlayList> dataYtbPlayList;

    /**
     * Loads the saved Ytb playlists. It shows the list and its divider when there are any and
     * hides both otherwise.
     */
    private void getYtbFavPlayList() {
        addSubscription(AppRepository.getInstance().getYtbPlayList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<FavYtbPlayList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<FavYtbPlayList> favYtbPlayLists) {
                // Builds the list and adapter on first use, so the clear and addAll below never
                // meet a null list.
                if (dataYtbPlayList == null) {
                    initFavYtbPlayList();
                }
                // A null or empty result hides the section but leaves the old entries in the
                // backing list.
                if (favYtbPlayLists != null && favYtbPlayLists.size() > 0) {
                    dataYtbPlayList.clear();
                    dataYtbPlayList.addAll(favYtbPlayLists);
                    ytbPlayListAdapter.notifyDataSetChanged();
                    mYtbPlList.setVisibility(View.VISIBLE);
                    divide1.setVisibility(View.VISIBLE);
                } else {
                    mYtbPlList.setVisibility(View.GONE);
                    divide1.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Same pattern as getYtbFavPlayList, for saved channels, using the second divider.
     */
    private void getYtbFavChannel() {
        addSubscription(AppRepository.getInstance().getYtbChannel().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<FavYtbChannel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<FavYtbChannel> favYtbChannels) {
                if (dataYtbChannelList == null) {
                    initFavYtbChannel();
                }
                if (favYtbChannels != null && favYtbChannels.size() > 0) {
                    dataYtbChannelList.clear();
                    dataYtbChannelList.addAll(favYtbChannels);
                    ytbChannelMeAdapter.notifyDataSetChanged();
                    mYtbChList.setVisibility(View.VISIBLE);
                    divide2.setVisibility(View.VISIBLE);
                } else {
                    mYtbChList.setVisibility(View.GONE);
                    divide2.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Binds a new backing list to a new adapter. The adapter is given this list object, which
     * getYtbFavPlayList later changes in place.
     */
    private void initFavYtbPlayList() {
        dataYtbPlayList = new ArrayList<>();
        ytbPlayListAdapter = new YtbPlayListAdapter(getActivity(), dataYtbPlayList);
        mYtbPlList.setAdapter(ytbPlayListAdapter);
        mYtbPlList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavYtbPlayList bean = (FavYtbPlayList) parent.getItemAtPosition(position);
                if (bean != null) { //点入到播放列表
                    // The red-point record is cleared with the playlist id in both the id and the
                    // name position, matching how these rows are keyed.
                    ShareUtils.redPointNetOrLocal("" + bean.getPlaylistId(), bean.getPlaylistId(), true, false);

                    SearchPlayListBean.ItemsBean itemsBean = new SearchPlayListBean.ItemsBean();
                    SearchPlayListBean.ItemsBean.SnippetBean snippetBean = new SearchPlayListBean.ItemsBean.SnippetBean();

                    snippetBean.setTitle(bean.getTitle());
                    snippetBean.setDescription(bean.getTitle());

                    SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean thumbnailsBean = new SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean();
                    SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean.HighBean highBean = new SearchPlayListBean.ItemsBean.SnippetBean.ThumbnailsBean.HighBean();
                    highBean.setUrl(bean.getUrl());
                    thumbnailsBean.setHigh(highBean);
                    snippetBean.setThumbnails(thumbnailsBean);

                    SearchPlayListBean.ItemsBean.IdBean idBean = new SearchPlayListBean.ItemsBean.IdBean();
                    idBean.setPlaylistId(bean.getPlaylistId());

                    itemsBean.setSnippet(snippetBean);
                    itemsBean.setId(idBean);
                    if (getActivity() != null) {
                        // Opens the album view with the title, playlist id and cover URL as
                        // strings, passing -1 and source 16.
                        UIHelper.gotoAlbum(getActivity(), "" + bean.getTitle(), "" + bean.getPlaylistId(), -1, "" + bean.getUrl(), 16);
                    }
                }

            }
        });
    }

    /**
     * Each call replaces the channel list and adapter. Rows open a channel search by channel id
     * and clear the red point keyed by the row's playlist id.
     */
    private void initFavYtbChannel() {
        dataYtbChannelList = new ArrayList<>();
        ytbChannelMeAdapter = new YtbChannelMeAdapter(getActivity(), dataYtbChannelList);
        mYtbChList.setAdapter(ytbChannelMeAdapter);
        mYtbChList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavYtbChannel bean = (FavYtbChannel) parent.getItemAtPosition(position);
                if (bean != null) {
                    ShareUtils.redPointNetOrLocal("" + bean.getPlaylistId(), bean.getPlaylistId(), true, false);
                    UIHelper.gotoSearchPlayListChannel(getActivity(), "" + bean.getTitle(), "" + bean.getChannelId(), "" + bean.getUrl());
                }

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Red dots are rechecked on every resume, so dots set by other screens appear when the
        // user returns.
        initRedPoints();
    }

    /**
     * Rechecks the download dot and the favorite dot from stored red-point records, then tells the
     * visible adapters to redraw so their row dots update.
     */
    private void initRedPoints() {
        RedPointBean redPointBean = new RedPointBean();
        redPointBean.setPointName("download");
        redPointBean.setPlaylistId("download");
        redPointBean.setNet(false);
        // The download record is local, so net is false. Its result sets the completion marker,
        // and onCompleted then lets a positive scan size show it again.
        addSubscription(AppRepository.getInstance().selectRedPoint(redPointBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

                // Runs after onNext, so a stored scan size above zero turns the marker back on
                // even if the record was false.
                initRedPointLocal();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (tv_complate != null) {
                    tv_complate.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            }
        }));

        // Logged out, the favorite dot is keyed by "favorite". Logged in, it uses the cloud
        // favorite from the row tag, with recognition for types 7 and 8 as in the web list click.
        // With no tag the bean keeps no id or name.
        final boolean isLogin = App.mACache.get("IS_LOGIN", false);
        RedPointBean bean = new RedPointBean();
        if (!isLogin) {
            bean.setPlaylistId("favorite");
            bean.setPointName("favorite");
        } else {
            if (favorite_size_web != null) {
                if (favorite_size_web.getTag() != null) {
                    CloudPlayListBean.DataBean.PlaylistsBean beanLogin = (CloudPlayListBean.DataBean.PlaylistsBean) favorite_size_web.getTag();
                    String playlistId;
                    if (beanLogin.getType() == 7 || beanLogin.getType() == 8) {
                        playlistId = "" + beanLogin.getRecognition();
                    } else {
                        playlistId = "" + beanLogin.getPlaylist_id();
                    }
                    bean.setPlaylistId(playlistId);
                    bean.setPointName("" + beanLogin.getName());
                }
            }

        }

        bean.setNet(isLogin);
        addSubscription(AppRepository.getInstance().selectRedPoint(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only shows dots. Hiding happens in onClickAction when the user opens the list.
                if (!isLogin) {
                    if (tvFavRed != null) {
                        if (aBoolean) {
                            tvFavRed.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (tvFavWebRed != null) {
                        if (aBoolean) {
                            tvFavWebRed.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }));

        // Only the adapters of the layout currently shown are refreshed: local and Ytb lists when
        // logged out, the web list when logged in.
        if (!isLogin) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (ytbChannelMeAdapter != null) {
                ytbChannelMeAdapter.notifyDataSetChanged();
            }
            if (ytbPlayListAdapter != null) {
                ytbPlayListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mWadapter != null) {
                mWadapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initRedPointLocal() {
        // A missing key gives -1, so the marker appears only after a scan has stored a positive
        // size.
        int scansize = SharedPreferencesUtil.getInt(App.getInstance().getApplicationContext(), "SCAN_SIZE", -1);
        if (scansize > 0) {
            if (tv_complate != null) {
                tv_complate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the saved Ytb video count to the song-count text on the local favorite row, then checks
     * the "column_fav_video" red point for the current login state.
     */
    public void queueFavVideoSize(final String text) {
        addSubscription(AppRepository.getInstance().queueFavYtbVideos().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<YtbFavVideo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<YtbFavVideo> ytbFavVideos) {
                if (ytbFavVideos != null) {
                    // The final text is the song count followed by the formatted video count. A
                    // null result leaves the previous text.
                    favorite_size.setText(text + " " + UiUtils.getString(R.string.videos, "" + ytbFavVideos.size()));
                }
            }
        }));

        RedPointBean redPointBean = new RedPointBean();
        redPointBean.setPointName("column_fav_video");
        final boolean isLogin = App.mACache.get("IS_LOGIN", false);
        redPointBean.setNet(isLogin);
        // This selectRedPoint call also passes true, unlike the lookups in initRedPoints.
        addSubscription(AppRepository.getInstance().selectRedPoint(redPointBean, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The login branch shows the web dot, but the check is on tvFavRed, so that view
                // must also be bound for the web dot to appear.
                if (tvFavRed != null && aBoolean) {
                    if (!isLogin) {
                        tvFavRed.setVisibility(View.VISIBLE);
                    } else {
                        tvFavWebRed.setVisibility(View.VISIBLE);
                    }
                }
            }

        }));
    }

    /**
     * Adds the server-side favorite video count to the web favorite text. A null model, null data
     * or a failed request leaves the plain song-count text.
     */
    public void queueWebFavList(final String text) {
        addSubscription(RequestSources.videoFavList(), new ApiCallback2<VideoFavListBean>() {
            @Override
            public void onSuccess(VideoFavListBean model) {
                if (model != null) {
                    if (model.getData() != null && model.getData() != null) {
                        favorite_size_web.setText(text + " " + UiUtils.getString(R.string.videos, "" + model.getData().size()));
                    } else {
                        favorite_size_web.setText(text);
                    }
                } else {
                    favorite_size_web.setText(text);
                }
            }

            @Override
            public void onFailure(String msg) {
                favorite_size_web.setText(text);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Bridges the RxJava 2 Flowable from RequestSources: it subscribes on the io scheduler and
     * delivers to the given subscriber on the Android main thread. Nothing is stored in this
     * method.
     */
    public <T> void addSubscription(Flowable<T> flowable, org.reactivestreams.Subscriber<T> subscriber) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
