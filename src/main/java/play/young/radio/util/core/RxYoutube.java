package play.young.radio.util.core;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.newplayer.ConstantsNewPlayer;
import play.young.radio.util.core.entity.FmtStreamMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The older download path. fetchYoutube reads a video's watch page (through the extractor and the
 * app's Downloader) off the main thread and delivers its streams on the main thread: the videos with
 * sound first, then the audio streams. parseDownloadUrl gives the chosen stream's download URL.
 */
public class RxYoutube {

    public static void fetchYoutube(final String videoId, Subscriber<List<FmtStreamMap>> subscriber) {
        Observable.fromCallable(new Callable<List<FmtStreamMap>>() {
            @Override
            public List<FmtStreamMap> call() throws Exception {
                StreamInfo info = StreamInfo.getInfo(NewPipe.getService(0), ConstantsNewPlayer.BASE_YTB_URL + videoId);
                List<FmtStreamMap> streams = new ArrayList<>();
                for (VideoStream s : info.video_streams) {
                    streams.add(new FmtStreamMap(info.name, MediaFormat.getSuffixById(s.format), info.id, s.resolution, s.url));
                }
                String audioOnly = App.getInstance().getString(R.string.audio_only);
                for (AudioStream s : info.audio_streams) {
                    streams.add(new FmtStreamMap(info.name, MediaFormat.getSuffixById(s.format), info.id, audioOnly, s.url));
                }
                return streams;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public static void parseDownloadUrl(FmtStreamMap fmtStreamMap, Subscriber<String> subscriber) {
        if (fmtStreamMap.url == null) {
            Observable.<String>error(new IllegalArgumentException("no URL for " + fmtStreamMap.getStreamString())).subscribe(subscriber);
        } else {
            Observable.just(fmtStreamMap.url).subscribe(subscriber);
        }
    }
}
