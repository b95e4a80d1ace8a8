/*
 * Stand-in for the shop's backend API, used by the tests and the local start command.
 * Every answer is computed from the request and the seed data file (stubs/server/shop-data.json);
 * everything created at runtime (login tokens, reviews, wish lists, orders) is kept in memory only.
 */
package shop;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {
    /** Every response waits this many milliseconds before it is sent (0 = no delay). */
    public volatile long delayMillis;

    private static final String DEFAULT_DATA_PATH = "stubs/server/shop-data.json";
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Path imagePath = dataPath().resolveSibling("product.png");
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> usersByEmail = new HashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>(); // newest first
    private final Map<String, JsonObject> tokens = new HashMap<>(); // token -> user
    private final Map<String, Set<Long>> wishlists = new HashMap<>(); // email -> product ids
    private final Map<String, List<JsonObject>> orders = new HashMap<>(); // email -> orders, newest first
    private long nextReviewId = 1, nextOrderId = 1001;
    private HttpServer server;
    private ExecutorService executor;

    /** Thrown by request handling; becomes {"message": ..., "code": ...}. */
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    public ShopServer(JsonObject data) {
        this.data = data;
        for (JsonElement p : array(data, "products")) products.put(p.getAsJsonObject().get("id").getAsLong(), p.getAsJsonObject());
        for (JsonElement u : array(data, "users")) usersByEmail.put(key(str(u.getAsJsonObject(), "email")), u.getAsJsonObject());
        for (JsonElement r : array(data, "reviews")) {
            reviews.add(r.getAsJsonObject().deepCopy());
            nextReviewId = Math.max(nextReviewId, r.getAsJsonObject().get("id").getAsLong() + 1);
        }
    }

    private static Path dataPath() { return Path.of(System.getProperty("shop.data", DEFAULT_DATA_PATH)); }

    /** Reads the seed file: system property "shop.data" if set, else stubs/server/shop-data.json (relative to the working directory). */
    public static JsonObject loadData() {
        try {
            return JsonParser.parseString(Files.readString(dataPath(), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read shop data " + dataPath().toAbsolutePath(), e);
        }
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the port. */
    public int start() throws IOException { return start(0); }

    private synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0); // returns at once; in-flight (delayed) requests are interrupted below
        executor.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(loadData());
        int port = shop.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Shop server on http://127.0.0.1:" + port + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) {
        try {
            long delay = delayMillis;
            if (delay > 0) Thread.sleep(delay);
            JsonObject body = readBody(ex);
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Object result;
            synchronized (this) { result = route(ex, query, body); }
            if (result instanceof byte[] bytes) send(ex, 200, "image/png", bytes);
            else send(ex, 200, "application/json", gson.toJson((JsonElement) result).getBytes(UTF_8));
        } catch (ApiError e) {
            sendError(ex, e.code, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt(); // server is stopping
        } catch (Exception e) {
            sendError(ex, 500, "Internal error: " + e);
        } finally {
            ex.close();
        }
    }

    private void sendError(HttpExchange ex, int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("message", message);
        err.addProperty("code", code);
        try { send(ex, code, "application/json", gson.toJson(err).getBytes(UTF_8)); } catch (IOException ignored) { } // client gone
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject(); // missing or invalid JSON: the field checks report what is missing
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return q;
    }

    private Object route(HttpExchange ex, Map<String, String> q, JsonObject body) throws IOException {
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        if (path.startsWith("/images/")) { only(m, "GET"); return image(path.substring("/images/".length())); }
        switch (path) {
            case "/default-data": only(m, "GET"); return data.get("default_data");
            case "/app-settings": only(m, "GET"); return data.get("app_settings");
            case "/product-settings": only(m, "GET"); return data.get("product_settings");
            case "/dashboard": only(m, "GET"); return dashboard();
            case "/product": only(m, "POST"); return productJson(product(productId(body.get("product_id"))));
            case "/pages": only(m, "GET"); return page(array(data, "pages"), q);
            case "/posts": only(m, "GET"); return page(array(data, "posts"), q);
            case "/login": only(m, "POST"); return login(body);
            case "/reviews":
                if (m.equals("GET")) return listReviews(q);
                only(m, "POST"); return addReview(user(ex), body);
            case "/wishlist":
                if (m.equals("GET")) return listWishlist(user(ex));
                only(m, "POST"); return addToWishlist(user(ex), ex, body);
            case "/orders":
                if (m.equals("GET")) return listOrders(user(ex));
                only(m, "POST"); return addOrder(user(ex), ex, body);
            default: throw new ApiError(404, "Not found");
        }
    }

    // ---- endpoints ----

    private JsonArray dashboard() {
        JsonArray out = new JsonArray();
        for (JsonElement id : array(data, "dashboard")) {
            JsonObject p = product(id.getAsLong()), item = new JsonObject();
            item.add("id", p.get("id"));
            item.add("name", p.get("name"));
            item.addProperty("image", "images/" + p.get("id").getAsLong());
            out.add(item);
        }
        return out;
    }

    private byte[] image(String idText) throws IOException {
        Long id = parseWhole(idText);
        if (id == null || !products.containsKey(id)) throw new ApiError(404, "Not found");
        return Files.readAllBytes(imagePath);
    }

    private JsonObject login(JsonObject body) {
        String email = str(body, "email"), password = str(body, "password");
        if (email == null || email.isBlank()) throw new ApiError(422, "email is required");
        if (password == null || password.isBlank()) throw new ApiError(422, "password is required");
        JsonObject user = usersByEmail.get(key(email.trim()));
        if (user == null || !password.equals(str(user, "password"))) throw new ApiError(401, "Invalid e-mail or password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("name", user.get("name"));
        out.add("email", user.get("email"));
        return out;
    }

    private JsonArray listReviews(Map<String, String> q) {
        long productId = productId(q.get("product_id"));
        product(productId);
        JsonArray matching = new JsonArray();
        for (JsonObject r : reviews) if (r.get("product_id").getAsLong() == productId) matching.add(r);
        return page(matching, q);
    }

    private JsonObject addReview(JsonObject user, JsonObject body) {
        long productId = productId(body.get("product_id"));
        String text = str(body, "review");
        if (text == null || text.isBlank()) throw new ApiError(422, "review is required");
        long rating = whole(body.get("rating"), 1, "rating must be 1 to 5");
        if (rating > 5) throw new ApiError(422, "rating must be 1 to 5");
        product(productId);
        JsonObject r = new JsonObject();
        r.addProperty("id", nextReviewId++);
        r.addProperty("product_id", productId);
        r.add("reviewer", user.get("name"));
        r.addProperty("rating", rating);
        r.addProperty("review", text);
        reviews.add(0, r);
        return r;
    }

    private JsonObject addToWishlist(JsonObject user, HttpExchange ex, JsonObject body) {
        checkStore(ex);
        long productId = productId(body.get("product_id"));
        product(productId);
        Set<Long> list = wishlists.computeIfAbsent(key(str(user, "email")), k -> new LinkedHashSet<>());
        list.add(productId);
        JsonObject out = new JsonObject();
        out.addProperty("message", "Added to wish list");
        out.addProperty("count", list.size());
        return out;
    }

    private JsonArray listWishlist(JsonObject user) {
        JsonArray out = new JsonArray();
        for (long id : wishlists.getOrDefault(key(str(user, "email")), Set.of())) out.add(productJson(product(id)));
        return out;
    }

    private JsonObject addOrder(JsonObject user, HttpExchange ex, JsonObject body) {
        checkStore(ex);
        JsonElement items = body.get("line_items");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) throw new ApiError(422, "line_items is required");
        List<long[]> wanted = new ArrayList<>(); // {product id, quantity}
        for (JsonElement item : items.getAsJsonArray()) {
            JsonObject o = item.isJsonObject() ? item.getAsJsonObject() : new JsonObject();
            long productId = productId(o.get("product_id"));
            JsonElement q = o.get("quantity");
            long quantity = q == null || q.isJsonNull() ? 1 : whole(q, 1, "quantity must be 1 or more");
            wanted.add(new long[] {productId, quantity});
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (long[] w : wanted) {
            JsonObject p = product(w[0]), line = new JsonObject();
            line.addProperty("product_id", w[0]);
            line.add("name", p.get("name"));
            line.addProperty("quantity", w[1]);
            line.add("price", p.get("price"));
            lines.add(line);
            total = total.add(p.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(w[1])));
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextOrderId++);
        order.addProperty("status", "pending");
        order.addProperty("total", total.setScale(2, RoundingMode.HALF_UP).doubleValue());
        order.add("line_items", lines);
        JsonElement billing = body.get("billing");
        order.add("billing", billing != null && billing.isJsonObject() ? billing : new JsonObject());
        order.add("shipping_method", body.get("shipping_method"));
        order.add("payment_method", body.get("payment_method"));
        orders.computeIfAbsent(key(str(user, "email")), k -> new ArrayList<>()).add(0, order);
        return order;
    }

    private JsonArray listOrders(JsonObject user) {
        JsonArray out = new JsonArray();
        orders.getOrDefault(key(str(user, "email")), List.of()).forEach(out::add);
        return out;
    }

    // ---- helpers ----

    private static void only(String method, String allowed) { if (!method.equals(allowed)) throw new ApiError(405, "Method not allowed"); }

    private JsonObject user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.isBlank()) throw new ApiError(401, "Sign in required");
        JsonObject user = tokens.get(token.trim());
        if (user == null) throw new ApiError(401, "Invalid token");
        return user;
    }

    private void checkStore(HttpExchange ex) {
        String store = ex.getRequestHeaders().getFirst("store_id");
        if (store == null || !store.trim().equals(str(data, "store_id"))) throw new ApiError(422, "store_id is required");
    }

    private JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw new ApiError(404, "Product not found");
        return p;
    }

    /** The product as sent to clients: id, name, price, image, then the remaining fields (attributes). */
    private static JsonObject productJson(JsonObject p) {
        JsonObject out = new JsonObject();
        out.add("id", p.get("id"));
        out.add("name", p.get("name"));
        out.add("price", p.get("price"));
        out.addProperty("image", "images/" + p.get("id").getAsLong());
        for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue().deepCopy());
        return out;
    }

    /** 1-based paging with "page" (default 1) and "per_page" (default 10). */
    private static JsonArray page(JsonArray all, Map<String, String> q) {
        long page = q.containsKey("page") ? whole(q.get("page"), 1, "page must be 1 or more") : 1;
        long perPage = q.containsKey("per_page") ? whole(q.get("per_page"), 1, "per_page must be 1 or more") : 10;
        JsonArray out = new JsonArray();
        long from = (page - 1) > all.size() ? all.size() : Math.min((page - 1) * Math.min(perPage, all.size() + 1L), all.size());
        for (long i = from; i < all.size() && i - from < perPage; i++) out.add(all.get((int) i));
        return out;
    }

    private static long productId(Object value) { return whole(value, Long.MIN_VALUE, "product_id is required"); }

    /** A whole number of at least min from a JSON value or query text; else 422 with the given message. */
    private static long whole(Object value, long min, String error) {
        Long n = parseWhole(value);
        if (n == null || n < min) throw new ApiError(422, error);
        return n;
    }

    /** Accepts JSON numbers (3 or 3.0) and strings ("3", "3.0"); null when missing or not a whole number. */
    private static Long parseWhole(Object value) {
        String text = value instanceof JsonElement e ? (e.isJsonPrimitive() ? e.getAsString() : null) : (String) value;
        try {
            return text == null ? null : new BigDecimal(text.trim()).longValueExact();
        } catch (NumberFormatException | ArithmeticException ex) {
            return null;
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static JsonArray array(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String key(String email) { return email == null ? "" : email.toLowerCase(Locale.ROOT); }
}
