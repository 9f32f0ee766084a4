// Stand-in for Appsee (com.appsee), an analytics service that no registry serves and that is not
// rebuilt: start keeps the key and records nothing.
package com.appsee;

public class Appsee {
    private static String apiKey;

    public static void start(String key) {
        apiKey = key;
    }
}
