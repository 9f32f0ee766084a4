// Stand-in for com.aiming.mdt.sdk.util.FileUtil of the ad-mediation SDK (not served): the SDK's
// cache folder, where each downloaded URL is stored under the md5 of the URL.
package com.aiming.mdt.sdk.util;

import android.content.Context;

import com.pelderix.ads.DigestUtil;

import java.io.File;

public class FileUtil {

    public static File getRootFile(Context context) {
        File root = new File(context.getCacheDir(), "adt");
        root.mkdirs();
        return root;
    }

    /**
     * The cached file's path, or "" when the URL is not cached.
     */
    public static String getCachePath(Context context, String url) {
        File file = new File(getRootFile(context), DigestUtil.md5Hex(url));
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
