/*
 * Controls download missions addressed by list position; resume, pause, delete and getMission take
 * a position counted against getCount.
 */
package play.young.radio.newplayer.down.get;

public interface DownloadManager {

    int startMission(String url, String location, String name, boolean isAudio, int threads);

    void resumeMission(int position);

    void pauseMission(int position);

    void deleteMission(int position);

    int getCount();

    DownloadMission getMission(int position);

    /**
     * Interface constants are implicitly public static final, so this comes to 512 × 1024 = 524288
     * bytes, or 512 KiB.
     */
    int BLOCK_SIZE = 512 * 1024;

}
