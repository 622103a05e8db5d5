/*
 * Tests NowWeather against the local server. With location permission but no known place, the
 * screen toasts, posts the fixed place and shows that place's air and weather. Once a network fix
 * appears, the screen posts that place and shows the answer for it. A second test checks that
 * stopping the screen stops its place requests and that a restart brings back one request.
 * answered waits for the screen's request threads, then drains the main looper so the answers
 * reach the views.
 */
package com.welnezo.shuishen.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NowWeather posts the place, or the fixed one on failure 62, to position_getPW and shows that air and weather. */
@RunWith(RobolectricTestRunner.class)
public class NowWeatherTest {
    private NowWeather screen;

    @BeforeClass
    public static void server() throws Exception {
        // Starts the local server before NowWeather reads the server address.
        TestSupport.server();
    }

    @Test
    public void fixedPlaceWithoutFixThenThePlaceOfTheFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so the screen's location requests are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screen = Robolectric.buildActivity(NowWeather.class).setup().get();
        assertEquals("请检查网络情况", ShadowToast.getTextOfLatestToast()); // no last known place: 62
        answered();
        shows("48", "良", "空气质量可以接受", "多云", "24℃", "68%", R.drawable.liang1); // the fixed place: Shanghai Jing'an

        // A network fix stamped with the current time, placed at 39.93, 116.42.
        Location beijing = new Location(LocationManager.NETWORK_PROVIDER);
        beijing.setLatitude(39.93);
        beijing.setLongitude(116.42);
        beijing.setTime(System.currentTimeMillis());
        ShadowLocationManager places = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        places.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, beijing);
        // Advancing the looper by one second lets the screen's scheduled request run and pick up
        // the new last known place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next fix
        answered();
        shows("128", "中度污染", "易感人群症状进一步加剧", "霾", "18℃", "45%", R.drawable.zhongdua);
        // The time label shows the date and the hour, with the minutes always 00.
        assertTrue(text(R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00"));
    }

    /** A stopped screen asks for no more places; started again, it asks once more. */
    @Test
    public void stoppedScreenStopsAskingForPlaces() throws Exception {
        ActivityController<NowWeather> shown = Robolectric.buildActivity(NowWeather.class).setup();
        screen = shown.get();
        shown.pause().stop();
        // Clears the toast from setup, so any count after this comes from the stopped screen.
        ShadowToast.reset();
        // Three seconds of looper time give any still-scheduled request a chance to run, so zero
        // toasts means none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ShadowToast.shownToastCount());
        shown.restart();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast: the restart asks once and again finds no place.
        assertEquals(1, ShadowToast.shownToastCount());
        // Lets the request started by the restart finish before the test ends.
        answered();
    }

    /** Waits until every request thread of the screen has ended and its answer is shown. */
    private void answered() throws Exception {
        // t.getClass() is the Thread's own class, so this matches only Thread subclasses declared
        // inside NowWeather, whose names begin with NowWeather's name.
        TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(NowWeather.class.getName())));
        // The ended threads posted their answers to the main looper, and idle delivers them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the six texts, and checks the drawable resource that beijing's background was
     * created from.
     */
    private void shows(String pm, String fouls, String quality, String weather, String temperature, String humidity, int background) {
        assertEquals(pm, text(R.id.text));
        assertEquals(fouls, text(R.id.wuran));
        assertEquals(quality, text(R.id.zhiliang2));
        assertEquals(weather, text(R.id.tianqi));
        assertEquals(temperature, text(R.id.zhiliang));
        assertEquals(humidity, text(R.id.zhiliang1));
        assertEquals(background, shadowOf(screen.findViewById(R.id.beijing).getBackground()).getCreatedFromResId());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
