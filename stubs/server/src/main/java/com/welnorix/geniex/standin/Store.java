// Stand-in for the app's backends: their in-memory state and catalogue.
package com.welnorix.geniex.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.welnorix.geniex.standin.StandInServer.m;

/**
 * In-memory state of the stand-in for the app's backends (see {@link StandInServer}): accounts and
 * sessions, SMS codes, wallets, orders, data plans, coupons, coins and messages, plus the
 * catalogue the shop and the coin mall start with. Callers hold the store's lock.
 */
final class Store {

    // Result codes. 100667414 is the session code the app logs out on; 113198182 is the app's
    // "no wallet yet"; 205030 the app's "coupon limit reached"; 105739222 makes the coin mall reload.
    static final int E_SESSION = 100667414;
    static final int E_PARAM = 100660001;
    static final int E_ACCOUNT_EXISTS = 100660002;
    static final int E_NO_ACCOUNT = 113058447;
    static final int E_PASSWORD = 110472446;
    static final int E_CAPTCHA = 100660005;
    static final int E_NO_WALLET = 113198182;
    static final int E_WALLET_EXISTS = 112716701;
    static final int E_PIN = 112716702;
    static final int E_FROZEN = 112716703;
    static final int E_BALANCE = 112716704;
    static final int E_RECHARGE_SPEC = 112716735;
    static final int E_ORDER = 204001;
    static final int E_COUPON_LIMIT = 205030;
    static final int E_COUPON = 205031;
    static final int E_CODE = 205039;
    static final int E_POINTS = 105739222;
    static final int E_TASK = 103931519;

    static final String CURRENCY = "NGN";
    static final String SYMBOL = "\u20a6";
    static final long GB = 1024L * 1024 * 1024;
    static final long DAY = 24L * 3600 * 1000;
    static final int PIN_TRIES = 5;

    long nextId = 1000;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, String> devices = new HashMap<>();
    final List<Sku> catalogue = new ArrayList<>();
    final List<CouponTask> couponTasks = new ArrayList<>();
    final Map<String, Object[]> exchangeCodes = new LinkedHashMap<>();
    final Map<String, BigDecimal> balanceVouchers = new LinkedHashMap<>();
    final Set<String> usedCodes = new LinkedHashSet<>();
    final List<MallItem> mall = new ArrayList<>();
    final List<Task> tasks = new ArrayList<>();
    /** The version of the terms/privacy policy in force (the app config's policyVersion). */
    int policyVersion = 1;
    /** Wallet SDK members (phone numbers with country code) and their SDK tokens. */
    final Map<String, String> gcdMembers = new HashMap<>();
    /** OPay cashier orders by the merchant's reference: {OPay order number, status}. */
    final Map<String, String[]> opay = new HashMap<>();
    /** Published push tasks (the pull job's /simo/common/silver/push/config), oldest first. */
    final List<Map<String, Object>> pushes = new ArrayList<>();
    /** Published downloads (/files/NAME), by name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Published self-upgrades (app/upgrade2), newest last. */
    final List<Map<String, Object>> upgrades = new ArrayList<>();
    /** Published H5 games of the free-data offer (the home's game hall): sort, gameName, pictureUrl, jumpUrl. */
    final List<Map<String, Object>> games = new ArrayList<>();
    /** The daily free period of the free-data offer ("HH:mm", UTC), or none. */
    String freeFrom, freeTo;

