/*
 * Stand-in for the NewPipe extractor's NewPipe (org.schabi.newpipe.extractor), not served by a
 * registry: it keeps the app's Downloader and hands out the one streaming service, YouTube (id 0).
 */
package org.schabi.newpipe.extractor;

public class NewPipe {

    private static Downloader downloader;

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static StreamingService getService(int serviceId) {
        if (serviceId != 0) {
            throw new IllegalArgumentException("no service with id " + serviceId);
        }
        return new StreamingService(serviceId);
    }
}
