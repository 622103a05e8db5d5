/*
 * Lets the user pick a time of day and schedules an AlarmManager alarm that starts MyService at
 * that time, either once or every 24 hours. The frequency dialog on pinlv sets naozhong, 1 for
 * daily and 0 for once. The save handler turns the picked hour and minute strings into a
 * millisecond offset from now, schedules the PendingIntent and finishes. The pickers and the
 * listeners that update hour and minute are set up last in onCreate, which works because the
 * handlers that read them run only on later clicks.
 */
package com.welnezo.shuishen.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.welnezo.shuishen.MyView.PickerView;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.service.MyService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 设置闹钟
 */

public class NaozhongNotify extends Activity{

    /**
     * Repeat choice, 1 daily and 0 once; the int default 0 means saving without opening the dialog
     * schedules a one-shot alarm.
     */
    int naozhong;
    private AlarmManager alarmManager;
    private PendingIntent pi;

    RelativeLayout pinlv; //频率布局点击

    MDSelectionDialog selectionDialog;
    Button baocun; //保存

    TextView cishu; //一次或者每天
    PickerView hour_pv;
    PickerView minute_pv;
    String hour; //获取小时
    String minute; //获取分钟

    List<String> hours;
    List<String> minutes;




    // 初始化控件
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naozhongnotify);

        hour_pv = (PickerView) findViewById(R.id.minute_pv);//小时
        minute_pv = (PickerView) findViewById(R.id.second_pv);//分钟


        pinlv = (RelativeLayout) findViewById(R.id.pinlv);

        baocun = (Button) findViewById(R.id.baocun);

        // These defaults match the picker preselection of index 12 and 30, so save has a valid
        // time even if no picker moves.
        hour = "12";
        minute = "30";
        cishu = (TextView) findViewById(R.id.cishu);

        // Each tap builds a new dialog with three items and stores it so the item handler can
        // dismiss it.
        pinlv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){

                final ArrayList<String> datas = new ArrayList<>();
                selectionDialog = new MDSelectionDialog.Builder(NaozhongNotify.this)
                                // 设置点击外部是否取消
                                .setCanceledOnTouchOutside(true)
                                // 设置文本颜色
                                .setItemTextColor(R.color.black_light)
                                // 设置每个Item高度
                                .setItemHeight(50)
                                // 设置每个Item宽度 0--1按屏幕比例
                                .setItemWidth(0.8f)
                                // 设置文本字体大小
                                .setItemTextSize(15)
                                // 设置点击外部是否取消
                                .setCanceledOnTouchOutside(true)
                                // 设置单选或多选监听
                                .setOnItemListener(new DialogOnItemClickListener(){
                                    @Override
                                    public void onItemClick(Button button, int position){
                                        Toast.makeText(NaozhongNotify.this.getApplicationContext(), datas.get(position),
                                                Toast.LENGTH_SHORT).show();
                                        // Position 0 → 1 (每天), 1 → 0 (一次); position 2 ("取消") only
                                        // dismisses, leaving naozhong and the label unchanged.
                                        if (position == 0){
                                            naozhong = 1;
                                            cishu.setText("每天");
                                        }else if (position == 1){
                                            naozhong = 0;
                                            cishu.setText("一次");
                                        }
                                        selectionDialog.dismiss();

                                    }
                                })
                                .build();
                // 把数据源设置给dialog
                datas.add("每天");
                datas.add("单次");
                datas.add("取消");
                selectionDialog.setDataList(datas);
                selectionDialog.show();
            }
        });

        // 保存
        baocun.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){


                // 0 schedules a single trigger with set; any other value schedules setRepeating
                // with a one-day interval.
                if (naozhong == 0){
                    Toast.makeText(NaozhongNotify.this.getApplicationContext(), "该闹钟不重复", Toast.LENGTH_SHORT).show();
                    //通过activity获取AlarmManager
                    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    //创建意图
                    Intent intent = new Intent(getApplicationContext(),MyService.class);
                    // The same service intent, request code 0 and flags 0 yield the same
                    // PendingIntent on every save, so scheduling again replaces an alarm set
                    // earlier through it.
                    pi = PendingIntent.getService(NaozhongNotify.this, 0, intent, 0);
                    //创建时间对象
                    Calendar calendar = Calendar.getInstance();
                    calendar.get(Calendar.MONTH);
                    calendar.get(Calendar.HOUR);
                    calendar.get(Calendar.MINUTE);

                    Calendar setcalendar = Calendar.getInstance();


                    // Current wall-clock hour (0–23) and minute; seconds are not read, so the
                    // alarm lands at the picked minute plus the current seconds, e.g. now 10:50:40
                    // and alarm 12:20 → 12:20:40.
                    int nowhour = setcalendar.get(Calendar.HOUR_OF_DAY);
                    int nowmin = setcalendar.get(Calendar.MINUTE);

                    int naozhong_shi = Integer.parseInt(hour);
                    int naozhong_fen = Integer.parseInt(minute);
                    long shicha = 0;
                    // Compares minutes of the day. If the alarm is at or after now, the offset
                    // stays within today; otherwise 24 hours are added to wrap to tomorrow. For
                    // now 22:40 and alarm 07:15, 435 < 1360 → (24−22+7)·3600000 − (40−15)·60000 =
                    // 30,900,000 ms, i.e. 8h35m. An equal time gives offset 0 and triggers at
                    // once.
                    if (naozhong_shi * 60 + naozhong_fen >= nowhour * 60 + nowmin){

                        // Both inner branches give the same value, since subtracting (nowmin −
                        // fen) equals adding (fen − nowmin). For now 10:50 and alarm 12:20:
                        // 7,200,000 − 1,800,000 = 5,400,000 ms (1h30m).
                        if (naozhong_fen >= nowmin){
                            // This is int arithmetic widened only on assignment; the hour factor
                            // never exceeds 24, so the largest product, 86,400,000, stays below
                            // 2^31.
                            shicha = ((naozhong_shi - nowhour) * 3600 * 1000) + ((naozhong_fen - nowmin) * 60 * 1000);
                        }else {
                            shicha = ((naozhong_shi - nowhour) * 3600 * 1000) - ((nowmin - naozhong_fen) * 60 * 1000);
                        }
                    }else {
                        if (naozhong_fen >= nowmin){
                            shicha = ((24 - nowhour + naozhong_shi) * 3600 * 1000) + ((naozhong_fen - nowmin) * 60 * 1000);
                        }else {
                            shicha = ((24 - nowhour + naozhong_shi) * 3600 * 1000) - ((nowmin - naozhong_fen) * 60 * 1000);
                        }
                    }
                    // 触发时间为当前手机时间加上距闹钟的毫秒数
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + shicha, pi);

                }else {
                    Toast.makeText(NaozhongNotify.this.getApplicationContext(), "该闹钟重复", Toast.LENGTH_SHORT).show();
                    //通过activity获取AlarmManager
                    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    //创建意图
                    Intent intent = new Intent(getApplicationContext(),MyService.class);
                    // Same PendingIntent as the one-shot branch, so switching between once and
                    // daily replaces the previous schedule.
                    pi = PendingIntent.getService(NaozhongNotify.this, 0, intent, 0);

                    //创建时间对象
                    Calendar calendar = Calendar.getInstance();
                    calendar.get(Calendar.MONTH);
                    calendar.get(Calendar.HOUR);
                    calendar.get(Calendar.MINUTE);

                    Calendar setcalendar = Calendar.getInstance();
                    int nowhour = setcalendar.get(Calendar.HOUR_OF_DAY);
                    int nowmin = setcalendar.get(Calendar.MINUTE);

                    int naozhong_shi = Integer.parseInt(hour);
                    int naozhong_fen = Integer.parseInt(minute);

                    long shicha = 0;
                    // Same offset computation as the one-shot branch; it sets only the first
                    // trigger, and the interval passed to setRepeating repeats it every 86,400,000
                    // ms.
                    if (naozhong_shi * 60 + naozhong_fen >= nowhour * 60 + nowmin){

                        if (naozhong_fen >= nowmin){
                            shicha = ((naozhong_shi - nowhour) * 3600 * 1000) + ((naozhong_fen - nowmin) * 60 * 1000);
                        }else {
                            shicha = ((naozhong_shi - nowhour) * 3600 * 1000) - ((nowmin - naozhong_fen) * 60 * 1000);
                        }
                    }else {
                        if (naozhong_fen >= nowmin){
                            shicha = ((24 - nowhour + naozhong_shi) * 3600 * 1000) + ((naozhong_fen - nowmin) * 60 * 1000);
                        }else {
                            shicha = ((24 - nowhour + naozhong_shi) * 3600 * 1000) - ((nowmin - naozhong_fen) * 60 * 1000);
                        }
                    }

                    //使用定时器，每天重复

                    // System.currentTimeMillis()当前手机时间，shicha毫秒
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + shicha, 24 * 60 * 60 * 1000, pi);

                }
                // The activity closes right after scheduling, whichever branch ran.
                finish();


            }
        });

        hours = new ArrayList<String>();
        minutes = new ArrayList<String>();

        // Zero-padded labels keep list index equal to value, so setSelected(12) shows "12" and the
        // string handed to onSelect parses back to the same hour.
        for (int i = 0; i < 24; i++){//小时
            hours.add(i < 10 ? "0" + i:i + "");
        }

        for (int i = 0; i < 60; i++){//分钟
            minutes.add(i < 10 ? "0" + i:i + "");
        }
        //第一个
        hour_pv.setSelected(12);
        hour_pv.setData(hours);
        hour_pv.setOnSelectListener(new PickerView.onSelectListener(){
            @Override
            public void onSelect(String text){
                // Stores the label text that save later parses; a picker the user never moves
                // leaves the "12"/"30" defaults.
                hour = text;
            }
        });
        //第二个
        minute_pv.setSelected(30);
        minute_pv.setData(minutes);
        minute_pv.setOnSelectListener(new PickerView.onSelectListener(){
            @Override
            public void onSelect(String text){
                minute = text;
            }
        });

    }


}
