// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which no registry serves: keeps the
// configuration the app initialises it with; there is no Twitter service here.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
