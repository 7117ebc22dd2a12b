// API replacement: a stand-in for the app's backend, which can't be had. This file is its
// in-memory state (seeded from seed.json) and the rules of each endpoint; ApiServer.java serves it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * State and rules. Not thread-safe on its own: ApiServer calls it under one lock. Every answer is
 * the app's Response envelope (retcode "0" on success, retmsg, data, and offset/limit/total for
 * lists) as a map that Gson writes with the keys of the app's net/response classes.
 */
final class Store {
    static final String SESSION_COOKIE = "XDSESSION";
    static final String HOST = "http://127.0.0.1:" + ApiServer.PORT;

    static final String OK = "0";
    /** The app logs out on this code: used only when no user is signed in at all. */
    static final String E_NOT_LOGGED_IN = "210060001";
    static final String E_PARAM = "100100000001";
    static final String E_NO_USER = "100100010001";
    static final String E_PASSWORD = "100100010002";
    static final String E_MOBILE_TAKEN = "100100010003";
    static final String E_CODE = "100100010004";
    static final String E_NO_PAY_PWD = "100100010005";
    static final String E_PAY_PWD = "100100010006";
    static final String E_PAY_PWD_SET = "100100010007";
    /** The app opens its recharge dialog on this code. */
    static final String E_NO_CREDIT = "100100010008";
    static final String E_INVITE = "100100010009";
    static final String E_NOT_BOUND = "100100010011";
    static final String E_GOODS = "100100020001";
    static final String E_STOCK = "100100020002";
    static final String E_ADDRESS = "100100030001";
    static final String E_PRIZE = "100100030002";
    static final String E_COUPON = "100100040001";
    static final String E_VOUCHER = "100100050001";
    static final String E_SHARE = "100100060001";

    static final long FIRST_NUMBER = 10000001L;

    // ---- model ------------------------------------------------------------------------------

    static final class User {
        long uid;
        String mobile;
        String userName;
        String nickname;
        String pwd;
        String payPwd;
        String headSculpture;
        String inviteCode;
        String regInviteCode;
        String channelFlag;
        Integer userSource;
        long inviteUid;
        String inviteUserName;
        long inviteCount;
        BigDecimal credit = BigDecimal.ZERO;
        BigDecimal freezeCredit = BigDecimal.ZERO;
        BigDecimal fetchCredit = BigDecimal.ZERO;
        int freeppwdSwitch;
        long freeppwdQuota;
        long createTime;
        long modifyTime;
        long loginTime;
        String ip = "127.0.0.1";
        final Set<String> thirdKeys = new HashSet<String>();
        final Set<String> usedVouchers = new HashSet<String>();

        String name() {
            return nickname == null || nickname.isEmpty() ? userName : nickname;
        }
    }

    static final class Goods {
        long goodsId;
        String goodsName;
        String goodsDesc;
        String imgUrls;
        String thumbnailUrls;
        String goodsDetailUrl;
        int category;
        long goodsPrice;
        long price;
        long minTimes;
        long totalTimes;
        long hot;
        int recommend;
        int state = 1;
        long createTime;
        int nextPeriodNo = 1;
        Period current;
    }

    static final class Period {
        long kid;
        Goods goods;
        String period;
        long total;
        long times;
        int state = 2;
        long createTime;
        long publishTime;
        final List<Order> orders = new ArrayList<Order>();
        User winner;
        String luckyNumber;
        String luckyIp;
        long luckyTimes;
        String deliveryAddress;
        String deliveryMobile;
        String deliveryUserName;
        int process;
        int shareResult;
        String logisticsCompany;
        String logisticsListid;
    }

    static final class Order {
        String listId;
        User user;
        Period period;
        long count;
        long time;
        String ip;
        final List<String> numbers = new ArrayList<String>();
    }

    /** A credit record (points ledger line) and, for orders, the order itself. */
    static final class Trade {
        String listId;
        User user;
        int listType;
        int payMode;
        int state = 1;
        long amount;
        long balance;
        long discount;
        String mark;
        String goodsKey;
        String couponId;
        long time;
        final List<Order> details = new ArrayList<Order>();
    }

    /** A cash payment or recharge waiting for the billing stand-in. */
    static final class Pending {
        String token;
        String listId;
        User user;
        boolean recharge;
        long amount;
        String couponId;
        final List<Object[]> items = new ArrayList<Object[]>(); // {Goods, Long count}
        boolean done;
        boolean cancelled;
    }

    static final class Address {
        long kid;
        long uid;
        String name;
        String phone;
        String address;
        String postCode;
        Integer areaKid;
        int defaultFlag;
        long createTime;
        long modifyTime;
    }

    static final class CouponDef {
        JsonObject json;
        String bid;
        int couponType;
        long parValue;
        long equalCredit;
        long minAmount;
        int validDays;
    }

    static final class Coupon {
        String couponId;
        User user;
        CouponDef def;
        int state = 1;
        long effectiveTime;
        long expiredTime;
        String orderNo;
    }

    static final class Voucher {
        long kid;
        String code;
        long parValue;
        int useLimit;
        int usedTimes;
        boolean freeze;
        String batchNumber;
    }

    static final class ExGoods {
        JsonObject json;
        long goodsId;
        String goodsName;
        long goodsPrice;
        long pointPrice;
        long stock;
        String imgUrls;
        String thumbnailUrls;
    }

    static final class ExOrder {
        String detailListId;
        User user;
        ExGoods goods;
        long count;
        long buyTime;
        String name;
        String phone;
        String address;
        int process = 1;
        String logisticsCompany;
        String logisticsListid;
    }

    static final class Msg {
        long kid;
        User user;
        String msg;
        String content;
        String url;
        int state;
        long createTime;
    }

    static final class Share {
        long kid;
        User user;
        Period period;
        String listId;
        String lotteryNumber;
        String shareTitle;
        String acceptanceSpeech;
        String imgUrls;
        int approveStatus = 1;
        long shareTime;
    }

    static final class Feedback {
        long uid;
        String text;
        String phone;
        long time;
    }

    static final class AreaNode {
        int kid;
        int parent;
        String name;
        final List<AreaNode> children = new ArrayList<AreaNode>();
    }

    static final class Stored {
        String contentType;
        byte[] bytes;
    }

    // ---- state ------------------------------------------------------------------------------

    int versionCode;
    String versionName;
    String upContent;
    String loadUrl;
    int must;
    BigDecimal rmbJifenRate;
    long defaultQuota;
    long publishDelayMs;
    long registerCredit;
    long inviteReward;

    final Map<Long, User> users = new LinkedHashMap<Long, User>();
    final Map<Long, Goods> goods = new LinkedHashMap<Long, Goods>();
    final List<Period> periods = new ArrayList<Period>();
    final List<Trade> trades = new ArrayList<Trade>();
    final Map<String, Pending> pendings = new HashMap<String, Pending>();
    final List<Address> addresses = new ArrayList<Address>();
    final List<CouponDef> couponDefs = new ArrayList<CouponDef>();
    final Map<String, Coupon> coupons = new LinkedHashMap<String, Coupon>();
    final Map<String, Voucher> vouchers = new HashMap<String, Voucher>();
    final Map<Long, ExGoods> exGoods = new LinkedHashMap<Long, ExGoods>();
    final List<ExOrder> exOrders = new ArrayList<ExOrder>();
    final List<Msg> msgs = new ArrayList<Msg>();
    final List<Share> shares = new ArrayList<Share>();
    final List<Feedback> feedbacks = new ArrayList<Feedback>();
    final List<JsonObject> categories = new ArrayList<JsonObject>();
    final List<JsonObject> banners = new ArrayList<JsonObject>();
    final List<String> hotKeys = new ArrayList<String>();
    final List<AreaNode> areaRoots = new ArrayList<AreaNode>();
    final Map<Integer, AreaNode> areas = new HashMap<Integer, AreaNode>();
    final List<JsonObject> sharesConfig = new ArrayList<JsonObject>();
    final List<JsonObject> welcomeMessages = new ArrayList<JsonObject>();
    JsonObject pages;
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, Long> sessions = new HashMap<String, Long>();
    final Map<String, Stored> uploads = new HashMap<String, Stored>();
    long nextUid;
    long nextKid = 1;
    long nextList = 1;
    final Random random = new Random(20170101L);

    // ---- seed -------------------------------------------------------------------------------

