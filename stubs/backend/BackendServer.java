// Stand-in for the app's backend server (the SSE notification stream, token refresh and delivery
// receipts), which can't be had here: a JDK HttpServer on 127.0.0.1 with an ephemeral port. It issues
// access/refresh token pairs, answers the stream only to a Bearer token it issued (401 otherwise),
// streams the events queued to it to every open stream, refreshes tokens for a refresh token it
// issued, and records each request it was sent.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer implements AutoCloseable {
    private static final Pattern REFRESH = Pattern.compile("\"refresh_token\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    /** Access token to its refresh token, for the tokens that are valid now. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** Refresh token to the access token it was issued with. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final List<BlockingQueue<String>> streams = new CopyOnWriteArrayList<>();
    /** "METHOD path Authorization", one per request. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    /** The api base URL sessions point at. */
    public String apiBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1";
    }

    /** Issues a new access and refresh token pair: {access, refresh}. */
    public String[] issueTokens() {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, refresh);
        refreshTokens.put(refresh, access);
        return new String[]{access, refresh};
    }

    /** Makes an access token invalid, as when it expires. */
    public void expire(String accessToken) {
        accessTokens.remove(accessToken);
    }

    /** Queues one event for every open stream. */
    public void send(String event, String jsonData) {
        String frame = "event: " + event + "\ndata: " + jsonData + "\n\n";
        for (BlockingQueue<String> stream : streams) {
            stream.add(frame);
        }
    }

    public int openStreams() {
        return streams.size();
    }

    /** The requests seen so far whose line starts with prefix. */
    public List<String> requestsStartingWith(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(prefix)) found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        requests.add(exchange.getRequestMethod() + " " + path + " " + auth);
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (path.equals("/api/v1/notifications/stream")) {
            if (token == null || !accessTokens.containsKey(token)) {
                reply(exchange, 401, "{\"error\":\"unauthorized\"}");
                return;
            }
            stream(exchange);
        } else if (path.equals("/api/v1/auth/refresh-token") && exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = REFRESH.matcher(body);
            String old = m.find() ? refreshTokens.remove(m.group(1)) : null;
            if (old == null) {
                reply(exchange, 401, "{\"error\":\"invalid_refresh_token\"}");
                return;
            }
            accessTokens.remove(old);
            String[] pair = issueTokens();
            reply(exchange, 200, "{\"token\":\"" + pair[0] + "\",\"refresh_token\":\"" + pair[1] + "\"}");
        } else if (path.startsWith("/api/v1/chat/") && path.endsWith("/delivered") && exchange.getRequestMethod().equals("POST")) {
            reply(exchange, token != null && accessTokens.containsKey(token) ? 204 : 401, null);
        } else {
            reply(exchange, 404, null);
        }
    }

    private void stream(HttpExchange exchange) throws IOException {
        BlockingQueue<String> queue = new LinkedBlockingQueue<>();
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        streams.add(queue);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(": connected\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (true) {
                String frame = queue.poll(1, TimeUnit.SECONDS);
                // A heartbeat comment when idle; a closed client makes the write fail.
                out.write((frame != null ? frame : ": hb\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException closed) {
            // the client went away
        } finally {
            streams.remove(queue);
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }
}
