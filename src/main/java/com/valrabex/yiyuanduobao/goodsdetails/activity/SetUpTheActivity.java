/*
 * The settings screen shows the app version and the cache size, and flags a pending update on each
 * resume. It also opens the help and about pages, runs the update check, clears the cache and
 * starts logout. Logout goes through the presenter. Its reply comes back in
 * dispatchResponseResult, which clears the stored session, unlinks the WeChat account, erases the
 * saved credentials, notifies other screens over EventBus and closes this screen. A failed request
 * lands in onError, which stops the loading indicator that the logout click started.
 */
package com.valrabex.yiyuanduobao.goodsdetails.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valrabex.mvp.MainApplication;
import com.valrabex.mvp.result.LoadResult;
import com.valrabex.mvp.result.ResponseResult;
import com.valrabex.mvp.utils.PackageUtils;
import com.valrabex.mvp.utils.ToastUtil;
import com.valrabex.mvp.utils.UpdateUtil;
import com.valrabex.mvp.view.MvpActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.WebViewActivity;
import com.valrabex.yiyuanduobao.goodsdetails.bean.SetUpTheVo;
import com.valrabex.yiyuanduobao.goodsdetails.presenter.SetUpTheVoPresenter;
import com.valrabex.yiyuanduobao.main.ReadEvent;
import com.valrabex.yiyuanduobao.main.view.HelpActivity;
import com.valrabex.yiyuanduobao.util.CommonUtil;
import com.valrabex.yiyuanduobao.util.DisCacheUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class SetUpTheActivity extends
        MvpActivity<SetUpTheVoPresenter, SetUpTheVo> {

    @
            Bind(R.id.common_problems)
    TextView mCommonProblems;
    @Bind(R.id.about_the_thing)
    TextView mAboutTheThing;
    @Bind(R.id.return_login)
    Button mReturnLogin;
    /**
     * This is set in onCreate and only read when a logout reply succeeds, so it is in place before
     * any reply can arrive.
     */
    private SharedPreferences share;
    @Bind(R.id.tvCache)
    TextView tvCache;
    @Bind(R.id.tvUpdate)
    TextView tvUpdate;
    @Bind(R.id.tvUpdateMsg)
    TextView tvUpdateMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        tvUpdate.setText(PackageUtils.getVersionName());
        // If the cache size cannot be read, the trace is printed and the cache label keeps
        // whatever text the layout gave it.
        try {
            tvCache.setText(DisCacheUtil.getTotalCacheSize(this));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        share = getSharedPreferences("info", MODE_PRIVATE);
    }

    /**
     * The update flag is checked on every resume, not only in onCreate, so the hint reflects the
     * application state after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 有新版本时显示提示
        if (MainApplication.getInstance().isUpdate()) {
            tvUpdateMsg.setVisibility(View.VISIBLE);
        } else {
            tvUpdateMsg.setVisibility(View.GONE);
        }
    }

    /**
     * This screen sends no automatic request. Its only network call is the logout started from
     * onClick.
     */
    @Override
    protected Map<String, ?> getRequestParams() {
        return null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.set_up_the_activity;
    }

    /**
     * Replies are handled in dispatchResponseResult instead, so this callback has nothing to do.
     */
    @Override
    public void showContentView(String url, SetUpTheVo dataVo) {

    }

    /**
     * This stops the loading indicator that onClick shows before calling presenter.LoginOut, so a
     * failed logout does not leave it on screen.
     */
    @Override
    public void onError(LoadResult errorResult) {
        super.onError(errorResult);
        onStopLoading();
    }

    /**
     * The reply is matched by comparing its URL with request URLs built from string resources. The
     * data is cast to SetUpTheVo before either check, so both handled replies must carry that
     * type.
     */
    @Override
    public void dispatchResponseResult(ResponseResult responseResult) {
        SetUpTheVo setUpTheVo = (SetUpTheVo) responseResult.getDataVo();
        if (responseResult.getUrl().equals(
                CommonUtil.appendRequesturl(R.string.agentLogout))) {
            // Only status "1" counts as success. Any other status only shows a toast, and the
            // stored session is left as it was.
            if (setUpTheVo.getStatus().equals("1")) {
                MainApplication.getInstance().setIsLogin(false);
                MainApplication.getInstance().setToken(null);
                MainApplication.getInstance().setUserInfoVo(null);

                // The SDK is initialised before the WeChat platform is fetched, so that
                // removeAccount works on a ready SDK.
                ShareSDK.initSDK(this);

                Platform wxplatform = ShareSDK
                        .getPlatform(Wechat.NAME);
                wxplatform.removeAccount(true);

                // commit writes the cleared mobile, password and union_id synchronously before the
                // screen finishes.
                SharedPreferences.Editor editor = share.edit();
                editor.putString("mobile", "");
                editor.putString("password", "");
                editor.putString("union_id", "");
                editor.commit();
                String loginMessage = "打开登录";
                // The login-prompt message is posted before finish. The ReadEvent(0) is posted
                // after finish, which works because finish does not stop the method from running.
                EventBus.getDefault().post(loginMessage);
                finish();
                EventBus.getDefault().post(new ReadEvent(0));
            } else {
                ToastUtil.showShort("退出失败");
            }
        }
        // This check is separate from the logout check, not an else branch. A listing-count reply
        // with status "1" only broadcasts a message and changes nothing on this screen.
        if (responseResult.getUrl().equals(
                CommonUtil.appendRequesturl(R.string.getListingCount))) {
            if (setUpTheVo.getStatus().equals("1")) {
                String listingCountMessage = "清单数量";
                EventBus.getDefault().post(listingCountMessage);

            }
        }
    }


    @OnClick({
            R.id.common_problems, R.id.return_login, R.id.about_the_thing, R.id.relUpdate,
            R.id.relCache
    })
    void onClick(View view) {
        // Each case is picked by the id of the clicked view. The ids come from the click listeners
        // wired in the view binder.
        switch (view.getId()) {
            case R.id.common_problems:
                // 常见问题
                Intent intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.about_the_thing:
                // 关于e元
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "关于e元");
                intent2.putExtra("url", "http://www.lottery.example/mobile/setting/about");
                startActivity(intent2);
                break;
            case R.id.return_login:
                // 退出登录
                onLoading();
                // The loading indicator shown just before this call is stopped in onError on
                // failure. On success the screen simply finishes in dispatchResponseResult.
                presenter.LoginOut();
                break;
            case R.id.relUpdate:
                //版本信息
                UpdateUtil.checkUpdate(this, true);
                break;
            case R.id.relCache:
                //清除缓存
                try {
                    String cacheSize = DisCacheUtil.getTotalCacheSize(this);
                    // Clearing is skipped when the reported size is exactly "0.0B". Otherwise the
                    // cache is cleared and the label shows the newly measured size. Any exception
                    // leaves the label unchanged.
                    if (!"0.0B".equals(cacheSize)) {
                        DisCacheUtil.clearAllCache(this);
                        tvCache.setText(DisCacheUtil.getTotalCacheSize(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
