/*
 * Stand-in for every outside host the app calls: its backend (backend.example), the trend API
 * (trendapi.example, api.example), the media hosts (media.example, videos.example), the promo
 * link host and the social sites (Moj, Chingari, a Twitter video lookup). One JDK HTTP server on
 * port 80 and one HTTPS server on port 443, both bound to the loopback address that the JVM hosts
 * file (-Djdk.net.hosts.file, written per build to target/hosts) gives the host names. Answers
 * are computed from the data files in stubs/server/data (see stubs/server/README.md).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** JVM-wide marker: Robolectric loads this class once per sandbox, the ports exist once. */
    private static final String STARTED = "stubserver.started";
    static final String OFFLINE = "stubserver.offline";
    static final String CONFIG = "stubserver.config.";
    public static final String KEYSTORE_PASSWORD = "stubpass";

    private static final Gson GSON = new Gson();
    private static File dataDir;

    private StubServer() {
    }

    /** Starts the HTTP and HTTPS servers once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        dataDir = findDataDir();
        InetAddress address = bindAddress();
        // Threads started from a daemon thread are daemons: the servers never keep a JVM alive.
        Thread starter = new Thread(() -> {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 50);
                http.createContext("/", StubServer::handle);
                http.setExecutor(Executors.newCachedThreadPool());
                http.start();

                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.createContext("/", StubServer::handle);
                https.setExecutor(Executors.newCachedThreadPool());
                https.start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server: cannot listen on " + address, e);
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        Throwable[] failure = new Throwable[1];
        starter.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException(failure[0].getMessage(), failure[0].getCause());
        }
        System.setProperty(STARTED, address.getHostAddress());
    }

    /**
     * Tests: while offline, every host drops each connection unanswered, as when the network is
     * down. Kept in a system property, so it reaches the server started in another Robolectric
     * sandbox.
     */
    public static void setOffline(boolean offline) {
        if (offline) {
            System.setProperty(OFFLINE, "true");
        } else {
            System.clearProperty(OFFLINE);
        }
    }

    /**
     * Tests: serves {@code value} for the app-config key {@code key} (app_detail.php) instead of
     * the data file's value; a null value ends that. Kept in a system property, as setOffline.
     */
    public static void setConfig(String key, String value) {
        if (value == null) {
            System.clearProperty(CONFIG + key);
        } else {
            System.setProperty(CONFIG + key, value);
        }
    }

    /** Ends every setConfig and setOffline. */
    public static void reset() {
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(CONFIG)) {
                System.clearProperty(name);
            }
        }
        setOffline(false);
    }

    /** Runs the server on its own (the address comes from -Djdk.net.hosts.file) until killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server on " + System.getProperty(STARTED) + " ports 80 and 443");
        Thread.currentThread().join();
    }

    /** The address the hosts file gives the backend; every stand-in host name shares it. */
    private static InetAddress bindAddress() {
        try {
            return InetAddress.getByName("backend.example");
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    private static File findDataDir() {
        String dir = System.getProperty("stubs.server.data");
        if (dir != null) {
            return new File(dir);
        }
        File base = new File(System.getProperty("user.dir"));
        while (base != null && !new File(base, "stubs/server/data").isDirectory()) {
            base = base.getParentFile();
        }
        return new File(base == null ? new File(".") : base, "stubs/server/data");
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dataDir.getParentFile(), "server.p12"))) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        if (System.getProperty(OFFLINE) != null) {
            exchange.close();
            return;
        }
        try {
            Request request = new Request(exchange);
            Response response = route(request);
            response.send(exchange);
        } catch (Exception e) {
            Response.text(500, "text/plain", "stand-in server error: " + e).send(exchange);
        } finally {
            exchange.close();
        }
    }

    private static Response route(Request r) throws IOException {
        switch (r.host) {
            case "backend.example":
                return Backend.route(r);
            case "trendapi.example":
            case "api.example":
                return Sites.trend(r);
            case "media.example":
            case "videos.example":
            case "media.chingari.io":
                return Sites.media(r);
            case "promo.example":
                return Sites.page(r, "promo.html");
            case "mojapp.in":
            case "www.mojapp.in":
                return Sites.moj(r);
            case "chingari.io":
            case "api.chingari.io":
                return Sites.chingari(r);
            case "twitterdl.example":
                return Sites.twitter(r);
            case "vpn.example":
                return Partner.route(r);
            case "api-eu.storage.example":
            case "api-us.storage.example":
                return Partner.storage(r, r.host.substring("api-".length(), r.host.indexOf('.')));
            default:
                return Response.notFound("unknown host " + r.host);
        }
    }

    // ---- data files ----

    static File data(String name) {
        return new File(dataDir, name);
    }

    static JsonElement json(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(data(name).toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static JsonArray array(String name) throws IOException {
        return json(name).getAsJsonArray();
    }

    static JsonObject object(String name) throws IOException {
        return json(name).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int integer(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** Parses a number sent by the app; text that is not a number gives the fallback. */
    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- request and response ----

    /** One request: host without port, path with repeated slashes folded, query and form fields. */
    static final class Request {
        final String method;
        final String host;
        final String path;
        final boolean https;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            https = exchange instanceof com.sun.net.httpserver.HttpsExchange;
            String h = exchange.getRequestHeaders().getFirst("Host");
            h = h == null ? "" : h.toLowerCase();
            host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
            path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The last segment of the path, e.g. "app_detail.php". */
        String file() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Response text(int status, String type, String body) {
            return new Response(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(Object body) {
            return json(200, body);
        }

        static Response json(int status, Object body) {
            return text(status, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Response notFound(String why) {
            return text(404, "text/plain; charset=utf-8", why);
        }

        static Response file(File f) throws IOException {
            if (!f.isFile()) {
                return notFound("no file " + f.getName());
            }
            String name = f.getName();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : name.endsWith(".gif") ? "image/gif"
                    : name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".html") ? "text/html; charset=utf-8"
                    : "application/octet-stream";
            return new Response(200, type, Files.readAllBytes(f.toPath()));
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
            exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
    }
}
