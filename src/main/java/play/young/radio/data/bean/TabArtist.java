/*
 * Holds an artist list nested as data.artist; each entry carries a string id, a name, an
 * artist_name and a cover and is a row for a multi-item list adapter. Reading the list takes
 * getData().getArtist(), where both steps can return null.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TabArtist {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ArtistBean> artist;

        public List<ArtistBean> getArtist() {
            return artist;
        }

        public void setArtist(List<ArtistBean> artist) {
            this.artist = artist;
        }

        public static class ArtistBean implements MultiItemEntity {

            /**
             * A string id, unlike the int id in SearchPlayListsBean.
             */
            private String id;
            private String name;
            /**
             * Kept apart from name; both are strings and nothing here ties one to the other.
             */
            private String artist_name;
            private String cover;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            /**
             * Always 0, so every artist entry uses one row layout.
             */
            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
