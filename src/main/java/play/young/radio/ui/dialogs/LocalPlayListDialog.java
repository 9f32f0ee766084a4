/*
 * Shows the stored playlists in a bottom sheet and adds the songs given to the constructor either
 * to a tapped playlist or to a new playlist named by the user. With isyoutube false the songs go
 * straight into a playlist. With it true, insertLocalMusic saves the songs first and the playlist
 * step starts only from that call's onCompleted. Each repository call runs on the io scheduler,
 * delivers on the main thread and is registered through addSubscription. The optional
 * ISaveSuccessListener learns true or false, and the sheet dismisses itself when an add or create
 * finishes.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.LocalMusic;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.ui.adapter.LPlayListDialogAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.widget.AddCustomDialog;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalPlayListDialog extends BaseDialog {
    @BindView(R.id.list_local_playlist)
    IRecyclerView listView;
    @BindView(R.id.create_playlist)
    View createPlayList;

    LPlayListDialogAdapter adapter;

    /**
     * Starts empty when the adapter is built; loadData and the create flow later swap in the
     * repository's playlists through adapter.setDatas.
     */
    private List<LocalPlayList> datas;
    /**
     * The songs to save, passed unchanged to every repository call in this dialog.
     */
    private List<LocalMusic> localMusic;
    /**
     * Picks the flow for both a playlist tap and the create button: false adds the songs directly,
     * true saves them to the music store first.
     */
    private boolean isyoutube = false;
    /**
     * May be null, and each callback site checks for that; it receives true on success and false
     * on failure.
     */
    ISaveSuccessListener listener;

    /**
     * The window feature must be requested before the window's content is set, so it is done here
     * in the constructor.
     */
    public LocalPlayListDialog(Context context, List<LocalMusic> localMusic) {
        super(context, R.style.NoBackGroundDialog);
        this.localMusic = localMusic;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Same as the two-argument constructor, but also sets the flow flag that the click handlers
     * read.
     */
    public LocalPlayListDialog(Context context, List<LocalMusic> localMusic, boolean isyoutube) {
        super(context, R.style.NoBackGroundDialog);
        this.localMusic = localMusic;
        this.isyoutube = isyoutube;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_local_playlistdialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datas = new ArrayList<>();
        // Refresh and load-more are both off because the list is filled once by loadData and never
        // paged.
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setRefreshEnabled(false);
        listView.setLoadMoreEnabled(false);
        adapter = new LPlayListDialogAdapter(context, datas);
        // Only the tapped playlist's id is used; the songs always come from the localMusic field.
        adapter.setListener(new OnItemClickListener<LocalPlayList>() {
            @Override
            public void onItemClick(int position, LocalPlayList playList, View v) {
                if (!isyoutube) {
                    addToLocalPlaylist(playList.getId());
                } else {
                    addToMusidDB(playList.getId());
                }
            }
        });
        listView.setIAdapter(adapter);
        // Runs after the adapter exists, because loadData's onNext hands its results to
        // adapter.setDatas.
        loadData();
    }

    /**
     * 先保存歌曲, 再加入指定歌单
     */
    private void addToMusidDB(final long playlistId) {
        // Saving and adding are chained: addToLocalPlaylist starts only in onCompleted. If saving
        // fails, the songs are never added, the listener gets false and the sheet closes.
        if (isyoutube) {
            addSubscription(AppRepository.getInstance().insertLocalMusic(localMusic)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LocalMusic>>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d("-dlj-", "=onCompleted=youtubeDownMusic=");
                            addToLocalPlaylist(playlistId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d("-dlj-", "=onError=youtubeDownMusic=" + e.getMessage());
                            ToastUtil.showToast(context, UiUtils.getString(R.string.addto_playlist_failed));
                            if (listener != null) {
                                listener.saveSuccessListener(false);
                            }
                            if (isShowing()) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onNext(List<LocalMusic> backlists) {
                            // The saved list is only logged; the next step still uses the original
                            // localMusic field.
                            LogUtil.d("-dlj-", "=onCompleted=onNext=" + backlists.size());
                        }
                    }));
        }
    }

    /**
     * 将歌曲加入指定歌单
     */
    private void addToLocalPlaylist(long playListId) {
        // Shared by both flows: a tap in direct mode, or the completion of insertLocalMusic in
        // youtube mode.
        addSubscription(AppRepository.getInstance().insertPlayListDevices(playListId, localMusic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalPlayList>>() {
                    @Override
                    public void onCompleted() {
                        // The success toast appears only in direct mode, while the listener call
                        // and the dismiss happen in both modes.
                        if (!isyoutube) {
                            ToastUtil.showToast(context, UiUtils.getString(R.string.addto_playlist_success));
                        }
                        if (listener != null) {
                            listener.saveSuccessListener(true);
                        }
                        // The check skips dismiss when the sheet was already closed before the
                        // async result arrived.
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("=dlj=", "addToLocalPlaylist=error=" + e.getMessage());
                        ToastUtil.showToast(context, UiUtils.getString(R.string.addto_playlist_failed));
                        if (listener != null) {
                            listener.saveSuccessListener(false);
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    // Success is judged only by onCompleted or onError, so emitted playlists are
                    // ignored.
                    @Override
                    public void onNext(List<LocalPlayList> localPlayLists) {

                    }
                }));
    }

    @OnClick(R.id.create_playlist)
    public void onCreateListener() {
        // In direct mode the name prompt opens at once; in youtube mode it opens only after the
        // songs have been saved.
        if (!isyoutube) {
            initCreatePlaylist();
        } else {
            addToMusidDB2();
        }
    }

    //先保存歌曲, 再创建歌单
    private void addToMusidDB2() {
        if (isyoutube) {
            addSubscription(AppRepository.getInstance().insertLocalMusic(localMusic)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<LocalMusic>>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d("-dlj-1", "=onCompleted=youtubeDownMusic=");
                            initCreatePlaylist();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The name prompt still opens after a save error, which is only
                            // logged, so creating a playlist continues either way.
                            initCreatePlaylist();
                            LogUtil.d("-dlj-1", "=onError=youtubeDownMusic=" + e.getMessage());
                        }

                        @Override
                        public void onNext(List<LocalMusic> backlists) {
                            LogUtil.d("-dlj-1", "=onCompleted=onNext=" + backlists.size());
                        }
                    }));
        }
    }

    /**
     * A null or empty result leaves the adapter's current list in place, and an error is only
     * logged, so the list may stay empty.
     */
    public void loadData() {
        addSubscription(AppRepository.getInstance().getPlayListDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalPlayList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("=dlj=", "LocalPlayListPresenter=error2=" + e.getMessage());
                    }

                    @Override
                    public void onNext(List<LocalPlayList> localPlayLists) {
                        if (localPlayLists != null && localPlayLists.size() > 0) {
                            adapter.setDatas(localPlayLists);
                        }
                    }
                }));
    }

    /**
     * 创建自定义列表
     */
    public void initCreatePlaylist() {
        // With no context no name prompt is shown, so the click has no effect.
        if (context != null) {
            final AddCustomDialog dialog = new AddCustomDialog(context);
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = (EditText) dialog.getEditText();
                    // Trimming means a blank name is rejected: "  Rock  " becomes "Rock" and is
                    // accepted, while "   " becomes "" and only shows the toast.
                    String name = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        // One call both creates the playlist under that name and inserts the
                        // songs. A returned non-empty list refreshes the adapter before
                        // onCompleted dismisses the sheet.
                        addSubscription(AppRepository.getInstance().createAndInsertPlayList(name, localMusic)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<LocalPlayList>>() {
                                    @Override
                                    public void onCompleted() {
                                        ToastUtil.showToast(context, UiUtils.getString(R.string.addto_playlist_success));
                                        if (listener != null) {
                                            listener.saveSuccessListener(true);
                                        }
                                        if (isShowing()) {
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtil.d("-dlj-1", "initCreatePlaylist=error1=" + e.getMessage());
                                        ToastUtil.showToast(context, UiUtils.getString(R.string.addto_playlist_failed));
                                        if (listener != null) {
                                            listener.saveSuccessListener(false);
                                        }
                                        if (isShowing()) {
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void onNext(List<LocalPlayList> localPlayLists) {
                                        if (localPlayLists != null && localPlayLists.size() > 0) {
                                            adapter.setDatas(localPlayLists);
                                        }
                                    }
                                }));
                        // The name prompt closes as soon as the request is subscribed, without
                        // waiting for the result.
                        dialog.dismiss();
                    } else {
                        // The name prompt stays open so the user can type a name again.
                        ToastUtil.showToast(context, UiUtils.getString(R.string.name_not_empty));
                    }
                }
            });
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(). On a 1080×1920 screen the sheet is 1080
        // wide and 960 high, pinned to the bottom.
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        lp.height = DevicesUtils.getScreenHeight(context) / 2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    /**
     * Replaces any earlier listener; it only sees results that finish after this call.
     */
    public void setListener(ISaveSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per add or create attempt, with true after success and false after an error.
     */
    public interface ISaveSuccessListener {
        void saveSuccessListener(boolean flag);
    }
}
