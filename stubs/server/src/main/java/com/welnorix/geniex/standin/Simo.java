// Stand-in for the app's "simo" backend (api/ApiService, app/account/AccountApi).
package com.welnorix.geniex.standin;

import com.welnorix.geniex.standin.StandInServer.Call;
import com.welnorix.geniex.standin.StandInServer.Fail;
import com.welnorix.geniex.standin.Store.Asset;
import com.welnorix.geniex.standin.Store.Captcha;
import com.welnorix.geniex.standin.Store.MallItem;
import com.welnorix.geniex.standin.Store.Order;
import com.welnorix.geniex.standin.Store.Task;
import com.welnorix.geniex.standin.Store.User;
import com.welnorix.geniex.standin.Store.Wallet;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.welnorix.geniex.standin.StandInServer.m;
import static com.welnorix.geniex.standin.StandInServer.page;
import static com.welnorix.geniex.standin.Store.CURRENCY;
import static com.welnorix.geniex.standin.Store.SYMBOL;

/**
 * Stands in for the app's "simo" backend (api/ApiService and app/account/AccountApi, paths under
 * /simo/): accounts, SMS codes and profile; the wallet (PIN, top-up orders, transfers, pay with
 * balance, vouchers); data plans; coin tasks, sign-in, the coin mall and exchanges; recharge
 * rewards; messages and configs. Field names are those of the request and response classes in
 * com.welnorix.geniex.core.api.
 */
final class Simo {

    private static final Random RANDOM = new Random();
    private static final int[] DAILY = {5, 5, 10, 10, 15, 15, 20};
    private static final int BONUS_DAYS = 7;
    private static final int BONUS = 30;
    private static final int REPLACE_VSIM_TIMES = 3;
    private static final int AD_REWARDS = 5;
    /** The rewarded-ad unit of the coin task that plays a video (task type 18). */
    private static final String AD_UNIT_TASK = "ca-app-pub-0000000000000000/1800000000";
    private static final long PUSH_GIFT = 601;
    private static final long SCENE_GIFT = 602;
    /** Top-up amounts: specificationId, amount, bonus. */
    private static final String[][] RECHARGE = {{"1", "500", "0"}, {"2", "1000", "20"}, {"3", "2000", "50"}};
    /** Recharge rewards: total top-ups reaching a threshold give coins (type 1) or a plan (type 2). */
    private static final Object[][] LADDER = {{"1000", 1, "50 coins", 50}, {"3000", 2, "1 GB / 7 days", 101}};
    /** Coins for balance: skuId, coins, amount. */
    private static final int[][] COIN_BALANCE = {{501, 100, 10}, {502, 500, 60}};

    private Simo() {
    }

    static void register(StandInServer s) {
        String a = "/simo/user/account/", d = "/simo/user/userDetail/", b = "/simo/balance/";
        s.route("/simo/user/public/reportDeviceInfo", c -> {
            c.st.devices.put(String.valueOf(c.str("imei")), String.valueOf(c.str("fcmToken")));
            return null;
        });
        s.route(a + "regist", Simo::register);
        s.route(a + "login", Simo::login);
        s.route(a + "logout", c -> {
            User u = c.user();
            c.st.sessions.remove(u.sessionId);
            u.sessionId = null;
            return null;
        });
        s.route(a + "checkCaptcha", c -> {
            Captcha k = c.st.captchas.get(c.need("account") + "|" + c.need("operationType"));
            if (k == null || !k.code.equals(c.str("captcha"))) throw new Fail(Store.E_CAPTCHA, "wrong or expired verification code");
            k.checked = true;
            return null;
        });
        s.route(a + "delete", c -> {
            User u = c.user();
            c.st.useCaptcha(u.account, "deleteAccount", c.str("captcha"));
            c.st.sessions.remove(u.sessionId);
            c.st.users.remove(u.id);
            return null;
        });
        s.route(a + "updateUserInfo", Simo::updateUserInfo);
        s.route(d + "sendCaptcha", Simo::sendCaptcha);
        s.route(d + "retrievePassword", c -> {
            User u = c.st.byAccount(c.need("account"));
            if (u == null) throw new Fail(Store.E_NO_ACCOUNT, "account not registered");
            c.st.useCaptcha(u.account, "forgetPassword", c.str("captcha"));
            u.passMd5 = c.need("password");
            return null;
        });
        s.route(d + "updatePassword", c -> {
            User u = c.user();
            if (!c.need("oldPassword").equalsIgnoreCase(u.passMd5)) throw new Fail(Store.E_PASSWORD, "wrong password");
            u.passMd5 = c.need("password");
            return null;
        });
        s.route("/simo/common/area/getRegionList", c -> m("list", List.of(
                m("id", 1L, "regionName", "Lagos", "check", false), m("id", 2L, "regionName", "Abuja FCT", "check", false),
                m("id", 3L, "regionName", "Kano", "check", false))));
        s.route("/simo/common/area/getCityList", c -> {
            String[][] cities = {{"Ikeja", "Lekki", "Surulere"}, {"Garki", "Wuse", "Maitama"}, {"Kano", "Fagge", "Nassarawa"}};
            int region = c.num("regionId", 0);
            if (region < 1 || region > cities.length) throw new Fail(Store.E_PARAM, "unknown region");
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) list.add(m("id", region * 100L + i, "cityName", cities[region - 1][i], "check", false));
            return m("list", list);
        });

