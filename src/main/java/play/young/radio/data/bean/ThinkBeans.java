/*
 * Nests one list of key strings two levels deep: a ThinkBeans holds one GossipBean, which holds a
 * list of ResultsBean, each with one key. Nothing is initialized, so getGossip(), getResults() and
 * getKey() each return null until set.
 */
package play.young.radio.data.bean;

import java.util.List;

public class ThinkBeans {

    private GossipBean gossip;

    public GossipBean getGossip() {
        return gossip;
    }

    public void setGossip(GossipBean gossip) {
        this.gossip = gossip;
    }

    public static class GossipBean {

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean {

            private String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
