/*
 * Tests the update check that LoginActivity starts. Each test writes an update.xml, encoded as
 * GBK, into the served updates directory and starts AppUpgradeService with the intent
 * LoginActivity produced. It then waits for a dialog or for the service to stop itself. A version
 * above the app's opens a 更新内容 dialog whose buttons and cancelability follow isForce, and
 * accepting it downloads t1.apk, which is removed when it is not an app package. A version equal
 * to the app's, or a restart with no intent, ends with no dialog and no toast.
 */
package com.welnezo.shuishen.update;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.ta.util.download.DownloadManager;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.TestSupport;
import com.welnezo.shuishen.view.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check: a newer update.xml shows 更新内容, the app's own version nothing; a strange package is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeServiceTest {
    @BeforeClass
    public static void server() throws Exception {
        // TestSupport.server() is reached before any test, since every LoginActivity built below
        // starts the update check that fetches from the URL it returns.
        TestSupport.server();
    }

    /** Serves update.xml of that version and runs the check LoginActivity starts. */
    private static AppUpgradeService check(String version, String force) throws Exception {
        // The file declares GBK and is written as GBK bytes below, so the Chinese updateInfo must
        // come back unchanged as the dialog message; the url points at t1.apk on the same server.
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><update><version>" + version + "</version><url>"
                + TestSupport.server() + "/yosemite-app/t1.apk</url><isForce>" + force
                + "</isForce><updateInfo>修复了闹钟</updateInfo></update>";
        Files.write(new File(TestSupport.updatesDir(), "update.xml").toPath(), xml.getBytes("GBK"));
        // LoginActivity builds the intent the update service is started with, so the activity is
        // set up and its next started service intent is handed to buildService; startCommand(0, 1)
        // passes flags 0 and start id 1.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildService(AppUpgradeService.class, shadowOf(login).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    @Test
    public void newerVersionShowsItsTextAndAPackageNotSignedLikeTheAppIsDeleted() throws Exception {
        // Plain text saved under the apk's name, so the download can succeed while the file cannot
        // be a package signed like the app.
        Files.write(new File(TestSupport.updatesDir(), "t1.apk").toPath(), "not an app package".getBytes("UTF-8"));
        AppUpgradeService service = check("2", "0");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新内容", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了闹钟", shadowOf(dialog).getMessage().toString());
        assertEquals("发现新版本", ShadowToast.getTextOfLatestToast());
        // isForce 0 leaves the refuse button visible.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The service stopping itself marks the end of the download and the package check.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The refused file, named from app_name plus the offered version (here _2.apk), must be
        // gone from the download root.
        assertFalse(new File(DownloadManager.getDownloadManager().getRootPath(), service.getString(R.string.app_name) + "_2.apk").exists());
        // downloaded and refused, not a failed download: the progress notification is taken back
        assertEquals(0, shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        AppUpgradeService service = check("1", "0");
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        // With version 1, equal to the app's, update.xml still lands in the download root, but no
        // dialog and no toast appear.
        assertTrue(new File(DownloadManager.getDownloadManager().getRootPath(), "update.xml").exists());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Restarted by the system with no intent, the service checks as in the background. */
    @Test
    public void restartWithoutIntentChecksQuietly() throws Exception {
        // A bare update.xml with only a version and no url or isForce; version 1 means nothing is
        // offered.
        Files.write(new File(TestSupport.updatesDir(), "update.xml").toPath(), "<update><version>1</version></update>".getBytes("GBK"));
        AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class).create().get();
        // A null intent is what the system passes when it restarts a sticky service; the check
        // must then run without any toast.
        service.onStartCommand(null, 0, 1);
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void forcedUpdateCannotBeRefused() throws Exception {
        check("2", "1");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // isForce 1 hides the refuse button and makes the dialog non-cancelable, so back or an
        // outside tap cannot dismiss it.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
