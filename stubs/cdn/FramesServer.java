/*
 * Stand-in for the frames CDN at http://cdn.example/DPFrames/ (not served here). A small HTTP
 * server on 127.0.0.1 serves the placeholder frames under stubs/frames/, and the JVM's
 * http.proxyHost/http.proxyPort point at it, so the app's "http://cdn.example/DPFrames/" loads
 * reach it unchanged.
 */
package cdn;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class FramesServer {
    private static HttpServer server;

    /** Starts the server once and returns its port; /DPFrames/Love/1.png → stubs/frames/DPFrames/Love/1.png. */
    public static synchronized int start() {
        if (server == null) {
            try {
                File root = new File(System.getProperty("user.dir"), "stubs/frames").getCanonicalFile();
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                s.createContext("/", exchange -> {
                    String path = exchange.getRequestURI().getPath();
                    File file = new File(root, path).getCanonicalFile();
                    boolean found = file.isFile() && file.getPath().startsWith(root.getPath());
                    byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                    if (found) exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                });
                s.start();
                server = s;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("frames server did not start", e);
            }
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }
}
