// Stand-in for the payment gateways (wallet SDK, OPay cashier, web checkout) and the upgrade service.
package com.welnorix.geniex.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnorix.geniex.standin.StandInServer.Call;
import com.welnorix.geniex.standin.StandInServer.Fail;
import com.welnorix.geniex.standin.Store.Captcha;
import com.welnorix.geniex.standin.Store.Order;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.welnorix.geniex.standin.StandInServer.m;

/**
 * Stands in for the payment gateways and the other outside hosts: the wallet SDK's gateway
 * (com.galviza.gcd.sdk.http, paths under /gcd/api/), the OPay cashier (team.opay, under /opay/api/),
 * the web checkout pages (/checkout/ORDER) and H5 pages (/h5/), and the upgrade service
 * (app/upgrade2, under /upgrade/). Every gateway answers unpaid: an order is paid or failed only
 * when a test says so (/stand-in/settle, {@link StandInServer#settle}).
 */
final class Gateways {

    /** respCode of a successful call to the wallet SDK's gateway. */
    static final String GCD_OK = "00000000";
    static final String OPAY_MERCHANT = "256600000000001";
    private static final Random RANDOM = new Random();
    /** Bank card ranges: first digits, bank code, bank name. */
    private static final String[][] CARD_BANKS = {{"539983", "011", "First Bank"}, {"418742", "044", "Access Bank"},
            {"506099", "058", "GTBank"}, {"519911", "057", "Zenith Bank"}};

    private Gateways() {
    }

    /**
     * Where and how the app pays an order just submitted (velmevia SubmitOrder, simo
     * SmBalRcOrderResponse): by balance, in the wallet SDK, in the OPay cashier, by MoMo, or on a
     * web checkout page. The order now waits for the gateway.
     */
    static Map<String, Object> checkout(Call c, Order o) {
        o.status = 2;
        String amount = o.total().movePointRight(2).toBigInteger().toString();
        Map<String, Object> pre = null;
        String method = null, payUrl = null;
        switch (o.channel) {
            case "GX_BALANCE":
            case "MOMO":
                break;
            case "jalrevo":
                pre = m("appId", "geniex", "sdkSessionId", "GS" + o.orderNo, "timestamp", String.valueOf(o.created),
                        "payToken", "PT" + o.orderNo, "sign", Store.sha1WithKey(o.orderNo, amount), "sdkSignKey", "GS-KEY-" + o.orderNo,
                        "orderAmount", amount);
                break;
            case "o_pay":
                method = "SDK";
                pre = m("appId", OPAY_MERCHANT, "sdkSignKey", "OPAYPUB" + o.orderNo, "payToken", o.orderNo, "orderAmount", amount);
                break;
            default:
                payUrl = c.server.url() + "/checkout/" + o.orderNo;
        }
        return m("orderNo", o.orderNo, "outTradeNo", o.outTradeNo, "providerCode", o.channel, "methodCode", method,
                "payUrl", payUrl, "preOrderInfo", pre, "okcPayType", false);
    }

