/*
 * Loads the home screen data and runs the other home-page requests (launch ad, goods lists,
 * waiting list, server time, ordering, cart) through the shared dataLoader, which reports back to
 * this presenter. The default request from getRequestURL is parsed by parseDataVo into one
 * MainResultVo holding ads, messages, free goods and paid goods. Replies to every other request
 * reach processOtherResponse, which picks a parser by comparing the reply URL with each rebuilt
 * endpoint URL. The isGmTime flag is the only state kept between calls: getnow clears it,
 * getGmTime sets it, and it decides how a later reply to the 'now' endpoint is read. Cart-count
 * replies also write the count into MainApplication.
 */
package com.valrabex.yiyuanduobao.main.presenter;

import android.text.TextUtils;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.vo.AdvertisingVo;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.main.vo.MessageVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类：主页面的数据登录类
 */
public class MainPresenter extends MvpBasePresenter<MainResultVo, MvpView<MainResultVo>> {

    /**
     * Set false by getnow and true by getGmTime, and read only in the 'now' branch of
     * processOtherResponse. Whichever of the two was called last decides whether a 'now' reply is
     * parsed as status, info and server time, or just has its 'list' text stored as the result
     * URL.
     */
    private boolean isGmTime=false;//判断now里的list是不是你要的东西

    @Override
    protected String getRequestURL() {
        String url = CommonUtil.appendRequesturl(R.string.getMain);
        return url;
    }

    @Override
    protected long getCacheTime() {
        // Returns 10 * 1000 = 10000, the same value several requests below pass to doRequest; the
        // base class decides what it means.
        return 10 * 1000;
    }

    /**
     * 解析所有数据，请根据自己的业务情况进行解析数据是不是网络请求的时候就行解析，请看其他模块的解析方式
     *
     * @param dataObject
     * @return
     * @throws Exception
     */
    @Override
    public MainResultVo parseDataVo(JSONObject dataObject) throws Exception {

        // Stays null, and null is returned, when the body is missing or status is anything but 1,
        // so callers must handle a null result.
        MainResultVo vo = null;
        if (dataObject != null && dataObject.optInt("status") == 1) {
            vo = new MainResultVo();
            // All four sections are read from the 'list' object. Each list is set on the VO only
            // when its array exists and has at least one item, so an empty array leaves that
            // setter uncalled.
            JSONObject json = dataObject.optJSONObject("list");

            JSONArray jsonAds = json.optJSONArray("ads");
            if (jsonAds != null && jsonAds.length() > 0) {
                List<AdvertisingVo> listAdv = new ArrayList<>();
                for (int i = 0; i < jsonAds.length(); i++) {
                    AdvertisingVo advertisingVo = new AdvertisingVo(jsonAds.optJSONObject(i));
                    listAdv.add(advertisingVo);
                }
                vo.setAdvertisingVo(listAdv);
            }

            JSONArray jsonMessage = json.optJSONArray("message");
            if (jsonMessage != null && jsonMessage.length() > 0) {
                List<MessageVo> listMsg = new ArrayList<>();
                for (int i = 0; i < jsonMessage.length(); i++) {
                    MessageVo messageVo = new MessageVo(jsonMessage.optJSONObject(i));
                    listMsg.add(messageVo);
                }
                vo.setMainMessageVo(listMsg);
            }
            // Free goods come from freeInfo.data and paid goods come from unFreeInfo.data, and
            // both are built with the same GoodListVo constructor.
            JSONObject jsonFreeObj = json.optJSONObject("freeInfo");
            JSONArray jsonFree = jsonFreeObj.optJSONArray("data");
            if (jsonFree != null && jsonFree.length() > 0) {
                List<GoodListVo> listFree = new ArrayList<>();
                for (int i = 0; i < jsonFree.length(); i++) {
                    GoodListVo goodListVo = new GoodListVo(jsonFree.optJSONObject(i));
                    listFree.add(goodListVo);
                }
                vo.setMainFreeGoodVo(listFree);
            }

            JSONObject jsonUnfeeObj = json.optJSONObject("unFreeInfo");
            // The paid total is taken from unFreeInfo.pageInfo.sum_item before the data array is
            // checked, so it is set even when that page holds no goods.
            vo.setMainGoodTotalCount(jsonUnfeeObj.optJSONObject("pageInfo").optInt("sum_item"));
            JSONArray jsonGood = jsonUnfeeObj.optJSONArray("data");
            if (jsonGood != null && jsonGood.length() > 0) {
                List<GoodListVo> listUnFree = new ArrayList<>();
                for (int i = 0; i < jsonGood.length(); i++) {
                    GoodListVo goodListVo = new GoodListVo(jsonGood.optJSONObject(i));
                    listUnFree.add(goodListVo);
                }
                vo.setMainGoodVos(listUnFree);
            }
        }
        return vo;
    }

