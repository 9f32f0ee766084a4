/*
 * Holds shared string constants that code in the receiver package uses as keys and values. As
 * interface fields, they are implicitly public, static and final.
 */
package play.young.radio.receiver;

public interface JPushFlagUtils {
    String FLAG = "flag";
    String TYPE = "type";
    String PID = "pid";
    String SID = "sid";
    String SONG_NAME = "songname";
    String MSG_BOX = "msgbox";
    String PLAYLIST = "playlist";
    String PLAYSONG = "playsong";
    String MAINPAGE = "mainpage";

}
