package play.young.radio.util;

import android.content.Context;

import play.young.radio.R;

/**
 * Where downloads go. A download is written under the temporary suffix and renamed without it
 * when it completes.
 */
public class Config {

    /**
     * The folder, relative to the external storage root, that holds every download.
     */
    public static String getDownloadPath2(Context context) {
        return context.getString(R.string.app_name).replace(" ", "");
    }

    public static String getSuffTemp() {
        return ".temp";
    }
}
