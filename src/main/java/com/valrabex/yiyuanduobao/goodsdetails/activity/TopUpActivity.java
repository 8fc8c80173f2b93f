/*
 * Shows a top-up screen with a note, a grid of amount choices, a grid of payment methods and a
 * confirm button. Both grids are filled from fixed string arrays through TopVpAdpter. onCreate
 * sets the title and a menu text, then calls findViews, which fills the widgets held in the @Bind
 * fields. No data is loaded: showContentView does nothing and getRequestParams returns null.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.adpter.TopVpAdpter;
import com.valrabex.yiyuanduobao.goodsdetails.bean.TopUpVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.TopUpPresenter;
import com.valrabex.yiyuanduobao.widget.CustomGridView;

import java.util.Map;

public class TopUpActivity extends MvpActivity<TopUpPresenter,TopUpVo> {
	@Bind(R.id.top_up_text)
	TextView mTopUpText;
	@Bind(R.id.top_up_money)
	CustomGridView mCustoGridView;
	@Bind(R.id.top_up_type_gridview)
	CustomGridView mTopUpTypGridView;
	@Bind(R.id.text_tup_up_ok)
	Button mTextTupUpOk;

	/**
	 * The last entry is a text label for a custom amount, not a number, so code reading these
	 * values cannot parse all of them as integers.
	 */
	String[] strl = new String[]{"20", "50", "100", "200", "500", "输入其他金额"};
	String[] strtype = new String[]{"支付宝", "微信支付"};

	@Override
	public void showContentView(String url, TopUpVo dataVo) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("充值");

		setMenuText("充值记录");
		setMenuTextColor(R.color.red666);
		// The menu text's click only finishes this activity and returns to the previous screen.
		setMenuTextClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViews();
	}

	private void findViews() {
		mTopUpText.setText(Html.fromHtml
				("<font>1元= 1 e币<br>充值后无法退回或提现</font"));
		// The last argument differs between the two grids (1 for amounts, 2 for payment types), so
		// the same adapter class serves both.
		TopVpAdpter mtvpa = new TopVpAdpter(this, strl, 1);
		mCustoGridView.setAdapter(mtvpa);
		TopVpAdpter mtvpa1 = new TopVpAdpter(this, strtype, 2);
		mTopUpTypGridView.setAdapter(mtvpa1);
		// SDK 19 itself falls into the else branch; only newer systems get btn_red_background.
		if (SystemUtils.getOSVersionSDKINT() > 19) {
			mTextTupUpOk.setBackgroundResource(R.drawable.btn_red_background);
		} else {
			mTextTupUpOk.setBackgroundResource(R.drawable.btn_line_select);
		}
	}

	@Override
	public int getViewLayout() {
		return R.layout.top_up_activity;
	}

	@Override
	protected Map<String, ?> getRequestParams() {
		return null;
	}

}
