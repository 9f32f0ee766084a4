/*
 * Bottom dialog that lists actions for one song: play next, save to playlist, share and, when the
 * preferences enable it, download. Construction inflates the layout and builds the action rows. It
 * then binds the rows to a ListView whose click handler picks the action by row position, so the
 * row order in initDatas must match the case numbers in bindDatas. Every action reads the song
 * held in currentSong. show() stretches the window to screen width and anchors it to the bottom.
 */
package play.young.radio.ui.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.CallbackManager;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PlayList;
import play.young.radio.data.bean.RecommendListData;
import play.young.radio.data.bean.SongList;
import play.young.radio.data.bean.SongOperateBean;
import play.young.radio.newplayer.SyncBeans;
import play.young.radio.newplayer.playlist.PlayQueue;
import play.young.radio.ui.adapter.ListOpAdapter;
import play.young.radio.ui.dialogs.ShareDialog;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ServiceUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

public class PlayListsDialog extends Dialog {
    /**
     * The song every action works on; set by the constructor and possibly replaced in
     * initOpterates.
     */
    SongList currentSong;
    SongList nextSong;
    List<SongList> songLists;
    TextView mTvTitle;
    ListView mListView;
    /**
     * Action rows in display order; each row's index is the position matched in the click switch.
     */
    ArrayList<SongOperateBean> datas;
    private Activity context;
    private int position;
    private RecommendListData listData;
    private ListOpAdapter mAdapter;
    CallbackManager callbackManager;

