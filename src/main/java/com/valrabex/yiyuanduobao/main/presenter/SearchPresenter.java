/*
 * Fetches search results and the related search-page data: recommendations, hot search words, cart
 * additions, order or join, and cart count. The default request from getRequestURL is parsed by
 * parseDataVo into a MainResultVo with status, info, paging and the found goods. Replies to every
 * other call go to processOtherResponse, which picks one parser by comparing the reply URL with
 * each rebuilt endpoint in an else-if chain. No fields are kept between calls, and the only shared
 * state touched is MainApplication's shop count after a successful cart-count reply.
 */
package com.valrabex.yiyuanduobao.main.presenter;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.dataloader.RequestType;
import com.valrabex.mvp.presenter.MvpBasePresenter;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpView;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.main.vo.GoodListVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPresenter  extends MvpBasePresenter<MainResultVo, MvpView<MainResultVo>> {
    @Override
    protected String getRequestURL() {
        String url= CommonUtil.appendRequesturl(R.string.search);
        return url;
    }

    /**
     * 解析数据
     * @param dataObject
     * @return
     * @throws Exception
     */
    @Override
    public MainResultVo parseDataVo(JSONObject dataObject) throws Exception {
        // Unlike MainPresenter, the VO is built for any non-null body whatever its status, with
        // status and info copied as they are.
        MainResultVo vo=null;
        if(dataObject!=null){
            vo=new MainResultVo();
            vo.setStatus(dataObject.optInt("status"));
            vo.setInfo(dataObject.optString("info"));
            JSONObject json=dataObject.optJSONObject("list");
            vo.setSum_page(json.optJSONObject("pageInfo").optInt("sum_item"));
            JSONArray jsonArr=json.optJSONArray("data");
            // The search list is set only when data has at least one item; otherwise it is left
            // unset.
            if(jsonArr!=null&&jsonArr.length()>0){
                List<GoodListVo> listSearch=new ArrayList<>();
                for(int i=0;i<jsonArr.length();i++){
                    GoodListVo searchGoodVo=new GoodListVo(jsonArr.optJSONObject(i));
                    listSearch.add(searchGoodVo);
                }
                vo.setMainSearchVo(listSearch);
            }

        }
        return vo;
    }


    /**
     * Sends the same cart request as MainPresenter.addAllListing, but here its reply yields only
     * status and info.
     */
    public void addAllListing(String goods_ids, String nums, String turn_nos) {
        String url = CommonUtil.appendRequesturl(R.string.addAllListing);
        Map<String, String> params = new HashMap<>();
        params.put("goods_ids", goods_ids);
        params.put("nums", nums);
        params.put("turn_nos", turn_nos);
        dataLoader.doRequest(url, params, RequestType.GET, this);
    }
    /**
     * Its reply goes to the recommond branch, where Recommond parses the whole body.
     */
    public void getRecommondDate(){
        String url=CommonUtil.appendRequesturl(R.string.recommond);
        dataLoader.doRequest(url,null,RequestType.GET,this);
    }

    /**
     * Hot search words come back as a plain string array under 'list'.
     */
    public void getHotGoods(){
        String url=CommonUtil.appendRequesturl(R.string.getHotGoods);
        dataLoader.doRequest(url, null, RequestType.GET, this);
    }

    //下单
    public void freeListing(String goods_id, int num, String turn_no, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("num", String.valueOf(num));
        params.put("turn_no", turn_no);
        // type 1 uses the freeListing endpoint and any other value uses join; both replies are
        // read the same way, as status and info only.
        if(type==1){
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.freeListing), params, RequestType.GET, 10 * 1000,this);
        } else {
            dataLoader.doRequest(CommonUtil.appendRequesturl(R.string.join), params, RequestType.GET, 10 * 1000,this);
        }
    }

    //添加购物车时获得购物车商品总数
    public void getListingCount(){
        String url = CommonUtil.appendRequesturl(R.string.getListingCount);
        dataLoader.doRequest(url, null, RequestType.GET, this);
    }


    /**
     * 解析不是{states：xx,msg:xx,vo{}}的data格式的数据，格式和之前的数据格式不同
     *
     * @return
     */
    @Override
    protected ResponseResult processOtherResponse(String url, JSONObject dataObject) {
        ResponseResult result = new ResponseResult();
        result.setUrl(url);
        // A URL that matches none of the branches returns a result with its URL set and no data
        // VO.
        if(url.equals(CommonUtil.appendRequesturl(R.string.recommond))){

            MainResultVo resultVo=new MainResultVo();
            Recommond recommond=new Recommond(dataObject);
            resultVo.setRecommonds(recommond.getRecommondList());
            result.setDataVo(resultVo);
        } else if(url.equals(CommonUtil.appendRequesturl(R.string.freeListing))
                ||url.equals(CommonUtil.appendRequesturl(R.string.join))){
            MainResultVo resultVo=new MainResultVo();
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            result.setDataVo(resultVo);

        } else if(url.equals(CommonUtil.appendRequesturl(R.string.getHotGoods))){
            MainResultVo resultVo=new MainResultVo();
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            JSONArray json = dataObject.optJSONArray("list");
            // Each array entry is read with optString, so non-string entries become their text
            // form and the list keeps the server's order.
            if (json != null&&json.length() > 0) {
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < json.length(); i++) {
                    list.add(json.optString(i));
                }
                resultVo.setMainHotSearch(list);
            }
            result.setDataVo(resultVo);
        } else if(url.equals(CommonUtil.appendRequesturl(R.string.addAllListing))){
            MainResultVo resultVo=new MainResultVo();
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            result.setDataVo(resultVo);
        } else if(url.equals(CommonUtil.appendRequesturl(R.string.getListingCount))){
            MainResultVo resultVo = new MainResultVo();
            resultVo.setStatus(dataObject.optInt("status"));
            resultVo.setInfo(dataObject.optString("info"));
            // On status 1 the cart count from list.count is stored on the result and also written
            // to MainApplication's shop count.
            if (dataObject.optInt("status") == 1) {
                resultVo.setListingCount(dataObject.optJSONObject("list").optInt("count"));
                MainApplication.getInstance().setShopCount(resultVo.getListingCount());
            }
            result.setDataVo(resultVo);
        }
        return result;
    }

}
