/*
 * Shows an account's phone, card and nick name, taken from the launching Intent's extras, under a
 * fixed title after calling hideBack. Its one button posts two plain strings on the default
 * EventBus, killPromote first and then the login text, and then finishes the activity. Subscribers
 * to String events therefore receive both strings in that order.
 */
package com.valrabex.yiyuanduobao.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.valrabex.mvp.view.BaseActivity;
import com.valrabex.yiyuanduobao.R;

import de.greenrobot.event.EventBus;

public class AgentDetail extends BaseActivity{
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvCard)
    TextView tvCard;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.btnMe)
    Button btnMe;
    private String loginText="打开登录";
    private String killPromote="killPromote";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent. The bound views must already be
        // set once super.onCreate returns.
        tvPhone.setText(getIntent().getStringExtra("phone"));
        tvCard.setText(getIntent().getStringExtra("card"));
        tvNickName.setText(getIntent().getStringExtra("nickName"));
        setTitle("账号信息");
        hideBack();
        btnMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(killPromote);
                EventBus.getDefault().post(loginText);
                finish();
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_agentdetail;
    }
}
