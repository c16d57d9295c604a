// Stand-in for the app's "velmevia" shop backend (app/velmevia/api/VelmeviaApi2).
package com.welnorix.geniex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnorix.geniex.standin.StandInServer.Call;
import com.welnorix.geniex.standin.StandInServer.Fail;
import com.welnorix.geniex.standin.Store.Coupon;
import com.welnorix.geniex.standin.Store.CouponTask;
import com.welnorix.geniex.standin.Store.Order;
import com.welnorix.geniex.standin.Store.Sku;
import com.welnorix.geniex.standin.Store.User;
import com.welnorix.geniex.standin.Store.Wallet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.welnorix.geniex.standin.StandInServer.m;
import static com.welnorix.geniex.standin.StandInServer.page;
import static com.welnorix.geniex.standin.Store.CURRENCY;
import static com.welnorix.geniex.standin.Store.SYMBOL;

/**
 * Stands in for the app's "velmevia" shop backend (app/velmevia/api/VelmeviaApi2, paths under
 * /velmevia/): the catalogue, the promotion, orders and their payment channels, coupons and the
 * coupon centre, exchange codes, paid rewards and notifications. Field names are those of
 * com.welnorix.velmevia.api.
 */
final class Velmevia {

    /** The one promotion: activity 1 sells sku 102 at this price, once per user, while stock lasts. */
    private static final BigDecimal DEAL_PRICE = new BigDecimal("999");
    private static final long DEAL_SKU = 102;
    private static final int DEAL_STOCK = 100;
    private static final long PAY_MINUTES = 15;
    /** Paid rewards: spending this much on paid orders unlocks these coins. */
    private static final BigDecimal PAID_REWARD_AMOUNT = new BigDecimal("1000");
    private static final int PAID_REWARD_COINS = 50;
    /** Payment channels: id, paymentChannelType, name. */
    private static final String[][] CHANNELS = {{"1", "GX_BALANCE", "Geniex balance"}, {"2", "jalrevo", "JalreVo wallet"},
            {"3", "o_pay", "OPay"}, {"4", "MOMO", "MoMo"}, {"5", "card", "Bank card"}, {"6", "wechat", "QR code"}};

    private Velmevia() {
    }

