/*
 * Tests ZhiShui, the sleep-quality tab, and provides helpers that other tests reuse. post sends a
 * form to the test server, report stores a sleep-monitor report through it, and open builds
 * TheMainActivity on that tab and waits for the day's reports. The day checks read seven labels
 * joined by day(). The week check draws the chart onto a shadow canvas and counts its circles.
 * Static TheServiceRongQI fields carry the user and the loaded data between the screens and the
 * waits.
 */
package com.welnezo.shuishen.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ZhiShui's day view (latest report per device, left/right, 没有啦) and week view (chart, averages); quality words. */
@RunWith(RobolectricTestRunner.class)
public class ZhiShuiTest {
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    /** Posts a sleep monitor's report to the server stand-in, as Find does. */
    public static void report(String user, String address, String name, int point) throws Exception {
        // Every report has the same times, durations and sleep_desc 20, so devices differ only in
        // name, address and score; the answer must contain 0000 for the post to count as accepted.
        assertTrue(post("sleepDevice_addSleepDevice", "sleepDevice.user_id=" + user + "&sleepDevice.sleep_point=" + point
                + "&sleepDevice.sleep_desc=20&sleepDevice.bed_time=22小时&sleepDevice.fall_sleep_time=23:05&sleepDevice.get_up_time=07:30"
                + "&sleepDevice.deep_sleep_time=3时20分&sleepDevice.device_name=" + name + "&sleepDevice.device_address=" + address).contains("0000"));
    }

