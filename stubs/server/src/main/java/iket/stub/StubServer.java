/*
 * Serves every request through one handler that merges the URL query and either a JSON object body
 * or a form body into one map with lower-cased keys, then answers with status 200 in every case:
 * any path under /img/ gets the same fixed PNG, /pay/ paths get an HTML page from Shop, and other
 * paths go to Shop by their last segment, with a thrown exception turned into a JSON body whose
 * Status is -1.
 */
package iket.stub;

// Stand-in for the app's REST backend, its map.ir reverse geocoder and its payment gateway:
// a small HTTP server on 127.0.0.1 that does the work on the seed data in seed.json.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final int requestedPort;
    private final PrintStream log;
    private HttpServer server;
    private Shop shop;

    public StubServer(int port, PrintStream log) {
        this.requestedPort = port;
        this.log = log;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        shop = new Shop("http://127.0.0.1:" + server.getAddress().getPort(), log);
        server.createContext("/", this::handle);
        server.start();
        log.println("stub server on http://127.0.0.1:" + port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the payment gateway does when the user pays: only a test calls this, there is no URL for it. */
    public boolean markPaid(String trackingCodeOrBasketId) {
        return shop.markPaid(trackingCodeOrBasketId);
    }

    /** What the shop's admin does when a new app version comes out: only a test calls this, there is no URL for it. */
    public void publishVersion(int version, int minVersion) {
        shop.publishVersion(version, minVersion);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Map<String, String> params = new HashMap<>();
            addForm(params, ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet())
                    if (!e.getValue().isJsonNull())
                        params.put(e.getKey().toLowerCase(), e.getValue().isJsonPrimitive()
                                ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                addForm(params, body);
            }
            if (path.startsWith("/img/")) {
                type = "image/png";
                out = PNG;
            } else if (path.startsWith("/pay/")) {
                type = "text/html; charset=utf-8";
                out = shop.payPage(path.substring(5)).getBytes(StandardCharsets.UTF_8);
            } else {
                String method = path.substring(path.lastIndexOf('/') + 1);
                out = shop.call(method, params).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace(log);
            JsonObject error = new JsonObject();
            error.addProperty("Status", -1);
            error.addProperty("Message", "خطای سرور");
            out = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        log.println(ex.getRequestMethod() + " " + path);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void addForm(Map<String, String> params, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").toLowerCase(),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("iket.port", 8080);
        new StubServer(port, System.out).start();
        Thread.currentThread().join();
    }
}
