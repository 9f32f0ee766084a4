/*
 * Groups a TopList, a list of Banner entries and a list of RecomendBean playlists with an int
 * total into one Serializable holder. The constructor fills the three object fields and leaves
 * total at 0 until setTotal is called. Both lists are kept by reference, so later changes to the
 * caller's lists show through here.
 */
package play.young.radio.data.bean;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {

    private List<Banner> banner;
    private List<RecomendBean> recommend_playlist;

    private int total;

    private TopList top_list;

    /**
     * The arguments come in a different order from the fields. Swapping the two lists is still
     * caught at compile time, because their element types differ.
     */
    public DataBean(TopList top_list, List<Banner> banner, List<RecomendBean> recommend_playlist) {
        this.top_list = top_list;
        this.banner = banner;
        this.recommend_playlist = recommend_playlist;
    }

    public TopList getTop_list() {
        return top_list;
    }

    public void setTop_list(TopList top_list) {
        this.top_list = top_list;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<RecomendBean> getRecommend_playlist() {
        return recommend_playlist;
    }

    public void setRecommend_playlist(List<RecomendBean> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
