/*
 * Drives LoginActivity's login button against the test server. One phone is registered once per
 * class through the user API. Logins with a right password, a wrong password, a password with
 * special characters and a set of bad inputs are then checked. Right credentials finish the
 * screen, open TheMainActivity, store the phone and fill TheServiceRongQI.userinfo; wrong ones
 * toast the server's message; bad input toasts before any request is sent.
 */
package com.welnezo.shuishen.view;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.fragments.TheMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in: the right password opens TheMainActivity, a wrong one toasts the server's words; the checks first. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void user() throws Exception {
        // Registers 13911110001 with pw1 for the login tests; the returned error code is not
        // checked.
        post("user_addUser.ysmd", "user.bu_mobile=13911110001&user.bu_password=pw1");
    }

    /** A form POST to the server stand-in's user API, as another phone would send it; gives the answer's error code. */
    static String post(String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server() + "/yosemite/user/" + api).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST that carries the form body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter matches only at the start of input, so next() returns the whole body;
        // an empty body would make next() throw.
        return JSONObject.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("error");
    }

    private static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_text_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.login_text_pass)).setText(password);
        // The click runs the input checks and any request; callers wait for the outcome
        // themselves.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensMainAndRemembersPhone() throws Exception {
        // Cleared first, so the mobile read at the end can only come from this login.
        TheServiceRongQI.userinfo = null;
        LoginActivity login = login("13911110001", "pw1");
        // The activity finishing marks the end of the asynchronous login.
        TestSupport.waitFor(login::isFinishing);

        assertEquals(TheMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13911110001", login.getSharedPreferences("UserName", 0).getString("name", null));
        assertEquals("13911110001", TheServiceRongQI.userinfo.getMobile());
    }

    @Test
    public void wrongPasswordToastsServerWords() throws Exception {
        LoginActivity login = login("13911110001", "pw2");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open and starts nothing.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordWithAmpersandAndPlusLogsIn() throws Exception {
        // The registration form percent-encodes & and + as %26 and %2B, so the stored password is
        // p&w+6. Typing it raw must still log in, which holds only if the login request keeps both
        // characters from being read as a field separator or a space.
        post("user_addUser.ysmd", "user.bu_mobile=13911110006&user.bu_password=p%26w%2B6");
        LoginActivity login = login("13911110006", "p&w+6");
        TestSupport.waitFor(login::isFinishing);
        assertEquals(TheMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrBadPhoneAndEmptyPasswordToastWithoutAsking() {
        // Cases: an empty phone, a ten-digit phone, eleven digits starting with 2, and an empty
        // password, each paired with the toast it must show.
        String[][] cases = {{"", "pw1", "手机号不能为空"}, {"1391111000", "pw1", "请输入正确手机格式"},
                {"23911110001", "pw1", "请输入正确手机格式"}, {"13911110001", "", "请输入密码"}};
        for (int i = 0; i < cases.length; i++) {
            login(cases[i][0], cases[i][1]);
            // Each case adds exactly one toast, so after case i the count is i + 1.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(cases[i][2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog()); // no 登录中... wait: nothing went to the server
    }
}