    //获取开机广告
    public void getStartAdvertising() {
        // GET with no parameters. Its reply is read in the getStartAdvertising branch of
        // processOtherResponse, which keeps info only when status is 1.
        String url = CommonUtil.appendRequesturl(R.string.getStartAdvertising);
        dataLoader.doRequest(url, null, RequestType.GET, 10 * 1000, this);
    }

    //获取首页脚部商品列表
    public void getMainFootGood(int cate_id, int  type,
                                int state, int order_mode, int page, int pageNum, long time_mark) {
        String url = CommonUtil.appendRequesturl(R.string.getGood);
        Map<String, String> params = new HashMap<>();
        params.put("cate_id", String.valueOf(cate_id));
        params.put("type", String.valueOf(type));
        // state and time_mark are left out of the parameters when they are 0, so 0 means not
        // given. For example, state=0 and time_mark=0 send only cate_id, type, order_mode, page
        // and pageNum.
        if (state != 0) {
            params.put("state", String.valueOf(state));
        }
        params.put("order_mode", String.valueOf(order_mode));
        params.put("page", String.valueOf(page));
        params.put("pageNum", String.valueOf(pageNum));
        if (time_mark != 0) {
            params.put("time_mark", String.valueOf(time_mark));
        }
        // Sent as POST with 0L as the fourth argument, unlike the GET calls here that pass 10 *
        // 1000; the reply is parsed by the shared getGood branch.
        dataLoader.doRequest(url, params, RequestType.POST, 0L, this);
    }

    public void getAnnouncedData(HashMap hashMap) {
        // The caller's map is sent unchanged as the request parameters, and the reply is parsed in
        // the 'waiting' branch of processOtherResponse.
        String url = CommonUtil.appendRequesturl(R.string.waiting);
        dataLoader.doRequest(url, hashMap, RequestType.GET, 10 * 1000, this);
    }



    /**
     * 获得当前时间
     */
    public void getnow() {
        // Clearing the flag makes the coming 'now' reply be stored as text in the result URL
        // instead of being parsed as a server time.
        isGmTime=false;
        String url = CommonUtil.appendRequesturl(R.string.now);
        dataLoader.doRequest(url, null, RequestType.GET, 10 * 1000, this);
    }


