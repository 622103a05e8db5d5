/*
 * Runs a short Bluetooth LE search, lists the nearby devices whose advertisement matches one of
 * two hex prefixes, and acts on each device found. The search button checks location permission
 * and whether the adapter is on, then starts a scan that a delayed Handler message stops after 4
 * seconds. For each match, the scan callback adds the device to mList and posts message 11 or 22,
 * so the Handler builds or refreshes the list adapter and resizes the ListView. For the second
 * prefix it also parses sleep figures into a User_chengyuan, posts them to a server and writes the
 * current time to the device over GATT. Tapping a list row named "Morpheus" starts MyBleService
 * and opens MainActivity.
 */
package com.welnezo.shuishen.fragments;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnezo.shuishen.Beans.User_chengyuan;
import com.welnezo.shuishen.BlueToothRes0919.DeviceListAdapter;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.progressbar.CustomProgressDialog;
import com.welnezo.shuishen.utils.Utils;
import com.welnezo.shuishen.utils.Urls;
import com.welnezo.shuishen.view.MainActivity;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Find extends Fragment{
    /**
     * Devices found so far, each address at most once. Handler cases 11 and 22 publish this same
     * list object as TheServiceRongQI.deviceList, and the list adapter is built on it.
     */
    List<BluetoothDevice> mList;
    /**
     * Addresses of second-prefix devices already handled during the current scan. Message 1 clears
     * it when the scan ends, so each device is handled again on the next search.
     */
    List<String> searchedMonitors = new ArrayList<String>();
    ListView mListview;
    private CustomProgressDialog progressDialog=null;
    TextView saoyisao,souyisou,line;
    DeviceListAdapter deviceAdapter;
    /**
     * True from the start of a scan until message 1 stops it. While true, a click on the search
     * button only shows a toast.
     */
    boolean isSearch;
    BluetoothAdapter.LeScanCallback mLescanCallBack;
    BluetoothAdapter mBluetoothadapter;
    Handler mHandle;
    ImageView tupian;
    AnimationDrawable anim;
    int iy;
    RelativeLayout test;
    /**
     * The GATT client from the latest connectGatt call. Each second-prefix device found overwrites
     * it.
     */
    BluetoothGatt testGatt;
    BluetoothGattCallback mBluetoothGattCallback;
    PercentRelativeLayout rel_gerenziliao,rel_ruanjianbanben,rel_guanyu,rel_bangzhu,rel_lianxikefu,rel_yonghudenglu;
    View view;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.find,null);
        // Resets the search flag each time the view is created.
        isSearch=false;
        iy=0;
        return view;
    }
    BroadcastReceiver broadcastReceiver;
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        //连接回调
        mBluetoothGattCallback=new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                Log.e("8888888888","涨到小方法可");
                Log.e("连接状态改变","连接状态改变"+newState);
                if (newState==BluetoothProfile.STATE_CONNECTED){//连接上
                    // getServices returns the discovered list only after discovery finishes, so
                    // the write happens in onServicesDiscovered rather than here.
                    gatt.discoverServices();
                    Log.e("连接上","连接上");
                }else if (newState==BluetoothProfile.STATE_CONNECTING){//正在连接
                    Log.e("正在连接了","正在连接上了");
                }else if (newState==BluetoothProfile.STATE_DISCONNECTED){//断开连接
                    Log.e("断开连接了","断开连接了");
                }
                super.onConnectionStateChange(gatt, status, newState);
            }




            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                Log.e("服务的连接状态","----"+status);
                // Walks every service looking for the ffe0 service, then looks inside it for the
                // ffe6 characteristic that takes the write.
                List<BluetoothGattService> listServices = gatt.getServices();
                Log.e("666666","涨到小方法可"+ listServices.size());
                for (BluetoothGattService service : listServices) {
                    Log.e("服务信息",service.getUuid().toString());
                    if (service.getUuid().toString().equals("0000ffe0-0000-1000-8000-00805f9b34fb")) {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        Log.e("涨到小方法可","涨到小方法可");
                        for (BluetoothGattCharacteristic cha : characteristics) {
                            if (cha.getUuid().toString().equals("0000ffe6-0000-1000-8000-00805f9b34fb")) {//写
                                Log.e("涨到小方法可-----------------","涨到小方法可--------------------------");
                                Calendar c = Calendar.getInstance();
                                int hour = c.get(Calendar.HOUR_OF_DAY);
                                int minute = c.get(Calendar.MINUTE);

                                // Pads the hour and minute to two digits: hour 7 becomes "07", and
                                // minute 45 stays "45".
                                String  shi;
                                if (hour>9){
                                    shi=hour+"";
                                }else {
                                    shi="0"+hour;
                                }
                                String  fen;
                                if (minute>9){
                                    fen=minute+"";
                                }else {
                                    fen="0"+minute;
                                }
                                byte TheShi=Utils.minuteJz(shi);
                                byte TheFen=Utils.minuteJz(fen);
                                // Five-byte frame: three fixed leading bytes, then the hour byte
                                // and the minute byte from Utils.minuteJz.
                                byte[] frame = {0x01, 0x05, 0x00, TheShi,TheFen};
                                Log.e("--时分秒---",frame+"");
                                cha.setValue(frame);
                                // The write is asynchronous. Its completion arrives in
                                // onCharacteristicWrite below.
                                gatt.writeCharacteristic(cha);
                                Log.e("----","找到睡眠检测仪的的属性了");
                            }

                        }

                    }
                }
                super.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                //时间写完再断开
                gatt.disconnect();
                gatt.close();
            }
        };
        // Starts empty day and week lists on each onStart. The scan callback appends one record
        // per second-prefix device to the day list.
        TheServiceRongQI.allDataForDayLocal=new ArrayList<User_chengyuan>();
        TheServiceRongQI.allDataForWeekLocal=new ArrayList<User_chengyuan>();
        //广播回调
        mLescanCallBack=new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // Turns the advertisement bytes into a hex string, two characters per byte. The
                // substring below needs at least 56 characters (28 bytes), so shorter or null
                // results are ignored.
                String guangbo = com.welnezo.shuishen.BlueToothPage.Utils.bytesToHexString(scanRecord);
                if (guangbo == null || guangbo.length() < 56) {
                    return;
                }
                // myData is hex characters 18 to 55, that is bytes 9 to 27 of the record: 38
                // characters. All offsets below count from its start.
                String myData=guangbo.substring(18,56);
                Log.e("--广播数据---",guangbo);
                // First kind of device: myData begins with this 16-character (8-byte) prefix.
                if (myData.startsWith("4d6f727068657573")){
                    // If the list already has entries, the device is added only when its address
                    // is new, and message 22 refreshes the existing adapter. Otherwise it becomes
                    // the first entry, and message 11 creates the adapter.
                    if (mList.size()!=0&&!mList.equals("")&&mList!=null) {
                        List<String> addresses = new ArrayList<String>();
                        for (BluetoothDevice device1 : mList) {
                            addresses.add(device1.getAddress());
                        }
                        if (!addresses.contains(device.getAddress())) {
                            mList.add(device);
                            mHandle.sendEmptyMessage(22);
                            Log.e("---","发现一台设备病发送广播");
                        }
                    }else {
                        mList.add(device);
                        mHandle.sendEmptyMessage(11);
                    }
                }
                else if (myData.startsWith("59534d44")){
                    // A device advertises repeatedly while the scan runs. The address check makes
                    // the parsing, upload and GATT write happen once per device per scan.
                    if (searchedMonitors.contains(device.getAddress())) {
                        return;//每次搜索每台设备只处理一次
                    }
                    searchedMonitors.add(device.getAddress());
                    User_chengyuan user=new User_chengyuan();
                    // The sleep score is the byte at characters 8 and 9, read as hex: "5a" gives
                    // 90.
                    String sleep_point = Integer.parseInt(myData.substring(8,10),16)+"";
                    user.setFenshu(sleep_point);
                    // Quality bands: 90 and up, 70 to 89, 60 to 69, and below 60. A score of 75
                    // falls in the second band and gets "良好".
                    if (Integer.parseInt(sleep_point)>=90){
                        user.setShuimiam_quality("非常好");
                    }else if (90>Integer.parseInt(sleep_point)&&Integer.parseInt(sleep_point)>=70){
                        user.setShuimiam_quality("良好");
                    }else if (70>Integer.parseInt(sleep_point)&&Integer.parseInt(sleep_point)>=60){
                        user.setShuimiam_quality("有待改善");
                    }else {
                        user.setShuimiam_quality("继续改善");
                    }
                    String sleep_desc ="20";//昨晚及状态描述
                    // Bed time is an hour count from characters 10 and 11: "08" gives "8小时".
                    String bed_time = Integer.parseInt(myData.substring(10,12),16)+"小时";		//上床时间
                    String fall_sleep_time;//入睡时间
                    // Fall-asleep hour is at characters 12 and 13, minute at 14 and 15. Each part
                    // gets a leading zero when 9 or less: 0x17 and 0x05 give "23:05", and 6 and 30
                    // give "06:30".
                    if (Integer.parseInt(myData.substring(12,14),16)>9&&Integer.parseInt(myData.substring(14,16),16)>9){
                        fall_sleep_time= Integer.parseInt(myData.substring(12,14),16)+":"+Integer.parseInt(myData.substring(14,16),16);
                    }else if (Integer.parseInt(myData.substring(12,14),16)<=9&&Integer.parseInt(myData.substring(14,16),16)>9){
                        fall_sleep_time= "0"+Integer.parseInt(myData.substring(12,14),16)+":"+Integer.parseInt(myData.substring(14,16),16);
                    }else if (Integer.parseInt(myData.substring(12,14),16)<=9&&Integer.parseInt(myData.substring(14,16),16)<=9){
                        fall_sleep_time= "0"+Integer.parseInt(myData.substring(12,14),16)+":0"+Integer.parseInt(myData.substring(14,16),16);
                    }else {
                        fall_sleep_time= Integer.parseInt(myData.substring(12,14),16)+":0"+Integer.parseInt(myData.substring(14,16),16);
                    }
                    // Get-up time uses the same padding rules, with the hour at characters 16 and
                    // 17 and the minute at 18 and 19.
                    String get_up_time;//起床时间
                    if (Integer.parseInt(myData.substring(16,18),16)>9&&Integer.parseInt(myData.substring(18,20),16)>9){
                        get_up_time= Integer.parseInt(myData.substring(16,18),16)+":"+Integer.parseInt(myData.substring(18,20),16);
                    }else if (Integer.parseInt(myData.substring(16,18),16)<=9&&Integer.parseInt(myData.substring(18,20),16)>9){
                        get_up_time= "0"+Integer.parseInt(myData.substring(16,18),16)+":"+Integer.parseInt(myData.substring(18,20),16);
                    }else if (Integer.parseInt(myData.substring(16,18),16)<=9&&Integer.parseInt(myData.substring(18,20),16)<=9){
                        get_up_time= "0"+Integer.parseInt(myData.substring(16,18),16)+":0"+Integer.parseInt(myData.substring(18,20),16);
                    }else {
                        get_up_time= Integer.parseInt(myData.substring(16,18),16)+":0"+Integer.parseInt(myData.substring(18,20),16);
                    }
                    // Deep-sleep hours are at characters 20 and 21, minutes at 22 and 23,
                    // formatted without padding: 1 and 5 give "1时5分". Every branch yields this
                    // same format.
                    String deep_sleep_time;//深睡时间
                    if (Integer.parseInt(myData.substring(20,22),16)>9&&Integer.parseInt(myData.substring(22,24),16)>9){
                        deep_sleep_time = Integer.parseInt(myData.substring(20,22),16)+"时"+Integer.parseInt(myData.substring(22,24),16)+"分";
                    }else if (Integer.parseInt(myData.substring(20,22),16)<=9&&Integer.parseInt(myData.substring(22,24),16)>9){
                        deep_sleep_time =Integer.parseInt(myData.substring(20,22),16)+"时"+Integer.parseInt(myData.substring(22,24),16)+"分";
                    }else if (Integer.parseInt(myData.substring(20,22),16)<=9&&Integer.parseInt(myData.substring(22,24),16)<=9){
                        deep_sleep_time =Integer.parseInt(myData.substring(20,22),16)+"时"+Integer.parseInt(myData.substring(22,24),16)+"分";
                    }else {
                        deep_sleep_time =Integer.parseInt(myData.substring(20,22),16)+"时"+Integer.parseInt(myData.substring(22,24),16)+"分";
                    }

                    String dabai =(100*Math.random())+"";

                    String device_name =device.getName();//设备名字
                    String device_address =device.getAddress();//设备的地址
                    user.setOnbad(bed_time);
                    user.setDabai("90");
                    user.setName(device_name);
                    user.setToSleep(fall_sleep_time);
                    // The fall-asleep string fills both the to-sleep and the rushui fields.
                    user.setRushui(fall_sleep_time);
                    user.setQilai(get_up_time);
                    user.setShenshuimian(deep_sleep_time);
                    // Stores the record in the shared day list created in onStart.
                    TheServiceRongQI.allDataForDayLocal.add(user);
                    // The address is lowercased before it is uploaded.
                    String addresstoService = device.getAddress().toLowerCase();
                    // Form body of key=value pairs joined by "&", built by plain concatenation.
                    // The device name field carries a fixed label, not device_name.
                    final String data = "sleepDevice.user_id=" + TheServiceRongQI.user_id + "&sleepDevice.sleep_point=" + sleep_point + "&sleepDevice.sleep_desc=" + sleep_desc //昨晚及状态描述
                            + "&sleepDevice.bed_time=" +bed_time 	//上床时间
                            + "&sleepDevice.fall_sleep_time=" + fall_sleep_time//入睡时间
                            + "&sleepDevice.get_up_time=" + get_up_time//起床时间
                            + "&sleepDevice.deep_sleep_time=" + deep_sleep_time//深睡时间
                            + "&sleepDevice.device_name=" + "睡眠监测仪"//设备名字
                            + "&sleepDevice.device_address=" + addresstoService; //设备的地址
                    Log.e("发送的数据",data);
                    // post does blocking network I/O, so it runs on its own thread.
                    new Thread(){
                        @Override
                        public void run() {
                            post(data);
                        }
                    }.start();
                    Log.e("涨到小方法可555555555555555","涨到小方法可55555555555555555555");
                    // Opens a GATT connection with autoConnect false, using the shared callback
                    // above. That callback then writes the current time and closes the connection.
                    new Thread(){
                       @Override
                       public void run() {
                           testGatt=device.connectGatt(getActivity().getApplicationContext(),false,mBluetoothGattCallback);
                           super.run();
                       }
                        }.start();
                    // The device also joins the visible list, by the same add-or-refresh rule as
                    // the first kind.
                    if (mList.size()!=0&&!mList.equals("")&&mList!=null) {
                        List<String> addresses = new ArrayList<String>();
                        for (BluetoothDevice device1 : mList) {
                            addresses.add(device1.getAddress());
                        }
                        if (!addresses.contains(device.getAddress())) {
                            mList.add(device);
                            mHandle.sendEmptyMessage(22);
                            Log.e("---","发现一台设备病发送广播");
                        }
                    }else {
                        mList.add(device);
                        mHandle.sendEmptyMessage(11);
                    }
                }

            }
        };
        // A new list on each onStart, so devices found before the fragment stopped are no longer
        // in mList.
        mList= new ArrayList<BluetoothDevice>();
        line=(TextView)view.findViewById(R.id.line);
        saoyisao=(TextView)view.findViewById(R.id.saoyisao);
        // The scan button only shows a toast.
        saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"功能尚未开放，敬请期待",Toast.LENGTH_SHORT).show();
            }
        });
        mListview=(ListView)view.findViewById(R.id.mListview);
        souyisou=(TextView)view.findViewById(R.id.souyisou);
        tupian=(ImageView)view.findViewById(R.id.tupian);
        // The image background is an animation drawable. anim keeps a reference to it so a search
        // can start and stop the animation.
        tupian.setBackground(getResources().getDrawable(R.drawable.my));
        anim=(AnimationDrawable)tupian.getBackground();
        // Created in onStart on the main thread, so handleMessage runs there and may touch views.
        // Codes: 1 ends the scan, 11 builds the list adapter, 22 refreshes it, and 111 opens
        // MainActivity.
        mHandle=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Arrives 4 seconds after a scan starts. It stops the scan, clears the
                    // per-scan address set and swaps the background image.
                    case 1:
                        isSearch=false;
                        anim.stop();
                        mBluetoothadapter.stopLeScan(mLescanCallBack);
                        searchedMonitors.clear();
                        tupian.setBackground(getResources().getDrawable(R.drawable.tree_bg1));
                        break;
                    case 11:
                        Log.e("----","开始更新list");
                        // Shows the divider line once at least one device is listed.
                        if (mList.size()>0){
                            line.setVisibility(View.VISIBLE);
                        }
                        TheServiceRongQI.deviceList=mList;
                        // Case 22 reuses this adapter. Case 22 is only sent when mList already has
                        // an entry, and that first entry produced case 11.
                        deviceAdapter = new DeviceListAdapter(getActivity(), mList);
                        mListview.setAdapter(deviceAdapter);
                        // Sets the ListView height to its full content height, so every row is
                        // shown at once.
                        setListViewHeightBasedOnChildren(mListview);
                        break;
                    case 22:
                        TheServiceRongQI.deviceList=mList;
                        setListViewHeightBasedOnChildren(mListview);
                        deviceAdapter.notifyDataSetChanged();
                        break;
                    // Sent by MyReceive. Dismisses the progress dialog, then opens MainActivity.
                    case 111:
                        stopProgressDialog();
                        Intent mIntent = new Intent(getActivity(), MainActivity.class);
                        startActivity(mIntent);
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Checks run in order: a scan already running, then on API 23+ the coarse location
        // permission, then whether the adapter is on, then the scan starts. Request codes 63 and
        // 100 continue the flow in onRequestPermissionsResult and onActivityResult.
        souyisou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBluetoothadapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                Log.e("点击了搜索", "点击了搜索");
                if (isSearch) {
                    Toast.makeText(getActivity(), "正在搜索，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int locationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                Toast.makeText(getActivity(), "蓝牙权限", Toast.LENGTH_SHORT).show();
                            }
                            // Code 63 is matched in onRequestPermissionsResult, which starts the
                            // scan once permission is granted.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 63);
                        } else if (!mBluetoothadapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // Code 100 is matched in onActivityResult, which starts the scan after
                            // the enable prompt.
                            startActivityForResult(enableBtIntent, 100);
                        } else {
                            mBluetoothadapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                            anim.start();
                            mBluetoothadapter.startLeScan(mLescanCallBack);
                            isSearch = true;
                            // Schedules message 1 to stop the scan 4000 ms from now.
                            mHandle.sendEmptyMessageDelayed(1, 4000);
                        }
                    } else if (!mBluetoothadapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 100);
                    } else {
                        anim.start();
                        mBluetoothadapter.startLeScan(mLescanCallBack);
                        isSearch = true;
                        mHandle.sendEmptyMessageDelayed(1, 4000);
                    }
                }
            }
        });
        // The row position indexes TheServiceRongQI.deviceList, which is the same object as mList.
        // Only a device named "Morpheus" goes on: the position is passed as a string in the shared
        // container and in the "dianji" extra.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TheServiceRongQI.deviceList.get(position).getName().equals("Morpheus")){
                    TheServiceRongQI.position=position+"";
                    Intent serviceIntent = new Intent(getActivity(), MyBleService.class);
                    serviceIntent.putExtra("dianji",position+"");
                    getActivity().startService(serviceIntent);
                    Intent mIntent = new Intent(getActivity(), MainActivity.class);
                    startActivity(mIntent);
                }
                else {
                    Toast.makeText(getActivity(),"睡眠检测仪无法被连接",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    public void startSearvh()  {
    }

    /**
     * Adds up the measured heights of all rows plus a divider between each pair. For 3 rows of 120
     * px with 2 px dividers: 360 + 2 × 2 = 364. measure(0, 0) passes unspecified specs, so each
     * row reports its natural height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();

        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                Log.e("收到蓝牙打开的绘制", "收到蓝牙打开的绘制");
                mBluetoothadapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                anim.start();
                isSearch = true;
                mBluetoothadapter.startLeScan(mLescanCallBack);
                mHandle.sendEmptyMessageDelayed(1, 4000);
                break;
            default:
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 63:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mBluetoothadapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                    if (!mBluetoothadapter.isEnabled()) {
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 100);
                        break;
                    }
                    mBluetoothadapter.startLeScan(mLescanCallBack);
                    anim.start();
                    isSearch = true;
                    mHandle.sendEmptyMessageDelayed(1, 4000);
                } else {
                    Toast.makeText(getActivity(), "蓝牙授权失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Turns any broadcast it receives into message 111 for the Handler.
     */
    class MyReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message mes = new Message();
            mes.what = 111;
            mHandle.sendMessage(mes);
        }
    }
    // 等待进度条
    private void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(getActivity());
            progressDialog.setMessage("正在连接");
        }
        progressDialog.show();
    }
    // 取消进度框
    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Sends the form body as an HTTP POST, since setDoOutput(true) makes HttpURLConnection post.
     * Connect and read timeouts are 5 seconds each. On a 200 response the body is read as UTF-8
     * and logged. Any exception is caught and printed, so the caller gets no sign of failure.
     */
    public void post(String data) {
        Log.e("--", "阿斯顿和空间");
        URL url = null;
        try {
            url = new URL(Urls.SELF_NAMESPACE + "/yosemite/user/sleepDevice_addSleepDevice.ysmd?");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);

            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            DataOutputStream outStream = new DataOutputStream(
                    conn.getOutputStream());
            // getBytes() encodes with the platform default charset, which also covers the Chinese
            // text in the values.
            outStream.write(data.getBytes());
            outStream.flush();
            outStream.close();

            // The response body is read only on HTTP 200. Other codes are ignored.
            if (conn != null) {
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    if (input != null) {
                        ByteArrayOutputStream outStream1 = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // Copies the response in chunks of up to 1024 bytes until read returns -1
                        // at end of stream.
                        while ((len = input.read(buffer)) != -1) {
                            outStream1.write(buffer, 0, len);
                        }
                        String result = new String(outStream1.toByteArray(),
                                "UTF-8");
                        outStream1.close();
                        input.close();
                        Log.e("kljFINDjklj", result);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
