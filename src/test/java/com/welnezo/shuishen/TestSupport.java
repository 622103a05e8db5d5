package com.welnezo.shuishen;

import android.os.Looper;

import com.welnezo.shuishen.server.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** One server stand-in for the whole test run, and a wait that keeps the main looper going. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server stand-in once per JVM and points the app's setting at it; call before Urls is loaded. */
    public static synchronized String server() throws Exception {
        String url = System.getProperty("shuishen.server");
        if (url == null) {
            File updates = Files.createTempDirectory("updates").toFile();
            int port = new StandInServer(updates).start(0);
            url = "http://localhost:" + port;
            System.setProperty("shuishen.updates", updates.getPath());
            System.setProperty("shuishen.server", url);
        }
        return url;
    }

    /** The folder the server stand-in serves update.xml and packages from. */
    public static File updatesDir() throws Exception {
        server();
        return new File(System.getProperty("shuishen.updates"));
    }

    /** Runs the main looper until the condition holds (answers of background threads land there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 10 s");
    }
}
