/*
 * Holds playlist search results wrapped as data.play_list, where each entry has an int id, a name
 * and a cover and is a row for a multi-item list adapter.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SearchPlayListsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PlayListBean> play_list;

        public List<PlayListBean> getPlay_list() {
            return play_list;
        }

        public void setPlay_list(List<PlayListBean> play_list) {
            this.play_list = play_list;
        }

        public static class PlayListBean implements MultiItemEntity {

            /**
             * An int, unlike the string playlist_id in SearchSongBestMatch, so passing it where a
             * string id is expected needs a conversion; it reads 0 when unset.
             */
            private int id;
            private String name;
            private String cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            /**
             * Always 0, giving every playlist entry the same row layout.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
