// Stand-in for the job server, which can't be had: an in-memory HTTP server on loopback that keeps
// each user's collects, applies, contact clicks and message reads, pages the messages of its data
// file (messages.json) and serves the contact code image (code.png) beside it.
package jobserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JobServer {
    /** Keys are "uid/jid" for jobs and "uid/anid" for messages. */
    public final Set<String> collects = ConcurrentHashMap.newKeySet();
    public final Set<String> applies = ConcurrentHashMap.newKeySet();
    public final Set<String> contactClicks = ConcurrentHashMap.newKeySet();
    public final Set<String> reads = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> mMessages;
    private final Path mImage;
    private final HttpServer mServer;

    public JobServer(int port, Path messagesFile) throws IOException {
        mMessages = new Gson().fromJson(new String(Files.readAllBytes(messagesFile), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        mImage = messagesFile.resolveSibling("code.png");
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String job = query.get("uid") + "/" + query.get("jid");
        Object answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/job/status":
                answer = status(job);
                break;
            case "/job/collect":
                collects.add(job);
                answer = status(job);
                break;
            case "/job/uncollect":
                collects.remove(job);
                answer = status(job);
                break;
            case "/job/apply":
                applies.add(job);
                answer = status(job);
                break;
            case "/job/contact":
                contactClicks.add(job);
                answer = status(job);
                break;
            case "/messages":
                int size = Integer.parseInt(query.get("size"));
                int from = Math.min((Integer.parseInt(query.get("page")) - 1) * size, mMessages.size());
                List<Map<String, Object>> page = mMessages.subList(from, Math.min(from + size, mMessages.size()));
                Map<String, Object> messages = new HashMap<>();
                if (!page.isEmpty()) { // an empty page has no list at all
                    messages.put("list", page);
                }
                answer = messages;
                break;
            case "/message/read":
                reads.add(query.get("uid") + "/" + query.get("anid"));
                answer = new HashMap<>();
                break;
            case "/code.png":
                send(exchange, 200, "image/png", Files.readAllBytes(mImage));
                return;
            default:
                send(exchange, 404, "text/plain", new byte[0]);
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, String> status(String job) {
        Map<String, String> status = new HashMap<>();
        status.put("collect", collects.contains(job) ? "True" : "False");
        status.put("apply", applies.contains(job) ? "True" : "False");
        return status;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
