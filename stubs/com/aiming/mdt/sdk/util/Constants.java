// Stand-in for com.aiming.mdt.sdk.util.Constants of the ad-mediation SDK (not served).
package com.aiming.mdt.sdk.util;

import java.nio.charset.Charset;

public class Constants {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
