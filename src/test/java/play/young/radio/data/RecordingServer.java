/*
 * Loopback HTTP server whose one context, "/", catches every path: the handler reads the whole
 * body, queues the entry, then replies 200 with the fixed answer. Tests aim a client at base(),
 * match requests with await and end with stop.
 */
package play.young.radio.data;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A local server for tests that records each request ("URI\nbody") and answers every one with the
 * same JSON.
 */
public class RecordingServer {
    private final HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    public RecordingServer(String answer) throws Exception {
        // Port 0 lets the system pick a free port, which base() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // A GET with no body gives an entry ending in a newline, such as /x?q=1 followed by
            // \n.
            requests.add(exchange.getRequestURI() + "\n" + body.toString("UTF-8"));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The first request whose path starts with prefix, waiting up to 10 s; null if none came. */
    public String await(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each poll waits only for the time left; entries that don't match are taken off the queue
        // and are lost to later calls.
        for (String r; (r = requests.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (r.startsWith(prefix)) {
                return r;
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }
}
