/*
 * Resolves a video id into stream details on a background thread, then on the main thread starts
 * one audio or video download chosen by a mode number. startDownLoading fetches the StreamInfo
 * through ExtractorHelper. setupActionBarHandler filters that result into the two list fields and
 * picks one stream. checkDownedOrNot and checkHaveOrNot test whether the target file or its temp
 * file already exists, and only if neither does is the stream handed to DownLoadUtils. One shared
 * instance holds a single pending fetch: each new call disposes the previous one, and onDispose
 * cancels the current one.
 */
package play.young.radio.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.newplayer.util.ExtractorHelper;
import play.young.radio.newplayer.util.ListHelper;

public class DownStreamUtils {

    public static final String TAG = "DownStreamUtils";

    /**
     * Rebuilt from scratch on each fetched result and read only inside setupActionBarHandler, so
     * each value reflects the latest video handled.
     */
    private ArrayList<VideoStream> sortedStreamVideosList;
    private ArrayList<AudioStream> sortedStreamAudioList;


    /**
     * Lazily creates the single instance with double-checked locking. The volatile field below
     * makes the second null check see a fully built object.
     */
    public static DownStreamUtils getInstance() {
        if (sInstance == null) {
            synchronized (DownLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new DownStreamUtils();
                }
            }
        }
        return sInstance;
    }

    private static volatile DownStreamUtils sInstance;
    /**
     * Subscription of the latest stream-info fetch. It is null until the first startDownLoading
     * call and is replaced on every call.
     */
    private Disposable currentWorker;


    private DownStreamUtils() {
    }

    /**
     * The way value picks what is downloaded. 0 and 1 download the first kept audio stream, with
     * its format forced to 5 or 3. 2 downloads the first kept video stream. 3 downloads the second
     * kept video stream, falling back to the first. Any other value fetches the info but starts
     * nothing.
     */
    public void startDownLoading(String youtibeId, String youtibeName, int way) {
        // Disposing first means a slow earlier fetch cannot deliver its result after a newer
        // request and start a second, unrelated download.
        if (currentWorker != null) {
            currentWorker.dispose();
        }
        // The fetch runs on the IO scheduler, and both callbacks run on the main thread, where
        // toasts and DownLoadUtils are called. On failure the message is logged and shown; a null
        // message is shown as the text "null" by the string concatenation.
        currentWorker = ExtractorHelper.getStreamInfo(0, "https://www.youtube.com/watch?v=" + youtibeId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                        setupActionBarHandler(streamInfo, youtibeName, way);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtil.d("dlj=", throwable.getMessage());
                        ToastUtil.showToast(UiUtils.getContext(), "" + throwable.getMessage());
                    }
                });
    }

    /**
     * Handles the fetched info on the main thread. Each branch either shows the download_error
     * toast, returns quietly after checkHaveOrNot has shown already_downed, or starts the
     * download, posts "DOWN_POINT" on RxBus and shows start_downloading.
     */
    private void setupActionBarHandler(StreamInfo result, String youtibeName, int way) {
        // Copying ListHelper's result into a new ArrayList lets the removals below change only
        // this copy, not the list ListHelper returned.
        sortedStreamVideosList = new ArrayList<>(ListHelper.getSortedStreamVideosList(App.getInstance().getApplicationContext()
                , result.video_streams, result.video_only_streams, false));
        sortedStreamAudioList = new ArrayList<>();
        // addAll copies references, so the AudioStream objects are the ones inside
        // result.audio_streams. The format assignments in the way 0 and way 1 branches therefore
        // change the StreamInfo's own streams.
        sortedStreamAudioList.addAll(result.audio_streams);
        // Keeps only audio streams whose format id is 3. Stepping i back after a removal
        // re-examines the element that shifted into slot i. Example: formats [3,5,5,3] end as
        // [3,3], with neither 5 skipped.
        for (int i = 0; i < sortedStreamAudioList.size(); i++) {
            if (sortedStreamAudioList.get(i).format != 3) {
                sortedStreamAudioList.remove(i);
                i--;
            }
        }
        // Drops entries flagged isVideoOnly, using the same index step-back, so the way 2 and way
        // 3 branches choose only among the remaining streams.
        if (sortedStreamVideosList != null) {
            for (int i = 0; i < sortedStreamVideosList.size(); i++) {
                if (sortedStreamVideosList.get(i).isVideoOnly) {
                    sortedStreamVideosList.remove(i);
                    i--;
                }
            }
        }
        // The format is overwritten before the existence check, so the check and the download both
        // derive the same suffix from it.
        if (way == 0) {
            if (sortedStreamAudioList != null && sortedStreamAudioList.size() > 0) {
                AudioStream as = sortedStreamAudioList.get(0);
                as.format = 5;
                if (!checkDownedOrNot(UiUtils.getContext(), true, as, null, youtibeName, result.id)) {
                    DownLoadUtils.getInstance(UiUtils.getContext()).downAudios(UiUtils.getContext(), "" + youtibeName, result.id, as);
                    RxBus.getInstance().post("DOWN_POINT");
                    ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.start_downloading));
                }
            } else {
                ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.download_error));
            }
        } else if (way == 1) {
            // Same flow as way 0, but the stream keeps format 3, so the suffix and folder name
            // differ from way 0 and both files can coexist.
            if (sortedStreamAudioList != null && sortedStreamAudioList.size() > 0) {
                AudioStream as = sortedStreamAudioList.get(0);
                as.format = 3;
                if (!checkDownedOrNot(UiUtils.getContext(), true, as, null, youtibeName, result.id)) {
                    DownLoadUtils.getInstance(UiUtils.getContext()).downAudios(UiUtils.getContext(), "" + youtibeName, result.id, as);
                    RxBus.getInstance().post("DOWN_POINT");
                    ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.start_downloading));
                }
            } else {
                ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.download_error));
            }
        } else if (way == 2) {
            // Takes the first remaining video stream in the order ListHelper produced.
            if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 0) {
                if (!checkDownedOrNot(UiUtils.getContext(), false, null, sortedStreamVideosList.get(0), youtibeName, result.id)) {
                    DownLoadUtils.getInstance(UiUtils.getContext()).downVideos(UiUtils.getContext(), "" + youtibeName, result.id, sortedStreamVideosList.get(0));
                    RxBus.getInstance().post("DOWN_POINT");
                    ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.start_downloading));
                }
            } else {
                ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.download_error));
            }
        } else if (way == 3) {
            // Example: with one remaining video stream, size() > 1 fails, the next branch takes
            // index 0, and only an empty list shows download_error.
            if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 1) {
                if (!checkDownedOrNot(UiUtils.getContext(), false, null, sortedStreamVideosList.get(1), youtibeName, result.id)) {
                    DownLoadUtils.getInstance(UiUtils.getContext()).downVideos(UiUtils.getContext(), "" + youtibeName, result.id, sortedStreamVideosList.get(1));
                    RxBus.getInstance().post("DOWN_POINT");
                    ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.start_downloading));
                }
            } else if (sortedStreamVideosList != null && sortedStreamVideosList.size() > 0) {
                if (!checkDownedOrNot(UiUtils.getContext(), false, null, sortedStreamVideosList.get(0), youtibeName, result.id)) {
                    DownLoadUtils.getInstance(UiUtils.getContext()).downVideos(UiUtils.getContext(), "" + youtibeName, result.id, sortedStreamVideosList.get(0));
                    RxBus.getInstance().post("DOWN_POINT");
                    ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.start_downloading));
                }
            } else {
                ToastUtil.showToast(UiUtils.getContext(), UiUtils.getString(R.string.download_error));
            }
        }
    }

    /**
     * Cancels a pending fetch so its result never reaches setupActionBarHandler. currentWorker
     * stays set, and a later startDownLoading disposes it again, which RxJava treats as a no-op.
     */
    public void onDispose() {
        if (currentWorker != null) currentWorker.dispose();
    }

    /**
     * Turns the stream's format id into a file suffix with MediaFormat.getSuffixById and delegates
     * to checkHaveOrNot. It returns false without checking when the stream for the chosen kind is
     * null.
     */
    private boolean checkDownedOrNot(Context context, boolean isAudio, AudioStream currentAudioStream, VideoStream currentVideoStream, String youtibeName, String id) {
        boolean isD = false;
        if (isAudio) {
            if (currentAudioStream != null) {
                isD = checkHaveOrNot(context, "" + youtibeName, id, MediaFormat.getSuffixById(currentAudioStream.format), true);
            }
        } else {
            if (currentVideoStream != null) {
                isD = checkHaveOrNot(context, "" + youtibeName, id, MediaFormat.getSuffixById(currentVideoStream.format), false);
            }
        }
        return isD;
    }

    /**
     * The checked file is <download path>/<title>_<FORMAT>_<audio or video text>/<title>.<format>.
     * Whitespace and \ / : * ? " < > | become "_" in both title and file name, as DownLoadUtils names
     * them. Example: title "A B" with format "m4a" gives folder "A_B_M4A_..." and file "A_B.m4a". A
     * null format puts "MP4" in the folder name.
     */
    private boolean checkHaveOrNot(Context context, String mTittle, String id, String mFormat, boolean isAudio) {
        String mFileName = "" + mTittle + "." + mFormat;
        // The character class matches whitespace and \ / : * ? " < > |. It is compiled on every
        // call.
        Pattern compile = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        mFileName = compile.matcher("" + mFileName).replaceAll("_");
        mTittle = compile.matcher("" + mTittle).replaceAll("_");
        // The folder name uses the cleaned title, so the folder and the file inside it are both
        // built from the same cleaned text.
        String filepathoriginal = "/" + mTittle + "_" + ((mFormat != null) ? mFormat.toUpperCase() : "MP4") + "_"
                + (isAudio ? context.getResources().getString(R.string.text_audio)
                : context.getResources().getString(R.string.text_video)) + "/";
        // Config.getDownloadPath2 names a folder under the public external storage root, the same
        // root FileUtils scans for downloads.
        File folder = Environment.getExternalStoragePublicDirectory(Config.getDownloadPath2(context) + filepathoriginal);
        File file = new File(folder, mFileName);
        // A file with Config.getSuffTemp appended also counts, so a download still in progress
        // blocks starting the same one again.
        File temp = new File(folder, mFileName + Config.getSuffTemp());
        boolean isD = false;
        // The already_downed toast is shown here, so callers only need to skip the download when
        // this returns true.
        if (file.exists() || temp.exists()) {
            isD = true;
            ToastUtil.showToast(context, context.getResources().getString(R.string.already_downed));
        }
        return isD;
    }
}
