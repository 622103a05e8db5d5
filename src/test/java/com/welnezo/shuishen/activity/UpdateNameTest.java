/*
 * Drives a device rename from start to finish against the test server. A sleep report is posted
 * for a user, and a device row is built with DeviceListAdapter. The row's edit button yields an
 * intent that opens UpdateName. The new name is then read back from the sleep-quality tab. The
 * static TheServiceRongQI.user_id is set before the screens are built, so every screen acts for
 * the same user as the posted report.
 */
package com.welnezo.shuishen.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welnezo.shuishen.BlueToothRes0919.DeviceListAdapter;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.fragments.ZhiShuiTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 编辑 of a device row opens UpdateName; an empty name stays, a new one goes to the server and sleep quality shows it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNameTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class; the report, the rename and the later reload all
        // go to this server.
        TestSupport.server();
    }

    @Test
    public void renameShowsInSleepQuality() throws Exception {
        // The report's address is lower case while the scanned device below uses upper case, and
        // the rename is still expected to reach this report.
        ZhiShuiTest.report("t4user19", "aa:44:00:00:19:01", "睡眠监测仪", 80);
        TheServiceRongQI.user_id = "t4user19";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:44:00:00:19:01");
        // Builds the device row directly from the adapter with a plain host activity, so the edit
        // click's intent can be read from that host.
        View row = new DeviceListAdapter(host, Collections.singletonList(device)).getView(0, null, null);
        row.findViewById(R.id.bianji).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(UpdateName.class.getName(), edit.getComponent().getClassName());
        assertEquals("AA:44:00:00:19:01", edit.getStringExtra("address"));

        UpdateName update = Robolectric.buildActivity(UpdateName.class, edit).setup().get();
        update.findViewById(R.id.baocun).performClick();
        // Saving with the name field still empty only toasts; the screen must stay open.
        assertEquals("请输入设备名称", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        ((EditText) update.findViewById(R.id.et_name)).setText("主卧 监测仪");
        update.findViewById(R.id.baocun).performClick();
        // The save answer does not arrive synchronously, so the test waits for the activity to
        // finish before reading the success toast.
        TestSupport.waitFor(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // open builds a fresh TheMainActivity for this user and waits for exactly one device's day
        // report, so the label shows the name the server now stores.
        View zhishui = ZhiShuiTest.open("t4user19", 1);
        assertEquals("主卧 监测仪", ((TextView) zhishui.findViewById(R.id.text_chengyuan)).getText().toString());
    }
}
