// Stand-in of the app's backend for tests and the start command: login, the home page (ads,
// notices, goods lists, latest announced), categories, search, FAQ, server time and the endpoints
// that put goods into the cart from the lists.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MainRoutes {
    static void register(StubServer s) {
        s.route("login", MainRoutes::login);
        s.route("wxLogin", MainRoutes::wxLogin);
        s.route("getListingCount", c -> Store.ok("获取成功").put("list", new JSONObject().put("count", c.store.cartCount(ListingRoutes.cartKey(c)))));
        s.route("join", c -> ListingRoutes.addToCart(c, c.param("goods_id"), c.param("turn_no"), c.intParam("num", 1), "已加入清单"));
        s.route("addAllListing", MainRoutes::addAllListing);
        s.route("getMain", MainRoutes::getMain);
        s.route("getStartAdvertising", c -> Store.ok(c.store.data.getJSONObject("startAd").optString("text")));
        s.route("getGood", MainRoutes::getGood);
        s.route("getFreeGood", MainRoutes::getFreeGood);
        s.route("waiting", MainRoutes::waiting);
        s.route("now", c -> Store.ok("获取成功").put("list", c.store.now() / 1000));
        s.route("getGmTime", c -> Store.ok("获取成功").put("list", c.store.now()));
        s.route("freeListing", c -> GoodsRoutes.freeDraw(c, true));
        s.route("isOkFree", MainRoutes::isOkFree);
        s.route("isShowMain", MainRoutes::isShowMain);
        s.route("getClassify", MainRoutes::getClassify);
        s.route("getClassifyGood", MainRoutes::getClassifyGood);
        s.route("search", MainRoutes::search);
        s.route("recommond", MainRoutes::recommond);
        s.route("getHotGoods", c -> Store.ok("获取成功").put("list", new JSONArray(c.store.data.optJSONArray("hotWords").toString())));
        s.route("getHelp", MainRoutes::getHelp);
    }

    // ---------------------------------------------------------------- account

    static JSONObject login(Call c) throws Exception {
        String mobile = c.param("identity");
        for (JSONObject u : GoodsRoutes.objects(c.store.data.optJSONArray("users"))) {
            if (!u.optString("mobile").equals(mobile)) continue;
            if (!u.optString("password").equals(c.param("password"))) return Store.fail("密码错误");
            return loggedIn(c, u.optString("id"));
        }
        return Store.fail(mobile == null || mobile.isEmpty() ? "请输入手机号" : "该账号不存在");
    }

    static JSONObject wxLogin(Call c) throws Exception {
        String union = c.param("union_id");
        for (JSONObject u : GoodsRoutes.objects(c.store.data.optJSONArray("users"))) {
            if (union != null && !union.isEmpty() && union.equals(u.optString("union_id"))) return loggedIn(c, u.optString("id"));
        }
        return Store.fail("该微信尚未绑定账号");
    }

    static JSONObject loggedIn(Call c, String uid) throws JSONException {
        ListingRoutes.mergeCart(c, uid);
        c.login(uid);
        return Store.ok("登录成功").put("list", c.store.userInfo(uid));
    }

    static JSONObject addAllListing(Call c) throws Exception {
        String[] ids = split(c.param("goods_ids")), nums = split(c.param("nums")), turns = split(c.param("turn_nos"));
        if (turns.length == 0 || ids.length != turns.length || nums.length != turns.length) return Store.fail("参数错误");
        int added = 0;
        String err = null;
        for (int i = 0; i < turns.length; i++) {
            int num;
            try {
                num = Integer.parseInt(nums[i].trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            String e = ListingRoutes.add(c, ids[i].trim(), turns[i].trim(), num);
            if (e == null) added++;
            else err = e;
        }
        if (added == 0) return Store.fail(err);
        return Store.ok(err == null ? "已加入清单" : "部分商品未加入清单：" + err)
                .put("list", new JSONObject().put("count", c.store.cartCount(ListingRoutes.cartKey(c))));
    }

    static String[] split(String s) {
        return s == null || s.isEmpty() ? new String[0] : s.split(",");
    }

    // ---------------------------------------------------------------- goods lists

    /** A goods-list row (GoodListVo); draw_interval = draw time in epoch ms (compare with getGmTime). */
    static JSONObject row(Store st, JSONObject t) throws JSONException {
        JSONObject g = GoodsRoutes.goodsOf(st, t);
        int state = t.optInt("state");
        JSONObject r = new JSONObject().put("product_id", g.optString("id")).put("product_name", g.optString("name"))
                .put("cate_id", g.optInt("cate_id")).put("turn_id", t.optInt("turn_id")).put("turn_no", t.optString("turn_no"))
                .put("thumb", st.img(g.optString("thumb"))).put("type", String.valueOf(g.optInt("type")))
                .put("state", String.valueOf(state)).put("is_virtual", g.optString("is_virtual"))
                .put("progress", String.valueOf(GoodsRoutes.progress(st, t)))
                .put("total_portion", String.valueOf(GoodsRoutes.total(st, t))).put("remain_portion", String.valueOf(GoodsRoutes.remain(st, t)))
                .put("start_time", t.optLong("start_ms") / 1000)
                .put("draw_interval", state >= 2 ? t.optLong("draw_ms") : 0).put("tick_status", state == 3 ? "" : "0")
                .put("lucky_number", state == 3 ? t.optString("lucky_number") : "");
        if (state == 3) winner(st, t, r);
        return r;
    }

    static void winner(Store st, JSONObject t, JSONObject r) throws JSONException {
        String uid = t.optString("winner_uid");
        r.put("user_id", uid).put("winner_name", GoodsRoutes.nickname(st, uid)).put("join_portion", String.valueOf(GoodsRoutes.portion(t, uid)))
                .put("winner_info", new JSONObject().put("nickname", GoodsRoutes.nickname(st, uid)).put("user_id", uid)
                        .put("lucky_number", t.optString("lucky_number")).put("join_portion", GoodsRoutes.portion(t, uid)));
    }

    /** Turns of goods on sale (in progress, then counting down), filtered as a list request asks. */
    static List<JSONObject> onSale(Store st, int cate, int type, int state) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : GoodsRoutes.turns(st)) {
            JSONObject g = GoodsRoutes.goodsOf(st, t);
            int s = t.optInt("state");
            if (state != 0 ? s != state : s == 3) continue;
            if (cate > 0 && g.optInt("cate_id") != cate) continue;
            if ((type == 1 || type == 2 || type == 3) && g.optInt("type") != type) continue;
            if (type != 3 && type != 0 && g.optInt("type") == 3) continue;
            out.add(t);
        }
        return out;
    }

    /** order_mode: 1 most joined, 2 newest, 3 fewest left, 4 total high→low, 5 total low→high; else by state then turn. */
    static void order(Store st, List<JSONObject> ts, int mode) {
        Comparator<JSONObject> cmp;
        switch (mode) {
            case 1: cmp = Comparator.comparingInt(t -> -GoodsRoutes.sold(t)); break;
            case 2: cmp = Comparator.comparingLong(t -> -t.optLong("start_ms")); break;
            case 3: cmp = Comparator.comparingInt(t -> GoodsRoutes.remain(st, t)); break;
            case 4: cmp = Comparator.comparingInt(t -> -GoodsRoutes.total(st, t)); break;
            case 5: cmp = Comparator.comparingInt(t -> GoodsRoutes.total(st, t)); break;
            default: cmp = Comparator.comparingInt(t -> t.optInt("state") * 100000 + t.optInt("turn_id"));
        }
        ts.sort(cmp);
    }

    static JSONObject pageOf(Store st, List<JSONObject> ts, int page, int per) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject t : ts) rows.put(row(st, t));
        return new JSONObject().put("pageInfo", GoodsRoutes.pageInfo(rows.length(), page, per)).put("data", Store.page(rows, page, per));
    }

    static JSONObject getMain(Call c) throws Exception {
        Store st = c.store;
        JSONArray ads = new JSONArray();
        for (JSONObject a : GoodsRoutes.objects(st.data.optJSONArray("ads"))) {
            ads.put(new JSONObject().put("image", st.img(a.optString("image")))
                    .put("url", c.server.baseUrl() + "/goods?product_id=" + a.optString("product_id") + "&turn_no=" + a.optString("turn_no")));
        }
        JSONArray msgs = new JSONArray();
        for (JSONObject n : GoodsRoutes.objects(st.data.optJSONArray("notices"))) msgs.put(new JSONObject(n.toString()));
        List<JSONObject> drawn = announced(st);
        for (int i = 0; i < drawn.size() && i < 5; i++) {
            JSONObject t = drawn.get(i);
            String name = GoodsRoutes.nickname(st, t.optString("winner_uid"));
            String goods = GoodsRoutes.goodsOf(st, t).optString("name");
            msgs.put(new JSONObject().put("id", "t" + t.optInt("turn_id")).put("title", "最新揭晓").put("content", "恭喜" + name + "获得" + goods)
                    .put("nickname", name).put("product_name", goods).put("product_id", t.optString("goods_id")).put("turn_no", t.optString("turn_no")));
        }
        List<JSONObject> free = onSale(st, 0, 3, 0);
        JSONArray freeRows = new JSONArray();
        for (JSONObject t : free) freeRows.put(row(st, t));
        List<JSONObject> goods = onSale(st, 0, 4, 0);
        order(st, goods, c.intParam("order_mode", 0));
        JSONObject list = new JSONObject().put("ads", ads).put("message", msgs)
                .put("freeInfo", new JSONObject().put("data", freeRows))
                .put("unFreeInfo", pageOf(st, goods, 1, c.intParam("pageNum", 10)));
        return Store.ok("获取成功").put("list", list);
    }

    static JSONObject getGood(Call c) throws Exception {
        List<JSONObject> ts = onSale(c.store, c.intParam("cate_id", 0), c.intParam("type", 4), c.intParam("state", 0));
        order(c.store, ts, c.intParam("order_mode", 0));
        return Store.ok("获取成功").put("list", pageOf(c.store, ts, c.intParam("page", 1), c.intParam("pageNum", 10)));
    }

    static JSONObject getFreeGood(Call c) throws Exception {
        List<JSONObject> ts = onSale(c.store, 0, 3, 0);
        order(c.store, ts, 0);
        return Store.ok("获取成功").put("list", pageOf(c.store, ts, c.intParam("page", 1), c.intParam("pageNum", 10)));
    }

    /** Announced turns, latest draw first. */
    static List<JSONObject> announced(Store st) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : GoodsRoutes.turns(st)) if (t.optInt("state") == 3) out.add(t);
        out.sort((a, b) -> Long.compare(b.optLong("draw_ms"), a.optLong("draw_ms")));
        return out;
    }

    /** Latest announced page: rows whose draw_interval is the draw moment as "yyyy-MM-dd HH:mm:ss". */
    static JSONObject waiting(Call c) throws Exception {
        Store st = c.store;
        List<JSONObject> ts = new ArrayList<>();
        for (JSONObject t : GoodsRoutes.turns(st)) if (t.optInt("state") >= 2) ts.add(t);
        ts.sort((a, b) -> Long.compare(b.optLong("draw_ms"), a.optLong("draw_ms")));
        JSONArray rows = new JSONArray();
        for (JSONObject t : ts) rows.put(row(st, t).put("draw_interval", GoodsRoutes.date(t.optLong("draw_ms"))));
        int page = c.intParam("page", 1), per = c.intParam("pageNum", 20);
        return Store.ok("获取成功").put("list", new JSONObject().put("pageInfo", GoodsRoutes.pageInfo(rows.length(), page, per))
                .put("data", Store.page(rows, page, per)));
    }

    /** 1 may draw free, -1 not logged in, -11 member level too low (needs invitations), 0 otherwise. */
    static JSONObject isOkFree(Call c) throws Exception {
        Store st = c.store;
        String uid = c.userId();
        if (uid == null) return new JSONObject().put("status", "-1").put("info", "请先登录");
        JSONObject t = GoodsRoutes.turnByNo(st, c.param("turn_no"));
        if (t == null) return new JSONObject().put("status", "0").put("info", "商品不存在");
        JSONObject g = GoodsRoutes.goodsOf(st, t);
        JSONObject u = st.user(uid);
        if (g.optInt("type") != 3) return new JSONObject().put("status", "0").put("info", "该商品不能免费参与");
        if (t.optInt("state") != 1) return new JSONObject().put("status", "0").put("info", "本期已满员");
        if (u.optInt("level") < g.optInt("free_level", 1)) {
            return new JSONObject().put("status", "-11").put("info", "会员等级不足")
                    .put("list", new JSONObject().put("required_experience", PersonalRoutes.levelUpNeed(st, u)));
        }
        if (Integer.parseInt(u.optString("remain_free_time", "0")) <= 0) return new JSONObject().put("status", "0").put("info", "免费次数已用完");
        return new JSONObject().put("status", "1").put("info", "可以免费参与");
    }

    /** Remembers the "don't show again" choice of the home pop-up for the user. */
    static JSONObject isShowMain(Call c) throws Exception {
        JSONObject u = c.store.user(c.userId());
        if (u == null) return Store.fail("请先登录");
        u.put("forever_no_tag", c.intParam("forever", 0) == 1);
        return Store.ok("设置成功");
    }

    static JSONObject getClassify(Call c) throws Exception {
        JSONArray cates = new JSONArray();
        for (JSONObject k : GoodsRoutes.objects(c.store.data.optJSONArray("categories"))) {
            cates.put(new JSONObject().put("id", k.optString("id")).put("name", k.optString("name")).put("img", c.store.img(k.optString("img"))));
        }
        return Store.ok("获取成功").put("cateInfo", cates);
    }

    static JSONObject getClassifyGood(Call c) throws Exception {
        List<JSONObject> ts = onSale(c.store, c.intParam("cate_id", 0), c.intParam("type", 4), c.intParam("state", 0));
        order(c.store, ts, c.intParam("order_mode", 0));
        JSONArray rows = new JSONArray();
        for (JSONObject t : ts) rows.put(row(c.store, t));
        return new JSONObject().put("states", rows.length() > 0 ? "1" : "0").put("info", rows.length() > 0 ? "获取成功" : "暂无商品")
                .put("list", Store.page(rows, c.intParam("page", 1), c.intParam("pageNum", 20)));
    }

    static JSONObject search(Call c) throws Exception {
        Store st = c.store;
        String kw = c.param("keyWord") == null ? "" : c.param("keyWord").trim().toLowerCase();
        List<JSONObject> hits = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (JSONObject t : onSale(st, 0, 0, 1)) {
                JSONObject g = GoodsRoutes.goodsOf(st, t);
                boolean hit = g.optString("name").toLowerCase().contains(kw);
                JSONArray kws = g.optJSONArray("keywords");
                for (int i = 0; !hit && kws != null && i < kws.length(); i++) hit = kw.contains(kws.optString(i).toLowerCase());
                if (hit) hits.add(t);
            }
        }
        return Store.ok(hits.isEmpty() ? "没有找到相关商品" : "获取成功")
                .put("list", pageOf(st, hits, c.intParam("page", 1), c.intParam("pageNum", 20)));
    }

    /** Goods to recommend: turns in progress that are closest to selling out. */
    static JSONObject recommond(Call c) throws Exception {
        Store st = c.store;
        List<JSONObject> ts = onSale(st, 0, 0, 1);
        ts.removeIf(t -> GoodsRoutes.goodsOf(st, t).optInt("type") == 3);
        ts.sort(Comparator.comparingInt(t -> -GoodsRoutes.progress(st, t)));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ts.size() && i < 6; i++) {
            JSONObject t = ts.get(i), g = GoodsRoutes.goodsOf(st, t);
            rows.put(new JSONObject().put("product_id", g.optString("id")).put("product_name", g.optString("name"))
                    .put("cate_id", g.optInt("cate_id")).put("turn_id", t.optInt("turn_id")).put("turn_no", t.optString("turn_no"))
                    .put("type", g.optInt("type")).put("state", t.optInt("state")).put("start_time", t.optLong("start_ms") / 1000)
                    .put("draw_time", 0).put("total_portion", GoodsRoutes.total(st, t)).put("remain_portion", GoodsRoutes.remain(st, t))
                    .put("progress", GoodsRoutes.progress(st, t)).put("thumb", st.img(g.optString("thumb"))));
        }
        return Store.ok(rows.length() > 0 ? "获取成功" : "暂无推荐").put("list", rows);
    }

    static JSONObject getHelp(Call c) throws Exception {
        JSONArray all = c.store.data.optJSONArray("help");
        return Store.ok("获取成功").put("list", new JSONObject().put("list", Store.page(all, c.intParam("page", 1), c.intParam("pagenum", 20)))
                .put("sumNumber", all.length()));
    }
}
