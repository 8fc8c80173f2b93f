/*
 * Carries one user's profile, counters, agent points and avatar links, built either empty or from
 * a server JSON object. The JSON constructor reads top-level keys with opt getters, so absent keys
 * yield an empty string, 0 or false instead of throwing. It reads the nested agentProfitInfo,
 * avatar_url, winTag and couponTag objects only when they are present. Setters let callers patch
 * single fields afterwards, and no value is validated or cross-checked here.
 */
package com.valrabex.mvp;

import org.json.JSONObject;

public class UserInfoVo {
    private String uid;
    private String name;
    private String nickname;
    private String remain_free_time;
    private String mobile;
    private String source;
    /**
     * source, middle, small and verySmall come only from the nested avatar_url object, so they
     * stay null when it is absent, unlike top-level strings, which fall back to an empty string.
     */
    private String middle;
    private String small;
    private String verySmall;
    private int referrer_qty;
    private boolean isAgent;
    private int ShoppingCart_Num;
    /**
     * Read with optInt, so a fractional amount such as 12.5 in the JSON arrives here as 12.
     */
    private int walletAmount;
    private int coupon_Num;
    private String password;
    private String agent_level;
    private int countUnRead;
    private String level;
    private int directRelationCount;
    private int normalRelationCount;
    /**
     * Filled from the "money" key of the nested couponTag object, and left null when couponTag is
     * missing.
     */
    private String redMessage;//红包剩余信息
    private String requiredExperience;
    /**
     * Set only when "winTag" holds a JSON object; otherwise it stays null, so callers must
     * null-check getWintag().
     */
    private WintagVo wintag;

    public int getPoint() {
        return point;
    }

    /**
     * point, frozenPoint and historyPoint are read only from the nested agentProfitInfo object;
     * without it all three keep 0.
     */
    private int point;

    public void setPoint(int point) {
        this.point = point;
    }

    public int getFrozenPoint() {
        return frozenPoint;
    }

    public void setFrozenPoint(int frozenPoint) {
        this.frozenPoint = frozenPoint;
    }

    public int getHistoryPoint() {
        return historyPoint;
    }

    public void setHistoryPoint(int historyPoint) {
        this.historyPoint = historyPoint;
    }

    private int frozenPoint;
    private int historyPoint;

    public boolean isCanUseProfit() {
        return canUseProfit;
    }

    public void setCanUseProfit(boolean canUseProfit) {
        this.canUseProfit = canUseProfit;
    }

    private boolean canUseProfit;

    public String getAgentLevelName() {
        return agentLevelName;
    }

    public void setAgentLevelName(String agentLevelName) {
        this.agentLevelName = agentLevelName;
    }

    private String agentLevelName;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    private String role;

    public boolean isForever_no_tag() {
        return forever_no_tag;
    }

    public void setForever_no_tag(boolean forever_no_tag) {
        this.forever_no_tag = forever_no_tag;
    }

    private boolean forever_no_tag;

    /**
     * Leaves every reference field null and every number 0 or false, which differs from the JSON
     * constructor, where missing top-level string keys give an empty string.
     */
    public UserInfoVo() {

    }

