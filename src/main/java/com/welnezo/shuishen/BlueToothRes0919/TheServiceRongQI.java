/*
 * Global static store shared between the Bluetooth service and the screens. It holds the list of
 * found devices, the open GATT connection and its characteristics, and cached music, alarm, report
 * and user data. There is no locking. Every field except deviceList stays null or zero until other
 * code assigns it, so readers must cope with either.
 */
package com.welnezo.shuishen.BlueToothRes0919;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import com.welnezo.shuishen.Beans.Bean_kongzhi;
import com.welnezo.shuishen.Beans.Bean_music;
import com.welnezo.shuishen.Beans.Bean_musicList;
import com.welnezo.shuishen.Beans.Bean_naozhong;
import com.welnezo.shuishen.Beans.User_chengyuan;
import com.welnezo.shuishen.Beans.User_pingfen;
import com.welnezo.shuishen.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class TheServiceRongQI {

    /**
     * The only field created up front, so it can be read before any scan without a null check.
     */
    public static List<BluetoothDevice> deviceList = new ArrayList<>();//扫描到的设备列表

    public static Bean_kongzhi Kongzhi;

    public static BluetoothGatt MyGatt;
    public static BluetoothGattCharacteristic MyCharacter;

    public static BluetoothGattCharacteristic characteristic_yinyueLiebiao;// 请求更新歌曲列表
    public static BluetoothGattCharacteristic characteristic_yinyueShangxia;//歌曲上一曲下一曲特征值
    public static BluetoothGattCharacteristic characteristic_yinyueBofangmoshi;//歌曲播放模式

    public static BluetoothGattCharacteristic characteristic_fenweideng;//氛围灯
    public static BluetoothGattCharacteristic characteristic_fengshan;//风扇
    public static BluetoothGattCharacteristic characteristic_fulizi;//负离子发生器

    public static BluetoothGattCharacteristic characteristic_naozhong;//闹钟


    public static List<Bean_musicList>list_musicList;
    public static String user_id;
    public static String user_name;
    public static Intent mServiceIntent;

    /**
     * An int, so it reads as 0 until assigned.
     */
    public static int isLocal;//设置判断是否为手机本地

    public static Bean_music music;

    /**
     * YinYue sends this as the "dianji" extra when it restarts MyBleService to reconnect.
     */
    public static String position;//服务的dianji

    public static String openTime;//用来缓存服务传过来的睡眠报告的打开时间

    public static Bean_naozhong naozhong;//用来缓存接收到的闹钟设置

    public static List<User_chengyuan> allDataForWeekLocal;
    public static List<User_pingfen> allDataForWeekFuwu;
    public static List<User_chengyuan> allDataForDayLocal;
    public static List<User_chengyuan> allDataForDayFuwu;

    public static String closeTime;

    public static UserModel userinfo;

    public static List<User_chengyuan> chengyuans; //存放组员

    public static Bean_naozhong naozhongColse;


    public static int fuliziHnaliang;


    public static int music_id;
}
