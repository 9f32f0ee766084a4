/*
 * Lists download records from AppRepository and lets the user delete one record or all of them,
 * reloading the list after each change. Loading waits for storage permission: the success callback
 * gets the system DownloadManager and calls getData. getData replaces mData, refreshes the adapter
 * and empty state, and posts a RefreshEvent on RxBus. The bus handler reloads on RefreshEvents
 * posted elsewhere but skips the one this screen posted itself. Repository calls run on the io
 * scheduler and deliver their results on the main thread.
 */
package play.young.radio.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.data.bean.RefreshEvent;
import play.young.radio.ui.adapter.DownloadAdapter;
import play.young.radio.ui.adapter.LocalAdapter;
import play.young.radio.ui.adapter.OnItemClickListener;
import play.young.radio.util.D;
import play.young.radio.util.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalActivity extends BaseActivity implements OnItemClickListener<DownVideoBean>{

    @BindView(R.id.local_videos)
    RecyclerView mListView;
    @BindView(R.id.ll_sus)
    View ll_sus;
    @BindView(R.id.tv_all_sus)
    TextView mTvSus;
    @BindView(R.id.iv_sus)
    ImageView ivSus;
    @BindView(R.id.ll_emptied)
    View ll_emptied;



    /**
     * Null until WRITE_EXTERNAL_STORAGE is granted; while it is null, deleting a single item does
     * nothing.
     */
    DownloadManager mManager;
    /**
     * Tracks which label the pause-all control shows; true means the resume label is showing.
     */
    private boolean isPause = false;

    private DownloadAdapter mAdapter;
    /**
     * The adapter is built over this list, so getData clears and refills it in place instead of
     * replacing it.
     */
    private List<DownVideoBean> mData = new ArrayList<>();
    /**
     * The last RefreshEvent this screen posted itself; it is not taken as a reload request.
     */
    private RefreshEvent mOwnRefreshEvent;
    @BindView(R.id.layout_error)
    View error;
    @BindView(R.id.tv_error)
    TextView tvError;


    @OnClick({R.id.iv_back,R.id.ll_sus,R.id.ll_emptied})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sus:
                //切换全部暂停/继续的显示状态
                if(!isPause) {
                    try {
                        if(mManager != null)
                        {
                        }
                        isPause = true;
                        switchPause(isPause);
                    } catch (Exception e) {
                        isPause = false;
                        ToastUtil.showToast(this, getResources().getString(R.string.no_downloading_task));
                    }
                }else
                {
                    try {
                        isPause = false;
                        switchPause(isPause);
                    } catch (Exception e) {
                        isPause = true;
                        ToastUtil.showToast(this, getResources().getString(R.string.no_downloading_task));
                    }
                }
                break;
            case R.id.ll_emptied:
                //清空所有下载的任务
                try {
                    // The list reloads from onNext. On error a message is shown and the list is
                    // reloaded as well.
                    AppRepository.getInstance().clearVideo()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showToast(LocalActivity.this, String.valueOf(e.getMessage()));
                                    getData();
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    D.log("========delete-all" + aBoolean);
                                    getData();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * true shows the resume text and play icon; false shows the suspend text and pause icon.
     */
    private void switchPause(boolean pause)
    {
        if(pause)
        {
            mTvSus.setText(R.string.all_resume_to_download);
            ivSus.setImageResource(R.drawable.ic_item_playall);
        }else
        {
            mTvSus.setText(R.string.all_suspended);
            ivSus.setImageResource(R.drawable.ic_all_pause);
        }
    }
    /**
     * Swaps between the list and the error panel; the error text is set to the same no-task
     * message in both cases.
     */
    private void isEmpty(boolean isempty)
    {
        if(isempty) {
            mListView.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
            tvError.setText(R.string.no_down_load_task);
        }
        else
        {
            mListView.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            tvError.setText(R.string.no_down_load_task);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is loaded only from the permission success callback, not from here, so the
        // adapter starts empty.
        requestPermission();
        mAdapter = new DownloadAdapter(this, mData);
        mAdapter.setItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
    }


    /**
     * Notifies first, then shows the empty panel when mData is null or has no entries.
     */
    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
        if(mData == null || mData.size() == 0)
        {
            isEmpty(true);
        }
        else
            isEmpty(false);
    }
    /**
     * Any earlier mData stays in place if loading fails; onError still refreshes so the empty
     * panel matches the current list.
     */
    private void getData() {

        AppRepository.getInstance().getDownloads(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DownVideoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(LocalActivity.this, String.valueOf(e.getMessage()));
                        refreshAdapter();
                    }

                    @Override
                    public void onNext(List<DownVideoBean> downVideoBeen) {
                        // A null result is treated as an empty list: mData is cleared and nothing
                        // is added.
                        mData.clear();
                        if (downVideoBeen != null) {
                            mData.addAll(downVideoBeen);
                        }
                        D.log("==============获取结果=====" + (downVideoBeen == null ? 0 : downVideoBeen.size()));
                        refreshAdapter();
                        // A new instance each load, so the bus handler can recognise it by
                        // identity. Without this check the post would trigger another getData, and
                        // so on without end.
                        mOwnRefreshEvent = new RefreshEvent();
                        RxBus.getInstance().post(mOwnRefreshEvent);
                    }
                });
    }

    LocalAdapter adapter;
    List<File> list;

    /**
     * Events are observed on the main thread, so getData and the adapter updates start from the UI
     * thread.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Only a RefreshEvent not posted by this screen itself triggers a reload;
                        // other bus events are passed over.
                        if(o instanceof RefreshEvent && o != mOwnRefreshEvent)
                        {
                            getData();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(int position, DownVideoBean downVideoBean, View v) {
        // Only a tap on the delete icon acts; taps on other views in the row are ignored.
        if(v.getId() == R.id.iv_deletedown)
        {
            if(mManager != null)
            {
                // The system download is removed by its id first, then the stored record; the list
                // reloads after the record removal finishes or fails.
                mManager.remove(downVideoBean.getDownTagId());

                AppRepository.getInstance().removeDownVideo(downVideoBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(LocalActivity.this, String.valueOf(e.getMessage()));
                                getData();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                D.log("========delete-one" + aBoolean);
                                getData();
                            }
                        });
            }
        }
    }
    private void requestPermission()
    {
        AndPermission.with(this)
                .permission(Permission.STORAGE)
                .rationale(rationalelistener)
                .callback(listener)
                .start();
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Only results for request code 200 are handled, and the list loads only when
            // WRITE_EXTERNAL_STORAGE is among the granted permissions.
            if (requestCode == 200) {
                D.log("=PermissionListener===onSucceed");
                if (grantedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    mManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    getData();
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // On denial only a log line is written; mManager stays null and the list is never
            // loaded.
            if (requestCode == 200) {
                D.log("=PermissionListener===failed");
            }
        }
    };
    private RationaleListener rationalelistener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            AndPermission.rationaleDialog(LocalActivity.this, rationale).show();
        }
    };
}
