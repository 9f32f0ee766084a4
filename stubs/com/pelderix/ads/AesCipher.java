// Stand-in for the ad-mediation SDK's request cipher (com.pelderix.ads.AesCipher). Its key is the
// ad server's, which can't be had, so no body can be built: each method answers null, which the
// callers report as "build req data error" before any connection is made.
package com.pelderix.ads;

public class AesCipher {

    public static byte[] encryptString(String content) {
        return null;
    }

    public static byte[] encrypt(String content) {
        return null;
    }

    public static byte[] encryptBytes(byte[] content) {
        return null;
    }
}
