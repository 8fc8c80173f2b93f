/*
 * Tests for registration and for resetting a password, both reached from the login form on the me
 * tab. loginTab opens that form on a fresh MainActivity. The tests use Ui helpers to type and
 * click, and they read the verification code the server routes stored (InfoRoutes.lastCode). Local
 * input checks are asserted straight after each click through toast(); checks that need a server
 * reply are awaited. Each click stops at the first empty or invalid field, so the checks follow
 * the form's order.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.toast;
import static com.valrabex.yiyuanduobao.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.InfoRoutes;

/** Register (stops at PaymentKey) and forgot password; their input checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * With no user logged in, the main_five tab shows the login form. It is ready once btn_login
     * can be found.
     */
    private MainActivity loginTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_five);
        Backend.await(() -> main.findViewById(R.id.btn_login) != null);
        return main;
    }

    @Test
    public void registerGetCodeStopsAtPaymentKey() throws Exception {
        MainActivity main = loginTab();
        click(main, R.id.tv_option);
        RegisteredActivity reg = next(main, RegisteredActivity.class);
        type(reg, R.id.edit_phone, "13900000001");
        click(reg, R.id.btn_getCode);
        // checkMobile says the number is free, then the sign needs the native "Key" library.
        LinkageError stop = assertThrows(LinkageError.class, () -> Backend.await(() -> false));
        // The await's condition is always false, so the test relies on Backend.await rethrowing
        // the LinkageError raised while the request was processed. Its message must name the
        // library.
        assertTrue(stop.toString(), stop.getMessage().contains("Key"));
        // No code was stored for this number, because the request stopped before a code was sent.
        assertEquals(null, InfoRoutes.lastCode(Backend.get().store, "13900000001"));
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() throws Exception {
        MainActivity main = loginTab();
        click(main, R.id.reset_pwd);
        ResetPwdActivity reset = next(main, ResetPwdActivity.class);
        type(reset, R.id.edit_phone, "13800000000");
        click(reset, R.id.btn_getCode);
        // Waits for the server's reply toast, so a code exists for the number before it is read
        // back.
        Backend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server stored for this number, so the correct code is entered.
        type(reset, R.id.edit_smscode, InfoRoutes.lastCode(Backend.get().store, "13800000000"));
        type(reset, R.id.edit_pwd, "abc888");
        type(reset, R.id.edit_confrim_pwd, "abc888");
        click(reset, R.id.btn_update);
        Backend.await(() -> reset.findViewById(R.id.layout_resetPwd_success).getVisibility() == View.VISIBLE);

        // The login form on main is still there under the reset screen. Logging in with the new
        // password proves the reset changed it.
        type(main, R.id.edit_phone, "13800000000");
        type(main, R.id.edit_pwd, "abc888");
        click(main, R.id.btn_login);
        Backend.await(() -> MainApplication.getInstance().isLogin());
    }

    @Test
    public void registerAndResetInputChecks() throws Exception {
        MainActivity main = loginTab();
        click(main, R.id.tv_option);
        RegisteredActivity reg = next(main, RegisteredActivity.class);
        click(reg, R.id.btn_registered);
        assertEquals("请输入手机号码", toast());
        type(reg, R.id.edit_phone, "1380000");
        click(reg, R.id.btn_registered);
        assertEquals("手机号码格式不对", toast());
        type(reg, R.id.edit_phone, "13800000000");
        // This number is already registered, so getting a code is refused. The checks below still
        // run with the code field left as typed.
        click(reg, R.id.btn_getCode);
        Backend.await(() -> "手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
        click(reg, R.id.btn_registered);
        assertEquals("请输入手机验证码", toast());
        type(reg, R.id.edit_smscode, "123456");
        click(reg, R.id.btn_registered);
        assertEquals("请输入密码", toast());
        type(reg, R.id.edit_pwd, "abc888");
        click(reg, R.id.btn_registered);
        assertEquals("请输入确认密码", toast());
        // abc889 differs from abc888, so the last register check fails.
        type(reg, R.id.edit_confrim_pwd, "abc889");
        click(reg, R.id.btn_registered);
        assertEquals("两次密码不一致", toast());

        click(main, R.id.reset_pwd);
        ResetPwdActivity reset = next(main, ResetPwdActivity.class);
        click(reset, R.id.btn_getCode);
        assertEquals("手机号码不能为空", toast());
        type(reset, R.id.edit_phone, "13900000001");
        click(reset, R.id.btn_getCode);
        // An unregistered number is refused by the server, so this message is awaited rather than
        // read at once.
        Backend.await(() -> "该手机号码未注册".equals(ShadowToast.getTextOfLatestToast()));
        click(reset, R.id.btn_update);
        assertEquals("验证码不能为空", toast());
        type(reset, R.id.edit_smscode, "000000");
        click(reset, R.id.btn_update);
        assertEquals("密码不能为空", toast());
        type(reset, R.id.edit_pwd, "abc888");
        click(reset, R.id.btn_update);
        assertEquals("确认密码不能为空", toast());
        // Again the two passwords differ, so the last reset check fails.
        type(reset, R.id.edit_confrim_pwd, "abc889");
        click(reset, R.id.btn_update);
        assertEquals("两次输入密码不一致", toast());
    }
}
