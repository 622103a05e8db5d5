/*
 * Checks MainActivity against a gatt connected through Morpheus. After setup the screen writes a
 * time frame. Control frames 1, 5, percent and two state bytes then drive the percentage text, the
 * wave, the switch backgrounds and the fan level. A button is judged by the bytes last written to
 * the gatt after mark(), and a null characteristic makes a click toast and start the reconnect
 * service. A second test pauses, resumes and tears the screen down to show that frames still
 * arrive.
 */
package com.welnezo.shuishen.view;

import android.bluetooth.BluetoothGatt;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvavan.waveview.library.WaveView;
import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity shows the device's control frame and writes the light and fan frames. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityControlTest {
    /**
     * A one-byte value written before each click, so the latest written bytes show whether the
     * button wrote anything.
     */
    static final byte[] MARK = {9};
    BluetoothGatt gatt;
    MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void controlFrameShowsAndButtonsWrite() {
        gatt = Morpheus.connect("AA:22:00:00:00:10");
        // The time frame is captured before setup, so assertTimeFrame can compare the device time
        // the screen sends against it.
        byte[] now = Morpheus.timeFrame();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("AA:22:00:00:00:10", text(R.id.mac));
        // Marking first means the time frame found after three seconds must come from the screen.
        mark();
        idle(3000);
        Morpheus.assertTimeFrame(now, shadowOf(gatt).getLatestWrittenBytes());

        // With 80, 1, 2 the percent reads 80 and the wave ratio 80 / 100 = 0.8, both switches show
        // kaiguan_you and the fan level reads 2.
        Morpheus.send(gatt, new int[]{1, 5, 80, 1, 2});
        idle(1500);
        assertEquals("80", text(R.id.baifenbi));
        assertEquals(0.8f, ((WaveView) main.findViewById(R.id.wave)).getWaterLevelRatio(), 0.001f);
        assertEquals(R.drawable.kaiguan_you, background(R.id.dengkaiguan));
        assertEquals(R.drawable.kaiguan_you, background(R.id.fengshankaiguan));
        assertEquals("2", text(R.id.fengshan_dengji));
        // At fan level 2, 加 writes nothing, which leaves MARK, and toasts the top.
        assertArrayEquals(MARK, click(R.id.fenshan_jia));
        assertEquals("已经是最高咯", ShadowToast.getTextOfLatestToast());
        for (int button : new int[]{R.id.dengkaiguan, R.id.fengshankaiguan, R.id.fenshan_jian}) {
            // These buttons must each write an empty byte array to the gatt.
            assertArrayEquals(new byte[0], click(button));
        }

        Morpheus.send(gatt, new int[]{1, 5, 30, 0, 0});
        // idleFor(0) runs tasks already due without moving the clock.
        idle(0);
        // With 30, 0, 0 both switches go back to kaiguan_zuo and the fan level reads 0.
        assertEquals(R.drawable.kaiguan_zuo, background(R.id.dengkaiguan));
        assertEquals(R.drawable.kaiguan_zuo, background(R.id.fengshankaiguan));
        assertEquals("0", text(R.id.fengshan_dengji));
        // At level 0, 减 writes nothing, which leaves MARK, and toasts the bottom.
        assertArrayEquals(MARK, click(R.id.fenshan_jian));
        assertEquals("已经是最低咯", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[0], click(R.id.fenshan_jia));

        // Nulling the characteristic cuts the link; the click then toasts and starts the service
        // with dianji 0.
        MyBleService.ThetestChat = null;
        main.findViewById(R.id.dengkaiguan).performClick();
        assertEquals("未成功连接到蓝牙，正在尝试重新连接！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shadowOf(main).getNextStartedService().getStringExtra("dianji"));
    }

    /** Paused and resumed under a dialog, then paused and left: frames still show while resumed, and no crash. */
    @Test
    public void pauseResumePauseKeepsReceiving() {
        gatt = Morpheus.connect("AA:22:00:00:00:11");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // pause().resume() mimics a dialog covering the screen; the frame sent afterwards must
        // still reach the views.
        screen.pause().resume();
        Morpheus.send(gatt, new int[]{1, 5, 80, 1, 2});
        idle(1500);
        assertEquals("80", text(R.id.baifenbi));
        // Leaving through pause, stop and destroy must not crash.
        screen.pause().stop().destroy();
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    void mark() {
        MyBleService.ThetestChat.setValue(MARK);
        // The shadowed gatt records MARK as its latest written bytes.
        gatt.writeCharacteristic(MyBleService.ThetestChat);
    }

    /** What the button writes to the device (MARK when it writes nothing). */
    byte[] click(int id) {
        mark();
        main.findViewById(id).performClick();
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    int background(int id) {
        View v = main.findViewById(id);
        // getCreatedFromResId gives the drawable resource the background was loaded from, which is
        // how on and off icons are told apart.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
