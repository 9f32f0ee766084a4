package play.young.radio.newplayer.down.get;

/**
 * One download that a DownloadManager runs and a DownloadDataSource stores: what
 * DownloadManager.startMission is given.
 */
public class DownloadMission {

    public String url;
    public String location;
    public String name;
    public boolean isAudio;
    public int threads;
}
