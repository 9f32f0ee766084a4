/*
 * Holds one DataBean that carries a cover string, a left type, a right index of three numbered
 * slots and a list of songs. Gson's @SerializedName maps the numeric keys of the right index onto
 * Java fields. Each nested object and the song list is null until set, so a reader must check
 * every level before going deeper.
 */
package play.young.radio.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Bundles the four parts of the payload; none of them depends on another, and any one can be
     * null while the rest are set.
     */
    public static class DataBean {

        private String cover;
        private LeftTypeBean left_type;
        private RightIndexBean right_index;
        private List<SongsInfoBean> songs_info;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public LeftTypeBean getLeft_type() {
            return left_type;
        }

        public void setLeft_type(LeftTypeBean left_type) {
            this.left_type = left_type;
        }

        public RightIndexBean getRight_index() {
            return right_index;
        }

        public void setRight_index(RightIndexBean right_index) {
            this.right_index = right_index;
        }

        public List<SongsInfoBean> getSongs_info() {
            return songs_info;
        }

        public void setSongs_info(List<SongsInfoBean> songs_info) {
            this.songs_info = songs_info;
        }

        /**
         * An id and a name pair; id reads 0 until set, so 0 cannot be told apart from an unset id.
         */
        public static class LeftTypeBean {

            private int id;
            private String name;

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
        }

        /**
         * Three fixed slots keyed "1", "2" and "3" rather than a list, so a fourth key in the
         * input would have no field and be dropped, and a missing key leaves its slot null.
         */
        public static class RightIndexBean {

            /**
             * Gson reads the JSON key named here into the field below; it is needed because a Java
             * field name cannot begin with a digit, so the key "1" has no field of its own name.
             */
            @SerializedName("1")
            private $1Bean _$1;
            @SerializedName("2")
            private $2Bean _$2;
            @SerializedName("3")
            private $3Bean _$3;

            public $1Bean get_$1() {
                return _$1;
            }

            public void set_$1($1Bean _$1) {
                this._$1 = _$1;
            }

            public $2Bean get_$2() {
                return _$2;
            }

            public void set_$2($2Bean _$2) {
                this._$2 = _$2;
            }

            public $3Bean get_$3() {
                return _$3;
            }

            public void set_$3($3Bean _$3) {
                this._$3 = _$3;
            }

            /**
             * $1Bean, $2Bean and $3Bean have identical fields but are distinct types, so a value
             * of one cannot be assigned to a slot typed as another.
             */
            public static class $1Bean {

                private int id;
                private String name;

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
            }

            public static class $2Bean {

                private int id;
                private String name;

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
            }

            public static class $3Bean {

                private int id;
                private String name;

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
            }
        }

        /**
         * One song row with names, a youtube_id and two ints. Nothing sorts the songs_info list by
         * order; callers must do that themselves if they need it.
         */
        public static class SongsInfoBean {

            private int id;
            private String song_name;
            private String album_name;
            private String artist_name;
            private String youtube_id;
            /**
             * order and length read 0 when unset, so a song placed at 0 or with zero length looks
             * the same as a missing value.
             */
            private int order;
            private int length;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSong_name() {
                return song_name;
            }

            public void setSong_name(String song_name) {
                this.song_name = song_name;
            }

            public String getAlbum_name() {
                return album_name;
            }

            public void setAlbum_name(String album_name) {
                this.album_name = album_name;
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

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }
        }
    }
}
