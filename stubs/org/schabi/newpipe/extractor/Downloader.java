/*
 * Stand-in for the NewPipe extractor's Downloader interface: the app supplies the implementation
 * (play.young.radio.newplayer.Downloader) through NewPipe.init, and the extractor fetches pages with it.
 */
package org.schabi.newpipe.extractor;

import java.io.IOException;
import java.util.Map;

public interface Downloader {

    /** The page at siteUrl, asked for in the given language. */
    String download(String siteUrl, String language) throws IOException;

    /** The page at siteUrl, sent with the given request headers. */
    String download(String siteUrl, Map<String, String> customProperties) throws IOException;

    String download(String siteUrl) throws IOException;
}
