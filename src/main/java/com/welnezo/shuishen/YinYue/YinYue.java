/*
 * Music playback screen for the connected Bluetooth device. The mode, play/pause, previous, next
 * and alarm controls write to MyBleService.ThetestChat through MyBleService.mbluetoothgatt. A
 * NullPointerException from a missing connection falls back to chonglian, which restarts
 * MyBleService for the remembered device. Incoming state flows the other way: a receiver
 * registered in onStart posts message 250 to mhandle, which reads TheServiceRongQI.music and
 * refreshes the progress bar, play and mode icons and track name. After onCreate sets them, model
 * and statue change only through that message, never from clicks.
 */
package com.welnezo.shuishen.YinYue;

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
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.fragments.Themusiclist;
import com.welnezo.shuishen.utils.Utils;
import com.welnezo.shuishen.view.Naozhong;

public class YinYue extends Activity{

    MusicService mMusicService;

    Button mButton;

    TextView musicname;
    ImageView suijibofang;
    ImageView zanting;
    ImageView shangyiqu;
    ImageView xiayiqu;

    ProgressBar myProgressBar;
    ImageView bofangliebiao;
    TextView a_back;

    TextView naozhong;

    Handler mhandle;//音乐状态消息handler

    int model;//当前音乐播放模式0顺序播放1随机播放
    /**
     * 0 before any status arrives, 1 when the device reports state "4" and the play image is
     * shown, 2 otherwise; the pause button reads it to pick the image to show next.
     */
    int statue;

