/*
 * A bottom dialog of actions for one video entry: download, open its category list, like and
 * report. The entry and the showMore flag come in through the constructor; the flag hides the more
 * row and divider and picks which PointEvent call each click logs. A download checks for an
 * existing finished or temporary file, then fetches page text for the link, pulls URLs out with
 * the regex field and hands the second one to DownLoadUtils, asking for storage permission first
 * when it is missing. Like and report post feedback through reportOrLike, which notifies the
 * IProgressListener and closes the dialog when the request finishes.
 */
package play.young.radio.ui.dialogs;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.stream.VideoStream;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CommonBeans;
import play.young.radio.data.bean.TabVideoBean2;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.util.Config;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.DownLoadUtils;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PassionDialog extends BaseDialog {
    @BindView(R.id.rl_more)
    RelativeLayout more;
    /**
     * Defaults to true but is always overwritten by the constructor; it decides both row
     * visibility and which logging call the click handler makes.
     */
    boolean showMore = true;
    @BindView(R.id.divider)
    View divider;

    public PassionDialog(@NonNull Context context, TabVideoBean2.DataBean dataBean, boolean showmore) {
        super(context, R.style.NoBackGroundDialog);
        this.dataBean = dataBean;
        this.showMore = showmore;
    }


    @Override
    public int provideLayoutId() {
        return R.layout.layout_passion_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With showMore false, the more row and its divider are hidden together.
        more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        divider.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    /**
     * The entry every action applies to, set once in the constructor.
     */
    TabVideoBean2.DataBean dataBean;

    /**
     * Each case logs the click first, then acts; like and report stay open until reportOrLike
     * finishes, while download closes only on some paths inside passionDown.
     */
    @OnClick({R.id.ll_down, R.id.ll_more, R.id.ll_like, R.id.ll_report})
    public void onPassionListener(View view) {
        switch (view.getId()) {
            case R.id.ll_down:
                if (showMore) {
                    PointEvent.youngtunes_home_exciting_video_cl(1);
                } else {
                    PointEvent.youngtunes_home_exciting_video_more_cl(1, dataBean.getVideo_id());
                }
                // Only type 2 entries with a non-empty video link can download; any other entry
                // just logs the click and leaves the dialog open.
                if (dataBean != null && dataBean.getType() == 2 && !TextUtils.isEmpty(dataBean.getVideo_link())) {
                    // Checked with the MP4 suffix and isAudio false, so the lookup is in the video
                    // folder; a finished or temporary file counts as already downloaded and shows
                    // a toast instead of a new request.
                    if (!checkHaveOrNot(context, dataBean.getName(), "MP4", false)) {
                        // Appending an empty string turns a null name into the text "null" instead
                        // of passing null.
                        passionDown(dataBean.getName() + "", dataBean.getVideo_link());
                    } else {
                        ToastUtil.showToast(context, UiUtils.getString(R.string.already_downed_passion));
                        dismiss();
                    }
                }
                break;
            case R.id.ll_more:
                if (showMore) {
                    PointEvent.youngtunes_home_exciting_video_cl(2);
                }
                UIHelper.gotoProhubList(context, dataBean.getCategory());
                dismiss();
                break;
            case R.id.ll_like:
                if (showMore) {
                    PointEvent.youngtunes_home_exciting_video_cl(3);
                } else {
                    PointEvent.youngtunes_home_exciting_video_more_cl(2, dataBean.getVideo_id());
                }
                if (dataBean != null) {
                    reportOrLike(dataBean.getVideo_id(), 1, 0);
                }
                dismiss();
                break;
            case R.id.ll_report:
                if (showMore) {
                    PointEvent.youngtunes_home_exciting_video_cl(4);
                } else {
                    PointEvent.youngtunes_home_exciting_video_more_cl(3, dataBean.getVideo_id());
                }
                ReportDialog dialog = new ReportDialog(context);
                // The reason chosen in ReportDialog is posted with feedtype 2, which on success
                // also sets the SHOW_PROHUB_VIDEO preference to false.
                dialog.setListener(new ReportDialog.IReportListener() {
                    @Override
                    public void onReportListener(int reportType) {
                        reportOrLike(dataBean.getVideo_id(), 2, reportType);
                    }
                });
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }

                break;
        }
    }


    @Override
    public void show() {
        // Window settings are applied after super.show(): full screen width, anchored to the
        // bottom, with the mypopwindow_anim_style animation.
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
    }


    /**
     * Optional; null-checked at each use. passionDown turns its progress on at the start and off
     * on each return path of the callback.
     */
    IProgressListener listener;

    /**
     * name becomes the file name; key is the link that is fetched, and its last 15 characters are
     * passed on to the downloader.
     */
    private void passionDown(String name, final String key) {
        if (listener != null)
            listener.showProgress(true);
        DataSource.getPorhubInfo(key, new ICallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                // With no body, the dialog closes and progress stops without a toast.
                if (response.body() == null) {
                    dismiss();
                    if (listener != null)
                        listener.showProgress(false);
                    return;
                }
                String content = response.body().toString();
                content = content.trim();
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(content);
                // Collects every kept URL in match order; only the element at index 1 is used
                // below.
                List<String> list = new ArrayList<>(3);
                while (m.find()) {
                    String text = m.group();
                    if (!TextUtils.isEmpty(text)) {
                        text = text.replace("\"videoUrl\":" + "\"", "").replace("\"", "");
                        text = text.replace("\\", "");
                        // Only URLs that start with https and contain the required substring are
                        // kept; the rest are dropped.
                        if (text.startsWith("https") && text.contains("phncdn")) {
                            LogUtil.d("===dlj===", text);
                            list.add(text);
                        }
                    }
                }
                // At least two kept URLs are needed; with zero or one nothing downloads, the
                // dialog stays open and only the progress is turned off.
                if (list != null && list.size() > 1) {
                    VideoStream videoStream = new VideoStream(list.get(1), 0, "" + dataBean.getCover());
                    // A key of 15 characters or fewer skips the download and the dismiss; for a
                    // 40-character key, nkey is substring(25, 40).
                    if (key != null && key.length() > 15) {
                        String nkey = key.substring(key.length() - 15, key.length());
                        // With write permission already held the download starts at once;
                        // otherwise the STORAGE group is requested and the download waits for the
                        // grant.
                        if (AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            DownLoadUtils.getInstance(App.getInstance()).
                                    downVideos2(context, name, nkey, videoStream);
                        } else {
                            AndPermission.with(context).permission(Permission.STORAGE).rationale(rationalelistener)
                                    .callback(new PermissionListener() {
                                        @Override
                                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                            // The grant only counts for request code 200 when
                                            // WRITE_EXTERNAL_STORAGE is in the granted list; a
                                            // denial does nothing.
                                            if (requestCode == 200) {
                                                D.log("=PermissionListener===onSucceed");

                                                if (grantPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                    DownLoadUtils.getInstance(App.getInstance()).
                                                            downVideos2(context, name, nkey, videoStream);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                        }
                                    }).start();
                        }
                        // Runs as soon as the download starts or the permission request is
                        // launched, without waiting for the permission result.
                        dismiss();
                    }
                }

                if (listener != null)
                    listener.showProgress(false);

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtil.showToast(context, "" + t.getMessage());
                dismiss();
                if (listener != null)
                    listener.showProgress(false);
            }
        });
    }

    /**
     * Captures the text between the quotes after "videoUrl":, matching lazily from 1 to 500
     * characters so each match stops at its first closing quote.
     */
    String regex = "\"videoUrl\":\"(.{1,500}?)\"";

    /**
     * Rebuilds the path a download is saved under and reports true when either the finished file
     * or its temporary-suffix twin exists.
     */
    private boolean checkHaveOrNot(Context context, String music, String fixStr, boolean isAudio) {
        String fileName = music + "." + fixStr;
        // Matches whitespace and \ / : * ? " < > |, which are removed from both the file name and
        // the folder title.
        String rt = "[\\s\\\\/:\\*\\?\\\"<>\\|]";
        Pattern pattern = Pattern.compile(rt);
        Matcher matcher = pattern.matcher(fileName);
        /**
         * 替换掉\\\\、\\/、\\:、\\*、\\?、\\\"、\\<、\\>、\\|返回
         */
        fileName = matcher.replaceAll("");
        // For example music "a b/c" with fixStr "MP4" gives fileName "abc.MP4", title "abc" and
        // parentPath "/abc_MP4_" plus the video string plus "/".
        String title = music;
        title = pattern.matcher(title).replaceAll("");

        String pkgName = "MP4";
        if (fixStr != null) {
            pkgName = ("" + fixStr).toUpperCase();//视频：文件名称_MP4_video
        }

        String thirdPath = isAudio ? context.getResources().getString(R.string.text_audio) :
                context.getResources().getString(R.string.text_video);
        String parentPath = "/" + title + "_" + pkgName + "_" + thirdPath + "/";
        boolean bool = false;
        // The folder is Config.getDownloadPath2 plus parentPath under public external storage, and
        // both candidate files are looked up inside it.
        File f = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + parentPath);
        File fileDown = new File(f, fileName);
        File fileDowntemp = new File(f, fileName + Config.getSuffTemp());
        if (fileDown.exists() || fileDowntemp.exists()) {
            bool = true;
        }
        return bool;
    }

    /**
     * Shown by AndPermission when a rationale is needed; it displays the library's own rationale
     * dialog.
     */
    private RationaleListener rationalelistener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AndPermission.rationaleDialog(context, rationale).show();
        }
    };

    public void setListener(IProgressListener value) {
        this.listener = value;
    }


    /**
     * showProgress mirrors the download fetch; onReportListener is called when a like or report
     * request finishes.
     */
    public interface IProgressListener {
        void showProgress(boolean show);

        void onReportListener();
    }

    /**
     * feedtype is 1 for like and 2 for report, as the click handler passes them; type is the
     * report reason, 0 for a like.
     */
    public void reportOrLike(int videoid, final int feedtype, int type) {
        addSubscription(RequestSources.postFeedBack(videoid, feedtype, type), new ApiCallback2<CommonBeans>() {
            @Override
            public void onSuccess(CommonBeans model) {
                if (feedtype == 2) {
                    SharedPreferencesUtil.setBoolean(context, "SHOW_PROHUB_VIDEO", false);
                }

            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
                // Notifying and dismissing sit in onFinish rather than onSuccess, and the dialog
                // is closed only if it is still showing.
                if (listener != null) {
                    listener.onReportListener();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