    static void register(StandInServer s) {
        String v = "/velmevia/";
        s.route(v + "commodity/mall/getCategoryTagList", c -> List.of(tag(1, "Data plans"), tag(2, "App bundles")));
        s.route(v + "commodity/mall/getSkuList", Velmevia::skuList);
        String act = v + "marketing/marketing/commodity/activity/";
        s.route(act + "list", c -> List.of(m("position", m("positionTag", "MALL"), "activityList", List.of(deal(c)))));
        s.route(act + "detail", c -> {
            if (c.lng("id", -1) != 1) throw new Fail(Store.E_ORDER, "promotion not found");
            return deal(c);
        });
        s.route(act + "getOne", c -> m("hasAvailableActivity", dealLeft(c) > 0, "activityCount", 1, "activity", deal(c)));
        String cp = v + "marketing/coupon/";
        s.route(cp + "couponCenterList", c -> {
            User u = c.userOrNull();
            List<Object> out = new ArrayList<>();
            for (CouponTask t : c.st.couponTasks) out.add(coupon(t, null, u));
            return out;
        });
        s.route(cp + "receiveCoupon", c -> {
            Coupon k = receive(c, c.user(), c.lng("couponTaskId", -1));
            return coupon(k.task, k, c.user());
        });
        s.route(cp + "batchReceiveCoupon", c -> {
            List<Object> out = new ArrayList<>();
            for (long id : c.longs("couponTaskIds")) out.add(coupon(null, receive(c, c.user(), id), c.user()));
            return out;
        });
        s.route(cp + "checkAndAutoCollect", c -> {
            // A signed-in user who never had a coupon gets the starter coupon once.
            User u = c.user();
            List<Object> out = new ArrayList<>();
            if (u.coupons.isEmpty()) out.add(coupon(null, giveCoupon(c.st, u, c.st.couponTasks.get(1)), u));
            return out;
        });
        s.route(cp + "userAvailableInfo", c -> {
            int n = 0;
            for (Coupon k : c.user().coupons) if (k.usableFor(BigDecimal.valueOf(Long.MAX_VALUE))) n++;
            return m("availableCount", n);
        });
        s.route(cp + "userCouponPage", c -> {
            User u = c.user();
            String status = c.str("couponStatus");
            List<Object> list = new ArrayList<>();
            for (Coupon k : u.coupons) {
                expire(k);
                if (status == null || status.isEmpty() || status.equals(k.status)) list.add(coupon(null, k, u));
            }
            return page(list, c.num("current", 1), c.num("size", 20));
        });
        s.route(cp + "codeDetail", c -> {
            User u = c.user();
            for (Coupon k : u.coupons) {
                if (k.code.equals(c.str("code")) || k.recordId == c.lng("codeRecordId", -1)) return coupon(null, k, u);
            }
            throw new Fail(Store.E_COUPON, "coupon not found");
        });
        s.route(cp + "confirmOrderCouponInfo", c -> {
            User u = c.user();
            // the order's price, from the catalogue by its skuIds (the app sends no price)
            BigDecimal price = BigDecimal.ZERO;
            for (long id : c.longs("skuIds")) price = price.add(c.st.sku(id).price);
            List<Object> wait = new ArrayList<>(), ok = new ArrayList<>(), no = new ArrayList<>();
            for (CouponTask t : c.st.couponTasks) if (mine(u, t) == 0 && t.issued < t.stock) wait.add(coupon(t, null, u));
            for (Coupon k : u.coupons) {
                expire(k);
                if (!"GET".equals(k.status)) continue;
                (k.usableFor(price) ? ok : no).add(coupon(null, k, u));
            }
            return m("waitReceiveList", wait, "availableList", ok, "disableList", no);
        });
        s.route(cp + "applicableSkuPage", c -> {
            CouponTask t = couponTask(c, c.lng("sourceId", -1));
            List<Object> list = new ArrayList<>();
            for (Sku k : c.st.catalogue) if (k.price.signum() > 0 && k.price.compareTo(BigDecimal.valueOf(t.threshold)) >= 0) list.add(sku(k));
            return page(list, c.num("current", 1), c.num("size", 20));
        });
        s.route(cp + "calculateCouponAmount", c -> {
            User u = c.user();
            BigDecimal price = c.dec("price");
            BigDecimal discount = BigDecimal.ZERO;
            for (long id : c.longs("couponRecordIds")) discount = discount.add(usable(u, id, price).task.reduce);
            return m("payPrice", price.subtract(discount).max(BigDecimal.ZERO), "totalDiscountPrice", discount.min(price), "currency", CURRENCY);
        });

        String o = v + "order/order/";
        s.route(o + "orderConfirmDetail", Velmevia::confirm);
        s.route(v + "payment/payment/queryPaymentListByType", c -> {
            User u = c.userOrNull();
            List<Object> out = new ArrayList<>();
            for (String[] ch : CHANNELS) {
                Wallet w = u == null ? null : u.wallet;
                out.add(m("id", Long.parseLong(ch[0]), "paymentChannelId", Long.parseLong(ch[0]), "paymentTypeId", Long.parseLong(ch[0]),
                        "paymentChannelType", ch[1], "paymentName", ch[2], "payName", ch[2], "iconUrl", "", "richTextDesc", "",
                        "disabled", "GX_BALANCE".equals(ch[1]) && (w == null || w.status != 1), "status", 1,
                        "balanceAccount", "GX_BALANCE".equals(ch[1]) && w != null ? m("userId", u.sid(), "phone", u.account,
                                "balanceAmount", w.balance, "currency", CURRENCY, "status", w.status, "hasPassword", w.pinMd5 != null,
                                "sufficient", w.balance.signum() > 0) : null));
            }
            return out;
        });
        s.route(o + "preOrder", c -> preOrder(c, false));
        s.route(o + "preActivityOrder", c -> preOrder(c, true));
        s.route(o + "submitOrder", c -> {
            User u = c.user();
            Order ord = shopOrder(c, u, c.need("orderNo"));
            if (ord.status != 1 && ord.status != 2) throw new Fail(Store.E_ORDER, "order is not waiting for payment");
            return Gateways.checkout(c, ord);
        });
        s.route(o + "orderDetail", c -> order(c, shopOrder(c, c.user(), c.need("orderNo"))));
        s.route(o + "orderPage", c -> {
            User u = c.user();
            List<Long> wanted = c.longs("status");
            List<Object> list = new ArrayList<>();
            for (Order ord : c.st.orders.values()) {
                if (ord.user != u || !"SHOP".equals(ord.kind)) continue;
                expire(ord);
                if (wanted.isEmpty() || wanted.contains((long) ord.status)) list.add(0, order(c, ord));
            }
            return page(list, c.num("current", 1), c.num("size", 20));
        });
        s.route(o + "recentShareUsers", c -> {
            User u = c.user();
            Map<Integer, Object> out = new LinkedHashMap<>();
            for (Order ord : c.st.orders.values()) {
                if (ord.user == u && ord.beneficiary != u) out.put(ord.beneficiary.id, other(ord.beneficiary));
            }
            return new ArrayList<>(out.values());
        });
        s.route(o + "getShareAccountInfo", c -> {
            c.user();
            User r = c.st.byAccount(c.need("phone"));
            if (r == null) throw new Fail(Store.E_NO_ACCOUNT, "account not registered");
            return other(r);
        });
        s.route(v + "payment/payment/payResultInfo", c -> {
            Order ord = shopOrder(c, c.user(), c.need("orderNo"));
            expire(ord);
            return m("orderNo", ord.orderNo, "payStatus", ord.status == 3 || ord.status == 4 ? "SUCCESS" : ord.status >= 5 ? "FAIL" : "PENDING",
                    "orderAmount", ord.price.toPlainString(), "orderPayAmount", ord.total().toPlainString(), "paymentChannelName", ord.channelName,
                    "currency", CURRENCY, "createTime", ord.created, "payTime", ord.paidAt, "phone", ord.beneficiary.account);
        });

        String x = v + "marketing/exchangeCode/";
        s.route(x + "bindCode", c -> {
            User u = c.user();
            String code = c.need("code").trim().toUpperCase();
            Object[] what = exchangeCode(c, code);
            if ("COUPON".equals(what[0])) {
                c.st.usedCodes.add(code);
                giveCoupon(c.st, u, couponTask(c, (Long) what[1]));
                return m("active", true, "type", "COUPON");
            }
            return m("active", false, "type", "COMMODITY");
        });
        s.route(x + "exchangeCommodityDetail", c -> {
            c.user();
            String code = c.need("code").trim().toUpperCase();
            Object[] what = exchangeCode(c, code);
            if (!"COMMODITY".equals(what[0])) throw new Fail(Store.E_CODE, "this code is a coupon");
            Sku k = c.st.sku((Long) what[1]);
            return m("exchangeCodeId", (long) code.hashCode(), "exchangeCodeName", code, "exchangeCodeDesc", k.name, "validityText",
                    k.days + " days", "valid", "1", "totalCurrencyPrice", SYMBOL + k.price.toPlainString(), "currencyZeroPrice", SYMBOL + "0",
                    "commoditySkuDTOList", List.of(sku(k)));
        });
        s.route(x + "exchangeCommodity", c -> {
            User u = c.user();
            String code = c.need("code").trim().toUpperCase();
            Object[] what = exchangeCode(c, code);
            if (!"COMMODITY".equals(what[0])) throw new Fail(Store.E_CODE, "this code is a coupon");
            c.st.usedCodes.add(code);
            Sku k = c.st.sku((Long) what[1]);
            c.st.grant(u, k, 4, true);
            c.st.message(u, "Code redeemed", k.name + " is now in your plans.");
            return null;
        });

        String mk = v + "marketing/";
        s.route(mk + "marketing/advertisement/list", c -> List.of());
        s.route(mk + "commodity/recommend/getRecommendDetail", c -> {
            List<Object> items = new ArrayList<>();
            for (Sku k : c.st.catalogue) {
                if (k.price.signum() <= 0) continue;
                items.add(m("id", (int) k.skuId, "recommendTagName", "Popular", "sort", items.size(), "commodityId", (int) k.commodityId,
                        "imageUrl", "", "commodityName", k.name, "originalPrice", k.originalPrice, "discountPrice", k.price,
                        "currency", CURRENCY, "skuId", (int) k.skuId, "skuName", k.name));
            }
            return m("id", 1, "taskName", "Recommended", "description", "Popular plans", "taskImageUrl", "", "recommendItemList", items);
        });
        s.route(mk + "paidReward/paidRewardList", c -> paidReward(c, c.user()));
        s.route(mk + "paidReward/getPaidReward", c -> {
            User u = c.user();
            if (spent(c, u).compareTo(PAID_REWARD_AMOUNT) < 0) throw new Fail(Store.E_PARAM, "spend more to unlock this reward");
            if (u.exchanges.stream().anyMatch(e -> "PAID_REWARD".equals(e.get("activityType")))) throw new Fail(Store.E_PARAM, "already collected");
            c.st.points(u, PAID_REWARD_COINS, "Paid reward");
            u.exchanges.add(0, m("id", c.st.id(), "activityType", "PAID_REWARD"));
            return null;
        });
        String n = v + "common/notification/";
        s.route(n + "getNotificationStatusList", c -> m("sceneType", c.str("sceneType"), "recordStatusList", List.of()));
        // A signed-in user's notification records: each voucher received is one (scene COUPON_RECEIVE).
        s.route(n + "getAllNotificationList", c -> {
            User u = c.userOrNull();
            List<Object> list = new ArrayList<>();
            if (u != null) for (Coupon k : u.coupons) list.add(m("recordId", k.recordId, "recordNo", k.code, "taskId", k.task.id,
                    "notificationTitle", "Voucher received", "notificationContent", k.task.name + " is in your vouchers",
                    "landingPageType", "APP", "landingPageUrl", "geniex://app/coupon/center", "sceneType", "COUPON_RECEIVE",
                    "triggerTime", k.expire - k.task.days * Store.DAY));
            return List.of(m("notificationList", list));
        });
        // The scenes the app notifies: vouchers received, at most 3 times a day.
        s.route(n + "getNotificationSettingsList", c -> List.of(m("sceneType", "COUPON_RECEIVE", "status", "ENABLE", "frequency", 1,
                "pushCount", 3)));
    }

