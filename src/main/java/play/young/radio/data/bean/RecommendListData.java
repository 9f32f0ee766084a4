/*
 * Wraps a single RecommendData in a Serializable holder. The constructor sets it, and the setter
 * can replace it later.
 */
package play.young.radio.data.bean;

import java.io.Serializable;

public class RecommendListData implements Serializable {
    private RecommendData data;

    public RecommendListData(RecommendData data) {
        this.data = data;
    }

    public RecommendData getData() {
        return data;
    }

    public void setData(RecommendData data) {
        this.data = data;
    }
}
