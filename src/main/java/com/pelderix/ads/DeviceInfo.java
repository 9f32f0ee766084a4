/*
 * Gathers device properties once, at construction, into public fields: a fixed platform name, hex
 * digests of identifiers and a screen-length class read from the resource configuration. The
 * hashing helpers share one path. It encodes the text as UTF-8, digests it and formats the result
 * as fixed-width lowercase hex. Any failure is logged and yields null.
 */
package com.pelderix.ads;

import android.content.Context;
import android.content.res.Configuration;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * Collects basic device properties: platform, hashed identifiers and screen layout.
 */
public class DeviceInfo {
    public String platform;
    public String deviceSha1;
    public String macHash;
    public String screenSize;

    public DeviceInfo(Context context) {
        this.platform = (getPlatform());
        this.deviceSha1 = (safeSha1((String) (null)));
        this.macHash = (macMd5((String) (null)));
        Configuration config = context.getResources().getConfiguration();
        this.screenSize = (screenSizeClass(config.screenLayout));
    }

    private String screenSizeClass(int screenLayout) {
        // Only the long-screen bits are kept. An undefined value falls through to null.
        switch (screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) {
            case Configuration.SCREENLAYOUT_LONG_NO:
                return "normal";
            case Configuration.SCREENLAYOUT_LONG_YES:
                return "long";
        }

        return null;
    }

    private String getPlatform() {

        return "android";
    }

    private static String sha1(String value) {

        return digestHex(value, "SHA-1");
    }

    private static String md5(String value) {

        return digestHex(value, "MD5");
    }

    /**
     * Null input returns null at once, so no exception is raised and logged inside digestHex.
     */
    private String safeSha1(String value) {

        if (value == null)

            return null;

        return sha1(value);
    }

    private static String digestHex(String msg, String type) {
        byte[] buf;

        try {
            buf = msg.getBytes("UTF-8");
            MessageDigest dig = MessageDigest.getInstance(type);
            dig.update(buf, 0, buf.length);
            return toHex(dig.digest());
        } catch (Exception e) {
            DebugLogger.logDebug(e.getMessage());
        }

        return null;
    }

    private static String toHex(byte[] buffer) {
        // Signum 1 reads the bytes as unsigned, so a digest whose first byte is 0x80 or above
        // still formats as positive hex.
        BigInteger num = new BigInteger(1, buffer);

        // Width is two hex digits per byte, so leading zeros survive. For example, a 20-byte SHA-1
        // digest uses "%040x" and one starting with byte 0x0a prints as "0a…".
        return String.format(Locale.US, "%0" + (buffer.length << 1) + "x", num);
    }

    private String macMd5(String mac) {

        if (mac == null) {
            return null;
        }

        // Colons are stripped before hashing, so "aa:bb" and "aabb" give the same MD5.
        return md5(mac.replaceAll(":", ""));
    }


}
