/*
 * Exercises the Find fragment inside TheMainActivity against Robolectric's shadow Bluetooth
 * adapter. A search asks for coarse location and registers one LE scan callback, which the tests
 * call with records built by ad. Each record puts its payload after nine header bytes. The main
 * looper is idled so list updates run and the scan times out. A monitor's record leads to a report
 * POST to the test server and a GATT connection, whose time write is checked with the Morpheus
 * helpers. The adapter field is the process-wide default adapter, so start() enables it again for
 * each test.
 */
package com.welnezo.shuishen.fragments;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import com.welnezo.shuishen.BlueToothRes0919.Morpheus;
import com.welnezo.shuishen.BlueToothRes0919.MyBleService;
import com.welnezo.shuishen.BlueToothRes0919.TheServiceRongQI;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.utils.Urls;
import com.welnezo.shuishen.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find devices, sleep report upload and connect, through Find in TheMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    /**
     * The permission a search requests and that the tests grant on the shadow application.
     */
    static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * The payload a device needs in its ad record to be listed as a Morpheus device.
     */
    static final String MORPHEUS = "4d6f727068657573";
    /**
     * Assigned by start(), so each test works on its own activity.
     */
    TheMainActivity main;
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void searchListsMorpheusAndMonitorsOnce() {
        start();
        // The scan-code button only toasts that the feature is not open yet.
        main.findViewById(R.id.saoyisao).performClick();
        assertEquals("功能尚未开放，敬请期待", ShadowToast.getTextOfLatestToast());
        // Without the permission a search only requests it; no scan callback is registered yet.
        main.findViewById(R.id.souyisou).performClick();
        assertEquals(LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        shadowOf(main.getApplication()).grantPermissions(LOCATION);
        // The grant is recorded on the shadow application and also passed in the result array with
        // request code 63, so the handler sees it whichever of the two it reads.
        main.onRequestPermissionsResult(63, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The callback the search registered; calling it delivers scan results as the radio would.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        // Five records: a repeat of the first address, a second address, a device with other data,
        // and a raw 3-byte record too short to reach offset 9. Only the two distinct addresses
        // with the Morpheus payload are listed, in arrival order.
        scan.onLeScan(device("AA:22:00:00:00:01", "Morpheus"), -50, ad(MORPHEUS));
        scan.onLeScan(device("AA:22:00:00:00:01", "Morpheus"), -50, ad(MORPHEUS));
        scan.onLeScan(device("AA:22:00:00:00:02", "Morpheus"), -50, ad(MORPHEUS));
        scan.onLeScan(device("AA:22:00:00:00:03", "Other"), -50, ad("0102030405060708"));
        scan.onLeScan(device("AA:22:00:00:00:04", "Morpheus"), -50, new byte[]{2, 1, 6});
        // Runs the posted list updates before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.mListview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("AA:22:00:00:00:02", ((BluetoothDevice) list.getAdapter().getItem(1)).getAddress());
        // Four seconds of looper time end the search, after which no scan callback remains.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void monitorReportIsPostedAndTimeWritten() throws Exception {
        // Reports are stored under this user id, which reports() queries.
        TheServiceRongQI.user_id = "t2user";
        ListView list = search();
        // YSMD, score 85, in bed 8 h, asleep 23:05, up 07:30, deep 2 h 15 min
        BluetoothDevice monitor = device("AA:22:00:00:00:08", "YSMD");
        // Captured before the scan so Morpheus.assertTimeFrame can compare the bytes the device is
        // sent against it.
        byte[] now = Morpheus.timeFrame();
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(monitor, -50, ad("59534d4455081705071e020f"));
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(monitor, -50, ad("59534d4455081705071e020f"));
        assertEquals(1, TheServiceRongQI.allDataForDayLocal.size()); // a second packet of the same monitor does nothing
        // The POST completes asynchronously; the server lists the address in lower case although
        // it was scanned in upper case.
        TestSupport.waitFor(() -> reports().contains("aa:22:00:00:00:08"));
        String report = reports();
        // Each field is matched with its JSON quotes on both sides, so a value must match whole;
        // for example, "85" would not match a stored "850".
        for (String field : new String[]{"sleep_point\":\"85", "bed_time\":\"8小时", "fall_sleep_time\":\"23:05", "get_up_time\":\"07:30",
                "deep_sleep_time\":\"2时15分", "device_name\":\"睡眠监测仪"}) {
            assertTrue(report, report.contains("\"" + field + "\""));
        }
        // The connection to the monitor opens asynchronously, so it is awaited instead of read at
        // once.
        TestSupport.waitFor(() -> !shadowOf(monitor).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(monitor).getBluetoothGatts().get(0);
        // Morpheus.answer plays the device's side. Afterwards the gatt must hold the time write,
        // be closed, and be the only connection opened so far.
        Morpheus.answer(gatt);
        Morpheus.assertTimeFrame(now, shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(1, shadowOf(monitor).getBluetoothGatts().size());

        // the next search, the same monitor with a new night: score 92 is posted and the time written again
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        // The first search has timed out, so this click starts a fresh scan with a single
        // callback.
        main.findViewById(R.id.souyisou).performClick();
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(monitor, -50, ad("59534d445c081705071e020f"));
        TestSupport.waitFor(() -> reports().contains("\"sleep_point\":\"92\""));
        // The shadow keeps the first gatt in its list, so the new connection is at index 1.
        TestSupport.waitFor(() -> shadowOf(monitor).getBluetoothGatts().size() == 2);
        gatt = shadowOf(monitor).getBluetoothGatts().get(1);
        Morpheus.answer(gatt);
        Morpheus.assertTimeFrame(now, shadowOf(gatt).getLatestWrittenBytes());
        shadowOf(Looper.getMainLooper()).idle();
        // Although the monitor was scanned in two searches, it appears as a single row.
        assertEquals(1, list.getAdapter().getCount());
        // Tapping a monitor row only toasts that it cannot be connected; no activity starts.
        list.performItemClick(null, 0, 0);
        assertEquals("睡眠检测仪无法被连接", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tappingMorpheusConnectsAndOpensControl() {
        ListView list = search();
        BluetoothDevice morpheus = device("AA:22:00:00:00:09", "Morpheus");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(morpheus, -50, ad(MORPHEUS));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a Morpheus row starts MyBleService with dianji "0" and opens MainActivity.
        list.performItemClick(null, 0, 0);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals("0", service.getStringExtra("dianji"));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        byte[] now = Morpheus.timeFrame();
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and starts it so that it connects.
        Robolectric.buildService(MyBleService.class, service).create().startCommand(0, 1);
        BluetoothGatt gatt = shadowOf(morpheus).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic ffe6 = Morpheus.answer(gatt);
        Morpheus.assertTimeFrame(now, shadowOf(gatt).getLatestWrittenBytes());
        // The characteristic answered by the device must end up in the service's static
        // ThetestChat.
        assertEquals(ffe6, MyBleService.ThetestChat);
    }

    /** Bluetooth off: a search, before and after the location permission is granted, asks to turn it on and does not scan. */
    @Test
    public void searchWithBluetoothOffAsksToTurnItOn() {
        start();
        // Disabled after start(), so the activity itself was built with Bluetooth on.
        shadowOf(adapter).setEnabled(false);
        main.findViewById(R.id.souyisou).performClick();
        shadowOf(main.getApplication()).grantPermissions(LOCATION);
        main.onRequestPermissionsResult(63, new String[]{LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        main.findViewById(R.id.souyisou).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // Neither search registered a scan while Bluetooth was off.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    /**
     * Enables the shared default adapter again, in case an earlier test disabled it, and builds a
     * resumed TheMainActivity into main.
     */
    void start() {
        shadowOf(adapter).setEnabled(true);
        main = Robolectric.buildActivity(TheMainActivity.class).setup().get();
    }

    /**
     * Grants the permission before clicking, so the click scans at once; callers then feed records
     * to the single scan callback.
     */
    ListView search() {
        start();
        shadowOf(main.getApplication()).grantPermissions(LOCATION);
        main.findViewById(R.id.souyisou).performClick();
        return (ListView) main.findViewById(R.id.mListview);
    }

    BluetoothDevice device(String address, String name) {
        // The name is set on the shadow device so that scans can report it.
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        return d;
    }

    /** A scan record: 9 bytes of header, then the data Find reads. */
    static byte[] ad(String hex) {
        // 31 bytes is the length of a legacy advertisement. Hex pairs fill the array from index 9:
        // "0102" puts 0x01 at 9 and 0x02 at 10, and "ff" becomes -1 after the byte cast. Input
        // longer than 22 bytes would run past the array.
        byte[] b = new byte[31];
        for (int i = 0; i < hex.length() / 2; i++) {
            b[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String reports() throws Exception {
        // The user id is fixed to t2user, the one monitorReportIsPostedAndTimeWritten sets.
        URL url = new URL(Urls.SELF_NAMESPACE + "/yosemite/user/sleepDevice_findByYes.ysmd?sleepDevice.user_id=t2user");
        try (InputStream in = url.openStream()) {
            // The \A delimiter makes Scanner return the whole answer as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
