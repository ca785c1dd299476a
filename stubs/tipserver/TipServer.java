// Stand-in for the publisher's tip and stat server behind AppHelper.baseUrl, which can't be had
// here: a small HTTP server on this machine. stubs/hosts points the server's name at it.
// tip.php answers a JSON array with one tip from stubs/tipserver/tips.tsv, stat.php counts answers.
package tipserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class TipServer {
    private static final Path DATA = Path.of("stubs", "tipserver");
    private static final String[] FIELDS = {"lang", "id", "pkg", "link", "text", "button_yes", "button_no"};

    private final HttpServer server;
    private final List<Map<String, String>> tips = new ArrayList<>();
    private final Map<String, Map<String, Integer>> counts = new HashMap<>();
    private int served;

    private TipServer(int port) throws IOException {
        List<String> lines = Files.readAllLines(DATA.resolve("tips.tsv"));
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            Map<String, String> tip = new HashMap<>();
            for (int i = 0; i < FIELDS.length; i++) {
                tip.put(FIELDS[i], values[i]);
            }
            tips.add(tip);
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/tip.php", this::tip);
        server.createContext("/stat.php", this::stat);
        server.createContext("/icon.png", exchange -> answer(exchange, "image/png", Files.readAllBytes(DATA.resolve("icon.png"))));
        server.start();
    }

    public static TipServer start(int port) throws IOException {
        return new TipServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new TreeMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private synchronized void tip(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String asked = query.getOrDefault("lang", "en");
        String lang = tips.stream().anyMatch(t -> t.get("lang").equals(asked)) ? asked : "en";
        List<Map<String, String>> offered = new ArrayList<>();
        for (Map<String, String> t : tips) {
            if (t.get("lang").equals(lang) && !t.get("pkg").equals(query.get("package"))) {
                offered.add(t);
            }
        }
        Map<String, String> tip = offered.get(served++ % offered.size());
        String image = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icon.png";
        StringBuilder json = new StringBuilder("[{");
        for (String field : new String[] {"link", "text", "image", "button_yes", "button_no", "id", "pkg"}) {
            json.append(json.length() > 2 ? "," : "").append(quote(field)).append(':')
                    .append(quote(field.equals("image") ? image : tip.get(field)));
        }
        answer(exchange, "application/json; charset=utf-8", json.append("}]").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    private synchronized void stat(HttpExchange exchange) throws IOException {
        Map<String, String> post = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String id = post.remove("id");
        String locale = post.remove("locale");
        Map<String, Integer> tipCounts = counts.computeIfAbsent(id, k -> new TreeMap<>());
        post.forEach((key, value) -> tipCounts.merge(key, 1, Integer::sum));
        StringBuilder line = new StringBuilder("id=" + id);
        tipCounts.forEach((key, count) -> line.append(' ').append(key).append('=').append(count));
        System.out.println("stat.php " + post.keySet() + " locale=" + locale + ": " + line);
        answer(exchange, "text/plain; charset=utf-8", line.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
