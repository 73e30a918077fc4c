/*
 * Stand-in for the app's own server (not reachable here): a small HTTP server on 127.0.0.1 that
 * serves <API header>/api/... (API header "http://127.0.0.1:<port>/appserver") from seed data and
 * in-memory state. Tests use start/getApiHeader/reset/stop; main(port) runs it by hand.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppServer {
    private static final String PREFIX = "/appserver/api/";

    private final HttpServer server;
    private final Api api = new Api();

    private AppServer(HttpServer server) {
        this.server = server;
    }

    /** 在127.0.0.1上启动；port为0时取任一空闲端口 */
    public static AppServer start(int port) {
        try {
            HttpServer hs = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            AppServer app = new AppServer(hs);
            hs.createContext("/appserver/", app::handle);
            hs.setExecutor(null);
            hs.start();
            return app;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getApiHeader() {
        return "http://127.0.0.1:" + getPort() + "/appserver";
    }

    /** 丢掉会话、购物车、订单、已读标记和引入记录，重新载入种子数据 */
    public void reset() {
        synchronized (api) {
            api.reset();
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body));
            String answer;
            int status = 200;
            synchronized (api) {
                if (api.knows(route)) {
                    answer = api.answer(route, params, body);
                } else {
                    status = 404;
                    answer = Api.envelope("0404", "接口不存在：" + path, "");
                }
            }
            send(ex, status, answer);
        } catch (RuntimeException e) {
            send(ex, 500, Api.envelope("9999", "服务器内部错误：" + e, ""));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> m = new HashMap<>();
        if (query == null || query.isEmpty()) return m;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public static void main(String[] args) {
        AppServer app = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(app.getApiHeader());
    }
}
