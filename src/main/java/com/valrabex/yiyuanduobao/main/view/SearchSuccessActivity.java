/*
 * Shows the search results for the keyword passed in the "keyWord" extra. onCreate reads the
 * keyword and calls loadData, and getRequestParams supplies the keyword as the request parameter.
 * showContentView fills the count line and the list. Later replies arrive in
 * dispatchResponseResult: a join or free-listing reply is toasted and, on success, triggers
 * getListingCount. A successful count reply posts the string "清单数量" on EventBus.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.adapter.SearchListAdapter;
import com.valrabex.yiyuanduobao.main.presenter.SearchPresenter;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc: 搜索结果 显示搜索到的商品，可加入清单
 */
public class SearchSuccessActivity extends MvpActivity<SearchPresenter, MainResultVo> {

    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.search_success_lv)
    ListView lv;

    /**
     * 搜索的key
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索结果");
        // Without the extra, keyWord is null; the parameter is then null and the count line shows
        // the text "null".
        keyWord = getIntent().getStringExtra("keyWord");
        loadData();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        return params;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search_success;
    }

    @Override
    public void showContentView(String url, MainResultVo dataVo) {
        if (dataVo.getStatus() == 1) {
            // getSum_page holds the number of hits (pageInfo.sum_item).
            tv_count.setText("共搜索到" + dataVo.getSum_page() + "件“" + keyWord + "”相关商品");
            // A new adapter is set on each successful reply, replacing any earlier list.
            lv.setAdapter(new SearchListAdapter(this, dataVo.getMainSearchVo(), 0, presenter));
        } else {
            // On any status other than 1 only the info toast appears, and the count line and list
            // keep their previous content.
            ToastUtil.showShort(dataVo.getInfo());
        }
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        // The cast assumes every reply this activity receives carries a MainResultVo.
        MainResultVo resultVo = (MainResultVo) responseResult.getDataVo();
        // URLs are compared as whole strings built by appendRequesturl, so a reply matches only if
        // it was built the same way.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.join))
                || responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.freeListing))) {
            ToastUtil.showShort(resultVo.getInfo());
            // The join reply carries no count here; ask for it to update the list badge.
            if (resultVo.getStatus() == 1) {
                presenter.getListingCount();
            }
        } else if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getListingCount))) {
            if (resultVo.getStatus() == 1) {
                EventBus.getDefault().post("清单数量");
            }
        }
        // Runs for every reply, including URLs none of the branches match, so loading always
        // stops.
        onStopLoading();
    }
}
