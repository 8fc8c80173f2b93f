// Stand-in of the app's backend for tests and the start command: the endpoints of the Info area
// (register, SMS codes, passwords, profile, messages, red packets, top-up records and channels,
// points, exchange and withdrawal, promotion, agents, bank card). Codes are never sent anywhere:
// they are kept per mobile in section "codes"; tests read one with InfoRoutes.lastCode(store, mobile).
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static stub.server.PersonalRoutes.NOT_LOGGED;
import static stub.server.GoodsRoutes.date;
import static stub.server.PersonalRoutes.empty;
import static stub.server.PersonalRoutes.invited;
import static stub.server.PersonalRoutes.map;
import static stub.server.PersonalRoutes.mobileShow;
import static stub.server.PersonalRoutes.nextId;
import static stub.server.PersonalRoutes.nick;
import static stub.server.PersonalRoutes.sec;
import static stub.server.PersonalRoutes.userByMobile;

public class InfoRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        try {
            for (JSONObject r : GoodsRoutes.objects(s.store.data.optJSONArray("reds"))) r.put("type", redType(s.store, r));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        s.route("checkMobile", c -> exists(c, "手机号码"));
        s.route("checkPhone", c -> exists(c, "号码"));
        s.route("getRegisteredCode", c -> empty(c.param("sign")) ? Store.fail("签名错误") : newMobileCode(c));
        s.route("getWxRegisteredCode", c -> empty(c.param("union_id")) ? Store.fail("微信授权失败") : code(c, c.param("mobile")));
        s.route("getUpdatePhone", c -> c.userId() == null ? Store.fail(NOT_LOGGED)
                : empty(c.param("sign")) ? Store.fail("签名错误") : newMobileCode(c));
        s.route("getResetPwdCode", c -> userByMobile(c.store, c.param("mobile")) == null ? Store.fail("该手机号码未注册") : code(c, c.param("mobile")));
        s.route("getUpdatePwdCode", InfoRoutes::updatePwdCode);
        s.route("registered", InfoRoutes::registered);
        s.route("wxBind", InfoRoutes::wxBind);
        s.route("resetPwd", InfoRoutes::resetPwd);
        s.route("updatePwd", InfoRoutes::updatePwd);
        s.route("getUser", InfoRoutes::getUser);
        s.route("edit", InfoRoutes::edit);
        s.route("sendMsg", InfoRoutes::sendMsg);
        s.route("sendRed", InfoRoutes::sendRed);
        s.route("updateName", InfoRoutes::updateName);
        s.route("updatePhone", InfoRoutes::updatePhone);
        s.route("getMsgList", InfoRoutes::msgList);
        s.route("getMsgDetail", InfoRoutes::msgDetail);
        s.route("getRedList", InfoRoutes::redList);
        s.route("getTopUpList", InfoRoutes::topUpList);
        s.route("getTopPay", InfoRoutes::topPay);
        s.route("getPuFaPay", InfoRoutes::puFaPay);
        s.route("getTopUnionPrarms", InfoRoutes::payUrl);
        s.route("getTopErPayPrarms", InfoRoutes::payUrl);
        s.route("getAlipayNo", InfoRoutes::tradNo);
        s.route("getWxNo", InfoRoutes::tradNo);
        s.route("getAlipayRecharge", c -> Store.fail("未支付").put("signParams", "").put("pay_code", ""));
        s.route("getWxpayRecharge", c -> Store.fail("未支付"));
        s.route("getSoure", InfoRoutes::soure);
        s.route("getExchange", InfoRoutes::exchange);
        s.route("getWithdrawal", InfoRoutes::withdrawal);
        s.route("getWithdrawalList", InfoRoutes::withdrawalList);
        s.route("getScore", InfoRoutes::score);
        s.route("getPromote", InfoRoutes::promote);
        s.route("savePromote", InfoRoutes::savePromote);
        s.route("getPromoteInfo", InfoRoutes::promoteInfo);
        s.route("getPromoteList", InfoRoutes::promoteList);
        s.route("createInfo", InfoRoutes::createInfo);
        s.route("createAgent", InfoRoutes::createAgent);
        s.route("getBankInfo", InfoRoutes::bankInfo);
        s.route("getBankList", InfoRoutes::bankList);
        s.route("addUpdateAgent", InfoRoutes::addUpdateBank);
    }

    /** The last code generated for this mobile and not yet used (null if none): for tests. */
    public static String lastCode(Store s, String mobile) {
        JSONObject codes = s.data.optJSONObject("codes");
        return codes == null ? null : codes.optString(mobile, null);
    }

    static boolean isMobile(String m) {
        return m != null && m.matches("1\\d{10}");
    }

    // ---- codes, accounts, passwords ----

    private static JSONObject exists(Call c, String what) throws Exception {
        String m = c.param("mobile");
        if (!isMobile(m)) return Store.fail("请输入正确的" + what).put("list", new JSONObject().put("exists", false));
        boolean e = userByMobile(c.store, m) != null;
        return Store.ok(e ? "该" + what + "已注册" : "该" + what + "可以使用").put("list", new JSONObject().put("exists", e));
    }

    /** A new 6-digit code for the mobile, kept until it is used. */
    private static JSONObject code(Call c, String mobile) throws Exception {
        if (!isMobile(mobile)) return Store.fail("请输入正确的手机号码");
        map(c.store, "codes").put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return Store.ok("验证码已发送");
    }

    private static JSONObject newMobileCode(Call c) throws Exception {
        if (userByMobile(c.store, c.param("mobile")) != null) return Store.fail("该手机号码已注册");
        return code(c, c.param("mobile"));
    }

    private static JSONObject updatePwdCode(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        if (!u.optString("mobile").equals(c.param("mobile"))) return Store.fail("手机号码与账号不符");
        return code(c, c.param("mobile"));
    }

    /** Checks and uses up the code sent to this mobile. */
    private static boolean useCode(Store s, String mobile, String code) throws JSONException {
        JSONObject codes = map(s, "codes");
        if (mobile == null || code == null || !code.trim().equals(codes.optString(mobile, null))) return false;
        codes.remove(mobile);
        return true;
    }

    /** A new account row in "users" (login reads it), referred by {@code referrer} (a user id or null). */
    static JSONObject newUser(Store s, String mobile, String password, String nickname, String referrer) throws JSONException {
        JSONArray users = sec(s, "users");
        String id = nextId(users, "id");
        JSONObject u = new JSONObject().put("id", id).put("mobile", mobile).put("password", password == null ? "" : password)
                .put("name", "").put("nickname", nickname == null ? "" : nickname).put("avatar", "avatar")
                .put("remain_free_time", map(s, "inviteRules").optString("newUserFreeTimes", "3"))
                .put("isAgent", false).put("walletAmount", 0)
                .put("agent_level", "3").put("level", "1").put("role", "normal").put("agentLevelName", "普通会员")
                .put("forever_no_tag", false).put("canUseProfit", false)
                .put("agentProfitInfo", new JSONObject().put("point", 0).put("frozenPoint", 0).put("historyPoint", 0))
                .put("union_id", "")
                .put("create_time", date(s.now()));
        users.put(u);
        if (referrer != null) map(s, "referrers").put(id, referrer);
        return u;
    }

    /** The referrer's id from an invite code (the inviter's mobile), or null. */
    private static String referrer(Store s, String code) {
        JSONObject r = empty(code) ? null : userByMobile(s, code.trim());
        return r == null ? null : r.optString("id");
    }

    private static JSONObject registered(Call c) throws Exception {
        String m = c.param("mobile"), pwd = c.param("password");
        if (!isMobile(m)) return Store.fail("请输入正确的手机号码");
        if (userByMobile(c.store, m) != null) return Store.fail("该手机号码已注册");
        if (empty(pwd) || pwd.length() < 6) return Store.fail("密码不能少于6位");
        if (!pwd.equals(c.param("rePassword"))) return Store.fail("两次输入的密码不一致");
        if (!empty(c.param("referrer_code")) && referrer(c.store, c.param("referrer_code")) == null) return Store.fail("邀请码不存在");
        if (!useCode(c.store, m, c.param("smsauth"))) return Store.fail("验证码错误");
        JSONObject u = newUser(c.store, m, pwd, "", referrer(c.store, c.param("referrer_code")));
        return Store.ok("注册成功").put("list", new JSONObject().put("uid", u.optString("id")).put("referrerCode", m));
    }

    private static JSONObject wxBind(Call c) throws Exception {
        String m = c.param("mobile"), union = c.param("union_id");
        if (!isMobile(m)) return Store.fail("请输入正确的手机号码");
        if (empty(union)) return Store.fail("微信授权失败");
        if (!useCode(c.store, m, c.param("smsauth"))) return Store.fail("验证码错误");
        JSONObject u = userByMobile(c.store, m);
        if (u == null) u = newUser(c.store, m, "", "", referrer(c.store, c.param("referrerCode")));
        u.put("union_id", union);
        return Store.ok("绑定成功");
    }

    private static JSONObject resetPwd(Call c) throws Exception {
        String m = c.param("mobile"), pwd = c.param("newPassword");
        JSONObject u = userByMobile(c.store, m);
        if (u == null) return Store.fail("该手机号码未注册");
        if (empty(pwd) || pwd.length() < 6) return Store.fail("密码不能少于6位");
        if (!pwd.equals(c.param("rePassword"))) return Store.fail("两次输入的密码不一致");
        if (!useCode(c.store, m, c.param("code"))) return Store.fail("验证码错误");
        u.put("password", pwd);
        return Store.ok("密码重置成功");
    }

    private static JSONObject updatePwd(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        String pwd = c.param("newpassword");
        if (empty(pwd) || pwd.length() < 6) return Store.fail("密码不能少于6位");
        if (!pwd.equals(c.param("repeatpassword"))) return Store.fail("两次输入的密码不一致");
        if (!useCode(c.store, u.optString("mobile"), c.param("code"))) return Store.fail("验证码错误");
        u.put("password", pwd);
        return Store.ok("密码修改成功");
    }

    // ---- profile ----

    private static JSONObject getUser(Call c) throws Exception {
        String uid = c.userId();
        JSONObject info = c.store.userInfo(uid);
        if (info == null) return Store.fail(NOT_LOGGED);
        for (JSONObject r : rows(c.store, "reds", uid)) {
            if (!"1".equals(redType(c.store, r)) || r.optBoolean("notified")) continue;
            info.put("couponTag", new JSONObject().put("money", r.optString("amount")));
            break;
        }
        for (JSONObject t : PersonalRoutes.won(c.store, uid)) {
            if (PersonalRoutes.win(c.store, t.optString("turn_id")).optBoolean("notified")) continue;
            JSONObject g = GoodsRoutes.goodsOf(c.store, t);
            info.put("winTag", new JSONObject().put("id", t.optString("turn_id"))
                    .put("goods_img", c.store.img(g.optString("thumb", "goods"))).put("goods_name", g.optString("name"))
                    .put("turn_no", t.optString("turn_no")));
            break;
        }
        info.remove("password");
        return Store.ok("个人信息").put("list", info);
    }

    private static JSONObject edit(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        byte[] f = c.files.get("avatar");
        if (f == null || f.length == 0) return Store.fail("请选择头像");
        String name = "avatar_" + u.optString("id") + "_" + c.store.now();
        map(c.store, "uploads").put(name, f.length);
        u.put("avatar", name);
        return Store.ok("修改成功");
    }

    private static JSONObject sendMsg(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        for (JSONObject t : PersonalRoutes.won(c.store, c.userId())) {
            if (t.optString("turn_id").equals(c.param("id"))) {
                PersonalRoutes.win(c.store, t.optString("turn_id")).put("notified", true);
                return Store.ok("已读");
            }
        }
        return Store.fail("没有该获得记录");
    }

    private static JSONObject sendRed(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        for (JSONObject r : rows(c.store, "reds", c.userId())) r.put("notified", true);
        return Store.ok("已读");
    }

    private static JSONObject updateName(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        String n = c.param("nickname");
        if (empty(n)) return Store.fail("昵称不能为空");
        if (n.trim().length() > 16) return Store.fail("昵称不能超过16个字");
        u.put("nickname", n.trim());
        return Store.ok("修改成功");
    }

    private static JSONObject updatePhone(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        String m = c.param("mobile");
        if (!isMobile(m)) return Store.fail("请输入正确的手机号码");
        if (userByMobile(c.store, m) != null) return Store.fail("该手机号码已注册");
        if (!useCode(c.store, m, c.param("smsauth"))) return Store.fail("验证码错误");
        u.put("mobile", m);
        return Store.ok("修改成功");
    }

    // ---- messages, red packets ----

    /** Rows of a section that belong to the user (key "uid"), in section order. */
    static List<JSONObject> rows(Store s, String section, String uid) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = s.data.optJSONArray(section);
        for (int i = 0; a != null && uid != null && i < a.length(); i++) {
            JSONObject r = a.optJSONObject(i);
            if (r != null && uid.equals(r.optString("uid"))) out.add(r);
        }
        return out;
    }

    static long time(JSONObject r) {
        return r.optLong("time");
    }

    /** Rows of the user, latest first. */
    static JSONArray latest(Store s, String section, String uid) {
        List<JSONObject> l = rows(s, section, uid);
        Collections.sort(l, (a, b) -> Long.compare(time(b), time(a)));
        return new JSONArray(l);
    }

    private static JSONObject msgList(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        JSONArray all = latest(c.store, "messages", uid);
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) out.put(message(all.getJSONObject(i)));
        return Store.ok("消息列表").put("sumNumber", out.length())
                .put("list", Store.page(out, Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("pagenum", 10))));
    }

    private static JSONObject message(JSONObject m) throws JSONException {
        return new JSONObject().put("id", m.optString("id")).put("title", m.optString("title"))
                .put("content", m.optString("content")).put("create_time", date(time(m)))
                .put("is_read", m.optBoolean("read"));
    }

    private static JSONObject msgDetail(Call c) throws Exception {
        for (JSONObject m : rows(c.store, "messages", c.userId())) {
            if (m.optString("id").equals(c.param("id"))) {
                m.put("read", true);
                return Store.ok("消息详情").put("list", message(m));
            }
        }
        return Store.fail(c.userId() == null ? NOT_LOGGED : "消息不存在");
    }

    /**
     * "1" usable, "2" expired, "3" used; a packet is valid "days" days from the start. Rows also carry
     * "type" and "end_time" (seconds) for the order side (ListingRoutes.reds), set at start.
     */
    static String redType(Store s, JSONObject r) {
        if (r.optBoolean("used")) return "3";
        return s.now() > expiry(r) ? "2" : "1";
    }

    static long expiry(JSONObject r) {
        return r.optLong("end_time") * 1000L;
    }

    private static JSONObject redList(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", new JSONArray());
        boolean usable = "1".equals(c.param("type"));
        JSONArray list = new JSONArray();
        for (JSONObject r : rows(c.store, "reds", uid)) {
            String type = redType(c.store, r);
            if (usable != type.equals("1")) continue;
            list.put(new JSONObject().put("id", r.optString("id")).put("type", type).put("money", r.optString("amount"))
                    .put("name", r.optString("name")).put("txt", r.optString("txt"))
                    .put("date", "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry(r)))));
        }
        return Store.ok("红包").put("list", list);
    }

    // ---- top-up: records and channels; no payment is ever completed here ----

    private static JSONObject topUpList(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", new JSONObject().put("list", new JSONArray()));
        JSONArray all = latest(c.store, "topups", uid), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            out.put(new JSONObject().put("recode", r.optString("recode")).put("handler", r.optString("handler"))
                    .put("money", r.optString("money")).put("remark", r.optString("remark"))
                    .put("handlertime", new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date(time(r)))));
        }
        int page = Math.max(1, c.intParam("page", 1));
        return Store.ok("取得账户明细").put("list", new JSONObject().put("page", page).put("sumNumber", out.length())
                .put("list", Store.page(out, page, Math.max(1, c.intParam("pagenum", 10)))));
    }

    private static JSONObject topPay(Call c) throws Exception {
        return Store.ok("支付方式").put("payments", sec(c.store, "payments"));
    }

    private static String amount(Call c) {
        String a = c.param("pay_amount");
        if (a == null) a = c.param("tradeAmount");
        try {
            return Double.parseDouble(a) > 0 ? a : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A trade number for the billing stand-in; nothing is recorded, the payment stays unpaid. */
    private static String tradeNo(Call c) {
        return "T" + c.store.now() + RANDOM.nextInt(1000);
    }

    private static JSONObject puFaPay(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        if (amount(c) == null) return Store.fail("请输入正确的数值");
        String no = tradeNo(c);
        return Store.ok("下单成功").put("list", new JSONObject().put("token_id", "token_" + no).put("out_trade_no", no)
                .put("notify_url", c.server.baseUrl() + "/api/payResult"));
    }

    /** The pay page address: the app drops the first character before opening it. */
    private static JSONObject payUrl(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        if (amount(c) == null) return Store.fail("请输入正确的数值");
        return Store.ok("下单成功").put("list", "?" + c.server.baseUrl() + "/api/payResult?order_no=" + tradeNo(c));
    }

    private static JSONObject tradNo(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        if (amount(c) == null) return Store.fail("请输入正确的数值");
        return Store.ok("下单成功").put("list", new JSONObject().put("tradNo", tradeNo(c))
                .put("notifyUrl", c.server.baseUrl() + "/api/payResult"));
    }

    // ---- points: rules, exchange, withdrawal, records ----

    static JSONObject profit(JSONObject u) throws JSONException {
        JSONObject p = u.optJSONObject("agentProfitInfo");
        if (p == null) u.put("agentProfitInfo", p = new JSONObject().put("point", 0).put("frozenPoint", 0).put("historyPoint", 0));
        return p;
    }

    static boolean canUseProfit(JSONObject u) {
        return u.optBoolean("canUseProfit") || "agent".equals(u.optString("role"));
    }

    private static JSONObject soure(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        JSONObject rules = map(c.store, "pointRules");
        JSONObject list = new JSONObject().put("point", u == null ? 0 : profit(u).optInt("point"))
                .put("notSetBank", u == null || rows(c.store, "bankCards", u.optString("id")).isEmpty())
                .put("restrictWithdraw", rules.optInt("restrictWithdraw"))
                .put("agentCanDo", new JSONObject().put("canExchange", u != null && canUseProfit(u))
                        .put("canWithdraw", u != null && canUseProfit(u))
                        .put("canCreateAccount", u != null && canCreate(u) != null))
                .put("exchange", rules.optJSONObject("exchange")).put("withdraw", rules.optJSONObject("withdraw"));
        return (u == null ? Store.fail(NOT_LOGGED) : Store.ok("积分规则")).put("list", list);
    }

    /** Checks a points amount against the balance and the rule; null when fine, else the message. */
    private static String pointError(JSONObject u, int point, JSONObject rule) {
        int unit = Math.max(1, rule.optInt("point"));
        if (point <= 0 || point % unit != 0) return "积分须为" + unit + "的整数倍";
        if (point > u.optJSONObject("agentProfitInfo").optInt("point")) return "可用积分不足";
        return null;
    }

    private static void pointRecord(Store s, String owner, String kind, int point, String money) throws JSONException {
        String typeStr = kind.equals("e") ? "兑换" : "提现";
        sec(s, "points").put(new JSONObject().put("owner", owner).put("uid", owner).put("kind", kind).put("ewStr", typeStr)
                .put("showName", nick(s.user(owner))).put("typeStr", typeStr).put("orderAmount", money)
                .put("point", String.valueOf(-point)).put("time", s.now()));
    }

    private static JSONObject exchange(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        if (!canUseProfit(u)) return Store.fail("没有兑换权限");
        JSONObject rule = map(c.store, "pointRules").optJSONObject("exchange");
        int point = c.intParam("point", 0);
        String err = pointError(u, point, rule);
        if (err != null) return Store.fail(err);
        int money = point / rule.optInt("point") * rule.optInt("money");
        profit(u).put("point", profit(u).optInt("point") - point);
        u.put("walletAmount", u.optInt("walletAmount") + money);
        pointRecord(c.store, u.optString("id"), "e", point, String.valueOf(money));
        return Store.ok("兑换e币成功");
    }

    private static JSONObject withdrawal(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        if (!canUseProfit(u)) return Store.fail("没有提现权限");
        if (rows(c.store, "bankCards", u.optString("id")).isEmpty()) return Store.fail("请先设置银行卡");
        JSONObject rules = map(c.store, "pointRules"), rule = rules.optJSONObject("withdraw");
        int point = c.intParam("point", 0);
        String err = pointError(u, point, rule);
        if (err != null) return Store.fail(err);
        int money = point / rule.optInt("point") * rule.optInt("money");
        if (money < rules.optInt("restrictWithdraw")) return Store.fail("提现金额达到" + rules.optInt("restrictWithdraw") + "元方可提现");
        JSONObject p = profit(u);
        p.put("point", p.optInt("point") - point).put("frozenPoint", p.optInt("frozenPoint") + point);
        sec(c.store, "withdrawals").put(new JSONObject().put("uid", u.optString("id")).put("point", String.valueOf(point))
                .put("amount", String.valueOf(money)).put("status", "审核中").put("time", c.store.now()));
        pointRecord(c.store, u.optString("id"), "w", point, String.valueOf(money));
        return Store.ok("提现申请成功");
    }

    private static JSONObject withdrawalList(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        JSONArray all = latest(c.store, "withdrawals", c.userId()), out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject w = all.getJSONObject(i);
            out.put(new JSONObject().put("point", w.optString("point")).put("amount", w.optString("amount"))
                    .put("status", w.optString("status")).put("time", date(time(w))));
        }
        int page = Math.max(1, c.intParam("page", 1)), size = Math.max(1, c.intParam("pageNum", 10));
        return Store.ok("提现记录").put("list", new JSONObject().put("count", out.length())
                .put("stop", page * size >= out.length()).put("list", Store.page(out, page, size)));
    }

    private static JSONObject score(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        String kind = c.param("type"), who = c.param("uid");
        List<JSONObject> mine = new ArrayList<>();
        JSONArray all = sec(c.store, "points");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (!u.optString("id").equals(p.optString("owner"))) continue;
            if (!empty(kind) && !kind.equals(p.optString("kind"))) continue;
            if (!empty(who) && !who.equals(p.optString("uid"))) continue;
            mine.add(p);
        }
        Collections.sort(mine, (a, b) -> Long.compare(time(b), time(a)));
        JSONArray out = new JSONArray();
        for (JSONObject p : mine) {
            out.put(new JSONObject().put("uid", p.optString("uid")).put("ewStr", p.optString("ewStr"))
                    .put("showName", p.has("showName") ? p.optString("showName") : nick(c.store.user(p.optString("uid"))))
                    .put("typeStr", p.optString("typeStr")).put("orderAmount", p.optString("orderAmount"))
                    .put("point", p.optString("point")).put("time", String.valueOf(time(p) / 1000L)));
        }
        int page = Math.max(1, c.intParam("page", 1)), size = Math.max(1, c.intParam("pagenum", 10));
        return Store.ok("积分明细").put("list", new JSONObject().put("count", out.length()).put("page", page)
                .put("pagenum", size).put("stop", page * size >= out.length())
                .put("historyPoint", String.valueOf(profit(u).optInt("historyPoint")))
                .put("list", Store.page(out, page, size)));
    }

    // ---- promotion ----

    private static JSONObject promote(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        JSONObject p = map(c.store, "promotes").optJSONObject(u.optString("id"));
        JSONObject out = Store.ok("推广信息").put("hasInfo", p != null);
        if (p != null) {
            JSONObject rules = map(c.store, "inviteRules");
            out.put("info", new JSONObject().put("referrerCode", c.store.img(p.optString("qr", "qr_" + u.optString("mobile"))))
                    .put("weChat_id", p.optString("weChat_id")).put("name", p.optString("name"))
                    .put("mobile", p.optString("mobile")).put("shareTitle", rules.optString("shareTitle"))
                    .put("shareDesc", rules.optString("shareDesc"))
                    .put("shareUrl", c.server.baseUrl() + "/api/registered?referrer_code=" + u.optString("mobile"))
                    .put("shareImg", c.store.img("share")));
        }
        return out;
    }

    private static JSONObject savePromote(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED);
        if (empty(c.param("name")) || empty(c.param("weChat_id"))) return Store.fail("请填写姓名和微信号");
        if (!isMobile(c.param("mobile"))) return Store.fail("请输入正确的手机号码");
        JSONObject all = map(c.store, "promotes");
        JSONObject p = all.optJSONObject(u.optString("id"));
        if (p == null) all.put(u.optString("id"), p = new JSONObject());
        byte[] qr = c.files.get("referrerCode");
        if (qr != null && qr.length > 0) {
            String name = "qr_" + u.optString("id") + "_" + c.store.now();
            map(c.store, "uploads").put(name, qr.length);
            p.put("qr", name);
        }
        p.put("name", c.param("name")).put("mobile", c.param("mobile")).put("weChat_id", c.param("weChat_id"));
        return Store.ok("保存成功");
    }

    /** The member of the logged-in user's team with this mobile (the user when mobile is empty), or null. */
    private static JSONObject teamMember(Call c) {
        JSONObject me = c.store.user(c.userId());
        String m = c.param("mobile");
        if (me == null || empty(m) || m.equals(me.optString("mobile"))) return me;
        JSONObject x = userByMobile(c.store, m);
        JSONObject refs = c.store.data.optJSONObject("referrers");
        for (JSONObject y = x; y != null && refs != null; y = c.store.user(refs.optString(y.optString("id"), null))) {
            if (me.optString("id").equals(refs.optString(y.optString("id")))) return x;
        }
        return null;
    }

    private static int teamSize(Store s, String uid) {
        int n = 0;
        for (JSONObject f : invited(s, uid)) n += 1 + teamSize(s, f.optString("id"));
        return n;
    }

    private static List<JSONObject> team(Call c, JSONObject of) {
        boolean onlyNormal = "1".equals(c.param("onlyNormal"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : invited(c.store, of.optString("id"))) if (!onlyNormal || PersonalRoutes.isNormal(f)) out.add(f);
        return out;
    }

    private static JSONObject promoteInfo(Call c) throws Exception {
        JSONObject me = c.store.user(c.userId());
        if (me == null) return Store.fail(NOT_LOGGED);
        JSONObject x = teamMember(c);
        if (x == null) return Store.fail("不是您的团队成员");
        String create = canCreate(me);
        return Store.ok("团队信息").put("list", new JSONObject()
                .put("barTitle", "我的" + (create == null ? "推广员" : create)).put("rightBtn", create == null ? "" : "添加")
                .put("nickname", nick(x)).put("mobile", x.optString("mobile"))
                .put("mobileShowStr", mobileShow(x.optString("mobile")))
                .put("directRelationTotal", team(c, x).size()).put("allRelationTotal", teamSize(c.store, x.optString("id"))));
    }

    private static JSONObject promoteList(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        JSONObject x = teamMember(c);
        if (x == null) return Store.fail("不是您的团队成员");
        JSONArray all = new JSONArray();
        for (JSONObject f : team(c, x)) all.put(PersonalRoutes.relationRow(c.store, f));
        return Store.ok("团队成员").put("list", new JSONObject()
                .put("relationList", Store.page(all, Math.max(1, c.intParam("page", 1)), Math.max(1, c.intParam("pageNum", 10)))));
    }

    // ---- agents and bank card ----

    /** The kind of account this user may create ("管理员" / "推广员"), or null. */
    static String canCreate(JSONObject u) {
        switch (u.optString("role")) {
            case "supervisor": return "管理员";
            case "manager": return "推广员";
            case "agent": return "3".equals(u.optString("agent_level")) ? null : "推广员";
            default: return null;
        }
    }

    private static JSONObject createInfo(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail(NOT_LOGGED).put("list", new JSONObject());
        String create = canCreate(u);
        return (create == null ? Store.fail("没有创建权限") : Store.ok("创建信息")).put("list", new JSONObject()
                .put("createName", create == null ? "" : create).put("isCreateAgent", "推广员".equals(create))
                .put("bankList", sec(c.store, "banks")));
    }

    private static JSONObject createAgent(Call c) throws Exception {
        JSONObject me = c.store.user(c.userId());
        if (me == null) return Store.fail(NOT_LOGGED);
        String create = canCreate(me), m = c.param("mobile"), pwd = c.param("password");
        if (create == null) return Store.fail("没有创建权限");
        if (!isMobile(m)) return Store.fail("请输入正确的手机号码");
        if (userByMobile(c.store, m) != null) return Store.fail("该号码已注册,无法创建");
        if (empty(c.param("nickname"))) return Store.fail("请输入昵称");
        if (empty(pwd) || pwd.length() < 6) return Store.fail("密码不能少于6位");
        if (!useCode(c.store, m, c.param("smsauth"))) return Store.fail("验证码错误");
        JSONObject u = newUser(c.store, m, pwd, c.param("nickname"), me.optString("id"));
        if (create.equals("管理员")) {
            u.put("role", "manager").put("agentLevelName", "管理员");
        } else {
            int level = "agent".equals(me.optString("role")) ? Math.min(3, me.optInt("agent_level", 1) + 1) : 1;
            u.put("role", "agent").put("isAgent", true).put("agent_level", String.valueOf(level))
                    .put("agentLevelName", "推广员").put("canUseProfit", true);
        }
        return Store.ok("创建成功");
    }

    private static JSONObject bankInfo(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED).put("list", new JSONObject().put("canAdd", false).put("bankList", new JSONArray()));
        JSONArray cards = new JSONArray();
        for (JSONObject r : rows(c.store, "bankCards", c.userId())) {
            cards.put(new JSONObject().put("cardId", r.optString("cardId")).put("cardBank", r.optString("cardBank"))
                    .put("cardBankName", bankName(c.store, r.optString("cardBank"))).put("cardNo", r.optString("cardNo"))
                    .put("cardMaster", r.optString("cardMaster")).put("isDefault", r.optString("isDefault", "1")));
        }
        return Store.ok("银行卡").put("list", new JSONObject().put("canAdd", cards.length() == 0).put("bankList", cards));
    }

    private static String bankName(Store s, String code) {
        JSONArray banks = s.data.optJSONArray("banks");
        for (int i = 0; banks != null && i < banks.length(); i++) {
            if (banks.optJSONObject(i).optString("code").equals(code)) return banks.optJSONObject(i).optString("name");
        }
        return null;
    }

    private static JSONObject bankList(Call c) throws Exception {
        return Store.ok("银行列表").put("list", new JSONObject().put("bankName", sec(c.store, "banks")));
    }

    private static JSONObject addUpdateBank(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        String bank = c.param("cardBank"), no = c.param("cardNo"), master = c.param("cardMaster");
        if (bankName(c.store, bank) == null) return Store.fail("请选择开户银行");
        if (empty(no) || !no.trim().matches("\\d{12,19}")) return Store.fail("请输入正确的银行卡号");
        if (empty(master)) return Store.fail("请输入开户人姓名");
        JSONObject card = null;
        String id = c.param("cardId");
        if (!empty(id)) {
            for (JSONObject r : rows(c.store, "bankCards", uid)) if (r.optString("cardId").equals(id)) card = r;
            if (card == null) return Store.fail("银行卡不存在");
        } else {
            if (!rows(c.store, "bankCards", uid).isEmpty()) return Store.fail("只能绑定一张银行卡");
            JSONArray all = sec(c.store, "bankCards");
            card = new JSONObject().put("uid", uid).put("cardId", nextId(all, "cardId"));
            all.put(card);
        }
        card.put("cardBank", bank).put("cardNo", no.trim()).put("cardMaster", master.trim())
                .put("isDefault", empty(c.param("isDefault")) ? "1" : c.param("isDefault"));
        return Store.ok(empty(id) ? "创建成功" : "修改成功");
    }
}
