/*
 * Lets the user pick one of up to three download qualities for a video and start its download, or,
 * when opened without a video id, only store a default quality. onCreate reads the id extra and
 * the saved default from SPUtil and asks for storage permission. RxYoutube.fetchYoutube then feeds
 * up to three streams into downResult, and setEnableDown enables that many rows and either shows
 * the chooser, auto-selects the saved default, or gives up. chooseViews keeps the selected level
 * in current, where levels 1, 2 and 3 map to downResult indexes 0, 1 and 2. goDownLoad resolves
 * that stream's URL before DownLoadUtils takes over and the screen closes.
 */
package play.young.radio.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.DownLoadUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.core.RxYoutube;
import play.young.radio.util.core.entity.FmtStreamMap;

import rx.Subscriber;

@Deprecated
public class DownLoadActivity extends BaseActivity {

    /**
     * Row for level 1, which maps to downResult.get(0); setEnableDown leaves it clickable whenever
     * at least one stream was found.
     */
    @BindView(R.id.ll_high)
    LinearLayout mHeigher;
    /**
     * Row for level 2, which maps to downResult.get(1); clickable only when at least two streams
     * were found.
     */
    @BindView(R.id.ll_mid)
    LinearLayout mMedium;
    /**
     * Row for level 3, which maps to downResult.get(2); clickable only when all three streams were
     * found.
     */
    @BindView(R.id.ll_orid)
    LinearLayout mLlOrdinary;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.cb_orid)
    CheckBox mCkbOri;
    @BindView(R.id.cb_mid)
    CheckBox mCkbMedum;
    @BindView(R.id.cb_high)
    CheckBox mCkbHigh;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_download)
    TextView mTvDownLoad;
    @BindView(R.id.tv_orid)
    TextView mTvOri;
    @BindView(R.id.tv_mid)
    TextView mTvMedium;
    @BindView(R.id.tv_high)
    TextView mTvHeigher;
    @BindView(R.id.native_ad_ctn)
    LinearLayout mLlAdCtn;
    /**
     * Chooser container; hidden when there is no id or a saved default makes the choice automatic,
     * and shown by setEnableDown only when no default is saved.
     */
    @BindView(R.id.ll_downmv_ctn)
    View downctn;

    /**
     * Created once by showWaitDialog and reused afterwards; onDestroy dismisses it if still
     * showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Held so onDestroy can unsubscribe the stream fetch and keep its callbacks from reaching a
     * destroyed activity.
     */
    private Subscriber<List<FmtStreamMap>> mFetchSubscriber;
    /**
     * Streams offered for download, at most three, in the order RxYoutube delivered them; the
     * index of a stream is its level minus one.
     */
    private List<FmtStreamMap> downResult;

    /**
     * Saved default level from key SAVE_DOWN_DEFAULT_DEFIN, or -1 when none is saved; it decides
     * whether the user is asked to choose at all.
     */
    int def;

    /**
     * Selected level: 1, 2 or 3, or 0 when setEnableDown found nothing downloadable; goDownLoad
     * uses it to pick the stream.
     */
    private int current = 1;
    /**
     * Intent extra key for the video id; an absent or empty value switches the screen to choosing
     * a default only.
     */
    public static final String YOUTUBE_ID = "youtubeid";
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    String youtubeid;


    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        youtubeid = getIntent().getStringExtra(YOUTUBE_ID);
        // SPUtil.getData returns a value that is cast to int; the -1 fallback marks that no level
        // has been saved yet.
        def = (int) SPUtil.getData(this, "SAVE_DOWN_DEFAULT_DEFIN", -1);
        D.log("=============download====youtubeid>>" + youtubeid);
        D.log("=============download====def>>" + def);

        // Capacity 3 matches the most streams getToShow keeps.
        downResult = new ArrayList<>(3);

        // Asked before the fetch starts; if the user denies it, the listener finishes the
        // activity.
        requestPermission();

        // With an id, the saved level is shown first (level 1 when def is -1, through chooseViews'
        // default branch) without acting on it, and then the streams are fetched.
        if (!TextUtils.isEmpty(youtubeid)) {
            PointEvent.youngtunes_download_select_sh();
            chooseViews(def, true);
            if (def != -1)
                downctn.setVisibility(View.GONE);//不去选择清晰度，就不需要显示下载框了.
            downLoadVideo(youtubeid);
        } else {//直接点击的下载TextView进来的
            // No id means nothing to fetch, so all three rows are enabled; picking one saves it as
            // the default and closes the screen (see chooseViews).
            downctn.setVisibility(View.GONE);
            setEnableDown(3);//先暂时可下载三种清晰度
        }

    }

    /**
     * Row clicks act only in default-picking mode or when no default is saved; with a saved
     * default the choice is made automatically and row clicks are ignored.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_download, R.id.ll_orid, R.id.ll_mid, R.id.ll_high})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                // PointEvent receives 3 for back or cancel, 2 for download and 1 for a row pick.
                PointEvent.youngtunes_download_select_cl(3);
                finish();
                break;

            case R.id.tv_download:
                PointEvent.youngtunes_download_select_cl(2);
                // The first confirmed choice becomes the default so later visits skip the chooser:
                // with def -1 and current 2, level 2 is saved and the next fetch auto-selects it.
                if (def == -1) {
                    SPUtil.saveData(this, "SAVE_DOWN_DEFAULT_DEFIN", current);//保存一次不用每次都选择
                    D.log("=============download====>>current>>1" + current);
                }
                // The download starts from this click only when SDK_INT is below 23; current 0
                // means nothing is downloadable.
                if (Build.VERSION.SDK_INT < 23) {//版本低于6.0的手机手动下载
                    if (current != 0)
                        goDownLoad(current);
                }
                break;

            case R.id.ll_orid:
                if (TextUtils.isEmpty(youtubeid) || def == -1) {
                    PointEvent.youngtunes_download_select_cl(1);
                    chooseViews(3);//选中第三项
                }
                break;

            case R.id.ll_mid:
                if (TextUtils.isEmpty(youtubeid) || def == -1) {
                    PointEvent.youngtunes_download_select_cl(1);
                    chooseViews(2);//选中第二项
                }
                break;

            case R.id.ll_high:
                if (TextUtils.isEmpty(youtubeid) || def == -1) {
                    PointEvent.youngtunes_download_select_cl(1);
                    chooseViews(1);//选中第一项
                }
                break;
        }
    }

    private void requestPermission() {
        // Request code 200 tags this request; onSucceed only logs for that code, while onFailed
        // finishes the activity for any code.
        AndPermission.with(this)
                .requestCode(200)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationalelistener)
                .callback(listener)
                .start();
    }

    private PermissionListener listener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            if (requestCode == 200) {
                D.log("=PermissionListener===onSucceed");
                if (grantPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Without storage permission the screen closes instead of offering a download.
            finish();
        }
    };

    private RationaleListener rationalelistener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
            // Lets AndPermission show its own rationale dialog, which resumes or cancels the
            // request.
            AndPermission.rationaleDialog(DownLoadActivity.this, rationale).show();
        }
    };

    /**
     * 选中某一个选项
     **/
    private void chooseViews(int position, boolean isDef) {
        // Positions 1 to 3 highlight one row and tick its box; 0 greys all rows and makes download
        // unclickable; any other value, such as -1, falls to the default branch, which selects
        // level 1.
        switch (position) {
            case 3: {
                mTvOri.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbOri.setChecked(true);
                mTvMedium.setTextColor(getResources().getColor(R.color.c333333));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.c333333));
                mCkbHigh.setChecked(false);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
                break;
            }
            case 2: {
                mTvOri.setTextColor(getResources().getColor(R.color.c333333));
                mCkbOri.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbMedum.setChecked(true);
                mTvHeigher.setTextColor(getResources().getColor(R.color.c333333));
                mCkbHigh.setChecked(false);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
                break;
            }
            case 1: {
                mTvOri.setTextColor(getResources().getColor(R.color.c333333));
                mCkbOri.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.c333333));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbHigh.setChecked(true);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
                break;
            }
            case 0: {
                mTvOri.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbHigh.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbHigh.setChecked(false);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mTvDownLoad.setClickable(false);
                break;
            }
            default: {
                mTvOri.setTextColor(getResources().getColor(R.color.c333333));
                mCkbOri.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.c333333));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbHigh.setChecked(true);
                // Normalises unknown values such as -1 to level 1 so current always ends within 0
                // to 3.
                position = 1;
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
            }
        }
        current = position;
        D.log("=============download====>>current>>chooseViews" + current);
        // isDef true is a display-only call; false marks either a user pick or an automatic pick
        // from setEnableDown, and only then may something happen.
        if (!isDef) {
            // Without an id the pick is only stored as the new default, and the screen closes.
            if (TextUtils.isEmpty(youtubeid)) {
                SPUtil.saveData(this, "SAVE_DOWN_DEFAULT_DEFIN", position);
                finish();
            } else if (def != -1) {//已有保存的清晰度，选择完清晰度便开始下载
                D.log("=============download====>>current>>2" + current);
                if (Build.VERSION.SDK_INT < 23) {//版本低于6.0的手机手动下载
                    if (current != 0) goDownLoad(current);
                }
                D.log("=============download====>>自动点击了下载");
            }
        }
    }

    private void chooseViews(int i) {
        // A user pick, so isDef is false and the pick may be saved or acted on.
        chooseViews(i, false);
    }

    /**
     * Builds the dialog once, using the wait_tip_auto message when a saved default makes the
     * download automatic and wait_tip otherwise; later calls only re-show it. The back key can
     * cancel it, but touches outside cannot.
     */
    protected void showWaitDialog() {
        if (mProgressDialog == null) {
            // Skips creating a dialog while the activity is finishing.
            if (this == null || isFinishing()) {
                return;
            }
            if (def != -1)
                mProgressDialog = ProgressDialog.show(this, getResources().getString(R.string.loading), getResources().getString(R.string.wait_tip_auto), true, true);
            else
                mProgressDialog = ProgressDialog.show(this, getResources().getString(R.string.loading), getResources().getString(R.string.wait_tip), true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            mProgressDialog.show();

        } else {
            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        }

    }

    private void dismissWaitDialog() {

        // Skipped while finishing; onDestroy dismisses the dialog on its own.
        if (isFinishing())
            return;

        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The wait dialog stays up until setEnableDown decides what to show. On error, getToShow(null)
     * still runs, so setEnableDown gets the count collected so far (0 if none) and the screen
     * reaches a final state.
     */
    public void downLoadVideo(String id) {
        showWaitDialog();
        mFetchSubscriber = new Subscriber<List<FmtStreamMap>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                getToShow(null);
            }

            @Override
            public void onNext(List<FmtStreamMap> result) {
                getToShow(result);
            }
        };
        RxYoutube.fetchYoutube(id, mFetchSubscriber);
    }

    //获取到了清晰度，最多取前三个
    private void getToShow(List<FmtStreamMap> result) {
        // Null or empty results add nothing, so setEnableDown still receives the current count;
        // for example, five streams keep the first three and give setEnableDown(3), while one
        // stream gives setEnableDown(1) and enables only level 1.
        if (result != null && result.size() > 0) {
            List<FmtStreamMap> result2;
            if (result.size() > 3) {//控件有限只能填3个
                result2 = result.subList(0, 3);
            } else {
                result2 = result;
            }
            // addAll copies the elements out of the subList view into downResult.
            downResult.addAll(result2);
        }
        setEnableDown(downResult.size());//实际是可下载的数
    }


    /**
     * 默认选中第一个值，就显示第一个值清晰度就好
     * 下载的可用清晰度有N个，则默认选中第一个值，其他的还是不可选中
     */
    private void setEnableDown(int defIndex) {
        // defIndex is the number of available streams (0 to 3), not a level; case n makes the rows
        // for levels 1 to n clickable and ticks level 1 whenever n is above 0.
        switch (defIndex) {
            case 3: {//可以下载所有
                mTvOri.setTextColor(getResources().getColor(R.color.c333333));
                mCkbHigh.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.c333333));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbHigh.setChecked(true);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
                mLlOrdinary.setClickable(true);
                mMedium.setClickable(true);
                mHeigher.setClickable(true);
                break;
            }
            case 2: {//可以下载两种，第三个不可下载
                mTvOri.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbHigh.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.c333333));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbHigh.setChecked(true);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
                mLlOrdinary.setClickable(false);
                mMedium.setClickable(true);
                mHeigher.setClickable(true);
                break;
            }
            case 1: {//可以下载一种
                mTvOri.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbHigh.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.cff33cc));
                mCkbHigh.setChecked(true);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.cff33cc));
                mTvDownLoad.setClickable(true);
                mLlOrdinary.setClickable(false);
                mMedium.setClickable(false);
                mHeigher.setClickable(true);
                break;
            }
            case 0: {//都不可下载
                mTvOri.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbHigh.setChecked(false);
                mTvMedium.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbMedum.setChecked(false);
                mTvHeigher.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mCkbHigh.setChecked(false);
                mTvDownLoad.setTextColor(getResources().getColor(R.color.ce5e5e5));
                mTvDownLoad.setClickable(false);
                mLlOrdinary.setClickable(false);
                mMedium.setClickable(false);
                mHeigher.setClickable(false);
                // current 0 is what the download paths check before they skip goDownLoad.
                current = 0;
                break;
            }
        }

        // The stream count is compared with the saved level: def -1 always passes and shows the
        // chooser; def 3 with 2 streams fails, so a toast appears and the screen closes; def 2
        // with 3 streams auto-selects level 2.
        if (!TextUtils.isEmpty(youtubeid)) {//从列表点击下载图标进来的
            if (defIndex >= def) {//直接显示的是用户保存的
                if (def == -1) {
                    D.log("=============download====>>setEnableDown:设置可下载的清晰度（-1 第一次进入下载）" + def);
                    downctn.setVisibility(View.VISIBLE);
                    dismissWaitDialog();
                } else {
                    D.log("=============download====>>setEnableDown:设置默认下载的清晰度（直接进入选项去下载进入下载）" + def);
                    downctn.setVisibility(View.GONE);
                    // Automatic pick: isDef false lets chooseViews start the download.
                    chooseViews(def, false);
                }
            } else {
                dismissWaitDialog();
                ToastUtil.showToast(this, getResources().getString(R.string.can_not_down_this_mv));
                finish();
            }
        } else {
            // No id: the saved default is only reflected in the rows (level 1 when none is saved).
            chooseViews(def, true);
        }
    }

    /**
     * 选中清晰度对应的流，点击下载后再解析下载链接
     */
    FmtStreamMap fmtStreamMap = null;

    /**
     * Maps the level to a downResult index (1 to 0, 2 to 1, 3 to 2), but only when the list is
     * long enough. The stream goes into a field so the Wi-Fi dialog's button can still use it
     * later.
     */
    private void goDownLoad(final int current) {
        showWaitDialog();
        switch (current) {
            case 1: {
                if (downResult != null && downResult.size() > 0) {
                    fmtStreamMap = downResult.get(0);
                }
                break;
            }
            case 2: {
                if (downResult != null && downResult.size() > 1) {
                    fmtStreamMap = downResult.get(1);
                }
                break;
            }
            case 3: {
                if (downResult != null && downResult.size() > 2) {
                    fmtStreamMap = downResult.get(2);
                }
                break;
            }
        }

        // The download URL is parsed only now, after a level has been committed, and only when a
        // stream was found for it.
        if (fmtStreamMap != null) {
            RxYoutube.parseDownloadUrl(fmtStreamMap, new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    dismissWaitDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissWaitDialog();
                    e.printStackTrace();
                    D.log("DownloadError==" + e.getMessage());
                    Toast.makeText(DownLoadActivity.this, R.string.down_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(String url) {
                    dismissWaitDialog();
                    // Any network status other than 1 asks for confirmation with the
                    // connect_not_wifi message before downloading; status 1 downloads straight
                    // away.
                    if (DevicesUtils.getNetWorkStatus(DownLoadActivity.this) != 1) {//校验网络，提示wifi
                        Dialog d = new AlertDialog.Builder(DownLoadActivity.this)
                                .setTitle(R.string.warming)
                                .setMessage(R.string.connect_not_wifi)
                                .setPositiveButton(R.string.ok_to_dismiss, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        ToastUtil.showToast(DownLoadActivity.this, getString(R.string.start_downloading));
                                        toDownLoads(fmtStreamMap, url);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null).
                                        setNeutralButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    // Opens the system wireless settings; if no activity
                                                    // can handle the intent, only a stack trace is
                                                    // printed.
                                                    Intent in = new Intent("android.settings.WIRELESS_SETTINGS");
                                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(in);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                .create();
                        d.show();
                    } else {
                        ToastUtil.showToast(DownLoadActivity.this, getString(R.string.start_downloading));
                        toDownLoads(fmtStreamMap, url);
                    }
                }
            });
        }
    }

    /**
     * Hands the stream and its URL to the DownLoadUtils instance and then closes the screen.
     */
    private void toDownLoads(FmtStreamMap fmtStreamMap, String url) {
        D.log("=======>>" + url);
        DownLoadUtils.getInstance(this).downVideos(this, fmtStreamMap, url);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here because dismissWaitDialog returns early once the activity is finishing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Stops fetch callbacks from calling getToShow on a destroyed activity.
        if (mFetchSubscriber != null && !mFetchSubscriber.isUnsubscribed()) {
            mFetchSubscriber.unsubscribe();
        }
    }

}
