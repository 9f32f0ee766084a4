/*
 * Holds a song list nested as data.song, where each SongBean carries an int id, strings for name,
 * artist_name, youtube_id, cover, description, length, length_formated and browser_count, and an
 * item type. The item type is the one field that can vary per row, so a multi-item adapter can mix
 * songs with rows of another type in the same list. Reading the list takes getData().getSong(),
 * and both steps can return null.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TabSongBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept and returned by reference, so rows added to the list returned here land in this
         * bean's list.
         */
        private List<SongBean> song;

        public List<SongBean> getSong() {
            return song;
        }

        public void setSong(List<SongBean> song) {
            this.song = song;
        }

        public static class SongBean implements MultiItemEntity {

            private int id;
            private String name;
            private String artist_name;
            private String youtube_id;
            private String cover;
            private String description;
            /**
             * length and length_formated are set separately; nothing here derives one from the
             * other, so they can disagree.
             */
            private String length;
            private String length_formated;
            /**
             * A string, unlike the int browser_count in TabVideoBean.
             */
            private String browser_count;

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

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public String getYoutube_id() {
                return youtube_id;
            }

            public void setYoutube_id(String youtube_id) {
                this.youtube_id = youtube_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getLength_formated() {
                return length_formated;
            }

            public void setLength_formated(String length_formated) {
                this.length_formated = length_formated;
            }

            public String getBrowser_count() {
                return browser_count;
            }

            public void setBrowser_count(String browser_count) {
                this.browser_count = browser_count;
            }

            /**
             * Starts at 0, so a SongBean is a song row unless setItemType changes it.
             */
            private int itemType;

            /**
             * 0 for a song; 1 marks the ad placeholder rows that SearchYoutubeFragment inserts.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * Takes any int without checks; a value the adapter has no layout for is not caught
             * here.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
