// Stand-in of the app's backend for tests and the start command: the goods side (goods detail,
// participation records, winners and their calculation, free draws, share posts, pay results),
// plus the turn helpers the other Routes use (state, sold shares, codes, lucky number, winner).
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GoodsRoutes {
    /** First participation code of every turn. */
    static final long FIRST_CODE = 10000001L;
    /** Time between a turn's sell-out and its draw. */
    static final long DRAW_DELAY_MS = 180_000L;

    static void register(StubServer s) {
        prepare(s.store);
        s.route("show", GoodsRoutes::show);
        s.route("records", GoodsRoutes::records);
        s.route("curHistories", GoodsRoutes::curHistories);
        s.route("freeDraw", c -> freeDraw(c, false));
        s.route("goodsCount", GoodsRoutes::goodsCount);
        s.route("allBaskList", GoodsRoutes::allBaskList);
        s.route("baskDetail", GoodsRoutes::baskDetail);
        s.route("calculateInfo", GoodsRoutes::calculateInfo);
        s.route("content", GoodsRoutes::content);
        s.route("payResult", GoodsRoutes::payResult);
        s.route("histories", GoodsRoutes::histories);
        s.route("normal", GoodsRoutes::normal);
        s.route("gotobuy", c -> ListingRoutes.addToCart(c, c.param("goods_id"), c.param("turn_no"), c.intParam("num", 1), "已加入清单，请前往清单结算"));
    }

    // ---------------------------------------------------------------- seed times and turn helpers

    /**
     * Turns the seed's relative times (seconds before the server start) into epoch milliseconds:
     * turns, their records and baskets; the "ago" of other rows into "time", and the "days" a red
     * packet is valid into its "end_time" (seconds).
     */
    static void prepare(Store st) {
        long t0 = st.now();
        for (JSONObject t : objects(st.data.optJSONArray("turns"))) {
            try {
                t.put("start_ms", t0 - t.optLong("start_ago") * 1000);
                long last = 0;
                for (JSONObject r : objects(t.optJSONArray("records"))) {
                    if (!r.has("time_ms")) r.put("time_ms", t0 - r.optLong("ago") * 1000 + (r.optLong("ago") * 7) % 1000);
                    r.put("time", r.optLong("time_ms"));
                    last = Math.max(last, r.optLong("time_ms"));
                }
                int state = t.optInt("state", 1);
                if (state >= 2 && !t.has("finish_ms")) t.put("finish_ms", last);
                if (state == 2 && !t.has("draw_ms")) t.put("draw_ms", t0 + t.optLong("draw_in", 180) * 1000);
                if (state == 3 && !t.has("draw_ms")) t.put("draw_ms", last + DRAW_DELAY_MS);
                if (t.has("draw_ms")) t.put("draw_time", t.optLong("draw_ms"));
                assignCodes(t);
                settle(st, t);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        for (JSONObject b : objects(st.data.optJSONArray("baskets"))) {
            try {
                if (!b.has("time_ms")) b.put("time_ms", t0 - b.optLong("ago") * 1000);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        for (String section : new String[] {"messages", "points", "topups", "reds"}) {
            for (JSONObject r : objects(st.data.optJSONArray(section))) {
                try {
                    if (!r.has("time")) r.put("time", t0 - r.optLong("ago") * 1000L);
                    if (section.equals("reds")) r.put("end_time", String.valueOf((t0 + r.optLong("days") * 86400000L) / 1000L));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Codes run from FIRST_CODE in the order the records were made. */
    static void assignCodes(JSONObject turn) throws JSONException {
        long next = FIRST_CODE;
        for (JSONObject r : byTime(turn)) {
            r.put("first_code", next);
            next += r.optInt("count");
        }
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a == null) return out;
        for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    static List<JSONObject> byTime(JSONObject turn) {
        List<JSONObject> rs = objects(turn.optJSONArray("records"));
        rs.sort((a, b) -> Long.compare(a.optLong("time_ms"), b.optLong("time_ms")));
        return rs;
    }

    static JSONObject goods(Store st, String goodsId) {
        for (JSONObject g : objects(st.data.optJSONArray("goods"))) if (g.optString("id").equals(goodsId)) return g;
        return null;
    }

    static JSONObject goodsOf(Store st, JSONObject turn) {
        return goods(st, turn.optString("goods_id"));
    }

    /** Every turn, brought up to date (sell-out, draw). */
    static List<JSONObject> turns(Store st) throws JSONException {
        List<JSONObject> out = objects(st.data.optJSONArray("turns"));
        for (JSONObject t : out) settle(st, t);
        return out;
    }

    static JSONObject turnById(Store st, int turnId) throws JSONException {
        for (JSONObject t : turns(st)) if (t.optInt("turn_id") == turnId) return t;
        return null;
    }

    static JSONObject turnByNo(Store st, String turnNo) throws JSONException {
        for (JSONObject t : turns(st)) if (t.optString("turn_no").equals(turnNo)) return t;
        return null;
    }

    static int total(Store st, JSONObject turn) {
        JSONObject g = goodsOf(st, turn);
        return g == null ? 0 : g.optInt("total_portion");
    }

    static int sold(JSONObject turn) {
        int n = 0;
        for (JSONObject r : objects(turn.optJSONArray("records"))) n += r.optInt("count");
        return n;
    }

    static int remain(Store st, JSONObject turn) {
        return Math.max(0, total(st, turn) - sold(turn));
    }

    static int progress(Store st, JSONObject turn) {
        int total = total(st, turn);
        return total == 0 ? 0 : sold(turn) * 100 / total;
    }

    /** Sold out → counting down; countdown over → announced with its lucky number and winner. */
    static void settle(Store st, JSONObject t) throws JSONException {
        int state = t.optInt("state", 1);
        if (state == 1 && total(st, t) > 0 && sold(t) >= total(st, t)) {
            long last = 0;
            for (JSONObject r : objects(t.optJSONArray("records"))) last = Math.max(last, r.optLong("time_ms"));
            t.put("state", state = 2).put("finish_ms", last).put("draw_ms", st.now() + DRAW_DELAY_MS).put("draw_time", t.optLong("draw_ms"));
        }
        if (state == 2 && st.now() >= t.optLong("draw_ms")) t.put("state", state = 3);
        if (state == 3 && !t.has("winner_uid")) draw(st, t);
    }

    /** The last (up to) 50 records before the sell-out, as the calculation shows them. */
    static List<JSONObject> calcRecords(JSONObject t) {
        List<JSONObject> rs = byTime(t);
        return rs.subList(Math.max(0, rs.size() - 50), rs.size());
    }

    /** A record time as the number HHmmssSSS. */
    static long timeNumber(long ms) {
        return Long.parseLong(new SimpleDateFormat("HHmmssSSS").format(new Date(ms)));
    }

    static long calcSum(JSONObject t) {
        long sum = 0;
        for (JSONObject r : calcRecords(t)) sum += timeNumber(r.optLong("time_ms"));
        return sum;
    }

    /**
     * lucky = (sum of the record times + tick number) % total + FIRST_CODE. A seeded lucky number
     * (an earlier draw) keeps its value and the tick number is the one that gives it.
     */
    static void draw(Store st, JSONObject t) throws JSONException {
        int total = Math.max(1, total(st, t));
        long sum = calcSum(t);
        long tick;
        long lucky;
        if (t.has("lucky_number")) {
            lucky = Long.parseLong(t.optString("lucky_number"));
            long k = ((lucky - FIRST_CODE - sum) % total + total) % total;
            tick = k + (long) total * ((50000 + total - 1) / total);
        } else {
            tick = (t.optLong("turn_id") * 7919L + sum) % 100000;
            lucky = (sum + tick) % total + FIRST_CODE;
        }
        t.put("tick_number", tick).put("lucky_number", String.valueOf(lucky));
        for (JSONObject r : objects(t.optJSONArray("records"))) {
            long first = r.optLong("first_code");
            if (lucky >= first && lucky < first + r.optInt("count")) {
                t.put("winner_uid", r.optString("uid"));
                break;
            }
        }
    }

    /** Codes a user holds in a turn. */
    static JSONArray codes(JSONObject turn, String uid) {
        return codes(turn, uid, 0);
    }

    /** Codes a user holds in a turn; of the one record made at timeMs when that is not 0. */
    static JSONArray codes(JSONObject turn, String uid, long timeMs) {
        JSONArray out = new JSONArray();
        for (JSONObject r : byTime(turn)) {
            if (!r.optString("uid").equals(uid) || (timeMs != 0 && r.optLong("time_ms") != timeMs)) continue;
            for (int i = 0; i < r.optInt("count"); i++) out.put(String.valueOf(r.optLong("first_code") + i));
        }
        return out;
    }

    static int portion(JSONObject turn, String uid) {
        int n = 0;
        for (JSONObject r : objects(turn.optJSONArray("records"))) if (r.optString("uid").equals(uid)) n += r.optInt("count");
        return n;
    }

    /** The in-progress turn of the same goods that follows this one, or null. */
    static JSONObject nextTurn(Store st, JSONObject turn) throws JSONException {
        for (JSONObject t : turns(st)) {
            if (t != turn && t.optString("goods_id").equals(turn.optString("goods_id")) && t.optInt("state") == 1
                    && t.optString("turn_no").compareTo(turn.optString("turn_no")) > 0) return t;
        }
        return null;
    }

    /** The newest turn of a goods. */
    static JSONObject latestTurn(Store st, String goodsId) throws JSONException {
        JSONObject best = null;
        for (JSONObject t : turns(st)) {
            if (t.optString("goods_id").equals(goodsId) && (best == null || t.optString("turn_no").compareTo(best.optString("turn_no")) > 0)) best = t;
        }
        return best;
    }

    static String secs(long ms) {
        return String.valueOf(ms / 1000);
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static JSONObject avatar(Store st, String uid) throws JSONException {
        JSONObject u = st.user(uid);
        String a = u == null ? "avatar" : u.optString("avatar", "avatar");
        return new JSONObject().put("source", st.img(a)).put("middle", st.img(a)).put("small", st.img(a)).put("verySmall", st.img(a));
    }

    static String nickname(Store st, String uid) {
        JSONObject u = st.user(uid);
        return u == null ? "" : u.optString("nickname");
    }

    /** A page object {cur_page, per_page, sum_page, sum_item}. */
    static JSONObject pageInfo(int total, int page, int per) throws JSONException {
        int pages = per <= 0 ? 1 : (total + per - 1) / per;
        return new JSONObject().put("cur_page", page).put("per_page", per).put("sum_page", pages).put("sum_item", total);
    }

    static JSONArray array(List<JSONObject> list) {
        JSONArray a = new JSONArray();
        for (JSONObject o : list) a.put(o);
        return a;
    }

    // ---------------------------------------------------------------- endpoints

    /** Goods detail of one turn (the newest one when turn_no is absent). */
    static JSONObject show(Call c) throws Exception {
        Store st = c.store;
        JSONObject t = c.param("turn_no") == null || c.param("turn_no").isEmpty()
                ? latestTurn(st, c.param("product_id")) : turnByNo(st, c.param("turn_no"));
        if (t == null) return Store.fail("商品不存在");
        JSONObject g = goodsOf(st, t);
        int state = t.optInt("state");
        JSONArray images = new JSONArray();
        for (int i = 0; i < g.optJSONArray("images").length(); i++) images.put(st.img(g.optJSONArray("images").optString(i)));
        JSONObject list = new JSONObject()
                .put("product_id", g.optString("id")).put("product_name", g.optString("name"))
                .put("cate_id", g.optInt("cate_id")).put("turn_id", t.optInt("turn_id")).put("turn_no", t.optString("turn_no"))
                .put("type", g.optInt("type")).put("is_virtual", g.optString("is_virtual")).put("state", state)
                .put("start_time", secs(t.optLong("start_ms")))
                .put("finish_time", state >= 2 ? secs(t.optLong("finish_ms")) : "")
                .put("lucky_number", state == 3 ? t.optString("lucky_number") : "")
                .put("total_portion", total(st, t)).put("remain_portion", remain(st, t)).put("progress", progress(st, t))
                .put("images", images)
                .put("draw_interval", state >= 2 ? date(t.optLong("draw_ms")) : "")
                .put("tick_status", state == 3 ? "" : "0");
        String uid = c.userId();
        if (uid != null && portion(t, uid) > 0) {
            JSONObject mine = new JSONObject().put("count", String.valueOf(portion(t, uid))).put("draw_numbers", codes(t, uid));
            list.put("my_portion", mine).put("code_info", mine);
        }
        JSONObject next = nextTurn(st, t);
        list.put("next_turn_info", next == null ? new JSONObject().put("status", 0).put("next_turn_no", "")
                : new JSONObject().put("status", 1).put("next_turn_no", next.optString("turn_no")));
        return Store.ok("获取成功").put("list", list);
    }

    /** Participation records of a turn, newest first. */
    static JSONObject records(Call c) throws Exception {
        Store st = c.store;
        JSONObject t = turnById(st, c.intParam("turn_id", 0));
        if (t == null) return Store.fail("本期不存在");
        List<JSONObject> rs = byTime(t);
        java.util.Collections.reverse(rs);
        JSONArray rows = new JSONArray();
        for (JSONObject r : rs) {
            String uid = r.optString("uid");
            rows.put(new JSONObject().put("user_id", Integer.parseInt(uid)).put("count", r.optInt("count"))
                    .put("ip", r.optString("ip")).put("area", r.optString("area"))
                    .put("create_time", date(r.optLong("time_ms"))).put("cTime", secs(r.optLong("time_ms")))
                    .put("user_name", nickname(st, uid)).put("avatar_id", uid).put("avatar_img", avatar(st, uid)));
        }
        int page = c.intParam("page", 1), per = c.intParam("pageNum", 10);
        return Store.ok("获取成功").put("list", new JSONObject().put("pageInfo", pageInfo(rows.length(), page, per))
                .put("data", Store.page(rows, page, per)));
    }

    /** The winner of an announced turn. */
    static JSONObject curHistories(Call c) throws Exception {
        Store st = c.store;
        JSONObject t = turnById(st, c.intParam("turn_id", 0));
        if (t == null || t.optInt("state") != 3) return Store.fail("尚未揭晓");
        return Store.ok("获取成功").put("list", new JSONArray().put(winner(st, t)));
    }

    static JSONObject winner(Store st, JSONObject t) throws JSONException {
        String uid = t.optString("winner_uid");
        JSONObject u = st.user(uid);
        String area = "";
        for (JSONObject r : objects(t.optJSONArray("records"))) if (r.optString("uid").equals(uid)) area = r.optString("area");
        return new JSONObject().put("lucky_number", t.optString("lucky_number")).put("nickname", nickname(st, uid))
                .put("user_id", uid).put("area", area).put("count", String.valueOf(portion(t, uid)))
                .put("draw_time", secs(t.optLong("draw_ms"))).put("member_id", Integer.parseInt(uid))
                .put("mobile", u == null ? "" : u.optString("mobile")).put("avatar", avatar(st, uid));
    }

    /**
     * A free participation (goods of type 3): uses one of the user's free times, gives the shares
     * their codes and an order whose result payResult shows. Answers freeDraw (goods detail) and,
     * with {@code listing}, freeListing (lists).
     */
    static JSONObject freeDraw(Call c, boolean listing) throws Exception {
        Store st = c.store;
        String uid = c.userId();
        JSONObject empty = new JSONObject().put("order_no", "").put("turn_level", "").put("member_level", "");
        if (uid == null) return Store.fail("请先登录").put("list", empty);
        JSONObject u = st.user(uid);
        JSONObject t = turnByNo(st, c.param("turn_no"));
        if (t == null || !goodsOf(st, t).optString("id").equals(c.param("goods_id"))) return Store.fail("商品不存在").put("list", empty);
        JSONObject g = goodsOf(st, t);
        String turnLevel = String.valueOf(g.optInt("free_level", 1));
        empty.put("turn_level", turnLevel).put("member_level", u.optString("level"));
        if (g.optInt("type") != 3) return Store.fail("该商品不能免费参与").put("list", empty);
        if (t.optInt("state") != 1 || remain(st, t) <= 0) return new JSONObject().put("status", -3).put("info", "本期已满员").put("list", empty);
        if (u.optInt("level") < g.optInt("free_level", 1)) return new JSONObject().put("status", -1).put("info", "会员等级不足").put("list", empty);
        int free = Integer.parseInt(u.optString("remain_free_time", "0"));
        if (free <= 0) return Store.fail("免费次数已用完").put("list", empty);
        int num = Math.max(1, Math.min(c.intParam("num", 1), Math.min(free, remain(st, t))));
        u.put("remain_free_time", String.valueOf(free - num));
        long now = st.now();
        JSONObject rec = new JSONObject().put("uid", uid).put("count", num).put("area", "本地").put("ip", "127.0.0.1").put("time_ms", now).put("time", now);
        t.getJSONArray("records").put(rec);
        assignCodes(t);
        settle(st, t);
        JSONObject order = ListingRoutes.newOrder(st, uid, true);
        order.put("total_amount", 0).put("items", new JSONArray().put(new JSONObject().put("turn_id", t.optInt("turn_id")).put("num", num).put("time_ms", now)));
        empty.put("order_no", order.optString("order_no"));
        return Store.ok("参与成功").put("list", empty).put("pullbackFreeDrawNumbers", 0);
    }

    static JSONObject goodsCount(Call c) throws Exception {
        return Store.ok("获取成功").put("list", new JSONObject().put("count", String.valueOf(c.store.cartCount(ListingRoutes.cartKey(c)))));
    }

    static JSONObject baskRow(Store st, JSONObject b) throws JSONException {
        JSONObject t = turnById(st, b.optInt("turn_id"));
        JSONObject g = t == null ? null : goodsOf(st, t);
        JSONArray images = new JSONArray();
        JSONArray names = b.optJSONArray("images");
        for (int i = 0; names != null && i < names.length(); i++) images.put(st.img(names.optString(i)));
        String uid = b.optString("uid");
        return new JSONObject().put("id", b.optString("id")).put("small", images.length() > 0 ? images.optString(0) : "")
                .put("content", b.optString("content")).put("title", b.optString("title")).put("status", b.optString("status", "1"))
                .put("turn_no", t == null ? "" : t.optString("turn_no"))
                .put("create_time", secs(b.optLong("time_ms"))).put("update_time", secs(b.optLong("time_ms")))
                .put("user_name", nickname(st, uid)).put("user_id", uid).put("logo", avatar(st, uid).optString("small"))
                .put("image", images)
                .put("product", new JSONObject().put("product_name", g == null ? "" : g.optString("name"))
                        .put("product_image", g == null ? "" : st.img(g.optString("thumb")))
                        .put("type", g == null ? "" : String.valueOf(g.optInt("type")))
                        .put("is_virtual", g == null ? "" : g.optString("is_virtual")));
    }

    /** Share posts, newest first, 10 a page; of one goods when id is sent. */
    static JSONObject allBaskList(Call c) throws Exception {
        Store st = c.store;
        String productId = c.param("id");
        List<JSONObject> bs = objects(st.data.optJSONArray("baskets"));
        bs.sort((a, b) -> Long.compare(b.optLong("time_ms"), a.optLong("time_ms")));
        JSONArray rows = new JSONArray();
        for (JSONObject b : bs) {
            if (!"1".equals(b.optString("status", "1"))) continue;
            JSONObject t = turnById(st, b.optInt("turn_id"));
            if (productId != null && !productId.isEmpty() && (t == null || !t.optString("goods_id").equals(productId))) continue;
            rows.put(baskRow(st, b));
        }
        int page = c.intParam("page", 1);
        return Store.ok("获取成功").put("list", Store.page(rows, page, 10)).put("page", page).put("count", rows.length());
    }

    static JSONObject baskDetail(Call c) throws Exception {
        Store st = c.store;
        for (JSONObject b : objects(st.data.optJSONArray("baskets"))) {
            if (!b.optString("id").equals(c.param("id"))) continue;
            JSONObject t = turnById(st, b.optInt("turn_id"));
            JSONObject g = t == null ? null : goodsOf(st, t);
            JSONArray images = new JSONArray();
            JSONArray names = b.optJSONArray("images");
            for (int i = 0; names != null && i < names.length(); i++) images.put(st.img(names.optString(i)));
            String name = g == null ? "" : g.optString("name");
            String turnNo = t == null ? "" : t.optString("turn_no");
            String lucky = t == null ? "" : t.optString("lucky_number");
            JSONObject out = new JSONObject().put("status", 1)
                    .put("info", new JSONObject().put("product_name", name).put("content", b.optString("content"))
                            .put("title", b.optString("title")).put("user_name", nickname(st, b.optString("uid")))
                            .put("turn_no", turnNo).put("lucky_number", lucky).put("status", b.optString("status", "1"))
                            .put("create_time", date(b.optLong("time_ms"))).put("update_time", b.optLong("time_ms") / 1000)
                            .put("big_image", images));
            if (t != null) {
                out.put("product", new JSONObject().put("product_name", name).put("turn_no", turnNo).put("lucky_number", lucky)
                        .put("draw_time", date(t.optLong("draw_ms"))).put("finish_time", t.optLong("finish_ms") / 1000));
                out.put("draw", new JSONObject().put("count", String.valueOf(portion(t, b.optString("uid")))));
            }
            return out;
        }
        return Store.fail("晒单不存在");
    }

    /** How the lucky number follows from the record times and the tick number. */
    static JSONObject calculateInfo(Call c) throws Exception {
        Store st = c.store;
        JSONObject t = turnById(st, c.intParam("turn_id", 0));
        if (t == null) return Store.fail("本期不存在");
        boolean drawn = t.optInt("state") == 3;
        JSONArray times = new JSONArray();
        List<JSONObject> rs = calcRecords(t);
        for (int i = rs.size() - 1; i >= 0; i--) {
            long ms = rs.get(i).optLong("time_ms");
            times.put(new JSONObject().put("date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(ms)))
                    .put("string", String.valueOf(timeNumber(ms))).put("user_name", nickname(st, rs.get(i).optString("uid"))));
        }
        JSONObject summary = new JSONObject().put("turn_id", t.optInt("turn_id")).put("tick_turn", drawn ? t.optString("turn_no") : "")
                .put("sum", String.valueOf(calcSum(t))).put("tick_number", drawn ? t.optInt("tick_number") : 0)
                .put("lucky_number", drawn ? Integer.parseInt(t.optString("lucky_number")) : 0)
                .put("check_url", c.server.baseUrl() + "/img/lottery.png");
        return Store.ok("获取成功").put("list", new JSONObject().put("summary_info", summary).put("time_info", times));
    }

    static JSONObject content(Call c) throws Exception {
        JSONObject g = goods(c.store, c.param("product_id"));
        if (g == null) return Store.fail("商品不存在");
        String html = g.optString("content");
        JSONArray imgs = g.optJSONArray("images");
        for (int i = 0; imgs != null && i < imgs.length(); i++) html += "<p><img src=\"" + c.store.img(imgs.optString(i)) + "\"/></p>";
        return Store.ok("获取成功").put("list", new JSONObject().put("http_host", c.server.baseUrl()).put("content", html));
    }

    /** Result of an order: the codes it gave; unpaid orders have none. */
    static JSONObject payResult(Call c) throws Exception {
        Store st = c.store;
        JSONObject o = ListingRoutes.order(st, c.param("order_no"));
        if (o == null || !o.optString("uid").equals(c.userId())) return Store.fail("订单不存在");
        if (!o.optBoolean("paid")) return Store.fail("订单未支付");
        JSONArray turns = new JSONArray();
        int portions = 0;
        for (JSONObject it : objects(o.optJSONArray("items"))) {
            JSONObject t = turnById(st, it.optInt("turn_id"));
            JSONObject g = goodsOf(st, t);
            portions += it.optInt("num");
            turns.put(new JSONObject().put("count", it.optInt("num")).put("goods_name", g.optString("name"))
                    .put("product_id", g.optString("id")).put("turn_no", t.optString("turn_no")).put("draw_numbers", codes(t, o.optString("uid"), it.optLong("time_ms"))));
        }
        JSONObject summary = new JSONObject().put("order_id", o.optString("order_id")).put("order_no", o.optString("order_no"))
                .put("total_portion", portions).put("total_products", turns.length());
        return Store.ok("获取成功").put("list", new JSONObject().put("summary_info", summary).put("turn_info", turns));
    }

    /** Earlier announced turns of a goods, newest first. */
    static JSONObject histories(Call c) throws Exception {
        Store st = c.store;
        List<JSONObject> done = new ArrayList<>();
        for (JSONObject t : turns(st)) if (t.optString("goods_id").equals(c.param("goods_id")) && t.optInt("state") == 3) done.add(t);
        done.sort((a, b) -> b.optString("turn_no").compareTo(a.optString("turn_no")));
        JSONArray rows = new JSONArray();
        for (JSONObject t : done) {
            String uid = t.optString("winner_uid");
            JSONObject u = st.user(uid);
            String area = "";
            for (JSONObject r : objects(t.optJSONArray("records"))) if (r.optString("uid").equals(uid)) area = r.optString("area");
            rows.put(new JSONObject().put("turn_id", t.optInt("turn_id")).put("turn_no", t.optString("turn_no"))
                    .put("lucky_number", Integer.parseInt(t.optString("lucky_number"))).put("finish_time", secs(t.optLong("finish_ms")))
                    .put("draw_time", (int) (t.optLong("draw_ms") / 1000)).put("record_id", t.optInt("turn_id"))
                    .put("is_win", 1).put("member_id", Integer.parseInt(uid)).put("area", area).put("nickname", nickname(st, uid))
                    .put("avatar_id", Integer.parseInt(uid)).put("count", portion(t, uid)).put("avatar", avatar(st, uid))
                    .put("mobile", u == null ? "" : u.optString("mobile")));
        }
        int page = c.intParam("cur_page", 1), per = 10;
        return Store.ok("获取成功").put("list", new JSONObject().put("pageInfo", pageInfo(rows.length(), page, per))
                .put("data", Store.page(rows, page, per)));
    }

    /** The ordinary (non-free) state of a turn: whether it can still be joined. */
    static JSONObject normal(Call c) throws Exception {
        JSONObject t = turnByNo(c.store, c.param("turn_no"));
        if (t == null) return Store.fail("本期不存在");
        if (t.optInt("state") != 1) return Store.fail("本期已满员");
        return Store.ok("可以参与").put("list", new JSONObject().put("remain_portion", remain(c.store, t)));
    }
}
