/*
 * Stand-in for the app's server, which is not available. It answers every endpoint in
 * com.ixmelin.xianfan.app.Constants on loopback with the JSON the app's entities read, keeps users,
 * passwords, tokens and SMS codes in memory, and prints each SMS code it sends, standing in for the
 * SMS gateway too. Config, live rooms, banners, messages and the newest version come from
 * data.json beside it; files/ holds the banners and the version's package.
 *
 * Start: mvn -B test-compile exec:java [-Dexec.args="<port>"]   (port 8080 by default)
 */
package com.ixmelin.xianfan.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StandInServer {

    static class User {
        String userid;
        String phone;
        String password;
        String nick;
        String token;
        String key;
        int point;
        int invateCount;
        long registeredAt = System.currentTimeMillis();
    }

    private final HttpServer http;
    private final File folder;
    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port, File folder) throws IOException {
        this.folder = folder;
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(folder, "data.json").toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandInServer start(int port, File folder) throws IOException {
        return new StandInServer(port, folder);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to this phone, as the SMS gateway's outbox holds it. */
    public synchronized String sentCode(String phone) {
        String code = smsCodes.get("0:" + phone);
        return code != null ? code : smsCodes.get("1:" + phone);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> form = parse(new String(readAll(exchange), StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form.putAll(parse(query));
        }
        if (path.startsWith("api/")) {
            send(exchange, 200, "application/json; charset=utf-8", api(path, form, base).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("files/") && !path.contains("..") && new File(folder, path).isFile()) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(new File(folder, path).toPath()));
        } else if (path.startsWith("qrcode/")) {
            send(exchange, 200, "image/png", picture(base + "invite?code=" + path.substring(7).replace(".png", "")));
        } else if (path.startsWith("live/") || path.startsWith("push/") || path.equals("account") || path.equals("invite")) {
            send(exchange, 200, "text/html; charset=utf-8", page(path, form).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String path, Map<String, String> form, String base) {
        String phone = form.getOrDefault("phone", "");
        User user = byToken(form.get("token"));
        switch (path) {
            case "api/config":
                JsonObject config = data.getAsJsonObject("config").deepCopy();
                config.addProperty("shareImage", base + config.get("shareImage").getAsString());
                config.addProperty("accountUrl", base + config.get("accountUrl").getAsString());
                return ok(config);
            case "api/login":
                User known = users.get(form.getOrDefault("loginname", ""));
                if (known == null) {
                    return fail("该账号不存在");
                }
                if (!known.password.equals(form.get("password"))) {
                    return fail("密码错误");
                }
                return ok(profile(known, base));
            case "api/sms/send":
                if (phone.isEmpty()) {
                    return fail("请输入手机号码");
                }
                if ("0".equals(form.get("type")) && users.containsKey(phone)) {
                    return fail("该手机号已注册");
                }
                if ("1".equals(form.get("type")) && !users.containsKey(phone)) {
                    return fail("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(form.get("type") + ":" + phone, code);
                System.out.println("[SMS] to " + phone + ": 您的验证码是 " + code);
                return ok(null);
            case "api/sms/verify":
                String error = checkCode(form.get("type"), phone, form.get("code"));
                return error != null ? fail(error) : ok(null);
            case "api/register":
                String registerError = checkCode("0", phone, form.get("code"));
                if (registerError != null) {
                    return fail(registerError);
                }
                if (users.containsKey(phone)) {
                    return fail("该手机号已注册");
                }
                User inviter = null;
                for (User other : users.values()) {
                    if (other.key.equals(form.get("invate"))) {
                        inviter = other;
                    }
                }
                if (!form.getOrDefault("invate", "").isEmpty() && inviter == null) {
                    return fail("邀请码不存在");
                }
                if (inviter != null) {
                    inviter.invateCount++;
                }
                User created = new User();
                created.userid = String.valueOf(users.size() + 1);
                created.phone = phone;
                created.password = form.get("password");
                created.nick = form.get("nick");
                created.point = data.get("newUserPoint").getAsInt();
                created.key = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                created.token = UUID.randomUUID().toString();
                users.put(phone, created);
                smsCodes.remove("0:" + phone);
                return ok(profile(created, base));
            case "api/password/getback":
                String getbackError = checkCode("1", phone, form.get("code"));
                if (getbackError != null) {
                    return fail(getbackError);
                }
                users.get(phone).password = form.get("password");
                smsCodes.remove("1:" + phone);
                return ok(null);
            case "api/password/reset":
                if (user == null) {
                    return fail("登录已失效，请重新登录");
                }
                if (!user.password.equals(form.get("oldpass"))) {
                    return fail("原密码错误");
                }
                user.password = form.get("newpass");
                return ok(null);
            case "api/user/edit":
                if (user == null) {
                    return fail("登录已失效，请重新登录");
                }
                if (!form.getOrDefault("nick", "").isEmpty()) {
                    user.nick = form.get("nick");
                }
                return ok(null);
            case "api/index":
                if (user == null) {
                    return fail("登录已失效，请重新登录");
                }
                JsonArray videos = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("lives")) {
                    JsonObject live = element.getAsJsonObject();
                    JsonObject video = new JsonObject();
                    video.add("id", live.get("id"));
                    video.add("title", live.get("title"));
                    video.addProperty("url", base + "live/" + live.get("id").getAsString());
                    video.addProperty("pushUrl", base + "push/" + live.get("id").getAsString());
                    video.addProperty("canAccess", user.point >= live.get("minPoint").getAsInt() ? 1 : 0);
                    videos.add(video);
                }
                JsonArray banners = new JsonArray();
                for (JsonElement banner : data.getAsJsonArray("banners")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("imgUrl", base + banner.getAsString());
                    banners.add(item);
                }
                JsonObject index = new JsonObject();
                index.add("videoList", videos);
                index.add("bannerList", banners);
                return ok(index);
            case "api/message/list":
                return user == null ? fail("登录已失效，请重新登录") : ok(data.getAsJsonArray("messages"));
            case "api/version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.addProperty("downloadUrl", base + "files/" + version.remove("packageFile").getAsString());
                return ok(version);
            default:
                return fail("未知接口");
        }
    }

    private String checkCode(String type, String phone, String code) {
        String sent = smsCodes.get(type + ":" + phone);
        if (sent == null) {
            return "请先获取验证码";
        }
        return sent.equals(code) ? null : "验证码错误";
    }

    private User byToken(String token) {
        for (User user : users.values()) {
            if (user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject profile(User user, String base) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userid", user.userid);
        profile.addProperty("phone", user.phone);
        profile.addProperty("point", user.point);
        profile.addProperty("invateCount", user.invateCount);
        profile.addProperty("key", user.key);
        profile.addProperty("inviteQRcode", base + "qrcode/" + user.key + ".png");
        profile.addProperty("inviteUrl", base + "invite?code=" + user.key);
        profile.addProperty("dayCount", (int) ((System.currentTimeMillis() - user.registeredAt) / 86400000L));
        profile.addProperty("nick", user.nick);
        profile.addProperty("token", user.token);
        return profile;
    }

    private String page(String path, Map<String, String> query) {
        String title = path.equals("account") ? "交易账户" : path.equals("invite") ? "邀请码 " + query.get("code") : "";
        for (JsonElement element : data.getAsJsonArray("lives")) {
            if (path.endsWith("/" + element.getAsJsonObject().get("id").getAsString())) {
                title = element.getAsJsonObject().get("title").getAsString();
                User user = byToken(query.get("token"));
                title += path.startsWith("push/") ? " · " + (user == null ? "未登录" : user.nick) : "";
            }
        }
        return "<html><body><h1>" + title + "</h1></body></html>";
    }

    /** A picture of the invite link, standing in for its QR code. */
    private static byte[] picture(String text) throws IOException {
        BufferedImage image = new BufferedImage(400, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 400, 60);
        graphics.setColor(Color.BLACK);
        graphics.drawString(text, 10, 35);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject ok(JsonElement body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", body);
        return answer;
    }

    private static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                values.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = exchange.getRequestBody().read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
