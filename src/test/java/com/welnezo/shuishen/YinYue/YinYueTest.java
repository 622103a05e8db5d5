/*
 * Drives the YinYue screen against a simulated device. Two music frames must update the song name,
 * the progress and the play/pause and mode icons. After each control button the latest write must
 * be empty, and the playlist and alarm buttons must open their screens. A second test removes the
 * characteristic, so the play buttons must restart MyBleService with dianji "0" instead.
 */
package com.welnezo.shuishen.YinYue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.fragments.Themusiclist;
import com.welnezo.shuishen.utils.Utils;
import com.welnezo.shuishen.view.Naozhong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A frame 04 shows song, progress, play/pause and mode; the buttons write; 播放列表 and 闹钟 open their screens. */
@RunWith(RobolectricTestRunner.class)
public class YinYueTest {
    /**
     * Set by each test so that icons and res can look up views.
     */
    private YinYue screen;

    @Test
    public void songFromDeviceButtonsAndScreens() throws Exception {
        Morpheus.connect("AA:33:00:00:13:01");
        screen = Robolectric.buildActivity(YinYue.class).setup().get();
        // The song name as the hex of its GBK bytes, which is how the frame carries it.
        String name = Utils.byteToHexstring("夜曲".getBytes("GBK"));
        // Fields in order: type 04, length 0x0b, status, model, progress 0x32, id 0007, then the
        // name.
        Morpheus.frame("040b" + "04" + "01" + "32" + "0007" + name); // paused, random, 50 %
        assertEquals("夜曲", ((TextView) screen.findViewById(R.id.musicname)).getText().toString());
        assertEquals(50, ((ProgressBar) screen.findViewById(R.id.myProgressbar)).getProgress());
        // Status 04 shows bofang on the play/pause button, and model 01 shows suijibofang on the
        // mode button.
        icons(R.drawable.bofang, R.drawable.suijibofang);
        // 0x0a gives progress 10, while status 01 and model 00 switch the icons to zanting and
        // shunxu.
        Morpheus.frame("040b" + "01" + "00" + "0a" + "0007" + name); // playing, in order, 10 %
        assertEquals(10, ((ProgressBar) screen.findViewById(R.id.myProgressbar)).getProgress());
        icons(R.drawable.zanting, R.drawable.shunxu);

        // After this loop the mode icon still shows shunxu, so pressing suijibofang does not
        // change it by itself, while pressing zanting flips play/pause to bofang.
        for (int id : new int[]{R.id.suijibofang, R.id.shangyiqu, R.id.xiayiqu, R.id.zanting}) {
            // mark writes ff first, so an empty written() afterwards shows that the click itself
            // wrote an empty frame.
            Morpheus.mark();
            screen.findViewById(id).performClick();
            assertEquals("", Morpheus.written());
        }
        icons(R.drawable.bofang, R.drawable.shunxu); // 暂停 pressed while playing

        screen.findViewById(R.id.bofangliebiao).performClick();
        assertEquals(Themusiclist.class.getName(), next().getComponent().getClassName());
        Morpheus.mark();
        // The alarm button also writes an empty frame, and it opens Naozhong.
        screen.findViewById(R.id.naozhong).performClick();
        assertEquals("", Morpheus.written());
        assertEquals(Naozhong.class.getName(), next().getComponent().getClassName());
    }

    /** Not connected: each play button toasts and asks MyBleService to reconnect; 播放列表 still opens. */
    @Test
    public void buttonsWithoutConnection() {
        // With no characteristic and no song info, the screen behaves as not connected.
        MyBleService.ThetestChat = null;
        TheServiceRongQI.music = null;
        TheServiceRongQI.position = "0";
        screen = Robolectric.buildActivity(YinYue.class).setup().get();
        // Drops the services started during setup, so each click's start is read in turn.
        shadowOf(screen).clearStartedServices();
        for (int id : new int[]{R.id.suijibofang, R.id.zanting, R.id.shangyiqu, R.id.xiayiqu}) {
            screen.findViewById(id).performClick();
            // Each click starts MyBleService with dianji "0", the same extra Morpheus.connect
            // sends for a tap on the device row.
            assertEquals("0", shadowOf(screen).getNextStartedService().getStringExtra("dianji"));
        }
        screen.findViewById(R.id.bofangliebiao).performClick();
        // With music null, the playlist button shows this toast and still opens Themusiclist.
        assertEquals("获取歌曲列表异常，尝试自动修复！", ShadowToast.getTextOfLatestToast());
        assertEquals(Themusiclist.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Checks the drawable ids that the two buttons' backgrounds were created from.
     */
    private void icons(int playPause, int mode) {
        assertEquals(playPause, res(R.id.zanting));
        assertEquals(mode, res(R.id.suijibofang));
    }

    private int res(int view) {
        return shadowOf(screen.findViewById(view).getBackground()).getCreatedFromResId();
    }

    /**
     * Takes the next activity the screen started; each call consumes one.
     */
    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }
}
