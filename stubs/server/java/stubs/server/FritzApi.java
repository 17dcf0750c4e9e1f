// Stand-in for the vision SDK's API server: records the JSON events posted to it and serves the session settings.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FritzApi implements HttpHandler {
    /** The bodies posted to .../events, oldest first. */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    public static final String SETTINGS = "{\"batch_size\":10,\"tracking_enabled\":true}";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        String reply = "{}";
        if (method.equals("POST") && path.endsWith("/events")) {
            RECEIVED.add(read(exchange.getRequestBody()));
        } else if (method.equals("GET") && path.endsWith("/settings")) {
            reply = SETTINGS;
        } else {
            status = 404;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            bytes.write(chunk, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