    public PlayListsDialog(Activity context, CallbackManager callbackManager, SongList songLists) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.currentSong = songLists;
        this.callbackManager = callbackManager;
        // setAttrs runs inside the constructor, so the views, adapter and item listener exist
        // before show is called.
        setAttrs();
    }

    private void setAttrs() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.playlist_operate_layout1, null, false);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initViews(view);
    }

    private void initViews(View view) {
        mTvTitle = (TextView) view.findViewById(R.id.tv_optitle);
        mListView = (ListView) view.findViewById(R.id.user_oper_list);
        initOpterates();
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(), so the width and gravity apply to
        // the window that is already displayed.
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int dialogWith = DevicesUtils.getScreenWidth(context);
        // Full screen width combined with the bottom gravity below makes the dialog span the
        // bottom edge.
        lp.width = dialogWith;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        PointEvent.youngtunes_song_more_sh();
    }

    private void initOpterates() {
        // When listData carries a song list longer than position, the song at position replaces
        // the one passed in, and the following song, if any, becomes nextSong. For example,
        // position 0 in a one-song list sets currentSong but leaves nextSong null.
        if (null != listData && null != listData.getData() && null != listData.getData().getSongs_info() && listData.getData().getSongs_info().size() > position) {
            songLists = listData.getData().getSongs_info();
            currentSong = songLists.get(position);
            if (songLists.size() > position + 1) {
                nextSong = songLists.get(position + 1);
            }
        }
        initDatas();
    }

    private void initDatas() {
        // Without a song the title is left unset, but the action rows are still built.
        if (null != currentSong) {
            mTvTitle.setText(String.format(context.getString(R.string.play_list_song), currentSong.getSong_name()));
        }
        boolean visible = false;
        datas = new ArrayList<>(5);
        SongOperateBean playNext = new SongOperateBean();
        playNext.setResId(R.drawable.ic_play_next_op);
        playNext.setText(context.getString(R.string.play_next));
        datas.add(playNext);

        SongOperateBean toSongList = new SongOperateBean();
        toSongList.setResId(R.drawable.ic_addto_op);
        toSongList.setText(context.getString(R.string.saveto_playlist));
        datas.add(toSongList);

        SongOperateBean shareOp = new SongOperateBean();
        shareOp.setResId(R.drawable.icon_share);
        shareOp.setText(context.getString(R.string.share_it));
        datas.add(shareOp);


        //下载
        boolean downOpen = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        // The download row is added if either the download-mode flag or the priority switch in
        // preferences is true. With both false the list has only three rows, so case 3 cannot be
        // reached.
        if (downOpen) {
            visible = true;
        }
        boolean showOffLoad = (Boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
        if (showOffLoad) {
            visible = true;
        }
        if (visible == true) {
            SongOperateBean downOp = new SongOperateBean();
            downOp.setResId(R.drawable.icon_download_2);
            downOp.setText(context.getString(R.string.download));
            datas.add(downOp);
        }

        bindDatas();
    }

    private void bindDatas() {
        mAdapter = new ListOpAdapter(context, datas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions follow the order in which rows were added to datas: 0 play next, 1
                // save to playlist, 2 share, 3 download.
                switch (position) {
                    case 0:
                        PointEvent.youngtunes_song_more_cl("5", currentSong.getYoutube_id() + "");
                        //下一首播放
                        PlayList mPlayList = DataSource.playList;
                        // With a non-empty current queue, the song is inserted right after the
                        // playing one. Otherwise a one-song playlist is built and the detail
                        // screen is opened.
                        if (null != mPlayList && mPlayList.songs != null && mPlayList.songs.size() > 0) {
                            int targetIndex;
                            int index = mPlayList.playingIndex;
                            // targetIndex may equal the queue size, which appends at the end:
                            // playingIndex 2 in a queue of 3 gives 3, which is accepted. An index
                            // above the size or below zero shows the failure toast.
                            targetIndex = index + 1;
                            if (null == DataSource.playList.songs || targetIndex < 0 || targetIndex > DataSource.playList.songs.size()) {
                                ToastUtil.showToast(context, context.getString(R.string.added_failed));
                                // This break leaves the switch before dismiss, so the dialog stays
                                // open after the failure toast.
                                break;
                            } else {
                                DataSource.playList.addSong(currentSong, targetIndex);
                                // The song goes into DataSource.playList first and is then handed
                                // to the background player if that player is running.
                                newPlayerAddAsNext(currentSong);
                                ToastUtil.showToast(context, context.getString(R.string.added_as_next));
                            }
                        } else {
                            String youtubeId = currentSong.getYoutube_id();
                            String songName = currentSong.getSong_name();
                            // Only the youtube id and the song name carry over from currentSong;
                            // the name fills every name-like field of the new SongList.
                            SongList song = new SongList(songName, songName, "", songName, youtubeId);
                            PlayList playlist = new PlayList(song);
                            // prepare is called before the playlist is passed to the detail
                            // screen.
                            playlist.prepare();

                            ToastUtil.showToast(context, context.getString(R.string.added_as_next));

                            UIHelper.gotoDetail(context, playlist, -2);
                        }
                        dismiss();
                        break;
                    case 1:
                        PointEvent.youngtunes_song_more_cl("6", currentSong.getYoutube_id() + "");
                        // No dismiss here; this dialog closes when FavAndListsDialog reports back
                        // through its listener.
                        showAddtoPlayList();
                        break;
                    case 2:
                        //分享
                        PointEvent.youngtunes_song_more_cl("7", currentSong.getYoutube_id() + "");
                        // ShareDialog gets the callbackManager passed to this dialog, together
                        // with the song's youtube id.
                        ShareDialog dialog = new ShareDialog(context, callbackManager, currentSong.getYoutube_id());
                        if (null != dialog && !dialog.isShowing()) {
                            dialog.show();
                        }
                        break;
                    case 3:
                        //下载
                        if (null != currentSong) {
                            // The download screen receives the same callbackManager; this row
                            // exists only when the download preferences enabled it.
                            UIHelper.goDownLoadVideos(context, currentSong.getYoutube_id(), currentSong.getSong_name(), callbackManager);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showAddtoPlayList() {
        FavAndListsDialog dialog = new FavAndListsDialog(context, currentSong, null);
        dialog.setListener(new FavAndListsDialog.IFavOptionListener() {
            @Override
            public void onFavToPlayListSuccess(boolean isSuccess) {
                // isSuccess is not checked, so this dialog closes whenever the save dialog reports
                // back, whatever the result.
                dismiss();
            }
        });
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void newPlayerAddAsNext(SongList currentSong) {
        if (null != currentSong && !TextUtils.isEmpty(currentSong.getYoutube_id())) {
            // The player service is matched by its full class-name string. If the service is not
            // running, nothing more happens and the song sits only in DataSource.playList.
            if (ServiceUtils.isServiceRunning(context, "play.young.radio.newplayer.player.BackgroundPlayer")) {//是否开启播放器
                //播放器已开启
                PlayList playList = new PlayList(currentSong);
                // A one-song PlayList is converted into a PlayQueue and handed to the background
                // player.
                PlayQueue playQueue = SyncBeans.initPlayList(playList);
                UIHelper.openNormalBackgroundPlayer(context, playQueue);
            }
        }
    }
}
