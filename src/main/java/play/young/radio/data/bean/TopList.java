/*
 * Holds either a playlist id or a pair of TodayHits and HotCharts, depending on which constructor
 * built it. The fields that constructor does not take stay null until a setter fills them.
 */
package play.young.radio.data.bean;

import java.io.Serializable;

public class TopList implements Serializable{
    private String playlist_id;

    private TodayHits today_hits;
    private HotCharts hot_charts;

    /**
     * Leaves today_hits and hot_charts null.
     */
    public TopList(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    /**
     * Leaves playlist_id null. Either argument may itself be null.
     */
    public TopList(TodayHits today_hits, HotCharts hot_charts) {
        this.today_hits = today_hits;
        this.hot_charts = hot_charts;
    }


    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public TodayHits getToday_hits() {
        return today_hits;
    }

    public void setToday_hits(TodayHits today_hits) {
        this.today_hits = today_hits;
    }

    public HotCharts getHot_charts() {
        return hot_charts;
    }

    public void setHot_charts(HotCharts hot_charts) {
        this.hot_charts = hot_charts;
    }
}