        // --- wallet ---
        s.route(b + "account/createAccount", c -> {
            User u = c.user();
            // the app opens a wallet without a PIN at sign-in; the set-PIN page sends the PIN by the same call
            if (u.wallet != null && (u.wallet.pinMd5 != null || c.str("password") == null))
                throw new Fail(Store.E_WALLET_EXISTS, "wallet already opened");
            if (u.wallet == null) u.wallet = new Wallet();
            u.wallet.pinMd5 = c.str("password");
            return m("status", u.wallet.status, "cc", u.cc, "phone", u.account, "currency", CURRENCY, "userId", u.id);
        });
        s.route(b + "account/getAccountInfo", c -> {
            User u = c.user();
            Wallet w = wallet(u);
            return m("id", (long) u.id, "userId", (long) u.id, "balanceAmount", w.balance.setScale(2).toPlainString(),
                    "currencySymbol", SYMBOL, "currency", CURRENCY, "status", w.status, "passwordErrorTimes", w.pinErrors,
                    "hasPassword", w.pinMd5 != null);
        });
        s.route(b + "account/getFlowsByPage", c -> flows(c, false));
        s.route(b + "account/getTransactionsByPage", c -> flows(c, true));
        s.route(b + "account/getExpenseDetail", c -> {
            Map<String, Object> f = flow(c.user(), c.need("transactionNo"));
            return m("status", f.get("status"), "amount", f.get("amount"), "orderNo", f.get("transactionNo"),
                    "recipientId", f.get("recipientId"), "itemName", f.get("title"), "orderTime", f.get("time"));
        });
        s.route(b + "account/getRechargeDetail", c -> {
            User u = c.user();
            Order o = c.st.order(c.need("transactionNo"));
            if (o == null || !"RECHARGE".equals(o.kind) || o.user != u && o.beneficiary != u) throw new Fail(Store.E_ORDER, "record not found");
            return m("createTime", Store.time(o.created), "rechargeStatus", rechargeStatus(o), "rechargeType",
                    o.beneficiary == o.user ? "SELF" : "OTHERS", "rechargeAmount", o.price.toPlainString(), "paymentMethod",
                    o.channelName, "paymentAmount", o.total().toPlainString(), "rechargeAccount", o.beneficiary.account,
                    "bonusAmount", o.bonus.toPlainString(), "paymentTime", o.paidAt > 0 ? Store.time(o.paidAt) : null,
                    "transactionNo", o.orderNo, "rechargeUserId", o.beneficiary.sid());
        });
        s.route(b + "account/checkPayPassword", c -> {
            User u = c.user();
            checkPin(c, u, c.str("password"));
            return null;
        });
        s.route(b + "account/listRecentTransferAccount", c -> {
            List<Object> out = new ArrayList<>();
            for (int id : c.user().recentTransfers) {
                User r = c.st.user(id);
                if (r != null) out.add(0, other(r));
            }
            return out;
        });
        s.route(b + "account/unfreezeAccount", c -> {
            User u = c.user();
            Wallet w = wallet(u);
            if (!Store.signed(c, u.account, "PHONE", u.passMd5, c.str("loginPassword"))) throw new Fail(Store.E_PASSWORD, "wrong password");
            w.status = 1;
            w.pinErrors = 0;
            return null;
        });
        s.route(b + "account/forgetPassword", c -> {
            User u = c.user();
            Wallet w = wallet(u);
            c.st.useCaptcha(u.account, "restPayPassword", c.str("captcha"));
            w.pinMd5 = c.need("newPassword");
            w.pinErrors = 0;
            w.status = 1;
            return null;
        });
        s.route(b + "account/resetPassword", c -> {
            User u = c.user();
            Wallet w = wallet(u);
            if (c.str("loginPassword") != null) {
                if (!Store.signed(c, u.account, "PHONE", u.passMd5, c.str("loginPassword"))) throw new Fail(Store.E_PASSWORD, "wrong password");
            } else if (w.pinMd5 != null) {
                checkPin(c, u, c.str("oldPassword"));
            }
            w.pinMd5 = c.need("newPassword");
            return null;
        });
        s.route(b + "transaction/checkTransfer", c -> other(recipient(c, c.user(), c.need("recipientId"))));
        s.route(b + "transaction/transfer", Simo::transfer);
        s.route(b + "transaction/pay", c -> {
            User u = c.user();
            Order o = c.st.order(c.need("transactionNo"));
            if (o == null || o.user != u) throw new Fail(Store.E_ORDER, "order not found");
            if (o.status != 1 && o.status != 2) throw new Fail(Store.E_ORDER, "order is not waiting for payment");
            Wallet w = checkPin(c, u, c.str("password"));
            if (w.balance.compareTo(o.total()) < 0) throw new Fail(Store.E_BALANCE, "insufficient balance");
            w.balance = w.balance.subtract(o.total());
            c.st.flow(u, o.orderNo, "EXPENSE", 2, o.skus.isEmpty() ? "Payment" : o.skus.get(0).name, o.total().negate(), m());
            c.st.complete(o, "Balance");
            return null;
        });
        s.route(b + "recharge/getPaymentList", c -> m("paymentList", List.of(
                channel(11, "jalrevo", "JalreVo wallet"), channel(12, "o_pay", "OPay"), channel(13, "card", "Bank card"))));
        s.route(b + "recharge/queryDailyRecharge", Simo::rechargeConfig);
        s.route(b + "recharge/queryNewRechargeConfig", Simo::rechargeConfig);
        s.route(b + "recharge/newSubmitOrder", Simo::submitRecharge);
        s.route(b + "recharge/queryOrder", c -> {
            User u = c.user();
            Order o = c.st.order(c.need("orderNo"));
            if (o == null || o.user != u || !"RECHARGE".equals(o.kind)) throw new Fail(Store.E_ORDER, "order not found");
            return m("payStatus", rechargeStatus(o), "rechargeAmount", o.price.toPlainString(), "orderNo", o.orderNo,
                    "rechargeType", o.beneficiary == u ? "SELF" : "OTHERS", "paymentMethod", o.channelName);
        });
        s.route(b + "recharge/redeemVoucher", c -> {
            User u = c.user();
            Wallet w = wallet(u);
            String code = c.need("code").trim().toUpperCase();
            BigDecimal amount = c.st.balanceVouchers.get(code);
            if (amount == null || !c.st.usedCodes.add(code)) throw new Fail(Store.E_CODE, "invalid or used voucher code");
            w.balance = w.balance.add(amount);
            c.st.flow(u, "V" + c.st.id(), "RECHARGE", 5, "Voucher " + code, amount, m());
            return null;
        });

