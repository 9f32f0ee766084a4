/*
 * Distinct integer request codes, so that results returned to one caller can be told apart.
 */
package play.young.radio.localplayer.constants;

public interface RequestCode {
    int REQUEST_WRITE_SETTINGS = 0;
    int REQUEST_ALBUM = 1;
    int REQUEST_CORP = 2;
}
