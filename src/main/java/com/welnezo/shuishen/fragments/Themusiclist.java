/*
 * Shows a music list held on a Bluetooth LE device and pages through it by writing request bytes
 * to MyBleService.ThetestChat through MyBleService.mbluetoothgatt. Requests go out from a one-shot
 * timer two seconds after start, from pull-to-refresh (earlier rows) and from pull-up load more
 * (later rows). The receiver for the broadcast "musicListGuangbo" posts message 250 to mhandle,
 * which rebuilds the list on the main thread from TheServiceRongQI.list_musicList. A tap writes a
 * play request for that row and closes the screen. In the timer, refresh and tap paths, a
 * NullPointerException restarts MyBleService with the "dianji" extra.
 */
package com.welnezo.shuishen.fragments;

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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnezo.shuishen.Beans.Bean_musicList;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.com.jingchen.pulltorefresh.pullableview.MyListener;
import com.welnezo.shuishen.com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.welnezo.shuishen.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音乐列表
 */
public class Themusiclist extends Activity {
    private ListView listView;
    /**
     * Set to false by the first onWindowFocusChanged call.
     */
    private boolean isFirstIn = true;
    private PullToRefreshLayout ptrl;
    /**
     * Created and registered in onStart and unregistered in onStop, so each start gets a new
     * receiver instance.
     */
    BroadcastReceiver broadcastReceiver;
    TextView allMusic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themusiclist);
        allMusic= (TextView) findViewById(R.id.allMusic);
        cishu = 0;
        a_back = (TextView) findViewById(R.id.a_back);
        a_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Created in onCreate on the main thread, so callbacks reach the views through it: 1000
        // ends the load-more indicator, and 250 rebuilds the list.
        mhandle = new Handler() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000:
                        // Posted 2 s after each refresh or load-more attempt, so the indicator
                        // closes after that delay whether or not rows arrived.
                        ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        break;
                    case 250:
                        Log.e("收到音乐列表的回执", "音乐列表沪指");
                        // mlist of exactly 5 gets the incoming rows appended after it; 1 to 4 rows
                        // are replaced by the incoming rows and shown; an empty list or one over 5 is
                        // replaced by the incoming rows.
                        if(mlist.size()<=5 && mlist.size()!=0){//处理增加数据或是减少数据的问题
                            if(mlist.size()==5){
                                ArrayList<String>beanid=new ArrayList<>();
                                for (Bean_musicList b_m : mlist) {
                                    beanid.add(b_m.getMusic_id());
                                }
                                if (TheServiceRongQI.list_musicList.size() >= 0) {
                                    for (Bean_musicList b_m : TheServiceRongQI.list_musicList) {
                                            mlist.add(b_m);
                                    }
                                    // The title shows the total count carried on the first
                                    // incoming row, e.g. "播放列表（122)" when that row reports 122.
                                    allMusic.setText("播放列表（"+TheServiceRongQI.list_musicList.get(0).getMusic_zongshu()+")");
                                    MyAdapter adapter = new MyAdapter(getApplicationContext(), mlist);

                                    listView.setAdapter(adapter);
                                }
                            } else if (mlist.size() > 0 && mlist.size() < 5) {
                                mlist = new ArrayList<Bean_musicList>(TheServiceRongQI.list_musicList);
                                MyAdapter adapter = new MyAdapter(getApplicationContext(), mlist);
                                listView.setAdapter(adapter);
                            }
                        }else {
                             mlist=new ArrayList<Bean_musicList>();
                            if (TheServiceRongQI.list_musicList.size() >= 0) {
                                for (Bean_musicList b_m : TheServiceRongQI.list_musicList) {
                                    Log.e("歌曲列表返回的数据",b_m.getMusic_id()+"id"+b_m.getMusic_zongshu()+"总数"+b_m.getMusic_name()+"names");
                                    mlist.add(b_m);

                                    Log.e("list长度为0时的数据长度",mlist.size()+"");
                                }
                                allMusic.setText("播放列表（"+TheServiceRongQI.list_musicList.get(0).getMusic_zongshu()+")");
                                // The adapter gets the shared list itself while mlist holds a copy
                                // of the same rows; taps index mlist, so positions match as long
                                // as both hold those rows.
                                MyAdapter adapter = new MyAdapter(getApplicationContext(), TheServiceRongQI.list_musicList);
                                listView.setAdapter(adapter);

                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };

        ptrl.setOnRefreshListener(new MyListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Log.e("onrefresh", "刷新更多多");
                try {
                    // cishu drops by one per refresh but never goes below 0.
                    if (cishu == 0) {
                        cishu = 0;
                    } else {
                        cishu = cishu - 1;
                        if (cishu < 10) {
                            String paddedCount = "0" + cishu;
                        } else {
                            String paddedCount = "" + cishu;
                        }
                    }
                    byte[] head = {0x05,0x05,0};
                    byte[] tail ={0,0};
                    byte[] dd ={0x0f,0};
                    // Refresh asks for rows starting 15 ids before the first shown id, and only
                    // when that start is 0 or above: a first id of 20 requests from 5, while a
                    // first id of 10 sends nothing.
                    if(Integer.parseInt(TheServiceRongQI.list_musicList.get(0).getMusic_id())-15>=0) {
                        byte[] request = Utils.bytes2Bytes(head,Utils.intToobytes(Integer.parseInt(TheServiceRongQI.list_musicList.get(0).getMusic_id())-15));
                        Utils.bytes2Bytes(request,tail);
                        MyBleService.ThetestChat.setValue(request);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Themusiclist.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(getApplicationContext(), "请等待当前加载完毕", Toast.LENGTH_SHORT).show();
                }
                // Sent in every outcome, including both exception paths.
                mhandle.sendEmptyMessageDelayed(1000, 2000);
                super.onRefresh(pullToRefreshLayout);


            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                super.onLoadMore(pullToRefreshLayout);
                try {
                   // Compares the last row's id with the total carried on the first row; at the
                   // end a toast is shown, and the request below is still written.
                   if (Integer.parseInt(TheServiceRongQI.list_musicList.get(TheServiceRongQI.list_musicList.size() - 1).getMusic_id()) == (Integer.parseInt(TheServiceRongQI.list_musicList.get(0).getMusic_zongshu()))) {
                       Toast.makeText(getApplicationContext(), "后面没有啦", Toast.LENGTH_SHORT).show();
                   }
                    cishu = cishu + 1;
                    byte[] head = {0x05, 0x05, 0};
                    byte[] tail = {0, 0};
                    // Load more requests from the first shown id plus 5; e.g. a first id of 6 asks
                    // for 11.
                    byte[] request = Utils.bytes2Bytes(head,Utils.intToobytes( Integer.parseInt(TheServiceRongQI.list_musicList.get(0).getMusic_id()) + 5));
                    Utils.bytes2Bytes(request, tail);

                    MyBleService.ThetestChat.setValue(request);
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                } catch (NullPointerException e) {
                    // The toast differs from the other paths because this catch retries with a
                    // request instead of restarting the service.
                    Toast.makeText(getApplicationContext(), "获取歌曲列表异常，尝试自动修复！", Toast.LENGTH_SHORT).show();
                    // On a null field, a fixed request is written instead of the computed one, if connected.
                    byte[] fixedRequest = {0x05, 0x05, 0, 0, 0x01};
                    if (MyBleService.ThetestChat != null && MyBleService.mbluetoothgatt != null) {
                        MyBleService.ThetestChat.setValue(fixedRequest);
                        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
                    }
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(getApplicationContext(), "请等待当前加载完毕", Toast.LENGTH_SHORT).show();

                }
                mhandle.sendEmptyMessageDelayed(1000, 2000);
            }
        });


        // listView has to be found before initListView, which sets its adapter and listeners.
        listView = (ListView) findViewById(R.id.content_view);
        initListView();
        // mlist becomes empty after initListView gave the adapter its ten-row list, so a tap
        // before the first 250 message throws IndexOutOfBoundsException and shows the wait
        // message, and that first message takes the empty-list branch.
        mlist = new ArrayList<Bean_musicList>();


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    /**
     * Fills mlist with ten placeholder rows with ids "0" to "9" and installs the tap and
     * long-press handlers.
     */
    private void initListView() {
        mlist=new ArrayList<Bean_musicList>();
        for (int i = 0; i <10; i++) {
            Bean_musicList bean = new Bean_musicList();
            bean.setMusic_name("11");
            bean.setMusic_zongshu("122");
            bean.setMusic_id("" + i);
            bean.setBofang("0");
            mlist.add(bean);
        }
        MyAdapter adapter = new MyAdapter(this, mlist);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no click follows it.
                Toast.makeText(Themusiclist.this, "LongClick on " + parent.getAdapter().getItemId(position), Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(Themusiclist.this, " Click on " + parent.getAdapter().getItemId(position), Toast.LENGTH_SHORT).show();
                try {
                    Log.e("--------------", "发送播放音乐的发送播放音乐的发送播放音乐的发送播放音乐的发送播放音乐的发送播放音乐的");
                    // The play request uses a head ending in 0x01, unlike the 0x00 head of the
                    // list requests, followed by the tapped row's parsed music id.
                    byte[] head = {0x05,0x05,0x01};
                    byte[] positionBytes = Utils.intToobytes(position);
                    byte[] request = Utils.bytes2Bytes(head,Utils.intToobytes(Integer.parseInt(mlist.get(position).getMusic_id())));
                    Utils.bytes2Bytes(request,positionBytes);
                    MyBleService.ThetestChat.setValue(request);
                    MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);

                    // The screen closes only when the write call returns without throwing; on an
                    // exception it stays open.
                    finish();
                } catch (NullPointerException e) {
                    Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Themusiclist.this, MyBleService.class);
                    intent.putExtra("dianji", TheServiceRongQI.position);
                    startService(intent);
                } catch (IndexOutOfBoundsException e) {
                    Toast.makeText(getApplicationContext(), "请等待当前加载完毕", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Both the receiver and the timer were set in onStart, which precedes onStop, and onStart
        // sets them again after a restart.
        unregisterReceiver(broadcastReceiver);
        timer.cancel();
        super.onStop();
    }

    /**
     * Runs on the main thread for the registered action and only hands off to mhandle with message
     * 250.
     */
    class receive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("收到音乐列表的广播", TheServiceRongQI.list_musicList.size() + "长度");
            mhandle.sendEmptyMessage(250);
        }
    }

    @Override
    protected void onStart() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("musicListGuangbo");
        broadcastReceiver = new receive();
        registerReceiver(broadcastReceiver, intentFilter);

        // A single request for the current music id, sent 2 s after start on the Timer's own
        // thread; the Timer is cancelled in onStop.
        timer = new Timer();
        timer.schedule(new task(), 2000);

        super.onStart();
    }

    /**
     * Runs on the Timer's background thread, so the toast is posted with runOnUiThread, while
     * startService is called from that thread directly.
     */
    class task extends TimerTask {
        @Override
        public void run() {
            try {
                byte[] head = {0x05, 0x05, 0};
                byte[] tail = {0, 0};
                // Asks for the list starting at the id of the music held in
                // TheServiceRongQI.music; a null music object also lands in the catch below.
                byte[] request = Utils.bytes2Bytes(head,Utils.intToobytes( TheServiceRongQI.music.getMusicid()));

                Utils.bytes2Bytes(request, tail);
                MyBleService.ThetestChat.setValue(request);
                MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
            } catch (NullPointerException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "未成功连接到蓝牙，正在尝试重新连接！", Toast.LENGTH_SHORT).show();
                    }
                });
                Intent intent = new Intent(Themusiclist.this, MyBleService.class);
                intent.putExtra("dianji", TheServiceRongQI.position);
                startService(intent);
            }
        }
    }

    /**
     * Pull counter: plus one per load more, minus one per refresh down to 0, reset to 0 in
     * onCreate.
     */
    int cishu;
    Timer timer;
    /**
     * Rows that tap positions index into; replaced or extended by message 250.
     */
    List<Bean_musicList> mlist;
    Handler mhandle;
    TextView a_back;

}
