/*
 * Lets the user pick a time of day on two wheel pickers and sends it over Bluetooth LE as a
 * seven-byte write to a characteristic that MyBleService holds. The "source" intent extra sets the
 * mode. "1" creates a new entry, and a selection dialog chooses timed-on or timed-off. "2"
 * preloads the pickers from TheServiceRongQI.naozhong, and any other value preloads them from
 * naozhongColse; in both cases the kind is fixed. The naozhong field carries that kind to the save
 * handler, which encodes hour and minute through Utils and closes the activity whether or not the
 * write throws.
 */
package com.welnezo.shuishen.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.MyView.PickerView;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加闹钟
 */
public class NaoZhongAdd extends Activity {

    /**
     * Kind sent on save: 1 writes the frame with fifth byte 0x00 (定时开); any other value writes
     * 0x01 (定时关).
     */
    int naozhong;
    private AlarmManager alarmManager;
    private PendingIntent pi;

    RelativeLayout pinlv; //频率布局点击

    MDSelectionDialog selectionDialog;
    Button baocun; //保存

    TextView cishu; //定时开或者定时关
    PickerView hour_pv;
    PickerView minute_pv;
    String hour; //获取小时
    String minute; //获取分钟

    List<String> hours;
    List<String> minutes;
    /**
     * Stays 0 when the "source" extra is missing, because the null returned by getStringExtra
     * makes equals throw inside the try below; later code then treats 0 like mode 3.
     */
    int zhuangtai;  //1新的闹钟 2修改定时开 3修改定时关
    TextView fanhui;

    // 初始化控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naozhongadd);

        // The hour picker is the layout view with id minute_pv, and the minute picker is
        // second_pv.
        hour_pv = (PickerView) findViewById(R.id.minute_pv);//小时
        minute_pv = (PickerView) findViewById(R.id.second_pv);//分钟

        //小时
        hours = new ArrayList<String>();

        //分钟
        minutes = new ArrayList<String>();


        //24小时 60分钟
        for (int i = 0; i < 24; i++){ //小时
            // Zero-padding gives two-digit labels, so list index equals numeric value: "07" sits
            // at index 7 and parses back to 7.
            hours.add(i < 10 ? "0" + i:i + "");
        }

        for (int i = 0; i < 60; i++){ //分钟
            minutes.add( i < 10 ? "0" + i: i + "");
        }
        //第一个
        hour_pv.setSelected(12);
        // Index 12, selected just above, points at the label "12" in this list, which matches the
        // default hour string set further down.
        hour_pv.setData(hours);
        hour_pv.setOnSelectListener(new PickerView.onSelectListener(){
            @Override
            public void onSelect(String text){
                Log.e("小时+++++++++++++",text);
                // Stores the label text, not an index, so hour always holds a two-digit string
                // that save parses with Integer.parseInt.
                hour = text;
            }
        });


        //第二个
        minute_pv.setSelected(30);
        minute_pv.setData(minutes);
        minute_pv.setOnSelectListener(new PickerView.onSelectListener(){
            @Override
            public void onSelect(String text){
                Log.e("分钟+++++++++++++",text);
                minute = text;
            }
        });

