/*
 * Three-level region picker in which each level's list comes from a presenter response and tapping
 * an item requests the next level. The shared field type tells showContentView which level a
 * response belongs to (0, 1 or 2). The shared hashMap, first built by getRequestParams with
 * region_id "1", is overwritten with the tapped item's id before each request. The choice ends
 * either by posting a FirstEvent on EventBus when the isbianji extra is true, or by opening
 * InsertAddressActivity with the joined names and region id; the screen then finishes. The three
 * LinearLayouts act as panels, one visible per level.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.bean.Province;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.ProvincePresenter;
import com.valrabex.yiyuanduobao.info.vo.FirstEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地点选择界面
 */
public class AddressChoose extends MvpActivity<ProvincePresenter,Province> {

	private LinearLayout mLinearLayout1;
	private LinearLayout mLinearLayout2;
	private LinearLayout mLinearLayout3;

	// 头部数据
	private TextView shengTxt2;
	private TextView shengTxt3;
	private TextView shiTxt3;
	private TextView topView3;
	private TextView topTxt;
	private LinearLayout onBackLinear;
	// listview
	private ListView mListView1;
	private ListView mListView2;
	private ListView mListView3;
	// adapter
	private ArrayAdapter<String> shengAdapter;
	private ArrayAdapter<String> shiAdapter;
	private ArrayAdapter<String> quAdapter;
	// list data
	private List<String> sheng = new ArrayList<String>();
	private List<String> shi = new ArrayList<String>();
	private List<String> qu = new ArrayList<String>();
	//区域集合
	private List<Province> mProvince = new ArrayList<Province>();
	private List<Province> mCity = new ArrayList<Province>();
	private List<Province> mArea= new ArrayList<Province>();
	private String mProvinces;
	private String mCityId;
	private boolean isBianJi = false;
	HashMap hashMap;
	// intent
	private Intent intent;
	/**
	 * Static, so the last chosen names are shared by every instance of this screen and outlive it;
	 * they feed the address string, such as "A,B,C".
	 */
	private static String shengStr;
	private static String shiStr;
	private static String quStr;
	private int type;
	/**
	 * Set only by the city header tap; while true, a non-empty district response refills the list
	 * without switching to the district panel.
	 */
	private boolean quRequested=false;
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择收货地址");
		try{
			// With no extras, getExtras() returns null, the call throws and the exception is
			// swallowed, leaving isBianJi false.
			isBianJi=getIntent().getExtras().getBoolean("isbianji");
		}catch (Exception e){

		}
		// Responses are handled in showContentView, which sets adapters on the list views that
		// findView assigns.
		loadData();
		findView();
		getBundle();
	}

	@Override
	public int getViewLayout() {
		return R.layout.my_set_addresschoose;
	}

	@Override
	public void showContentView(String url, Province dataVo) {
		// Responses are appended to the name lists, so callers clear the matching list before each
		// request, or names repeat. Names and region objects are built in the same order, so one
		// list position indexes both.
		if (type==0) {
			mProvince = dataVo.getDataObjectList();
			for (int i = 0; i < mProvince.size(); i++) {
				sheng.add(mProvince.get(i).getName());
			}
			shengAdapter=new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item,R.id.my_set_adresschoose_textview, sheng);
			mListView1.setAdapter(shengAdapter);
		} else if (type==1){
			mCity = dataVo.getDataObjectList();
			for (int i = 0; i < mCity.size(); i++) {
				shi.add(mCity.get(i).getName());
			}
			shiAdapter=new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id.my_set_adresschoose_textview, shi);
			mListView2.setAdapter(shiAdapter);
		}else if(type==2){
			mArea=dataVo.getDataObjectList();
			for(int i = 0;i<mArea.size();i++){
				qu.add(mArea.get(i).getName());
			}
			
			// No districts under the chosen city, so the city itself becomes the final choice: for
			// example, address "A,B" with regionid taken from mCityId.
			if(qu.size() < 1){
				mLinearLayout1.setVisibility(View.GONE);
				mLinearLayout2.setVisibility(View.VISIBLE);
				mLinearLayout3.setVisibility(View.GONE);
				// 跳到添加页面
				quRequested=false;
				if (isBianJi){ //判断是那个
					mProvinces=mCityId;
					isTrueOrFalse(mProvinces);
				}else{
					intent = new Intent(this,
							InsertAddressActivity.class);
					intent.putExtra("address", shengStr + "," + shiStr );
					intent.putExtra("regionid",mCityId);
					startActivity(intent);
				}
				finish();
			}else if(!quRequested) {
				mLinearLayout1.setVisibility(View.GONE);
				mLinearLayout2.setVisibility(View.GONE);
				mLinearLayout3.setVisibility(View.VISIBLE);
				mListView3.setVisibility(View.VISIBLE);
				topView3.setText("请选择  县区/其他...");
			}
			quAdapter=new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id.my_set_adresschoose_textview, qu);
			mListView3.setAdapter(quAdapter);
		}
		// Reset after every response so that a later list-driven district request switches panels
		// again.
		quRequested=false;
	}

	@Override
	protected Map<String, ?> getRequestParams() {
		// Creates the map that every later request reuses and mutates.
		hashMap = new HashMap();
		type=0;
		hashMap.put("region_id", "1");
		return hashMap;
	}
	

	/**
	 * Repeats the extra read from onCreate, with the same swallow-on-failure behavior.
	 */
	public void getBundle() {
		try{
		isBianJi=getIntent().getExtras().getBoolean("isbianji");
		}catch (Exception e){
		}
	}

	@Override
	public void dispatchResponseResult(ResponseResult responseResult) {
		super.dispatchResponseResult(responseResult);
	}

	/**
	 * EvenBus
	 * @param mProvinces
	 */

	public void isTrueOrFalse(String mProvinces){
		EventBus.getDefault().post(new FirstEvent(mProvinces));
	}
	/**
	 * findViewById
	 */
	private void findView() {
		mLinearLayout1 = (LinearLayout) findViewById(R.id.my_set_adresschoose_1);
		mLinearLayout2 = (LinearLayout) findViewById(R.id.my_set_adresschoose_2);
		mLinearLayout3 = (LinearLayout) findViewById(R.id.my_set_adresschoose_3);

		// The screen starts on the province panel.
		mLinearLayout1.setVisibility(View.VISIBLE);
		mLinearLayout2.setVisibility(View.GONE);
		mLinearLayout3.setVisibility(View.GONE);

		shengTxt2 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_2);
		shengTxt3 = (TextView) findViewById(R.id.my_set_adresschoose_sheng_3);
		shiTxt3 = (TextView) findViewById(R.id.my_set_adresschoose_shi_3);
		topView3 = (TextView) findViewById(R.id.my_set_adresschoose_textview_3);
		mListView1 = (ListView) findViewById(R.id.my_set_adresschoose_listview_1);
		mListView2 = (ListView) findViewById(R.id.my_set_adresschoose_listview_2);
		mListView3 = (ListView) findViewById(R.id.my_set_adresschoose_listview_3);

		shengTxt2.setOnClickListener(click);
		shengTxt3.setOnClickListener(click);
		shiTxt3.setOnClickListener(click);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
											int position, long arg3) {
				// Province tap: remember its name and id, then request that province's cities at
				// level 1.
				mLinearLayout1.setVisibility(View.GONE);
				mLinearLayout2.setVisibility(View.VISIBLE);
				mLinearLayout3.setVisibility(View.GONE);
				shi.clear();//清空数据
				String string= sheng.get(position);
				shengStr=string;
				shengTxt2.setText(string);
				// mCityId holds the id of the deepest level chosen so far: the province here,
				// replaced by the city on the next tap.
				mCityId=mProvince.get(position).getId();//得到省市
				hashMap.put("region_id",mProvince.get(position).getId());
				type=1;
				presenter.getThecity(hashMap,1);
			}
		});

		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
											int position, long arg3) {
				// City tap: clear the old districts and request this city's districts at level 2.
				qu.clear(); //清空地级市区域集合数据
				String string=shi.get(position);
				shiStr=string;
				shengTxt3.setText(shengStr);
				shiTxt3.setText(string);
				mCityId=mCity.get(position).getId();
				hashMap.put("region_id", mCity.get(position).getId());
				type=2;
				presenter.getThecity(hashMap,2);
			}
		});

		mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
											int position, long arg3) {
				String string=qu.get(position);
				quStr=string;
				// A district tap ends the flow with the same two exits as the empty-district case,
				// but with the district id and a three-part address.
				if (isBianJi){
					mProvinces=mArea.get(position).getId();
					isTrueOrFalse(mProvinces);
				}else{
					intent = new Intent(AddressChoose.this,InsertAddressActivity.class);
					intent.putExtra("address", shengStr + "," + shiStr + ","+ quStr);
					intent.putExtra("regionid",mArea.get(position).getId());
					startActivity(intent);
				}
				finish();
			}
		});
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Header taps step back a level by reloading that level's list; the sheng_3 and shi_3
			// cases resend hashMap unchanged, with whatever region_id the last tap stored.
			switch (view.getId()) {
				case R.id.my_set_adresschoose_sheng_2:
					mLinearLayout1.setVisibility(View.VISIBLE);
					mLinearLayout2.setVisibility(View.GONE);
					mLinearLayout3.setVisibility(View.GONE);
					type=0;
					sheng.clear();
					// The province level reloads through loadData rather than the presenter call.
					loadData();
					break;
				case R.id.my_set_adresschoose_sheng_3:
					mLinearLayout1.setVisibility(View.VISIBLE);
					mLinearLayout2.setVisibility(View.GONE);
					mLinearLayout3.setVisibility(View.GONE);
					type=1;
					shi.clear();
					presenter.getThecity(hashMap,1);
					break;
				case R.id.my_set_adresschoose_shi_3:
					mLinearLayout1.setVisibility(View.GONE);
					mLinearLayout2.setVisibility(View.VISIBLE);
					mLinearLayout3.setVisibility(View.GONE);
					type=2;
					qu.clear();
					// Marks this district request so that its response keeps the city panel shown.
					quRequested=true;
					presenter.getThecity(hashMap,2);
					break;
			}
		}
	};
}
