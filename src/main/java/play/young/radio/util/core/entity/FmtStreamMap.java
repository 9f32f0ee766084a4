package play.young.radio.util.core.entity;

/**
 * One downloadable stream of a video on the older download path: its file title and extension, the
 * video id, its resolution (the audio_only text for sound alone) and where it is fetched from.
 */
public class FmtStreamMap {

    public String title;
    public String extension;
    public String videoid;
    public Resolution resolution;
    public String url;

    public FmtStreamMap(String title, String extension, String videoid, String resolution, String url) {
        this.title = title;
        this.extension = extension;
        this.videoid = videoid;
        this.resolution = new Resolution(resolution);
        this.url = url;
    }

    /** The label offered in the download picker, for example "mp4 360p". */
    public String getStreamString() {
        return extension + " " + resolution.resolution;
    }

    public static class Resolution {
        public String resolution;

        public Resolution(String resolution) {
            this.resolution = resolution;
        }
    }
}