    Store() {
        // The shop: data plans (no app) and app bundles (one app each), by category tag.
        catalogue.add(new Sku(101, 11, 1, "1 GB / 7 days", "500", "600", GB, 7, null));
        catalogue.add(new Sku(102, 11, 1, "3 GB / 30 days", "1200", "1500", 3 * GB, 30, null));
        catalogue.add(new Sku(103, 12, 1, "10 GB / 30 days", "3000", "3500", 10 * GB, 30, null));
        catalogue.add(new Sku(201, 21, 2, "Social 2 GB / 30 days", "400", "500", 2 * GB, 30, "WhatsApp"));
        catalogue.add(new Sku(202, 22, 2, "Video 5 GB / 30 days", "900", "1000", 5 * GB, 30, "YouTube"));
        couponTasks.add(new CouponTask(1, "\u20a6100 off from \u20a61000", "FULL_REDUCTION", 1000, "100", 1, 100, 30));
        couponTasks.add(new CouponTask(2, "\u20a650 off data plans", "FULL_REDUCTION", 0, "50", 2, 50, 7));
        // Exchange codes: a free plan, or a coupon to bind.
        exchangeCodes.put("GXDATA1GB", new Object[]{"COMMODITY", 101L});
        exchangeCodes.put("GXCOUPON100", new Object[]{"COUPON", 1L});
        balanceVouchers.put("GXV500", new BigDecimal("500"));
        balanceVouchers.put("GXV1000", new BigDecimal("1000"));
        // The coin mall, in the app's categories: 1 gives a data plan, 2 a physical prize (address), 3 balance.
        mall.add(new MallItem(301, 1, "500 MB data", 100, 50, 101));
        mall.add(new MallItem(302, 3, "\u20a6100 balance", 200, 20, 0));
        mall.add(new MallItem(303, 2, "Geniex T-shirt", 1000, 2, 0));
        // subCategory 2: free data time, redeemed on the app's free-time page
        MallItem freeTime = new MallItem(304, 1, "100 MB free data", 50, 50, 901);
        freeTime.subCategory = 2;
        mall.add(freeTime);
        // Coin tasks: type (TrafficConsumeResponse.Task), coins, how often a day.
        tasks.add(new Task(401, 1, "Register with your phone", 50, 0, false));
        tasks.add(new Task(402, 3, "Browse the shop", 10, 1, true));
        tasks.add(new Task(403, 4, "Turn on notifications", 20, 0, true));
        tasks.add(new Task(404, 5, "First purchase", 100, 0, false));
        tasks.add(new Task(405, 18, "Watch a video", 15, 5, false));
        // Given away, never sold: the new-user gift and rewarded-ad data.
        catalogue.add(new Sku(901, 0, 0, "100 MB bonus data", "0", "0", 100L * 1024 * 1024, 1, null));
    }

    /** Seconds left of today's free period (UTC), 0 outside it or without one. */
    long freeSecondsLeft() {
        if (freeFrom == null || freeTo == null) return 0;
        int now = java.time.LocalTime.now(ZoneOffset.UTC).toSecondOfDay();
        int from = java.time.LocalTime.parse(freeFrom).toSecondOfDay(), to = java.time.LocalTime.parse(freeTo).toSecondOfDay();
        int end = to <= from ? to + 86400 : to;
        if (now < from && to <= from) now += 86400;
        return now >= from && now < end ? end - now : 0;
    }

    // --- model -----------------------------------------------------------------------------------

    static final class User {
        final int id;
        final String account;
        String cc;
        final String type;
        String passMd5;
        String nickname;
        String avatar = "";
        String nin = "";
        String firstName = "";
        String middleName = "";
        String lastName = "";
        Boolean sex;
        String mcc;
        String sessionId;
        Wallet wallet;
        int points;
        int signDays;
        long lastSignDay = Long.MIN_VALUE;
        int replacedVsim;
        long adDay;
        int adRewards;
        boolean joinedNewUser;
        final Set<String> claimed = new LinkedHashSet<>();
        final long created = System.currentTimeMillis();
        final List<Map<String, Object>> pointRecords = new ArrayList<>();
        final Map<Long, int[]> taskState = new HashMap<>();
        final List<Asset> assets = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();
        final LinkedHashSet<Integer> recentTransfers = new LinkedHashSet<>();

        User(int id, String account, String cc, String type, String passMd5, String mcc) {
            this.id = id;
            this.account = account;
            this.cc = cc;
            this.type = type;
            this.passMd5 = passMd5;
            this.mcc = mcc;
            this.nickname = "IMEI".equals(type) ? "Guest " + id : "User " + id;
        }

        String sid() {
            return String.valueOf(id);
        }
    }

    static final class Captcha {
        final String code;
        boolean checked;

        Captcha(String code) {
            this.code = code;
        }
    }

    static final class Wallet {
        BigDecimal balance = BigDecimal.ZERO;
        String pinMd5;
        int status = 1;
        int pinErrors;
        final List<Map<String, Object>> flows = new ArrayList<>();
    }

    static final class Sku {
        final long skuId;
        final long commodityId;
        final long tagId;
        final String name;
        final BigDecimal price;
        final BigDecimal originalPrice;
        final long bytes;
        final int days;
        final String appName;

        Sku(long skuId, long commodityId, long tagId, String name, String price, String original, long bytes, int days,
                String appName) {
            this.skuId = skuId;
            this.commodityId = commodityId;
            this.tagId = tagId;
            this.name = name;
            this.price = new BigDecimal(price);
            this.originalPrice = new BigDecimal(original);
            this.bytes = bytes;
            this.days = days;
            this.appName = appName;
        }
    }

    static final class Asset {
        final long subsId;
        final Sku sku;
        final long amount;
        long used;
        final long created = System.currentTimeMillis();
        final long expire;
        final int source;
        final boolean free;

