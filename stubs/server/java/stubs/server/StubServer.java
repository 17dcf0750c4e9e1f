// Stand-in for the app's remote APIs: one in-process HTTP server on 127.0.0.1:8093. Under /Shillhoute/ it is the
// category server (category list, each category's images, backgrounds, nature pictures and the images themselves,
// from the data files in stubs/data/); under /fritz/ the vision SDK's API (FritzApi).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public class StubServer {
    /** The data files; relative paths resolve against the working directory (the project dir under Maven). */
    public static final Path DATA = Paths.get(System.getProperty("stubs.data", "stubs/data"));

    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8093), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/fritz/", new FritzApi());
        server.createContext("/Shillhoute/", StubServer::category);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts the server.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * /Shillhoute/JsonApi/Name.aspx reads JsonApi/Name.json, and with a query such as ?Catid=2 it reads
     * JsonApi/Name_2.json; any other path, such as /Shillhoute/Images/sticker.png, reads that file.
     */
    private static void category(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/Shillhoute/".length());
        String query = exchange.getRequestURI().getQuery();
        if (name.endsWith(".aspx")) {
            name = name.replace(".aspx", query == null ? ".json" : "_" + query.substring(query.indexOf('=') + 1) + ".json");
        }
        Path file = DATA.resolve(name);
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json" : "image/png");
        exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
