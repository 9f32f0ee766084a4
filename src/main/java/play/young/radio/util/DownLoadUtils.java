package play.young.radio.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.dalrorio.mintubeapp.utils.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

import play.young.radio.R;
import play.young.radio.data.AppRepository;
import play.young.radio.data.bean.DownVideoBean;
import play.young.radio.util.core.RxYoutube;
import play.young.radio.util.core.entity.FmtStreamMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownLoadUtils {

    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile DownLoadUtils sInstance;
    /**
     * Holds the context from the first getInstance call; the methods below use the context passed
     * to each call instead.
     */
    private Context context;
    /**
     * The single wait dialog shared by downLoadVideo and the URL-resolving subscriber in
     * showDialog; showWaitDialog replaces it when the caller changes.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Obtained once in the constructor; every enqueue and the progress query go through this one
     * service handle.
     */
    DownloadManager downloadManager ;

    private DownLoadUtils(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two racing first callers from each building an instance. Only
     * the first caller's context is ever used, so calls from Activity A and then Activity B both
     * get the instance built with A.
     */
    public static DownLoadUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new DownLoadUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns without doing anything when the activity is null or already finishing, so no dialog
     * is attached to a dead window. Every callback dismisses the wait dialog, and an error is
     * dropped after that, so the user only sees the dialog close.
     */
    public void downLoadVideo(final Activity context, String videoId) {
        if (context == null || context.isFinishing()) {
            return;
        }

        showWaitDialog(context);

        RxYoutube.fetchYoutube(videoId, new Subscriber<List<FmtStreamMap>>() {
            @Override
            public void onCompleted() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
            }

            @Override
            public void onNext(List<FmtStreamMap> fmtStreamMaps) {
                dismissWaitDialog();
                // The fetch is asynchronous, so the activity may have finished meanwhile, and
                // showing a dialog on a finished activity's window fails.
                if (!context.isFinishing()) {
                    showDialog(context, fmtStreamMaps);
                }
            }
        });

    }


    /**
     * A ProgressDialog is reused while calls come from the same Activity. A call from another
     * context builds a new one bound to it. Back cancels it, a touch outside does not, and
     * cancelling leaves the fetch running.
     */
    protected void showWaitDialog(Context context) {
        // The owner is only set for Activity contexts, so for any other context the owner stays
        // null, the comparison is never equal and a fresh dialog is built on every call.
        if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != context) {
            // The two true arguments make the spinner indeterminate and let the Back key cancel
            // the dialog.
            mProgressDialog = ProgressDialog.show(context,
                    "Loading...", "Please wait...",
                    true, true);
            if (context instanceof Activity) {
                mProgressDialog.setOwnerActivity((Activity) context);
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        } else {
            // Same activity as last time: the existing dialog is shown again instead of stacking a
            // second one.
            mProgressDialog.show();
        }

    }

    /**
     * Does nothing before the first showWaitDialog; several callbacks of one request call this in
     * turn, and dismissing a dialog that is no longer showing has no effect.
     */
    private void dismissWaitDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * A null or empty list shows nothing. The labels are built in list order, so the tapped index
     * maps straight back to the list: with three stream maps the items are 0 to 2, and tapping the
     * second picks result.get(1).
     */
    public void showDialog(final Context context, final List<FmtStreamMap> result) {
        if (result != null && result.size() > 0) {

            List<String> streamArrays = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                String streamType = result.get(i).getStreamString();
                streamArrays.add(streamType);
            }
            final String[] item1 = new String[streamArrays.size()];
            streamArrays.toArray(item1);

            Dialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle("选择下载类型")
                    .setIcon(R.mipmap.ic_launcher)
                    .setItems(item1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final FmtStreamMap fmtStreamMap = result.get(which);
                            // Resolves the chosen stream into a concrete download URL; the
                            // callbacks dismiss the shared wait dialog if one is showing, and a
                            // failure is only printed.
                            RxYoutube.parseDownloadUrl(fmtStreamMap, new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                    dismissWaitDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissWaitDialog();
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(final String downloadUrl) {
                                    dismissWaitDialog();
                                    // Any status other than 1 counts as not on wifi, including an
                                    // unknown or missing connection, and leads to the confirmation
                                    // dialog.
                                    int currentNetType = DevicesUtils.getNetWorkStatus(context);

                                    // 1 means the device is on wifi
                                    if (currentNetType != 1) {
                                        // Three choices: ok enqueues the download, cancel just
                                        // closes the dialog, and go setting opens the wireless
                                        // settings screen without starting anything.
                                        Dialog d = new AlertDialog.Builder(context)
                                                .setTitle("Warming ")
                                                .setMessage("current network is not wifi ,are you sure to download?")
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        toDownLoad(context, fmtStreamMap, downloadUrl);
                                                    }
                                                }).setNegativeButton("cancel", null)
                                                .setNeutralButton("go setting", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        try {
                                                            Intent in = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                                            // The context here may not be an Activity, and
                                                            // starting an activity from a non-Activity context
                                                            // needs FLAG_ACTIVITY_NEW_TASK; the catch covers a
                                                            // device with no screen for this action.
                                                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            context.startActivity(in);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).create();
                                        d.show();
                                    } else {
                                        toDownLoad(context, fmtStreamMap, downloadUrl);

                                    }
                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
            alertDialog.show();
        }
    }

    /**
     * Looks up one download by its enqueue id and logs its source URI, local file and byte counts.
     * An unknown id gives an empty cursor, so moveToFirst fails and nothing is logged, and the
     * cursor is closed whenever it is non-null.
     */
    private void query(long id) {
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        //设置要查询的id
        downloadQuery.setFilterById(id);
        Cursor cursor = downloadManager.query(downloadQuery);

        if (cursor != null && cursor.moveToFirst()) {
            //获取文件下载路径
            int fileName = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            int fileUri = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            String fn = cursor.getString(fileName);
            String fu = cursor.getString(fileUri);
            int totalSizeBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDownloadSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int totalSizeBytes = cursor.getInt(totalSizeBytesIndex);
            int bytesDownloadSoFar = cursor.getInt(bytesDownloadSoFarIndex);
            D.log("from " + fu + " 下载到本地 " + fn + " 文件总大小:" + totalSizeBytes + " 已经下载:" + bytesDownloadSoFar);

        }
        if (cursor != null) {
            cursor.close();
        }
    }


    /**
     * Names the file title.extension, shows a notification that stays after completion, saves into
     * the app-specific external Movies folder, and logs one progress snapshot a little over five
     * seconds later. No library row is written on this path.
     */
    public void toDownLoad(Context context, FmtStreamMap fmtStreamMap, String downloadUrl) {
        String fileName = fmtStreamMap.title + "." + fmtStreamMap.extension;
        // Each whitespace character and each of \ / : * ? " < > | becomes an underscore, so "My
        // Song: Live?.mp4" turns into "My_Song__Live_.mp4".
        Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        fileName = p.matcher(fileName).replaceAll("_");
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_MOVIES, fileName);//设置下载文件夹路径
        final long id = downloadManager.enqueue(request);
        // The Handler binds to the calling thread's looper, so this method must run on a thread
        // that has one, such as the dialog click callbacks that call it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                query(id);
            }
        }, 5100);
    }

    public void downVideos(Context context, FmtStreamMap fmtStreamMap, String downloadUrl) {

        String fileName = fmtStreamMap.title + "." + fmtStreamMap.extension;
        Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        fileName = p.matcher(fileName).replaceAll("_");
        // The title is sanitized on its own because it becomes the folder name, not just part of
        // the file name.
        String title = fmtStreamMap.title;

        title = p.matcher(title).replaceAll("_");

        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        // The folder label falls back to "MP4" when the stream has no extension; otherwise it is
        // the extension in upper case.
        String pkgName = "MP4";
        if (fmtStreamMap.extension != null) {
            pkgName = fmtStreamMap.extension.toUpperCase();
        }

        DownVideoBean bean = new DownVideoBean();
        bean.setFileName(fileName);
        bean.setAddress(downloadUrl);


        if (fmtStreamMap.videoid != null) {
            bean.setYoutubeId(fmtStreamMap.videoid.toString());
        }

        // The audio flag comes from comparing the resolution text, ignoring case, with the
        // audio_only string resource; when no resolution is known the flag is not set here.
        if (fmtStreamMap.resolution != null && fmtStreamMap.resolution.resolution != null) {
            if (fmtStreamMap.resolution.resolution.equalsIgnoreCase(context.getString(R.string.audio_only))) {
                bean.setAudio(true);
            } else {
                bean.setAudio(false);
            }
        }

        if (fmtStreamMap.extension != null) {
            bean.setVideoType(fmtStreamMap.extension.toUpperCase());
        }


        bean.setDownUrl(downloadUrl + "");

        // For title "My_Song", extension mp4 and a video stream this yields "/My_Song_MP4_" plus
        // the text_video string plus "/", so each title and format gets its own folder.
        String parentPath = "/" + title + "_" + pkgName + "_" +
                (bean.isAudio() ? context.getString(R.string.text_audio) : context.getString(R.string.text_video)) + "/";//文件夹名称

        // The file is written under Config.getDownloadPath2 plus the per-title folder, with
        // Config.getSuffTemp appended to the sanitized file name.
        request.setDestinationInExternalPublicDir(Config.getDownloadPath2(context) + parentPath, fileName + Config.getSuffTemp());//设置下载文件夹路径

        // The enqueue id is stored on the bean as its tag id, which ties the library row to the
        // system download.
        final long id = downloadManager.enqueue(request);
        bean.setDownTagId(id);

        if (fmtStreamMap.videoid != null) {
            // The thumbnail goes into the same folder as the download, resolved from the same
            // relative path passed to setDestinationInExternalPublicDir.
            String path = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + parentPath).getAbsolutePath();

            // The image is saved on the io scheduler and observed on the main thread; whether it
            // succeeds or fails is only logged, and it does not affect the download or the insert.
            AppRepository.getInstance().saveImageToLocal(fmtStreamMap.videoid.toString(), path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                            D.log("=========complate===>down image ok");
                        }

                        @Override
                        public void onError(Throwable e) {
                            D.log("=========onError===>down image error" + e.getMessage());
                        }

                        @Override
                        public void onNext(File file) {
                            if (file != null) {
                                D.log("=========onNext===>down image ok=>" + file.getName());
                            }
                        }
                    });
        }

        // The empty subscribe only starts the insert on the io scheduler; nothing waits for it
        // here.
        AppRepository.getInstance().insertDownVideo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();

        // Posted right after the insert is subscribed, not after it finishes, so listeners
        // refreshing on this event run alongside the insert.
        RxBus.getInstance().post("REFRESH_MYLOCAL");
    }


    public static boolean isHasDownedVideo() {
        return false;
    }


    /**
     * Delegates with isFree false.
     */
    public void downVideos(Context context, String name, String youtubeId, VideoStream videoStream) {
        downVideos(context, name, youtubeId, videoStream, false);
    }

    /**
     * Unlike the FmtStreamMap overload, the extension comes from MediaFormat.getSuffixById on the
     * stream's format id, the audio flag is always false so the folder uses text_video, the source
     * is marked 0, and the TASK_POINT counter is incremented.
     */
    public void downVideos(Context context, String name, String youtubeId, VideoStream videoStream, boolean isFree) {

        String downloadUrl = videoStream.url;
        String fileName = name + "." + MediaFormat.getSuffixById(videoStream.format);
        Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        fileName = p.matcher(fileName).replaceAll("_");
        String title = name;

        title = p.matcher(title).replaceAll("_");

        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        String pkgName = "MP4";
        // The same suffix lookup is repeated for the folder label, falling back to "MP4" when
        // getSuffixById returns null.
        if (MediaFormat.getSuffixById(videoStream.format) != null) {
            pkgName = MediaFormat.getSuffixById(videoStream.format).toUpperCase();
        }

        DownVideoBean bean = new DownVideoBean();
        bean.setFileName(fileName);
        bean.setAddress(downloadUrl);

        if (youtubeId != null) {
            bean.setYoutubeId(youtubeId.toString());
        }

        bean.setAudio(false);

        if (MediaFormat.getSuffixById(videoStream.format) != null) {
            bean.setVideoType(MediaFormat.getSuffixById(videoStream.format));
        }


        bean.setDownUrl(downloadUrl + "");

        String parentPath = "/" + title + "_" + pkgName + "_" +
                (bean.isAudio() ? context.getString(R.string.text_audio) : context.getString(R.string.text_video)) + "/";//文件夹名称

        request.setDestinationInExternalPublicDir(Config.getDownloadPath2(context) + parentPath, fileName + Config.getSuffTemp());//设置下载文件夹路径

        final long id = downloadManager.enqueue(request);
        bean.setDownTagId(id);
        // These fields are set after enqueue but before the insert below, which is where the bean
        // is first written out.
        bean.setIsfree(isFree);
        bean.setVideofrom(0);
        if (youtubeId != null) {
            String path = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + parentPath).getAbsolutePath();

            // The thumbnail is looked up by the YouTube id and stored next to the media file.
            AppRepository.getInstance().saveImageToLocal(youtubeId.toString(), path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                            D.log("=========complate===>down image ok");
                        }

                        @Override
                        public void onError(Throwable e) {
                            D.log("=========onError===>down image error" + e.getMessage());
                        }

                        @Override
                        public void onNext(File file) {
                            if (file != null) {
                                D.log("=========onNext===>down image ok=>" + file.getName());
                            }
                        }
                    });
        }

        AppRepository.getInstance().insertDownVideo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();

        RxBus.getInstance().post("REFRESH_MYLOCAL");

        // Read, add one, write back: a stored 0, or no value, becomes 1 after this download. The
        // app-wide context from UiUtils is used here, not the context parameter.
        int point = SharedPreferencesUtil.getInt(UiUtils.getContext(), "TASK_POINT", 0);
        point = point + 1;
        SharedPreferencesUtil.setInt(UiUtils.getContext(), "TASK_POINT", point);

    }

    /**
     * Same flow as downVideos, except the entry is always marked free, from source 1 and unlocked,
     * and the thumbnail is fetched with saveImageToLocal2 using the stream's resolution field
     * instead of a YouTube id.
     */
    public void downVideos2(Context context, String name, String youtubeId, VideoStream videoStream) {

        String downloadUrl = videoStream.url;
        String fileName = name + "." + MediaFormat.getSuffixById(videoStream.format);
        Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        fileName = p.matcher(fileName).replaceAll("_");
        String title = name;

        title = p.matcher(title).replaceAll("_");

        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        String pkgName = "MP4";
        if (MediaFormat.getSuffixById(videoStream.format) != null) {
            pkgName = MediaFormat.getSuffixById(videoStream.format).toUpperCase();
        }

        DownVideoBean bean = new DownVideoBean();
        bean.setFileName(fileName);
        bean.setAddress(downloadUrl);

        if (youtubeId != null) {
            bean.setYoutubeId(youtubeId.toString());
        }

        bean.setAudio(false);

        if (MediaFormat.getSuffixById(videoStream.format) != null) {
            bean.setVideoType(MediaFormat.getSuffixById(videoStream.format));
        }


        bean.setDownUrl(downloadUrl + "");

        String parentPath = "/" + title + "_" + pkgName + "_" +
                (bean.isAudio() ? context.getString(R.string.text_audio) : context.getString(R.string.text_video)) + "/";//文件夹名称

        request.setDestinationInExternalPublicDir(Config.getDownloadPath2(context) + parentPath, fileName + Config.getSuffTemp());//设置下载文件夹路径

        final long id = downloadManager.enqueue(request);
        bean.setDownTagId(id);
        // Fixed values for this path, where the free flag is not a parameter.
        bean.setIsfree(true);
        bean.setVideofrom(1);
        bean.setIsunlock(1);
        if (videoStream != null) {
            String path = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + parentPath).getAbsolutePath();

            // Keyed by videoStream.resolution rather than youtubeId, so this save runs even when
            // youtubeId is null.
            AppRepository.getInstance().saveImageToLocal2(videoStream.resolution, path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                            D.log("dddddddddd=========complate===>down image ok");
                        }

                        @Override
                        public void onError(Throwable e) {
                            D.log("dddddddddd=========onError===>down image error" + e.getMessage());
                        }

                        @Override
                        public void onNext(File file) {
                            if (file != null) {
                                D.log("dddddddddd=========onNext===>down image ok=>" + file.getName());
                            }
                        }
                    });
        }

        AppRepository.getInstance().insertDownVideo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();

        RxBus.getInstance().post("REFRESH_MYLOCAL");

        // Same TASK_POINT increment as downVideos.
        int point = SharedPreferencesUtil.getInt(UiUtils.getContext(), "TASK_POINT", 0);
        point = point + 1;
        SharedPreferencesUtil.setInt(UiUtils.getContext(), "TASK_POINT", point);

    }


    /**
     * Delegates with isFree false.
     */
    public void downAudios(Context context, String name, String youtubeId, final AudioStream audioStream) {
        downAudios(context, name, youtubeId, audioStream, false);
    }

    /**
     * Mirrors the stream-based downVideos but flags the bean as audio, so the folder name uses
     * text_audio; the folder label still falls back to "MP4" when the suffix lookup returns null.
     */
    public void downAudios(Context context, String name, String youtubeId, final AudioStream audioStream, boolean isFree) {

        String downloadUrl = audioStream.url;
        String fileName = name + "." + MediaFormat.getSuffixById(audioStream.format);
        Pattern p = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        fileName = p.matcher(fileName).replaceAll("_");
        String title = name;

        title = p.matcher(title).replaceAll("_");

        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

        String pkgName = "MP4";
        if (MediaFormat.getSuffixById(audioStream.format) != null) {
            pkgName = MediaFormat.getSuffixById(audioStream.format).toUpperCase();
        }

        DownVideoBean bean = new DownVideoBean();
        bean.setFileName(fileName);
        bean.setAddress(downloadUrl);

        if (youtubeId != null) {
            bean.setYoutubeId(youtubeId.toString());
        }

        bean.setAudio(true);

        if (MediaFormat.getSuffixById(audioStream.format) != null) {
            bean.setVideoType(MediaFormat.getSuffixById(audioStream.format));
        }


        bean.setDownUrl(downloadUrl + "");

        // Set before enqueue here, unlike the video paths; the order does not matter because the
        // bean is only read when it is inserted below.
        bean.setIsfree(isFree);
        bean.setVideofrom(0);
        // If the suffix were m4a and the title "Talk", this would give "/Talk_M4A_" plus the
        // text_audio string plus "/".
        String parentPath = "/" + title + "_" + pkgName + "_" +
                (bean.isAudio() ? context.getString(R.string.text_audio) : context.getString(R.string.text_video)) + "/";//文件夹名称

        request.setDestinationInExternalPublicDir(Config.getDownloadPath2(context) + parentPath, fileName + Config.getSuffTemp());//设置下载文件夹路径

        final long id = downloadManager.enqueue(request);
        bean.setDownTagId(id);

        if (youtubeId != null) {
            String path = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + parentPath).getAbsolutePath();

            // Without a YouTube id no thumbnail is saved, but the download, library row and
            // refresh event still go ahead.
            AppRepository.getInstance().saveImageToLocal(youtubeId.toString(), path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {
                            D.log("=========complate===>down image ok");
                        }

                        @Override
                        public void onError(Throwable e) {
                            D.log("=========onError===>down image error" + e.getMessage());
                        }

                        @Override
                        public void onNext(File file) {
                            if (file != null) {
                                D.log("=========onNext===>down image ok=>" + file.getName());
                            }
                        }
                    });
        }


        AppRepository.getInstance().insertDownVideo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();

        RxBus.getInstance().post("REFRESH_MYLOCAL");

        // Audio downloads count toward the same TASK_POINT counter as video downloads.
        int point = SharedPreferencesUtil.getInt(UiUtils.getContext(), "TASK_POINT", 0);
        point = point + 1;
        SharedPreferencesUtil.setInt(UiUtils.getContext(), "TASK_POINT", point);
    }

}
