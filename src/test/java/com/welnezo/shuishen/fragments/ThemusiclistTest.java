package com.welnezo.shuishen.fragments;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnezo.shuishen.Beans.Bean_music;
import com.welnezo.shuishen.Beans.Bean_musicList;
import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A frame 05 fills the playlist with its total; pulls ask for the earlier / next page; a tap writes 05 05 01 id and closes. */
@RunWith(RobolectricTestRunner.class)
public class ThemusiclistTest {
    private Themusiclist screen;

    /** A screen left started keeps its 2 s timer, whose toast would land in a later test. */
    @After
    public void cancelTimer() {
        screen.timer.cancel();
    }

    @Test
    public void pageFromDevicePullsAndTap() throws Exception {
        Morpheus.connect("AA:33:00:00:14:01");
        TheServiceRongQI.music = new Bean_music();
        TheServiceRongQI.music.setMusicid(18);
        screen = Robolectric.buildActivity(Themusiclist.class).setup().get();
        TestSupport.waitFor(() -> "0505000012".equals(Morpheus.written())); // 2 s after start: the current song's page

        // songs 18..20 of 20 (one GBK character a name in the code's split), the second one playing
        Morpheus.frame("050d" + "02" + "0014" + "0012" + Utils.byteToHexstring("春夏秋".getBytes("GBK")));
        assertEquals("播放列表（20)", ((TextView) screen.findViewById(R.id.allMusic)).getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("夏", ((TextView) row.findViewById(R.id.music_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.music_playing).getVisibility());

        pull(300);
        assertEquals("0505000003", Morpheus.written()); // from 18 - 15
        pull(-300);
        assertEquals("0505000017", Morpheus.written()); // from 18 + 5, though 20 is the last
        assertEquals("后面没有啦", ShadowToast.getTextOfLatestToast());

        list.performItemClick(row, 1, 1);
        assertEquals("0505010013", Morpheus.written());
        assertTrue(screen.isFinishing());
    }

    /** A tap on a placeholder row before the device replies waits; a later, shorter page replaces the shown one; a pause without stop keeps the list coming. */
    @Test
    public void placeholderTapNextPageAndPause() throws Exception {
        Morpheus.connect("AA:33:00:00:14:02");
        TheServiceRongQI.music = new Bean_music();
        ActivityController<Themusiclist> c = Robolectric.buildActivity(Themusiclist.class).setup();
        screen = c.get();
        ListView list = (ListView) screen.findViewById(R.id.content_view);
        list.performItemClick(null, 0, 0);
        assertEquals("请等待当前加载完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        Morpheus.frame("050b" + "02" + "0014" + "0012" + Utils.byteToHexstring("春夏".getBytes("GBK")));
        c.pause().resume().pause();
        Morpheus.frame("050b" + "02" + "0014" + "0005" + Utils.byteToHexstring("冬雪".getBytes("GBK")));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("雪", ((TextView) row.findViewById(R.id.music_name)).getText().toString());
        c.resume();
        list.performItemClick(row, 1, 1);
        assertEquals("0505010006", Morpheus.written());
    }

    /** Not connected: the timer's request and a load more toast and ask the service to reconnect. */
    @Test
    public void notConnected() throws Exception {
        MyBleService.mbluetoothgatt = null;
        MyBleService.ThetestChat = null;
        TheServiceRongQI.position = "0";
        Bean_musicList song = new Bean_musicList();
        song.setMusic_id("18");
        song.setMusic_zongshu("20");
        TheServiceRongQI.list_musicList = new ArrayList<>(Collections.singletonList(song));
        screen = Robolectric.buildActivity(Themusiclist.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedService() != null); // this screen's timer, not an earlier one's
        shadowOf(Looper.getMainLooper()).idle(); // its toast, posted just before
        assertEquals("未成功连接到蓝牙，正在尝试重新连接！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", shadowOf(screen).getNextStartedService().getStringExtra("dianji"));
        ((ListView) screen.findViewById(R.id.content_view)).setSelection(9); // the last placeholder row
        shadowOf(Looper.getMainLooper()).idle();
        pull(-300);
        assertEquals("获取歌曲列表异常，尝试自动修复！", ShadowToast.getTextOfLatestToast());
    }

    /** A pull of dy pixels on the list's pull-to-refresh layout, and the 2 s until it closes. */
    private void pull(float dy) {
        View layout = screen.findViewById(R.id.refresh_view);
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, 300 + step[1] * dy, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
