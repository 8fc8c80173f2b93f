/*
 * Shows a product's illustrated description. onCreate reads productId from the launching Intent,
 * and getRequestParams sends it as product_id. When a GraphicDetailsVo arrives, showContentView
 * renders its content HTML in the WebView.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.Bind;

import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.GraphicDetailsVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.GraphicDetailsPresenter;
import com.valrabex.yiyuanduobao.widget.MyWebView;

import java.util.HashMap;
import java.util.Map;

/*
   描述:显示产品的图文介绍
*/
public class GraphicDetailsActivity extends MvpActivity<GraphicDetailsPresenter,GraphicDetailsVo> {
    @Bind(R.id.webView_graphic)
    MyWebView mWebView;// 用于显示网络文章图文详情
    private String mHtmlText;// WebView加载的HTML内容
    private GraphicDetailsVo graphicDetailsvo;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("图文详情");
        // getBundle runs before loadData, so productId is already set for any request parameters
        // built from then on.
        getBundle();
        loadData();
    }

    @Override
    public int getViewLayout() {
        return R.layout.graphic_details_activity;
    }

    @Override
    public void showContentView(String url, GraphicDetailsVo dataVo) {
        graphicDetailsvo = dataVo;
        if (graphicDetailsvo != null){
            setWeb(graphicDetailsvo.getContent());
        }else{
            ToastUtil.showLong("");
        }
    }

    private void setWeb(String content){
        // The content argument is not read; the HTML is read again from the stored
        // graphicDetailsvo, giving the same value showContentView passed in.
        mHtmlText = graphicDetailsvo.getContent();
        Log.i("text",mHtmlText);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置网页不缓存
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认字符
        mWebView.getSettings().setTextZoom(150);//设置文字的缩放
        // With loadDataWithBaseURL, the string is taken as plain HTML text, neither URL-encoded
        // nor base64, and is read as UTF-8.
        mWebView.loadDataWithBaseURL(null, mHtmlText, "text/html", "UTF-8", null);
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        HashMap<String,String> hashMap = new HashMap<>();
        // If productId was absent from the extras, it is null and the map carries product_id
        // mapped to null.
        hashMap.put("product_id",productId);
        return hashMap;
    }

    public void getBundle(){
        // getExtras returns null when the Intent carries no extras, so starting this activity
        // without a bundle throws here.
        Bundle b = getIntent().getExtras();
        productId = b.getString("productId");
    }
}
