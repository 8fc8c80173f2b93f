/*
 * Walks the profile screen reached from the Me tab: renaming the user, opening the address and
 * phone rows, and changing the password with an SMS code read back from the backend store. The
 * name screen is started for a result that Robolectric does not deliver on its own. The test
 * therefore hands the result back to the profile by hand before checking the new name there.
 */
package com.valrabex.yiyuanduobao.info;

import static com.valrabex.yiyuanduobao.Ui.click;
import static com.valrabex.yiyuanduobao.Ui.next;
import static com.valrabex.yiyuanduobao.Ui.text;
import static com.valrabex.yiyuanduobao.Ui.toast;
import static com.valrabex.yiyuanduobao.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valrabex.yiyuanduobao.Backend;
import com.valrabex.yiyuanduobao.MainActivity;
import com.valrabex.yiyuanduobao.R;
import com.valrabex.yiyuanduobao.goodsdetails.activity.AddressManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.InfoRoutes;

/** The profile screen: nickname (no emoji), phone, addresses, password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Both tests start here: log in the default user, open the Me tab and follow its settings row
     * to the profile.
     */
    private DataInfoActivity profile() throws Exception {
        Backend.login();
        MainActivity main = MeTabTest.meTab();
        click(main, R.id.rel_setting);
        return next(main, DataInfoActivity.class);
    }

    @Test
    public void nicknamePhoneAndAddresses() throws Exception {
        DataInfoActivity info = profile();
        ShadowActivity shadow = shadowOf(info);
        assertEquals("测试用户", text(info, R.id.userName));

        click(info, R.id.relName);
        // Peeking leaves the launch queued for next() below, while keeping the intent so the
        // result can be delivered against it later.
        Intent started = shadow.peekNextStartedActivityForResult().intent;
        DataInfoNameActivity name = next(info, DataInfoNameActivity.class);
        EditText edit = (EditText) name.findViewById(R.id.editNickName);
        // Inserting one key at a time at the cursor imitates typing, so the input filter sees the
        // symbol on its own. It rejects the symbol with a toast and keeps the characters on either
        // side.
        for (String key : new String[] {"小", "\u2600", "明"}) {
            edit.getText().insert(edit.getSelectionStart(), key);
        }
        assertEquals("昵称不能输入表情", toast());
        assertEquals("小明", edit.getText().toString());
        click(name, R.id.menuView);
        // Saving goes through the backend and then finishes the screen, so waiting on isFinishing
        // lets the store check below see the write.
        Backend.await(name::isFinishing);
        assertEquals("小明", Backend.get().store.user("1").optString("nickname"));
        // Hands the child's result code and intent back to the profile, which refreshes the name
        // shown there.
        shadow.receiveResult(started, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("小明", text(info, R.id.userName));

        click(info, R.id.relAddress);
        next(info, AddressManagementActivity.class);

        click(info, R.id.relPhone);
        next(info, DataInfoPhoneActivity.class);
    }

    @Test
    public void changePassword() throws Exception {
        DataInfoActivity info = profile();
        click(info, R.id.tvUpdate);
        ResetPwdActivity change = next(info, ResetPwdActivity.class);
        assertEquals("13800000000", text(change, R.id.edit_phone));
        click(change, R.id.btn_getCode);
        Backend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The verification code is taken from the store for this phone, since the test can only
        // learn it from there.
        type(change, R.id.edit_smscode, InfoRoutes.lastCode(Backend.get().store, "13800000000"));
        type(change, R.id.edit_pwd, "abc888");
        type(change, R.id.edit_confrim_pwd, "abc888");
        click(change, R.id.btn_update);
        Backend.await(() -> change.findViewById(R.id.layout_resetPwd_success).getVisibility() == View.VISIBLE);
        // The new password is checked as stored verbatim in the user record.
        assertEquals("abc888", Backend.get().store.user("1").optString("password"));
    }
}