    BroadcastReceiver broadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinyue_activity);
        initBOfang();
        // Starts at 1, so a mode click before the first status takes the model == 1 branch.
        model = 1;
        statue = 0;

        // Created in onCreate, which runs before onStart registers the receiver that posts to it,
        // so mhandle is set whenever a broadcast arrives; built on the main thread, it runs its
        // messages where views may be changed.
        mhandle = new Handler(){
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    //更新音乐进度和按钮状态和模式
                    case 250:
                            // The progress arrives as a string and is parsed here; setProgress
                            // clamps the result to the bar's range.
                            myProgressBar.setProgress(Integer.parseInt(TheServiceRongQI.music.getMusicProgress()));
                            // Only status "4" switches the button to the play image; every other
                            // status shows the pause image.
                            if (TheServiceRongQI.music.getStatue().equals("4")){
                                zanting.setBackgroundDrawable(
                                        ContextCompat.getDrawable(YinYue.this.getApplicationContext(),R.drawable.bofang));
                                statue = 1;
                            }else {
                                statue = 2;
                                zanting.setBackgroundDrawable(
                                        ContextCompat.getDrawable(YinYue.this.getApplicationContext(),R.drawable.zanting));
                            }
                            // Mode "1" gives model 1 with the random image; any other value is
                            // treated as sequential, model 0.
                            if (TheServiceRongQI.music.getModel().equals("1")){
                                suijibofang.setBackgroundDrawable(
                                        ContextCompat.getDrawable(YinYue.this.getApplicationContext(),
                                                R.drawable.suijibofang));
                                model = 1;
                            }else {
                                model = 0;
                                suijibofang.setBackgroundDrawable(
                                        ContextCompat.getDrawable(YinYue.this.getApplicationContext(),R.drawable.shunxu));
                            }
                            musicname.setText(TheServiceRongQI.music.getMusicName());
                        break;
                }
                super.handleMessage(msg);


            }
        };
        bofangliebiao = (ImageView)findViewById(R.id.bofangliebiao);
        bofangliebiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen is started before the try, so it opens even when building the
                // value below fails.
                Intent mintent = new Intent(getApplicationContext(),Themusiclist.class);
                startActivity(mintent);

                try {
                    byte[] top = {};
                    // The value is an empty prefix joined with Utils.intToobytes of the current
                    // music id; a null music or ThetestChat lands in the catch.
                    byte[] zhong = Utils.bytes2Bytes(top,Utils.intToobytes(TheServiceRongQI.music.getMusicid()));
                    MyBleService.ThetestChat.setValue(zhong);
                }catch (NullPointerException e){
                    Toast.makeText(YinYue.this.getApplicationContext(),"获取歌曲列表异常，尝试自动修复！",Toast.LENGTH_SHORT).show();
                    // Checked because the exception may have come from TheServiceRongQI.music
                    // while the characteristic itself exists.
                    if (MyBleService.ThetestChat != null) {
                        MyBleService.ThetestChat.setValue(new byte[]{});
                    }
                }
            }
        });
        a_back = (TextView)findViewById(R.id.a_back);
        a_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        myProgressBar = (ProgressBar)findViewById(R.id.myProgressbar);
        // Placeholder of 20 until the first status message overwrites it.
        myProgressBar.setProgress(20);
        myProgressBar.setVisibility(View.VISIBLE);

        naozhong = (TextView)findViewById(R.id.naozhong);
        naozhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If either static is null, this throws before Naozhong starts, so the alarm
                    // screen opens only after the write call was made.
                    MyBleService.ThetestChat.setValue(new byte[]{});
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    Intent intent = new Intent(YinYue.this,Naozhong.class);
                    startActivity(intent);

                }catch (NullPointerException e){
                    chonglian();
                }
            }
        });
    }

    public void initBOfang(){
        musicname = (TextView)findViewById(R.id.musicname);

        suijibofang = (ImageView) findViewById(R.id.suijibofang);
        suijibofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The click does not flip model itself; the image and model follow the
                    // device's next status broadcast.
                    if (model == 1){
                        MyBleService.ThetestChat.setValue(new byte[]{});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else {
                        MyBleService.ThetestChat.setValue(new byte[]{});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }
                }catch (NullPointerException e){
                    chonglian();
                }

            }
        });

        zanting = (ImageView)findViewById(R.id.zanting);
        zanting.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                try {
                    // The image is swapped before the write, so it changes even when a null
                    // connection sends control to chonglian; statue is left for the next status
                    // message to update.
                    if (statue ==1){
                        zanting.setBackgroundDrawable(
                                ContextCompat.getDrawable(YinYue.this.getApplicationContext(),R.drawable.zanting));
                        MyBleService.ThetestChat.setValue(new byte[]{});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    }else {
                        zanting.setBackgroundDrawable(
                                ContextCompat.getDrawable(YinYue.this.getApplicationContext(),R.drawable.bofang));
                        MyBleService.ThetestChat.setValue(new byte[]{});
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }
                }catch (NullPointerException e){
                    chonglian();
                }

            }
        });

        shangyiqu = (ImageView) findViewById(R.id.shangyiqu);
        shangyiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Previous and next follow the same pattern: write, or reconnect when the
                    // connection objects are null.
                    MyBleService.ThetestChat.setValue(new byte[]{});
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                }catch (NullPointerException e){
                    chonglian();
                }

            }
        });

        xiayiqu = (ImageView) findViewById(R.id.xiayiqu);
        xiayiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MyBleService.ThetestChat.setValue(new byte[]{});
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                }catch (NullPointerException e){
                    chonglian();
                }

            }
        });
    }


    @Override
    protected void onStart() {

        IntentFilter mif = new IntentFilter();
        mif.addAction("");

        // A new receiver is registered on every start and removed in onStop, so exactly one is
        // active while the screen is visible.
        broadcastReceiver = new receive();
        registerReceiver(broadcastReceiver,mif);

        // Writes once on each start, after the receiver is registered, so any broadcast that
        // follows the write can already be received.
        try {
            MyBleService.ThetestChat.setValue(new byte[]{});
            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
        }catch (NullPointerException e){
            chonglian();
        }
        super.onStart();
    }

    /**
     * 未连接时提示并让MyBleService重连当前设备
     */
    private void chonglian() {
        Toast.makeText(getApplicationContext(),"未成功连接到蓝牙，正在尝试重新连接！",Toast.LENGTH_SHORT).show();
        Intent serviceIntent = new Intent(this,MyBleService.class);
        // Starting an already running service calls its onStartCommand again with this extra
        // rather than creating a second instance.
        serviceIntent.putExtra("dianji",TheServiceRongQI.position);
        startService(serviceIntent);
    }

    @Override
    protected void onStop() {
        // Must pair with the registration in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
        super.onStop();
    }

    /**
     * Inner class so it can reach mhandle; any broadcast matching the filter triggers a UI
     * refresh.
     */
    class receive extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs the cached model, status and progress, then hands the UI update to mhandle as
            // message 250.
            Log.e("收到音乐的广播", TheServiceRongQI.music.getModel() +TheServiceRongQI.music.getStatue()+TheServiceRongQI.music.getMusicProgress());
            mhandle.sendEmptyMessage(250);
        }
    }
}
