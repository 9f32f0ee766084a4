/*
 * Stand-in for the NewPipe extractor's StreamInfo: getInfo downloads the watch page through the Downloader
 * that NewPipe.init keeps and reads the stream's title, thumbnail and streams from it. The pages come from
 * the replacement server (radio.server.ReplacementServer), which answers a watch URL with JSON.
 */
package org.schabi.newpipe.extractor.stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.schabi.newpipe.extractor.Downloader;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StreamInfo implements Serializable {
    public String id;
    public String name;
    public String thumbnail_url;
    public List<VideoStream> video_streams = new ArrayList<>();
    public List<AudioStream> audio_streams = new ArrayList<>();
    public List<VideoStream> video_only_streams = new ArrayList<>();

    /**
     * The service argument is not used here: the page is fetched straight from the URL, while the
     * library asks the service for the stream extractor of that URL.
     */
    public static StreamInfo getInfo(StreamingService service, String url) throws IOException {
        Downloader downloader = NewPipe.getDownloader();
        if (downloader == null) {
            throw new IllegalStateException("NewPipe.init was not called");
        }
        String page = downloader.download(url);
        try {
            JsonObject json = JsonParser.parseString(page).getAsJsonObject();
            StreamInfo info = new StreamInfo();
            info.id = json.get("id").getAsString();
            info.name = json.get("title").getAsString();
            info.thumbnail_url = json.get("thumbnail_url").getAsString();
            for (JsonElement e : json.getAsJsonArray("audio_streams")) {
                JsonObject s = e.getAsJsonObject();
                info.audio_streams.add(new AudioStream(s.get("url").getAsString(), s.get("format").getAsInt(), s.get("bitrate").getAsInt()));
            }
            for (int only = 0; only < 2; only++) {
                for (JsonElement e : json.getAsJsonArray(only == 0 ? "video_streams" : "video_only_streams")) {
                    JsonObject s = e.getAsJsonObject();
                    VideoStream stream = new VideoStream(s.get("url").getAsString(), s.get("format").getAsInt(), s.get("resolution").getAsString(), only == 1);
                    (only == 0 ? info.video_streams : info.video_only_streams).add(stream);
                }
            }
            return info;
        } catch (RuntimeException e) {
            // Any failure to read the page comes out as an IOException here, while the library
            // throws its own extraction exceptions for pages it cannot read.
            throw new IOException("no streams in the page of " + url, e);
        }
    }
}