    // --- catalogue -------------------------------------------------------------------------------

    private static Map<String, Object> tag(long id, String name) {
        return m("id", id, "parentTagId", 0L, "skuShowCount", 3, "sort", (int) id, "tagImageUrl", "", "tagName", name,
                "tagType", "SKU", "updateTime", "", "directFlag", id == 2);
    }

    private static Object skuList(Call c) throws Fail {
        long tag = c.lng("tagId", -1);
        Map<Long, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Sku k : c.st.catalogue) {
            if (k.tagId != tag) continue;
            Map<String, Object> g = groups.computeIfAbsent(k.commodityId, id -> m("subTagId", id, "subTagName", k.appName != null
                    ? k.appName : k.name.replaceAll(" /.*", "") + " plans", "subTagImageUrl", "", "directFlag", k.appName != null,
                    "buyCount", sold(c, k), "appInfoDTOList", k.appName == null ? List.of() : List.of(m("appName", k.appName, "iconUrl", "")),
                    "skuList", new ArrayList<>()));
            @SuppressWarnings("unchecked") List<Object> skus = (List<Object>) g.get("skuList");
            skus.add(sku(k));
        }
        if (groups.isEmpty()) throw new Fail(Store.E_ORDER, "no such category");
        return new ArrayList<>(groups.values());
    }

    private static int sold(Call c, Sku k) {
        int n = 0;
        for (Order o : c.st.orders.values()) if (o.status == 4 && o.skus.contains(k)) n++;
        return n;
    }

    static Map<String, Object> sku(Sku k) {
        return m("skuId", k.skuId, "commodityId", k.commodityId, "categoryId", k.tagId, "skuName", k.name, "skuDescription", k.name,
                "currency", CURRENCY, "price", k.price, "skuPrice", k.price, "discountPrice", k.price, "originalPrice", k.originalPrice,
                "currencyPrice", SYMBOL + k.price.toPlainString(), "validity", k.days, "validityText", k.days + " days",
                "size", Simo.size(k.bytes), "sizeText", Simo.size(k.bytes), "give", false, "isMultiFrequency", false, "appName", k.appName);
    }

    private static int dealLeft(Call c) {
        int sold = 0;
        for (Order o : c.st.orders.values()) if (o.activityId != null && o.status <= 4) sold++;
        return DEAL_STOCK - sold;
    }

    private static Map<String, Object> deal(Call c) throws Fail {
        Sku k = c.st.sku(DEAL_SKU);
        int left = dealLeft(c);
        Map<String, Object> item = m("commodityId", k.commodityId, "skuId", k.skuId, "zoneId", 1, "sort", 1, "activityId", 1L,
                "categoryId", k.tagId, "discountPrice", DEAL_PRICE, "originalPrice", k.price, "skuName", k.name, "imageUrl", "",
                "currency", CURRENCY, "purchaseLimit", 1, "soldQuantity", DEAL_STOCK - left, "remainingQuantity", left,
                "specialQuantity", DEAL_STOCK, "userLimitFlag", true, "giftSkus", List.of(), "tagList", List.of(), "displayType", 1);
        return m("id", 1L, "activityName", "Weekend deal", "activityImageUrl", "", "timeZone", "GMT+1", "description",
                k.name + " for " + SYMBOL + DEAL_PRICE, "takeDownType", 1, "deleteFlag", false, "userLimitFlag", true,
                "commodityActivityType", "SPECIAL_PRICE", "marketingPositionId", 1, "zoneList", List.of(),
                "activityCommodityList", List.of(item), "itemList", List.of(item));
    }

    private static Map<String, Object> other(User r) {
        return m("userId", r.sid(), "skyroamId", r.sid(), "userName", r.nickname, "avatar", r.avatar, "phone", r.account);
    }

    // --- coupons ---------------------------------------------------------------------------------

    private static CouponTask couponTask(Call c, long id) throws Fail {
        for (CouponTask t : c.st.couponTasks) if (t.id == id) return t;
        throw new Fail(Store.E_COUPON, "coupon not found");
    }

    private static int mine(User u, CouponTask t) {
        int n = 0;
        if (u != null) for (Coupon k : u.coupons) if (k.task == t) n++;
        return n;
    }

    static Coupon giveCoupon(Store st, User u, CouponTask t) {
        Coupon k = new Coupon(st.id(), t);
        t.issued++;
        u.coupons.add(0, k);
        return k;
    }

    private static Coupon receive(Call c, User u, long taskId) throws Fail {
        CouponTask t = couponTask(c, taskId);
        if (mine(u, t) >= t.perUser) throw new Fail(Store.E_COUPON_LIMIT, "you have collected this coupon");
        if (t.issued >= t.stock) throw new Fail(Store.E_COUPON, "all coupons are gone");
        return giveCoupon(c.st, u, t);
    }

    private static void expire(Coupon k) {
        if ("GET".equals(k.status) && k.expire <= System.currentTimeMillis()) k.status = "EXPIRE";
    }

    private static Coupon usable(User u, long recordId, BigDecimal price) throws Fail {
        for (Coupon k : u.coupons) {
            expire(k);
            if (k.recordId == recordId) {
                if (!k.usableFor(price)) throw new Fail(Store.E_COUPON, "this coupon cannot be used for this order");
                return k;
            }
        }
        throw new Fail(Store.E_COUPON, "coupon not found");
    }

    /** A coupon centre entry (task; a collected one is to be used) or one of the user's coupons. */
    private static Map<String, Object> coupon(CouponTask t, Coupon k, User u) {
        CouponTask task = t != null ? t : k.task;
        String receive;
        if (k != null) receive = t != null ? "TO_BE_USED" : "AVAILABLE";
        else if (task.issued >= task.stock) receive = "FINISHED";
        else if (mine(u, task) >= task.perUser) receive = u.coupons.stream().anyMatch(x -> x.task == task && "GET".equals(x.status))
                ? "TO_BE_USED" : "LIMIT_EXCEEDED";
        else receive = "TO_BE_COLLECTED";
        return m("couponRecordId", k == null ? null : k.recordId, "couponTaskId", task.id, "couponName", task.name,
                "couponCode", k == null ? null : k.code, "couponTagIcon", "", "couponType", task.type, "useAmount", BigDecimal.valueOf(task.threshold),
                "reduceAmount", task.reduce, "fitScopeType", "ALL", "useTimeType", "VALIDITY_TIME", "validityText", task.days + " days",
                "receiveQuantity", (long) task.issued, "issueQuantity", (long) task.stock, "useThreshold", task.threshold > 0 ? 1 : 0,
                "couponStatus", k == null ? null : k.status, "couponDesc", task.name, "couponTaskReceiveStatus", receive,
                "expireCountdown", k == null ? null : Math.max(0, k.expire - System.currentTimeMillis()), "currency", CURRENCY);
    }

    private static Object[] exchangeCode(Call c, String code) throws Fail {
        Object[] what = c.st.exchangeCodes.get(code);
        if (what == null || c.st.usedCodes.contains(code)) throw new Fail(Store.E_CODE, "invalid or used code");
        return what;
    }

    // --- orders ----------------------------------------------------------------------------------

    /** The products a request names, in commoditySkuIdDtoList or skuDTOList (SkuRequest). */
    private static List<Sku> skus(Call c, String key) throws Fail {
        List<Sku> out = new ArrayList<>();
        for (JsonElement e : c.arr(key)) {
            JsonObject o = e.getAsJsonObject();
            long id = o.has("skuId") && !o.get("skuId").isJsonNull() ? o.get("skuId").getAsLong() : -1;
            out.add(c.st.sku(id));
        }
        if (out.isEmpty()) throw new Fail(Store.E_ORDER, "no product chosen");
        return out;
    }

    private static BigDecimal price(List<Sku> skus, boolean deal) {
        BigDecimal p = BigDecimal.ZERO;
        for (Sku k : skus) p = p.add(deal && k.skuId == DEAL_SKU ? DEAL_PRICE : k.price);
        return p;
    }

    private static Object confirm(Call c) throws Fail {
        List<Sku> skus = skus(c, "commoditySkuIdDtoList");
        boolean deal = c.lng("activityId", 0) == 1;
        BigDecimal original = price(skus, false), actual = price(skus, deal);
        List<Object> lines = new ArrayList<>();
        for (Sku k : skus) {
            lines.add(m("skuId", k.skuId, "skuName", k.name, "skuDesc", k.name, "skuPrice", k.price, "discountPrice",
                    deal && k.skuId == DEAL_SKU ? DEAL_PRICE : k.price, "currency", CURRENCY, "validityPeriod", k.days + " days",
                    "skuFormat", Simo.size(k.bytes), "availabilityTime", k.days + " days", "appName", k.appName, "send", false,
                    "rollover", false, "timeValue", k.days));
        }
        return m("activityDiscountTotal", original.subtract(actual), "actualTotal", actual, "confirmSkuDTOList", lines, "currency", CURRENCY,
                "originalTotal", original, "saveTotal", original.subtract(actual), "subTotal", actual);
    }

    private static Object preOrder(Call c, boolean deal) throws Fail {
        User u = c.user();
        List<Sku> skus = skus(c, "skuDTOList");
        long channel = c.lng("paymentChannelId", c.lng("paymentId", -1));
        String[] ch = null;
        for (String[] x : CHANNELS) if (Long.parseLong(x[0]) == channel) ch = x;
        if (ch == null) throw new Fail(Store.E_ORDER, "choose a payment method");
        Order o = new Order("O" + c.st.id(), "SHOP", u);
        if (deal) {
            if (c.lng("activityId", -1) != 1 || skus.size() != 1 || skus.get(0).skuId != DEAL_SKU) throw new Fail(Store.E_ORDER, "not in this promotion");
            if (dealLeft(c) <= 0) throw new Fail(204005, "the promotion is sold out");
            for (Order x : c.st.orders.values()) {
                if (x.user == u && x.activityId != null && (x.status <= 2 || x.status == 4)) {
                    throw new Fail(204006, "one per customer");
                }
            }
            o.activityId = 1L;
        }
        o.skus = skus;
        o.price = price(skus, deal);
        o.channel = ch[1];
        o.channelName = ch[2];
        String to = c.str("beneficiaryId");
        if (to != null && !to.isEmpty() && !to.equals(u.sid())) {
            User r = c.st.byAccount(to);
            if (r == null) {
                try {
                    r = c.st.user(Integer.parseInt(to));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
            if (r == null) throw new Fail(Store.E_NO_ACCOUNT, "the account to share with is not registered");
            o.beneficiary = r;
        }
        List<Long> coupons = c.longs("couponRecordIds");
        if (!coupons.isEmpty()) {
            o.coupon = usable(u, coupons.get(0), o.price);
            o.discount = o.coupon.task.reduce.min(o.price);
            o.coupon.status = "USING";
        }
        c.st.orders.put(o.orderNo, o);
        return order(c, o);
    }

    private static Order shopOrder(Call c, User u, String no) throws Fail {
        Order o = c.st.order(no);
        if (o == null || o.user != u || !"SHOP".equals(o.kind)) throw new Fail(Store.E_ORDER, "order not found");
        return o;
    }

    /** An unpaid order closes after the payment window; its coupon comes back. */
    private static void expire(Order o) {
        if (o.status <= 2 && System.currentTimeMillis() - o.created > PAY_MINUTES * 60_000) {
            o.status = 6;
            if (o.coupon != null) o.coupon.status = "GET";
        }
    }

    private static Map<String, Object> order(Call c, Order o) {
        expire(o);
        List<Object> skus = new ArrayList<>();
        for (Sku k : o.skus) skus.add(sku(k));
        long left = Math.max(0, PAY_MINUTES * 60 - (System.currentTimeMillis() - o.created) / 1000);
        return m("orderNo", o.orderNo, "orderTypeId", o.activityId, "beneficiaryId", o.beneficiary == o.user ? null : o.beneficiary.sid(), "currencyPrice",
                money(o.total()), "orderType", o.activityId != null ? "ACTIVITY" : "COMMODITY",
                "activityName", o.activityId != null ? "Weekend deal" : null, "orderStatus", String.valueOf(o.status),
                "payStatus", String.valueOf(o.status), "payTime", o.paidAt > 0 ? Store.time(o.paidAt) : null, "userId", o.user.sid(),
                "phone", o.beneficiary.account, "currency", CURRENCY, "paymentTypeName", o.channelName, "price", o.price,
                "discountAmount", o.discount, "totalPrice", o.total(), "orderTime", Store.time(o.created),
                "createTime", Store.time(o.created), "countdown", o.status <= 2 ? left : 0L,
                "finalCurrencyAmount", money(o.total()), "discountCurrencyAmount", money(o.discount),
                "commodityOrderListDTOList", skus, "mainSku", skus.get(0), "giveSkus", List.of());
    }

    /** An amount as the app shows it: the symbol and the grouped amount ("₦3,000"). */
    private static String money(BigDecimal amount) {
        return SYMBOL + new java.text.DecimalFormat("#,##0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ENGLISH)).format(amount);
    }

    private static BigDecimal spent(Call c, User u) {
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : c.st.orders.values()) if (o.user == u && "SHOP".equals(o.kind) && o.status == 4) total = total.add(o.total());
        return total;
    }

    private static Object paidReward(Call c, User u) {
        BigDecimal spent = spent(c, u);
        boolean taken = u.exchanges.stream().anyMatch(e -> "PAID_REWARD".equals(e.get("activityType")));
        return m("taskId", 1L, "taskName", "Spend and earn", "taskType", "AMOUNT", "validityPeriod", "30 days", "currency", CURRENCY,
                "orderAmount", spent, "orderCount", c.st.orders.values().stream().filter(o -> o.user == u && o.status == 4).count(),
                "rewardConditionDTOList", List.of(m("rewardConditionId", 1L, "threshold", PAID_REWARD_AMOUNT, "rewardType", "INTEGRAL",
                        "rewardValue", PAID_REWARD_COINS, "status", taken ? 2 : spent.compareTo(PAID_REWARD_AMOUNT) >= 0 ? 1 : 0)));
    }
}