    /**
     * jsonObject must not be null, since the first optString call dereferences it. Keys are
     * matched exactly, including mixed casing such as "ShoppingCart_Num" and "countUnRead".
     */
    public UserInfoVo(JSONObject jsonObject) {
        uid = jsonObject.optString("uid");
        name = jsonObject.optString("name");
        nickname = jsonObject.optString("nickname");
        remain_free_time = jsonObject.optString("remain_free_time");
        mobile = jsonObject.optString("mobile");
        // optInt returns 0 for a missing key, so a count of 0 cannot tell an absent value from a
        // real zero.
        referrer_qty = jsonObject.optInt("referrer_qty");
        isAgent = jsonObject.optBoolean("isAgent");
        ShoppingCart_Num = jsonObject.optInt("ShoppingCart_Num");
        walletAmount = jsonObject.optInt("walletAmount");
        coupon_Num = jsonObject.optInt("coupon_Num");
        password = jsonObject.optString("password");
        agent_level = jsonObject.optString("agent_level");
        level = jsonObject.optString("level");
        countUnRead = jsonObject.optInt("countUnRead");
        role = jsonObject.optString("role");
        agentLevelName = jsonObject.optString("agentLevelName");
        requiredExperience = jsonObject.optString("requiredExperience");
        forever_no_tag = jsonObject.optBoolean("forever_no_tag");
        canUseProfit = jsonObject.optBoolean("canUseProfit");
        // optJSONObject returns null when the key is missing or holds a non-object such as a
        // string; the null check keeps the nested reads from throwing.
        JSONObject agentJsonObject = jsonObject.optJSONObject("agentProfitInfo");
        if (null != agentJsonObject) {
            point = agentJsonObject.optInt("point");
            frozenPoint = agentJsonObject.optInt("frozenPoint");
            historyPoint = agentJsonObject.optInt("historyPoint");
        }

        // avatar_url is fetched here but applied further down; the order of the nested blocks does
        // not matter because each one writes its own fields.
        JSONObject avatar_url = jsonObject.optJSONObject("avatar_url");
        JSONObject winTag = jsonObject.optJSONObject("winTag");
        if (null != winTag) {
            WintagVo wintagVo = new WintagVo(winTag);
            wintag = wintagVo;
        }
        JSONObject couponTag = jsonObject.optJSONObject("couponTag");
        if (null != couponTag) {
            // Stored as text, so a numeric money value such as 5 is kept as "5".
            redMessage = couponTag.optString("money");
        }
        if (null != avatar_url) {
            source = avatar_url.optString("source");
            middle = avatar_url.optString("middle");
            small = avatar_url.optString("small");
            verySmall = avatar_url.optString("verySmall");
        }
        // The relation counts are read after the nested objects but, like the other top-level
        // ints, default to 0 when absent.
        directRelationCount = jsonObject.optInt("directRelationCount");
        normalRelationCount = jsonObject.optInt("normalRelationCount");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemain_free_time() {
        return remain_free_time;
    }

    public void setRemain_free_time(String remain_free_time) {
        this.remain_free_time = remain_free_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMiddle() {
        return middle;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getVerySmall() {
        return verySmall;
    }

    public void setVerySmall(String verySmall) {
        this.verySmall = verySmall;
    }

    public int getReferrer_qty() {
        return referrer_qty;
    }

    public void setReferrer_qty(int referrer_qty) {
        this.referrer_qty = referrer_qty;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public void setIsAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    public int getShoppingCart_Num() {
        return ShoppingCart_Num;
    }

    /**
     * No "this." is needed because the parameter differs from the field ShoppingCart_Num only by
     * its first letter's case.
     */
    public void setShoppingCart_Num(int shoppingCart_Num) {
        ShoppingCart_Num = shoppingCart_Num;
    }

    public int getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(int walletAmount) {
        this.walletAmount = walletAmount;
    }

    public int getCoupon_Num() {
        return coupon_Num;
    }

    public void setCoupon_Num(int coupon_Num) {
        this.coupon_Num = coupon_Num;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAgent_level() {
        return agent_level;
    }

    public void setAgent_level(String agent_level) {
        this.agent_level = agent_level;
    }

    public WintagVo getWintag() {
        return wintag;
    }

    public void setWintag(WintagVo wintag) {
        this.wintag = wintag;
    }

    public int getCountUnRead() {
        return countUnRead;
    }

    public void setCountUnRead(int countUnRead) {
        this.countUnRead = countUnRead;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getDirectRelationCount() {
        return directRelationCount;
    }

    public void setDirectRelationCount(int directRelationCount) {
        this.directRelationCount = directRelationCount;
    }

    public int getNormalRelationCount() {
        return normalRelationCount;
    }

    public void setNormalRelationCount(int normalRelationCount) {
        this.normalRelationCount = normalRelationCount;
    }

    public String getRedMessage() {
        return redMessage;
    }

    public void setRedMessage(String redMessage) {
        this.redMessage = redMessage;
    }

    public String getRequiredExperience() {
        return requiredExperience;
    }

    public void setRequiredExperience(String requiredExperience) {
        this.requiredExperience = requiredExperience;
    }
}
