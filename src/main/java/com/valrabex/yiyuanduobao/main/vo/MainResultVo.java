/*
 * Carries the parsed reply of several main-area requests in one object: each request fills only
 * its own fields through the setters, and the screen reads them back through the getters. A field
 * that no request sets keeps its Java default, which is null for lists and strings and 0 for
 * counts and time. A reader must therefore null-check a list before iterating it. The setters
 * store the list they are given, not a copy, so later changes to that list show up here.
 */
package com.valrabex.yiyuanduobao.main.vo;

import com.valrabex.mvp.result.BaseVo;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;

import java.util.List;

/**
 * 首页/分类/搜索/帮助/最新揭晓 的结果: each presenter of the main area fills the fields of its
 * own request.
 */
public class MainResultVo extends BaseVo {

    //状态
    private int status;
    //提示语
    private String info;
    //首页广告
    private List<AdvertisingVo> advertisingVo;
    //首页消息
    private List<MessageVo> mainMessageVo;
    //0元购商品
    private List<GoodListVo> mainFreeGoodVo;
    //商品总数 (pageInfo.sum_item)
    private int mainGoodTotalCount;
    //商品列表; null when the page is empty
    private List<GoodListVo> mainGoodVos;
    //总页数 (pageInfo.sum_page)
    private int mpage;
    //服务器时间
    private long gmTime;
    //订单号
    private String order_no;
    //清单数量
    private int listingCount;
    //还需邀请人数
    private String required_experience;
    //分类
    private List<ClassifyVo> mainClassifyVo;
    //分类商品
    private List<GoodListVo> mainClassifyGoodVo;
    //搜索结果总数
    private int sum_page;
    //搜索结果
    private List<GoodListVo> mainSearchVo;
    //推荐商品
    private List<Recommond> recommonds;
    //热门搜索
    private List<String> mainHotSearch;
    //常见问题
    private List<HelpVo> mainHelpVo;
    //常见问题总数
    private int mainHelpTotalCount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * The home-page parts (ads, messages, free goods) are each set on their own, so any one of
     * them can be null while the others are filled.
     */
    public List<AdvertisingVo> getAdvertisingVo() {
        return advertisingVo;
    }

    public void setAdvertisingVo(List<AdvertisingVo> advertisingVo) {
        this.advertisingVo = advertisingVo;
    }

    public List<MessageVo> getMainMessageVo() {
        return mainMessageVo;
    }

    public void setMainMessageVo(List<MessageVo> mainMessageVo) {
        this.mainMessageVo = mainMessageVo;
    }

    public List<GoodListVo> getMainFreeGoodVo() {
        return mainFreeGoodVo;
    }

    public void setMainFreeGoodVo(List<GoodListVo> mainFreeGoodVo) {
        this.mainFreeGoodVo = mainFreeGoodVo;
    }

    /**
     * The total item count is set on its own and is not derived from the size of getMainGoodVos,
     * which holds only the goods loaded so far.
     */
    public int getMainGoodTotalCount() {
        return mainGoodTotalCount;
    }

    public void setMainGoodTotalCount(int mainGoodTotalCount) {
        this.mainGoodTotalCount = mainGoodTotalCount;
    }

    /**
     * This can return null as well as an empty list, so check for both before reading items.
     */
    public List<GoodListVo> getMainGoodVos() {
        return mainGoodVos;
    }

    public void setMainGoodVos(List<GoodListVo> mainGoodVos) {
        this.mainGoodVos = mainGoodVos;
    }

    public int getMpage() {
        return mpage;
    }

    public void setMpage(int mpage) {
        this.mpage = mpage;
    }

    /**
     * The time is kept as the long that was set; this class does no conversion, so its unit is
     * whatever the setter was given.
     */
    public long getGmTime() {
        return gmTime;
    }

    public void setGmTime(long gmTime) {
        this.gmTime = gmTime;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getListingCount() {
        return listingCount;
    }

    public void setListingCount(int listingCount) {
        this.listingCount = listingCount;
    }

    /**
     * The number of people still to invite is held as text, not as an int; parse it before doing
     * any arithmetic, and expect null when no request set it.
     */
    public String getRequired_experience() {
        return required_experience;
    }

    public void setRequired_experience(String required_experience) {
        this.required_experience = required_experience;
    }

    public List<ClassifyVo> getMainClassifyVo() {
        return mainClassifyVo;
    }

    public void setMainClassifyVo(List<ClassifyVo> mainClassifyVo) {
        this.mainClassifyVo = mainClassifyVo;
    }

    public void setMainClassifyGoodVo(List<GoodListVo> mainClassifyGoodVo) {
        this.mainClassifyGoodVo = mainClassifyGoodVo;
    }

    /**
     * This count is kept apart from mpage, so a search reply and a goods-list reply can both fill
     * their own count without overwriting each other.
     */
    public int getSum_page() {
        return sum_page;
    }

    public void setSum_page(int sum_page) {
        this.sum_page = sum_page;
    }

    public List<GoodListVo> getMainSearchVo() {
        return mainSearchVo;
    }

    public void setMainSearchVo(List<GoodListVo> mainSearchVo) {
        this.mainSearchVo = mainSearchVo;
    }

    /**
     * Recommendation items use the goods-detail Recommond type rather than GoodListVo, so they
     * cannot be put into the other goods lists.
     */
    public List<Recommond> getRecommonds() {
        return recommonds;
    }

    public void setRecommonds(List<Recommond> recommonds) {
        this.recommonds = recommonds;
    }

    public List<String> getMainHotSearch() {
        return mainHotSearch;
    }

    public void setMainHotSearch(List<String> mainHotSearch) {
        this.mainHotSearch = mainHotSearch;
    }

    public List<HelpVo> getMainHelpVo() {
        return mainHelpVo;
    }

    public void setMainHelpVo(List<HelpVo> mainHelpVo) {
        this.mainHelpVo = mainHelpVo;
    }

    /**
     * The help total is set separately from getMainHelpVo and is not taken from that list's size.
     */
    public int getMainHelpTotalCount() {
        return mainHelpTotalCount;
    }

    public void setMainHelpTotalCount(int mainHelpTotalCount) {
        this.mainHelpTotalCount = mainHelpTotalCount;
    }
}
