package play.young.radio.localplayer.preference;

import android.content.Context;
import android.content.SharedPreferences;

import play.young.radio.localplayer.PlayModeEnum;

/**
 * The local player's settings. init must run first (App does it).
 */
public class Preferences {

    private static final String NAME = "local_player";
    private static final String PLAY_MODE = "play_mode";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** A PlayModeEnum value; LOOP until one is saved. */
    public static int getPlayMode() {
        return preferences().getInt(PLAY_MODE, PlayModeEnum.LOOP.value());
    }

    public static void savePlayMode(int mode) {
        preferences().edit().putInt(PLAY_MODE, mode).apply();
    }

    private static SharedPreferences preferences() {
        return sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
