package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replacement of the outside servers the app talks to, for runs and tests on this machine: the
 * backend (a plain stand-in for sign-in and payment: every user it knows is unpaid), the video
 * source config with its site's vod API, live playlists, the blurb API (the same vod API), the word split and
 * the weather API. It
 * answers from the files in stubs/replacement/data, computing each answer from the request. The
 * app reaches the servers named by a fixed https address through its "hosts" setting (hosts()).
 */
public final class ReplacementServer {

    private static final Path DATA = Paths.get("stubs/replacement/data");
    private static final int PAGE = 2;

    private final HttpServer server;
    private final Set<String> paid = new HashSet<>();

    public ReplacementServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The "hosts" setting that sends the app's fixed https servers here. */
    public String hosts() {
        return "devapi.qweather.com=" + url() + "\napi.tiankongapi.com=" + url() + "\napi.yesapi.cn=" + url();
    }

    /** Only a test's own call makes a user paid. */
    public void makePaid(String token) {
        paid.add(token);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String answer;
        int code = 200;
        if (path.equals("/config.json")) answer = read("config.json").replace("{host}", url());
        else if (path.startsWith("/api.php/provide/vod")) answer = vod(query).toString();
        else if (path.equals("/api/main/custom")) answer = read("custom.json");
        else if (path.startsWith("/live.")) answer = read(path.substring(1));
        else if (path.equals("/api/user/check") || path.equals("/api/user/info")) answer = user(exchange.getRequestHeaders().getFirst("token")).toString();
        else if (path.equals("/api/user/login")) answer = user(exchange.getRequestHeaders().getFirst("token")).toString();
        else if (path.equals("/api/user/logout")) answer = "已退出登录";
        else if (path.equals("/api/user/buy") || path.equals("/api/user/pay") || path.equals("/api/user/card")) answer = "{\"code\": 0, \"msg\": \"暂不支持购买\"}";
        else if (path.equals("/api/main/init")) answer = read("init.json");
        else if (path.equals("/api/user/plans")) answer = read("plans.json");
        else if (path.equals("/api/main/version")) answer = "{\"version\": \"1.1\", \"url\": \"" + url() + "/uploads/tv.apk\"}";
        else if (path.equals("/uploads/tv.apk")) answer = "版本 1.1 的安装包";
        else if (path.equals("/") && "App.Scws.GetWords".equals(query.get("service"))) answer = words(query.getOrDefault("text", "")).toString();
        else if (path.equals("/v7/weather/3d")) answer = weather(query.getOrDefault("location", "")).toString();
        else {
            code = 404;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The vod API: the list of a type (or of an actor's videos) by page, a search by word, details by ids, or the home list. */
    private JsonObject vod(Map<String, String> query) throws IOException {
        JsonObject data = json("vod.json").getAsJsonObject();
        JsonArray all = data.getAsJsonArray("list");
        JsonArray list = new JsonArray();
        JsonObject answer = new JsonObject();
        List<String> ids = Arrays.asList(query.getOrDefault("ids", "").split(","));
        int page = Integer.parseInt(query.getOrDefault("pg", "1"));
        int index = 0;
        for (JsonElement element : all) {
            JsonObject vod = element.getAsJsonObject();
            boolean match = query.containsKey("wd") ? vod.get("vod_name").getAsString().contains(query.get("wd"))
                    : query.containsKey("ids") ? ids.contains(vod.get("vod_id").getAsString())
                    : (!query.containsKey("t") || vod.get("type_id").getAsString().equals(query.get("t")) || acted(vod, query.get("t"))) && filtered(vod, query.get("f"));
            if (match && index++ / PAGE == page - 1) list.add(vod);
        }
        if (!query.containsKey("wd") && !query.containsKey("ids")) {
            answer.add("class", data.get("class"));
            answer.add("filters", data.get("filters"));
        }
        answer.addProperty("page", page);
        answer.addProperty("pagecount", (index + PAGE - 1) / PAGE);
        answer.addProperty("msg", list.size() == 0 ? "" : "数据列表");
        answer.add("list", list);
        return answer;
    }

    /** Whether one of the names (a folder of actors, as a video's actor link opens) acts in the vod. */
    private static boolean acted(JsonObject vod, String names) {
        List<String> actors = Arrays.asList(vod.has("vod_actor") ? vod.get("vod_actor").getAsString().split(",") : new String[0]);
        for (String name : names.split(",")) if (actors.contains(name)) return true;
        return false;
    }

    /** Whether the vod holds each value that the filters (a JSON object of field and value) ask for. */
    private static boolean filtered(JsonObject vod, String filters) {
        if (filters == null) return true;
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(filters).getAsJsonObject().entrySet()) {
            JsonElement field = vod.get("vod_" + entry.getKey());
            if (field == null || !field.getAsString().equals(entry.getValue().getAsString())) return false;
        }
        return true;
    }

    private JsonObject user(String token) throws IOException {
        JsonObject users = json("users.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (token == null || !users.has(token)) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "token无效");
            return answer;
        }
        JsonObject userinfo = users.getAsJsonObject(token);
        userinfo.addProperty("vip", paid.contains(token) ? 1 : 0);
        userinfo.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.add("userinfo", userinfo);
        answer.addProperty("code", 1);
        answer.add("data", data);
        return answer;
    }

    /** The word split: the text in words of two characters. */
    private static JsonObject words(String text) {
        JsonArray words = new JsonArray();
        for (int i = 0; i + 2 <= text.length(); i += 2) {
            JsonObject word = new JsonObject();
            word.addProperty("word", text.substring(i, i + 2));
            words.add(word);
        }
        JsonObject data = new JsonObject();
        data.add("words", words);
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 200);
        answer.add("data", data);
        return answer;
    }

    private JsonObject weather(String location) throws IOException {
        JsonObject forecasts = json("weather.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("code", forecasts.has(location) ? "200" : "404");
        if (forecasts.has(location)) answer.add("daily", forecasts.get(location));
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String read(String name) throws IOException {
        return Files.readString(DATA.resolve(name));
    }

    private static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(read(name));
    }

    /** Runs the server alone and prints its address and hosts setting. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer();
        System.out.println(server.url() + "\n" + server.hosts() + "\n" + new Gson().toJson(json("config.json")));
    }
}
