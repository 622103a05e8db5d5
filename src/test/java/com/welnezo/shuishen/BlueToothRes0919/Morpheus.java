package com.welnezo.shuishen.BlueToothRes0919;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import com.welnezo.shuishen.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the Morpheus device as Robolectric's Bluetooth shadows play it (service ffe0, characteristic ffe6). */
public final class Morpheus {
    private Morpheus() {
    }

    /** Lists the device as Find does and starts MyBleService as a tap on its row does; the device answers. */
    public static BluetoothGatt connect(String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName("Morpheus");
        TheServiceRongQI.deviceList = new ArrayList<>();
        TheServiceRongQI.deviceList.add(device);
        TheServiceRongQI.position = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBleService.class).putExtra("dianji", "0");
        Robolectric.buildService(MyBleService.class, intent).create().startCommand(0, 1);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        answer(gatt);
        return gatt;
    }

    /** The device offers ffe0 / ffe6 and reports itself connected. */
    public static BluetoothGattCharacteristic answer(BluetoothGatt gatt) {
        BluetoothGattService ffe0 = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), 0);
        BluetoothGattCharacteristic ffe6 = new BluetoothGattCharacteristic(UUID.fromString("0000ffe6-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        ffe0.addCharacteristic(ffe6);
        shadowOf(gatt).addDiscoverableService(ffe0);
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED);
        return ffe6;
    }

    /** 01 05 00 hh mm, the time now. */
    public static byte[] timeFrame() {
        Calendar c = Calendar.getInstance();
        return new byte[]{1, 5, 0, (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE)};
    }

    /** Asserts the frame is the time frame of before (a timeFrame()) or of now, should a minute have turned. */
    public static void assertTimeFrame(byte[] before, byte[] frame) {
        if (!Arrays.equals(before, frame)) {
            assertArrayEquals(timeFrame(), frame);
        }
    }

    /** The device sends packets (each an int array of byte values) through the characteristic. */
    public static void send(BluetoothGatt gatt, int[]... packets) {
        for (int[] packet : packets) {
            byte[] bytes = new byte[packet.length];
            for (int i = 0; i < packet.length; i++) {
                bytes[i] = (byte) packet[i];
            }
            MyBleService.ThetestChat.setValue(bytes);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, MyBleService.ThetestChat);
        }
    }

    /** A frame (hex) from the device through MyBleService's onCharacteristicChanged; its broadcast is delivered. */
    public static void frame(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        MyBleService.ThetestChat.setValue(bytes);
        shadowOf(MyBleService.mbluetoothgatt).getGattCallback().onCharacteristicChanged(MyBleService.mbluetoothgatt, MyBleService.ThetestChat);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest frame the app wrote, in hex ("" for a blank one). */
    public static String written() {
        return Utils.byteToHexstring(shadowOf(MyBleService.mbluetoothgatt).getLatestWrittenBytes());
    }

    /** Writes ff, so that a following write, even a blank one, shows in written(). */
    public static void mark() {
        MyBleService.ThetestChat.setValue(new byte[]{(byte) 0xff});
        MyBleService.mbluetoothgatt.writeCharacteristic(MyBleService.ThetestChat);
    }
}
