/*
 * Launches LoginActivity with a remembered phone number and checks that the number fills the
 * mobile field and that AppUpgradeService is started. It then prints the screen's visible texts to
 * the test output.
 */
package com.welnezo.shuishen.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.update.AppUpgradeService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shows the last phone that logged in and starts the update check. Also the README's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityStartTest {
    @BeforeClass
    public static void server() throws Exception {
        // LoginActivity starts the update service, which needs TestSupport.server(), so that call
        // is made before any test.
        TestSupport.server();
    }

    @Test
    public void startShowsLastPhoneAndStartsUpdateCheck() {
        // commit() writes synchronously, so UserName/name is in place before setup() reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserName", Context.MODE_PRIVATE)
                .edit().putString("name", "13900000001").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals("13900000001", ((TextView) login.findViewById(R.id.login_text_mobile)).getText().toString());
        // Only the started intent is checked; the service itself is not run here.
        Intent service = shadowOf(login).getNextStartedService();
        assertEquals(AppUpgradeService.class.getName(), service.getComponent().getClassName());
        print(login.getWindow().getDecorView());
    }

    /** Prints what the screen shows, a line a text. */
    private static void print(View view) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden group
        // still prints.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String text = ((TextView) view).getText().toString();
            String hint = ((TextView) view).getHint() == null ? "" : ((TextView) view).getHint().toString();
            if (!text.isEmpty() || !hint.isEmpty()) {
                // An empty text falls back to the hint in brackets, so an empty field with a hint
                // prints as [hint].
                System.out.println(text.isEmpty() ? "[" + hint + "]" : text);
            }
        }
        // Children are visited depth-first in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