    static Store fromSeed() {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            throw new IllegalStateException("API replacement seed /server/seed.json is not on the classpath");
        }
        try {
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Store s = new Store();
            s.load(seed);
            return s;
        } finally {
            try {
                in.close();
            } catch (java.io.IOException ignored) {
                // nothing to do
            }
        }
    }

    private void load(JsonObject seed) {
        long now = System.currentTimeMillis();
        JsonObject st = seed.getAsJsonObject("settings");
        versionCode = st.get("versionCode").getAsInt();
        versionName = st.get("versionName").getAsString();
        upContent = st.get("upContent").getAsString();
        loadUrl = st.get("loadUrl").getAsString();
        must = st.get("must").getAsInt();
        rmbJifenRate = st.get("rmbJifenRate").getAsBigDecimal();
        defaultQuota = st.get("freeppwdQuota").getAsLong();
        publishDelayMs = st.get("publishDelaySeconds").getAsLong() * 1000L;
        registerCredit = st.get("registerCredit").getAsLong();
        inviteReward = st.get("inviteReward").getAsLong();
        nextUid = st.get("firstUid").getAsLong();

        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("kid", c.get("category").getAsLong());
            c.addProperty("lstate", 1);
            c.addProperty("createTime", now - 86400000L * 30);
            c.addProperty("modifyTime", now - 86400000L * 30);
            categories.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            banners.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("hotKeys")) {
            hotKeys.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            areaRoots.add(loadArea(e.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("sharesConfig")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("createTime", now - 86400000L);
            c.addProperty("modifyTime", now - 86400000L);
            sharesConfig.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("welcomeMessages")) {
            welcomeMessages.add(e.getAsJsonObject());
        }
        pages = seed.getAsJsonObject("pages");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = new User();
            u.uid = j.get("uid").getAsLong();
            u.mobile = j.get("mobile").getAsString();
            u.userName = u.mobile;
            u.nickname = j.get("nickname").getAsString();
            u.pwd = j.get("pwd").getAsString();
            u.credit = j.get("credit").getAsBigDecimal();
            u.headSculpture = j.get("headSculpture").getAsString();
            u.ip = j.get("ip").getAsString();
            u.inviteCode = "XD" + u.uid;
            u.freeppwdQuota = defaultQuota;
            u.createTime = now - 86400000L * 60;
            u.modifyTime = u.createTime;
            users.put(u.uid, u);
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject j = e.getAsJsonObject();
            Goods g = new Goods();
            g.goodsId = j.get("goodsId").getAsLong();
            g.goodsName = j.get("goodsName").getAsString();
            g.goodsDesc = j.has("goodsDesc") ? j.get("goodsDesc").getAsString() : g.goodsName + "，正品行货，全国联保。";
            g.category = j.get("category").getAsInt();
            g.goodsPrice = j.get("goodsPrice").getAsLong();
            g.price = j.get("crowdfundingPrice").getAsLong();
            g.minTimes = j.get("crowdfundingMinTimes").getAsLong();
            g.totalTimes = j.get("crowdfundingTotalTimes").getAsLong();
            g.hot = j.get("hot").getAsLong();
            g.recommend = j.get("recommend").getAsInt();
            g.state = j.has("state") ? j.get("state").getAsInt() : 1;
            g.imgUrls = images("goods-" + g.goodsId, j.get("images").getAsInt());
            g.thumbnailUrls = HOST + "/img/goods-" + g.goodsId + "-thumb.png";
            g.goodsDetailUrl = HOST + "/page/goods-" + g.goodsId + ".html";
            g.createTime = now - 86400000L * 20 + g.goodsId * 60000L;
            goods.put(g.goodsId, g);
        }
        // Seeded periods: their orders are placed through the same join rule, so lottery numbers,
        // draws and the next periods come out as they would live; then the clock is set back.
        long base = now - 86400000L * 2;
        for (JsonElement e : seed.getAsJsonArray("periods")) {
            JsonObject j = e.getAsJsonObject();
            Goods g = goods.get(j.get("goodsId").getAsLong());
            // A period opened by the previous one filling is reused when the seed names it.
            Period p = period(g.goodsId, j.get("period").getAsString());
            if (p == null) {
                p = openPeriod(g, j.get("period").getAsString(), base);
            }
            String lucky = j.has("luckyNumber") ? j.get("luckyNumber").getAsString() : null;
            for (JsonElement o : j.getAsJsonArray("orders")) {
                JsonArray pair = o.getAsJsonArray();
                User u = users.get(pair.get(0).getAsLong());
                base += 60000L;
                Trade t = newTrade(u, 1, 1, pair.get(1).getAsLong() * g.price, "参与夺宝", base);
                t.goodsKey = g.goodsId + "-" + p.period + "-" + pair.get(1).getAsLong();
                t.details.add(join(u, p, pair.get(1).getAsLong(), u.ip, base, lucky));
            }
            if (j.has("publishedMinutesAgo")) {
                p.publishTime = now - j.get("publishedMinutesAgo").getAsLong() * 60000L;
                publish(p);
            } else if (j.has("countdownSeconds")) {
                p.publishTime = now + j.get("countdownSeconds").getAsLong() * 1000L;
            }
        }
        for (Goods g : goods.values()) {
            if (g.current == null && g.state == 1) {
                g.current = openPeriod(g, null, now - 3600000L);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("shares")) {
            JsonObject j = e.getAsJsonObject();
            Period p = period(j.get("goodsId").getAsLong(), j.get("period").getAsString());
            Share s = new Share();
            s.kid = nextKid++;
            s.user = p.winner;
            s.period = p;
            s.listId = winningOrder(p).listId;
            s.lotteryNumber = p.luckyNumber;
            s.shareTitle = j.get("shareTitle").getAsString();
            s.acceptanceSpeech = j.get("acceptanceSpeech").getAsString();
            s.imgUrls = images("share-" + s.kid, j.get("images").getAsInt());
            s.approveStatus = 2;
            s.shareTime = p.publishTime + (now - p.publishTime) / 2;
            shares.add(s);
            p.shareResult = 1;
        }
        for (JsonElement e : seed.getAsJsonArray("exchangeGoods")) {
            JsonObject j = e.getAsJsonObject();
            ExGoods g = new ExGoods();
            g.json = j;
            g.goodsId = j.get("goodsId").getAsLong();
            g.goodsName = j.get("goodsName").getAsString();
            g.goodsPrice = j.get("goodsPrice").getAsLong();
            g.pointPrice = j.get("pointPrice").getAsLong();
            g.stock = j.get("stock").getAsLong();
            g.imgUrls = images("exchange-" + g.goodsId, 2);
            g.thumbnailUrls = HOST + "/img/exchange-" + g.goodsId + "-thumb.png";
            exGoods.put(g.goodsId, g);
        }
        for (JsonElement e : seed.getAsJsonArray("couponDefinitions")) {
            JsonObject j = e.getAsJsonObject();
            CouponDef d = new CouponDef();
            d.json = j;
            d.bid = j.get("couponBid").getAsString();
            d.couponType = j.get("couponType").getAsInt();
            d.parValue = j.get("parValue").getAsLong();
            d.equalCredit = j.get("equalCredit").getAsLong();
            d.minAmount = j.get("minAmount").getAsLong();
            d.validDays = j.get("validDays").getAsInt();
            couponDefs.add(d);
        }
        for (JsonElement e : seed.getAsJsonArray("vouchers")) {
            JsonObject j = e.getAsJsonObject();
            Voucher v = new Voucher();
            v.kid = nextKid++;
            v.code = j.get("voucherCode").getAsString();
            v.parValue = j.get("parValue").getAsLong();
            v.useLimit = j.get("useLimit").getAsInt();
            v.freeze = j.get("freeze").getAsBoolean();
            v.batchNumber = j.get("batchNumber").getAsString();
            vouchers.put(v.code.toUpperCase(), v);
        }
    }

    private AreaNode loadArea(JsonObject j) {
        AreaNode a = new AreaNode();
        a.kid = j.get("kid").getAsInt();
        a.parent = j.get("parent").getAsInt();
        a.name = j.get("name").getAsString();
        areas.put(a.kid, a);
        if (j.has("children")) {
            for (JsonElement c : j.getAsJsonArray("children")) {
                a.children.add(loadArea(c.getAsJsonObject()));
            }
        }
        return a;
    }

    private static String images(String prefix, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= Math.max(1, count); i++) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(HOST).append("/img/").append(prefix).append('-').append(i).append(".png");
        }
        return sb.toString();
    }

    // ---- envelope ---------------------------------------------------------------------------

    static Map<String, Object> err(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("retcode", code);
        m.put("retmsg", msg);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("retcode", OK);
        m.put("retmsg", "成功");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** A page of a list: offset echoes the request (the app pages with getOffset() + size). */
    static Map<String, Object> page(List<?> all, ApiServer.Req r) {
        Integer offset = r.integer("offset");
        Integer limit = r.integer("limit");
        int from = offset == null || offset < 0 ? 0 : offset;
        int to = limit == null || limit <= 0 ? all.size() : (int) Math.min((long) from + limit, all.size());
        List<Object> data = new ArrayList<Object>();
        for (int i = from; i < to; i++) {
            data.add(all.get(i));
        }
        Map<String, Object> m = ok(data);
        m.put("total", all.size());
        m.put("offset", from);
        m.put("limit", limit == null ? all.size() : limit);
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    // ---- dispatch ---------------------------------------------------------------------------

    /** Answers one request; null for an unknown route. */
    Map<String, Object> call(ApiServer.Req r) {
        tick();
        try {
            return route(r);
        } catch (Refused e) {
            return e.answer;
        }
    }

    private Map<String, Object> route(ApiServer.Req r) {
        switch (r.route) {
            case "goodsaction/query_list": return goodsList(r, false);
            case "goodsaction/query_recommend_list": return goodsList(r, true);
            case "goodsaction/goods_detail": return goodsDetail(r);
            case "goodsaction/qry_announce": return announces(r);
            case "goodsaction/query_lottery_log": return lotteryLog(r);
            case "goodsaction/query_hotkey": return ok(new ArrayList<String>(hotKeys));
            case "goodsaction/query_exchange_goods_list": return exchangeGoodsList(r);
            case "goodsaction/query_exchange_goods_detail": return exchangeGoodsDetail(r);
            case "categoryaction/query_list": return page(categories, r);
            case "newsaction/query": return banners(r);
            case "appsettingsaction/query": return appSettings();
            case "useraction/check_version": return checkVersion(r);
            case "useraction/get_mobile_code": return mobileCode(r);
            case "useraction/register": return register(r);
            case "useraction/login": return login(r);
            case "useraction/bind": return bind(r);
            case "useraction/bind_check_exist": return bindCheckExist(r);
            case "useraction/query": return queryUser(r);
            case "useraction/modify": return modifyNickname(r);
            case "useraction/modify_login_pwd": return modifyLoginPwd(r);
            case "useraction/set_pay_pwd": return setPayPwd(r);
            case "useraction/modify_pay_pwd": return modifyPayPwd(r);
            case "useraction/getback_pwd": return getbackPwd(r);
            case "useraction/freepwd_switch": return freepwdSwitch(r);
            case "useraction/upload_sculpture": return uploadSculpture(r);
            case "useraction/query_msg": return queryMsg(r);
            case "useraction/update_msg_state": return updateMsgState(r);
            case "useraction/add_feedback_info": return feedback(r);
            case "useraction/recharge": return recharge(r);
            case "useraction/recharge_by_voucher": return rechargeByVoucher(r);
            case "useraction/set_pinvite_code": return setParentInviteCode(r);
            case "useraction/query_user_coupon": return queryUserCoupons(r);
            case "useraction/un_occupied_user_coupon": return releaseCoupon(r);
            case "tradeaction/settle": return settle(r);
            case "tradeaction/add_order": return addOrder(r);
            case "tradeaction/exchange_settle": return exchangeSettle(r);
            case "tradeaction/add_exchange_order": return addExchangeOrder(r);
            case "tradeaction/query_exchange_trade_list": return exchangeOrders(r);
            case "tradeaction/query_trade_list": return tradeList(r);
            case "tradeaction/query_detail_list": return detailList(r);
            case "tradeaction/query_curruser_list":
            case "tradeaction/query_list": return userTrades(r);
            case "tradeaction/query_lottery_num": return lotteryNumbers(r);
            case "periodaction/select_address": return selectAddress(r);
            case "deliveryaddressaction/query_delivery_address": return queryAddresses(r);
            case "deliveryaddressaction/add_delivery_address": return saveAddress(r, false);
            case "deliveryaddressaction/modify_delivery_address": return saveAddress(r, true);
            case "deliveryaddressaction/delete_delivery_address": return deleteAddress(r);
            case "deliveryaddressaction/query_area_parents": return areaParents(r);
            case "sharesaction/query_list": return shareList(r);
            case "sharesaction/share": return share(r);
            case "sharesaction/query_shares_config": return sharesConfig(r);
            default: return null;
        }
    }

    // ---- users and sessions -----------------------------------------------------------------

    User userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The signed-in user of a request: its session cookie's; null without one. */
    private User sessionUser(ApiServer.Req r) {
        Long uid = r.session == null ? null : sessions.get(r.session);
        return uid == null ? null : users.get(uid);
    }

    /** The user a request acts for: its uid, or else the signed-in session's; refused without either. */
    private User actor(ApiServer.Req r) {
        Long uid = r.lng("uid");
        User u = uid != null ? users.get(uid) : sessionUser(r);
        if (u == null) {
            throw new Refused(uid != null ? err(E_NO_USER, "用户不存在") : err(E_NOT_LOGGED_IN, "请先登录"));
        }
        return u;
    }

    /** The period a request names by its goods id (under goodsKey) and period; refused when there is none. */
    private Period namedPeriod(ApiServer.Req r, String goodsKey) {
        Long goodsId = r.lng(goodsKey);
        String name = r.text("period");
        Period p = goodsId == null || name == null ? null : period(goodsId, name);
        if (p == null) {
            throw new Refused(err(E_GOODS, "该期不存在"));
        }
        return p;
    }

    /** Ends a request early with an error answer. */
    static final class Refused extends RuntimeException {
        final Map<String, Object> answer;

        Refused(Map<String, Object> answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    private void signIn(ApiServer.Req r, User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(token, u.uid);
        r.newSession = token;
        u.loginTime = System.currentTimeMillis();
        u.ip = r.ip;
    }

    Map<String, Object> userView(User u) {
        return obj("uid", u.uid, "userName", u.userName, "nickname", u.nickname, "mobile", u.mobile,
                "credit", u.credit, "freezeCredit", u.freezeCredit, "fetchCredit", u.fetchCredit,
                "rmbJifenRate", rmbJifenRate, "state", 1, "lstate", 1,
                "payPwdExists", u.payPwd != null, "freeppwdSwitch", u.freeppwdSwitch,
                "headSculpture", u.headSculpture, "inviteCode", u.inviteCode,
                "regInviteCode", u.regInviteCode, "inviteUid", u.inviteUid,
                "inviteUserName", u.inviteUserName, "inviteCount", u.inviteCount,
                "needSetInviteCode", u.inviteUid == 0, "userSource", u.userSource,
                "channelFlag", numeric(u.channelFlag), "createTime", u.createTime,
                "modifyTime", u.modifyTime, "loginTime", u.loginTime, "loginIp", u.ip, "ip", u.ip);
    }

    private static Integer numeric(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean validMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    /** Takes the code "sent" to this mobile if it matches; a used code is gone. */
    private boolean useCode(String mobile, String code) {
        String sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private Map<String, Object> mobileCode(ApiServer.Req r) {
        String mobile = r.text("mobile");
        Integer type = r.integer("type");
        if (!validMobile(mobile)) {
            return err(E_PARAM, "请输入正确的手机号");
        }
        User u = userByMobile(mobile);
        if (type != null && type == 1 && u != null) {
            return err(E_MOBILE_TAKEN, "该手机号已注册");
        }
        if (type != null && (type == 2 || type == 3) && u == null) {
            return err(E_NO_USER, "该手机号尚未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("API replacement SMS to " + mobile + ": " + code);
        return ok(null);
    }

    private User newUser(String mobile, String pwd, String channelFlag, Integer userSource) {
        long now = System.currentTimeMillis();
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.userName = mobile;
        u.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.pwd = pwd;
        u.channelFlag = channelFlag;
        u.userSource = userSource;
        u.inviteCode = "XD" + u.uid;
        u.freeppwdQuota = defaultQuota;
        u.createTime = now;
        u.modifyTime = now;
        users.put(u.uid, u);
        if (registerCredit > 0) {
            grant(u, registerCredit, "注册赠送");
        }
        for (CouponDef d : couponDefs) {
            Coupon c = new Coupon();
            c.couponId = "C" + (nextKid++);
            c.user = u;
            c.def = d;
            c.effectiveTime = now;
            c.expiredTime = now + d.validDays * 86400000L;
            coupons.put(c.couponId, c);
        }
        for (JsonObject w : welcomeMessages) {
            message(u, w.get("msg").getAsString(), w.has("content") ? w.get("content").getAsString() : null,
                    w.has("url") ? w.get("url").getAsString() : null);
        }
        return u;
    }

    private Map<String, Object> register(ApiServer.Req r) {
        String mobile = r.text("mobile");
        String pwd = r.text("pwd");
        if (!validMobile(mobile)) {
            return err(E_PARAM, "请输入正确的手机号");
        }
        if (pwd == null) {
            return err(E_PARAM, "请输入密码");
        }
        if (userByMobile(mobile) != null) {
            return err(E_MOBILE_TAKEN, "该手机号已注册");
        }
        if (!useCode(mobile, r.text("verify_code"))) {
            return err(E_CODE, "验证码错误");
        }
        User u = newUser(mobile, pwd, r.text("channel_flag"), r.integer("user_source"));
        String invite = r.text("invite_code");
        if (invite != null) {
            u.regInviteCode = invite;
            User parent = userByInviteCode(invite);
            if (parent != null) {
                linkParent(u, parent);
            }
        }
        signIn(r, u);
        // register answers a UserResponse itself: the user both at the top level and in data.
        Map<String, Object> m = ok(userView(u));
        for (Map.Entry<String, Object> e : userView(u).entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    private Map<String, Object> login(ApiServer.Req r) {
        String wx = r.text("code_weixin");
        String qq = r.text("openid_qq");
        if (wx != null || qq != null) {
            String key = wx != null ? "wx:" + wx : "qq:" + qq;
            for (User u : users.values()) {
                if (u.thirdKeys.contains(key)) {
                    signIn(r, u);
                    return ok(userView(u));
                }
            }
            Map<String, Object> m = err(E_NOT_BOUND, "请绑定手机号");
            m.put("key", key);
            // The app binds a phone with an SMS code next (Response.isNeedVerifyCode()).
            m.put("need_verify_code", true);
            return m;
        }
        String mobile = r.text("mobile");
        User u = userByMobile(mobile);
        if (u == null) {
            return err(E_NO_USER, "该手机号尚未注册");
        }
        String pwd = r.text("pwd");
        if (pwd != null) {
            if (!pwd.equals(u.pwd)) {
                return err(E_PASSWORD, "手机号或密码错误");
            }
        } else if (!useCode(mobile, r.text("verify_code"))) {
            return err(E_CODE, "验证码错误");
        }
        signIn(r, u);
        return ok(userView(u));
    }

    private Map<String, Object> bind(ApiServer.Req r) {
        String mobile = r.text("mobile");
        String key = r.text("key");
        if (!validMobile(mobile) || key == null) {
            return err(E_PARAM, "参数错误");
        }
        if (!useCode(mobile, r.text("verify_code"))) {
            return err(E_CODE, "验证码错误");
        }
        for (User other : users.values()) {
            if (other.thirdKeys.contains(key) && !mobile.equals(other.mobile)) {
                return err(E_PARAM, "该账号已绑定其他手机号");
            }
        }
        User u = userByMobile(mobile);
        String pwd = r.text("pwd");
        if (u == null) {
            if (pwd == null) {
                return err(E_PARAM, "请设置密码");
            }
            u = newUser(mobile, pwd, r.text("channel_flag"), r.integer("user_source"));
        } else if (pwd != null) {
            u.pwd = pwd;
        }
        u.thirdKeys.add(key);
        signIn(r, u);
        return ok(userView(u));
    }

    private Map<String, Object> bindCheckExist(ApiServer.Req r) {
        String mobile = r.text("mobile");
        String key = r.text("key");
        if (!validMobile(mobile)) {
            return err(E_PARAM, "请输入正确的手机号");
        }
        User u = userByMobile(mobile);
        if (key != null) {
            for (User other : users.values()) {
                if (other.thirdKeys.contains(key) && other != u) {
                    return err(E_PARAM, "该账号已绑定其他手机号");
                }
            }
        }
        Map<String, Object> m = ok(u == null ? 0 : 1);
        m.put("retmsg", u == null ? "手机号未注册" : "手机号已注册");
        return m;
    }

    private Map<String, Object> queryUser(ApiServer.Req r) {
        User u = null;
        Long uid = r.lng("uid");
        if (uid != null) {
            u = users.get(uid);
        } else if (r.text("mobile") != null) {
            u = userByMobile(r.text("mobile"));
        } else if (r.text("user_name") != null) {
            for (User x : users.values()) {
                if (r.text("user_name").equals(x.userName)) {
                    u = x;
                }
            }
        } else {
            u = sessionUser(r);
            if (u == null) {
                return err(E_NOT_LOGGED_IN, "请先登录");
            }
        }
        return u == null ? err(E_NO_USER, "用户不存在") : ok(userView(u));
    }

    private Map<String, Object> modifyNickname(ApiServer.Req r) {
        User user = actor(r);
        String nick = r.text("nickname");
        if (nick == null || nick.length() > 20) {
            return err(E_PARAM, "昵称不能为空且不超过20个字符");
        }
        user.nickname = nick;
        user.modifyTime = System.currentTimeMillis();
        Map<String, Object> m = ok(null);
        m.put("retmsg", "修改成功");
        return m;
    }

    private Map<String, Object> modifyLoginPwd(ApiServer.Req r) {
        User user = actor(r);
        String old = r.text("oldLoginPwd");
        String neu = r.text("newLoginPwd");
        if (neu == null) {
            return err(E_PARAM, "请输入新密码");
        }
        if (old == null || !old.equals(user.pwd)) {
            return err(E_PASSWORD, "原密码错误");
        }
        user.pwd = neu;
        return ok(null);
    }

    private Map<String, Object> setPayPwd(ApiServer.Req r) {
        User user = actor(r);
        String pwd = r.text("payPwd");
        if (pwd == null) {
            return err(E_PARAM, "请输入支付密码");
        }
        if (user.payPwd != null) {
            return err(E_PAY_PWD_SET, "支付密码已设置");
        }
        user.payPwd = pwd;
        return ok(null);
    }

    private Map<String, Object> modifyPayPwd(ApiServer.Req r) {
        User user = actor(r);
        String old = r.text("oldPayPwd");
        String neu = r.text("newPayPwd");
        if (neu == null) {
            return err(E_PARAM, "请输入新支付密码");
        }
        if (user.payPwd == null) {
            return err(E_NO_PAY_PWD, "请先设置支付密码");
        }
        if (!user.payPwd.equals(old)) {
            return err(E_PAY_PWD, "原支付密码错误");
        }
        user.payPwd = neu;
        return ok(null);
    }

    /** type 2 resets the login password, type 3 the pay password; both need the SMS code. */
    private Map<String, Object> getbackPwd(ApiServer.Req r) {
        Integer type = r.integer("type");
        String mobile = r.text("mobile");
        String pwd = r.text("pwd");
        User u = userByMobile(mobile);
        Long uid = r.lng("uid");
        if (u == null && uid != null) {
            u = users.get(uid);
            mobile = u == null ? null : u.mobile;
        }
        if (u == null) {
            return err(E_NO_USER, "该手机号尚未注册");
        }
        if (uid != null && uid != u.uid) {
            return err(E_PARAM, "手机号与账号不符");
        }
        if (type == null || (type != 2 && type != 3) || pwd == null) {
            return err(E_PARAM, "参数错误");
        }
        if (!useCode(mobile, r.text("verify_code"))) {
            return err(E_CODE, "验证码错误");
        }
        if (type == 2) {
            u.pwd = pwd;
        } else {
            u.payPwd = pwd;
        }
        return ok(null);
    }

    private Map<String, Object> freepwdSwitch(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        Integer sw = r.integer("freeppwd_switch");
        if (sw == null || (sw != 0 && sw != 1)) {
            return err(E_PARAM, "参数错误");
        }
        if (u.payPwd == null) {
            return err(E_NO_PAY_PWD, "请先设置支付密码");
        }
        if (!u.payPwd.equals(r.text("pay_pwd"))) {
            return err(E_PAY_PWD, "支付密码错误");
        }
        u.freeppwdSwitch = sw;
        Long quota = r.lng("freeppwd_quota");
        if (quota != null && quota > 0) {
            u.freeppwdQuota = quota;
        }
        return ok(null);
    }

    private Map<String, Object> uploadSculpture(ApiServer.Req r) {
        User user = actor(r);
        if (r.uploads.isEmpty() || r.uploads.get(0).bytes.length == 0) {
            return err(E_PARAM, "请选择头像图片");
        }
        user.headSculpture = store(r.uploads.get(0));
        return ok(user.headSculpture);
    }

    private String store(ApiServer.Upload up) {
        String name = up.filename == null ? "" : up.filename;
        int dot = name.lastIndexOf('.');
        String file = "f" + (nextKid++) + (dot >= 0 ? name.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "");
        Stored s = new Stored();
        s.contentType = up.contentType;
        s.bytes = up.bytes;
        uploads.put(file, s);
        return HOST + "/upload/" + file;
    }

    private User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) {
                return u;
            }
        }
        return null;
    }

    /** Links an invited user to the inviter, who earns the invite reward (withdrawable, in fen). */
    private void linkParent(User u, User parent) {
        u.inviteUid = parent.uid;
        u.inviteUserName = parent.name();
        parent.inviteCount++;
        parent.fetchCredit = parent.fetchCredit.add(BigDecimal.valueOf(inviteReward));
    }

    private Map<String, Object> setParentInviteCode(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        String code = r.text("p_invite_code");
        if (code == null) {
            return err(E_PARAM, "请输入邀请码");
        }
        if (u.inviteUid != 0) {
            return err(E_INVITE, "您已填写过邀请码");
        }
        User parent = userByInviteCode(code);
        if (parent == null) {
            return err(E_INVITE, "邀请码不存在");
        }
        if (parent == u) {
            return err(E_INVITE, "不能填写自己的邀请码");
        }
        u.regInviteCode = parent.inviteCode;
        linkParent(u, parent);
        return ok(null);
    }

    // ---- settings ---------------------------------------------------------------------------

    private Map<String, Object> versionView() {
        return obj("versionCode", versionCode, "versionName", versionName, "upContent", upContent, "loadUrl", loadUrl);
    }

    private Map<String, Object> appSettings() {
        Map<String, Object> m = ok(versionView());
        m.put("must", must);
        m.put("version", versionCode);
        return m;
    }

    /** The client reports its version; must is 1 only when a forced update applies to it. */
    private Map<String, Object> checkVersion(ApiServer.Req r) {
        Integer v = r.integer("version");
        Map<String, Object> m = ok(versionView());
        m.put("must", must == 1 && (v == null || v < versionCode) ? 1 : 0);
        m.put("version", versionCode);
        return m;
    }

    private Map<String, Object> banners(ApiServer.Req r) {
        Integer type = r.integer("type");
        List<Object> out = new ArrayList<Object>();
        for (JsonObject b : banners) {
            if (type == null || b.get("type").getAsInt() == type) {
                out.add(b);
            }
        }
        return ok(out);
    }

    // ---- goods, periods, draws ----------------------------------------------------------------

    Period period(long goodsId, String period) {
        for (Period p : periods) {
            if (p.goods.goodsId == goodsId && p.period.equals(period)) {
                return p;
            }
        }
        return null;
    }

    long addGoods(String name, int category, long price, long totalTimes, long hot) {
        Goods g = new Goods();
        for (long id : goods.keySet()) {
            g.goodsId = Math.max(g.goodsId, id + 1);
        }
        g.goodsName = name;
        g.goodsDesc = name;
        g.category = category;
        g.goodsPrice = price * totalTimes;
        g.price = price;
        g.minTimes = 1;
        g.totalTimes = totalTimes;
        g.hot = hot;
        g.imgUrls = images("goods-" + g.goodsId, 1);
        g.thumbnailUrls = HOST + "/img/goods-" + g.goodsId + "-thumb.png";
        g.goodsDetailUrl = HOST + "/page/goods-" + g.goodsId + ".html";
        g.createTime = System.currentTimeMillis();
        goods.put(g.goodsId, g);
        openPeriod(g, null, g.createTime);
        return g.goodsId;
    }

    private Period openPeriod(Goods g, String name, long time) {
        Period p = new Period();
        p.kid = nextKid++;
        p.goods = g;
        if (name == null) {
            name = String.valueOf(g.goodsId * 1000 + g.nextPeriodNo);
        }
        p.period = name;
        try {
            g.nextPeriodNo = Math.max(g.nextPeriodNo, (int) (Long.parseLong(name) % 1000) + 1);
        } catch (NumberFormatException e) {
            g.nextPeriodNo++;
        }
        p.total = g.totalTimes;
        p.createTime = time;
        periods.add(p);
        g.current = p;
        return p;
    }

    /** Hands out numbers FIRST_NUMBER + index within the period; a full period is drawn. */
    private Order join(User u, Period p, long count, String ip, long time, String lucky) {
        Order o = new Order();
        o.listId = "T" + (nextList++);
        o.user = u;
        o.period = p;
        o.count = count;
        o.time = time;
        o.ip = ip;
        for (long i = 0; i < count; i++) {
            o.numbers.add(String.valueOf(FIRST_NUMBER + p.times + i));
        }
        p.times += count;
        p.orders.add(o);
        if (p.times >= p.total) {
            draw(p, time, lucky);
        }
        return o;
    }

    /** Picks the lucky number, shows the countdown (state 4) and opens the next period. */
    private void draw(Period p, long time, String lucky) {
        if (lucky == null) {
            // Deterministic per period (the same after every reset), spread over the numbers sold.
            Random r = new Random((p.goods.goodsId * 1000003L) ^ (p.kid * 0x9E3779B97F4A7C15L));
            r.nextLong();
            lucky = String.valueOf(FIRST_NUMBER + r.nextInt((int) p.total));
        }
        p.luckyNumber = lucky;
        Order win = winningOrder(p);
        p.winner = win.user;
        p.luckyIp = win.ip;
        p.luckyTimes = 0;
        for (Order o : p.orders) {
            if (o.user == p.winner) {
                p.luckyTimes += o.count;
            }
        }
        p.state = 4;
        p.publishTime = time + publishDelayMs;
        if (p.goods.state == 1 && p.goods.current == p) {
            openPeriod(p.goods, null, time);
        }
    }

    private static Order winningOrder(Period p) {
        for (Order o : p.orders) {
            if (o.numbers.contains(p.luckyNumber)) {
                return o;
            }
        }
        throw new IllegalStateException("lucky number " + p.luckyNumber + " not sold in " + p.period);
    }

    private void publish(Period p) {
        p.state = 5;
        message(p.winner, "恭喜您获得第" + p.period + "期【" + p.goods.goodsName + "】，请尽快领取。",
                "<p>幸运号码：" + p.luckyNumber + "</p>", null);
    }

    /** Publishes the draws whose time has come. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Period p : periods) {
            if (p.state == 4 && p.publishTime <= now) {
                publish(p);
            }
        }
    }

    int publishNow() {
        int n = 0;
        long now = System.currentTimeMillis();
        for (Period p : periods) {
            if (p.state == 4) {
                p.publishTime = now;
                publish(p);
                n++;
            }
        }
        return n;
    }

    private String categoryDesc(int category) {
        for (JsonObject c : categories) {
            if (c.get("category").getAsInt() == category) {
                return c.get("categoryDesc").getAsString();
            }
        }
        return null;
    }

    /** Goods with one of its periods (the open one in lists). */
    private Map<String, Object> goodsView(Goods g, Period p) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = obj("goodsId", g.goodsId, "goodsName", g.goodsName, "goodsDesc", g.goodsDesc,
                "goodsDetailUrl", g.goodsDetailUrl, "category", g.category, "categoryName", categoryDesc(g.category),
                "convertRate", 1, "createTime", g.createTime, "modifyTime", g.createTime,
                "crowdfundingMinTimes", g.minTimes, "crowdfundingPrice", g.price, "dispatchType", 1,
                "dispatchProcess", 0, "goodsPrice", g.goodsPrice, "hot", g.hot, "imgUrls", g.imgUrls,
                "thumbnailUrls", g.thumbnailUrls, "lstate", 1, "recommend", g.recommend, "state", g.state,
                "currentTime", now);
        if (p != null) {
            m.put("period", p.period);
            m.put("periodStartTime", p.createTime);
            m.put("hasCalculator", p.state >= 4);
            m.put("crowdfundingState", p.state);
            m.put("crowdfundingTotalTimes", p.total);
            m.put("crowdfundingTimes", p.times);
            if (p.state >= 4) {
                m.put("publishTime", p.publishTime);
            }
            if (p.state >= 5) {
                m.put("luckyUid", p.winner.uid);
                m.put("luckyUserBuyTimes", p.luckyTimes);
                m.put("luckyHeadSculpture", p.winner.headSculpture);
                m.put("luckyNickname", p.winner.nickname);
                m.put("luckyLotteryNumber", p.luckyNumber);
                m.put("luckyUserName", p.winner.userName);
            }
        }
        return m;
    }

    private Map<String, Object> periodView(Period p) {
        Goods g = p.goods;
        Map<String, Object> m = obj("kid", p.kid, "goodsId", g.goodsId, "period", p.period, "goodsName", g.goodsName,
                "category", g.category, "categoryDesc", categoryDesc(g.category), "goodsDesc", g.goodsDesc,
                "goodsDetailUrl", g.goodsDetailUrl, "goodsPrice", g.goodsPrice, "crowdfundingPrice", g.price,
                "crowdfundingTotalTimes", p.total, "crowdfundingMinTimes", g.minTimes,
                "crowdfundingTimes", p.times, "crowdfundingState", p.state, "imgUrls", g.imgUrls,
                "thumbnailUrls", g.thumbnailUrls, "createTime", p.createTime, "modifyTime", p.createTime,
                "dispatchType", 1, "hot", g.hot, "convertRate", 1, "currentTime", System.currentTimeMillis());
        if (p.state >= 4) {
            m.put("publishTime", p.publishTime);
        }
        if (p.state >= 5) {
            m.put("uid", p.winner.uid);
            m.put("userName", p.winner.userName);
            m.put("nickname", p.winner.nickname);
            m.put("headSculpture", p.winner.headSculpture);
            m.put("lotteryNumber", p.luckyNumber);
            m.put("luckyUserBuyTimes", p.luckyTimes);
            m.put("luckyLastOrderIp", p.luckyIp);
            m.put("publishTimeDesc", "已揭晓");
        }
        return m;
    }

    private Map<String, Object> goodsList(ApiServer.Req r, boolean newest) {
        final Integer sort = r.integer("sort_category");
        final Integer price = r.integer("crowdfunding_price");
        final Integer category = r.integer("category");
        final String name = r.text("goods_name");
        final Integer sortType = r.integer("sort_type");
        List<Goods> list = new ArrayList<Goods>();
        for (Goods g : goods.values()) {
            if (g.state != 1 || g.current == null || g.current.state != 2) {
                continue;
            }
            if (price != null && g.price != price) {
                continue;
            }
            if (category != null && g.category != category) {
                continue;
            }
            if (name != null && !g.goodsName.toLowerCase().contains(name.toLowerCase())) {
                continue;
            }
            list.add(g);
        }
        final int mode = newest ? 3 : sort == null ? 1 : sort;
        Collections.sort(list, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                int c;
                switch (mode) {
                    case 2: // progress
                        c = Double.compare((double) b.current.times / b.current.total, (double) a.current.times / a.current.total);
                        break;
                    case 3: // newest period
                        c = Long.compare(b.current.createTime, a.current.createTime);
                        if (c == 0) {
                            c = Long.compare(b.goodsId, a.goodsId);
                        }
                        break;
                    case 4: // total shares: sort_type 1 ascending, otherwise descending
                        c = sortType != null && sortType == 1 ? Long.compare(a.current.total, b.current.total)
                                : Long.compare(b.current.total, a.current.total);
                        break;
                    default: // popularity
                        c = Long.compare(b.hot, a.hot);
                        break;
                }
                return c != 0 ? c : Long.compare(a.goodsId, b.goodsId);
            }
        });
        List<Object> views = new ArrayList<Object>();
        for (Goods g : list) {
            views.add(goodsView(g, g.current));
        }
        return page(views, r);
    }

    private Map<String, Object> goodsDetail(ApiServer.Req r) {
        Long id = r.lng("goods_id");
        Goods g = id == null ? null : goods.get(id);
        if (g == null) {
            return err(E_GOODS, "商品不存在");
        }
        String name = r.text("period");
        Period p = name == null ? g.current : period(g.goodsId, name);
        if (p == null && name == null) {
            p = lastPeriod(g);
        }
        if (p == null) {
            return err(E_GOODS, "该期不存在");
        }
        return ok(goodsView(g, p));
    }

    private Period lastPeriod(Goods g) {
        Period last = null;
        for (Period p : periods) {
            if (p.goods == g) {
                last = p;
            }
        }
        return last;
    }

    /** One period (goods_id + period), a goods' periods newest first, or all draws (state >= 4). */
    private Map<String, Object> announces(ApiServer.Req r) {
        Long goodsId = r.lng("goods_id");
        String name = r.text("period");
        List<Period> list = new ArrayList<Period>();
        for (Period p : periods) {
            if (goodsId != null && p.goods.goodsId != goodsId) {
                continue;
            }
            if (name != null && !p.period.equals(name)) {
                continue;
            }
            if (goodsId == null && name == null && p.state < 4) {
                continue;
            }
            list.add(p);
        }
        if (goodsId == null && name == null) {
            sortByPublish(list);
        } else {
            Collections.sort(list, new Comparator<Period>() {
                @Override
                public int compare(Period a, Period b) {
                    return Long.compare(b.kid, a.kid);
                }
            });
        }
        return page(periodViews(list), r);
    }

    private Map<String, Object> lotteryLog(ApiServer.Req r) {
        List<Period> list = new ArrayList<Period>();
        for (Period p : periods) {
            if (p.state >= 5) {
                list.add(p);
            }
        }
        sortByPublish(list);
        return page(periodViews(list), r);
    }

    private static void sortByPublish(List<Period> list) {
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                return Long.compare(b.publishTime, a.publishTime);
            }
        });
    }

    private List<Object> periodViews(List<Period> list) {
        List<Object> out = new ArrayList<Object>();
        for (Period p : list) {
            out.add(periodView(p));
        }
        return out;
    }

    // ---- trades -------------------------------------------------------------------------------

    private Map<String, Object> orderView(Order o) {
        Period p = o.period;
        return obj("listId", o.listId, "uid", o.user.uid, "userName", o.user.userName, "nickname", o.user.nickname,
                "headSculpture", o.user.headSculpture, "goodsId", p.goods.goodsId, "goodsName", p.goods.goodsName,
                "period", p.period, "crowdfundingTimes", o.count, "crowdfundingTime", o.time, "createTime", o.time,
                "modifyTime", o.time, "orderIp", o.ip, "lotteryNumbers", join(o.numbers),
                "imgUrls", p.goods.imgUrls, "thumbnailUrls", p.goods.thumbnailUrls,
                "crowdfundingPrice", p.goods.price, "crowdfundingTotalTimes", p.total,
                "crowdfundingMinTimes", p.goods.minTimes, "crowdfundingState", p.state, "payMode", 1, "state", 1,
                "currentTime", System.currentTimeMillis());
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** One row per period the user joined: the period's progress and draw, the user's share. */
    private Map<String, Object> userPeriodView(User u, Period p) {
        long mine = 0;
        long last = 0;
        String listId = null;
        List<String> numbers = new ArrayList<String>();
        for (Order o : p.orders) {
            if (o.user == u) {
                mine += o.count;
                numbers.addAll(o.numbers);
                if (o.time >= last) {
                    last = o.time;
                    listId = o.listId;
                }
            }
        }
        boolean won = p.state >= 5 && p.winner == u;
        Map<String, Object> m = obj("listId", listId, "uid", u.uid, "userName", u.userName, "nickname", u.nickname,
                "headSculpture", u.headSculpture, "goodsId", p.goods.goodsId, "goodsName", p.goods.goodsName,
                "goodsDesc", p.goods.goodsDesc, "period", p.period, "imgUrls", p.goods.imgUrls,
                "thumbnailUrls", p.goods.thumbnailUrls, "crowdfundingPrice", p.goods.price,
                "crowdfundingMinTimes", p.goods.minTimes, "crowdfundingTotalTimes", p.total,
                "crowdfundingTimes", p.times, "crowdfundingState", p.state, "crowdfundingTime", last,
                "createTime", last, "modifyTime", last, "userCrowdfundingTimes", mine,
                "lotteryNumbers", join(numbers), "lotteryResult", won ? 1 : 0, "process", won ? p.process : 0,
                "shareResult", won ? p.shareResult : 0, "state", p.goods.state, "payMode", 1,
                "currentTime", System.currentTimeMillis());
        if (p.state >= 4) {
            m.put("publishTime", p.publishTime);
        }
        if (p.state >= 5) {
            m.put("lotteryNumber", p.luckyNumber);
            m.put("luckyUid", p.winner.uid);
            m.put("luckyNickname", p.winner.nickname);
            m.put("luckyUserName", p.winner.userName);
            m.put("luckyUserBuyTimes", p.luckyTimes);
        }
        if (won) {
            m.put("deliveryAddress", p.deliveryAddress);
            m.put("deliveryMobile", p.deliveryMobile);
            m.put("deliveryUserName", p.deliveryUserName);
            m.put("logisticsCompany", p.logisticsCompany);
            m.put("logisticsListid", p.logisticsListid);
        }
        return m;
    }

    /** query_curruser_list and query_list: the user's periods, filtered by state / goods / wins. */
    private Map<String, Object> userTrades(ApiServer.Req r) {
        final User u = actor(r);
        Long goodsId = r.lng("goods_id");
        String name = r.text("period");
        List<Integer> states = r.ints("crowdfunding_state");
        Integer onlyLucky = r.integer("only_lucky");
        List<Period> list = new ArrayList<Period>();
        final Map<Period, Long> lastJoin = new HashMap<Period, Long>();
        for (Period p : periods) {
            long last = -1;
            for (Order o : p.orders) {
                if (o.user == u) {
                    last = Math.max(last, o.time);
                }
            }
            if (last < 0) {
                continue;
            }
            if (goodsId != null && p.goods.goodsId != goodsId) {
                continue;
            }
            if (name != null && !p.period.equals(name)) {
                continue;
            }
            if (!states.isEmpty() && !states.contains(p.state)) {
                continue;
            }
            if (onlyLucky != null && onlyLucky == 1 && !(p.state >= 5 && p.winner == u)) {
                continue;
            }
            list.add(p);
            lastJoin.put(p, last);
        }
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period x, Period y) {
                return Long.compare(lastJoin.get(y), lastJoin.get(x));
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Period p : list) {
            out.add(userPeriodView(u, p));
        }
        return page(out, r);
    }

    /** Who joined a period (newest first), optionally one user's orders only. */
    private Map<String, Object> detailList(ApiServer.Req r) {
        Long goodsId = r.lng("goods_id");
        String name = r.text("period");
        Long uid = r.lng("uid");
        List<Order> list = new ArrayList<Order>();
        for (Period p : periods) {
            if ((goodsId == null || p.goods.goodsId == goodsId) && (name == null || p.period.equals(name))) {
                for (Order o : p.orders) {
                    if (uid == null || o.user.uid == uid) {
                        list.add(o);
                    }
                }
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Object> out = new ArrayList<Object>();
        for (Order o : list) {
            out.add(orderView(o));
        }
        return page(out, r);
    }

    private Map<String, Object> lotteryNumbers(ApiServer.Req r) {
        User user = actor(r);
        Period p = namedPeriod(r, "goods_id");
        List<String> out = new ArrayList<String>();
        for (Order o : p.orders) {
            if (o.user == user) {
                out.addAll(o.numbers);
            }
        }
        return ok(out);
    }

    private Trade newTrade(User u, int listType, int payMode, long amount, String mark, long time) {
        Trade t = new Trade();
        t.listId = "L" + (nextList++);
        t.user = u;
        t.listType = listType;
        t.payMode = payMode;
        t.amount = amount;
        t.balance = amount;
        t.mark = mark + "[" + t.listId + "]";
        t.time = time;
        trades.add(t);
        return t;
    }

    /** Adds points and writes a type 3 (plus) credit record. */
    void grant(User u, long points, String mark) {
        u.credit = u.credit.add(BigDecimal.valueOf(points));
        newTrade(u, 3, 1, points, mark, System.currentTimeMillis());
    }

    private Map<String, Object> tradeView(Trade t) {
        Map<String, Object> m = obj("listId", t.listId, "uid", t.user.uid, "userName", t.user.userName,
                "nickname", t.user.nickname, "headSculpture", t.user.headSculpture, "listType", t.listType,
                "payMode", t.payMode, "state", t.state, "lstate", 1, "tradeAmount", t.amount,
                "tradeBalance", t.balance, "discount", t.discount, "mark", t.mark, "goodsId", t.goodsKey,
                "createTime", t.time, "modifyTime", t.time);
        if (!t.details.isEmpty()) {
            List<Object> d = new ArrayList<Object>();
            for (Order o : t.details) {
                d.add(orderView(o));
            }
            m.put("detailInfos", d);
        }
        return m;
    }

    /** The user's credit records, newest first (TradeListInfo itself is the envelope). */
    private Map<String, Object> tradeList(ApiServer.Req r) {
        User user = actor(r);
        Integer payMode = r.integer("pay_mode");
        Integer listType = r.integer("list_type");
        List<Object> out = new ArrayList<Object>();
        for (int i = trades.size() - 1; i >= 0; i--) {
            Trade t = trades.get(i);
            if (t.user == user && t.state == 1 && (payMode == null || t.payMode == payMode)
                    && (listType == null || t.listType == listType)) {
                out.add(tradeView(t));
            }
        }
        return page(out, r);
    }

    /** Parsed "goodsId-period-count|…" against the open periods (a closed period rolls to the open one). */
    private List<Object[]> cart(String key) {
        if (key == null) {
            throw new Refused(err(E_PARAM, "请选择商品"));
        }
        List<Object[]> items = new ArrayList<Object[]>();
        for (String part : key.split("\\|")) {
            String[] f = part.trim().split("-");
            long goodsId;
            long count;
            try {
                goodsId = Long.parseLong(f[0].trim());
                count = Long.parseLong(f[f.length - 1].trim());
            } catch (RuntimeException e) {
                throw new Refused(err(E_PARAM, "商品参数错误：" + part));
            }
            Goods g = goods.get(goodsId);
            if (g == null) {
                throw new Refused(err(E_GOODS, "商品不存在：" + goodsId));
            }
            if (g.state != 1 || g.current == null) {
                throw new Refused(err(E_GOODS, "【" + g.goodsName + "】已下架"));
            }
            if (count <= 0) {
                throw new Refused(err(E_PARAM, "【" + g.goodsName + "】购买人次须大于0"));
            }
            items.add(new Object[]{g, count});
        }
        return items;
    }

    private static long capped(Goods g, long count) {
        return Math.min(count, g.current.total - g.current.times);
    }

    private boolean needPayPwd(User u, long amount) {
        return !(u.freeppwdSwitch == 1 && amount <= u.freeppwdQuota);
    }

    private Map<String, Object> settleView(User u, String key, long amount) {
        return obj("uid", u.uid, "goodsId", key, "tradeAmount", amount, "tradeBalance", amount,
                "needPayPwd", needPayPwd(u, amount) ? 1 : 0, "freeppwdSwitch", u.freeppwdSwitch,
                "freeppwdQuota", u.freeppwdQuota, "andrChkRslt", 0);
    }

    private Map<String, Object> settle(ApiServer.Req r) {
        User user = actor(r);
        return ok(settleView(user, r.text("goods"), cartAmount(r.text("goods"))));
    }

    /** Checks the pay password when this amount needs one; refused when it is missing or wrong. */
    private void checkPayPwd(User u, long amount, String pwd) {
        if (!needPayPwd(u, amount)) {
            return;
        }
        if (u.payPwd == null) {
            throw new Refused(err(E_NO_PAY_PWD, "请先设置支付密码"));
        }
        if (pwd == null || !pwd.equals(u.payPwd)) {
            throw new Refused(err(E_PAY_PWD, "支付密码错误"));
        }
    }

    /** The usable coupon of this user for this use type and amount; null when none is named, refused when unusable. */
    private Coupon usableCoupon(User u, String couponId, int useType, long amount) {
        if (couponId == null) {
            return null;
        }
        Coupon c = coupons.get(couponId);
        if (c == null || c.user != u) {
            throw new Refused(err(E_COUPON, "红包不存在"));
        }
        if (c.state != 1 || c.expiredTime < System.currentTimeMillis()) {
            throw new Refused(err(E_COUPON, "红包已使用或已过期"));
        }
        if (c.def.couponType != useType || amount < c.def.minAmount) {
            throw new Refused(err(E_COUPON, "该红包不满足使用条件"));
        }
        return c;
    }

    private Map<String, Object> addOrder(ApiServer.Req r) {
        User u = actor(r);
        String key = r.text("goods");
        List<Object[]> items = cart(key);
        long amount = 0;
        for (Object[] it : items) {
            Goods g = (Goods) it[0];
            it[1] = capped(g, (Long) it[1]);
            amount += g.price * (Long) it[1];
        }
        Coupon c = usableCoupon(u, r.text("coupon_id"), 1, amount);
        checkPayPwd(u, amount, r.text("pay_pwd"));
        long discount = c == null ? 0 : Math.min(amount, c.def.equalCredit);
        long pay = amount - discount;
        Integer payMode = r.integer("pay_mode");
        if (payMode != null && payMode == 2) {
            // Cash through the billing stand-in: nothing is joined until the payment is reported;
            // the coupon is held (occupied) by this order meanwhile.
            Pending pd = new Pending();
            pd.token = "TK" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            pd.listId = "P" + (nextList++);
            pd.user = u;
            pd.amount = pay;
            pd.items.addAll(items);
            if (c != null) {
                c.state = 3;
                c.orderNo = pd.listId;
                pd.couponId = c.couponId;
            }
            pendings.put(pd.token, pd);
            Map<String, Object> data = obj("listId", pd.listId, "uid", u.uid, "listType", 1, "payMode", 2,
                    "state", 0, "tradeAmount", pay, "tradeBalance", pay, "discount", discount, "goodsId", key,
                    "mark", "参与夺宝（待支付）", "createTime", System.currentTimeMillis(),
                    "detailInfos", pendingDetails(pd));
            Map<String, Object> m = ok(data);
            m.put("tokenID", pd.token);
            return m;
        }
        if (available(u) < pay) {
            return err(E_NO_CREDIT, "积分不足，请先充值");
        }
        u.credit = u.credit.subtract(BigDecimal.valueOf(pay));
        Trade t = fulfil(u, items, pay, discount, key, c == null ? null : c.couponId, r.ip, 1);
        if (c != null) {
            c.state = 2;
            c.orderNo = t.listId;
        }
        return ok(tradeView(t));
    }

    private List<Object> pendingDetails(Pending pd) {
        List<Object> out = new ArrayList<Object>();
        for (Object[] it : pd.items) {
            Goods g = (Goods) it[0];
            out.add(obj("goodsId", g.goodsId, "goodsName", g.goodsName, "period", g.current.period,
                    "crowdfundingTimes", it[1], "imgUrls", g.imgUrls, "thumbnailUrls", g.thumbnailUrls,
                    "crowdfundingState", g.current.state, "payMode", 2, "state", 0));
        }
        return out;
    }

    private static long available(User u) {
        return u.credit.subtract(u.freezeCredit).longValue();
    }

    private Trade fulfil(User u, List<Object[]> items, long pay, long discount, String key, String couponId, String ip, int payMode) {
        long now = System.currentTimeMillis();
        Trade t = newTrade(u, 1, payMode, pay, "参与夺宝", now);
        t.discount = discount;
        t.goodsKey = key;
        t.couponId = couponId;
        for (Object[] it : items) {
            Goods g = (Goods) it[0];
            long count = capped(g, (Long) it[1]);
            if (count > 0) {
                t.details.add(join(u, g.current, count, ip, now, null));
            }
        }
        return t;
    }

    boolean completePayment(String token) {
        Pending pd = pendings.get(token);
        if (pd == null || pd.done || pd.cancelled) {
            return false;
        }
        pd.done = true;
        if (pd.recharge) {
            pd.user.credit = pd.user.credit.add(BigDecimal.valueOf(pd.amount));
            // "充值N元以上即可激活冻结积分": N is the frozen points in yuan, whole, at least 1, as the app shows it.
            BigDecimal need = pd.user.freezeCredit.multiply(rmbJifenRate).setScale(0, RoundingMode.DOWN).max(BigDecimal.ONE);
            if (BigDecimal.valueOf(pd.amount).multiply(rmbJifenRate).compareTo(need) >= 0) {
                pd.user.freezeCredit = BigDecimal.ZERO;
            }
            Trade t = newTrade(pd.user, 2, 2, pd.amount, "积分充值", System.currentTimeMillis());
            t.listId = pd.listId;
            return true;
        }
        Trade t = fulfil(pd.user, pd.items, pd.amount, 0, null, pd.couponId, pd.user.ip, 2);
        if (pd.couponId != null) {
            coupons.get(pd.couponId).state = 2;
        }
        return !t.details.isEmpty();
    }

    private Map<String, Object> selectAddress(ApiServer.Req r) {
        User user = actor(r);
        Period p = namedPeriod(r, "goodsID");
        if (p.state < 5 || p.winner != user) {
            return err(E_PRIZE, "您不是本期的获得者");
        }
        if (p.deliveryAddress != null) {
            return err(E_PRIZE, "该奖品已领取");
        }
        Address ad = address(user, r.lng("addressID"));
        if (ad == null) {
            return err(E_ADDRESS, "收货地址不存在");
        }
        p.deliveryAddress = fullAddress(ad);
        p.deliveryMobile = ad.phone;
        p.deliveryUserName = ad.name;
        p.process = 1;
        message(user, "您已成功领取第" + p.period + "期【" + p.goods.goodsName + "】，我们将尽快发货。", null, null);
        return ok(null);
    }

    // ---- exchange ---------------------------------------------------------------------------

    private Map<String, Object> exGoodsView(ExGoods g) {
        JsonObject j = g.json;
        return obj("kid", g.goodsId, "goodsId", g.goodsId, "goodsName", g.goodsName,
                "goodsDesc", g.goodsName + "，积分兑换，包邮到家。", "goodsDetailUrl", HOST + "/page/exchange-" + g.goodsId + ".html",
                "category", j.get("category").getAsInt(), "categoryName", j.get("categoryName").getAsString(),
                "convertRate", 1, "dispatchType", 1, "goodsPrice", g.goodsPrice, "hot", j.get("hot").getAsLong(),
                "imgUrls", g.imgUrls, "thumbnailUrls", g.thumbnailUrls, "lstate", 1, "pointPrice", g.pointPrice,
                "recommend", j.get("recommend").getAsInt(), "state", 1, "stock", g.stock, "stockBuffer", 0);
    }

    private Map<String, Object> exchangeGoodsList(ApiServer.Req r) {
        List<Object> out = new ArrayList<Object>();
        for (ExGoods g : exGoods.values()) {
            out.add(exGoodsView(g));
        }
        return page(out, r);
    }

    private Map<String, Object> exchangeGoodsDetail(ApiServer.Req r) {
        Long id = r.lng("goods_id");
        ExGoods g = id == null ? null : exGoods.get(id);
        return g == null ? err(E_GOODS, "商品不存在") : ok(exGoodsView(g));
    }

    /** "goodsId-count" of an exchange goods as {goods, count}; refused for a bad key or short stock. */
    private Object[] exchangeItem(String key) {
        if (key == null) {
            throw new Refused(err(E_PARAM, "请选择商品"));
        }
        String[] f = key.split("\\|")[0].trim().split("-");
        long id;
        long count;
        try {
            id = Long.parseLong(f[0].trim());
            count = f.length > 1 ? Long.parseLong(f[f.length - 1].trim()) : 1;
        } catch (RuntimeException e) {
            throw new Refused(err(E_PARAM, "商品参数错误：" + key));
        }
        ExGoods g = exGoods.get(id);
        if (g == null) {
            throw new Refused(err(E_GOODS, "商品不存在"));
        }
        if (count <= 0) {
            throw new Refused(err(E_PARAM, "兑换数量须大于0"));
        }
        if (count > g.stock) {
            throw new Refused(err(E_STOCK, "库存不足，仅剩" + g.stock + "件"));
        }
        return new Object[]{g, count};
    }

    private Map<String, Object> exchangeSettle(ApiServer.Req r) {
        User user = actor(r);
        return ok(settleView(user, r.text("goods"), exchangeAmount(r.text("goods"))));
    }

    private Map<String, Object> addExchangeOrder(ApiServer.Req r) {
        User u = actor(r);
        Object[] it = exchangeItem(r.text("goods"));
        ExGoods g = (ExGoods) it[0];
        long count = (Long) it[1];
        Integer payMode = r.integer("pay_mode");
        if (payMode != null && payMode != 1) {
            return err(E_PARAM, "兑换商品仅支持积分支付");
        }
        Address ad = address(u, r.lng("address_id"));
        if (ad == null) {
            return err(E_ADDRESS, "请选择收货地址");
        }
        long amount = g.pointPrice * count;
        Coupon c = usableCoupon(u, r.text("coupon_id"), 2, amount);
        checkPayPwd(u, amount, r.text("pay_pwd"));
        long discount = c == null ? 0 : Math.min(amount, c.def.equalCredit);
        long pay = amount - discount;
        if (available(u) < pay) {
            return err(E_NO_CREDIT, "积分不足，请先充值");
        }
        u.credit = u.credit.subtract(BigDecimal.valueOf(pay));
        g.stock -= count;
        Trade t = newTrade(u, 4, 1, pay, "兑换商品", System.currentTimeMillis());
        t.discount = discount;
        t.goodsKey = r.text("goods");
        if (c != null) {
            c.state = 2;
            c.orderNo = t.listId;
            t.couponId = c.couponId;
        }
        ExOrder o = new ExOrder();
        o.detailListId = t.listId;
        o.user = u;
        o.goods = g;
        o.count = count;
        o.buyTime = t.time;
        o.name = ad.name;
        o.phone = ad.phone;
        o.address = fullAddress(ad);
        exOrders.add(o);
        return ok(tradeView(t));
    }

    private Map<String, Object> exchangeOrders(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        Integer process = r.integer("process");
        List<Object> out = new ArrayList<Object>();
        for (int i = exOrders.size() - 1; i >= 0; i--) {
            ExOrder o = exOrders.get(i);
            if (o.user == u && (process == null || o.process == process)) {
                out.add(obj("detailListId", o.detailListId, "goodsId", o.goods.goodsId, "goodsName", o.goods.goodsName,
                        "goodsPrice", o.goods.goodsPrice / 100, "pointPrice", o.goods.pointPrice, "count", o.count,
                        "buyTime", o.buyTime, "imgUrls", o.goods.imgUrls, "thumbnailUrls", o.goods.thumbnailUrls,
                        "name", o.name, "phone", o.phone, "address", o.address, "process", o.process,
                        "logisticsCompany", o.logisticsCompany, "logisticsListid", o.logisticsListid));
            }
        }
        return page(out, r);
    }

    // ---- addresses and areas ----------------------------------------------------------------

    private Address address(User u, Long kid) {
        if (kid == null) {
            return null;
        }
        for (Address a : addresses) {
            if (a.kid == kid && a.uid == u.uid) {
                return a;
            }
        }
        return null;
    }

    private String fullAddress(Address a) {
        StringBuilder sb = new StringBuilder();
        for (AreaNode n : areaChain(a.areaKid)) {
            sb.append(n.name);
        }
        return sb.append(a.address == null ? "" : a.address).toString();
    }

    private List<AreaNode> areaChain(Integer kid) {
        List<AreaNode> chain = new ArrayList<AreaNode>();
        AreaNode n = kid == null ? null : areas.get(kid);
        while (n != null) {
            chain.add(0, n);
            n = areas.get(n.parent);
        }
        return chain;
    }

    private Map<String, Object> addressView(Address a) {
        return obj("uid", a.uid, "kid", a.kid, "name", a.name, "phone", a.phone, "areaKid", a.areaKid,
                "address", a.address, "postCode", a.postCode, "fullAddress", fullAddress(a),
                "currDeliveryFlag", 0, "defaultFlag", a.defaultFlag, "lstate", 1, "createTime", a.createTime,
                "modifyTime", a.modifyTime);
    }

    private Map<String, Object> queryAddresses(ApiServer.Req r) {
        User user = actor(r);
        List<Object> out = new ArrayList<Object>();
        for (Address ad : addresses) {
            if (ad.uid == user.uid) {
                out.add(addressView(ad));
            }
        }
        return ok(out);
    }

    /** add / modify: name, phone and address required, a known area; defaultFlag 1 unsets the others. */
    private Map<String, Object> saveAddress(ApiServer.Req r, boolean modify) {
        User u = actor(r);
        Address ad;
        if (modify) {
            ad = address(u, r.lng("kid"));
            if (ad == null) {
                return err(E_ADDRESS, "收货地址不存在");
            }
        } else {
            ad = new Address();
        }
        String name = r.text("name");
        String phone = r.text("phone");
        String detail = r.text("address");
        Integer areaKid = r.integer("areaKid");
        if (name == null || phone == null || detail == null) {
            return err(E_PARAM, "请填写收货人、手机号和详细地址");
        }
        if (!validMobile(phone)) {
            return err(E_PARAM, "请输入正确的手机号");
        }
        if (areaKid != null && !areas.containsKey(areaKid)) {
            return err(E_PARAM, "所在地区不存在");
        }
        long now = System.currentTimeMillis();
        if (!modify) {
            ad.kid = nextKid++;
            ad.uid = u.uid;
            ad.createTime = now;
            addresses.add(ad);
        }
        ad.name = name;
        ad.phone = phone;
        ad.address = detail;
        ad.postCode = r.text("postCode");
        if (areaKid != null) {
            ad.areaKid = areaKid;
        }
        Integer flag = r.integer("defaultFlag");
        ad.defaultFlag = flag != null && flag == 1 ? 1 : 0;
        ad.modifyTime = now;
        if (ad.defaultFlag == 1) {
            for (Address other : addresses) {
                if (other.uid == u.uid && other != ad) {
                    other.defaultFlag = 0;
                }
            }
        }
        return ok(addressView(ad));
    }

    private Map<String, Object> deleteAddress(ApiServer.Req r) {
        User user = actor(r);
        Address ad = address(user, r.lng("kid"));
        if (ad == null) {
            return err(E_ADDRESS, "收货地址不存在");
        }
        addresses.remove(ad);
        return ok(null);
    }

    private Map<String, Object> areaView(AreaNode n, boolean deep) {
        Map<String, Object> m = obj("kid", n.kid, "parent", n.parent, "name", n.name);
        if (deep && !n.children.isEmpty()) {
            List<Object> c = new ArrayList<Object>();
            for (AreaNode x : n.children) {
                c.add(areaView(x, true));
            }
            m.put("children", c);
        }
        return m;
    }

    /** The chain province → city → district down to kid; with no kid, the whole tree. */
    private Map<String, Object> areaParents(ApiServer.Req r) {
        Integer kid = r.integer("kid");
        List<Object> out = new ArrayList<Object>();
        if (kid == null) {
            for (AreaNode n : areaRoots) {
                out.add(areaView(n, true));
            }
            return ok(out);
        }
        if (!areas.containsKey(kid)) {
            return err(E_PARAM, "地区不存在");
        }
        for (AreaNode n : areaChain(kid)) {
            out.add(areaView(n, false));
        }
        return ok(out);
    }

    // ---- coupons, credit, vouchers ------------------------------------------------------------

    private Map<String, Object> couponView(Coupon c) {
        JsonObject j = c.def.json;
        String[] names = {"", "未使用", "已使用", "已占用"};
        return obj("couponId", c.couponId, "couponBid", c.def.bid, "couponType", c.def.couponType,
                "couponTypeName", j.get("couponTypeName").getAsString(), "condType", j.get("condType").getAsInt(),
                "condTypeName", j.get("condTypeName").getAsString(), "parType", j.get("parType").getAsInt(),
                "parTypeName", j.get("parTypeName").getAsString(), "parValue", c.def.parValue,
                "equalCredit", c.def.equalCredit, "subject", j.get("subject").getAsString(),
                "relaList", String.valueOf(c.def.minAmount), "effectiveTime", c.effectiveTime,
                "expiredTime", c.expiredTime,
                "state", c.expiredTime < System.currentTimeMillis() && c.state == 1 ? 4 : c.state,
                "stateName", c.expiredTime < System.currentTimeMillis() && c.state == 1 ? "已过期" : names[c.state],
                "uid", c.user.uid);
    }

    /**
     * The signed-in user's coupons. isExpired 1: only the usable ones (unused, unexpired, of
     * useType 1 snatch / 2 exchange, meeting the amount of goods when given); otherwise all of them.
     */
    private Map<String, Object> queryUserCoupons(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        Integer usable = r.integer("isExpired");
        Integer useType = r.integer("useType");
        Long couponId = r.lng("couponId");
        String key = r.text("goods");
        Long amount = null;
        if (key != null) {
            try {
                amount = useType != null && useType == 2 ? exchangeAmount(key) : cartAmount(key);
            } catch (Refused e) {
                // goods that can't be bought: the coupons are listed without the amount rule
            }
        }
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<Object>();
        for (Coupon c : coupons.values()) {
            if (c.user != u) {
                continue;
            }
            if (couponId != null && !c.couponId.equals("C" + couponId) && !c.couponId.equals(String.valueOf(couponId))) {
                continue;
            }
            if (useType != null && c.def.couponType != useType) {
                continue;
            }
            if (usable != null && usable == 1
                    && (c.state != 1 || c.expiredTime < now || (amount != null && amount < c.def.minAmount))) {
                continue;
            }
            out.add(couponView(c));
        }
        return ok(out);
    }

    /** What a cart key costs in points, each count capped at what its period has left; refused for a bad key. */
    private long cartAmount(String key) {
        long amount = 0;
        for (Object[] it : cart(key)) {
            Goods g = (Goods) it[0];
            amount += g.price * capped(g, (Long) it[1]);
        }
        return amount;
    }

    private long exchangeAmount(String key) {
        Object[] it = exchangeItem(key);
        return ((ExGoods) it[0]).pointPrice * (Long) it[1];
    }

    /** Releases a coupon held by a pending (unpaid) order; the order is cancelled. */
    private Map<String, Object> releaseCoupon(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        String id = r.text("couponId");
        Coupon c = id == null ? null : coupons.get(id);
        if (c == null || c.user != u) {
            return err(E_COUPON, "红包不存在");
        }
        if (c.state != 3) {
            return err(E_COUPON, "红包未被占用");
        }
        String orderNo = r.text("orderNo");
        if (orderNo != null && !orderNo.equals(c.orderNo)) {
            return err(E_COUPON, "订单号不符");
        }
        for (Pending pd : pendings.values()) {
            if (pd.listId.equals(c.orderNo) && !pd.done) {
                pd.cancelled = true;
            }
        }
        c.state = 1;
        c.orderNo = null;
        return ok(null);
    }

    /** A recharge order for the billing stand-in: no credit until it is reported paid. */
    private Map<String, Object> recharge(ApiServer.Req r) {
        User user = actor(r);
        Long amount = r.lng("amount");
        if (amount == null || amount <= 0) {
            return err(E_PARAM, "请选择充值金额");
        }
        Pending pd = new Pending();
        pd.token = "TK" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        pd.listId = "R" + (nextList++);
        pd.user = user;
        pd.recharge = true;
        pd.amount = amount;
        pendings.put(pd.token, pd);
        Map<String, Object> m = ok(null);
        m.put("tokenID", pd.token);
        m.put("tokenId", pd.token);
        m.put("rechargeID", pd.listId);
        return m;
    }

    /** A voucher code adds its points (frozen ones for a freeze code) once per user, within its limit. */
    private Map<String, Object> rechargeByVoucher(ApiServer.Req r) {
        User u = actor(r);
        String code = r.text("code");
        Voucher v = code == null ? null : vouchers.get(code.toUpperCase());
        if (v == null) {
            return err(E_VOUCHER, "兑换码不存在");
        }
        if (u.usedVouchers.contains(v.code)) {
            return err(E_VOUCHER, "您已使用过该兑换码");
        }
        if (v.usedTimes >= v.useLimit) {
            return err(E_VOUCHER, "兑换码已被领完");
        }
        v.usedTimes++;
        u.usedVouchers.add(v.code);
        u.credit = u.credit.add(BigDecimal.valueOf(v.parValue));
        if (v.freeze) {
            u.freezeCredit = u.freezeCredit.add(BigDecimal.valueOf(v.parValue));
        }
        newTrade(u, 3, 1, v.parValue, "兑换码充值", System.currentTimeMillis());
        return ok(obj("kid", v.kid, "voucherCode", v.code, "parValue", v.parValue, "state", 2,
                "batchNumber", v.batchNumber, "useLimit", v.useLimit, "usedTimes", v.usedTimes,
                "useTimes", v.useLimit - v.usedTimes, "freeze", v.freeze));
    }

    // ---- messages and feedback ----------------------------------------------------------------

    private void message(User u, String msg, String content, String url) {
        Msg m = new Msg();
        m.kid = nextKid++;
        m.user = u;
        m.msg = msg;
        m.content = content == null ? "<p>" + msg + "</p>" : content;
        m.url = url;
        m.createTime = System.currentTimeMillis();
        msgs.add(m);
    }

    private Map<String, Object> queryMsg(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        List<Object> out = new ArrayList<Object>();
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if (m.user == u) {
                out.add(obj("kid", m.kid, "id", m.kid, "uid", u.uid, "msg", m.msg, "content", m.content,
                        "url", m.url, "state", m.state, "createTime", m.createTime));
            }
        }
        return page(out, r);
    }

    /**
     * operation_type 2 acts on message kid: state 1 marks it read, state 2 deletes it;
     * operation_type 3 marks all of the user's messages read.
     */
    private Map<String, Object> updateMsgState(ApiServer.Req r) {
        User u = sessionUser(r);
        if (u == null) {
            return err(E_NOT_LOGGED_IN, "请先登录");
        }
        Integer op = r.integer("operation_type");
        Integer state = r.integer("state");
        Long kid = r.lng("kid");
        if (op != null && op == 3) {
            for (Msg m : msgs) {
                if (m.user == u) {
                    m.state = 1;
                }
            }
            return ok(null);
        }
        if (op == null || op != 2 || kid == null) {
            return err(E_PARAM, "参数错误");
        }
        Msg target = null;
        for (Msg m : msgs) {
            if (m.kid == kid && m.user == u) {
                target = m;
            }
        }
        if (target == null) {
            return err(E_PARAM, "消息不存在");
        }
        if (state != null && state == 2) {
            msgs.remove(target);
        } else {
            target.state = 1;
        }
        return ok(null);
    }

    private Map<String, Object> feedback(ApiServer.Req r) {
        User user = actor(r);
        String text = r.text("feedback");
        if (text == null) {
            return err(E_PARAM, "请输入反馈内容");
        }
        Feedback f = new Feedback();
        f.uid = user.uid;
        f.text = text;
        f.phone = r.text("Phone");
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        Map<String, Object> m = ok(null);
        m.put("retmsg", "感谢您的反馈");
        return m;
    }

    // ---- shares -----------------------------------------------------------------------------

    private Map<String, Object> shareView(Share s) {
        Period p = s.period;
        return obj("kid", s.kid, "uid", s.user.uid, "userName", s.user.userName, "nickName", s.user.nickname,
                "headSculpture", s.user.headSculpture, "goodsId", p.goods.goodsId, "goodsName", p.goods.goodsName,
                "goodsImgUrls", p.goods.imgUrls, "thumbnailUrls", p.goods.thumbnailUrls, "period", p.period,
                "listId", s.listId, "lotteryNumber", s.lotteryNumber, "shareTitle", s.shareTitle,
                "acceptanceSpeech", s.acceptanceSpeech, "imgUrls", s.imgUrls, "approveStatus", s.approveStatus,
                "shareTime", s.shareTime, "createTime", s.shareTime, "modifyTime", s.shareTime);
    }

    /** Approved shares (approveStatus 2), newest first; a user's own list also shows pending ones (1). */
    private Map<String, Object> shareList(ApiServer.Req r) {
        Long uid = r.lng("uid");
        User me = sessionUser(r);
        List<Object> out = new ArrayList<Object>();
        for (int i = shares.size() - 1; i >= 0; i--) {
            Share s = shares.get(i);
            if (uid != null && s.user.uid != uid) {
                continue;
            }
            boolean own = uid != null && me != null && me.uid == uid;
            if (s.approveStatus == 2 || own) {
                out.add(shareView(s));
            }
        }
        return page(out, r);
    }

    /** The winner posts one share per won period; it waits for approval (approveStatus 1). */
    private Map<String, Object> share(ApiServer.Req r) {
        User user = actor(r);
        Period p = namedPeriod(r, "goods_id");
        if (p.state < 5 || p.winner != user) {
            return err(E_SHARE, "只有本期获得者才能晒单");
        }
        for (Share s : shares) {
            if (s.period == p) {
                return err(E_SHARE, "本期已晒单");
            }
        }
        String title = r.text("share_title");
        String speech = r.text("acceptance_speech");
        if (title == null || speech == null) {
            return err(E_PARAM, "请填写晒单标题和感言");
        }
        List<String> urls = new ArrayList<String>();
        for (ApiServer.Upload up : r.uploads) {
            if (up.bytes.length > 0) {
                urls.add(store(up));
            }
        }
        if (urls.isEmpty()) {
            return err(E_PARAM, "请至少上传一张图片");
        }
        Share s = new Share();
        s.kid = nextKid++;
        s.user = user;
        s.period = p;
        s.listId = r.text("list_id") != null ? r.text("list_id") : winningOrder(p).listId;
        s.lotteryNumber = p.luckyNumber;
        s.shareTitle = title;
        s.acceptanceSpeech = speech;
        s.imgUrls = join(urls);
        s.shareTime = System.currentTimeMillis();
        shares.add(s);
        p.shareResult = 1;
        return ok(shareView(s));
    }

    int approveShares() {
        int n = 0;
        for (Share s : shares) {
            if (s.approveStatus == 1) {
                s.approveStatus = 2;
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> sharesConfig(ApiServer.Req r) {
        String code = r.text("code");
        for (JsonObject c : sharesConfig) {
            if (c.get("code").getAsString().equals(code)) {
                return ok(c);
            }
        }
        return err(E_PARAM, "分享配置不存在");
    }
}
