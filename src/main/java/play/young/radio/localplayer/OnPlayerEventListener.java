package play.young.radio.localplayer;

/**
 * What the local player tells its listeners.
 */
public interface OnPlayerEventListener {

    /** Another song is being loaded. */
    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /** The playing position in milliseconds, several times a second while playing. */
    void onPublish(int progress);

    void onBufferingUpdate(int percent);
}
