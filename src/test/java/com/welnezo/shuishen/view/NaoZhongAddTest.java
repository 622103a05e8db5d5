/*
 * Checks NaoZhongAdd, opened with a source extra of 1, 2 or 3. Dragging the pickers sets a time,
 * the mode dialog sets a mode, and 保存 writes a frame and closes the screen. Sources 2 and 3 start
 * from the stored timers in TheServiceRongQI (naozhong and naozhongColse) and send mode 00 and 01.
 * With no characteristic, 保存 toasts and still finishes.
 */
package com.welnezo.shuishen.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnezo.shuishen.Beans.Bean_naozhong;
import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** NaoZhongAdd's pickers and 定时开/定时关 give 03 07 hh mm mode 00 01 on 保存; an edit starts from the stored time. */
@RunWith(RobolectricTestRunner.class)
public class NaoZhongAddTest {
    private static final float ROW = 40; // a picker row: a fifth of its 200dp at density 1

    @Test
    public void newTimerFromPickersAndModeThenEditFromStored() {
        Morpheus.connect("AA:33:00:00:16:01");
        NaoZhongAdd add = open("1");
        drag(add, R.id.minute_pv, 5 * ROW);  // hour 12 -> 07
        drag(add, R.id.second_pv, 25 * ROW); // minute 30 -> 05
        // pinlv opens the mode dialog, and the second child of its first group is the 定时关 option.
        add.findViewById(R.id.pinlv).performClick();
        ViewGroup modes = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) modes.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("定时关", ((TextView) add.findViewById(R.id.cishu)).getText().toString());
        add.findViewById(R.id.baocun).performClick();
        // The frame reads 03 07, hour 07, minute 05, mode 01 for 定时关, then 00 01.
        assertEquals("03070705010001", Morpheus.written());
        assertTrue(add.isFinishing());

        // Stored timer 07:05 with kaiguan 0, for the edit opened as source 2.
        TheServiceRongQI.naozhong = timer(7, 5);
        add = open("2");
        assertEquals("定时开", ((TextView) add.findViewById(R.id.cishu)).getText().toString());
        drag(add, R.id.minute_pv, -ROW); // one row on from the stored 07
        add.findViewById(R.id.baocun).performClick();
        // The frame carries hour 08 from the drag, minute 05 as stored, and mode 00 for 定时开.
        assertEquals("03070805000001", Morpheus.written());
    }

    /** 保存 on an edit sends the stored time (one or two digits) with the timer's mode; with no link it toasts and closes. */
    @Test
    public void saveFramesOfStoredTimers() {
        Morpheus.connect("AA:33:00:00:16:02");
        int[][] times = {{7, 5}, {22, 30}, {8, 45}, {23, 9}};
        for (int[] t : times) {
            TheServiceRongQI.naozhong = timer(t[0], t[1]);
            // Both stored timers get the same time, so sources 2 and 3 differ only in mode.
            TheServiceRongQI.naozhongColse = timer(t[0], t[1]);
            for (int mode = 0; mode <= 1; mode++) {
                open(mode == 0 ? "2" : "3").findViewById(R.id.baocun).performClick();
                // The fields are hex: 22:30 in mode 0 gives 0307161e000001, and 7:05 gives
                // 03070705000001 even though the bean holds the one-digit strings 7 and 5.
                assertEquals(String.format("0307%02x%02x0%d0001", t[0], t[1], mode), Morpheus.written());
            }
        }
        MyBleService.ThetestChat = null;
        NaoZhongAdd add = open("1");
        add.findViewById(R.id.baocun).performClick();
        assertEquals("连接异常，正在重试", ShadowToast.getTextOfLatestToast());
        // Without a link, 保存 toasts and still closes the screen.
        assertTrue(add.isFinishing());
    }

    private static NaoZhongAdd open(String source) {
        Intent intent = new Intent().putExtra("source", source);
        return Robolectric.buildActivity(NaoZhongAdd.class, intent).setup().get();
    }

    private static Bean_naozhong timer(int hour, int minute) {
        Bean_naozhong timer = new Bean_naozhong();
        // Stored unpadded, as 7 rather than 07, to cover one-digit values.
        timer.setHour("" + hour);
        timer.setMinute("" + minute);
        timer.setKaiguan("0");
        return timer;
    }

    /** Drags a picker by dy (down brings earlier values). */
    private static void drag(NaoZhongAdd add, int picker, float dy) {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            // The arguments to obtain are downTime, eventTime, action, x, y and metaState: down at
            // y 100, then move and up at y 100 + dy, so the picker sees a single drag of dy
            // pixels.
            add.findViewById(picker).dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 10, 100 + step[1] * dy, 0));
        }
    }
}
