package play.young.radio.util;

import android.content.Context;

/**
 * dp to px for the app's own code; the conversion is the one in com.dalrorio.mintubeapp.
 */
public class DensityUtil {

    public static int Dp2Px(Context context, float dp) {
        return com.dalrorio.mintubeapp.utils.DensityUtil.dip2px(context, dp);
    }
}