        // --- configs ---
        s.route("/simo/common/config/getInterfaceFrequency", c -> m("frequency", 3600L, "switchFlag", "on"));
        s.route("/simo/common/config/getAppSystemConfig", c -> m("item", m("blackList", List.of(), "whiteList", List.of(),
                "freeFlowThreshold", 50L * 1024 * 1024, "policyVersion", c.st.policyVersion, "replaceVsimThreshold", 100L * 1024 * 1024,
                "replaceVsimTimes", REPLACE_VSIM_TIMES, "replaceVsimMinute", 10, "dsdsCompatibleMode", 0)));
        s.route("/simo/activity/homePage/configList", c -> m("list", freeData(c)));
        // One scene gift (data running low) and one pushed gift; each gives the bonus plan once.
        s.route("/simo/common/sceneTriggerConfig/list", c -> m("list", List.of(m("id", SCENE_GIFT, "taskName", "Low data gift",
                "conditionId", 1, "messageContent", "Your data is running low: here is 100 MB.", "img", "", "buttonText", "Claim",
                "giftType", 1, "showType", 1, "mainTitle", "Running low?", "subTitle", "100 MB on us", "scene", 1, "launcherShow", 0,
                "showTime", 5, "triggerCondition", m("remain", 10, "skuType", "FLOW", "levelConfigList", List.of(m("thresholdId", "T1",
                "remainingFlowPercentage", 20, "expirePercentage", 0, "buttonText", "Top up", "thresholdMainTitle", "Your plan runs low",
                "thresholdOtherTitle", "{name}: {dataUsage} left, until {time}", "imageUrl", "")))))));
        s.store.pushes.add(m("id", PUSH_GIFT, "taskName", "Weekly gift",
                "taskType", 1, "showType", 1, "messageContent", "A gift for you: 100 MB.", "img", "", "buttonText", "Claim",
                "popupText", "100 MB bonus data", "giftImg", "", "mainTitle", "Weekly gift", "subTitle", "100 MB on us", "giftType", 1,
                "skuId", 901L, "skuName", "100 MB bonus data", "skuType", "FLOW", "launcherShow", 0, "showTime", 5));
        s.route("/simo/common/silver/push/config", c -> m("configList", new ArrayList<>(c.st.pushes)));
        s.route("/simo/common/silver/push/recordGift", c -> gift(c, PUSH_GIFT));
        s.route("/simo/common/sceneTriggerConfig/recordGift", c -> gift(c, SCENE_GIFT));
        s.route("/simo/activity/advertisement/advertisementList", c -> m("positionTag", c.str("positionTag"), "list", List.of()));
        s.route("/simo/common/file/upload", c -> {
            if (c.raw.length == 0) throw new Fail(Store.E_PARAM, "file is required");
            return m("url", c.server.url() + "/uploads/F" + c.st.id());
        });
        s.route("/simo/user/replaceVsim", c -> {
            User u = c.user();
            if (u.replacedVsim >= REPLACE_VSIM_TIMES) throw new Fail(Store.E_PARAM, "the SIM was replaced too often today");
            u.replacedVsim++;
            return null;
        });

