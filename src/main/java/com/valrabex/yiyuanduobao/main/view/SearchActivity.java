/*
 * Offers product search with a hot-search list and shows a "guess you like" row when a search
 * finds nothing. onCreate requests hot goods, and dispatchResponseResult routes each response by
 * its URL. Tapping a hot term or pressing enter stores keyWord and calls loadData, whose result
 * reaches showContentView. A non-empty result opens SearchSuccessActivity and finishes. An empty
 * result requests recommendations, whose response builds the empty-state screen with a horizontal
 * list that opens item details.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.GoodsDetilsActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Recommond;
import com.valrabex.yiyuanduobao.listing.adapter.ListingAdapter;
import com.valrabex.yiyuanduobao.main.adapter.SearchAdapter;
import com.valrabex.yiyuanduobao.main.presenter.SearchPresenter;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 搜索页面(搜索商品和热卖商品)
 */
public class SearchActivity extends MvpActivity<SearchPresenter, MainResultVo> implements ListingAdapter.OnItemRecyclerViewClickLitener {
    @Bind(R.id.search_name)
    EditText mSearch;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.hot_search)
    TextView hot_search;
    @Bind(R.id.search_lv)
    ListView search_lv;
    @Bind(R.id.layout_null)
    LinearLayout layout_null;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_indiana)
    Button btn_indiana;
    @Bind(R.id.tv_message)
    TextView tv_message;

    /**
     * 搜索的key
     */
    private String keyWord;

    /**
     * 热门搜索列表
     */
    private List<String> mList;
    /**
     * 猜你喜欢的商品列表
     */
    private List<Recommond> mListLike;

    /**
     * 猜你喜欢的adapter
     */
    private ListingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hot-goods response comes back through dispatchResponseResult, which fills mList for
        // the list below.
        presenter.getHotGoods();

        search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // keyWord must be set before loadData, because getRequestParams reads it into the
                // request.
                keyWord = mList.get(position);
                mSearch.setText(mList.get(position));
                loadData();
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN, so one enter press triggers a single search rather
                // than one for the down event and one for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyWord = mSearch.getText().toString();
                    loadData();
                }
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // it.
                return false;
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected int getTitleViewLayout() {
        return -1;
    }

    @Override
    public void showContentView(String url, MainResultVo dataVo) {
        // Status 1 means success. Any other status shows the server's info text as a toast.
        if (dataVo.getStatus() == 1) {
            if (dataVo.getMainSearchVo()!= null && dataVo.getMainSearchVo().size()>0){
                Intent intent = new Intent(SearchActivity.this, SearchSuccessActivity.class);
                intent.putExtra("keyWord", keyWord);
                startActivity(intent);
                // The search screen closes after handing keyWord to SearchSuccessActivity.
                finish();
            }else {
                // A successful but empty search falls through to the recommendation request, whose
                // response builds the empty-state view.
                presenter.getRecommondDate();
            }
        }else {
            ToastUtil.showShort(dataVo.getInfo());
        }
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        MainResultVo resultVo = (MainResultVo) responseResult.getDataVo();
        // Both branches compare the response URL with the full URL built from an endpoint
        // resource. A response matching neither endpoint is ignored here.
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.recommond))) {
            if (resultVo.getRecommonds()!= null && resultVo.getRecommonds().size()>0){
                mListLike = resultVo.getRecommonds();
            }else {
                // A missing or empty recommendation list becomes an empty list, so ListingAdapter
                // and onItemClick never receive null.
                mListLike = new ArrayList<>();
            }
            initViews();
        }
        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.getHotGoods))) {
            mList = resultVo.getMainHotSearch();
            // An empty or missing hot list leaves the views untouched.
            if (mList != null && mList.size() > 0) {
                initView();
            }
        }
    }


    @Override
    protected Map<String, ?> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        return params;
    }

    @OnClick({R.id.tv_cancel, R.id.btn_indiana})
    void onClick(View v) {
        // Both checks run on every click, but a view matches at most one id.
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
        if (v.getId() == R.id.btn_indiana) {
            String str = "打开首页";
            // Posts this string on the default EventBus before closing. Any subscriber for String
            // events elsewhere receives it.
            EventBus.getDefault().post(str);
            finish();
        }

    }

    private void initView() {
        layout_null.setVisibility(View.GONE);
        search_lv.setVisibility(View.VISIBLE);
        // Each call builds a new adapter over the current mList, which is also the list the row
        // listener indexes.
        search_lv.setAdapter(new SearchAdapter(this, mList));
    }

    /**
     * Switches to the empty-result state: it hides the hot list and its title, shows layout_null
     * with a message and icon, and fills the recommendation row.
     */
    private void initViews() {
        search_lv.setVisibility(View.GONE);
        layout_null.setVisibility(View.VISIBLE);
        hot_search.setVisibility(View.GONE);
        tv_message.setText("您的搜索结果为空~");
        // 使用代码设置drawableTop
        Drawable drawable = getResources().getDrawable(R.drawable.logo_search);
        tv_message.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        // SDK版本大于19时使用btn_yellow_background
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            btn_indiana.setBackgroundResource(R.drawable.btn_yellow_background);
        }else {
            btn_indiana.setBackgroundResource(R.drawable.btn_yellow_bg);
        }
        btn_indiana.setText("前往首页");
        // The recommendations scroll horizontally in a single row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ListingAdapter(this, mListLike);
        //注册item点击事件
        adapter.setOnItemClickLitener(SearchActivity.this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 猜你喜欢点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(SearchActivity.this, GoodsDetilsActivity.class);
        // position indexes mListLike directly. The product id and turn number are what
        // GoodsDetilsActivity receives to identify the item.
        intent.putExtra("product_id", mListLike.get(position).getProduct_id());
        intent.putExtra("turn_no", mListLike.get(position).getTurn_no());
        startActivity(intent);
    }
}
