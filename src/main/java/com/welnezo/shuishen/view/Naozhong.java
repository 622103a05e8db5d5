/*
 * Shows two device alarms kept in the static TheServiceRongQI.naozhong and naozhongColse. Each
 * appears as a zero-padded "HH : MM" label and a toggle whose drawable follows its kaiguan string.
 * Tapping a toggle builds a seven-byte frame from that alarm's stored hour and minute and writes
 * it through MyBleService's static characteristic and GATT. The screen is redrawn only when a
 * "naozhongGuangbo" broadcast arrives, which the receiver turns into a 0xfa message for the
 * main-thread handler. onStart registers that receiver and paints the current state, and onStop
 * unregisters it. The rows and the add label open NaoZhongAdd with a "source" extra naming which
 * alarm to edit.
 */
package com.welnezo.shuishen.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wevey.selector.dialog.MDSelectionDialog;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.adapter.ListviewAdapterForNaozhong;
import com.welnezo.shuishen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Naozhong extends Activity {
    /**
     * Backing list for the adapter; it holds a single empty string, so the adapter starts with
     * exactly one row.
     */
    List mList;
    ListviewAdapterForNaozhong mAdapter;
    /**
     * Created in onCreate on the main thread, so it is bound to the main looper and its
     * handleMessage may touch views. It stays null until onCreate has run.
     */
    Handler mhandle;
    TextView back;
    RelativeLayout naozhong;
    RelativeLayout naozhongColse;
    /**
     * Toggle for the alarm in TheServiceRongQI.naozhong; both its click frame and its background
     * drawable are chosen from that object's kaiguan value.
     */
    TextView kaiguan;
    TextView moshi;
    TextView tianjia;
    /**
     * Label for naozhong's time, written both by the handler and by onStart with the same padding
     * rules.
     */
    TextView time;
    /**
     * Toggle for the alarm in TheServiceRongQI.naozhongColse; it mirrors kaiguan, with byte 4 of
     * its frames set to 0x01 instead of 0x00.
     */
    TextView kaiguanColse;
    TextView moshiColse;
    TextView timeColse;
    MDSelectionDialog selectionDialog;
   /**
    * Created and registered in onStart and unregistered in onStop, so it only receives broadcasts
    * between those two calls.
    */
   BroadcastReceiver broadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naozhong);

        // These closing-alarm views are looked up here because kaiguanColse and naozhongColse get
        // their listeners further down and must not be null by then.
        naozhongColse= (RelativeLayout) findViewById(R.id.naozhongClose);
        kaiguanColse= (TextView) findViewById(R.id.kaiguanClose);
        timeColse= (TextView) findViewById(R.id.timeClose);

        back= (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Naozhong.this.finish();
            }
        });
        kaiguan = (TextView) findViewById(R.id.kaiguan);
        // The frame has the form 0x03,0x07,hour byte,minute byte,0x00,x,0x01, where x is 0x01 when
        // kaiguan equals "0" and 0x00 otherwise. The handler only sends this frame: it changes
        // neither kaiguan nor the drawable, so the toggle keeps its look until a broadcast
        // triggers message 0xfa.
        kaiguan.setOnClickListener(new View.OnClickListener() {                  //点击小圆形的时候会由开启到关闭
            @Override
            public void onClick(View v) {
                if(TheServiceRongQI.naozhong.getKaiguan().equals("0")){          //需要关闭
                    Log.e("定时开启的按钮","需要关闭");

                     // The four branches decide whether to prepend "0" so that single-digit values
                     // reach Utils as two-character strings. For example, hour "7" and minute "5"
                     // become "07" and "05", while hour "12" and minute "30" pass through
                     // unchanged. A non-numeric hour or minute makes Integer.parseInt throw
                     // NumberFormatException out of this click handler.
                     if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                         byte  shid = Utils.timeJz("0" + TheServiceRongQI.naozhong.getHour());
                         byte fend = Utils.minuteJz("0" + TheServiceRongQI.naozhong.getMinute());
                         byte by[]={0x03,0x07,shid ,fend  , 0x00,0x01,0x01};
                         Log.e("写入11",String.valueOf(by));
                         // The value has to be set before writeCharacteristic, because the write
                         // sends whatever the characteristic currently holds. Both objects are
                         // static fields of MyBleService, so if either is still null this throws a
                         // NullPointerException that nothing here catches.
                         MyBleService.ThetestChat.setValue(by);
                         MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                     }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                         byte  shid = Utils.timeJz(TheServiceRongQI.naozhong.getHour());
                         byte fend = Utils.minuteJz( TheServiceRongQI.naozhong.getMinute());
                         byte by[]={0x03,0x07,shid ,fend  , 0x00,0x01,0x01};
                         Log.e("写入12",String.valueOf(by));
                         MyBleService.ThetestChat.setValue(by);
                         MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                     }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                         byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                         byte fend = Utils.minuteJz( TheServiceRongQI.naozhong.getMinute());
                         byte by[]={ 0x03,0x07,shid ,fend  , 0x00,0x01,0x01};
                         Log.e("写入113",String.valueOf(by));
                         MyBleService.ThetestChat.setValue(by);
                         MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                     }else{
                         byte  fend = Utils.timeJz("0"+TheServiceRongQI.naozhong.getMinute());
                         byte shid = Utils.minuteJz( TheServiceRongQI.naozhong.getHour());
                         byte by[]={ 0x03,0x07,shid ,fend  , 0x00,0x01,0x01};
                         Log.e("写入14",String.valueOf(by));
                         MyBleService.ThetestChat.setValue(by);
                         MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                     }
                }else{
                    Log.e("定时开启的按钮","需要开启");
                    if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                        byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                        byte fend = Utils.minuteJz("0"+TheServiceRongQI.naozhong.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x00,0x00,0x01};
                        Log.e("-----闹钟","0"+TheServiceRongQI.naozhong.getHour());
                        Log.e("-----闹钟","0"+TheServiceRongQI.naozhong.getMinute());
                        Log.e("写入1",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                        byte  shid = Utils.timeJz(TheServiceRongQI.naozhong.getHour());
                        byte fend = Utils.minuteJz( TheServiceRongQI.naozhong.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x00 ,0x00,0x01};
                        Log.e("写入2",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                        byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                        byte fend = Utils.minuteJz( TheServiceRongQI.naozhong.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x00,0x00,0x01};
                        Log.e("写入3",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else{
                        byte  fend = Utils.timeJz("0"+TheServiceRongQI.naozhong.getMinute());
                        byte shid = Utils.minuteJz( TheServiceRongQI.naozhong.getHour());
                        byte by[]={ 0x03,0x07,shid ,fend , 0x00,0x00,0x01};
                        Log.e("写入4",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }
                }

            }
        });
        // Same structure as the kaiguan handler, but it reads naozhongColse and sets byte 4 of
        // every frame to 0x01. Byte 5 is again 0x01 when kaiguan equals "0" and 0x00 otherwise.
        kaiguanColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading getKaiguan for this log happens before any branch, so a null
                // naozhongColse fails here first.
                Log.e("定时关闭的按钮",TheServiceRongQI.naozhongColse.getKaiguan());
                if(TheServiceRongQI.naozhongColse.getKaiguan().equals("0")){          //需要关闭
                    Log.e("定时关闭的按钮","需要关闭");

                    if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())<10){
                        byte  shid = Utils.timeJz("0" + TheServiceRongQI.naozhongColse.getHour());
                        byte fend = Utils.minuteJz("0" + TheServiceRongQI.naozhongColse.getMinute());
                        byte by[]={0x03,0x07,shid ,fend  , 0x01,0x01,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                        byte  shid = Utils.timeJz(TheServiceRongQI.naozhongColse.getHour());
                        byte fend = Utils.minuteJz( TheServiceRongQI.naozhongColse.getMinute());
                        byte by[]={0x03,0x07,shid ,fend  , 0x01,0x01,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                        byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhongColse.getHour());
                        byte fend = Utils.minuteJz( TheServiceRongQI.naozhongColse.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x01,0x01,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else{
                        byte  fend = Utils.timeJz("0"+TheServiceRongQI.naozhongColse.getMinute());
                        byte shid = Utils.minuteJz( TheServiceRongQI.naozhongColse.getHour());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x01,0x01,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }
                }else{
                    Log.e("定时关闭的按钮","需要开启");
                    if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())<10){
                        byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhongColse.getHour());
                        byte fend = Utils.minuteJz("0"+TheServiceRongQI.naozhongColse.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x01,0x00,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                        byte  shid = Utils.timeJz(TheServiceRongQI.naozhongColse.getHour());
                        byte fend = Utils.minuteJz( TheServiceRongQI.naozhongColse.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x01,0x00,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                        byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhongColse.getHour());
                        byte fend = Utils.minuteJz( TheServiceRongQI.naozhongColse.getMinute());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x01,0x00,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else{
                        byte  fend = Utils.timeJz("0"+TheServiceRongQI.naozhongColse.getMinute());
                        byte shid = Utils.minuteJz( TheServiceRongQI.naozhongColse.getHour());
                        byte by[]={ 0x03,0x07,shid ,fend  , 0x01,0x00,0x01};
                        Log.e("写入",String.valueOf(by));
                        MyBleService.ThetestChat.setValue(by);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }
                }
            }
        });
        moshi= (TextView) findViewById(R.id.moshi);
        time= (TextView) findViewById(R.id.time);
        // Only message code 0xfa does any work; it repaints both labels and both toggles from
        // TheServiceRongQI. Any other code reaches default and changes nothing.
        mhandle=new Handler(){
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0xfa:
                        //需要在这里做一个判断，判断当前的时间和分钟数是不是两位数，需要根据这个来在前面加0 或者不加0
                        if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                            time.setText("0"+TheServiceRongQI.naozhong.getHour() +" : " + "0"+String.valueOf(TheServiceRongQI.naozhong.getMinute()));
                        }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                            time.setText(TheServiceRongQI.naozhong.getHour()+" : " + "0"+String.valueOf(TheServiceRongQI.naozhong.getMinute()));
                        }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                            time.setText(TheServiceRongQI.naozhong.getHour()+" : " +TheServiceRongQI.naozhong.getMinute());
                        }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                            time.setText("0"+TheServiceRongQI.naozhong.getHour() +" : " + String.valueOf(TheServiceRongQI.naozhong.getMinute()));
                        }

                        // A value of "0" selects the kaiguan_you drawable and any other value
                        // selects kaiguan_zuo; onStart uses the same mapping. setBackground needs
                        // API 16, which the TargetApi annotation on this method covers.
                        if(TheServiceRongQI.naozhong.getKaiguan().equals("0")){
                            kaiguan.setBackground(getResources().getDrawable(R.drawable.kaiguan_you));
                        }else{
                            kaiguan.setBackground(getResources().getDrawable(R.drawable.kaiguan_zuo));
                        }

                        //闭合的闹钟
                        if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())<10){
                            timeColse.setText("0"+TheServiceRongQI.naozhongColse.getHour() +" : " + "0"+String.valueOf(TheServiceRongQI.naozhongColse.getMinute()));
                        }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())<10){
                            timeColse.setText(TheServiceRongQI.naozhongColse.getHour()+" : " + "0"+String.valueOf(TheServiceRongQI.naozhongColse.getMinute()));
                        }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                            timeColse.setText(TheServiceRongQI.naozhongColse.getHour()+" : " +TheServiceRongQI.naozhongColse.getMinute());
                        }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                            timeColse.setText("0"+TheServiceRongQI.naozhongColse.getHour() +" : " + String.valueOf(TheServiceRongQI.naozhongColse.getMinute()));
                        }
                        if(TheServiceRongQI.naozhongColse.getKaiguan().equals("0")){
                            kaiguanColse.setBackground(getResources().getDrawable(R.drawable.kaiguan_you));
                        }else{
                            kaiguanColse.setBackground(getResources().getDrawable(R.drawable.kaiguan_zuo));
                        }

                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        naozhong=(RelativeLayout)findViewById(R.id.naozhong);
        // Tapping the opening-alarm row starts NaoZhongAdd with source "2". This screen keeps no
        // result from it and relies on onStart and later broadcasts to show any change.
        naozhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),NaoZhongAdd.class);
                i.putExtra("source","2");//代表打开的闹钟
                startActivity(i);
            }
        });
        naozhongColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),NaoZhongAdd.class);
                i.putExtra("source","3");//代表关闭的闹钟
                startActivity(i);
            }
        });
        // The placeholder entry gives the adapter exactly one item when it is created on the next
        // lines.
        mList = new ArrayList<>();
        mList.add("");
        //适配器
        mAdapter=new ListviewAdapterForNaozhong(getApplicationContext(),mList);        //先只是一个空的
        tianjia=(TextView)findViewById(R.id.tianjia);
        // Uses source "1", so NaoZhongAdd can tell an add apart from the "2" and "3" edits sent by
        // the two rows.
        tianjia.setOnClickListener(new View.OnClickListener() {                      //设置添加闹钟
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),NaoZhongAdd.class);
                i.putExtra("source","1");//代表增加闹钟
                startActivity(i);

            }
        });
    }

    /**
     * Builds an eight-byte frame for naozhong only: 0x03,0x08,0x01,hour byte,minute
     * byte,0x00,x,0x03. Here x is 0x01 when kaiguan equals "0" and 0x00 otherwise. Unlike the
     * toggle handlers, both hour and minute go through Utils.timeJz. Padding follows the same
     * rule: hour "6" and minute "45" send timeJz("06") and timeJz("45").
     */
    public void delete(){                                                          // 相当于删除的按钮
        if(TheServiceRongQI.naozhong.getKaiguan().equals("0")){
            if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                byte fend = Utils.timeJz("0"+TheServiceRongQI.naozhong.getMinute());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x01,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                byte  shid = Utils.timeJz(TheServiceRongQI.naozhong.getHour());
                byte fend = Utils.timeJz( TheServiceRongQI.naozhong.getMinute());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x01,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                byte fend = Utils.timeJz( TheServiceRongQI.naozhong.getMinute());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x01,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }else{
                byte  fend = Utils.timeJz("0"+TheServiceRongQI.naozhong.getMinute());
                byte shid = Utils.timeJz( TheServiceRongQI.naozhong.getHour());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x01,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }
        }else{
            if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                byte fend = Utils.timeJz("0"+TheServiceRongQI.naozhong.getMinute());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x00,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                byte  shid = Utils.timeJz(TheServiceRongQI.naozhong.getHour());
                byte fend = Utils.timeJz( TheServiceRongQI.naozhong.getMinute());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x00,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                byte  shid = Utils.timeJz("0"+TheServiceRongQI.naozhong.getHour());
                byte fend = Utils.timeJz( TheServiceRongQI.naozhong.getMinute());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x00,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }else{
                byte  fend = Utils.timeJz("0"+TheServiceRongQI.naozhong.getMinute());
                byte shid = Utils.timeJz( TheServiceRongQI.naozhong.getHour());
                byte by[]={ 0x03,0x08,0x01,shid ,fend  , 0x00,0x00,(byte)0x03};
                MyBleService.ThetestChat.setValue(by);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            }

        }
    }

    /**
     * The receiver is registered before the try block. Even when the block fails with a
     * NullPointerException, onStop still has a registered receiver to unregister.
     */
    @Override
    protected void onStart() {
        Log.e("进入到onstart闹钟","进入到onstart闹钟");
        //第一次进来之后显示出当前仪器上面打开和关闭的闹钟
        IntentFilter filter = new IntentFilter();
        filter.addAction("naozhongGuangbo");
        broadcastReceiver = new receive();
        registerReceiver(broadcastReceiver,filter);

        try{
            // Only the characteristic's value is set here; this method never writes it. If
            // ThetestChat is still null, this first statement throws NullPointerException and
            // control jumps to the catch before any label or toggle is painted.
            MyBleService.ThetestChat.setValue(new byte[]{0x03,0x06,0x00,0x00,0x00,0x00});
            //控制两个闹钟标签  数值
                    if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                        time.setText("0"+TheServiceRongQI.naozhong.getHour() +" : " + "0"+String.valueOf(TheServiceRongQI.naozhong.getMinute()));
                    }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())<10){
                        time.setText(TheServiceRongQI.naozhong.getHour()+" : " + "0"+String.valueOf(TheServiceRongQI.naozhong.getMinute()));
                    }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                        time.setText(TheServiceRongQI.naozhong.getHour()+" : " +TheServiceRongQI.naozhong.getMinute());
                    }else if(Integer.parseInt(TheServiceRongQI.naozhong.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhong.getMinute())>=10){
                        time.setText("0"+TheServiceRongQI.naozhong.getHour() +" : " + String.valueOf(TheServiceRongQI.naozhong.getMinute()));
                    }
                    //控制闹钟状况
                    if(TheServiceRongQI.naozhong.getKaiguan().equals("0")){
                        kaiguan.setBackground(getResources().getDrawable(R.drawable.kaiguan_you));
                    }else{
                        kaiguan.setBackground(getResources().getDrawable(R.drawable.kaiguan_zuo));
                    }