    /** A form POST to the server stand-in's /yosemite/user/ API; gives the answer. */
    public static String post(String api, String form) throws Exception {
        // The trailing ? leaves the form to the body; setDoOutput makes HttpURLConnection send it
        // as a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.server() + "/yosemite/user/" + api + ".ysmd?").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, which fails the calling test right here.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** TheMainActivity on its 睡眠质量 tab, once the day's reports of the user have landed. */
    public static View open(String user, int devices) throws Exception {
        // Clearing allDataForDayFuwu and isLocal first lets the wait below tell a fresh load from
        // data left by an earlier test.
        TheServiceRongQI.user_id = user;
        TheServiceRongQI.allDataForDayFuwu = null;
        TheServiceRongQI.isLocal = 0;
        TheMainActivity main = Robolectric.buildActivity(TheMainActivity.class).setup().get();
        main.findViewById(R.id.tab_zhishui).performClick();
        // With devices 0 the wait ends once isLocal becomes 1. Otherwise it needs exactly that
        // many day reports and a score label past its 0 placeholder; open(user, 2) waits for two
        // entries.
        TestSupport.waitFor(() -> devices == 0 ? TheServiceRongQI.isLocal == 1 : TheServiceRongQI.allDataForDayFuwu != null
                && TheServiceRongQI.allDataForDayFuwu.size() == devices && !"0".equals(text(main, R.id.shuimianfenshu)));
        // tab1 is ZhiShui; the day and week checks read its root view.
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    @Test
    public void dayAndWeekOfEachDevice() throws Exception {
        report("t4user18", "aa:44:00:00:18:01", "卧室", 95);
        report("t4user18", "aa:44:00:00:18:02", "客房", 65);
        View z = open("t4user18", 2);
        // The first posted device is the one shown first.
        assertEquals("卧室 95 非常好 22小时 23:05 07:30 3时20分", day(z));
        // sleep_dabai comes from the server, so the expected text is taken from its own answer, in
        // the same order as the day view.
        JSONArray latest = JSONObject.parseObject(post("sleepDevice_findByYes", "sleepDevice.user_id=t4user18")).getJSONArray("datas");
        assertEquals("您昨天已击败全国" + latest.getJSONObject(0).getString("sleep_dabai") + "%的用户,继续保持", text(z, R.id.dabaitext));
        // Left on the first device and, below, right on the last both toast and keep the current
        // device.
        z.findViewById(R.id.img_left).performClick();
        assertEquals("没有啦", ShadowToast.getTextOfLatestToast());
        z.findViewById(R.id.img_right).performClick();
        assertEquals("客房 65 有待改善 22小时 23:05 07:30 3时20分", day(z));
        assertEquals("您昨天已击败全国" + latest.getJSONObject(1).getString("sleep_dabai") + "%的用户,继续保持", text(z, R.id.dabaitext));
        // Cleared so the next check sees a new toast rather than the one from the left click.
        ShadowToast.reset();
        z.findViewById(R.id.img_right).performClick();
        assertEquals("没有啦", ShadowToast.getTextOfLatestToast());
        assertEquals("客房", text(z, R.id.text_chengyuan));

        // lin_yue switches to the week view; its averages load asynchronously, one row per device.
        z.findViewById(R.id.lin_yue).performClick();
        ListView list = (ListView) z.findViewById(R.id.mylistview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("卧室 95.0", row(list, 0)); // days without a score are not counted
        assertEquals("客房 65.0", row(list, 1));
        View chart = z.findViewById(R.id.mychart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart is laid out and drawn by hand at 700×900; the shadow canvas records each
        // circle it draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 900, Bitmap.Config.ARGB_8888));
        chart.layout(0, 0, 700, 900);
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Seven days for each of the two devices, with the first device at indexes 0–6.
        assertEquals(14, drawn.getCirclePaintHistoryCount());
        // today runs from 0 for Monday to 6 for Sunday, matching the circle index within a device.
        // other is the next day, wrapping around: on a Sunday, today is 6 and other is 0.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1, other = (today + 1) % 7;
        // Smaller y is higher: 95 draws above 65 today, and 65 today draws above another day,
        // which has no report.
        assertTrue(drawn.getDrawnCircle(today).centerY < drawn.getDrawnCircle(7 + today).centerY);
        assertTrue(drawn.getDrawnCircle(7 + today).centerY < drawn.getDrawnCircle(7 + other).centerY);
        Fragment f = ((TheMainActivity) z.getContext()).getSupportFragmentManager().findFragmentByTag("tab1");
        f.onPause(); // paused, not stopped: the chart is drawn again on resume
        f.onResume();
        chart.draw(canvas);
        // The history keeps the first 14 circles, so the second draw brings the count to 28.
        assertEquals(28, drawn.getCirclePaintHistoryCount());
    }

    /** No report: the placeholders stay; then the quality word of each score band, at its bounds. */
    @Test
    public void noReportAndQualityWords() throws Exception {
        View z = open("t4user18empty", 0);
        // A user with no reports keeps the placeholders: no device, score 0 and the no-data word
        // in every other label.
        assertEquals("未连接 0 尚无数据 尚无数据 尚无数据 尚无数据 尚无数据", day(z));
        // Scores on each side of the 90, 70 and 60 bounds, one device each.
        int[] points = {90, 89, 70, 69, 60, 59};
        for (int i = 0; i < points.length; i++) {
            report("t4user18q", "aa:44:00:00:18:1" + i, "q" + i, points[i]);
        }
        TheServiceRongQI.user_id = "t4user18q";
        // lin_ri reloads the day view for the user just set, without building a new activity.
        z.findViewById(R.id.lin_ri).performClick();
        TestSupport.waitFor(() -> "q0".equals(text(z, R.id.text_chengyuan)) && TheServiceRongQI.allDataForDayFuwu.size() == 6);
        StringBuilder words = new StringBuilder(text(z, R.id.shuimianzhiskk));
        // Each right click moves to the next device in posting order and collects its word.
        for (int i = 1; i < points.length; i++) {
            z.findViewById(R.id.img_right).performClick();
            words.append(' ').append(text(z, R.id.shuimianzhiskk));
        }
        // So 90 and above map to the first word, 70–89 to the second, 60–69 to the third, and
        // below 60 to the last.
        assertEquals("非常好 良好 良好 有待改善 有待改善 继续改善", words.toString());
    }

    private static String day(View z) {
        // Joins seven labels in display order with single spaces, so one string compares name,
        // score, word, bed time, sleep and rise times, and deep sleep.
        return text(z, R.id.text_chengyuan) + " " + text(z, R.id.shuimianfenshu) + " " + text(z, R.id.shuimianzhiskk) + " "
                + text(z, R.id.onbadtime) + " " + text(z, R.id.rushuishijian) + " " + text(z, R.id.qichuangshijian) + " "
                + text(z, R.id.shenshuimianz);
    }

    private static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return text(row, R.id.textview) + " " + text(row, R.id.pingfen);
    }

    /**
     * Accepts either a View or an Activity as parent; anything else fails the cast, and the found
     * view must be a TextView.
     */
    static String text(Object parent, int id) {
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
