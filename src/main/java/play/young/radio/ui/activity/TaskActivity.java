/*
 * Task screen that resets the TASK_POINT preference to 0, places a DowningFragment in the holder,
 * and loads the stored downloads. The downloads are loaded on an io thread and delivered on the
 * main thread. filterDowns then counts the entries not yet finished, split into audio and video,
 * and treats a load error as an empty list.
 */
package play.young.radio.ui.activity;

import android.app.DownloadManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.ui.fragment.DowningFragment;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.UiUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.fragment_holder)
    FrameLayout holder;
    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening the screen clears the task point count before anything is shown.
        SharedPreferencesUtil.setInt(UiUtils.getContext(), "TASK_POINT", 0);
        initToolBar("" + UiUtils.getString(R.string.task));

        DowningFragment downingFragment = DowningFragment.newInstance();
        // commitAllowingStateLoss does not throw when the state is already saved; in that case the
        // fragment may be missing after a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, downingFragment).commitAllowingStateLoss();
        getDowning();
    }

    /**
     * onError passes null, which filterDowns treats the same as an empty list; onCompleted needs
     * no work.
     */
    private void getDowning() {
        addSubscription(AppRepository.getInstance().getDownloads(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DownVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                filterDowns(null);
            }

            @Override
            public void onNext(List<DownVideoBean> downVideoBeen) {
                filterDowns(downVideoBeen);
            }
        }));
    }

    /**
     * A null or empty list leaves both counts at 0, and null entries are skipped. For example,
     * [pending audio, finished video, pending video] gives audios 1 and videos 1, because finished
     * entries are excluded.
     */
    private void filterDowns(List<DownVideoBean> downVideoBeen) {
        int audios = 0;
        int videos = 0;
        if (downVideoBeen != null && downVideoBeen.size() > 0) {
            for (int i = 0; i < downVideoBeen.size(); i++) {
                // 8: download finished
                if (downVideoBeen.get(i) != null && downVideoBeen.get(i).getDownStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                            if (downVideoBeen.get(i).isAudio()) {
                                audios++;
                            } else {
                                videos++;
                            }

                }
            }
        }
    }
}
