/*
 * Intent action strings: a stop action, and the platform's broadcast sent when the volume changes.
 */
package play.young.radio.localplayer.constants;

public interface Actions {
    String ACTION_STOP = "play.young.radio.ACTION_STOP";
	String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
}
