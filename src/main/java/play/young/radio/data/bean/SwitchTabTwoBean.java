/*
 * Holds eleven descriptive values, nine Strings and two ints, with a getter and setter for each
 * and no logic. Unlike SongList and RecommendData, it does not implement Serializable, so it
 * cannot go where a Serializable is required.
 */
package play.young.radio.data.bean;

public class SwitchTabTwoBean {

    /**
     * Every String field starts null, and the setters store whatever is passed, empty or null.
     */
    private String apk_name;
    private String resolution;
    private String tag_id;
    private String artist_name;
    /**
     * play_cnt and os default to 0 and accept any int, negatives included.
     */
    private int play_cnt;
    private String lang;
    private String name;
    private String country;
    private String creator_id;
    /**
     * A plain string here, with no uniqueness rule attached as in SongList.
     */
    private String youtube_id;
    private int os;

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public int getPlay_cnt() {
        return play_cnt;
    }

    public void setPlay_cnt(int play_cnt) {
        this.play_cnt = play_cnt;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }
}
