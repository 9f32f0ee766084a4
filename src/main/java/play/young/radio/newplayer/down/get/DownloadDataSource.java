/*
 * Persistence contract for download missions: load every saved mission, or add, delete or update a
 * single one.
 */
package play.young.radio.newplayer.down.get;

import java.util.List;

public interface DownloadDataSource {

    List<DownloadMission> loadMissions();

    void addMission(DownloadMission mission);

    void deleteMission(DownloadMission mission);

    void updateMission(DownloadMission mission);

}
