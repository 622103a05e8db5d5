/*
 * Drives the main screen of a Bluetooth LE device controller. Buttons for the light, the fan
 * level, the ion row and the music row write to the GATT characteristic held in MyBleService's
 * static fields. A broadcast from the service refreshes the battery, light and fan display.
 * onCreate wires the views and builds a Handler that runs UI work by message code; onStart
 * registers the receiver and schedules sending the current time, and onStop unregisters it. Each
 * write path catches the NullPointerException raised when the shared characteristic or GATT is
 * missing and restarts MyBleService with the stored device position. A wave view shows the battery
 * as a fill level, and a lower scroll view drives an upper one at a quarter of its offset.
 */
package com.welnezo.shuishen.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvavan.waveview.library.WaveView;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.YinYue.YinYue;
import com.welnezo.shuishen.activity.NowWeather;
import com.welnezo.shuishen.progressbar.CustomProgressDialog;
import com.welnezo.shuishen.scrollview.MyScrollview;
import com.welnezo.shuishen.utils.Utils;

import java.util.Calendar;

/**
 * Holds the handler, the receiver and all view references in plain fields. The click listeners,
 * the handler and the receiver share these fields, and all of them run on the main thread.
 */
public class MainActivity extends Activity {
    TextView backButton,mac,a_back;
    WaveView waveView;
    TextView battary;
    /**
     * Replaced each time the wave level changes. onPause cancels whichever instance is current, so
     * onCreate builds one before any pause can happen.
     */
    private WaveHelper mWaveHelper;
    private CustomProgressDialog progressDialog = null;
    /**
     * Border color and width passed to the wave view's setBorder in onCreate.
     */
    private int mBorderColor = Color.parseColor("#44FFFFFF");
    private int mBorderWidth = 10;
    /**
     * Latest offsets reported by the lower scroll view, read when handler message 1 runs.
     */
    int newX,newY;
    TextView baifenbi,dengkaiguan,fenshan_jian,fenshan_jia,fengshankaiguan,fengshan_dengji;
    Handler mHandle;
    RelativeLayout yinyuebofang;
    /**
     * True when the device reports its light switch as anything other than "0". It starts false in
     * initFenweideng and picks the branch taken in the light and fan listeners.
     */
    boolean labSwitch;
    int fengsanl;
    ScrollView scrollViewDingbu;
    MyScrollview scrollViewDibu;
    RelativeLayout tianqi,naozhong,jiechu,fulizi;
    /**
     * Fan level shown on screen, 0 to 2. initFengShan sets it to 2, then handler message 11
     * overwrites it from Kongzhi. With any other value the level listeners match no branch and do
     * nothing.
     */
    int nowFengshan;
    /**
     * Current hour and minute as bytes from Utils.minuteJz. onStart fills them and handler message
     * 110 sends them.
     */
    byte TheShi,TheFen;
    /**
     * onStart creates and registers a new receiver object, and onStop unregisters it, so each
     * visible period gets its own instance.
     */
    BroadcastReceiver broadcastReceiver;
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fengsanl=1;
        // Fan on/off button: chooses its write by labSwitch and then by nowFengshan.
        fengshankaiguan = (TextView) findViewById(R.id.fengshankaiguan);//风扇开关
        fengshankaiguan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If MyBleService has no characteristic or GATT yet, dereferencing the static
                // field throws NullPointerException, which the catch below handles.
                try {//如果连接未成功会出现异常
                    if (labSwitch){
                        if (nowFengshan==0){
                            byte[] date = new byte[]{};
                            // setValue stores the payload on the shared characteristic and
                            // writeCharacteristic sends what it holds, so the value must be set
                            // before the write.
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }
                    }else{
                        Log.e("noefengshan", nowFengshan+"" );
                        if (nowFengshan==0){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }
                    }

                } catch (NullPointerException e) { //强制连接
                    // Recovery path: tells the user the connection failed and starts MyBleService
                    // again, passing TheServiceRongQI.position under the "dianji" extra.
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                }
            }
        });

        // position is a String index into deviceList. Any failure here (an unparsable position, an
        // index out of range or a missing list) leaves the address label as laid out.
        try {
            mac = (TextView) findViewById(R.id.mac);//设备地址
            mac.setText(TheServiceRongQI.deviceList.get(Integer.parseInt(TheServiceRongQI.position)).getAddress());
        } catch (Exception r) {

        }
        // The jiechu row, like the back buttons below, only closes this screen.
        jiechu = (RelativeLayout)findViewById(R.id.jiechu);
        jiechu.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });

        // The listeners set up here never touch mHandle, so they can be wired before the handler
        // is created.
        initFenweideng();
        initFengShan();
        initFuLiZi();
        initMusic();

        // Main-thread handler through which UI state changes after setup. Message 110 sends the
        // clock, 250 ends the startup spinner, 1 syncs the top scroll view and 11 applies device
        // state from Kongzhi.
        mHandle = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 110:
                        try {
                            // Five-byte time frame: two constant leading bytes, a zero, then the
                            // hour and minute prepared in onStart.
                            byte[] date = new byte[]{(byte) 0x01, (byte) 0x05, (byte)0x00,TheShi, TheFen};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        } catch (NullPointerException e) { //强制连接
                            Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MainActivity.this, MyBleService.class);
                            intent.putExtra("dianji", TheServiceRongQI.position);
                            startService(intent);
                        }
                        break;
                    case 250:
                        // Arrives 3 s after onCreate. It closes the progress dialog and raises the
                        // wave from its initial 0 to a fixed 0.75 fill.
                        stopProgressDialog();
                        mWaveHelper = new WaveHelper(waveView,0.75f);
                        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
                        mWaveHelper.start();//开始波浪动画
                        break;
                    case 1:
                        Log.e("-------","come here");
                        // The top view follows at a quarter of the vertical offset: a bottom
                        // scroll to t = 400 puts the top view at 100. The x offset is passed
                        // through unchanged.
                        scrollViewDingbu.scrollTo(newX,newY/4);
                        break;
                    case 11:
                        // Any exception in this block, such as a null Kongzhi value or a
                        // non-numeric battery string, silently abandons the rest of the update. A
                        // failure in the battery step therefore also skips the light and fan
                        // display.
                        try {
                            baifenbi.setText(TheServiceRongQI.Kongzhi.getDianliang());//设置当前电量
                            float jindu = Integer.parseInt(TheServiceRongQI.Kongzhi.getDianliang());
                            // Battery percent becomes a fill fraction: "57" parses to 57 and gives
                            // 0.57. Because Integer.parseInt is used, a value like "57.5" throws
                            // and skips the update.
                            float dianliangzhi = jindu/100;
                            Log.e("",TheServiceRongQI.Kongzhi.getSwitch());
                            mWaveHelper = new WaveHelper(waveView,dianliangzhi);
                            waveView.setShapeType(WaveView.ShapeType.CIRCLE);
                            mWaveHelper.start();//开始波浪动画

                            // Light state: "0" means off and shows the left switch drawable;
                            // anything else means on. labSwitch mirrors this for the click
                            // listeners.
                            if (TheServiceRongQI.Kongzhi.getSwitch().equals("0")){//当前页面灯开关显示
                                fengsanl=0;
                                labSwitch = false;
                                dengkaiguan.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.kaiguan_zuo));//由机器灯改变时，手机页面显示
                            }else{
                                fengsanl=1;
                                labSwitch = true;
                                dengkaiguan.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.kaiguan_you));
                            }

                            // A fan state of "0", "1" or "2" sets the switch image, nowFengshan
                            // and the level label together. Any other string leaves all three
                            // unchanged.
                            if (TheServiceRongQI.Kongzhi.getFenShan().equals("0")){//当前页面风扇显示
                                fengshankaiguan.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.kaiguan_zuo));//由机器风扇改变时，手机页面显示
                                nowFengshan=0;
                                fengshan_dengji.setText("0");
                            }else if (TheServiceRongQI.Kongzhi.getFenShan().equals("1")){
                                fengshankaiguan.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.kaiguan_you));
                                nowFengshan=1;
                                fengshan_dengji.setText("1");
                            }else if (TheServiceRongQI.Kongzhi.getFenShan().equals("2")){
                                fengshankaiguan.setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.kaiguan_you));
                                nowFengshan=2;
                                fengshan_dengji.setText("2");
                            }
                        }catch (Exception e){
                        }
                        break;
                }
            }
        };

        Log.e("在服务中未发现数据","在服务中未发现数据" );
        // backButton and a_back both bind R.id.a_back, so the listener set on a_back below
        // replaces this one. Both finish the activity.
        backButton = (TextView) findViewById(R.id.a_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });

        // The weather row opens NowWeather without any Bluetooth write.
        tianqi = (RelativeLayout)findViewById(R.id.tianqi);
        tianqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, NowWeather.class);
                startActivity(intent);
            }
        });

        a_back = (TextView) findViewById(R.id.a_back);
        a_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });

        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);/*获取屏幕尺寸*/
        Log.e("","");
        Log.e(wm.getDefaultDisplay().getWidth()+"", wm.getDefaultDisplay().getHeight()+"");
        battary = (TextView) findViewById(R.id.battery);
        baifenbi = (TextView) findViewById(R.id.baifenbi);
        waveView = (WaveView) findViewById(R.id.wave);
        waveView.setBorder(mBorderWidth, mBorderColor);

        scrollViewDingbu = (ScrollView)findViewById(R.id.scrollViewDingbu);
        scrollViewDibu = (MyScrollview)findViewById(R.id.scrollViewDibu);
        // The spinner shown here is dismissed by message 250 three seconds later.
        startProgressDialog();
        mHandle.sendEmptyMessageDelayed(250,3000);
        // Starts the wave empty so mWaveHelper is non-null before onPause can cancel it. Messages
        // 250 and 11 replace it later.
        mWaveHelper = new WaveHelper(waveView,0.0f);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        mWaveHelper.start();//开始波浪动画
        /*滚动监听*/
        scrollViewDibu.setScrollListener(new MyScrollview.ScrollListener() {
            // Each scroll of the lower view records the offsets and posts message 1, so the top
            // view moves on a later handler pass, not inside the scroll callback.
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                newX = l;
                newY = t;
                mHandle.sendEmptyMessage(1);
                Log.e("",t+"");
            }
        });
    }

    /**
     * Music row: sends a write first and opens YinYue only if the write did not throw. If it
     * throws, the service is restarted and the music screen is not opened.
     */
    public void initMusic(){
        yinyuebofang = (RelativeLayout)findViewById(R.id.yinyuebofang);
        yinyuebofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {//如果连接未成功会出现异常
                    byte[] date = new byte[]{};
                    MyBleService.ThetestChat.setValue(date);
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    Intent intent = new Intent(getApplicationContext(),YinYue.class);
                    startActivity(intent);
                } catch (NullPointerException e) { //强制连接
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                }
            }
        });
    }

    /**
     * Ion row: same pattern as the music row, opening FuliZiTiaoJie only after the write succeeds.
     */
    public void initFuLiZi(){
        fulizi = (RelativeLayout)findViewById(R.id.fulizi);
        fulizi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {//如果连接未成功会出现异常
                    byte[] date = new byte[]{};
                    MyBleService.ThetestChat.setValue(date);
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    Intent intent = new Intent(MainActivity.this,FuliZiTiaoJie.class);
                    startActivity(intent);
                } catch (NullPointerException e) { //强制连接
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                }
            }
        });
    }

    /**
     * Fan level buttons: minus refuses at level 0 and plus refuses at level 2 with a toast;
     * otherwise they write to the device. The displayed level changes only when the device reports
     * back through message 11.
     */
    public void initFengShan(){
        fenshan_jia = (TextView) findViewById(R.id.fenshan_jia);//风扇加档位
        fenshan_jian = (TextView) findViewById(R.id.fenshan_jian);//风扇减档位
        fengshan_dengji = (TextView) findViewById(R.id.fengshan_dengji);
        // Assumed level until the first device report arrives.
        nowFengshan=2;//当前显示风扇档位
        fenshan_jian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {//如果连接未成功会出现异常
                    if (labSwitch){
                        if (nowFengshan==0){
                            // At level 0 nothing is sent; only the "already lowest" toast is
                            // shown.
                            Toast.makeText(getApplicationContext(),"已经是最低咯",Toast.LENGTH_SHORT).show();
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }
                    }else{
                        Log.e("noefengshan", nowFengshan+"" );
                        if (nowFengshan==0){
                            Toast.makeText(getApplicationContext(),"已经是最低咯",Toast.LENGTH_SHORT).show();
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }
                    }
                } catch (NullPointerException e) { //强制连接
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                }
            }
        });

        // Mirror of the minus button, stopping at level 2 instead of 0.
        fenshan_jia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {//如果连接未成功会出现异常
                    if (labSwitch){
                        if (nowFengshan==0){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            // At level 2 nothing is sent; only the "already highest" toast is
                            // shown.
                            Toast.makeText(getApplicationContext(),"已经是最高咯",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Log.e("noefengshan", nowFengshan+"" );
                        if (nowFengshan==0){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            Toast.makeText(getApplicationContext(),"已经是最高咯",Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (NullPointerException e) { //强制连接
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                }
            }
        });
    }

    /**
     * Light switch: labSwitch starts false and, like the fan level, is updated only from the
     * device report, not by the click itself.
     */
    public void initFenweideng(){

        dengkaiguan = (TextView) findViewById(R.id.dengkaiguan);//设置灯开关
        labSwitch = false;
        dengkaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {//如果连接未成功会出现异常
                    if (labSwitch){
                        Log.e("","");
                        if (nowFengshan==0){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }
                    }else{
                        Log.e("","");
                        if (nowFengshan==0){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==1){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }else if (nowFengshan==2){
                            byte[] date = new byte[]{};
                            MyBleService.ThetestChat.setValue(date);
                            MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                        }
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainActivity.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        /*时间初始化*/
        Calendar c = Calendar.getInstance();
        // Hour and minute are zero-padded to two digits before conversion: 7:05 becomes "07" and
        // "05", while 14:30 stays "14" and "30".
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        String shi;
        String fen;

        if(hour>9){
            shi = hour+"";
        }else {
            shi = 0+""+hour;
        }

        if (minute>9){
            fen = minute+"";
        }else {
            fen = 0+""+minute;
        }

        // Utils.minuteJz turns each two-digit string into the byte placed in the message 110
        // frame.
        TheShi = Utils.minuteJz(shi);
        TheFen = Utils.minuteJz(fen);

        // Only intents with the action "kongzhiGuangbo" reach MyReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("kongzhiGuangbo");//添加action

        broadcastReceiver = new MyReceive();
        registerReceiver(broadcastReceiver,intentFilter);//注册广播接收者

        /*延时发送时间*/
        mHandle.sendEmptyMessageDelayed(110,3000);

        // The clock frame is posted 3 s after each start. If the activity is destroyed first,
        // onDestroy removes it.
        super.onStart();
    }

    /**
     * A "value" extra equal to "123" means TheServiceRongQI.Kongzhi has new state, which is handed
     * to the handler as message 11. Any other non-empty value is shown as a toast, and null or
     * empty values are ignored.
     */
    class MyReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
                if (intent.getStringExtra("value")!=null && !intent.getStringExtra("value").equals("")) {
                    if (intent.getStringExtra("value").equals("123")) {
                        Log.e("deng", TheServiceRongQI.Kongzhi.getSwitch()+"");
                        Log.e("fengshan", TheServiceRongQI.Kongzhi.getFenShan()+"");
                        Log.e("dainliang", TheServiceRongQI.Kongzhi.getDianliang()+"");
                        // Routes the refresh through the handler so every display update from
                        // device state goes through the same message switch.
                        Message mes = new Message();
                        mes.what = 11;
                        mHandle.sendMessage(mes);
                    } else {
                        Toast.makeText(getApplicationContext(), intent.getStringExtra("value"), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the current helper's animation. It starts again only when message 250 or 11 builds
        // a new helper.
        mWaveHelper.cancel();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Pairs with registerReceiver in onStart, so each start/stop cycle registers and
        // unregisters once.
        unregisterReceiver(broadcastReceiver);//关闭广播接收器
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops pending 110, 250 and 1 messages so none of them runs after the activity is gone.
        mHandle.removeCallbacksAndMessages(null);//取消未到时的延时消息
        super.onDestroy();
    }

    /**
     * 显示Dialog
     */
    private void startProgressDialog() {
        // Created on first use and reused while non-null.
        if (progressDialog == null){
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage("");
        }
        progressDialog.show();
    }

    /**
     * 关闭Dialog
     */
    private void stopProgressDialog() {
        if (progressDialog != null){
            progressDialog.dismiss();
            // Cleared so a later startProgressDialog builds a new dialog instead of reusing the
            // dismissed one.
            progressDialog = null;
        }
    }
}