//关闭闹钟
//关闭闹钟的标签的数值
                    if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())<10){
                        timeColse.setText("0"+TheServiceRongQI.naozhongColse.getHour() +" : " + "0"+String.valueOf(TheServiceRongQI.naozhongColse.getMinute()));
                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())<10){
                        timeColse.setText(TheServiceRongQI.naozhongColse.getHour()+" : " + "0"+String.valueOf(TheServiceRongQI.naozhongColse.getMinute()));
                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())>=10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                        timeColse.setText(TheServiceRongQI.naozhongColse.getHour()+" : " +TheServiceRongQI.naozhongColse.getMinute());
                    }else if(Integer.parseInt(TheServiceRongQI.naozhongColse.getHour())<10&&Integer.parseInt(TheServiceRongQI.naozhongColse.getMinute())>=10){
                        timeColse.setText("0"+TheServiceRongQI.naozhongColse.getHour() +" : " + String.valueOf(TheServiceRongQI.naozhongColse.getMinute()));
                    }
                    //控制关闭闹钟状况
                    if(TheServiceRongQI.naozhongColse.getKaiguan().equals("0")){
                        kaiguanColse.setBackground(getResources().getDrawable(R.drawable.kaiguan_you));
                    }else{
                        kaiguanColse.setBackground(getResources().getDrawable(R.drawable.kaiguan_zuo));
                    }
        }catch (NullPointerException npe){

                // Asks MyBleService to connect again, passing TheServiceRongQI.position as
                // "dianji". If the service is already running, startService delivers a new start
                // command to it rather than creating a second instance.
                Toast.makeText(getApplicationContext(),"未成功连接到蓝牙，正在尝试重新连接！",Toast.LENGTH_SHORT).show();
                    Intent serviceIntent=new Intent(Naozhong.this,MyBleService.class);
                    serviceIntent.putExtra("dianji",TheServiceRongQI.position);
                    startService(serviceIntent);
        }
        // super.onStart runs last, after the receiver is registered and the views are painted or
        // the restart has been requested.
        super.onStart();
    }

    /**
     * Registered in onStart for the "naozhongGuangbo" action. The log line reads both alarms, so
     * it throws if either TheServiceRongQI object is null. It does no painting itself and hands
     * the refresh to mhandle instead.
     */
    class receive extends BroadcastReceiver{                   //接收广播的方法


        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("收到闹钟的广播",TheServiceRongQI.naozhong.getHour()+"naozhong"+TheServiceRongQI.naozhong.getKaiguan()+"naozhongclose"+TheServiceRongQI.naozhongColse.getKaiguan());
            //显示两个闹钟的参数
            mhandle.sendEmptyMessage(0xfa);
        }
    }

    @Override
    protected void onStop() {
        // Pairs with the registerReceiver in onStart; after this, broadcasts no longer reach the
        // screen, and the next onStart repaints from TheServiceRongQI.
        unregisterReceiver(broadcastReceiver);
        super.onStop();
    }
}
