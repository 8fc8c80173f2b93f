// Stand-in of the app's backend for tests and the start command: its in-memory data, loaded from
// stubs/server/data.json (one section per area) and changed by what the app sends.
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Store {
    public final JSONObject data;
    private final StubServer server;

    Store(StubServer server) {
        this.server = server;
        try {
            this.data = new JSONObject(load());
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot load data.json", e);
        }
    }

    /** data.json: stubs/server/data.json under the working dir. */
    private static String load() throws Exception {
        return new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
    }

    public static JSONObject ok(String info) {
        try {
            return new JSONObject().put("status", 1).put("info", info);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject fail(String info) {
        try {
            return new JSONObject().put("status", 0).put("info", info);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Page {@code page} (1-based) of {@code pageNum} rows; an empty array past the end. */
    public static JSONArray page(JSONArray all, int page, int pageNum) {
        JSONArray out = new JSONArray();
        if (all == null) return out;
        if (page < 1) page = 1;
        if (pageNum < 1) pageNum = all.length();
        int from = (page - 1) * pageNum;
        for (int i = from; i < all.length() && i < from + pageNum; i++) out.put(all.opt(i));
        return out;
    }

    /** The account with this id from section "users", or null. */
    public synchronized JSONObject user(String userId) {
        if (userId == null) return null;
        JSONArray users = data.optJSONArray("users");
        if (users == null) return null;
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            if (u != null && userId.equals(u.optString("id"))) return u;
        }
        return null;
    }

    /** URL of a placeholder image the server serves. */
    public String img(String name) {
        return server.baseUrl() + "/img/" + name + ".png";
    }

    /**
     * The account as the app's UserInfoVo reads it (login, wxLogin, getUser): the "users" row with
     * "uid", "avatar_url" and the computed cart count (ShoppingCart_Num) and unread count (countUnRead).
     */
    public synchronized JSONObject userInfo(String userId) throws JSONException {
        JSONObject u = user(userId);
        if (u == null) return null;
        JSONObject out = new JSONObject(u.toString());
        out.remove("id");
        out.put("uid", userId);
        String a = u.optString("avatar", "avatar");
        out.put("avatar_url", new JSONObject().put("source", img(a)).put("middle", img(a))
                .put("small", img(a)).put("verySmall", img(a)));
        out.put("ShoppingCart_Num", cartCount(userId));
        out.put("countUnRead", unread(userId));
        int direct = 0, normal = 0, usable = 0;
        for (JSONObject f : PersonalRoutes.invited(this, userId)) {
            if (PersonalRoutes.isNormal(f)) normal++; else direct++;
        }
        for (JSONObject r : InfoRoutes.rows(this, "reds", userId)) if ("1".equals(InfoRoutes.redType(this, r))) usable++;
        out.put("directRelationCount", direct).put("normalRelationCount", normal).put("referrer_qty", direct + normal);
        out.put("coupon_Num", usable).put("requiredExperience", PersonalRoutes.levelUpNeed(this, u));
        return out;
    }

    /** The cart rows of a user (or of a session key when nobody is logged in), created empty. */
    public synchronized JSONArray cart(String key) throws JSONException {
        JSONObject carts = data.optJSONObject("cart");
        if (carts == null) data.put("cart", carts = new JSONObject());
        JSONArray rows = carts.optJSONArray(key);
        if (rows == null) carts.put(key, rows = new JSONArray());
        return rows;
    }

    /** Number of goods rows in the cart. */
    public synchronized int cartCount(String key) throws JSONException {
        return cart(key).length();
    }

    /** Messages of section "messages" addressed to the user (or to everyone: no "uid") not yet read. */
    public synchronized int unread(String userId) {
        JSONArray msgs = data.optJSONArray("messages");
        int n = 0;
        if (msgs == null) return 0;
        for (int i = 0; i < msgs.length(); i++) {
            JSONObject m = msgs.optJSONObject(i);
            if (m == null) continue;
            String to = m.optString("uid", "");
            if ((to.isEmpty() || to.equals(userId)) && !m.optBoolean("read")) n++;
        }
        return n;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