    //下单
    public void freeListing(String goods_id, int num, String turn_no, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("num", String.valueOf(num));
        params.put("turn_no", turn_no);
        // type 1 places the order on the freeListing endpoint; any other value goes through the
        // join endpoint, whose successful reply also updates the app-wide cart count.
        if(type==1){
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.freeListing), params, RequestType.GET, 10 * 1000,this);
        } else {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.join), params, RequestType.GET, 10 * 1000,this);
        }

    }

    //获得服务器时间
    public void getGmTime(){
        // Sets the flag before sending. This request's own reply is read by the getGmTime branch;
        // the flag only changes how a later 'now' reply is read.
        isGmTime=true;
        String url = CommonUtil.appendRequesturl(R.string.getGmTime);
        dataLoader.doRequest(url, null, RequestType.GET, this);
    }

    //获得限时特卖商品数据
    public void getFreeGoods(int page,int pageNum){
        String url = CommonUtil.appendRequesturl(R.string.getFreeGood);
        Map<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("pageNum",String.valueOf(pageNum));
        dataLoader.doRequest(url, params, RequestType.GET, 10 * 1000, this);
    }

    //将商品加入购物车
    public void addAllListing(String goods_ids, String nums, String turn_nos) {
        String url = CommonUtil.appendRequesturl(R.string.addAllListing);
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids);
        params.put("nums", nums);
        params.put("turn_nos", turn_nos);
        // Its reply stores the cart count on the result only; unlike getListingCount and join, it
        // does not update MainApplication's shop count.
        dataLoader.doRequest(url, params, RequestType.GET, this);
    }

    //添加购物车时获得购物车商品总数
    public void getListingCount(){
        String url = CommonUtil.appendRequesturl(R.string.getListingCount);
        dataLoader.doRequest(url, null, RequestType.GET, this);
    }

    //检验是否有免费的参与次数
    public void isOkFree(String turn_no){
        String url = CommonUtil.appendRequesturl(R.string.isOkFree);
        Map<String, String> params = new HashMap<>();
        params.put("turn_no", turn_no);
        dataLoader.doRequest(url, params, RequestType.GET, this);
    }

    //在没有配置好改版本之前是否显示获取
    public void isShowMain(int forever){
        String url = CommonUtil.appendRequesturl(R.string.isShowMain);
        Map<String, String> params = new HashMap<>();
        params.put("forever", String.valueOf(forever));
        dataLoader.doRequest(url, params, RequestType.GET, this);
    }

    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        LogUtils.e("bj==" + url + " " + dataObject);
        ResponseResult result = new ResponseResult();
        result.setUrl(url);
        // An empty url returns a result whose URL is set but whose data VO never is. Otherwise the
        // branches below are separate if statements, not else-if. Each compares url with equals
        // against a rebuilt endpoint URL, so a branch runs only on an exact string match.
        if (!TextUtils.isEmpty(url)) {
            MainResultVo resultVo = new MainResultVo();
            if (url.equals(CommonUtil.appendRequesturl(R.string.getGmTime))) {
                resultVo.setStatus(dataObject.optInt("status"));
                resultVo.setInfo(dataObject.optString("info"));
                // gmTime is read as a long from 'list' only on status 1; otherwise only status and
                // info are filled.
                if (resultVo.getStatus() == 1) {
                    resultVo.setGmTime(dataObject.optLong("list"));
                }
            }
            if (url.equals(CommonUtil.appendRequesturl(R.string.freeListing))) {
                resultVo.setStatus(dataObject.optInt("status"));
                resultVo.setInfo(dataObject.optString("info"));

                // Unlike the other branches this is not gated on status; the order number is read
                // only when a "list" object is present.
                JSONObject orderList = dataObject.optJSONObject("list");
                // Both status and info are always copied, even when no order number follows.
                if (orderList != null) {
                    resultVo.setOrder_no(orderList.optString("order_no"));
                }
            }
            if (url.equals(CommonUtil.appendRequesturl(R.string.join))) {
                resultVo.setStatus(dataObject.optInt("status"));
                resultVo.setInfo(dataObject.optString("info"));
                if (resultVo.getStatus() == 1) {
                    // On a successful join, the new cart count from list.count is stored on the
                    // result and copied into MainApplication's shop count.
                    resultVo.setListingCount(dataObject.optJSONObject("list").optInt("count"));
                    MainApplication.getInstance().setShopCount(resultVo.getListingCount());
                }
            }
            // Both goods endpoints share one parser, where pageInfo gives sum_item as the total
            // and sum_page as the page count. A present but empty data array sets the goods list
            // to null explicitly.
            if (url.equals(CommonUtil.appendRequesturl(R.string.getGood)) || url.equals(CommonUtil.appendRequesturl(R.string.getFreeGood))) {
                if (dataObject.optInt("status") == 1) {
                    JSONObject json = dataObject.optJSONObject("list");
                    if (json != null) {
                        resultVo.setMainGoodTotalCount(json.optJSONObject("pageInfo").optInt("sum_item"));
                        resultVo.setMpage(json.optJSONObject("pageInfo").optInt("sum_page"));
                        JSONArray jsonArr = json.optJSONArray("data");
                        if (jsonArr != null && jsonArr.length() > 0) {
                            List<GoodListVo> mList = new ArrayList<>();
                            for (int i = 0; i < jsonArr.length(); i++) {
                                GoodListVo goodVo = new GoodListVo(jsonArr.optJSONObject(i));
                                mList.add(goodVo);
                            }
                            resultVo.setMainGoodVos(mList);
                        } else {
                            resultVo.setMainGoodVos(null);
                        }
                    }
                }
            }
            // Uses the same paging fields as the goods branch, but each item goes through the
            // GoodListVo constructor that also takes 'waiting' and its position i. An empty data
            // array leaves the list unset instead of null.
            if(url.equals(CommonUtil.appendRequesturl(R.string.waiting))){
                if(dataObject.optInt("status")==1){
                    JSONObject json = dataObject.optJSONObject("list");
                    resultVo.setMainGoodTotalCount(json.optJSONObject("pageInfo").optInt("sum_item"));
                    resultVo.setMpage(json.optJSONObject("pageInfo").optInt("sum_page"));

                    JSONArray jsonArr = json.optJSONArray("data");
                    if(jsonArr!=null&&jsonArr.length()>0){
                        List<GoodListVo> mList=new ArrayList<>();
                        for(int i = 0 ; i<jsonArr.length() ; i++){
                            GoodListVo goodVo=new GoodListVo(jsonArr.optJSONObject(i),"waiting",i);
                            mList.add(goodVo);
                        }
                        resultVo.setMainGoodVos(mList);
                    }

                }
            }
            if(url.equals(CommonUtil.appendRequesturl(R.string.addAllListing))){
                resultVo.setStatus(dataObject.optInt("status"));
                resultVo.setInfo(dataObject.optString("info"));
                if(dataObject.optInt("status")==1){
                    resultVo.setListingCount(dataObject.optJSONObject("list").optInt("count"));
                }
            }
            if(url.equals(CommonUtil.appendRequesturl(R.string.getListingCount))){
                resultVo.setStatus(dataObject.optInt("status"));
                resultVo.setInfo(dataObject.optString("info"));
                if(resultVo.getStatus()==1){
                    resultVo.setListingCount(dataObject.optJSONObject("list").optInt("count"));
                    MainApplication.getInstance().setShopCount(resultVo.getListingCount());
                }
            }
            if(url.equals(CommonUtil.appendRequesturl(R.string.isOkFree))){
                // status is read as text and parsed to an int here, not through optInt. Status -11
                // is the one case that also carries required_experience from list.
                resultVo.setStatus(Integer.parseInt(dataObject.optString("status")));
                if(resultVo.getStatus()==-11){
                    resultVo.setRequired_experience(dataObject.optJSONObject("list").optString("required_experience"));
                }
                resultVo.setInfo(dataObject.optString("info"));
            }

            if(url.equals(CommonUtil.appendRequesturl(R.string.getStartAdvertising))){
                resultVo.setStatus(dataObject.optInt("status"));
                // info is kept only when status is 1, so a failed reply leaves it unset.
                if(resultVo.getStatus()==1){
                    resultVo.setInfo(dataObject.optString("info"));
                }
            }
            if(url.equals(CommonUtil.appendRequesturl(R.string.now))){
                // With the flag set, the reply is parsed like a server-time reply. With it clear,
                // the 'list' string overwrites the URL set at the top, so the result carries that
                // text instead of the endpoint URL.
                if(isGmTime){
                    resultVo.setStatus(dataObject.optInt("status"));
                    resultVo.setInfo(dataObject.optString("info"));
                    if(resultVo.getStatus()==1){
                        resultVo.setGmTime(dataObject.optLong("list"));
                    }
                } else {
                    String list=dataObject.optString("list");
                    result.setUrl(list);
                }
            }
            if(url.equals(CommonUtil.appendRequesturl(R.string.isShowMain))){

            }


            // Every non-empty url gets a MainResultVo, even when no branch matched; in that case
            // no setter was called on it.
            result.setDataVo(resultVo);
        }

        return result;
    }

}
