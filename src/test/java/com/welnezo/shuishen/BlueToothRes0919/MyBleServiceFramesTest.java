/*
 * Tests how MyBleService turns notifications on the device's characteristic into TheServiceRongQI
 * state and broadcasts, where the first byte picks the frame type and the second gives the frame
 * length. Each test starts from a fresh simulated connection made by Morpheus.connect. The tests
 * also cover packets that split a frame, frames too short to parse, a start without an intent, a
 * reconnect, and a report POSTed to the local server.
 */
package com.welnezo.shuishen.BlueToothRes0919;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.welnezo.shuishen.Beans.Bean_musicList;
import com.welnezo.shuishen.Beans.Bean_naozhong;
import com.welnezo.shuishen.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyBleService parses the device's frames and joins those sent in several packets. */
@RunWith(RobolectricTestRunner.class)
public class MyBleServiceFramesTest {
    /**
     * The client of the connection opened in connect, which send uses to deliver packets.
     */
    BluetoothGatt gatt;

    @BeforeClass
    public static void server() throws Exception {
        // Starts the local server once, so the app reads its address before any request is made.
        TestSupport.server();
    }

    @Before
    public void connect() {
        gatt = Morpheus.connect("AA:22:00:00:00:20");
        // These are static and keep values from earlier tests, so they are cleared to make the
        // null checks meaningful.
        TheServiceRongQI.Kongzhi = null;
        TheServiceRongQI.music = null;
    }

    @Test
    public void onePacketFrames() {
        // Type 01, length 5: 0x50 comes back from getDianliang as 80, followed by switch 1 and fan
        // 2.
        Morpheus.send(gatt, new int[]{1, 5, 0x50, 1, 2});
        assertEquals("80 1 2", TheServiceRongQI.Kongzhi.getDianliang() + " " + TheServiceRongQI.Kongzhi.getSwitch()
                + " " + TheServiceRongQI.Kongzhi.getFenShan());
        assertEquals("123", lastBroadcast("kongzhiGuangbo").getStringExtra("value"));
        // Type 02, length 4: the last byte, 3, is stored in fuliziHnaliang.
        Morpheus.send(gatt, new int[]{2, 4, 0, 3});
        assertEquals(3, TheServiceRongQI.fuliziHnaliang);
        lastBroadcast("fuliziGuangbo");
        // Type 03, length 8: two triples of hour, minute and kaiguan. 7:30:1 fills naozhong and
        // 22:0:0 fills naozhongColse.
        Morpheus.send(gatt, new int[]{3, 8, 7, 30, 1, 22, 0, 0});
        assertEquals("7:30:1 22:0:0", timer(TheServiceRongQI.naozhong) + " " + timer(TheServiceRongQI.naozhongColse));
        lastBroadcast("naozhongGuangbo");
        // Type 04, length 11: status 1, model 2, progress 50, a two-byte id 00 07, then four name
        // bytes decoded as GBK.
        Morpheus.send(gatt, new int[]{4, 11, 1, 2, 50, 0, 7, 0xd2, 0xb9, 0xc7, 0xfa});
        assertEquals("1 2 50 7 夜曲", TheServiceRongQI.music.getStatue() + " " + TheServiceRongQI.music.getModel() + " "
                + TheServiceRongQI.music.getMusicProgress() + " " + TheServiceRongQI.music.getMusicid() + " "
                + TheServiceRongQI.music.getMusicName());
        assertEquals(7, TheServiceRongQI.music_id);
        // The music frame is broadcast with an empty action, which lastBroadcast checks.
        lastBroadcast("");
        // Type 05, length 9: byte 2 marks the second entry as playing, 00 0c is the total of 12,
        // 00 03 is the first id, and each following byte is one name. The ids therefore run 3 and
        // 4.
        Morpheus.send(gatt, new int[]{5, 9, 2, 0, 12, 0, 3, 'A', 'B'});
        assertEquals("[3 A 12 0, 4 B 12 1]", songs());
        lastBroadcast("musicListGuangbo");
    }

    @Test
    public void framesInSeveralPacketsAreJoinedByTheLengthByte() {
        // These two packets carry only 4 of the 5 bytes the length byte asks for, so nothing is
        // parsed yet.
        Morpheus.send(gatt, new int[]{1, 5, 0x50}, new int[]{0});
        assertNull(TheServiceRongQI.Kongzhi);
        // The fifth byte completes the frame: switch 0, fan 2.
        Morpheus.send(gatt, new int[]{2});
        assertEquals("80 0 2", TheServiceRongQI.Kongzhi.getDianliang() + " " + TheServiceRongQI.Kongzhi.getSwitch()
                + " " + TheServiceRongQI.Kongzhi.getFenShan());
        // An 11-byte music frame arrives as 7 + 2 + 2 bytes and is parsed only once the pieces are
        // joined.
        Morpheus.send(gatt, new int[]{4, 11, 0, 1, 9, 0, 5}, new int[]{0xd2, 0xb9}, new int[]{0xc7, 0xfa});
        assertEquals("夜曲", TheServiceRongQI.music.getMusicName());
        // the names start at hex index 14, after the total and the id
        Morpheus.send(gatt, new int[]{5, 11, 1, 0, 12, 0, 1}, new int[]{'C', 'D', 'E', 'F'});
        // Byte 2 set to 1 marks the first entry as playing, and the four names get ids 1 to 4.
        assertEquals("[1 C 12 1, 2 D 12 0, 3 E 12 0, 4 F 12 0]", songs());
    }

