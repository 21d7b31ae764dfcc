// Stand-in for the app's own server (BuildConfig.HOST): a MockWebServer on 127.0.0.1 that answers the
// paths of LoginApi, RichCatApi and VideoOrderApi from memory, seeded by seed.json beside this file.
package cn.garnetor.richcat.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

/**
 * Start with {@link #start()} before BuildConfig is loaded: it sets the system property richcat.host
 * to this server's base URL. Calls after login carry the token in the header "token".
 */
public class StandInServer {
    private static final String SEED = "stubs/server/cn/garnetor/richcat/server/seed.json";
    // seven segments a-g (x, y, w, h in a 12 x 24 cell) and the segments lit for each digit
    private static final int[][] SEGMENTS = {{0, 0, 12, 3}, {9, 0, 3, 12}, {9, 12, 3, 12}, {0, 21, 12, 3}, {0, 12, 3, 12}, {0, 0, 3, 12}, {0, 11, 12, 3}};
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    // MockWebServer logs every request at INFO; kept here so the level holds
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    /** The SMS codes sent, by phone, and the image codes shown, by token: what a user would read. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byCode = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private JsonObject seed;
    private String url;
    private long orders;

    static class User {
        int id, power, signCount, withdrawals;
        double coin, amount;
        String token, nickname, avatar, inviteCode, phone, alipay, pushToken, day, lastSign;
        boolean signCat, taskCat, doubled, needIdentity;
        User inviter;
        Map<String, String> identity;
        Map<Integer, Integer> done = new HashMap<>();
        Map<String, String> orders = new HashMap<>();
        TreeMap<String, double[]> profit = new TreeMap<>();
        Set<Integer> readMessages = new HashSet<>();
        List<JsonObject> mails = new ArrayList<>(), team = new ArrayList<>(), cats = new ArrayList<>();
        List<JsonObject> powerRecords = new ArrayList<>(), coinRecords = new ArrayList<>(), accountRecords = new ArrayList<>();
    }

    private static StandInServer shared;

    /** The one server of this JVM, started on first use. */
    public static synchronized StandInServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public static StandInServer start() throws IOException {
        LOG.setLevel(Level.WARNING);
        final StandInServer s = new StandInServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        // a later start in the same JVM takes the port the app was already pointed at; a port given
        // by number lets MockWebServer bind it again while old connections linger
        String old = System.getProperty("richcat.host", "");
        int port;
        if (old.startsWith("http://127.0.0.1:")) {
            port = HttpUrl.get(old).port();
        } else {
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        s.url = "http://127.0.0.1:" + s.server.getPort() + "/";
        System.setProperty("richcat.host", s.url);
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        try (BufferedSource source = Okio.buffer(Okio.source(in != null ? in : new FileInputStream(SEED)))) {
            s.seed = JsonParser.parseString(source.readUtf8().replace("{host}", s.url)).getAsJsonObject();
        }
        return s;
    }

    public String url() {
        return url;
    }

    /** How many requests have come in so far. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /**
     * The next call to path (e.g. "api/login", or with its query "api/team?level=2&page=1&page_size=20")
     * gets this JSON instead of its usual answer.
     */
    public void answerNext(String path, String json) {
        answers.put(path, json(json));
    }

    /** The next call to path gets this HTTP status and body, as a failing server or proxy sends. */
    public void answerNext(String path, int status, String body) {
        answers.put(path, new MockResponse().setResponseCode(status).setBody(body));
    }

    /** The push token last uploaded by the user who holds this login token. */
    public synchronized String pushToken(String token) {
        User u = byToken.get(token);
        return u == null ? null : u.pushToken;
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl http = request.getRequestUrl();
        String path = http.encodedPath().substring(1);
        try {
            MockResponse answer = answers.remove(path + "?" + http.encodedQuery());
            if (answer == null) {
                answer = answers.remove(path);
            }
            if (answer != null) {
                return answer;
            }
            JsonObject body = new JsonObject();
            String type = request.getHeader("Content-Type");
            if (type != null && type.contains("json")) {
                body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
            }
            if (path.startsWith("static/")) {
                return png("");
            } else if (path.startsWith("download/")) {
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(text("download"));
            } else if (path.startsWith("game/")) {
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(text("game_html"));
            }
            switch (path) {
                case "api/config":
                    return ok(seed.get("config"));
                case "api/version":
                    return ok(seed.get("version"));
                case "api/device":
                case "api/activate":
                    return ok(null);
                case "api/maintenance":
                    // not under maintenance: no answer at all, as the app reads any answer as maintenance
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                case "api/login":
                    return login(str(body, "code"));
            }
            User me = byToken.get(String.valueOf(request.getHeader("token")));
            if (me == null) {
                return answer(401, "请先登录", null);
            }
            String today = day(0);
            if (!today.equals(me.day)) {
                me.day = today;
                me.taskCat = false;
                me.doubled = false;
                for (JsonElement e : seed.getAsJsonArray("tasks")) {
                    if (e.getAsJsonObject().get("period").getAsInt() == 1) {
                        me.done.remove(e.getAsJsonObject().get("task_type").getAsInt());
                    }
                }
            }
            int page = query(http, "page", 1);
            int size = query(http, "page_size", 20);
            switch (path) {
                case "api/user/info":
                    return ok(obj("amount", money(me.amount), "power", me.power, "virtual_coin", money(me.coin), "user", obj("id", String.valueOf(me.id),
                            "nickname", me.nickname, "avatar_url", me.avatar, "invite_url", inviteUrl(me))));
                case "api/account/info":
                    return ok(obj("amount", money(me.amount), "is_first", me.withdrawals == 0, "ali_pay", me.alipay == null ? "" : me.alipay,
                            "we_chat", me.nickname, "withdraw_places", text("withdraw_places")));
                case "api/account/power":
                    return ok(page(me.powerRecords, page, size));
                case "api/account/dec":
                    return ok(page(me.coinRecords, page, size));
                case "api/account/record":
                    return ok(page(me.accountRecords, page, size));
                case "api/team":
                    List<JsonObject> members = new ArrayList<>();
                    for (JsonObject m : me.team) {
                        if (m.get("type").getAsInt() == query(http, "level", 1)) {
                            members.add(m);
                        }
                    }
                    return ok(page(members, page, size));
                case "api/profit/list":
                    List<JsonObject> days = new ArrayList<>();
                    for (Map.Entry<String, double[]> e : me.profit.descendingMap().entrySet()) {
                        double[] d = e.getValue();
                        days.add(obj("stat_date", e.getKey(), "son_amount", money(d[1]), "grandson_amount", money(d[2]),
                                "total_amount", money(d[0] + d[1] + d[2]), "multiple", stage(me).get("multiple")));
                    }
                    return ok(page(days, page, size));
                case "api/profit/overview":
                    double[] all = new double[3];
                    for (double[] d : me.profit.values()) {
                        for (int i = 0; i < 3; i++) {
                            all[i] += d[i];
                        }
                    }
                    return ok(obj("stage", stage(me), "income", stat(all), "today_stat", stat(me.profit.get(today)),
                            "yesterday_stat", stat(me.profit.get(day(-1))), "fh_must", seed.get("fh_must")));
                case "api/message/list":
                    JsonArray messages = new JsonArray();
                    for (JsonElement e : seed.getAsJsonArray("messages")) {
                        JsonObject m = e.getAsJsonObject().deepCopy();
                        m.addProperty("read", me.readMessages.contains(m.get("id").getAsInt()));
                        messages.add(m);
                    }
                    return ok(messages);
                case "api/message/detail":
                case "api/message/read":
                    int id = query(http, "id", body.has("message_id") ? body.get("message_id").getAsInt() : 0);
                    for (JsonElement e : seed.getAsJsonArray("messages")) {
                        if (e.getAsJsonObject().get("id").getAsInt() == id) {
                            me.readMessages.add(id);
                            JsonObject m = e.getAsJsonObject().deepCopy();
                            m.addProperty("read", true);
                            return ok(m);
                        }
                    }
                    return answer(400, "消息不存在", null);
                case "api/mail/list":
                    return ok(me.mails);
                case "api/mail/has":
                    boolean unread = false;
                    for (JsonObject m : me.mails) {
                        unread |= !m.get("read").getAsBoolean();
                    }
                    return ok(obj("ret", unread));
                case "api/mail/detail":
                case "api/mail/read":
                    int mailId = query(http, "id", body.has("message_id") ? body.get("message_id").getAsInt() : 0);
                    for (JsonObject m : me.mails) {
                        if (m.get("id").getAsInt() == mailId) {
                            m.addProperty("read", true);
                            return ok(m);
                        }
                    }
                    return answer(400, "消息不存在", null);
                case "api/push/token":
                    me.pushToken = str(body, "push_token");
                    return ok(null);
                case "api/img_code":
                    String code = digits(4);
                    imageCodes.put(me.token, code);
                    return png(code);
                case "api/sms_code":
                    if (!str(body, "phone").matches("1\\d{10}")) {
                        return answer(400, "手机号格式不正确", null);
                    }
                    smsCodes.put(str(body, "phone"), digits(6));
                    return answer(200, "验证码已发送", null);
                case "api/phone/bind":
                    return bindPhone(me, body);
                case "api/invite_code":
                    User inviter = byInvite(str(body, "invite_code"));
                    if (me.inviter != null) {
                        return answer(400, "已经填写过邀请码", null);
                    } else if (inviter == null || inviter == me || inviter.inviter == me) {
                        return answer(400, "邀请码不存在", null);
                    }
                    link(me, inviter);
                    task(me, 5);
                    return answer(200, "提交成功", null);
                case "api/invite":
                    int[] num = new int[4];
                    int[] power = new int[4];
                    for (JsonObject m : me.team) {
                        num[m.get("type").getAsInt()]++;
                        power[m.get("type").getAsInt()] += m.get("power").getAsInt();
                    }
                    return ok(obj("invite_code", me.inviteCode, "invite_url", inviteUrl(me), "power", power[1] + power[2], "son_num", num[1],
                            "grandson_num", num[2], "son_power", power[1], "grandson_power", power[2], "inviter", me.inviter == null ? null
                                    : obj("nickname", me.inviter.nickname, "level", 1, "avatar_url", me.inviter.avatar)));
                case "api/task/list":
                    JsonArray tasks = new JsonArray();
                    for (JsonElement e : seed.getAsJsonArray("tasks")) {
                        JsonObject t = e.getAsJsonObject().deepCopy();
                        int count = me.done.getOrDefault(t.get("task_type").getAsInt(), 0);
                        t.addProperty("finish_count", count);
                        t.addProperty("progress_num", String.valueOf(count));
                        t.addProperty("total_num", t.get("limit").getAsString());
                        tasks.add(t);
                    }
                    return ok(obj("sign_count", me.signCount, "sign_receive_limit_cat", me.signCat, "task_receive_limit_cat", me.taskCat, "task_data", tasks));
                case "api/task/sign":
                    if (today.equals(me.lastSign)) {
                        return answer(400, "今天已经签到过了", null);
                    }
                    if (me.signCount >= 7 || me.lastSign != null && !me.lastSign.equals(day(-1))) {
                        me.signCount = 0;
                        me.signCat = false;
                    }
                    me.signCount++;
                    me.lastSign = today;
                    return ok(obj("task_type", 1, "award_num", task(me, 1)));
                case "api/video/order":
                    int awardType = body.has("award_type") ? body.get("award_type").getAsInt() : 0;
                    String order = String.valueOf(++orders);
                    me.orders.put(order, String.valueOf(awardType));
                    task(me, 6);
                    if (awardType != 6) {
                        JsonObject award = seed.getAsJsonObject("video_award");
                        me.coin += award.get("virtual_coin").getAsDouble();
                        record(me.coinRecords, "record_type", "视频奖励", "num", "+" + money(award.get("virtual_coin").getAsDouble()));
                        earn(me, award.get("amount").getAsDouble());
                    }
                    return ok(obj("order_id", order, "award_type", awardType));
                case "api/task/sign_double":
                    if (!"6".equals(me.orders.remove(str(body, "order_id"))) || me.doubled || !today.equals(me.lastSign)) {
                        return answer(400, "翻倍失败", null);
                    }
                    me.doubled = true;
                    int base = taskOf(1).get("number").getAsInt();
                    int times = JsonParser.parseString(seed.getAsJsonObject("config").get("DOUBLE_AWARD").getAsString()).getAsJsonObject().get("sign").getAsInt();
                    power(me, base * (times - 1), "签到翻倍");
                    return ok(obj("award_num", base * times, "award_type", 6));
                case "api/task/sign_cat":
                    if (me.signCount < 7 || me.signCat) {
                        return answer(400, "暂时不能领取", null);
                    }
                    me.signCat = true;
                    return cat(me, "签到领取");
                case "api/task/task_cat":
                    boolean finished = true;
                    for (JsonElement e : seed.getAsJsonArray("tasks")) {
                        JsonObject t = e.getAsJsonObject();
                        finished &= t.get("period").getAsInt() != 1 || me.done.getOrDefault(t.get("task_type").getAsInt(), 0) >= t.get("limit").getAsInt();
                    }
                    if (!finished || me.taskCat) {
                        return answer(400, "暂时不能领取", null);
                    }
                    me.taskCat = true;
                    return cat(me, "任务领取");
                case "api/bonus/cats":
                    return ok(me.cats);
                case "api/bonus":
                    int bonus = seed.get("cat_bonus").getAsInt();
                    int todayCats = 0;
                    for (JsonObject c : me.cats) {
                        todayCats += c.get("created_at").getAsString().startsWith(today) ? 1 : 0;
                    }
                    return ok(obj("all_income", me.cats.size() * bonus, "yesterday_income", (me.cats.size() - todayCats) * bonus, "avg_income", money(bonus),
                            "bonus_cat", obj("all_num", me.cats.size(), "today_num", todayCats, "wait_num", 0)));
                case "api/alipay/auth_info":
                    return ok(obj("auth_info", "app_id=standin&auth_type=AUTHACCOUNT&target_id=" + me.id + "_" + System.currentTimeMillis()));
                case "api/alipay/bind":
                    if (str(body, "code").isEmpty()) {
                        return answer(400, "支付宝授权失败", null);
                    }
                    me.alipay = "支付宝用户" + me.id;
                    return ok(obj("nickname", me.alipay));
                case "api/withdraw/check":
                    return me.phone == null ? answer(400, "请先绑定手机号", null) : ok(null);
                case "api/withdraw":
                    return withdraw(me, body);
                case "api/withdraw/result":
                    return ok(obj("withdraw_fail_result", false, "msg", "", "url", ""));
                case "api/withdraw/identity":
                    return me.needIdentity && me.identity == null ? answer(421, "请提交身份资料", null) : ok(null);
                case "api/withdraw/audit":
                    if (me.identity != null) {
                        return answer(421, "资料审核中", null);
                    }
                    Map<String, String> parts = parts(request);
                    if (str(parts, "name").isEmpty() || str(parts, "idcard").isEmpty() || str(parts, "image").isEmpty()) {
                        return answer(400, "请填写完整资料", null);
                    }
                    me.identity = parts;
                    me.needIdentity = false;
                    return answer(200, "资料已提交", null);
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (RuntimeException | IOException e) {
            return answer(400, String.valueOf(e.getMessage()), null);
        }
    }

    private MockResponse login(String code) {
        if (code.isEmpty()) {
            return answer(400, "微信授权失败", null);
        }
        User u = byCode.get(code);
        if (u == null) {
            u = new User();
            u.id = 10001 + users.size();
            JsonObject n = seed.getAsJsonObject("new_user");
            u.nickname = n.get("nickname").getAsString() + u.id;
            u.avatar = url + "static/avatar.png";
            u.inviteCode = String.valueOf(10000000 + u.id);
            u.power = n.get("power").getAsInt();
            u.coin = n.get("virtual_coin").getAsDouble();
            u.amount = n.get("amount").getAsDouble();
            u.signCount = n.get("sign_count").getAsInt();
            for (JsonElement e : seed.getAsJsonArray("mails")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("read", false);
                u.mails.add(m);
            }
            for (JsonElement e : seed.getAsJsonArray("team")) {
                u.team.add(e.getAsJsonObject().deepCopy());
            }
            task(u, 4);
            users.add(u);
            byCode.put(code, u);
        }
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return ok(obj("token", u.token, "is_bind_phone", u.phone != null));
    }

    private MockResponse bindPhone(User me, JsonObject body) {
        String phone = str(body, "phone");
        String image = imageCodes.get(me.token);
        User inviter = byInvite(str(body, "invite_code"));
        if (!str(body, "sms_code").equals(smsCodes.get(phone))) {
            return answer(400, "短信验证码错误", null);
        } else if (image == null || !image.equalsIgnoreCase(str(body, "img_valid_code"))) {
            return answer(400, "图形验证码错误", null);
        } else if (!str(body, "invite_code").isEmpty() && (inviter == null || inviter == me || inviter.inviter == me)) {
            return answer(400, "邀请码不存在", null);
        }
        for (User u : users) {
            if (u != me && phone.equals(u.phone)) {
                return answer(400, "该手机号已绑定其他账号", null);
            }
        }
        smsCodes.remove(phone);
        imageCodes.remove(me.token);
        me.phone = phone;
        if (inviter != null && me.inviter == null) {
            link(me, inviter);
        }
        return answer(200, "绑定成功", null);
    }

    private MockResponse withdraw(User me, JsonObject body) {
        String image = imageCodes.remove(me.token);
        if (image == null || !image.equalsIgnoreCase(str(body, "img_valid_code"))) {
            return answer(400, "图形验证码错误", null);
        }
        double amount = Double.parseDouble(str(body, "amount"));
        if (amount <= 0 || amount > me.amount + 0.001) {
            return answer(400, "余额不足", null);
        } else if (amount > seed.get("identity_threshold").getAsDouble() && me.identity == null) {
            me.needIdentity = true;
            return answer(421, "请先提交身份资料", null);
        }
        String method = "2".equals(str(body, "pay_method")) ? "微信" : "支付宝";
        me.amount -= amount;
        me.withdrawals++;
        record(me.accountRecords, "describe", "提现到" + method, "amount", "-" + money(amount), "method", "微信".equals(method) ? 2 : 1);
        JsonObject mail = obj("id", me.mails.size() + 1, "title", "提现申请已提交", "content", "您申请提现" + money(amount) + "元到" + method + "，请留意到账。",
                "created_at", now(), "read", false);
        me.mails.add(0, mail);
        return ok(obj("amount", money(amount), "service_fee", "0.00", "pay_method", method, "created_at", now(), "text", "提现申请已提交"));
    }

    private void link(User u, User inviter) {
        u.inviter = inviter;
        int award = task(inviter, 2);
        inviter.team.add(0, obj("type", 1, "nickname", u.nickname, "level", "1", "last_login", now(), "cheat", false, "power", award));
        if (inviter.inviter != null) {
            inviter.inviter.team.add(0, obj("type", 2, "nickname", u.nickname, "level", "1", "last_login", now(), "cheat", false, "power", 0));
        }
    }

    /** Counts one more of this task type and pays its power while within the limit. */
    private int task(User u, int type) {
        int count = u.done.merge(type, 1, Integer::sum);
        JsonObject t = taskOf(type);
        int award = t == null || count > t.get("limit").getAsInt() ? 0 : t.get("number").getAsInt();
        power(u, award, award > 0 ? t.get("name").getAsString() : "");
        return award;
    }

    private JsonObject taskOf(int type) {
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("task_type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void power(User u, int power, String why) {
        if (power > 0) {
            u.power += power;
            record(u.powerRecords, "record_type", why, "num", "+" + power);
        }
    }

    /** Pays cash to the user, and the seed's shares of it to the inviter and the inviter's inviter. */
    private void earn(User u, double cash) {
        String[] why = {"视频奖励", "徒弟贡献", "徒孙贡献"};
        double[] share = {1, seed.get("son_rate").getAsDouble(), seed.get("grandson_rate").getAsDouble()};
        for (int i = 0; i < 3 && u != null; i++, u = u.inviter) {
            u.amount += cash * share[i];
            record(u.accountRecords, "describe", why[i], "amount", "+" + money(cash * share[i]), "method", 0);
            double[] day = u.profit.get(day(0));
            if (day == null) {
                u.profit.put(day(0), day = new double[3]);
            }
            day[i] += cash * share[i];
        }
    }

    private MockResponse cat(User me, String how) {
        String phone = me.phone == null ? "" : me.phone.substring(0, 3) + "****" + me.phone.substring(7);
        me.cats.add(0, obj("nickname", me.nickname, "phone", phone, "created_at", now(), "get_type", how));
        return ok(obj("minute", seed.get("cat_minute").getAsString()));
    }

    private JsonObject stage(User me) {
        double total = 0;
        for (double[] d : me.profit.values()) {
            total += d[0] + d[1] + d[2];
        }
        JsonObject stage = null;
        for (JsonElement e : seed.getAsJsonArray("stages")) {
            stage = e.getAsJsonObject();
            if (stage.get("target_money").getAsDouble() > total) {
                break;
            }
        }
        return stage;
    }

    private JsonObject stat(double[] d) {
        d = d == null ? new double[3] : d;
        return obj("amount", money(d[0] + d[1] + d[2]), "son_amount", money(d[1]), "grandson_amount", money(d[2]));
    }

    private User byInvite(String code) {
        for (User u : users) {
            if (u.inviteCode.equals(code)) {
                return u;
            }
        }
        return null;
    }

    private String inviteUrl(User u) {
        return url + "invite.html?code=" + u.inviteCode;
    }

    private void record(List<JsonObject> records, Object... pairs) {
        JsonObject r = obj(pairs);
        r.addProperty("created_at", now());
        records.add(0, r);
    }

    private JsonObject page(List<JsonObject> list, int page, int size) {
        page = Math.max(page, 1);
        size = Math.max(size, 1);
        int from = Math.min((page - 1) * size, list.size());
        return obj("count", list.size(), "num_pages", Math.max((list.size() + size - 1) / size, 1), "number", page, "per_page", size,
                "results", new ArrayList<>(list.subList(from, Math.min(from + size, list.size()))));
    }

    /** The form fields of a multipart body, by part name. */
    private Map<String, String> parts(RecordedRequest request) {
        Map<String, String> parts = new HashMap<>();
        String type = String.valueOf(request.getHeader("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : request.getBody().readString(StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && part.length() >= head + 6) {
                String value = part.substring(head + 4, part.length() - 2);
                parts.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private MockResponse png(String digits) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF3E0));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x8D6E63));
        for (int i = 0; i < digits.length(); i++) {
            for (int s = 0; s < 7; s++) {
                if ((DIGITS[digits.charAt(i) - '0'] >> s & 1) != 0) {
                    g.fillRect(14 + i * 20 + SEGMENTS[s][0], 8 + SEGMENTS[s][1], SEGMENTS[s][2], SEGMENTS[s][3]);
                }
            }
        }
        g.dispose();
        Buffer buffer = new Buffer();
        ImageIO.write(image, "png", buffer.outputStream());
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(buffer);
    }

    private MockResponse ok(Object data) {
        return answer(200, "success", data);
    }

    private MockResponse answer(int code, String msg, Object data) {
        return json(obj("code", code, "msg", msg, "data", data).toString());
    }

    private MockResponse json(String json) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private String text(String key) {
        return seed.get(key).getAsString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String str(Map<String, String> m, String key) {
        return m.containsKey(key) ? m.get(key) : "";
    }

    private static int query(HttpUrl url, String name, int fallback) {
        String value = url.queryParameter(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    private String digits(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