    static void register(StandInServer s) {
        // The wallet SDK's gateway.
        String g = "/gcd/api/";
        for (String p : new String[]{"cashier/sdk/previewPayInfo", "cashier/sdk/queryPolymerCashierPageConfigCmd"}) {
            s.route(g + p, c -> {
                Order o = gcdOrder(c);
                long amount = o.total().movePointRight(2).longValue();
                return m("orderNo", o.orderNo, "orderAmount", amount, "payAmount", amount, "totalAmount", amount,
                        "totalDiscountAmount", 0L, "cacheKey", "CK" + o.orderNo, "currency", Store.CURRENCY, "merchantName", "Geniex",
                        "expireTime", o.created + 15 * 60_000L, "payMethods", List.of(m("payMethod", "BALANCE", "available", true)));
            });
        }
        // A bank card's bank, by the first digits of its number (the card schemes' bank ranges).
        s.route(g + "cashier/sdk/getBankInfoByCardNo", c -> {
            String card = c.need("bankCardNo").replaceAll("\\D", "");
            for (String[] bank : CARD_BANKS) {
                if (card.startsWith(bank[0])) return m("bankCode", bank[1], "bankName", bank[2], "bankUrl", "", "indexType", "");
            }
            throw new Fail(Store.E_PARAM, "this card is not supported");
        });
        // The banks a bank account can pay from (the first ones are the popular ones).
        s.route(g + "v1/payment/h5/bankInfo/list/bank", c -> {
            List<Object> banks = new ArrayList<>();
            for (int i = 0; i < CARD_BANKS.length; i++) {
                String[] bank = CARD_BANKS[i];
                banks.add(m("bankCode", bank[1], "bankName", bank[2], "bankUrl", "", "indexType", i < 2 ? "\u2605" : bank[2].substring(0, 1)));
            }
            return banks;
        });
        // A new code from the account's bank for the payment it refers to.
        s.route(g + "cfront/account/payBankAccSendOtp", c -> {
            String reference = c.need("reference");
            Order o = c.st.order(reference.replaceFirst("^OTP", ""));
            if (o == null || !c.st.captchas.containsKey(o.orderNo + "|bank-otp")) throw new Fail(404, "payment not found");
            c.st.captchas.put(o.orderNo + "|bank-otp", new Captcha(String.format("%06d", RANDOM.nextInt(1_000_000))));
            return m("reference", reference);
        });
        // Paying the order: a bank card or account first needs the code its bank sends to the holder's phone (verifyMethod 2,
        // for an account 10).
        s.route(g + "cashier/sdk/payByOrderNo", c -> {
            Order o = gcdOrder(c);
            Map<String, Object> result = gcdResult(o);
            String card = c.str("payerCardNo");
            String account = c.str("payerBankAccountNo");
            boolean byCard = card != null && !card.isEmpty();
            if (byCard || account != null && !account.isEmpty()) {
                c.st.captchas.put(o.orderNo + "|bank-otp", new Captcha(String.format("%06d", RANDOM.nextInt(1_000_000))));
                result.put("needVerify", true);
                result.put("verifyMethod", byCard ? 2 : 10);
                result.put("otpReference", "OTP" + o.orderNo);
            }
            return result;
        });
        // The code of the card's bank: right, and the payment goes to the bank (the order waits for it); wrong, refused.
        s.route(g + "cashier/sdk/reqCheckPay", c -> {
            Order o = gcdOrder(c);
            Captcha k = c.st.captchas.get(o.orderNo + "|bank-otp");
            if (k != null) {
                if (!k.code.equals(c.str("verifyCode"))) throw new Fail(Store.E_CAPTCHA, "wrong verification code");
                c.st.captchas.remove(o.orderNo + "|bank-otp");
            }
            return gcdResult(o);
        });
        // The cashier of a signed-in wallet member (GetCashierInfoV2Resp): the wallet balance (empty: a new member has
        // no money in it), paying by bank transfer or by pay code, adding a bank card; the order's amount in kobo.
        s.route(g + "cashier/sdk/getCashierInfo", c -> {
            Order o = gcdOrder(c);
            if (c.header("SDK_TOKEN") == null || !c.st.gcdMembers.containsValue(c.header("SDK_TOKEN"))) {
                throw new Fail(Store.E_SESSION, "log in to the wallet first");
            }
            long amount = o.total().movePointRight(2).longValue();
            List<Object> methods = List.of(
                    m("senderAccountType", "1", "payType", 1, "enable", true, "availableBalance", 0L, "showInPreview", true),
                    m("payType", 999, "enable", true, "showInPreview", true, "defaultMethodFlag", true),
                    m("payType", 998, "enable", true, "showInPreview", true),
                    m("addType", "add_bank_card", "enable", true, "showInPreview", true));
            return m("paymentMethodList", methods, "calculationDto", m("cacheKey", "CK" + o.orderNo, "orderAmount", amount,
                    "payAmount", amount, "totalAmount", amount, "totalDiscountAmount", 0L));
        });
        for (String p : new String[]{"v3/payment/h5/confirmPay",
                "merchant/payment/cashier/usePayCode", "merchant/payment/cashier/queryOrderStatus"}) {
            s.route(g + p, c -> gcdResult(gcdOrder(c)));
        }
        // The wallet's sign-in (HttpV2Api): a phone is checked, a 4-digit code goes to it, the code buys an sms token,
        // and the token signs the phone in (a member) or up.
        s.route(g + "c-bff-product/open/phonePreCheck", c -> m("memberUser", c.st.gcdMembers.containsKey(phone(c)),
                "memberStatus", 1, "mobileMoneyAccountTier", 1, "hasPin", false));
        s.route(g + "c-bff-product/open/getChannel", c -> {
            phone(c);
            return List.of(m("type", 0, "sender", "SMS"));
        });
        s.route(g + "c-bff-product/open/sendSms", c -> {
            c.st.captchas.put(phone(c) + "|gcd", new Captcha(String.format("%04d", RANDOM.nextInt(10_000))));
            return null;
        });
        s.route(g + "c-bff-product/open/checkSms", c -> {
            Captcha k = c.st.captchas.get(phone(c) + "|gcd");
            if (k == null || !k.code.equals(first(c, "smsCode", "otp", "code", "verifyCode"))) throw new Fail(Store.E_CAPTCHA, "wrong OTP");
            k.checked = true;
            return m("smsToken", "SMS" + k.code + phone(c));
        });
        for (String p : new String[]{"c-bff-product/open/login", "c-bff-product/open/register"}) {
            boolean register = p.endsWith("register");
            s.route(g + p, c -> {
                String phone = phone(c);
                Captcha k = c.st.captchas.get(phone + "|gcd");
                if (k == null || !k.checked || !("SMS" + k.code + phone).equals(c.str("smsToken"))) {
                    throw new Fail(Store.E_CAPTCHA, "verify the OTP first");
                }
                if (register == c.st.gcdMembers.containsKey(phone)) {
                    throw new Fail(Store.E_NO_ACCOUNT, register ? "already a member" : "not a member");
                }
                c.st.captchas.remove(phone + "|gcd");
                String token = "GT" + c.st.id();
                c.st.gcdMembers.put(phone, token);
                return m("sdkToken", token, "userInfo", m("fullName", "Wallet " + phone.substring(Math.max(0, phone.length() - 4)),
                        "headPortrait", ""));
            });
        }

        // The OPay cashier: the merchant's reference names the order.
        s.route("/opay/api/v1/international/cashier/create", c -> {
            if (c.header("MerchantId") == null || c.header("MerchantId").isEmpty()) throw new Fail(401, "merchant required");
            String ref = c.need("reference");
            String[] x = c.st.opay.computeIfAbsent(ref, r -> new String[]{"OP" + c.st.id(), "INITIAL"});
            return opay(c, ref, x);
        });
        s.route("/opay/api/v1/international/cashier/status", c -> {
            String ref = c.str("reference");
            if (ref == null || ref.isEmpty()) {
                for (Map.Entry<String, String[]> e : c.st.opay.entrySet()) if (e.getValue()[0].equals(c.str("orderNo"))) ref = e.getKey();
            }
            String[] x = ref == null ? null : c.st.opay.get(ref);
            if (x == null) throw new Fail(404, "order not found");
            return opay(c, ref, x);
        });

        // The upgrade service: the issued check (the lists per package: upgrades()).
        s.route("/upgrade/app/upgrade/issued", c -> {
            String pkg = first(c, "packageName", "pkgName", "appPackageName");
            Map<String, Object> latest = null;
            for (Map<String, Object> u : c.st.upgrades) if (pkg == null || pkg.equals(u.get("packageName"))) latest = u;
            return m("code", 0, "msg", "success", "data", latest);
        });

        // Test-only: what a gateway, an SMS or a release would do outside the app.
        s.route("/stand-in/settle", c -> m("settled", c.st.settle(c.need("orderNo"), !"false".equals(c.str("paid")))));
        s.route("/stand-in/captcha", c -> m("code", c.server.captcha(c.need("account"), c.need("operationType"))));
        s.route("/stand-in/upgrade", c -> {
            c.need("packageName");
            Map<String, Object> u = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : c.in.entrySet()) u.put(e.getKey(), e.getKey().equals("packageName") ? c.str("packageName") : e.getValue());
            c.st.upgrades.add(u);
            return m("count", c.st.upgrades.size());
        });
    }

    /** The upgrade lists are files named by package: /upgrade/appUpgrade/PKG.json */
    static List<Object> upgrades(Store st, String path) {
        String pkg = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.json$", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : st.upgrades) if (pkg.equals(u.get("packageName"))) out.add(u);
        return out;
    }

    private static String first(Call c, String... keys) {
        for (String k : keys) if (c.str(k) != null && !c.str(k).isEmpty()) return c.str(k);
        return null;
    }

    private static String phone(Call c) throws Fail {
        String p = first(c, "phone", "phoneNo", "mobileNo", "phoneNumber", "mobile", "account");
        if (p == null) throw new Fail(Store.E_PARAM, "phone is required");
        return p;
    }

    /** The order a wallet SDK call is about: by orderNo, payToken or the sdkSessionId header. */
    private static Order gcdOrder(Call c) throws Fail {
        String no = c.str("orderNo");
        // The SDK sends its session id (GS + order) as its order number.
        if (no != null && c.st.order(no) == null) no = no.replaceFirst("^GS", "");
        if (no == null && c.str("payToken") != null) no = c.str("payToken").replaceFirst("^PT", "");
        if (no == null && c.header("sdkSessionId") != null) no = c.header("sdkSessionId").replaceFirst("^GS", "");
        Order o = no == null ? null : c.st.order(no);
        if (o == null) throw new Fail(404, "order not found");
        return o;
    }

    /** PayResp data (PayRespDataBean): orderStatus 1 paid, 2 failed, 3 waiting; no verification step. */
    private static Map<String, Object> gcdResult(Order o) {
        int status = o.status == 3 || o.status == 4 ? 1 : o.status >= 5 ? 2 : 3;
        return m("orderNo", o.orderNo, "orderId", o.orderNo, "payId", o.outTradeNo, "orderStatus", status, "status", status,
                "resultCode", status, "resultMessage", status == 1 ? "Paid" : status == 2 ? "Not paid" : "Waiting for payment",
                "verifyMethod", 0, "needVerify", false, "payAmount", o.total().movePointRight(2).longValue(),
                "merchantName", "Geniex", "goodsName", o.skus.isEmpty() ? "Top-up" : o.skus.get(0).name,
                "completedDate", o.paidAt, "payerVirtualAccNo", virtualAccount(o), "payCode", payCode(o),
                "orderExpireMilliSec", Math.max(0L, o.created + 15 * 60_000L - System.currentTimeMillis()),
                "payCodeExpireMilliSec", Math.max(0L, o.created + 15 * 60_000L - System.currentTimeMillis()));
    }

    /** The account a bank transfer pays the order into: 99 and the order's number, 10 digits. */
    private static String virtualAccount(Order o) {
        String digits = o.orderNo.replaceAll("\\D", "");
        return "99" + String.format("%08d", digits.isEmpty() ? 0L : Long.parseLong(digits) % 100_000_000L);
    }

    /** The code a payer quotes at an agent to pay the order: 6 digits of the order. */
    private static String payCode(Order o) {
        return String.format("%06d", Math.floorMod(o.orderNo.hashCode() * 31L + o.created, 1_000_000L));
    }

    private static Map<String, Object> opay(Call c, String ref, String[] x) {
        Order o = c.st.order(ref);
        JsonObject amount = c.in.has("amount") && c.in.get("amount").isJsonObject() ? c.in.getAsJsonObject("amount") : null;
        return m("reference", ref, "orderNo", x[0], "cashierUrl", c.server.url() + "/checkout/" + ref, "status", x[1],
                "amount", o != null ? m("total", o.total().movePointRight(2).longValue(), "currency", Store.CURRENCY)
                        : amount);
    }

    /** A web checkout page (it shows the order waiting: paying happens at the gateway) or an H5 page. */
    static String page(StandInServer server, String path) {
        synchronized (server.store) {
            if (path.startsWith("/h5/")) {
                return "<html><body><h1>" + esc(path.substring(4)) + "</h1><p>Geniex</p></body></html>";
            }
            String no = path.substring("/checkout/".length());
            Order o = server.store.order(no);
            String[] cashier = server.store.opay.get(no);
            String status = o != null ? (o.status == 4 ? "Paid" : o.status >= 5 ? "Not paid" : "Waiting for payment")
                    : cashier != null ? cashier[1] : "Unknown order";
            String amount = o == null ? "" : "<p>Amount: " + Store.SYMBOL + o.total().toPlainString() + "</p>";
            return "<html><body><h1>Checkout</h1><p>Order " + esc(no) + "</p>" + amount + "<p id=\"status\">" + status + "</p></body></html>";
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
