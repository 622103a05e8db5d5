/*
 * Tests the phone alarm from both ends. NaozhongNotify's hour and minute pickers are turned by
 * drags, the repeat choice is made in its dialog, and 保存 is pressed. The alarm it leaves with
 * Robolectric's AlarmManager shadow is then checked for type, hour and minute, and interval. The
 * daily test also fires the alarm's saved intent into MyService and follows it to NaoZhongTiXing,
 * which 关闭 finishes.
 */
package com.welnezo.shuishen.view;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.service.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NaozhongNotify sets a once or daily alarm for MyService, which opens NaoZhongTiXing; the delay and branch rules. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAlarmTest {
    /**
     * One day in milliseconds, 86,400,000: the interval of a daily alarm and the rough delay of a
     * time already passed today.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void dailyAlarmStartsServiceThatOpensReminder() throws Exception {
        Calendar at = Calendar.getInstance();
        // Three hours ahead may cross midnight; only hour and minute are compared in save, so the
        // date does not matter.
        at.add(Calendar.HOUR_OF_DAY, 3);
        NaozhongNotify notify = open(at);
        repeat(notify, 0);
        assertEquals("每天", text(notify, R.id.cishu));
        ShadowAlarmManager.ScheduledAlarm alarm = save(notify, "该闹钟重复", at);
        assertEquals(DAY, alarm.interval);

        // The intent the PendingIntent would send when the alarm goes off, started here by hand in
        // place of the alarm.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyService.class.getName(), fired.getComponent().getClassName());
        Robolectric.buildService(MyService.class, fired).create().startCommand(0, 1);
        assertEquals("开启服务了", ShadowToast.getTextOfLatestToast());
        // The reminder activity is not started at once, so the main looper is run until it shows
        // up.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NaoZhongTiXing.class.getName(), ring.getComponent().getClassName());
        NaoZhongTiXing tixing = Robolectric.buildActivity(NaoZhongTiXing.class, ring).setup().get();
        tixing.findViewById(R.id.guanbi).performClick();
        assertTrue(tixing.isFinishing());
    }

    /** Untouched, 单次 and 取消 keep a one-shot alarm; a time earlier today is due tomorrow, at that hour and minute. */
    @Test
    public void onceBranchAndDelay() throws Exception {
        Calendar at = Calendar.getInstance();
        // One minute back, so today's time has passed. For example, if saved at 10:05, the alarm
        // is for 10:04 tomorrow.
        at.add(Calendar.MINUTE, -1);
        NaozhongNotify notify = open(at);
        repeat(notify, 0);
        // Position 2, 取消, leaves the earlier choice: the text still reads 每天.
        repeat(notify, 2);
        assertEquals("每天", text(notify, R.id.cishu));
        repeat(notify, 1);
        assertEquals("一次", text(notify, R.id.cishu));
        // Taken before saving, so the alarm's distance from it can only be larger than from the
        // moment of saving.
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = save(notify, "该闹钟不重复", at);
        assertEquals(0, alarm.interval);
        // Just under a day ahead. The two minutes leave room for the one minute moved back and the
        // seconds within that minute.
        assertTrue(alarm.triggerAtTime - now > DAY - 2 * 60000);
    }

    private static NaozhongNotify open(Calendar at) {
        NaozhongNotify notify = Robolectric.buildActivity(NaozhongNotify.class).setup().get();
        // The hour picker turns by the wanted hour minus 12, the minute picker by the wanted
        // minute minus 30. A negative difference drags down.
        drag(notify.findViewById(R.id.minute_pv), at.get(Calendar.HOUR_OF_DAY) - 12);
        drag(notify.findViewById(R.id.second_pv), at.get(Calendar.MINUTE) - 30);
        return notify;
    }

    /** Drags a PickerView up by that many rows (down if negative). */
    private static void drag(View picker, int rows) {
        // The same row height PickerView uses: a fifth of its height, or 40 dp before layout. With
        // density 1 and rows 3, the move is 120 px up, and PickerView's loop steps the selection
        // on 3 times.
        float row = picker.getHeight() > 0 ? picker.getHeight() / 5f : 40 * picker.getResources().getDisplayMetrics().density;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000 - rows * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 - rows * row, 0));
    }

    /** Opens the 重复 dialog and taps its choice at that position (每天, 单次, 取消). */
    private static void repeat(NaozhongNotify notify, int position) {
        notify.findViewById(R.id.pinlv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choice is taken as the position-th child of the first child in the dialog's content
        // view.
        ViewGroup rows = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) rows.getChildAt(0)).getChildAt(position).performClick();
    }

    private static ShadowAlarmManager.ScheduledAlarm save(NaozhongNotify notify, String toast, Calendar at) {
        notify.findViewById(R.id.baocun).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(notify.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) notify.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Hour and minute are joined as "H:M" strings, so a wrong date or seconds do not fail
        // this.
        assertEquals(at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE), due.get(Calendar.HOUR_OF_DAY) + ":" + due.get(Calendar.MINUTE));
        // Not in the past, with a second of slack.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() - 1000);
        return alarm;
    }

    private static String text(NaozhongNotify notify, int id) {
        return ((TextView) notify.findViewById(id)).getText().toString();
    }
}