        //来源：1新的闹钟 2修改闹钟 3到点关机
        Intent intent = getIntent();
        // What the save button sends: the pickers' start, and each selection a picker reports.
        hour = "12";
        minute = "30";
        // Any exception in this block is swallowed, leaving whatever was assigned before it. For
        // example, if the stored entry cannot be read, the pickers stay at 12:30 and the strings
        // stay "12" and "30".
        try{
        if (intent.getStringExtra("source").equals("1")){
            zhuangtai = 1;
        }else if (intent.getStringExtra("source").equals("2")){
            zhuangtai = 2;
            Log.e("闹钟时",TheServiceRongQI.naozhong.getHour() + TheServiceRongQI.naozhong.getMinute());
            // The stored hour string parsed to an int becomes the picker index, e.g. "08" → 8,
            // which selects the "08" label.
            hour_pv.setSelected(Integer.parseInt(TheServiceRongQI.naozhong.getHour()));
            minute_pv.setSelected(Integer.parseInt(TheServiceRongQI.naozhong.getMinute()));
            // Save reads these fields rather than the pickers, so they must match the preselected
            // positions; otherwise an unchanged edit would send 12:30.
            hour = TheServiceRongQI.naozhong.getHour();
            minute = TheServiceRongQI.naozhong.getMinute();

        }else {
            // Every source other than "1" and "2" edits the timed-off entry in naozhongColse.
            zhuangtai = 3;
            hour_pv.setSelected(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour()));
            minute_pv.setSelected(Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute()));
            hour = TheServiceRongQI.naozhongColse.getHour();
            minute = TheServiceRongQI.naozhongColse.getMinute();
        }
        }catch (Exception e){

        }

        pinlv = (RelativeLayout) findViewById(R.id.pinlv);

        baocun = (Button) findViewById(R.id.baocun);

        cishu = (TextView) findViewById(R.id.cishu);

        // 新增闹钟时可选择定时开或定时关
        if (zhuangtai == 1){
            // A new entry defaults to timed-on until the user picks otherwise in the dialog.
            naozhong = 1;
            // Only a new entry can switch kind; modes 2 and 3 give pinlv no click listener.
            pinlv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v){

                    // datas is filled after build() but before show(). The item handler reads it
                    // by position: 0 is "定时开" and 1 is "定时关".
                    final ArrayList<String> datas = new ArrayList<>();
                    // A new dialog is built on each tap and kept in selectionDialog so the item
                    // handler can dismiss it.
                    selectionDialog = new MDSelectionDialog.Builder(NaoZhongAdd.this)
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
                                            Toast.makeText(NaoZhongAdd.this.getApplicationContext(), datas.get(position),
                                                    Toast.LENGTH_SHORT).show();
                                            // Position maps to kind, 0 → 1 and 1 → 2, and the
                                            // cishu label is updated to match.
                                            if (position == 0){
                                                naozhong = 1;
                                                cishu.setText("定时开");
                                            }else if (position == 1){
                                                naozhong = 2;
                                                cishu.setText("定时关");
                                            }
                                            selectionDialog.dismiss();

                                        }
                                    })
                                    .build();
                    // 把数据源设置给dialog
                    datas.add("定时开");
                    datas.add("定时关");
                    selectionDialog.setDataList(datas);
                    selectionDialog.show();
                }
            });
        }else if (zhuangtai == 2){
            // Mode 2 always edits a timed-on entry, mode 3 a timed-off one.
            naozhong = 1;
            cishu.setText("定时开");
        }else {
            naozhong = 2;
            cishu.setText("定时关");
        }

        fanhui = (TextView) findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Back closes without writing anything to the device.
                finish();
            }
        });
        baocun.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Log.e("小时", hour + "");
                Log.e("时分", "hour:" + hour + "minute" + minute);

                try{
                    // Kind 1 builds {0x03, 0x07, hour, minute, 0x00, 0x00, 0x01}; the other branch
                    // builds the same frame with 0x01 as the fifth byte.
                    if (naozhong == 1){
                        Log.e("------------------", "修改一个闹钟开");
                        // Four branches split on whether hour and minute are below 10. The first
                        // three encode hour with Utils.timeJz and minute with Utils.minuteJz and
                        // build the same frame. For example, "08":"05" takes this branch.
                        if (Integer.parseInt(hour) < 10 && Integer.parseInt(minute) < 10){ //01:01   0+1
                            Log.e("新增一个闹钟1", "新增一个闹钟1");
                            Log.e("新增的小时------0", "0" + hour);
                            byte shid = Utils.timeJz(hour);  //时
                            byte fend = Utils.minuteJz(minute); //分
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x00, 0x00, 0x01};
                            // The value is set on the shared characteristic before
                            // writeCharacteristic, since the GATT write sends whatever value the
                            // characteristic holds at that moment.
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (Integer.parseInt(hour) >= 10 && Integer.parseInt(minute) >= 10){ //12:12      1+1
                            Log.e("新增一个闹钟12", "新增一个闹钟12");
                            byte shid = Utils.timeJz(hour);  //时
                            byte fend = Utils.minuteJz(minute); //分
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x00, 0x00, 0x01};
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                        }else if (Integer.parseInt(hour) < 10 && Integer.parseInt(minute) >= 10){ //01:12   0+1
                            Log.e("新增一个闹钟13", "新增一个闹钟13");
                            Log.e("新增的小时------0", "0" + hour);
                            byte shid = Utils.timeJz(hour);  //时
                            byte fend = Utils.minuteJz(minute); //分
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x00, 0x00, 0x01};
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                        }else { //12:01
                            // Reached when hour ≥ 10 and minute < 10, e.g. 12:01. Here minute goes
                            // through Utils.timeJz and hour through Utils.minuteJz, the reverse of
                            // the three branches above.
                            Log.e("新增一个闹钟14", "新增一个闹钟14");
                            byte fend = Utils.timeJz(minute); //分
                            byte shid = Utils.minuteJz(hour);  //时
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x00, 0x00, 0x01};
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                        }
                    }else {    //关闭闹钟
                        Log.e("------------------", "修改一个闹钟关");
                        // Same four-way split as the timed-on branch, differing only in the fifth
                        // frame byte.
                        if (Integer.parseInt(hour) < 10 && Integer.parseInt(minute) < 10){
                            Log.e("闹钟关闭1", "闹钟关闭1");
                            byte shid = Utils.timeJz(hour);  //时
                            byte fend = Utils.minuteJz(minute); //分
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x01, 0x00, 0x01};
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (Integer.parseInt(hour) >= 10 && Integer.parseInt(minute) >= 10){ //12:12      1+1
                            Log.e("闹钟关闭12", "闹钟关闭12");
                            byte shid = Utils.timeJz(hour);  //时
                            byte fend = Utils.minuteJz(minute); //分
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x01, 0x00, 0x01};

                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (Integer.parseInt(hour) < 10 && Integer.parseInt(minute) >= 10){ //01:12   0+1
                            Log.e("闹钟关闭13", "闹钟关闭13");

                            byte shid = Utils.timeJz(hour);  //时
                            byte fend = Utils.minuteJz(minute); //分
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x01, 0x00, 0x01};
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else { //12:01
                            // As in the timed-on branch, hour ≥ 10 with minute < 10 passes minute
                            // to timeJz and hour to minuteJz.
                            Log.e("闹钟关闭14", "闹钟关闭14");
                            byte fend = Utils.timeJz(minute); //分
                            byte shid = Utils.minuteJz(hour);  //时
                            byte by[] = new byte[]{0x03, 0x07, shid, fend, 0x01, 0x00, 0x01};
                            MyBleService.ThetestChat.setValue(by);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }

                    }

                }catch (Exception e){
                    // A null GATT or characteristic, or an unparseable time string, ends here;
                    // this toast is the only handling, and finish() below still runs.
                    Toast.makeText(NaoZhongAdd.this.getApplicationContext(), "连接异常，正在重试", Toast.LENGTH_SHORT).show();
                }

                // The activity closes after every save attempt, whatever its outcome.
                finish();


            }
        });
    }




}
