/*
 * Keys for intent extras, shared so that senders and receivers use the same names.
 */
package play.young.radio.localplayer.constants;

public interface Extras {
    String MUSIC = "music";
    String EXTRA_NOTIFICATION = "play.young.radio.notification";
    String MUSIC_LIST_TYPE = "music_list_type";
    String TING_UID = "ting_uid";
}
