// Stand-in of the app's backend for tests and the start command: the endpoints of the Personal area
// (addresses and regions, participation records and codes, winnings and their claim, the user's share
// posts, invite info, another user's centre, logout, update info).
package stub.server;

import static stub.server.GoodsRoutes.date;
import static stub.server.GoodsRoutes.goodsOf;
import static stub.server.GoodsRoutes.portion;
import static stub.server.GoodsRoutes.progress;
import static stub.server.GoodsRoutes.remain;
import static stub.server.GoodsRoutes.total;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PersonalRoutes {

    static void register(StubServer s) {
        s.route("order_address", PersonalRoutes::addressList);
        s.route("setDefault", PersonalRoutes::setDefault);
        s.route("getChildren", PersonalRoutes::children);
        s.route("getFullName", PersonalRoutes::fullName);
        s.route("add_address", c -> saveAddress(c, false));
        s.route("editAddress", c -> saveAddress(c, true));
        s.route("del", PersonalRoutes::delAddress);
        s.route("getInviteInfo", PersonalRoutes::inviteInfo);
        s.route("relation", PersonalRoutes::relation);
        s.route("baskList", PersonalRoutes::baskList);
        s.route("createBask", PersonalRoutes::createBask);
        s.route("getDrawCodes", PersonalRoutes::drawCodes);
        s.route("drawRecord", PersonalRoutes::drawRecord);
        s.route("winRecord", PersonalRoutes::winRecord);
        s.route("winInfo", PersonalRoutes::winInfo);
        s.route("confirmAddress", PersonalRoutes::confirmAddress);
        s.route("accept", PersonalRoutes::accept);
        s.route("confirmRechargeInfo", PersonalRoutes::confirmRechargeInfo);
        s.route("agentLogout", c -> {
            c.logout();
            return Store.ok("退出成功");
        });
        s.route("updateApp", PersonalRoutes::updateApp);
    }

    // ---- shared helpers (InfoRoutes uses them too) ----

    static final String NOT_LOGGED = "请先登录";

    /** Array section of data.json, created empty when missing. */
    static JSONArray sec(Store s, String key) throws JSONException {
        JSONArray a = s.data.optJSONArray(key);
        if (a == null) s.data.put(key, a = new JSONArray());
        return a;
    }

    /** Object section of data.json, created empty when missing. */
    static JSONObject map(Store s, String key) throws JSONException {
        JSONObject o = s.data.optJSONObject(key);
        if (o == null) s.data.put(key, o = new JSONObject());
        return o;
    }

    /** Next free numeric id of the rows' {@code key}. */
    static String nextId(JSONArray rows, String key) {
        long max = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.optJSONObject(i);
            if (r != null) max = Math.max(max, r.optLong(key));
        }
        return String.valueOf(max + 1);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** The user row whose mobile is this one, or null. */
    static JSONObject userByMobile(Store s, String mobile) {
        JSONArray users = s.data.optJSONArray("users");
        if (users == null || mobile == null) return null;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && mobile.equals(u.optString("mobile"))) return u;
        }
        return null;
    }

    static String nick(JSONObject u) {
        if (u == null) return "";
        String n = u.optString("nickname");
        return n.isEmpty() ? u.optString("mobile") : n;
    }

    /** 138****0000 */
    static String mobileShow(String m) {
        return m == null || m.length() < 11 ? m : m.substring(0, 3) + "****" + m.substring(7);
    }

    static String avatar(Store s, JSONObject u) {
        return s.img(u == null ? "avatar" : u.optString("avatar", "avatar"));
    }

    /** The list paging: page/cur_page (1-based) of per_page/pageNum/pagenum rows (default 10). */
    static int pageParam(Call c) {
        return Math.max(1, c.intParam("page", c.intParam("cur_page", 1)));
    }

    static int sizeParam(Call c) {
        int n = c.intParam("per_page", c.intParam("pageNum", c.intParam("pagenum", 10)));
        return n < 1 ? 10 : n;
    }

    static int sumPage(int total, int size) {
        return (total + size - 1) / size;
    }

    // ---- turns, goods, codes and winners: the goods side's helpers (GoodsRoutes) ----

    /** The turn, brought up to date (sell-out, draw), or null. */
    static JSONObject turn(Store s, String turnId) throws JSONException {
        try {
            return turnId == null ? null : GoodsRoutes.turnById(s, Integer.parseInt(turnId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static long recordTime(JSONObject r) {
        return r.optLong("time_ms");
    }

    /** 1 running, 2 computing, 3 drawn (the turn is settled by GoodsRoutes.turns/turnById). */
    static int state(JSONObject t) {
        return t.optInt("state", 1);
    }

    /** Draw time (ms) of a computing or drawn turn. */
    static long drawTime(JSONObject t) {
        return t.optLong("draw_ms");
    }

    static String lucky(JSONObject t) {
        return t.optString("lucky_number");
    }

    static String winnerUid(JSONObject t) {
        return state(t) == 3 && t.has("winner_uid") ? t.optString("winner_uid") : null;
    }

    /** Latest participation of the user in the turn (ms), for ordering. */
    static long lastJoin(Store s, JSONObject t, String uid) {
        JSONArray rs = t.optJSONArray("records");
        long last = 0;
        for (int i = 0; rs != null && i < rs.length(); i++) {
            JSONObject r = rs.optJSONObject(i);
            if (uid.equals(r.optString("uid"))) last = Math.max(last, recordTime(r));
        }
        return last;
    }

    /** Turns the user joined, latest first. */
    static List<JSONObject> joined(Store s, String uid) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : GoodsRoutes.turns(s)) if (portion(t, uid) > 0) out.add(t);
        Collections.sort(out, (a, b) -> Long.compare(lastJoin(s, b, uid), lastJoin(s, a, uid)));
        return out;
    }

    /** The claim state of a won turn (section "wins", keyed by turn id), created at status 1. */
    static JSONObject win(Store s, String turnId) throws JSONException {
        JSONObject wins = map(s, "wins");
        JSONObject w = wins.optJSONObject(turnId);
        if (w == null) wins.put(turnId, w = new JSONObject().put("status", "1"));
        return w;
    }

    /** Product type of a won item: "1" goods, "2" phone top-up (virtual goods). */
    static String productType(JSONObject g) {
        return "1".equals(g.optString("is_virtual")) ? "2" : "1";
    }

    static String statusText(String status, boolean virtual) {
        switch (status) {
            case "1": return virtual ? "待领取" : "待确认地址";
            case "2": return virtual ? "待充值" : "待发货";
            case "3": return "已发货";
            default: return virtual ? "已领取" : "已收货";
        }
    }

    static JSONObject memberInfo(Store s, String uid) throws JSONException {
        JSONObject u = s.user(uid);
        return new JSONObject().put("nickname", nick(u))
                .put("avatar_url", new JSONObject().put("small", avatar(s, u)));
    }

    /** uid param (another user's centre) or the logged-in user. */
    static String who(Call c) {
        String uid = c.param("uid");
        return empty(uid) ? c.userId() : uid;
    }

    // ---- addresses and regions ----

    static JSONObject region(Store s, String id) {
        JSONArray rs = s.data.optJSONArray("regions");
        for (int i = 0; rs != null && i < rs.length(); i++) {
            JSONObject r = rs.optJSONObject(i);
            if (r.optString("id").equals(id)) return r;
        }
        return null;
    }

    /** Province + city [+ district] names of a region ("1" is the country, left out). */
    static String regionName(Store s, String id) {
        StringBuilder b = new StringBuilder();
        JSONObject r = region(s, id);
        while (r != null && !"1".equals(r.optString("id"))) {
            b.insert(0, r.optString("name"));
            r = region(s, r.optString("parent_id"));
        }
        return b.toString();
    }

    static List<JSONObject> addresses(Store s, String uid) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = s.data.optJSONArray("addresses");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject r = a.optJSONObject(i);
            if (r != null && uid.equals(r.optString("uid"))) out.add(r);
        }
        return out;
    }

    static JSONObject address(Store s, String uid, String id) {
        for (JSONObject r : addresses(s, uid)) if (r.optString("id").equals(id)) return r;
        return null;
    }

    static JSONObject defaultAddress(Store s, String uid) {
        for (JSONObject r : addresses(s, uid)) if (r.optBoolean("is_default")) return r;
        return null;
    }

    static JSONObject addressOut(Store s, JSONObject r) throws JSONException {
        JSONObject o = new JSONObject(r.toString());
        o.put("region_name", regionName(s, r.optString("region_id")));
        JSONObject reg = region(s, r.optString("region_id"));
        o.put("parent_region_id", reg == null ? "" : reg.optString("parent_id"));
        return o;
    }

    private static JSONObject addressList(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        JSONArray list = new JSONArray();
        for (JSONObject r : addresses(c.store, uid)) list.put(addressOut(c.store, r));
        return Store.ok("收货地址").put("list", list);
    }

    private static void makeDefault(Store s, String uid, String id) throws JSONException {
        for (JSONObject r : addresses(s, uid)) r.put("is_default", r.optString("id").equals(id));
    }

    private static JSONObject setDefault(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        if (address(c.store, uid, c.param("id")) == null) return Store.fail("地址不存在");
        makeDefault(c.store, uid, c.param("id"));
        return Store.ok("设置成功");
    }

    private static JSONObject children(Call c) throws Exception {
        String parent = c.param("region_id");
        JSONArray list = new JSONArray();
        JSONArray rs = sec(c.store, "regions");
        for (int i = 0; i < rs.length(); i++) {
            JSONObject r = rs.optJSONObject(i);
            if (r.optString("parent_id").equals(parent)) list.put(r);
        }
        return Store.ok("地区").put("list", list);
    }

    private static JSONObject fullName(Call c) throws Exception {
        String id = c.param("region_id");
        if (region(c.store, id) == null) return Store.fail("地区不存在").put("list", new JSONObject().put("region_name", ""));
        return Store.ok("地区").put("list", new JSONObject().put("region_name", regionName(c.store, id)));
    }

    private static JSONObject saveAddress(Call c, boolean edit) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        String name = c.param("name"), mobile = c.param("mobile"), regionId = c.param("region_id"), addr = c.param("address");
        if (empty(name) || empty(mobile) || empty(addr)) return Store.fail("请填写完整的收货信息");
        if (region(c.store, regionId) == null) return Store.fail("请选择所在地区");
        JSONObject r;
        if (edit) {
            r = address(c.store, uid, c.param("id"));
            if (r == null) return Store.fail("地址不存在");
        } else {
            JSONArray all = sec(c.store, "addresses");
            r = new JSONObject().put("id", nextId(all, "id")).put("uid", uid).put("status", "1")
                    .put("create_time", date(c.store.now())).put("is_default", false);
            all.put(r);
        }
        r.put("name", name).put("mobile", mobile).put("region_id", regionId).put("address", addr)
                .put("update_time", date(c.store.now()));
        if ("1".equals(c.param("isDefault")) || defaultAddress(c.store, uid) == null) makeDefault(c.store, uid, r.optString("id"));
        return Store.ok(edit ? "修改成功" : "添加成功");
    }

    private static JSONObject delAddress(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        JSONArray all = sec(c.store, "addresses");
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.optJSONObject(i);
            if (uid.equals(r.optString("uid")) && r.optString("id").equals(c.param("id"))) {
                all.remove(i);
                List<JSONObject> rest = addresses(c.store, uid);
                if (r.optBoolean("is_default") && !rest.isEmpty()) rest.get(0).put("is_default", true);
                return Store.ok("删除成功");
            }
        }
        return Store.fail("地址不存在");
    }

    // ---- invite friends ----

    /** Users whose referrer (section "referrers": user id -> referrer's id) is this user. */
    static List<JSONObject> invited(Store s, String uid) {
        List<JSONObject> out = new ArrayList<>();
        JSONObject refs = s.data.optJSONObject("referrers");
        JSONArray users = s.data.optJSONArray("users");
        for (int i = 0; refs != null && users != null && i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && uid.equals(refs.optString(u.optString("id")))) out.add(u);
        }
        return out;
    }

    /** Invitations of normal users still needed for the next member level ("0" at the top level). */
    static String levelUpNeed(Store s, JSONObject u) throws JSONException {
        JSONArray levels = map(s, "inviteRules").optJSONArray("levels");
        int level = Math.max(1, u.optInt("level", 1));
        if (levels == null || level >= levels.length()) return "0";
        int direct = 0;
        for (JSONObject f : invited(s, u.optString("id"))) if (isNormal(f)) direct++;
        return String.valueOf(Math.max(0, levels.optJSONObject(level).optInt("need") - direct));
    }

    static boolean isNormal(JSONObject u) {
        String role = u.optString("role", "normal");
        return role.isEmpty() || role.equals("normal");
    }

    private static JSONObject inviteInfo(Call c) throws Exception {
        String uid = c.userId();
        JSONObject u = c.store.user(uid);
        if (u == null) return Store.fail(NOT_LOGGED);
        JSONObject rules = map(c.store, "inviteRules");
        int direct = 0, first = 0, second = 0, indirect = 0;
        for (JSONObject f : invited(c.store, uid)) {
            if (!isNormal(f)) continue;
            direct++;
            if ("1".equals(f.optString("level", "1"))) first++; else second++;
            for (JSONObject g : invited(c.store, f.optString("id"))) if (isNormal(g)) indirect++;
        }
        int level = Math.max(1, u.optInt("level", 1));
        JSONArray levels = rules.optJSONArray("levels");
        JSONObject cur = levels == null ? new JSONObject() : levels.optJSONObject(Math.min(level, levels.length()) - 1);
        JSONObject next = levels == null || level >= levels.length() ? null : levels.optJSONObject(level);
        JSONObject info = new JSONObject()
                .put("mobile", u.optString("mobile"))
                .put("level", String.valueOf(level))
                .put("max_free_time", cur.optString("max_free_time", u.optString("remain_free_time")))
                .put("level_up_need", levelUpNeed(c.store, u))
                .put("isAgent", !isNormal(u))
                .put("canLevelUp", String.valueOf(next != null))
                .put("QR_code", c.store.img("qr_" + u.optString("mobile")))
                .put("directTotal", String.valueOf(direct))
                .put("firstDirectTotal", String.valueOf(first))
                .put("secondDirectTotal", String.valueOf(second))
                .put("indirectTotal", String.valueOf(indirect))
                .put("shareTitle", rules.optString("shareTitle"))
                .put("shareDesc", rules.optString("shareDesc"))
                .put("shareUrl", c.server.baseUrl() + "/api/registered?referrer_code=" + u.optString("mobile"))
                .put("shareImg", c.store.img("share"));
        if (!isNormal(u)) {
            JSONObject pr = map(c.store, "pointRules");
            info.put("withdraw", new JSONObject().put("point", pr.optJSONObject("withdraw").optString("point")))
                    .put("exchange", new JSONObject().put("point", pr.optJSONObject("exchange").optString("point")));
        }
        return Store.ok("邀请信息").put("info", info);
    }

    static JSONObject relationRow(Store s, JSONObject f) throws JSONException {
        return new JSONObject().put("isAgent", !isNormal(f)).put("level", f.optString("level", "1"))
                .put("avatar", avatar(s, f)).put("nickname", f.optString("nickname"))
                .put("mobile", f.optString("mobile")).put("mobileShow", mobileShow(f.optString("mobile")))
                .put("qty", invited(s, f.optString("id")).size())
                .put("time", f.optString("create_time"));
    }

    private static JSONObject relation(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", new JSONObject().put("relationList", new JSONArray()));
        boolean onlyNormal = "1".equals(c.param("onlyNormal"));
        JSONArray all = new JSONArray();
        for (JSONObject f : invited(c.store, uid)) if (!onlyNormal || isNormal(f)) all.put(relationRow(c.store, f));
        JSONArray page = Store.page(all, pageParam(c), sizeParam(c));
        return Store.ok("邀请的好友").put("list", new JSONObject().put("relationList", page).put("count", all.length()));
    }

    // ---- share posts of a user (rows of the goods side's "baskets") ----

    static long baskTime(Store s, JSONObject b) {
        return b.optLong("time_ms");
    }

    private static JSONObject baskList(Call c) throws Exception {
        String uid = who(c);
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", new JSONArray());
        String type = empty(c.param("type")) ? "2" : c.param("type");
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = sec(c.store, "baskets");
        for (int i = 0; i < all.length(); i++) {
            JSONObject b = all.optJSONObject(i);
            if (uid.equals(b.optString("uid")) && type.equals(b.optString("type", "2"))) rows.add(b);
        }
        Collections.sort(rows, (a, b) -> Long.compare(baskTime(c.store, b), baskTime(c.store, a)));
        JSONObject u = c.store.user(uid);
        JSONArray list = new JSONArray();
        for (JSONObject b : rows) {
            JSONObject t = turn(c.store, b.optString("turn_id"));
            JSONObject g = t == null ? new JSONObject() : goodsOf(c.store, t);
            JSONArray images = new JSONArray();
            JSONArray names = b.optJSONArray("images");
            for (int i = 0; names != null && i < names.length(); i++) images.put(c.store.img(names.optString(i)));
            long time = baskTime(c.store, b);
            list.put(new JSONObject().put("id", b.optString("id")).put("small", avatar(c.store, u))
                    .put("content", b.optString("content")).put("title", b.optString("title"))
                    .put("status", b.optString("status", "1"))
                    .put("turn_no", t == null ? "" : t.optString("turn_no"))
                    .put("create_time", date(time)).put("update_time", time)
                    .put("user_name", nick(u)).put("logo", c.store.img(g.optString("thumb", "goods")))
                    .put("image", images)
                    .put("product", new JSONObject().put("product_name", g.optString("name"))
                            .put("product_image", c.store.img(g.optString("thumb", "goods")))
                            .put("type", g.optString("type", "1")).put("is_virtual", g.optString("is_virtual", "0"))));
        }
        int page = pageParam(c);
        return Store.ok("晒单").put("list", Store.page(list, page, sizeParam(c))).put("page", page).put("count", list.length());
    }

    /** Bask kinds the winner may still post: 1 both, 2 system only, 3 WeChat only, 4 none. */
    static int baskLeft(Store s, String uid, String turnId) {
        boolean wx = false, sys = false;
        JSONArray all = s.data.optJSONArray("baskets");
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject b = all.optJSONObject(i);
            if (uid.equals(b.optString("uid")) && turnId.equals(b.optString("turn_id"))) {
                if ("1".equals(b.optString("type"))) wx = true; else sys = true;
            }
        }
        return wx && sys ? 4 : wx ? 2 : sys ? 3 : 1;
    }

    private static JSONObject createBask(Call c) throws Exception {
        String uid = c.userId();
        if (uid == null) return Store.fail(NOT_LOGGED);
        JSONObject t = GoodsRoutes.turnByNo(c.store, c.param("turn_no"));
        if (t != null && !t.optString("goods_id").equals(c.param("product_id"))) t = null;
        if (t == null || !uid.equals(winnerUid(t))) return Store.fail("只能为获得的商品晒单");
        String type = "1".equals(c.param("type")) ? "1" : "2";
        int left = baskLeft(c.store, uid, t.optString("turn_id"));
        if (left == 4 || (type.equals("1") && left == 2) || (type.equals("2") && left == 3)) return Store.fail("该商品已晒单");
        if (c.files.isEmpty()) return Store.fail("请上传晒单图片");
        JSONArray all = sec(c.store, "baskets");
        String id = nextId(all, "id");
        JSONArray images = new JSONArray();
        List<String> keys = new ArrayList<>(c.files.keySet());
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String name = "bask_" + id + "_" + (i + 1);
            images.put(name);
            map(c.store, "uploads").put(name, c.files.get(keys.get(i)).length);
        }
        String content = c.param("content");
        all.put(new JSONObject().put("id", id).put("uid", uid).put("turn_id", t.opt("turn_id")).put("type", type)
                .put("status", "1").put("title", empty(c.param("title")) ? (type.equals("1") ? "微信晒单" : "晒单分享") : c.param("title"))
                .put("content", content == null ? "" : content).put("images", images).put("time_ms", c.store.now()));
        return Store.ok("晒单成功");
    }

    // ---- participation records, codes, winnings ----

    private static JSONObject drawCodes(Call c) throws Exception {
        String uid = who(c);
        JSONObject t = turn(c.store, c.param("turn_id"));
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", new JSONObject());
        if (t == null) return Store.fail("该期不存在").put("list", new JSONObject());
        JSONObject g = goodsOf(c.store, t);
        JSONArray orders = new JSONArray(), codes = new JSONArray();
        int count = 0;
        for (JSONObject r : GoodsRoutes.byTime(t)) {
            if (!uid.equals(r.optString("uid"))) continue;
            orders.put(new JSONObject().put("count", String.valueOf(r.optInt("count"))).put("create_time", date(recordTime(r))));
            count += r.optInt("count");
        }
        codes = GoodsRoutes.codes(t, uid);
        return Store.ok("参与号码").put("list", new JSONObject().put("order_list", orders)
                .put("code_info", new JSONObject().put("count", String.valueOf(count)).put("goods_name", g.optString("name"))
                        .put("product_id", t.optString("goods_id")).put("turn_no", t.optString("turn_no"))
                        .put("draw_numbers", codes)));
    }

    static JSONObject winnerInfo(Store s, JSONObject t) throws JSONException {
        int st = state(t);
        JSONObject w = new JSONObject();
        if (st != 3) return w;
        String wuid = winnerUid(t);
        if (wuid == null) return w;
        return w.put("record_id", t.optString("turn_id") + "-" + wuid).put("draw_time", date(drawTime(t)))
                .put("lucky_number", lucky(t)).put("nickname", nick(s.user(wuid))).put("uid", wuid)
                .put("join_portion", String.valueOf(portion(t, wuid)));
    }

    /** Participation records; with no records the reply has no "data" (the app then shows its empty page). */
    private static JSONObject drawRecord(Call c) throws Exception {
        String uid = who(c);
        int page = pageParam(c), size = sizeParam(c);
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", emptyRecordList(c.store));
        String filter = c.param("state");
        int ing = 0, done = 0;
        JSONArray data = new JSONArray();
        for (JSONObject t : joined(c.store, uid)) {
            int st = state(t);
            if (st == 3) done++; else ing++;
            if ("1".equals(filter) && st == 3 || "3".equals(filter) && st != 3) continue;
            JSONObject g = goodsOf(c.store, t);
            int total = total(c.store, t);
            data.put(new JSONObject().put("turn_id", t.optString("turn_id")).put("turn_no", t.optString("turn_no"))
                    .put("state", st).put("type", g.optInt("type", 1)).put("is_virtual", g.optString("is_virtual", "0"))
                    .put("my_portion", portion(t, uid)).put("product_name", g.optString("name"))
                    .put("progress", progress(c.store, t)).put("total_portion", total)
                    .put("remain_portion", remain(c.store, t)).put("product_id", t.optString("goods_id"))
                    .put("res_img", c.store.img(g.optString("thumb", "goods")))
                    .put("draw_interval", drawTime(t) / 1000L)
                    .put("winner_info", winnerInfo(c.store, t)));
        }
        JSONObject list = new JSONObject().put("memberInfo", memberInfo(c.store, uid))
                .put("pageInfo", new JSONObject().put("cur_page", String.valueOf(page)).put("sum_page", sumPage(data.length(), size)))
                .put("countInfo", new JSONObject().put("ingNum", ing).put("finishedNum", done).put("allNum", ing + done))
                .putOpt("data", data.length() == 0 ? null : Store.page(data, page, size));
        return Store.ok("参与记录").put("list", list);
    }

    private static JSONObject emptyRecordList(Store s) throws JSONException {
        return new JSONObject().put("memberInfo", new JSONObject().put("nickname", "").put("avatar_url", new JSONObject().put("small", "")))
                .put("pageInfo", new JSONObject().put("cur_page", "1").put("sum_page", 0));
    }

    /** Turns the user won, latest draw first. */
    static List<JSONObject> won(Store s, String uid) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : GoodsRoutes.turns(s)) if (uid.equals(winnerUid(t))) out.add(t);
        Collections.sort(out, (a, b) -> Long.compare(drawTime(b), drawTime(a)));
        return out;
    }

    private static JSONObject winRecord(Call c) throws Exception {
        String uid = who(c);
        int page = pageParam(c), size = sizeParam(c);
        if (uid == null) return Store.fail(NOT_LOGGED).put("list", emptyRecordList(c.store));
        JSONArray data = new JSONArray();
        for (JSONObject t : won(c.store, uid)) {
            JSONObject g = goodsOf(c.store, t);
            JSONObject w = win(c.store, t.optString("turn_id"));
            boolean virtual = "1".equals(g.optString("is_virtual"));
            data.put(new JSONObject().put("product_id", t.optString("goods_id")).put("product_name", g.optString("name"))
                    .put("is_virtual", g.optString("is_virtual", "0")).put("res_id", g.optString("thumb"))
                    .put("res_img", c.store.img(g.optString("thumb", "goods"))).put("turn_id", t.optString("turn_id"))
                    .put("turn_no", t.optString("turn_no")).put("total_portion", String.valueOf(total(c.store, t)))
                    .put("my_portion", String.valueOf(portion(t, uid))).put("lucky_number", lucky(t))
                    .put("type", g.optString("type", "1")).put("draw_time", date(drawTime(t)))
                    .put("express_info", new JSONObject().put("is_share", 1)
                            .put("is_bask", baskLeft(c.store, uid, t.optString("turn_id")))
                            .put("status", w.optInt("status", 1))
                            .put("statusText", statusText(w.optString("status", "1"), virtual))));
        }
        JSONObject list = new JSONObject().put("memberInfo", memberInfo(c.store, uid))
                .put("pageInfo", new JSONObject().put("cur_page", String.valueOf(page)).put("sum_page", sumPage(data.length(), size)))
                .putOpt("data", data.length() == 0 ? null : Store.page(data, page, size));
        return Store.ok("获得的商品").put("list", list);
    }

    /** A turn the logged-in user won, or null. */
    private static JSONObject myWin(Call c) throws JSONException {
        JSONObject t = turn(c.store, c.param("turn_id"));
        String uid = c.userId();
        return t != null && uid != null && uid.equals(winnerUid(t)) ? t : null;
    }

    private static JSONObject winInfo(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        JSONObject t = myWin(c);
        if (t == null) return Store.fail("没有该获得记录");
        JSONObject g = goodsOf(c.store, t);
        JSONObject w = win(c.store, t.optString("turn_id"));
        String status = w.optString("status", "1");
        JSONObject out = Store.ok("获得商品详情");
        JSONObject addr = w.optJSONObject("address");
        if (addr == null && "1".equals(status)) {
            JSONObject d = defaultAddress(c.store, c.userId());
            if (d != null) addr = addressOut(c.store, d);
        }
        if (addr != null) {
            JSONObject a = new JSONObject(addr.toString());
            a.put("isDefault", addr.optBoolean("is_default"));
            out.put("address", a);
        }
        JSONObject info = new JSONObject().put("turn_id", t.optString("turn_id")).put("status", status)
                .put("company", w.optString("company")).put("express_number", w.optString("express_number"))
                .put("confirm_time", w.optString("confirm_time")).put("draw_time", date(drawTime(t)))
                .put("send_time", w.optString("send_time")).put("access_time", w.optString("access_time"))
                .put("product_type", w.optString("product_type", productType(g)))
                .put("is_virtual", g.optString("is_virtual", "0"));
        if (w.has("post_columns")) info.put("post_columns", w.optJSONObject("post_columns"));
        if (w.has("show_columns")) info.put("show_columns", w.optJSONObject("show_columns"));
        return out.put("info", info);
    }

    private static JSONObject confirmAddress(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        JSONObject t = myWin(c);
        if (t == null) return Store.fail("没有该获得记录");
        JSONObject w = win(c.store, t.optString("turn_id"));
        if (!"1".equals(w.optString("status", "1"))) return Store.fail("地址已确认");
        JSONObject a = address(c.store, c.userId(), c.param("address_id"));
        if (a == null) return Store.fail("请选择收货地址");
        w.put("address", addressOut(c.store, a)).put("status", "2").put("confirm_time", date(c.store.now()));
        return Store.ok("地址确认成功");
    }

    private static JSONObject accept(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        JSONObject t = myWin(c);
        if (t == null) return Store.fail("没有该获得记录");
        JSONObject w = win(c.store, t.optString("turn_id"));
        String st = w.optString("status", "1");
        if (!st.equals("2") && !st.equals("3")) return Store.fail("1".equals(st) ? "请先确认收货信息" : "已确认收货");
        w.put("status", "4").put("access_time", date(c.store.now()));
        return Store.ok("确认收货成功");
    }

    private static JSONObject confirmRechargeInfo(Call c) throws Exception {
        if (c.userId() == null) return Store.fail(NOT_LOGGED);
        JSONObject t = myWin(c);
        if (t == null) return Store.fail("没有该获得记录");
        JSONObject w = win(c.store, t.optString("turn_id"));
        if (!"1".equals(w.optString("status", "1"))) return Store.fail("领奖信息已提交");
        String type = c.param("product_type");
        JSONObject post = new JSONObject(), show = new JSONObject();
        if ("2".equals(type)) {
            String m = c.param("mobile");
            if (empty(m) || !m.matches("1\\d{10}")) return Store.fail("请输入正确的手机号码");
            post.put("mobiles", m);
            show.put("充值手机", m);
        } else if ("3".equals(type)) {
            String acc = c.param("alipayAccount"), name = c.param("accessName");
            if (empty(acc) || empty(name)) return Store.fail("请填写支付宝账号和姓名");
            post.put("alipayAccount", acc).put("accessName", name);
            show.put("支付宝账号", acc).put("姓名", name);
        } else {
            return Store.fail("商品类型错误");
        }
        w.put("product_type", type).put("post_columns", post).put("show_columns", show)
                .put("status", "2").put("confirm_time", date(c.store.now()));
        return Store.ok("提交成功");
    }

    /** The settings screen's own update info (not requested by the app today). */
    private static JSONObject updateApp(Call c) throws Exception {
        JSONObject app = map(c.store, "app");
        int latest = app.optInt("version", 1);
        boolean has = c.intParam("version", latest) < latest;
        return Store.ok(has ? "发现新版本" : "已是最新版本").put("has", has).put("version", String.valueOf(latest))
                .put("description", has ? app.optString("description") : "")
                .put("url", has ? c.server.baseUrl() + "/img/" + app.optString("apk", "app") + ".apk" : "");
    }
}
