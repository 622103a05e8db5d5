/*
 * Checks Naozhong against 03 08 frames from the Morpheus device. Each frame carries an open timer
 * and a close timer, each as hour, minute and a flag where 00 means on, and these fill the two
 * time labels and switch icons. Each switch writes 03 07, the shown hour and minute, 00 for the
 * open timer or 01 for the close one, the flag for the opposite state, and 01. The rows open
 * NaoZhongAdd with sources 2, 3 and 1, and with no stored timers the screen toasts and starts
 * MyBleService.
 */
package com.welnezo.shuishen.view;

import android.content.Intent;
import android.widget.TextView;

import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A frame 03 shows the device's open and close timers; the switches write 03 07 hh mm timer flag 01; rows open NaoZhongAdd. */
@RunWith(RobolectricTestRunner.class)
public class NaozhongTest {
    private Naozhong screen;

    @Test
    public void timersFromDeviceSwitchesAndRows() {
        Morpheus.connect("AA:33:00:00:15:01");
        // The bytes after 03 08 are 07 05 00 for the open timer and 16 1e 01 for the close one;
        // 0x16 and 0x1e are 22 and 30.
        Morpheus.frame("0308070500161e01"); // open 07:05 on, close 22:30 off
        screen = Robolectric.buildActivity(Naozhong.class).setup().get();
        // Labels are two-digit decimal with a spaced colon.
        shows("07 : 05", R.drawable.kaiguan_you, "22 : 30", R.drawable.kaiguan_zuo);
        screen.findViewById(R.id.kaiguan).performClick();
        // Open timer 07:05 is on, so its switch sends timer 00 with flag 01 to turn it off.
        assertEquals("03070705000101", Morpheus.written());
        screen.findViewById(R.id.kaiguanClose).performClick();
        // Close timer 22:30 is off, so the frame carries timer 01 with flag 00.
        assertEquals("0307161e010001", Morpheus.written());

        // A frame that arrives after setup redraws both rows without reopening the screen.
        Morpheus.frame("03080c0001092d00"); // while shown: open 12:00 off, close 09:45 on
        shows("12 : 00", R.drawable.kaiguan_zuo, "09 : 45", R.drawable.kaiguan_you);

        // Each row pairs a view with the source extra NaoZhongAdd must receive.
        int[][] rows = {{R.id.naozhong, 2}, {R.id.naozhongClose, 3}, {R.id.tianjia, 1}};
        for (int[] row : rows) {
            screen.findViewById(row[0]).performClick();
            Intent add = shadowOf(screen).getNextStartedActivity();
            assertEquals(NaoZhongAdd.class.getName(), add.getComponent().getClassName());
            assertEquals("" + row[1], add.getStringExtra("source"));
        }
    }

    /** Every switch frame carries the hour and minute the device sent (one or two digits) and the flag for the other state. */
    @Test
    public void switchFramesEchoTheDeviceTimes() {
        Morpheus.connect("AA:33:00:00:15:02");
        Morpheus.frame("0308000000000000");
        screen = Robolectric.buildActivity(Naozhong.class).setup().get();
        int[][] times = {{7, 5}, {22, 30}, {8, 45}, {23, 9}};
        for (int[] t : times) {
            for (int on = 0; on <= 1; on++) {
                String hm = String.format("%02x%02x", t[0], t[1]);
                // Both timers get the same time and flag; for example, 8:45 with on 0 gives
                // 0308082d00082d00.
                Morpheus.frame("0308" + hm + "0" + on + hm + "0" + on); // kaiguan 0 is on
                String label = String.format("%02d : %02d", t[0], t[1]);
                int icon = on == 0 ? R.drawable.kaiguan_you : R.drawable.kaiguan_zuo;
                shows(label, icon, label, icon);
                screen.findViewById(R.id.kaiguan).performClick();
                // With on 0 (shown on), the open switch sends 0307 hm 00 01 01; with on 1 it sends
                // 0307 hm 00 00 01.
                assertEquals("0307" + hm + "000" + (1 - on) + "01", Morpheus.written());
                screen.findViewById(R.id.kaiguanClose).performClick();
                // The close switch sends timer 01 with the same opposite flag.
                assertEquals("0307" + hm + "010" + (1 - on) + "01", Morpheus.written());
            }
        }
    }

    /** Paused and resumed under a dialog, then paused and left: the timers still redraw while resumed, and no crash. */
    @Test
    public void pauseResumePauseKeepsReceiving() {
        Morpheus.connect("AA:33:00:00:15:03");
        Morpheus.frame("0308070500161e01");
        ActivityController<Naozhong> shown = Robolectric.buildActivity(Naozhong.class).setup();
        screen = shown.get();
        // pause().resume() mimics a covering dialog; the next frame must still redraw both rows.
        shown.pause().resume();
        Morpheus.frame("03080c0001092d00");
        shows("12 : 00", R.drawable.kaiguan_zuo, "09 : 45", R.drawable.kaiguan_you);
        // Pausing and stopping afterwards must not crash.
        shown.pause().stop();
    }

    /** With no timers from the device yet, the screen toasts and starts MyBleService to reconnect. */
    @Test
    public void noTimersReconnects() {
        // Nothing is connected in this test and no timers are stored, so the screen takes its
        // reconnect path on create.
        TheServiceRongQI.position = "0";
        TheServiceRongQI.naozhong = null;
        screen = Robolectric.buildActivity(Naozhong.class).setup().get();
        assertEquals("未成功连接到蓝牙，正在尝试重新连接！", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(MyBleService.class.getName(), service.getComponent().getClassName());
        // The reconnect intent carries dianji 0.
        assertEquals("0", service.getStringExtra("dianji"));
    }

    private void shows(String open, int openSwitch, String close, int closeSwitch) {
        assertEquals(open, ((TextView) screen.findViewById(R.id.time)).getText().toString());
        assertEquals(close, ((TextView) screen.findViewById(R.id.timeClose)).getText().toString());
        // Each switch's state is read from the drawable resource its background was created from.
        assertEquals(openSwitch, shadowOf(screen.findViewById(R.id.kaiguan).getBackground()).getCreatedFromResId());
        assertEquals(closeSwitch, shadowOf(screen.findViewById(R.id.kaiguanClose).getBackground()).getCreatedFromResId());
    }
}
