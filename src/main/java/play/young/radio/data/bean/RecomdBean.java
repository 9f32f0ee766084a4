/*
 * Holds a total count beside a list of recommended playlists whose entries reuse another bean's
 * fields by subclassing it.
 */
package play.young.radio.data.bean;

import java.util.List;

public class RecomdBean {

    /**
     * Kept apart from the list, so it need not match the size of recommend_playlist, which may
     * also be null.
     */
    private int total;
    private List<RecommendPlaylistBean> recommend_playlist;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecommendPlaylistBean> getRecommend_playlist() {
        return recommend_playlist;
    }

    public void setRecommend_playlist(List<RecommendPlaylistBean> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    /** The same fields as a genre's playlist. */
    public static class RecommendPlaylistBean extends GenresBean.GenresPlaylistBean {
    }
}
