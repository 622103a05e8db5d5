/*
 * Checks that TheMainActivity's three tab buttons swap fragments so only one is visible at a time.
 * The Find fragment must be kept and shown again when its tab is chosen, and the tab text colours
 * must mark the chosen tab.
 */
package com.welnezo.shuishen.fragments;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.support.v4.app.FragmentManager;

import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** TheMainActivity switches between Find, ZhiShui and User. */
@RunWith(RobolectricTestRunner.class)
public class TheMainActivityTabsTest {
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void tabsShowOneFragmentAtATime() throws Exception {
        // The sleep-quality tab loads the day for this user from the server started before the
        // class.
        TheServiceRongQI.user_id = "t2user";
        TheMainActivity main = Robolectric.buildActivity(TheMainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // Before any tab is clicked, main_content already holds the Find fragment.
        Fragment find = fm.findFragmentById(R.id.main_content);
        assertTrue(find instanceof Find && find.isVisible());

        main.findViewById(R.id.tab_zhishui).performClick();
        // The lookups below show the tags tab0, tab1 and tab2 belong to Find, ZhiShui and User.
        Fragment zhiShui = fm.findFragmentByTag("tab1");
        assertTrue(zhiShui instanceof ZhiShui && zhiShui.isVisible());
        assertFalse(find.isVisible());
        // its day load lands here, not in a later test whose looper would get the answer
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.tab_user).performClick();
        assertTrue(fm.findFragmentByTag("tab2") instanceof User && fm.findFragmentByTag("tab2").isVisible());
        assertFalse(zhiShui.isVisible());
        // The chosen tab is blue; the others are light grey, which reads on the dark default background.
        assertEquals(Color.parseColor("#3F9FE0"), ((TextView) main.findViewById(R.id.tab_user)).getCurrentTextColor());
        assertEquals(Color.LTGRAY, ((TextView) main.findViewById(R.id.tab_find)).getCurrentTextColor());

        main.findViewById(R.id.tab_find).performClick();
        // The same instance is returned, so the Find fragment is reused rather than rebuilt.
        assertSame(find, fm.findFragmentByTag("tab0"));
        assertTrue(find.isVisible() && !fm.findFragmentByTag("tab2").isVisible());
    }
}
