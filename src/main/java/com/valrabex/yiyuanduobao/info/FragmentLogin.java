/*
 * Handles member login, either by phone number and password or by WeChat authorization through
 * ShareSDK. Button clicks validate the input and hand off to the presenter's login or wxLogin, and
 * the replies come back through dispatchResponseResult, which tells them apart by request URL. On
 * success it records login state on MainApplication and saves data into the private "info"
 * SharedPreferences. It then routes by the shared Constant.loginType, either posting a String on
 * the default EventBus or starting an activity. wxUserInfo is filled in the WeChat callback and
 * read again when the wxLogin reply arrives.
 */
package com.valrabex.yiyuanduobao.info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.LogUtils;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.SystemUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UIUtils;
import com.valrabex.mvp.view.MvpFragment;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.info.presenter.InfoPresenter;
import com.valrabex.yiyuanduobao.info.vo.InfoResultVo;
import com.valrabex.yiyuanduobao.info.vo.WxUserInfoVo;
import com.valrabex.yiyuanduobao.main.view.TenGoodPhoneActivity;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.Constant;
import com.valrabex.yiyuanduobao.util.PasswordUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

//登陆
public class FragmentLogin extends MvpFragment<InfoPresenter, InfoResultVo> {
    @Bind(R.id.tv_back)
    ImageView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_option)
    TextView tvOption;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.isWeixinLogin)
    TextView isWeixinLogin;

    /**
     * Set from the phone field each time the login button is handled, before validation runs.
     */
    private String mobile;
    /**
     * Filled by the WeChat authorization callback; the wxLogin reply handler stores its union id
     * on success, or passes the whole object to registration otherwise.
     */
    private WxUserInfoVo wxUserInfo;
    /**
     * Payload posted on the default EventBus; reassigned just before each post, so it holds the
     * last message sent.
     */
    private String eventMsg="打开登录";
    /**
     * Only written by onEventMainThread, which sets it to true when a FreeEvent with isFree
     * arrives.
     */
    private boolean isGoFree;

    /**
     * Left empty; this fragment reacts to server replies in dispatchResponseResult.
     */
    @Override
    public void showContentView(String url, InfoResultVo dataVo) {

    }

    @Override
    protected Map<String, ?> getRequestParams() {
        // No default request parameters; requests go through presenter.login and presenter.wxLogin
        // with explicit arguments.
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Back arrow hidden and option text shown; the option text opens registration in onClick.
        tvBack.setVisibility(View.GONE);
        tvOption.setVisibility(View.VISIBLE);
        tvTitle.setText("会员登录");
        // SDK levels above 19 get btn_background and 19 or lower get btn_line_select, for both
        // buttons alike.
        if (SystemUtils.getOSVersionSDKINT() > 19) {
            btn_login.setBackgroundResource(R.drawable.btn_background);
            isWeixinLogin.setBackgroundResource(R.drawable.btn_background);
        } else {
            btn_login.setBackgroundResource(R.drawable.btn_line_select);
            isWeixinLogin.setBackgroundResource(R.drawable.btn_line_select);
        }

        // The guard prevents a second registration when the view is created again, which EventBus
        // would reject as already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone number clears the password, so a password is never
                // submitted with a number other than the one it was typed for.
                editPwd.setText("");
            }
        });
    }

    /**
     * One handler serves four views; each branch checks a different id, so one click runs at most
     * one branch.
     */
    @OnClick({R.id.btn_login, R.id.tv_option, R.id.reset_pwd, R.id.isWeixinLogin})
    void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            //这里做了非空登录的验证
            mobile = editPhone.getText().toString();
            // Checks stop at the first failure: empty number, then format via
            // CommonUtil.isMobileNOBy2015, then empty password. Only when all pass are both fields
            // re-read and sent to the presenter.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showShort("手机号码不能为空");
            } else if (!CommonUtil.isMobileNOBy2015(mobile)) {
                ToastUtil.showShort("手机号码格式不对");
            } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
                ToastUtil.showShort("密码不能为空");
            } else {
                presenter.login(editPhone.getText().toString(), editPwd.getText().toString());
            }
        }

        if (v.getId() == R.id.tv_option) {
            startActivity(new Intent(getActivity(), RegisteredActivity.class));
        }

        if (v.getId() == R.id.reset_pwd) {
            Intent intent = new Intent(getActivity(), ResetPwdActivity.class);
            // The reset screen receives its title through the "title" extra.
            intent.putExtra("title", "找回密码");
            startActivity(intent);
        }
        if (v.getId() == R.id.isWeixinLogin) {
            // WeChat login proceeds only when the package com.tencent.mm is installed; otherwise a
            // toast asks the user to install it.
            boolean weixinClient = PackageUtils.getInstallPackageInfo("com.tencent.mm");
            if (!weixinClient) {
                ToastUtil.showShort("请先安装微信客户端");
            } else {
                goWxLogin();
            }
        }
    }

    private void goWxLogin() {
        ShareSDK.initSDK(getActivity());
        Platform wechat = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
        // A stored authorization that is still valid is removed first, so each press requests a
        // fresh authorization rather than reusing the cached account.
        if (wechat.isValid())
            wechat.removeAccount();
        /* 回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行 */
        wechat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                LogUtils.e("bj------onComplete");
                wxUserInfo = new WxUserInfoVo();
                // Each of these keys must be present and non-null in res, since every value is
                // read with toString.
                wxUserInfo.setSex(res.get("sex").toString());
                wxUserInfo.setNickname(res.get("nickname").toString());
                wxUserInfo.setUnionid(res.get("unionid").toString());
                wxUserInfo.setProvince(res.get("province").toString());
                wxUserInfo.setOpenid(res.get("openid").toString());
                wxUserInfo.setLanguage(res.get("language").toString());
                wxUserInfo.setHeadimgurl(res.get("headimgurl").toString());
                wxUserInfo.setCity(res.get("city").toString());
                wxUserInfo.setCountry(res.get("country").toString());

                // Only the union id goes to the server; the rest of the profile stays in
                // wxUserInfo for the registration screen.
                presenter.wxLogin(wxUserInfo.getUnionid());
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Error and cancel only log and show a toast; nothing reaches the presenter.
                LogUtils.e("bj------onError");
                ToastUtil.showShort("登录错误");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.e("bj------onCancel");
                ToastUtil.showShort("登录取消");
            }
        });
        // showUser(null) starts the authorization and user-info request, whose outcome arrives in
        // the listener set above.
        wechat.showUser(null);
    }

    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        super.dispatchResponseResult(responseResult);
        // The reply's data is cast to InfoResultVo, and the request URL decides which of the two
        // branches below handles it.
        final InfoResultVo resultVo = (InfoResultVo) responseResult.getDataVo();

        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.login))) {
            // Status 1 means success; any other status shows the server's info text.
            if (resultVo.getStatus() == 1) {
                // User info, the login flag and the cart count are stored on MainApplication
                // before "清单数量" is posted, so they are in place when the event goes out.
                MainApplication.getInstance().setUserInfoVo(resultVo.getUserInfoVo());
                MainApplication.getInstance().setIsLogin(true);
                MainApplication.getInstance().setShopCount(resultVo.getUserInfoVo().getShoppingCart_Num());

                eventMsg="清单数量";
                EventBus.getDefault().post(eventMsg);

                // Saves the mobile number and the PasswordUtil-encrypted password from the
                // server's user info; commit writes synchronously.
                SharedPreferences share = getActivity().getSharedPreferences("info", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("mobile", resultVo.getUserInfoVo().getMobile());
                editor.putString("password", PasswordUtil.encrypt(resultVo.getUserInfoVo().getPassword()));
                editor.commit();
                UIUtils.hideKeyboard(editPwd);

                // Constant.loginType names where login was requested from. "清单" posts "打开清单", and
                // "免费参与" opens TenGoodPhoneActivity with cate_id 0 and type 3. "首页免费" posts
                // "打开首页", and any other value posts "打开登录".
                if (Constant.loginType.equals("清单")) {
                    eventMsg="打开清单";
                    EventBus.getDefault().post(eventMsg);
                } else if (Constant.loginType.equals("免费参与")) {
                    Intent intent = new Intent(getActivity(), TenGoodPhoneActivity.class);
                    intent.putExtra("cate_id", 0);
                    intent.putExtra("type", 3);
                    intent.putExtra("title", "免费参与");
                    startActivity(intent);
                } else if (Constant.loginType.equals("首页免费")) {
                    eventMsg="打开首页";
                    EventBus.getDefault().post(eventMsg);
                }else {
                    eventMsg="打开登录";
                    EventBus.getDefault().post(eventMsg);
                }
            } else {
                ToastUtil.showShort(resultVo.getInfo());
            }
        }

        if (responseResult.getUrl().equals(CommonUtil.appendRequesturl(R.string.wxLogin))) {
            if (resultVo.getStatus() == 1) {
                // On WeChat success only the login flag is set, with no user info or cart count.
                // The encrypted union id is stored under "union_id", and routing then matches
                // phone login.
                MainApplication.getInstance().setIsLogin(true);
                SharedPreferences share = getActivity().getSharedPreferences("info", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("union_id", PasswordUtil.encrypt(wxUserInfo.getUnionid()));
                editor.commit();

                if (Constant.loginType.equals("清单")) {
                    eventMsg="打开清单";
                    EventBus.getDefault().post(eventMsg);
                } else if (Constant.loginType.equals("免费参与")) {
                    Intent intent = new Intent(getActivity(), TenGoodPhoneActivity.class);
                    intent.putExtra("cate_id", 0);
                    intent.putExtra("type", 3);
                    intent.putExtra("title", "免费参与");
                    startActivity(intent);
                } else if (Constant.loginType.equals("首页免费")) {
                    eventMsg="打开首页";
                    EventBus.getDefault().post(eventMsg);
                }else {
                    eventMsg="打开登录";
                    EventBus.getDefault().post(eventMsg);
                }
            } else {
                // A non-1 status opens registration with the WeChat profile and type 1 instead of
                // showing an error.
                Intent intent = new Intent(getActivity(), RegisteredActivity.class);
                intent.putExtra("wxUser", wxUserInfo);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields are cleared on every pause, so returning shows an empty form; clearing the
        // phone also fires the watcher that clears the password.
        editPhone.setText("");
        editPwd.setText("");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted FreeEvent objects here on the main thread, matched by the method
     * name; only a true isFree changes state.
     */
    public void onEventMainThread(FreeEvent event) {
        LogUtils.e("bj=========onEvent===========FragmentLogin" + event);
        if (event.isFree) {
            isGoFree=true;
        }
    }
}
