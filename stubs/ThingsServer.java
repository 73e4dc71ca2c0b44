// Stand-in for the app's things server: a small HTTP server on this machine that answers
// GET /things with the JSON file given on the command line. JDK only, not part of the app.
// Run: java stubs/ThingsServer.java <things file> <port>

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ThingsServer {
    public static void main(String[] args) throws Exception {
        Path thingsFile = Path.of(args[0]);
        int port = Integer.parseInt(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/things", exchange -> {
            // Read on every request, so an edited file is served without a restart.
            byte[] body = Files.readAllBytes(thingsFile);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("things server on http://127.0.0.1:" + port + "/things serving " + thingsFile);
    }
}