    @Test
    public void tooShortFramesChangeNothing() {
        // The frames are too short to hold their fields. The type 04 frame has 6 bytes, one short
        // of its id. All of them leave Kongzhi and music null.
        Morpheus.send(gatt, new int[]{1}, new int[]{1, 2}, new int[]{2, 3, 9}, new int[]{4, 6, 1, 1, 1, 0});
        assertNull(TheServiceRongQI.Kongzhi);
        assertNull(TheServiceRongQI.music);
        // A full frame afterwards still parses, so the short ones leave no partial data that would
        // spoil it.
        Morpheus.send(gatt, new int[]{1, 5, 0x50, 1, 2});
        assertEquals("80", TheServiceRongQI.Kongzhi.getDianliang());
    }

    /** A restart by the system (no intent) and a song list request before the characteristic is found. */
    @Test
    public void startsWithoutIntentOrCharacteristic() {
        // The service is built and then started with a null intent. The test passes as long as
        // neither call throws.
        MyBleService service = Robolectric.buildService(MyBleService.class).create().get();
        service.onStartCommand(null, 0, 1);
        // With no characteristic known, the song list request must not throw.
        MyBleService.ThetestChat = null;
        service.onStartCommand(new Intent().putExtra("musicList", "1"), 0, 2);
    }

    /** Tapping the device again closes the old connection; the new one turns the device's notifications on. */
    @Test
    public void reconnectClosesTheOldClientAndWritesTheNotificationDescriptor() {
        // The device that connect listed in the before step.
        BluetoothDevice device = TheServiceRongQI.deviceList.get(0);
        Robolectric.buildService(MyBleService.class, new Intent().putExtra("dianji", "0")).create().startCommand(0, 2);
        // The new start closes the first client before it opens a second one.
        assertTrue(shadowOf(gatt).isClosed());
        BluetoothGatt second = shadowOf(device).getBluetoothGatts().get(1);
        BluetoothGattService ffe0 = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), 0);
        BluetoothGattCharacteristic ffe6 = new BluetoothGattCharacteristic(UUID.fromString("0000ffe6-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // 2902 is the standard client characteristic configuration descriptor. Giving ffe6 one
        // lets the service write the notification switch to it.
        ffe6.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        ffe0.addCharacteristic(ffe6);
        shadowOf(second).addDiscoverableService(ffe0);
        shadowOf(second).getGattCallback().onConnectionStateChange(second, 0, BluetoothProfile.STATE_CONNECTED);
        // The latest write on the second client is the enable-notifications value.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(second).getLatestWrittenBytes());
    }

    /** post sends the report: the server has it afterwards. */
    @Test
    public void postReachesTheServer() throws Exception {
        // The form fields are sent as they stand, and the lookup below reads the report back by
        // the same user id.
        new MyBleService().post("sleepDevice.user_id=t15post&sleepDevice.sleep_point=70&sleepDevice.device_address=aa:15:00:00:00:39");
        URL latest = new URL(TestSupport.server() + "/yosemite/user/sleepDevice_findByYes.ysmd?sleepDevice.user_id=t15post");
        assertTrue(new String(latest.openStream().readAllBytes(), "UTF-8").contains("aa:15:00:00:00:39"));
    }

    /**
     * Formats an alarm as hour:minute:kaiguan, for example 7:30:1.
     */
    static String timer(Bean_naozhong n) {
        return n.getHour() + ":" + n.getMinute() + ":" + n.getKaiguan();
    }

    /**
     * Lists TheServiceRongQI.list_musicList as id, name, total and bofang for each song,
     * comma-separated inside brackets, for example [3 A 12 0].
     */
    static String songs() {
        StringBuilder b = new StringBuilder();
        for (Bean_musicList s : TheServiceRongQI.list_musicList) {
            b.append(b.length() == 0 ? "" : ", ").append(s.getMusic_id()).append(' ').append(s.getMusic_name())
                    .append(' ').append(s.getMusic_zongshu()).append(' ').append(s.getBofang());
        }
        return "[" + b + "]";
    }

    /**
     * Returns the most recent broadcast after checking its action. It throws
     * IndexOutOfBoundsException if no broadcast has been sent.
     */
    static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(action, last.getAction());
        return last;
    }
}
