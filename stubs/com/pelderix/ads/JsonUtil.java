// Stand-in for the ad-mediation SDK's JSON helper (com.pelderix.ads.JsonUtil).
package com.pelderix.ads;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * The text as it goes between the quotes of a JSON string; null stays null.
     */
    public static String escapeJson(String text) {
        if (text == null) {
            return null;
        }
        String quoted = JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
}
