package com.welnezo.shuishen.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register and reset password (RegistActivity, type 1); the checks, a wrong code and the counting down button. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {
    private RegistActivity screen;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @After
    public void stopCountdown() {
        // The screen is null when a test failed before open. The field's timer drives the
        // countdown and would otherwise outlive the test.
        Timer timer = screen == null ? null : ReflectionHelpers.getField(screen, "timer");
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Type 0 opens the register screen, type 1 the forget-password screen with 忘记密码 as title.
     */
    private RegistActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("type", type);
        return screen = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
    }

    private void fill(String phone, String code, String password) {
        ((EditText) screen.findViewById(R.id.regist_mobile)).setText(phone);
        ((EditText) screen.findViewById(R.id.regist_yzm)).setText(code);
        ((EditText) screen.findViewById(R.id.regist_pass)).setText(password);
    }

    /** Clicks the view; gives the text of the toast it shows, null for none. */
    private String toastOf(int id) {
        // The count is compared so that a toast left from an earlier click is not taken for this
        // one's.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** 获取验证码, then waits for the button to count; gives the code the SMS would bring. */
    private String askCode(String phone) throws Exception {
        fill(phone, "", "");
        TextView button = screen.findViewById(R.id.regist_get_yzm);
        button.performClick();
        // The countdown text ends in "s ", for example "2s ", and the button stays disabled while
        // it counts.
        TestSupport.waitFor(() -> !button.isEnabled() && button.getText().toString().endsWith("s "));
        return ReflectionHelpers.getField(screen, "strValidateCode");
    }

    @Test
    public void rightCodeRegistersAndClosesThenThePhoneIsRefused() throws Exception {
        open(0);
        String code = askCode("13911110002");
        fill("13911110002", code, "pw2");
        screen.findViewById(R.id.regist_bt).performClick();
        TestSupport.waitFor(screen::isFinishing);
        // "0000" is the login answer taken as success; 910 shows "0001" for a wrong password.
        assertEquals("0000", LoginActivityTest.post("user_ysmdlogin.ysmd", "user.bu_mobile=13911110002&user.bu_password=pw2"));

        // The first screen's countdown timer is cancelled before the field is replaced by the
        // second screen.
        stopCountdown();
        open(0);
        fill("13911110002", "", "");
        screen.findViewById(R.id.regist_get_yzm).performClick();
        // The already-registered answer comes from the server on another thread, so the looper is
        // run until a toast appears.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.regist_get_yzm).isEnabled());
    }

    @Test
    public void forgetScreenSetsNewPassword() throws Exception {
        LoginActivityTest.post("user_addUser.ysmd", "user.bu_mobile=13911110003&user.bu_password=old");
        open(1);
        assertEquals("忘记密码", ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.regist_bt).getVisibility());

        String code = askCode("13911110003");
        fill("13911110003", code, "new");
        screen.findViewById(R.id.forget_bt).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0000", LoginActivityTest.post("user_ysmdlogin.ysmd", "user.bu_mobile=13911110003&user.bu_password=new"));
        assertEquals("0001", LoginActivityTest.post("user_ysmdlogin.ysmd", "user.bu_mobile=13911110003&user.bu_password=old"));
    }

    @Test
    public void emptyOrBadPhoneAndEmptyCodeToastWithoutAsking() {
        open(0);
        // Each case is the phone, the toast of 获取验证码 (null to skip that click), and the toast of
        // the register button with an empty code.
        String[][] cases = {{"", "手机号不能为空", "手机号不能为空"}, {"1391111000", "手机格式不正确", "手机号格式不正确"},
                {"13911110004", null, "验证码不能为空"}};
        for (String[] c : cases) {
            fill(c[0], "", "pw4");
            if (c[1] != null) {
                assertEquals(c[1], toastOf(R.id.regist_get_yzm));
            }
            assertEquals(c[2], toastOf(R.id.regist_bt));
        }
        assertTrue(screen.findViewById(R.id.regist_get_yzm).isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void wrongCodeIsRefusedAndTheButtonCountsBackToReady() throws Exception {
        open(0);
        // Starting the count at 2 makes the countdown end within waitFor's 10 s.
        ReflectionHelpers.setField(screen, "count", 2); // the last two seconds of the 60
        String code = askCode("13911110004");
        TextView button = screen.findViewById(R.id.regist_get_yzm);
        assertEquals("2s ", button.getText().toString());

        // A code sure to differ from the one received.
        fill("13911110004", code.equals("000000") ? "111111" : "000000", "pw4");
        assertEquals("验证码错误", toastOf(R.id.regist_bt));

        TestSupport.waitFor(button::isEnabled);
        assertEquals("获取验证码", button.getText().toString());
        assertFalse(screen.isFinishing());
    }
}