        registerAssets(s);
        registerActivities(s);
        registerPoints(s);
    }

    /**
     * The free-data offer while H5 games are published: the game hall (config type "7"), the daily free period and the
     * coin mall's free-time items (sub-category 2) to buy more time with, recommended while one is in stock.
     */
    private static List<Object> freeData(Call c) {
        if (c.st.games.isEmpty()) return List.of();
        List<Object> recommend = new ArrayList<>();
        int stock = 0;
        for (MallItem i : c.st.mall) {
            if (i.subCategory != 2) continue;
            recommend.add(m("recommendSkuId", String.valueOf(i.id), "recommendSkuName", i.name, "recommendSkuPrice", String.valueOf(i.cost),
                    "sort", recommend.size() + 1));
            stock += i.stock;
        }
        long left = c.st.freeSecondsLeft();
        return List.of(m("id", 1L, "configType", "7", "skuType", "FLOW", "skuName", "Free games", "integralMallId", 1L,
                "gameList", new ArrayList<>(c.st.games), "moreUrl", c.server.url() + "/files/games.html", "periodStartTime", c.st.freeFrom,
                "periodEndTime", c.st.freeTo, "isInfreeTime", left > 0 ? 1 : 0, "countdown", left, "frequency", 10,
                "isRecommend", stock > 0 ? 1 : 0, "recommendSkuInfoDtoList", recommend, "freePeriodIcon", "", "payPeriodIcon", ""));
    }

    private static Object gift(Call c, long id) throws Fail {
        User u = c.user();
        if (c.lng("taskId", -1) != id) throw new Fail(Store.E_PARAM, "no such gift");
        if (!u.claimed.add("GIFT" + id)) throw new Fail(Store.E_PARAM, "already received");
        c.st.grant(u, c.st.sku(901), 2, true);
        return null;
    }

    // --- accounts --------------------------------------------------------------------------------

    private static Object register(Call c) throws Fail {
        String type = c.need("type");
        String account = "IMEI".equals(type) ? c.need("imei") : c.need("account");
        String kek = account + c.str("imei") + c.str("model") + c.str("timestamp") + type + c.str("vendorSign");
        if (!Store.sha1WithKey(Store.md5("REGISTER_SIGN_KEY_PLACEHOLDER"), kek).equalsIgnoreCase(c.str("sign"))) {
            throw new Fail(Store.E_PARAM, "bad request signature");
        }
        if (c.st.byAccount(account) != null) throw new Fail(Store.E_ACCOUNT_EXISTS, "account already registered");
        if (!"IMEI".equals(type)) c.st.useCaptcha(account, "firstRegister", c.str("captcha"));
        User u = new User((int) c.st.id(), account, c.str("cc"), type, "IMEI".equals(type) ? null : c.need("password"), c.str("mcc"));
        c.st.users.put(u.id, u);
        if (!"IMEI".equals(type)) c.st.finishTask(u, 1);
        c.st.message(u, "Welcome to Geniex", "Your account " + account + " is ready.");
        return session(c, u, type);
    }

    private static Object login(Call c) throws Fail {
        String type = c.need("type");
        String account = c.need("account");
        User u = c.st.byAccount(account);
        if ("IMEI".equals(type)) {
            if (u == null) {
                u = new User((int) c.st.id(), account, null, "IMEI", null, c.str("mcc"));
                c.st.users.put(u.id, u);
            } else if (!"IMEI".equals(u.type)) {
                throw new Fail(Store.E_PASSWORD, "this device account needs a password");
            }
        } else {
            if (u == null || "IMEI".equals(u.type)) throw new Fail(Store.E_NO_ACCOUNT, "account not registered");
            if ("PHONE_CAPTCH".equals(type)) {
                c.st.useCaptcha(account, "captchaLogin", c.str("captcha"));
            } else if (!Store.signed(c, account, type, u.passMd5, c.str("password"))) {
                throw new Fail(Store.E_PASSWORD, "wrong account or password");
            }
        }
        return session(c, u, type);
    }

    /** Login and Register share these fields. */
    private static Object session(Call c, User u, String type) {
        String sid = c.st.login(u);
        if (c.str("mcc") != null && !c.str("mcc").isEmpty()) u.mcc = c.str("mcc");
        return m("appId", "geniex", "sessionId", sid, "sid", u.sid(), "skyroamId", u.id, "nickname", u.nickname,
                "country", "NG", "locale", c.str("locale"), "currency", CURRENCY, "loginType", type, "alreadyKyc", !u.nin.isEmpty(),
                "imeiAccount", "IMEI".equals(u.type), "phoneAccount", !"IMEI".equals(u.type), "skey", Long.toHexString(u.id * 7919L),
                "authCode", "A" + sid, "avatar", u.avatar, "mcc", u.mcc, "nin", u.nin, "firstName", u.firstName,
                "middleName", u.middleName, "lastName", u.lastName, "sex", u.sex, "allotRsim", false);
    }

    private static Object sendCaptcha(Call c) throws Fail {
        String account = c.need("account");
        String op = c.need("operationType");
        User u = c.st.byAccount(account);
        if ("firstRegister".equals(op) && u != null) throw new Fail(Store.E_ACCOUNT_EXISTS, "account already registered");
        if (("captchaLogin".equals(op) || "forgetPassword".equals(op)) && u == null) {
            throw new Fail(Store.E_NO_ACCOUNT, "account not registered");
        }
        c.st.captchas.put(account + "|" + op, new Captcha(String.format("%04d", RANDOM.nextInt(10_000))));
        return null;
    }

    private static Object updateUserInfo(Call c) throws Fail {
        User u = c.user();
        if (c.str("nickName") != null && !c.str("nickName").isEmpty()) u.nickname = c.str("nickName");
        if (c.str("avatar") != null && !c.str("avatar").isEmpty()) u.avatar = c.str("avatar");
        if (c.str("nin") != null && !c.str("nin").isEmpty()) {
            if (!c.str("nin").matches("\\d{11}")) throw new Fail(Store.E_PARAM, "a NIN has 11 digits");
            u.nin = c.str("nin");
            u.firstName = c.str("firstName") == null ? "" : c.str("firstName");
            u.middleName = c.str("middleName") == null ? "" : c.str("middleName");
            u.lastName = c.str("lastName") == null ? "" : c.str("lastName");
        }
        if (c.str("sex") != null) u.sex = Boolean.valueOf(c.str("sex"));
        return m("item", m("nickName", u.nickname, "avatar", u.avatar));
    }

    // --- wallet ----------------------------------------------------------------------------------

    private static Wallet wallet(User u) throws Fail {
        if (u.wallet == null) throw new Fail(Store.E_NO_WALLET, "no wallet yet");
        return u.wallet;
    }

    /** Checks the PIN as the app signs it; five wrong PINs freeze the wallet. */
    private static Wallet checkPin(Call c, User u, String sent) throws Fail {
        Wallet w = wallet(u);
        if (w.status != 1) throw new Fail(Store.E_FROZEN, "the wallet is frozen");
        if (w.pinMd5 == null) throw new Fail(Store.E_PIN, "set a payment PIN first");
        String account = c.str("account") != null ? c.str("account") : u.account;
        if (!Store.signed(c, account, "PHONE", w.pinMd5, sent)) {
            if (++w.pinErrors >= Store.PIN_TRIES) w.status = 2;
            throw new Fail(w.status == 2 ? Store.E_FROZEN : Store.E_PIN, w.status == 2 ? "the wallet is frozen"
                    : "wrong PIN, " + (Store.PIN_TRIES - w.pinErrors) + " tries left");
        }
        w.pinErrors = 0;
        return w;
    }

    private static User recipient(Call c, User me, String id) throws Fail {
        User r = c.st.byAccount(id);
        if (r == null) {
            try {
                r = c.st.user(Integer.parseInt(id));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        if (r == null || r.wallet == null) throw new Fail(Store.E_NO_ACCOUNT, "no wallet for this account");
        if (r == me) throw new Fail(Store.E_PARAM, "cannot transfer to yourself");
        return r;
    }

    private static Map<String, Object> other(User r) {
        return m("userId", r.sid(), "skyroamId", r.sid(), "userName", r.nickname, "avatar", r.avatar, "phone", r.account);
    }

    private static Object transfer(Call c) throws Fail {
        User u = c.user();
        User to = recipient(c, u, c.need("recipientId"));
        BigDecimal amount = c.dec("transferAmount");
        if (amount.signum() <= 0) throw new Fail(Store.E_PARAM, "amount must be positive");
        Wallet w = checkPin(c, u, c.str("password"));
        if (w.balance.compareTo(amount) < 0) throw new Fail(Store.E_BALANCE, "insufficient balance");
        if (to.wallet.status != 1) throw new Fail(Store.E_FROZEN, "the recipient's wallet is frozen");
        w.balance = w.balance.subtract(amount);
        to.wallet.balance = to.wallet.balance.add(amount);
        String no = "TR" + c.st.id();
        c.st.flow(u, no, "EXPENSE", 102, "Transfer to " + to.nickname, amount.negate(), m("recipientId", to.sid()));
        c.st.flow(to, no, "RECHARGE", 9, "Transfer from " + u.nickname, amount, m("recipientId", u.sid()));
        u.recentTransfers.remove(to.id);
        u.recentTransfers.add(to.id);
        c.st.message(to, "Money received", u.nickname + " sent you " + SYMBOL + amount.toPlainString() + ".");
        return null;
    }

    /** The wallet's records, newest first; by type, those of the asked transType (EXPENSE: money out, RECHARGE: in). */
    private static Object flows(Call c, boolean byType) throws Fail {
        Wallet w = wallet(c.user());
        String type = c.str("transType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : w.flows) {
            if (byType && !String.valueOf(type).equals(f.get("transType"))) continue;
            list.add(f);
        }
        return page(list, c.num("current", 1), c.num("size", 20));
    }

    private static Map<String, Object> flow(User u, String no) throws Fail {
        for (Map<String, Object> f : wallet(u).flows) {
            if (no.equals(f.get("transactionNo"))) return f;
        }
        throw new Fail(Store.E_ORDER, "record not found");
    }

    private static Map<String, Object> channel(long id, String type, String name) {
        return m("id", id, "paymentChannelId", id, "paymentChannelType", type, "paymentTypeId", (int) id, "logoUrl", "",
                "sort", (int) id, "disable", false, "labelUrl", "", "emailFlag", false, "paymentName", name,
                "richTextDesc", "", "paymentThreshold", BigDecimal.ZERO);
    }

    private static Object rechargeConfig(Call c) throws Fail {
        // Logged out, the balance tab asks for the offers it shows on the activation card.
        User u = c.userOrNull();
        List<Object> items = new ArrayList<>();
        for (String[] r : RECHARGE) {
            boolean first = u == null || u.wallet == null || u.wallet.flows.stream().noneMatch(f -> Integer.valueOf(1).equals(f.get("operateSource")));
            items.add(m("rechargeAmount", r[1], "rechargeSkuName", SYMBOL + r[1], "rechargeSkuId", Long.parseLong(r[0]),
                    "cashbackAmount", r[2], "cashbackType", 1, "originalAmount", r[1], "actualAmount", r[1],
                    "specificationId", Long.parseLong(r[0]), "skuName", SYMBOL + r[1], "isFirstBuy", first ? 1 : 0,
                    "giftAmount", r[2], "bonusAmount", r[2]));
        }
        return m("currency", CURRENCY, "currencySymbol", SYMBOL, "userCurrencySymbol", SYMBOL, "id", "1",
                "giftInfo", m("amount", "0"), "rechargeInfoList", items,
                "transferSpecificationList", List.of(m("transferAmount", "100"), m("transferAmount", "500"), m("transferAmount", "1000")));
    }

    private static Object submitRecharge(Call c) throws Fail {
        User u = c.user();
        String[] spec = null;
        for (String[] r : RECHARGE) {
            if (r[0].equals(c.str("specificationId")) || r[0].equals(c.str("configId"))) spec = r;
        }
        if (spec == null) throw new Fail(Store.E_RECHARGE_SPEC, "this top-up amount is no longer offered");
        long channelId = c.lng("paymentChannelId", 0);
        String type = channelId == 11 ? "jalrevo" : channelId == 12 ? "o_pay" : channelId == 13 ? "card" : null;
        if (type == null) throw new Fail(Store.E_PARAM, "unknown payment channel");
        Order o = new Order("R" + c.st.id(), "RECHARGE", u);
        String to = c.str("rechargeUserId");
        User other = to == null ? null : c.st.byAccount(to);
        if (other != null && other != u) o.beneficiary = other;
        o.price = new BigDecimal(spec[1]);
        o.bonus = new BigDecimal(spec[2]);
        o.channel = type;
        o.channelName = type.equals("jalrevo") ? "JalreVo wallet" : type.equals("o_pay") ? "OPay" : "Bank card";
        c.st.orders.put(o.orderNo, o);
        return Gateways.checkout(c, o);
    }

    /** Top-up payStatus: 1 waiting, 2 paid, 3 failed. */
    private static int rechargeStatus(Order o) {
        return o.status >= 3 && o.status <= 4 ? 2 : o.status >= 5 ? 3 : 1;
    }

    // --- data plans ------------------------------------------------------------------------------

    private static void registerAssets(StandInServer s) {
        String p = "/simo/assets/";
        s.route(p + "hasUsableAsset", c -> m("status", c.user().assets.stream().anyMatch(Asset::usable) ? "available" : "none"));
        s.route(p + "allUniversalAsset", c -> m("list", assets(c.user(), false, true)));
        s.route(p + "availableDirectAssets", c -> m("list", assets(c.user(), true, true)));
        s.route(p + "historyUniversalAssets", c -> history(c, false));
        s.route(p + "historyDirectAssets", c -> history(c, true));
        s.route(p + "queryBatchSendAssets", c -> {
            List<Object> list = new ArrayList<>();
            for (Asset a : c.user().assets) {
                if (a.source == 2) list.add(m("subsId", a.subsId, "expireTime", a.expire, "status", a.usable() ? 1 : 0, "skuType", 1));
            }
            return m("list", list);
        });
        s.route(p + "queryNatureWeekCdrCount", c -> {
            long used = c.user().assets.stream().mapToLong(a -> a.used).sum();
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            LocalDate start = today.minusDays(today.getDayOfWeek().getValue() - 1);
            return m("item", m("type", c.str("type"), "totalCumulant", used, "fluxList",
                    List.of(m("time", today.toString(), "flux", used)), "startDay", start.toString(), "endDay", start.plusDays(6).toString()));
        });
        s.route(p + "queryAssetDetail", c -> {
            long id = c.lng("subsId", -1);
            for (Asset a : c.user().assets) {
                if (a.subsId != id) continue;
                return m("amount", a.amount, "availabilityTime", a.sku.days + " days", "description", a.sku.name,
                        "effectiveDate", String.valueOf(a.created), "feeType", a.free ? "FREE" : "PAID", "appInfoDTOList",
                        a.sku.appName == null ? List.of() : List.of(m("appName", a.sku.appName, "iconUrl", "")),
                        "source", a.source, "validityPeriod", a.sku.days + " days", "name", a.sku.name,
                        "expireDate", String.valueOf(a.expire), "dataSizeText", size(a.amount));
            }
            throw new Fail(Store.E_ORDER, "plan not found");
        });
    }

    private static List<Object> assets(User u, boolean direct, boolean usable) {
        List<Object> out = new ArrayList<>();
        for (Asset a : u.assets) {
            if ((a.sku.appName != null) != direct || a.usable() != usable) continue;
            Map<String, Object> x = m("mcc", u.mcc, "subsId", a.subsId, "skuId", (int) a.sku.skuId, "amount", a.amount,
                    "surplusAmount", a.amount - a.used, "remainingAmount", a.amount - a.used, "usedAmount", a.used,
                    "createTime", a.created, "skuName", a.sku.name, "isFree", a.free, "timeLiness", a.sku.days + " days",
                    "buyAgain", a.sku.price.signum() > 0, "expireTime", a.expire, "source", a.source, "status", a.usable() ? 1 : 0,
                    "availabilityTime", a.sku.days + " days", "giftStatus", 0, "rollOver", false, "feeType", a.free ? "FREE" : "PAID");
            if (direct) {
                x.put("appName", a.sku.appName);
                x.put("appIcon", "");
                x.put("appIconList", List.of());
                x.put("description", a.sku.name);
            }
            out.add(x);
        }
        return out;
    }

    private static Object history(Call c, boolean direct) throws Fail {
        List<Object> records = new ArrayList<>();
        for (Asset a : c.user().assets) {
            if ((a.sku.appName != null) != direct || a.usable()) continue;
            records.add(m("skuName", a.sku.name, "skuId", a.sku.skuId, "availabilityTime", a.sku.days + " days",
                    "timeLiness", a.sku.days + " days", "expireTime", a.expire, "free", a.free, "source", a.source,
                    "buyAgain", a.sku.price.signum() > 0, "feeType", a.free ? "FREE" : "PAID"));
        }
        Map<String, Object> pg = page(records, c.num("current", 1), c.num("size", 20));
        return m("item", pg);
    }

    static String size(long bytes) {
        return bytes >= Store.GB ? bytes / Store.GB + " GB" : bytes / (1024 * 1024) + " MB";
    }

    // --- activities, messages, awards ------------------------------------------------------------

    private static void registerActivities(StandInServer s) {
        String r = "/simo/activity/register/";
        s.route(r + "query", c -> {
            // the activity as a signed-out device has it: none once the gift is over for it
            try {
                return newUser(c.user());
            } catch (Fail over) {
                return null;
            }
        });
        s.route(r + "join", c -> {
            User u = c.user();
            newUserOpen(u);
            u.joinedNewUser = true;
            return newUser(u);
        });
        s.route(r + "claimData", c -> {
            User u = claimNewUser(c, "DATA");
            c.st.grant(u, c.st.sku(901), 2, true);
            return null;
        });
        s.route(r + "claimCoupon", c -> {
            User u = claimNewUser(c, "COUPON");
            Velmevia.giveCoupon(c.st, u, c.st.couponTasks.get(1));
            return null;
        });
        s.route("/simo/activity/flow/give", c -> {
            User u = c.user();
            String app = c.need("appName");
            long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
            for (Asset a : u.assets) {
                if (app.equals(a.sku.appName) && a.free && a.created / Store.DAY == today) throw new Fail(Store.E_PARAM, "already given today");
            }
            c.st.grant(u, new Store.Sku(900, 0, 0, app + " free data", "0", "0", 200L * 1024 * 1024, 1, app), 2, true);
            return null;
        });
        // the reward's banner picture (a plain 16 x 16 orange PNG), served with the published files
        s.store.files.put("reward-banner.png", java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP438NAEmIY1TCqYfhqAAD9g4sQPh6xkwAAAABJRU5ErkJggg=="));
        s.route("/simo/activity/adReward/query", c -> adReward(c.user(), c.server.url() + "/files/reward-banner.png"));
        s.route("/simo/activity/adReward/claim", c -> {
            User u = c.user();
            adToday(u);
            if (u.adRewards >= AD_REWARDS) throw new Fail(Store.E_TASK, "no more rewards today");
            u.adRewards++;
            c.st.grant(u, c.st.sku(901), 2, true);
            return null;
        });
        s.route("/simo/activity/internal/message/list", c -> m("messageList", c.user().messages));
        s.route("/simo/common/award/listAwardRecord", c -> awards(c, c.user()));
        s.route("/simo/common/award/claimAllAward", c -> {
            User u = c.user();
            List<Long> sources = new ArrayList<>();
            for (Object o : awards(c, u)) {
                @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) o;
                if (c.arr("awardSourceList").size() > 0 && !c.arr("awardSourceList").toString().contains("\"" + a.get("awardSource") + "\"")) continue;
                sources.add((Long) a.get("taskId"));
            }
            for (long id : sources) collect(c, u, id);
            return null;
        });
    }

    private static boolean newUserOpen(User u) throws Fail {
        if (System.currentTimeMillis() - u.created > 7 * Store.DAY || "IMEI".equals(u.type)) {
            throw new Fail(Store.E_PARAM, "the new-user gift is over");
        }
        return true;
    }

    private static Object newUser(User u) throws Fail {
        newUserOpen(u);
        long left = u.created + 7 * Store.DAY - System.currentTimeMillis();
        return m("activityId", 1, "countdownTime", left / 1000, "countdownTimestamp", u.created + 7 * Store.DAY, "activityList", List.of(
                m("category", "DATA", "image", "", "claimStatus", u.claimed.contains("DATA") ? 2 : 1),
                m("category", "COUPON", "image", "", "claimStatus", u.claimed.contains("COUPON") ? 2 : 1)));
    }

    private static User claimNewUser(Call c, String what) throws Fail {
        User u = c.user();
        newUserOpen(u);
        if (!u.joinedNewUser) throw new Fail(Store.E_PARAM, "join the new-user activity first");
        if (!u.claimed.add(what)) throw new Fail(Store.E_PARAM, "already claimed");
        return u;
    }

    private static void adToday(User u) {
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        if (u.adDay != today) {
            u.adDay = today;
            u.adRewards = 0;
        }
    }

    private static Object adReward(User u, String banner) {
        adToday(u);
        return m("id", 1L, "remainAdTimes", AD_REWARDS - u.adRewards, "totalAdTimes", AD_REWARDS, "banner", banner,
                "skuName", "100 MB bonus data", "skuCount", 100L, "showFlowCount", "100", "showFlowUnit", "MB", "interval", 30);
    }

    /** Awards waiting to be claimed: finished coin tasks. */
    private static List<Object> awards(Call c, User u) {
        List<Object> out = new ArrayList<>();
        for (Task t : c.st.tasks) {
            if (c.st.taskState(u, t)[0] == 1) {
                out.add(m("awardImg", "", "awardName", t.coins + " coins: " + t.name, "awardSource", "INTEGRAL_TASK",
                        "awardType", 1, "loginRequired", 1, "taskId", t.id));
            }
        }
        return out;
    }

    // --- coins -----------------------------------------------------------------------------------

    private static void registerPoints(StandInServer s) {
        String p = "/simo/marketing/integral/";
        s.route(p + "task/getIntegralTaskList", c -> taskList(c));
        s.route(p + "task/refreshMarketingTaskStatus", c -> taskList(c));
        s.route(p + "task/completeIntegralTask", c -> {
            User u = c.user();
            Task t = task(c, c.lng("taskId", -1));
            if (!t.appCompletes || t.type != c.num("taskType", t.type)) throw new Fail(Store.E_TASK, "this task is not done here");
            int[] st = c.st.taskState(u, t);
            if (st[0] != 0) throw new Fail(Store.E_TASK, "task already done");
            st[0] = 1;
            return null;
        });
        s.route(p + "task/collectIntegral", c -> {
            collect(c, c.user(), c.lng("taskId", -1));
            return null;
        });
        s.route(p + "user/getIntegralUserAccount", c -> {
            User u = c.user();
            long waiting = 0;
            for (Task t : c.st.tasks) if (c.st.taskState(u, t)[0] == 1) waiting += t.coins;
            return m("item", m("soonExpireDays", 0, "soonExpireIntegral", 0, "surplusIntegral", u.points,
                    "expireTime", 0L, "noReceivedIntegral", waiting, "userId", u.sid()));
        });
        s.route(p + "user/getIntegralRecordList", c -> {
            User u = c.user();
            String type = c.str("operateType");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : u.pointRecords) {
                if (type == null || "ALL".equals(type) || type.equals(r.get("operateType"))) list.add(r);
            }
            return page(list, c.num("current", 1), c.num("size", 15));
        });
        s.route(p + "day", c -> signRule(c.user()));
        // The ad network's server-side verification of a rewarded ad (no app session): the video task named in
        // custom_data is done for the user (the app then collects its coins).
        s.route("/stand-in/ssv", c -> {
            User u = c.st.users.get(c.num("user_id", -1));
            if (u == null) throw new Fail(Store.E_PARAM, "no such user");
            String data = c.need("custom_data");
            Task t = task(c, com.google.gson.JsonParser.parseString(data).getAsJsonObject().get("taskId").getAsLong());
            if (t.type != 18) throw new Fail(Store.E_TASK, "not an ad task");
            int[] st = c.st.taskState(u, t);
            if (st[0] == 0) st[0] = 1;
            return m("verified", true);
        });
        s.route(p + "sign", c -> {
            User u = c.user();
            long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
            if (u.lastSignDay == today) throw new Fail(Store.E_TASK, "already signed in today");
            int day = streak(u);
            int coins = DAILY[day] + (day + 1 == BONUS_DAYS ? BONUS : 0);
            u.signDays = day + 1;
            u.lastSignDay = today;
            c.st.points(u, coins, "Daily sign-in");
            return m("integral", coins);
        });
        s.route(p + "mall/getIntegralMallList", c -> {
            List<Object> sub = new ArrayList<>();
            for (MallItem i : c.st.mall) sub.add(mallItem(c, i));
            return m("item", m("id", 1, "status", 1, "firstClassifyList", List.of(
                    m("id", 1, "sort", 1, "integralMallId", 1, "tag", "ALL", "classifyName", "Rewards", "subList", sub))));
        });
        s.route(p + "mall/getIntegralMallSkuDetail", c -> m("item", mallItem(c, mallItem(c))));
        // the free-time page's items, by the ids the free-data offer recommends (the path's spelling is the app's)
        s.route(p + "mall/getIntegralMallSkuDetailLsit", c -> {
            List<Object> list = new ArrayList<>();
            for (MallItem i : c.st.mall) if (c.longs("integralSkuIdlist").contains(i.id)) list.add(mallItem(c, i));
            return m("list", list);
        });
        s.route(p + "exchangeIntegralSku", c -> exchange(c, true));
        s.route(p + "homePageExchangeIntegralSku", c -> exchange(c, false));
        s.route(p + "getExchangeInfoByPage", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : c.user().exchanges) {
                list.add(m("integralSkuName", e.get("integralSkuName"), "integralSkuId", e.get("integralSkuId"),
                        "exchangeTime", e.get("exchangeTime"), "integralSkuImage", "", "integralCount", e.get("integralCount"),
                        "integralMallId", 1L, "id", e.get("id")));
            }
            return page(list, c.num("current", 1), c.num("size", 20));
        });
        s.route(p + "getExchangeInfoDetail", c -> {
            long id = c.lng("id", -1);
            for (Map<String, Object> e : c.user().exchanges) if (((Long) e.get("id")) == id) return e;
            throw new Fail(Store.E_ORDER, "record not found");
        });
        s.route(p + "exchangeInfo", c -> {
            for (Map<String, Object> e : c.user().exchanges) {
                if (e.get("address") != null) {
                    return m("address", e.get("address"), "city", e.get("city"), "phoneNumber", e.get("phoneNumber"),
                            "region", e.get("region"), "userName", e.get("userName"), "whatsAppAccount", e.get("whatsAppAccount"),
                            "remark", e.get("remark"));
                }
            }
            return m();
        });
        s.route(p + "activity/queryBalanceActivity", c -> {
            c.user();
            List<Object> skus = new ArrayList<>();
            for (int[] x : COIN_BALANCE) {
                skus.add(m("skuName", SYMBOL + x[2], "integralCount", String.valueOf(x[1]), "unit", CURRENCY,
                        "rechargeAmount", String.valueOf(x[2]), "redeemedCount", 0, "redeemStatus", 1, "skuId", (long) x[0]));
            }
            return m("taskType", "BALANCE", "taskName", "Coins for balance", "id", 1L, "description", "Turn coins into balance",
                    "currency", CURRENCY, "currencySymbol", SYMBOL, "exceedActivityCountLimit", false, "countdownTime", 0L, "skuList", skus);
        });
        s.route(p + "activity/redeemBalance", c -> {
            User u = c.user();
            Wallet w = wallet(u);
            for (int[] x : COIN_BALANCE) {
                if (x[0] != c.lng("skuId", -1)) continue;
                if (u.points < x[1]) throw new Fail(Store.E_POINTS, "not enough coins");
                c.st.points(u, -x[1], "Coins for balance");
                w.balance = w.balance.add(BigDecimal.valueOf(x[2]));
                long id = c.st.id();
                c.st.flow(u, "P" + id, "RECHARGE", 4, "Coins for balance", BigDecimal.valueOf(x[2]), m());
                return m("exchangeRecordId", id);
            }
            throw new Fail(Store.E_POINTS, "unknown item");
        });
        String t = p + "balance-accumulate-task/";
        s.route(t + "getTaskProgress", c -> {
            User u = c.user();
            BigDecimal total = toppedUp(c, u);
            List<Object> ladders = new ArrayList<>();
            for (Object[] l : LADDER) {
                BigDecimal th = new BigDecimal((String) l[0]);
                boolean claimed = claimedLadder(u, th);
                ladders.add(m("threshold", th, "completeStatus", claimed ? 2 : total.compareTo(th) >= 0 ? 1 : 0,
                        "rewardList", List.of(m("rewardImageUrl", "", "rewardName", l[2], "rewardType", l[1], "rewardValue", l[3]))));
            }
            return m("taskId", 1, "taskName", "Top-up rewards", "description", "Top up to unlock rewards", "accumulateAmount", total,
                    "currency", CURRENCY, "imageUrl", "", "ladderList", ladders);
        });
        s.route(t + "claimRewardByThreshold", c -> {
            User u = c.user();
            BigDecimal th = c.dec("threshold");
            for (Object[] l : LADDER) {
                if (new BigDecimal((String) l[0]).compareTo(th) != 0) continue;
                if (toppedUp(c, u).compareTo(th) < 0) throw new Fail(Store.E_PARAM, "threshold not reached");
                if (claimedLadder(u, th)) throw new Fail(Store.E_PARAM, "already claimed");
                if ((int) l[1] == 1) {
                    c.st.points(u, (int) l[3], "Top-up reward");
                } else {
                    c.st.grant(u, c.st.sku((int) l[3]), 2, true);
                }
                u.exchanges.add(0, m("id", c.st.id(), "threshold", th, "rewardName", l[2], "category", l[1], "subCategory", 0,
                        "exchangeStatus", 2, "activityType", "BALANCE_ACCUMULATE", "createTime", Store.time(System.currentTimeMillis()),
                        "integralSkuName", l[2], "exchangeTime", Store.time(System.currentTimeMillis()), "integralCount", 0, "sourceType", 2));
                return null;
            }
            throw new Fail(Store.E_PARAM, "unknown threshold");
        });
        s.route(t + "queryRecordPage", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : c.user().exchanges) {
                if ("BALANCE_ACCUMULATE".equals(e.get("activityType"))) {
                    list.add(m("id", e.get("id"), "activityId", 1L, "rewardName", e.get("rewardName"), "rewardImageUrl", "",
                            "category", e.get("category"), "subCategory", 0, "exchangeStatus", e.get("exchangeStatus"),
                            "activityType", e.get("activityType"), "createTime", e.get("createTime")));
                }
            }
            return page(list, c.num("current", 1), 20);
        });
        s.route(t + "queryExchangeInfoDetail", c -> {
            long id = c.lng("recordId", -1);
            for (Map<String, Object> e : c.user().exchanges) {
                if (((Long) e.get("id")) == id && "BALANCE_ACCUMULATE".equals(e.get("activityType"))) {
                    return m("id", id, "activityId", 1, "activityType", e.get("activityType"), "category", e.get("category"),
                            "subCategory", 0, "rewardName", e.get("rewardName"), "rewardImageUrl", "", "createTime", e.get("createTime"),
                            "exchangeTime", e.get("exchangeTime"), "exchangeStatus", e.get("exchangeStatus"));
                }
            }
            throw new Fail(Store.E_ORDER, "record not found");
        });
        s.route(t + "queryRewardDetail", c -> {
            long id = c.lng("rewardId", -1);
            for (Object[] l : LADDER) {
                if (((Number) l[3]).longValue() == id) {
                    return m("category", l[1], "subCategory", 0, "rewardDesc", l[2], "rewardId", l[3], "rewardName", l[2], "rewardValidity", "7 days");
                }
            }
            throw new Fail(Store.E_ORDER, "reward not found");
        });
    }

    private static BigDecimal toppedUp(Call c, User u) {
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : c.st.orders.values()) {
            if (o.user == u && "RECHARGE".equals(o.kind) && o.status == 4) total = total.add(o.price);
        }
        return total;
    }

    private static boolean claimedLadder(User u, BigDecimal th) {
        return u.exchanges.stream().anyMatch(e -> th.equals(e.get("threshold")));
    }

    private static Task task(Call c, long id) throws Fail {
        for (Task t : c.st.tasks) if (t.id == id) return t;
        throw new Fail(Store.E_TASK, "task not found");
    }

    private static Object taskList(Call c) throws Fail {
        User u = c.user();
        List<Object> list = new ArrayList<>();
        for (Task t : c.st.tasks) {
            int[] st = c.st.taskState(u, t);
            list.add(m("id", t.id, "taskType", t.type, "taskName", t.name, "briefName", t.name, "integralCount", (long) t.coins,
                    "taskFinishStatus", st[0], "availableReceiveCount", t.perDay > 1 ? t.perDay : null,
                    "receivedCount", t.perDay > 1 ? st[1] : null, "description", t.coins + " coins", "taskFlag", "INTEGRAL_TASK",
                    "adId", t.type == 18 ? AD_UNIT_TASK : null));
        }
        return m("list", list);
    }

    private static void collect(Call c, User u, long taskId) throws Fail {
        Task t = task(c, taskId);
        int[] st = c.st.taskState(u, t);
        if (st[0] != 1) throw new Fail(Store.E_TASK, st[0] == 2 ? "already collected" : "task not finished");
        st[1]++;
        st[0] = t.perDay == 0 || st[1] >= t.perDay ? 2 : 0;
        c.st.points(u, t.coins, t.name);
    }

    /** Days signed in a row before today, within the 7-day cycle (0 after a gap or a full cycle). */
    private static int streak(User u) {
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        if (u.lastSignDay == today) return u.signDays;
        return u.lastSignDay == today - 1 ? u.signDays % BONUS_DAYS : 0;
    }

    private static Object signRule(User u) {
        long today = LocalDate.now(ZoneOffset.UTC).toEpochDay();
        List<Integer> daily = new ArrayList<>();
        for (int d : DAILY) daily.add(d);
        int days = u.lastSignDay == today ? u.signDays - 1 : streak(u);
        return m("bonusDays", BONUS_DAYS, "checkIndays", days, "bonusIntegral", BONUS, "briefName", "Daily sign-in",
                "currentSignStatus", u.lastSignDay == today ? 1 : 0, "dailyIntegral", daily);
    }

    private static MallItem mallItem(Call c) throws Fail {
        long id = c.lng("integralSkuId", -1);
        for (MallItem i : c.st.mall) if (i.id == id) return i;
        throw new Fail(Store.E_POINTS, "item not found");
    }

    private static Map<String, Object> mallItem(Call c, MallItem i) {
        Map<String, Object> rule = m("integralSkuId", i.id, "consumeIntegral", i.cost, "id", i.id, "stockCount", i.stock,
                "redeemedCount", i.redeemed, "integralMallId", 1L, "redeemSwitch", i.stock > 0, "mallSkuName", i.name, "timeZone", "GMT+1");
        return m("category", i.category, "integralSkuId", i.id, "integralSkuName", i.name, "interval", 0, "tag", "ALL",
                "subCategory", i.subCategory, "pointsSkuDetail", i.name, "integralMallId", 1L, "sort", (int) i.id,
                "exchangeStatus", i.stock > 0 ? 1 : 0, "skuId", String.valueOf(i.skuId), "skuType", i.category == 1 ? "FLOW" : "OTHER",
                "integralSkuRule", rule);
    }

    /** Coins for a coin-mall item: a plan, balance, or a prize sent to the address given. */
    private static Object exchange(Call c, boolean withAddress) throws Fail {
        User u = c.user();
        MallItem i = mallItem(c);
        if (i.stock <= 0) throw new Fail(Store.E_POINTS, "out of stock");
        if (u.points < i.cost) throw new Fail(Store.E_POINTS, "not enough coins");
        if (i.category == 2 && (!withAddress || c.str("address") == null || c.str("address").isEmpty())) {
            throw new Fail(Store.E_PARAM, "a delivery address is required");
        }
        if (i.category == 3) wallet(u);
        c.st.points(u, -i.cost, i.name);
        i.stock--;
        i.redeemed++;
        Asset plan = i.category == 1 ? c.st.grant(u, c.st.sku(i.skuId), 3, true) : null;
        if (i.category == 3) {
            u.wallet.balance = u.wallet.balance.add(new BigDecimal("100"));
            c.st.flow(u, "P" + c.st.id(), "RECHARGE", 4, i.name, new BigDecimal("100"), m());
        }
        long id = c.st.id();
        String now = Store.time(System.currentTimeMillis());
        Map<String, Object> rec = m("id", id, "integralSkuId", i.id, "integralSkuName", i.name, "integralSkuImage", "",
                "integralSkuDetail", i.name, "integralCount", i.cost, "exchangeTime", now, "category", i.category, "subCategory", i.subCategory,
                "exchangeStatus", i.category == 2 ? 1 : 2, "sourceType", 1, "isPhysicalReward", i.category == 2);
        if (plan != null) rec.put("timeLines", Store.time(plan.created) + " - " + Store.time(plan.expire));
        for (String k : new String[]{"userName", "phoneNumber", "region", "city", "address", "remark", "whatsAppAccount"}) {
            if (withAddress && c.str(k) != null) rec.put(k, c.str(k));
        }
        u.exchanges.add(0, rec);
        return m("exchangeRecordId", id);
    }
}
