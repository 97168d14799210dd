/*
 * Stand-in for the vendor's update server (hosts license.example and www.vendor.example in the
 * app's code), which this machine can't reach. It answers the app's requests here: the update
 * check with the release it holds, the daily ping, and that release's APK. The app reaches it
 * through -Djdk.net.hosts.file=stubs/server/hosts, which points those hosts at 127.0.0.1; it
 * listens on port 80 like the real one, and serves the release's APK over HTTPS only, on 443,
 * with the certificate in vendor.p12 (which -Djavax.net.ssl.trustStore names as trusted). The
 * tests and the README's start command start it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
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
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    private final HttpServer server;
    private final HttpsServer https;
    private final File apk;
    private volatile String version;
    private volatile String type;
    private volatile String intro;
    private final Set<String> pingedDevices = new HashSet<String>();

    /**
     * Serves the release held in the given properties file (version, type, apk, intro), on the
     * given port of this machine.
     */
    public UpdateServer(int port, File release) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(release)) {
            props.load(in);
        }
        apk = new File(release.getParentFile(), props.getProperty("apk"));
        setRelease(props.getProperty("version"), props.getProperty("type"), props.getProperty("intro", ""));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/checkfilesPrivacy.php", this::check);
        server.createContext("/appusePrivacy.php", this::ping);
        server.start();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(new File(release.getParentFile(), "vendor.p12"))));
        https.createContext("/downloadfiles/", this::download);
        https.start();
    }

    /** A TLS context serving the key and certificate held in the given keystore. */
    private static SSLContext tls(File keystore) throws IOException {
        try (InputStream in = new FileInputStream(keystore)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "changeit".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The release the server offers from now on; type is update, download or download_backstage. */
    public void setRelease(String version, String type, String intro) {
        this.version = version;
        this.type = type;
        this.intro = intro;
    }

    public synchronized int getPingedDevices() {
        return pingedDevices.size();
    }

    public void stop() {
        server.stop(0);
        https.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The update check: a signed request (device hash u, key k, payload d) gets the release. */
    private void check(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || !fields.containsKey("u") || !fields.containsKey("d")) {
            send(exchange, 400, new byte[0], "text/plain");
            return;
        }
        String msg = "{\"id\":\"1\",\"name\":\"Privacy Sandbox\""
                + ",\"url\":" + quote("https://www.vendor.example/downloadfiles/" + apk.getName())
                + ",\"version\":" + quote(version)
                + ",\"size\":" + quote(apk.length() + " B")
                + ",\"addTime\":" + quote(new SimpleDateFormat("yyyy-MM-dd").format(new Date(apk.lastModified())))
                + ",\"intro\":" + quote(intro) + "}";
        String answer = "{\"status\":\"1\",\"type\":" + quote(type) + ",\"msg\":" + msg + "}";
        send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The daily ping: each device (its hash u) is counted once. */
    private void ping(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        if (!fields.containsKey("u")) {
            send(exchange, 400, new byte[0], "text/plain");
            return;
        }
        synchronized (this) {
            pingedDevices.add(fields.get("u"));
        }
        send(exchange, 200, "{\"status\":\"1\"}".getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/downloadfiles/".length());
        if (!name.equals(apk.getName())) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        send(exchange, 200, Files.readAllBytes(apk.toPath()), "application/vnd.android.package-archive");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        new UpdateServer(port, new File(args.length > 1 ? args[1] : "stubs/server/release.properties"));
        System.out.println("update server on port " + port);
    }
}
