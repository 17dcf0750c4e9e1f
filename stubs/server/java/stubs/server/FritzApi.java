// Stand-in for the vision SDK's API server: records the JSON events posted to it and serves the session settings.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FritzApi implements HttpHandler {
    /** The bodies posted to .../events, oldest first. */
    public static final List<String> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    public static final String SETTINGS = "{\"batch_size\":10}";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        String reply = "{}";
        if (method.equals("POST") && path.endsWith("/events")) {
            RECEIVED.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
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
}
