/*
 * Holds the watch-page URL prefix that a video id is appended to when building item URLs.
 */
package play.young.radio.newplayer;

public class ConstantsNewPlayer {

    public static final String BASE_YTB_URL = "https://www.youtube.com/watch?v=";

}
