package play.young.radio.newplayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import play.young.radio.data.NetApi;

/**
 * Fetches pages for the NewPipe extractor (App hands it to NewPipe.init) with the client of the app's
 * own requests, so the radio.server setting applies to them too. A failed answer is an IOException.
 */
public class Downloader implements org.schabi.newpipe.extractor.Downloader {

    private static Downloader instance;

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    private Downloader() {
    }

    @Override
    public String download(String siteUrl, String language) throws IOException {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", language);
        return download(siteUrl, headers);
    }

    @Override
    public String download(String siteUrl, Map<String, String> customProperties) throws IOException {
        Request.Builder request = new Request.Builder().url(siteUrl);
        for (Map.Entry<String, String> header : customProperties.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = NetApi.Creator.CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + siteUrl);
            }
            return response.body().string();
        }
    }

    @Override
    public String download(String siteUrl) throws IOException {
        return download(siteUrl, new HashMap<String, String>());
    }
}
