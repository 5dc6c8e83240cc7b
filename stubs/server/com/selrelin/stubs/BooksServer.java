// Stand-in for the app's three servers, which can't be had here: the catalogue-update server
// (GET /vadmin/getupdation.php), the order server (POST /admin/saveorder.php) and the shop-profile
// pages a shop's QR code points at (GET /shop?id=...). One HTTPS server on this machine answers for
// all their host names (stubs/hosts), from the data files in stubs/data.
package com.selrelin.stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BooksServer {

    /** An order as the order server received it. */
    public static class Order {
        public final int number;
        public final List<String> ids;
        public final List<String> quantities;
        public final String name, mobile, email, transport, marka, destination;

        Order(int number, Map<String, String> form) {
            this.number = number;
            this.ids = new Gson().fromJson(form.get("id"), new TypeToken<List<String>>() {}.getType());
            this.quantities = new Gson().fromJson(form.get("q"), new TypeToken<List<String>>() {}.getType());
            this.name = form.get("n");
            this.mobile = form.get("m");
            this.email = form.get("e");
            this.transport = form.get("t");
            this.marka = form.get("ma");
            this.destination = form.get("d");
        }
    }

    /** Order numbers start above 1: the app takes an answer of 1 or less as a failure. */
    private static final int FIRST_ORDER = 1001;

    private final Path dataDir;
    private final List<Order> orders = new ArrayList<>();
    private HttpsServer server;

    /** dataDir holds catalogue/ (one batch a file, one SQL statement a line) and shops.txt. */
    public BooksServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public void start(int port, File keyStore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        // Robolectric puts Conscrypt first among the providers; SunJSSE then fails in HttpsServer
        SSLContext ssl = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/vadmin/getupdation.php", exchange -> answer(exchange, "application/json", catalogue()));
        server.createContext("/admin/saveorder.php", this::saveOrder);
        server.createContext("/shop", exchange -> answer(exchange, "text/html", profilePage(exchange)));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    private String catalogue() throws IOException {
        List<List<String>> batches = new ArrayList<>();
        Path dir = dataDir.resolve("catalogue");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : files.sorted().collect(Collectors.toList())) {
                    List<String> statements = new ArrayList<>();
                    for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                        if (!line.trim().isEmpty()) {
                            statements.add(line.trim());
                        }
                    }
                    batches.add(statements);
                }
            }
        }
        return batches.isEmpty() ? "[\"noresult\"]" : new Gson().toJson(batches);
    }

    private void saveOrder(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Order order;
        synchronized (this) {
            order = new Order(FIRST_ORDER + orders.size(), form);
            orders.add(order);
        }
        answer(exchange, "text/plain", String.valueOf(order.number));
    }

    private String profilePage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String shop = query != null && query.startsWith("id=") ? query.substring(3) : "";
        for (String line : Files.readAllLines(dataDir.resolve("shops.txt"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\\|", 2);
            if (!line.startsWith("#") && parts.length == 2 && parts[0].equals(shop)) {
                return "<html><body><div class=\"row\">" + parts[1] + "</div></body></html>";
            }
        }
        return "<html><body><p>No such shop.</p></body></html>";
    }

    private static void answer(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
