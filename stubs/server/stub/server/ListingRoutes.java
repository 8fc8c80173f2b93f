// Stand-in of the app's backend for tests and the start command: the cart (清单) and the order and
// payment endpoints. The cart is kept per user (per session before login); orders are created
// unpaid and no payment endpoint ever completes one.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class ListingRoutes {
    static void register(StubServer s) {
        s.route("getListing", ListingRoutes::getListing);
        s.route("addListing", c -> step(c, 1));
        s.route("reduceListing", c -> step(c, -1));
        s.route("updateListing", ListingRoutes::updateListing);
        s.route("delListing", ListingRoutes::delListing);
        s.route("settlementListing", ListingRoutes::settlementListing);
        s.route("createListing", ListingRoutes::createListing);
        s.route("getPayListing", ListingRoutes::getPayListing);
        s.route("getPuFaPayOrder", c -> payParams(c, "puFa"));
        s.route("getPayAlipayPrarms", c -> payParams(c, "alipay"));
        s.route("getPayWxpayPrarms", c -> payParams(c, "wxpay"));
        s.route("getPayUnionPrarms", c -> payParams(c, "union"));
        s.route("getPayErPayPrarms", c -> payParams(c, "erpay"));
        s.route("getPayBank", c -> Store.ok("获取成功").put("list", new JSONArray(c.store.data.optJSONArray("payBanks").toString())));
    }

    /** Whose cart: the logged-in user, else this session. */
    static String cartKey(Call c) {
        String uid = c.userId();
        return uid != null ? uid : "s:" + c.sessionId;
    }

    /** After login the session's cart rows join the user's cart. */
    static void mergeCart(Call c, String uid) throws JSONException {
        JSONArray from = c.store.cart("s:" + c.sessionId);
        JSONArray to = c.store.cart(uid);
        for (JSONObject r : GoodsRoutes.objects(from)) {
            JSONObject have = row(to, r.optString("turn_no"));
            if (have == null) to.put(r);
            else have.put("num", have.optInt("num") + r.optInt("num"));
        }
        c.store.data.getJSONObject("cart").remove("s:" + c.sessionId);
    }

    static JSONObject row(JSONArray cart, String turnNo) {
        for (JSONObject r : GoodsRoutes.objects(cart)) if (r.optString("turn_no").equals(turnNo)) return r;
        return null;
    }

    static void remove(JSONArray cart, String turnNo) {
        for (int i = cart.length() - 1; i >= 0; i--) {
            JSONObject r = cart.optJSONObject(i);
            if (r != null && r.optString("turn_no").equals(turnNo)) cart.remove(i);
        }
    }

    /** Adds shares of a turn in progress to the cart (join, addAllListing, gotobuy); the answer holds the new count. */
    static JSONObject addToCart(Call c, String goodsId, String turnNo, int num, String okInfo) throws JSONException {
        String err = add(c, goodsId, turnNo, num);
        if (err != null) return Store.fail(err);
        return Store.ok(okInfo).put("list", new JSONObject().put("count", c.store.cartCount(cartKey(c))));
    }

    /** null when added, else why not. */
    static String add(Call c, String goodsId, String turnNo, int num) throws JSONException {
        Store st = c.store;
        JSONObject t = turnNo == null ? null : GoodsRoutes.turnByNo(st, turnNo);
        if (t == null || (goodsId != null && !goodsId.isEmpty() && !t.optString("goods_id").equals(goodsId))) return "商品不存在";
        if (t.optInt("state") != 1 || GoodsRoutes.remain(st, t) <= 0) return "本期已满员，请参与下一期";
        if (GoodsRoutes.goodsOf(st, t).optInt("type") == 3) return "免费商品不能加入清单";
        if (num <= 0) return "参与人次必须大于0";
        JSONArray cart = st.cart(cartKey(c));
        JSONObject r = row(cart, turnNo);
        if (r == null) cart.put(r = new JSONObject().put("goods_id", t.optString("goods_id")).put("turn_no", turnNo).put("num", 0).put("is_choose", "1"));
        r.put("num", Math.min(r.optInt("num") + num, GoodsRoutes.remain(st, t)));
        return null;
    }

    /** A cart row as the cart screen shows it (ListingGoodVo). */
    static JSONObject cartRow(Store st, JSONObject r) throws JSONException {
        JSONObject t = GoodsRoutes.turnByNo(st, r.optString("turn_no"));
        JSONObject g = GoodsRoutes.goodsOf(st, t);
        return new JSONObject().put("goods_id", g.optString("id")).put("turn_no", t.optString("turn_no"))
                .put("type", String.valueOf(g.optInt("type"))).put("num", String.valueOf(r.optInt("num")))
                .put("is_choose", r.optString("is_choose", "1")).put("total_portion", String.valueOf(GoodsRoutes.total(st, t)))
                .put("cur_portion", String.valueOf(GoodsRoutes.sold(t))).put("remain_portion", String.valueOf(GoodsRoutes.remain(st, t)))
                .put("progress", String.valueOf(GoodsRoutes.progress(st, t))).put("goods_name", g.optString("name"))
                .put("res_id", g.optString("thumb")).put("is_virtual", g.optString("is_virtual")).put("first_image", st.img(g.optString("thumb")));
    }

    static int cartTotal(JSONArray cart) {
        int n = 0;
        for (JSONObject r : GoodsRoutes.objects(cart)) n += r.optInt("num");
        return n;
    }

    static JSONObject getListing(Call c) throws Exception {
        JSONArray cart = c.store.cart(cartKey(c));
        if (cart.length() == 0) return Store.ok("购物车为空");
        JSONArray rows = new JSONArray();
        for (JSONObject r : GoodsRoutes.objects(cart)) rows.put(cartRow(c.store, r));
        return Store.ok("获取成功").put("list", new JSONObject()
                .put("statistics", new JSONObject().put("total_amount", cartTotal(cart)).put("total_goods", cart.length()))
                .put("cartInfo", rows));
    }

    /** addListing / reduceListing: one step up or down (ten for the ten-yuan area), at least one step. */
    static JSONObject step(Call c, int dir) throws Exception {
        Store st = c.store;
        JSONObject r = row(st.cart(cartKey(c)), c.param("turn_no"));
        if (r == null) return Store.fail("清单中没有该商品");
        JSONObject t = GoodsRoutes.turnByNo(st, r.optString("turn_no"));
        int unit = GoodsRoutes.goodsOf(st, t).optInt("type") == 2 ? 10 : 1;
        int num = r.optInt("num") + dir * unit;
        if (num < unit) return Store.fail("不能再减少了");
        if (num > GoodsRoutes.remain(st, t)) return Store.fail("超过剩余人次");
        r.put("num", num);
        return Store.ok("修改成功").put("list", new JSONObject().put("count", st.cartCount(cartKey(c))));
    }

    static JSONObject updateListing(Call c) throws Exception {
        Store st = c.store;
        JSONObject r = row(st.cart(cartKey(c)), c.param("turn_no"));
        if (r == null) return Store.fail("清单中没有该商品");
        JSONObject t = GoodsRoutes.turnByNo(st, r.optString("turn_no"));
        int num = c.intParam("num", 0);
        if (num <= 0) return Store.fail("参与人次必须大于0");
        r.put("num", Math.min(num, GoodsRoutes.remain(st, t)));
        return Store.ok("修改成功").put("list", new JSONObject().put("num", r.optInt("num")));
    }

    static JSONObject delListing(Call c) throws Exception {
        String turns = c.param("turn_no");
        if (turns == null || turns.isEmpty()) return Store.fail("请选中要删除的商品");
        JSONArray cart = c.store.cart(cartKey(c));
        for (String no : turns.split(",")) remove(cart, no.trim());
        return Store.ok("删除成功").put("list", new JSONObject().put("count", cart.length()));
    }

    /** Usable red packets of the user, from the "reds" section (rows with uid, id, name, amount, end_time, type "1" = usable). */
    static List<JSONObject> reds(Store st, String uid) {
        List<JSONObject> out = GoodsRoutes.objects(st.data.optJSONArray("reds"));
        out.removeIf(r -> !r.optString("uid", uid).equals(uid) || !"1".equals(r.optString("type", "1")));
        return out;
    }

    static JSONObject red(Store st, String uid, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JSONObject r : reds(st, uid)) if (r.optString("id").equals(id)) return r;
        return null;
    }

    /** The order to confirm: cart items, total after the chosen red packet, balance, channels. */
    static JSONObject settlementListing(Call c) throws Exception {
        Store st = c.store;
        String uid = c.userId();
        if (uid == null) return Store.fail("请先登录");
        JSONArray cart = st.cart(uid);
        if (cart.length() == 0) return Store.fail("购物车为空");
        JSONArray items = new JSONArray();
        for (JSONObject r : GoodsRoutes.objects(cart)) {
            JSONObject t = GoodsRoutes.turnByNo(st, r.optString("turn_no"));
            items.put(new JSONObject().put("turn_no", t.optString("turn_no")).put("name", GoodsRoutes.goodsOf(st, t).optString("name"))
                    .put("num", String.valueOf(r.optInt("num"))));
        }
        JSONArray redpacks = new JSONArray();
        for (JSONObject r : reds(st, uid)) {
            redpacks.put(new JSONObject().put("id", r.optString("id")).put("name", r.optString("name"))
                    .put("amount", r.optString("amount")).put("end_time", endDate(r.optString("end_time", "0"))));
        }
        JSONObject red = red(st, uid, c.param("redpack"));
        int total = cartTotal(cart);
        int pay = Math.max(0, total - (red == null ? 0 : (int) Double.parseDouble(red.optString("amount", "0"))));
        return Store.ok("获取成功").put("list", new JSONObject().put("total_amount", pay)
                .put("balance", st.user(uid).optInt("walletAmount")).put("use_redpacks", red == null ? "" : red.optString("id"))
                .put("payments", new JSONArray(st.data.optJSONArray("payments").toString()))
                .put("items", items).put("redpacks", redpacks));
    }

    /** The order screen shows end_time as it comes ("0" = 长期有效): a date, from the seconds the "reds" rows keep. */
    static String endDate(String sec) {
        return "0".equals(sec) ? sec : GoodsRoutes.date(Long.parseLong(sec) * 1000L).substring(0, 10);
    }

    static JSONObject newOrder(Store st, String uid, boolean paid) throws JSONException {
        JSONArray orders = st.data.optJSONArray("orders");
        if (orders == null) st.data.put("orders", orders = new JSONArray());
        int id = orders.length() + 1;
        JSONObject o = new JSONObject().put("order_id", String.valueOf(id))
                .put("order_no", "D" + st.now() + String.format("%03d", id % 1000)).put("uid", uid).put("paid", paid).put("time_ms", st.now());
        orders.put(o);
        return o;
    }

    /** An order by its id or number. */
    static JSONObject order(Store st, String idOrNo) {
        if (idOrNo == null) return null;
        for (JSONObject o : GoodsRoutes.objects(st.data.optJSONArray("orders"))) {
            if (o.optString("order_id").equals(idOrNo) || o.optString("order_no").equals(idOrNo)) return o;
        }
        return null;
    }

    /** Creates the order of the cart, unpaid: nothing is taken from the balance and no shares are given. */
    static JSONObject createListing(Call c) throws Exception {
        Store st = c.store;
        String uid = c.userId();
        if (uid == null) return Store.fail("请先登录");
        JSONArray cart = st.cart(uid);
        if (cart.length() == 0) return Store.fail("购物车为空");
        JSONObject red = red(st, uid, c.param("redpacks_id"));
        int total = Math.max(0, cartTotal(cart) - (red == null ? 0 : (int) Double.parseDouble(red.optString("amount", "0"))));
        JSONArray items = new JSONArray();
        for (JSONObject r : GoodsRoutes.objects(cart)) {
            JSONObject t = GoodsRoutes.turnByNo(st, r.optString("turn_no"));
            items.put(new JSONObject().put("turn_id", t.optInt("turn_id")).put("num", r.optInt("num")));
        }
        JSONObject o = newOrder(st, uid, false);
        o.put("total_amount", total).put("items", items).put("is_balance", c.param("is_balance"))
                .put("pay_code", c.param("pay_code") == null ? "" : c.param("pay_code"));
        return Store.ok("订单已创建，待支付").put("list", orderView(o));
    }

    static JSONObject orderView(JSONObject o) throws JSONException {
        return new JSONObject().put("order_id", o.optString("order_id")).put("order_no", o.optString("order_no"))
                .put("total_amount", o.optInt("total_amount")).put("pay_amount", o.optInt("total_amount"))
                .put("is_paid", o.optBoolean("paid") ? 1 : 0).put("pay_status", o.optBoolean("paid") ? "已支付" : "未支付");
    }

    static JSONObject getPayListing(Call c) throws Exception {
        JSONObject o = order(c.store, c.param("order_id"));
        if (o == null || !o.optString("uid").equals(c.userId())) return Store.fail("订单不存在");
        if (!o.optBoolean("paid")) return Store.fail("订单未支付").put("list", orderView(o));
        return Store.ok("支付成功").put("list", orderView(o));
    }

    /**
     * The parameters a payment channel starts with. The channel stand-ins answer unpaid, and
     * nothing here marks an order paid.
     */
    static JSONObject payParams(Call c, String channel) throws Exception {
        JSONObject o = order(c.store, c.param("order_id"));
        if (o == null || !o.optString("uid").equals(c.userId())) return Store.fail("订单不存在");
        if (o.optBoolean("paid")) return Store.fail("订单已支付");
        String no = o.optString("order_no");
        String notify = c.server.baseUrl() + "/pay/notify/" + channel;
        switch (channel) {
            case "puFa":
                return Store.ok("获取成功").put("list", new JSONObject().put("token_id", "token" + no)
                        .put("out_trade_no", no).put("notify_url", notify));
            case "alipay":
                // The string holds only out_trade_no, total_fee and notify_url, with no sign or
                // sign_type, unlike an Alipay order string, which carries a signature over its
                // fields.
                return new JSONObject().put("signParams", "out_trade_no=\"" + no + "\"&total_fee=\"" + o.optInt("total_amount")
                        + "\"&notify_url=\"" + notify + "\"").put("pay_code", "alipay");
            case "wxpay":
                // appid, partnerid and sign are fixed strings here, unlike WeChat Pay app payment
                // parameters, where sign is a signature computed over the other fields and appid
                // and partnerid identify the registered app and merchant.
                return new JSONObject().put("status", 1).put("info", new JSONObject().put("appid", "wxstub").put("noncestr", no)
                        .put("package", "Sign=WXPay").put("partnerid", "0").put("prepayid", "prepay" + no)
                        .put("timestamp", String.valueOf(c.store.now() / 1000)).put("sign", "unsigned"));
            default:
                String bank = c.param("bank_code") == null ? "" : "&bank_code=" + c.param("bank_code");
                return Store.ok("获取成功").put("list", c.server.baseUrl() + "/pay/" + channel + "?order_no=" + no + bank);
        }
    }
}
