/*
 * Drives login on the me tab (main_five) of MainActivity against the test Backend. Fields are
 * filled, the button is tapped and the main looper is idled, so that local checks show their
 * toasts at once. The first test also rebuilds the screen to see the saved phone and encrypted
 * password log in again.
 */
package com.valrabex.yiyuanduobao.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrabex.mvp.MainApplication;
import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login with phone and password on the me tab, remembered for the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity openLoginTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_five).performClick();
        // The login screen appears after the tap, so the test waits until btn_login can be found.
        Backend.await(() -> main.findViewById(R.id.btn_login) != null);
        return main;
    }

    private void login(MainActivity main, String phone, String pwd) {
        ((EditText) main.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) main.findViewById(R.id.edit_pwd)).setText(pwd);
        main.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginShowsMeTabAndIsRememberedForNextStart() throws Exception {
        MainActivity main = openLoginTab();
        login(main, "13800000000", "123456");
        Backend.await(() -> main.findViewById(R.id.user_name) != null
                && "测试用户".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.myScorllView).getVisibility());
        String saved = main.getSharedPreferences("info", Context.MODE_PRIVATE).getString("password", "");
        // The saved password must be present and must not contain the plain text, so it was stored
        // encrypted.
        assertTrue(saved, !saved.isEmpty() && !saved.contains("123456"));

        // Clearing the login state and building a new MainActivity stand for a restart: login must
        // then come from the saved phone and password alone.
        MainApplication.getInstance().setIsLogin(false);
        MainApplication.getInstance().setUserInfoVo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> MainApplication.getInstance().isLogin());
        assertEquals("13800000000", MainApplication.getInstance().getUserInfoVo().getMobile());
    }

    @Test
    public void wrongOrEmptyInputGivesTheMessages() throws Exception {
        MainActivity main = openLoginTab();
        login(main, "", "123456");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        login(main, "12345", "123456");
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
        login(main, "13800000000", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login(main, "13800000000", "654321");
        // Each of the first three attempts showed one toast without a request; the wrong password
        // is only caught by the backend, so its toast is the fourth.
        Backend.await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!MainApplication.getInstance().isLogin());
    }
}