        Asset(long subsId, Sku sku, int source, boolean free) {
            this.subsId = subsId;
            this.sku = sku;
            this.amount = sku.bytes;
            this.expire = created + sku.days * DAY;
            this.source = source;
            this.free = free;
        }

        boolean usable() {
            return used < amount && expire > System.currentTimeMillis();
        }
    }

    static final class CouponTask {
        final long id;
        final String name;
        final String type;
        final int threshold;
        final BigDecimal reduce;
        final int perUser;
        final int stock;
        final int days;
        int issued;

        CouponTask(long id, String name, String type, int threshold, String reduce, int perUser, int stock, int days) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.threshold = threshold;
            this.reduce = new BigDecimal(reduce);
            this.perUser = perUser;
            this.stock = stock;
            this.days = days;
        }
    }

    static final class Coupon {
        final long recordId;
        final CouponTask task;
        final String code;
        String status = "GET";
        final long expire;

        Coupon(long recordId, CouponTask task) {
            this.recordId = recordId;
            this.task = task;
            this.code = "CP" + recordId;
            this.expire = System.currentTimeMillis() + task.days * DAY;
        }

        boolean usableFor(BigDecimal price) {
            return "GET".equals(status) && expire > System.currentTimeMillis()
                    && price.compareTo(BigDecimal.valueOf(task.threshold)) >= 0;
        }
    }

    static final class MallItem {
        final long id;
        final int category;
        final String name;
        final int cost;
        int stock;
        int redeemed;
        int subCategory;
        final long skuId;

        MallItem(long id, int category, String name, int cost, int stock, long skuId) {
            this.id = id;
            this.category = category;
            this.name = name;
            this.cost = cost;
            this.stock = stock;
            this.skuId = skuId;
        }
    }

    static final class Task {
        final long id;
        final int type;
        final String name;
        final int coins;
        /** Times a day; 0: once ever. */
        final int perDay;
        /** The app reports it done (completeIntegralTask); else the server sees it happen. */
        final boolean appCompletes;

        Task(long id, int type, String name, int coins, int perDay, boolean appCompletes) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.coins = coins;
            this.perDay = perDay;
            this.appCompletes = appCompletes;
        }
    }

    /** A shop order or a wallet top-up: unpaid until the gateway, the wallet or a test settles it. */
    static final class Order {
        final String orderNo;
        final String outTradeNo;
        final String kind;
        final User user;
        final long created = System.currentTimeMillis();
        long paidAt;
        int status = 1;
        String channel;
        String channelName;
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        List<Sku> skus = new ArrayList<>();
        Coupon coupon;
        Long activityId;
        User beneficiary;
        BigDecimal bonus = BigDecimal.ZERO;

        Order(String orderNo, String kind, User user) {
            this.orderNo = orderNo;
            this.outTradeNo = "T" + orderNo;
            this.kind = kind;
            this.user = user;
            this.beneficiary = user;
        }

        BigDecimal total() {
            return price.subtract(discount).max(BigDecimal.ZERO);
        }
    }

    // --- shared work -----------------------------------------------------------------------------

    long id() {
        return ++nextId;
    }

    User user(int id) {
        return users.get(id);
    }

    User byAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) return u;
        }
        return null;
    }

    Sku sku(long skuId) throws StandInServer.Fail {
        for (Sku s : catalogue) {
            if (s.skuId == skuId) return s;
        }
        throw new StandInServer.Fail(E_ORDER, "product " + skuId + " not found");
    }

    Order order(String no) {
        Order o = orders.get(no);
        if (o != null) return o;
        for (Order each : orders.values()) {
            if (each.outTradeNo.equals(no)) return each;
        }
        return null;
    }

    /** Opens a session for the user, ending the previous one. */
    String login(User u) {
        if (u.sessionId != null) sessions.remove(u.sessionId);
        u.sessionId = "S" + id() + Long.toHexString(System.nanoTime());
        sessions.put(u.sessionId, u);
        return u.sessionId;
    }

    void message(User u, String title, String content) {
        u.messages.add(0, m("id", id(), "mainTitle", title, "subTitle", content, "buttonText", "View",
                "onlineTime", System.currentTimeMillis(), "msgContent", content, "icon", "", "userId", u.sid(), "readFlag", 0));
    }

    void flow(User u, String no, String type, int operateSource, String title, BigDecimal amount, Map<String, Object> extra) {
        Map<String, Object> f = m("transactionNo", no, "transType", type, "operateSource", operateSource, "title", title,
                "amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "status", 2,
                "time", time(System.currentTimeMillis()), "createTime", System.currentTimeMillis());
        f.putAll(extra);
        u.wallet.flows.add(0, f);
    }

    /** A time as the app's records show it as sent: GMT, MM/dd/yyyy HH:mm:ss. */
    static String time(long millis) {
        return java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss")
                .format(java.time.LocalDateTime.ofEpochSecond(millis / 1000, 0, ZoneOffset.UTC));
    }

    /** Adds (or, negative, spends) coins and records it. */
    void points(User u, int delta, String name) {
        u.points += delta;
        String time = time(System.currentTimeMillis());
        u.pointRecords.add(0, m("recordName", name, "crtTime", time,
                "integralCount", Math.abs(delta), "operateType", delta >= 0 ? "OBTAIN" : "CONSUME", "userId", u.sid()));
    }

    Asset grant(User u, Sku sku, int source, boolean free) {
        Asset a = new Asset(id(), sku, source, free);
        u.assets.add(0, a);
        return a;
    }

    /** Marks a task of the user finished (ready to collect), if it is not finished today already. */
    void finishTask(User u, int type) {
        for (Task t : tasks) {
            if (t.type != type) continue;
            int[] s = taskState(u, t);
            if (s[0] == 0) s[0] = 1;
        }
    }

    /** Per user and task: {status 0 open / 1 finished / 2 collected, times collected today, day}. */
    int[] taskState(User u, Task t) {
        int today = (int) LocalDate.now(ZoneOffset.UTC).toEpochDay();
        int[] s = u.taskState.computeIfAbsent(t.id, k -> new int[]{0, 0, today});
        if (s[2] != today && t.perDay > 0) {
            s[0] = 0;
            s[1] = 0;
            s[2] = today;
        }
        return s;
    }

    /** The gateway's word on an order (shop order, top-up, or gateway reference): paid or failed. */
    boolean settle(String no, boolean paid) {
        String[] cashier = opay.get(no);
        if (cashier != null && cashier[1].matches("INITIAL|PENDING")) cashier[1] = paid ? "SUCCESS" : "FAIL";
        Order o = order(no);
        if (o == null || o.status > 2) return cashier != null;
        if (!paid) {
            o.status = 5;
            if (o.coupon != null) o.coupon.status = "GET";
            return true;
        }
        complete(o, o.channelName);
        return true;
    }

    /** A paid order takes effect: a top-up credits the wallet, a shop order grants its plans. */
    void complete(Order o, String method) {
        o.status = 4;
        o.paidAt = System.currentTimeMillis();
        o.channelName = method;
        if ("RECHARGE".equals(o.kind)) {
            User to = o.beneficiary;
            if (to.wallet == null) to.wallet = new Wallet();
            BigDecimal credit = o.price.add(o.bonus);
            to.wallet.balance = to.wallet.balance.add(credit);
            flow(to, o.orderNo, "RECHARGE", 1, "Top-up", credit, m("paymentMethod", method));
            message(to, "Top-up successful", "Your balance was topped up with " + SYMBOL + credit.toPlainString() + ".");
        } else {
            if (o.coupon != null) o.coupon.status = "USED";
            for (Sku s : o.skus) grant(o.beneficiary, s, 1, false);
            finishTask(o.user, 5);
            message(o.beneficiary, "Order paid", "Order " + o.orderNo + " is paid; your plan is ready.");
        }
    }

    // --- codes and hashes, as the app builds them (app.traffic.CommonUtils) ----------------------

    static String md5(String s) {
        return hex("MD5", s);
    }

    /** sha1WithKey(content, key) = SHA-1 of content + key + content, upper-case hex. */
    static String sha1WithKey(String content, String key) {
        return hex("SHA-1", content + key + content);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks a password sent the way LoginRequest signs it: SHA-1 over md5(password) around
     * account + imei + model + timestamp + type + vendorSign, against the stored md5.
     */
    static boolean signed(StandInServer.Call c, String account, String type, String storedMd5, String sent) {
        if (storedMd5 == null || sent == null) return false;
        String kek = account + c.str("imei") + c.str("model") + c.str("timestamp") + type + c.str("vendorSign");
        return sha1WithKey(storedMd5, kek).equalsIgnoreCase(sent);
    }

    /** Checks and uses up the SMS code sent to the account for the operation (or checked before). */
    void useCaptcha(String account, String op, String code) throws StandInServer.Fail {
        Captcha c = captchas.get(account + "|" + op);
        if (c == null || !(c.code.equals(code) || code == null && c.checked)) {
            throw new StandInServer.Fail(E_CAPTCHA, "wrong or expired verification code");
        }
        captchas.remove(account + "|" + op);
    }
}
