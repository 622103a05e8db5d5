/*
 * Shows and adjusts a five-step level from 0 to 4, kept in the shared static field
 * TheServiceRongQI.fuliziHnaliang and driven over Bluetooth LE through static fields of
 * MyBleService. A "fuliziGuangbo" broadcast reaches myReceive, which posts message 250 to mhandle.
 * The overridden sendMessageAtTime reads the shared level and updates the progress bars, the kedu
 * text and the animated endPoint of myview, and records the level in dangqianhanliang. The two
 * large click areas pick a characteristic write based on dangqianhanliang. Any
 * NullPointerException from the BLE fields is treated as a lost connection and handled by
 * chonglian.
 */
package com.welnezo.shuishen.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.MyView.MyFuLiZiView;
import com.welnezo.shuishen.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class FuliZiTiaoJie extends Activity {
    /**
     * Hidden with View.GONE in onCreate, yet the handler still sets its progress and animates it,
     * so it only shows if the visibility is changed elsewhere.
     */
    private CircleProgressBar mCustomProgressBar5;
    /**
     * Built in onCreate, registered in onStart and unregistered in onStop; these calls must stay
     * paired, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    BroadcastReceiver myreceive;
    Handler mhandle;
    ProgressBar myProgressBar;
    /**
     * Last level applied by the handler, 0 to 4. It starts at 0 and changes only when a broadcast
     * arrives, so the click handlers act on 0 until the first update.
     */
    int dangqianhanliang;
    TextView kedu;

    ImageView jia1;
    ImageView jian1;
    TextView textBack;
    /**
     * Used only to give myProgressBar its starting value of 0.
     */
    int progress;
    PercentRelativeLayout zengdar;
    PercentRelativeLayout jainxiaor;
    MyFuLiZiView myview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fulizitiaojie);
        dangqianhanliang=0;
        zengdar=(PercentRelativeLayout)findViewById(R.id.zengdar);
        // Increase area: levels 0 to 3 each send a characteristic write, and level 4 only shows a
        // toast. The choice uses dangqianhanliang, not the shared field.
        zengdar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击到增大啦","点击到增大啦");
                try {
                    // Example: with dangqianhanliang at 2, the third branch sets the value and
                    // writes; at 4 nothing is written.
                    if (dangqianhanliang==0)
                    {
                        Log.e("","");
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==1){
                        Log.e("","");
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==2)
                    {
                        Log.e("","");
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==3)
                    {
                        Log.e("","");
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==4)
                    {
                        Toast.makeText(getApplicationContext(),"已经是最大啦",Toast.LENGTH_SHORT).show();
                    }
                } catch (NullPointerException e) { //蓝牙未连接
                    chonglian();
                }
            }
        });
        jainxiaor=(PercentRelativeLayout)findViewById(R.id.jainxiaor);
        // Decrease area mirrors the increase area: level 0 only shows a toast, and levels 1 to 4
        // each send a write.
        jainxiaor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("","");
                try {
                    if (dangqianhanliang==0)
                    {
                        Toast.makeText(getApplicationContext(),"已经是最小啦",Toast.LENGTH_SHORT).show();
                    }else if (dangqianhanliang==1){
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==2)
                    {
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==3)
                    {
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }else if (dangqianhanliang==4)
                    {
                        MyBleService.ThetestChat.setValue(new byte[] {});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }
                } catch (NullPointerException e) { //蓝牙未连接
                    chonglian();
                }
            }
        });
        // The receiver refers to mhandle, which is assigned in the next statement; it cannot fire
        // before onStart registers it, so mhandle is always set by then.
        myreceive=new myReceive();
         // updates the display as soon as a message is queued, before normal dispatch
         mhandle=new Handler()
         {
             @Override
             public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                 // Only what == 250 is acted on; any other message is queued unchanged.
                 switch (msg.what)
                 {
                     case 250:
                         // The level is read from the shared static field at handling time rather
                         // than from the broadcast Intent, so it reflects whatever was stored
                         // last.
                         int hanliang= TheServiceRongQI.fuliziHnaliang;
                         // A level outside 0 to 4 matches no branch, so the display and
                         // dangqianhanliang stay as they were.
                         if (hanliang==0)
                         {
                             mCustomProgressBar5.setProgress(0);
                             myProgressBar.setProgress(0);
                             dangqianhanliang=0;
                             // Start and end are both 143, so the arc endpoint is held at 143 for
                             // the 3 s run. The end value per level is 143, 208, 274, 339 and 405,
                             // steps of 65 or 66.
                             ValueAnimator valueAnimator = ValueAnimator.ofFloat(143f, 143f);
                             valueAnimator.setDuration(3000);
                             valueAnimator.start();
                             valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                 @Override
                                 public void onAnimationUpdate(ValueAnimator animation) {
                                     myview.endPoint = (Float) animation.getAnimatedValue();
                                     myview.invalidate();

                                 }
                             });
                             // For level 0 the kedu text is "0"; the other branches show 575000
                             // times the level.
                             Integer i=0;
                             Log.e("dangqiancanshu", i+"");
                             kedu.setText(i+"");
                             // Animating from 0 to 0 keeps the circular bar at zero for the 4 s
                             // duration.
                             ValueAnimator animator2 = ValueAnimator.ofInt(0,0);
                             animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                 @Override
                                 public void onAnimationUpdate(ValueAnimator animation) {
                                     int animatedProgress = (int) animation.getAnimatedValue();
                                     mCustomProgressBar5.setProgress(animatedProgress);

                                 }
                             });
                             animator2.setDuration(4000);
                             animator2.start();

                         }else if (hanliang==1)
                         {
                             dangqianhanliang=1;
                             // Progress is the level times 25. The circular bar is set to 25 and
                             // then animator2 restarts it from 0, climbing back to 25 over 4 s;
                             // myProgressBar jumps straight to 25.
                             mCustomProgressBar5.setProgress(25);
                             myProgressBar.setProgress(25);
                             ValueAnimator valueAnimator = ValueAnimator.ofFloat(143f, 208f);
                             valueAnimator.setDuration(3000);
                             valueAnimator.start();
                             valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                 @Override
                                 public void onAnimationUpdate(ValueAnimator animation) {
                                     myview.endPoint = (Float) animation.getAnimatedValue();
                                     myview.invalidate();

                                 }
                             });
                             // 575000 × 1.
                             Integer i= new Integer(575000);
                             Log.e("dangqiancanshu", i+"");
                             kedu.setText(i+"");
                             ValueAnimator animator2 = ValueAnimator.ofInt(0,25);
                             animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                 @Override
                                 public void onAnimationUpdate(ValueAnimator animation) {
                                     int animatedProgress = (int) animation.getAnimatedValue();
                                     mCustomProgressBar5.setProgress(animatedProgress);

                                 }
                             });
                             animator2.setDuration(4000);
                             animator2.start();
                         }else if (hanliang==2)
                     {
                         dangqianhanliang=2;
                         mCustomProgressBar5.setProgress(50);
                         myProgressBar.setProgress(50);
                         ValueAnimator valueAnimator = ValueAnimator.ofFloat(143f, 274f);
                         valueAnimator.setDuration(3000);
                         valueAnimator.start();
                         valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                             @Override
                             public void onAnimationUpdate(ValueAnimator animation) {
                                 myview.endPoint = (Float) animation.getAnimatedValue();
                                 myview.invalidate();

                             }
                         });
                         // 575000 × 2 = 1150000.
                         Integer i=new Integer(1150000);
                         Log.e("dangqiancanshu", i+"");
                         kedu.setText(i+"");
                         ValueAnimator animator2 = ValueAnimator.ofInt(0,50);
                         animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                             @Override
                             public void onAnimationUpdate(ValueAnimator animation) {
                                 int animatedProgress = (int) animation.getAnimatedValue();
                                 mCustomProgressBar5.setProgress(animatedProgress);

                             }
                         });
                         animator2.setDuration(4000);
                         animator2.start();
                     }
                     else if (hanliang==3)
                     {
                         dangqianhanliang=3;
                         mCustomProgressBar5.setProgress(75);
                         myProgressBar.setProgress(75);
                         ValueAnimator valueAnimator = ValueAnimator.ofFloat(143f, 339f);
                         valueAnimator.setDuration(3000);
                         valueAnimator.start();
                         valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                             @Override
                             public void onAnimationUpdate(ValueAnimator animation) {
                                 myview.endPoint = (Float) animation.getAnimatedValue();
                                 myview.invalidate();

                             }
                         });
                         // 575000 × 3 = 1725000.
                         Integer i=new Integer(1725000);
                         Log.e("dangqiancanshu", i+"");
                         kedu.setText(i+"");
                         ValueAnimator animator2 = ValueAnimator.ofInt(0,75);
                         animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                             @Override
                             public void onAnimationUpdate(ValueAnimator animation) {
                                 int animatedProgress = (int) animation.getAnimatedValue();
                                 mCustomProgressBar5.setProgress(animatedProgress);

                             }
                         });
                         animator2.setDuration(4000);
                         animator2.start();
                     }
                     else if (hanliang==4)
                     {
                         dangqianhanliang=4;
                         mCustomProgressBar5.setProgress(100);
                         myProgressBar.setProgress(100);
                         ValueAnimator valueAnimator = ValueAnimator.ofFloat(143f, 405f);
                         valueAnimator.setDuration(3000);
                         valueAnimator.start();
                         valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                             @Override
                             public void onAnimationUpdate(ValueAnimator animation) {
                                 myview.endPoint = (Float) animation.getAnimatedValue();
                                 myview.invalidate();

                             }
                         });
                         // 575000 × 4 = 2300000; the arc ends at 405, the same end as the opening
                         // sweep in onCreate.
                         Integer i=new Integer(2300000);
                         Log.e("dangqiancanshu", i+"");
                         kedu.setText(i+"");
                         ValueAnimator animator2 = ValueAnimator.ofInt(0,100);
                         animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                             @Override
                             public void onAnimationUpdate(ValueAnimator animation) {
                                 int animatedProgress = (int) animation.getAnimatedValue();
                                 mCustomProgressBar5.setProgress(animatedProgress);

                             }
                         });
                         animator2.setDuration(4000);
                         animator2.start();
                     }
                         break;
                 }
                 // The message is still queued, but with no handleMessage override its dispatch
                 // does nothing further, so all the work happens in this method.
                 return super.sendMessageAtTime(msg, uptimeMillis);
             }
         };
        textBack=(TextView)findViewById(R.id.textBack);
        textBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onStop, which unregisters the receiver.
                finish();
            }
        });
        myview=(MyFuLiZiView)findViewById(R.id.fulizi);
        // Opening sweep from 143 to 405 over 3 s, played before any broadcast has set a level.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(143f, 405f);
        valueAnimator.setDuration(3000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                myview.endPoint = (Float) animation.getAnimatedValue();
                myview.invalidate();

            }
        });


        progress=0;

        mCustomProgressBar5 = (CircleProgressBar) findViewById(R.id.line_progress);
        // Visibility is set here, but the handler keeps driving this bar regardless.
        mCustomProgressBar5.setVisibility(View.GONE);
        myProgressBar=(ProgressBar)findViewById(R.id.myProgressbar);
        myProgressBar.setProgress(progress);
        jia1=(ImageView)findViewById(R.id.jia1);
        jian1=(ImageView)findViewById(R.id.jian1);
        kedu=(TextView)findViewById(R.id.kedu);

        // Reads the shared field directly and only warns at level 4; no write is sent from this
        // button.
        jia1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hanliang= TheServiceRongQI.fuliziHnaliang;
                if (hanliang==4)
                {
                    Toast.makeText(getApplicationContext(),"已经是最高档了",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Counterpart of jia1: warns at level 0 and sends nothing.
        jian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hanliang= TheServiceRongQI.fuliziHnaliang;
                if (hanliang==0)
                {
                    Toast.makeText(getApplicationContext(),"已经是最低档了",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onStart() {
        // Registering here, with the matching unregister in onStop, limits handler updates to the
        // time the activity is started.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("fuliziGuangbo");
        registerReceiver(myreceive,intentFilter);
        try {//尝试先交互一发，确定蓝牙是否正常连接着
            // Only a thrown NullPointerException triggers chonglian; the boolean returned by
            // writeCharacteristic is not examined.
            MyBleService.ThetestChat.setValue(new byte[] {});
        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
        } catch (NullPointerException e)//if 蓝牙异常断开，则尝试重连
            {
            chonglian();
        }
        super.onStart();
    }

    /**
     * 未连接时提示并让MyBleService重连当前设备
     */
    private void chonglian() {
        Toast.makeText(getApplicationContext(),"未成功连接到蓝牙，正在尝试重新连接！",Toast.LENGTH_SHORT).show();
        // The stored device position goes to the service under "dianji". If the service is already
        // running, startService delivers a new start command instead of creating a second
        // instance.
        Intent intentService=new Intent(this,MyBleService.class);
        intentService.putExtra("dianji",TheServiceRongQI.position);
        startService(intentService);
    }

    @Override
    protected void onStop() {
        // Must match the registerReceiver call in onStart.
        unregisterReceiver(myreceive);
        super.onStop();
    }

    /**
     * Ignores the Intent's contents and only signals the handler; the level itself comes from
     * TheServiceRongQI.
     */
    class myReceive extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // sendEmptyMessage goes through sendMessageAtTime, so the overridden method runs
            // immediately on this receiver's thread, the main thread for a receiver registered
            // without a Handler.
            mhandle.sendEmptyMessage(250);
        }
    }
}
