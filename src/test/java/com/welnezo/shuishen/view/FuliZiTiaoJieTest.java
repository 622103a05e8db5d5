/*
 * Checks FuliZiTiaoJie against frames sent by the Morpheus test device. Each frame 02 updates the
 * count text, the progress bar and the ring endpoint. Between level 0 and level 4 the two step
 * buttons write to the device; at either end a button only toasts. With no characteristic to write
 * to, both buttons toast and start MyBleService to reconnect.
 */
package com.welnezo.shuishen.view;

import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.MyView.MyFuLiZiView;
import com.welnezo.shuishen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A frame 02 sets the negative-ion level (ring, bar, count); 增大 / 减小 write, or toast at the ends. */
@RunWith(RobolectricTestRunner.class)
public class FuliZiTiaoJieTest {
    private FuliZiTiaoJie screen;

    @Test
    public void levelFromDeviceAndStepButtons() {
        Morpheus.connect("AA:33:00:00:12:01");
        screen = Robolectric.buildActivity(FuliZiTiaoJie.class).setup().get();
        assertEquals("", Morpheus.written()); // onStart asks the device (a blank frame in the code)

        // By the asserted values the frame's last byte is the level: 03 gives 3 × 575000 = 1725000
        // on the count and 3 × 25 = 75 on the bar, while the ring endpoint (339) is checked on its
        // own.
        level("02040003", "1725000", 75, 339f);
        // At level 3, between the ends, each button must leave an empty string in written() after
        // mark().
        for (int id : new int[]{R.id.zengdar, R.id.jainxiaor}) {
            Morpheus.mark();
            screen.findViewById(id).performClick();
            assertEquals("", Morpheus.written());
        }
        // Level 4 is the top: count 4 × 575000 = 2300000, bar 100, so 增大 only toasts.
        level("02040004", "2300000", 100, 405f);
        step(R.id.zengdar, "已经是最大啦");
        level("02040000", "0", 0, 143f);
        step(R.id.jainxiaor, "已经是最小啦");
    }

    /** With no link, 增大 and 减小 toast and reconnect instead of crashing. */
    @Test
    public void stepWithoutLinkReconnects() {
        Morpheus.connect("AA:33:00:00:12:02");
        screen = Robolectric.buildActivity(FuliZiTiaoJie.class).setup().get();
        level("02040002", "1150000", 50, 274f);
        // Nulling the characteristic cuts the link for the clicks below.
        MyBleService.ThetestChat = null;
        for (int id : new int[]{R.id.zengdar, R.id.jainxiaor}) {
            screen.findViewById(id).performClick();
            assertEquals("未成功连接到蓝牙，正在尝试重新连接！", ShadowToast.getTextOfLatestToast());
            // Each click must start MyBleService with dianji set to 0.
            assertEquals("0", shadowOf(screen).getNextStartedService().getStringExtra("dianji"));
        }
    }

    private void level(String frame, String count, int bar, float ring) {
        Morpheus.frame(frame);
        // Four seconds of main-looper time let the screen's posted updates run before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(count, ((TextView) screen.findViewById(R.id.kedu)).getText().toString());
        assertEquals(bar, ((ProgressBar) screen.findViewById(R.id.myProgressbar)).getProgress());
        // endPoint is a float, so it is compared within 0.01.
        assertEquals(ring, ((MyFuLiZiView) screen.findViewById(R.id.fulizi)).endPoint, 0.01f);
    }

    /** At an end the button toasts and writes nothing. */
    private void step(int button, String toast) {
        Morpheus.mark();
        screen.findViewById(button).performClick();
        // Unlike the empty string a mid-range step leaves, written() must read ff here.
        assertEquals("ff", Morpheus.written());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
