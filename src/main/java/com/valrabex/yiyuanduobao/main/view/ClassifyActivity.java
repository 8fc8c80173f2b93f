/*
 * Shows the category list under a header with two fixed entries, and opens TenGoodPhoneActivity
 * with cate_id, type and title extras for whatever the user taps. onCreate wires the header and
 * row listeners and then calls loadData. The loaded result reaches showContentView, which stores
 * the category list that the row listener later indexes. Header taps send cate_id 0 with type 4 or
 * type 2, and category rows send the row's parsed id with type 4.
 */
package com.valrabex.yiyuanduobao.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.main.adapter.ClassifyAdapter;
import com.valrabex.yiyuanduobao.main.presenter.ClassifyPresenter;
import com.valrabex.yiyuanduobao.main.vo.ClassifyVo;
import com.valrabex.yiyuanduobao.main.vo.MainResultVo;
import com.valrabex.yiyuanduobao.util.CommonUtil;

import java.util.List;
import java.util.Map;

/**
 * @desc: 分类浏览 显示分类列表
 */
public class ClassifyActivity extends MvpActivity<ClassifyPresenter, MainResultVo> implements View.OnClickListener {

    @Bind(R.id.class_lv)
    ListView lv;

    /**
     * listView的适配器
     */
    private ClassifyAdapter adapter;
    /**
     * listView的头部
     */
    private View mListHead;
    /**
     * 显示分类列表
     */
    private List<ClassifyVo> mList;

    /**
     * 头部全部商品以及十元参与
     */
    private TextView tv_all_shop, tv_ten;
    /**
     * type = 2代表十元参与的事件  type = 4时代表分类浏览中全部商品点击进入的事件
     * cate_id = 0 代表全部商品的类型
     */
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分类浏览");
        mListHead = LayoutInflater.from(this).inflate(R.layout.activity_classify_head, null);
        //设置listHead的全部商品和十元参与的点击事件
        tv_all_shop = (TextView) mListHead.findViewById(R.id.tv_all_shop);
        tv_ten = (TextView) mListHead.findViewById(R.id.tv_ten);
        tv_all_shop.setOnClickListener(this);
        tv_ten.setOnClickListener(this);
        //每项的点击事件
        lv.addHeaderView(mListHead);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, whose two text views handle their own clicks. Any
                // other position maps back by subtracting one, so position 3 reads mList index 2.
                if (position > 0){
                    Intent intent = new Intent(ClassifyActivity.this,TenGoodPhoneActivity.class);
                    // The category id is held as a string and parsed here, so an id that is not a
                    // number throws NumberFormatException.
                    intent.putExtra("cate_id",Integer.parseInt(mList.get(position-1).getId()));
                    intent.putExtra("type",4);
                    intent.putExtra("title",mList.get(position-1).getName());
                    startActivity(intent);
                }
            }
        });
        loadData();
    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // The category request is sent without any parameters.
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_classify;
    }

    @Override
    public void showContentView(String url, MainResultVo dataVo) {
        LogUtils.d( "showContentView");
        // The row listener reads mList, so it must be replaced together with the adapter to keep
        // positions and data in step.
        mList = dataVo.getMainClassifyVo();
        adapter = new ClassifyAdapter(this, mList);
        CommonUtil.setSwingListAdapter(adapter, lv);
        adapter.notifyDataSetChanged();
    }

    /**
     * 头部的点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only tv_all_shop and tv_ten register this listener, and any other id falls through
        // without action.
        switch (v.getId()){
            case R.id.tv_all_shop:
                // The intent field is overwritten on each header click. Both branches differ only
                // in type (4 for all goods, 2 for ten-yuan) and title.
                intent = new Intent(ClassifyActivity.this,TenGoodPhoneActivity.class);
                intent.putExtra("title","全部商品");
                intent.putExtra("cate_id",0);
                intent.putExtra("type",4);
                startActivity(intent);
                break;
            case R.id.tv_ten:
                intent = new Intent(ClassifyActivity.this,TenGoodPhoneActivity.class);
                intent.putExtra("cate_id", 0);
                intent.putExtra("type",2);
                intent.putExtra("title","十元参与");
                startActivity(intent);
                break;
        }
    }
}
