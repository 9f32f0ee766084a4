/*
 * Manages the local playlist list. loadData fetches playlists from AppRepository on the io
 * scheduler and passes them to mvpView.refreshList on the main thread. initCreatePlaylist opens a
 * naming dialog whose confirm button inserts a new playlist and shows the returned list.
 * subjectEvents listens on RxBus and reruns loadData when the exact string
 * "PLAYLIST_LOCAL_REFRESH" arrives.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.List;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.localplayer.LocalPlayList;
import play.young.radio.mvp.views.LocalPlayListView;
import play.young.radio.ui.widget.AddCustomDialog;
import play.young.radio.util.LogUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalPlayListPresenter extends BasePresenter<LocalPlayListView> {

    private Activity mActivity;

    public LocalPlayListPresenter(Activity context, LocalPlayListView view) {
        super(view);
        mActivity = context;
    }

    /**
     * 创建播放列表
     */
    public void initCreatePlaylist() {
        // With no Activity no dialog is created.
        if (mActivity != null) {
            AddCustomDialog dialog = new AddCustomDialog(mActivity);
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = (EditText) dialog.getEditText();
                    // The name is trimmed, so a blank name is rejected by the check below.
                    String name = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        // The second argument is null. The returned list goes to refreshList just
                        // as loadData's result does.
                        addSubscription(AppRepository.getInstance()
                                .createAndInsertPlayList(name, null)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<LocalPlayList>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        LogUtil.d("=dlj=", "LocalPlayListPresenter=error1=" + throwable.getMessage());
                                        // The raw exception message is shown; because of the ""
                                        // prefix, a null message appears as "null".
                                        ToastUtil.showToast(mActivity, "" + throwable.getMessage());
                                    }

                                    @Override
                                    public void onNext(List<LocalPlayList> localPlayLists) {
                                        if (mvpView != null) {
                                            mvpView.refreshList(localPlayLists);
                                        }
                                    }
                                }));
                        // The dialog closes as soon as the insert starts, before it finishes, so
                        // an error toast appears after the dialog is gone.
                        dialog.dismiss();
                    } else {
                        // An empty name keeps the dialog open and shows a toast.
                        ToastUtil.showToast(mActivity, UiUtils.getString(R.string.name_not_empty));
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

    public void loadData() {
        addSubscription(AppRepository.getInstance()
                .getPlayListDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalPlayList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Load errors are only logged; the view keeps its current list.
                        LogUtil.d("=dlj=", "LocalPlayListPresenter=error2=" + throwable.getMessage());
                    }

                    @Override
                    public void onNext(List<LocalPlayList> localPlayLists) {
                        if (mvpView != null) {
                            mvpView.refreshList(localPlayLists);
                        }
                    }
                }));
    }

    /**
     * Log tag used by the bus listener below.
     */
    private String TAG = "dlj-Playlistpresenter";

    @Override
    protected void subjectEvents() {
        // The base class's event subscriptions are set up before this one is added.
        super.subjectEvents();
        addSubscription(RxBus.getInstance().toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                LogUtil.d(TAG + "=======" + o.toString());
                                // Objects of other types are never equal to this String, so they
                                // are logged and ignored. Only this exact text triggers a reload.
                                if (o.equals("PLAYLIST_LOCAL_REFRESH")) {
                                    loadData();
                                }
                            }
                        })
                , RxBus.defaultSubscriber());
    }
}
