/*
 * Checks for a newer app version, then downloads and installs it. onStartCommand reads the start
 * type and asks the shared DownloadManager for the server's update.xml. The download callback
 * parses that file into an UpdataInfo, and isUpGrade compares the installed versionCode with the
 * server version. When the server is newer, a system-level dialog offers the update. Confirming
 * calls registerDownloder, which sets a second callback and queues the APK. Progress is shown in a
 * notification, and the file's package name and signature are checked before the installer runs.
 * The instance fields carry state between these steps: initDownInfo must fill the URL and file
 * name before registerDownloder runs.
 */
package com.welnezo.shuishen.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.ta.util.download.DownLoadCallback;
import com.ta.util.download.DownloadManager;
import com.welnezo.shuishen.R;
import com.welnezo.shuishen.utils.ADIWebUtils;
import com.welnezo.shuishen.utils.SDDialogUtil;
import com.welnezo.shuishen.utils.SDPackageUtil;
import com.welnezo.shuishen.utils.SDTypeParseUtil;
import com.welnezo.shuishen.utils.Urls;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;

/**
 * 版本更新服务
 * 开始类型,0后台自动检查更新,1前台手动检查更新
 */
public class AppUpgradeService extends Service {
    /**
     * Built from the server base in Urls when each instance is created, so it follows any override
     * of that base.
     */
    public final String verXmlUrl = Urls.SELF_NAMESPACE + "/yosemite-app/update.xml";
    public static final String EXTRA_SERVICE_START_TYPE = "extra_service_start_type";
    private static final int DEFAULT_START_TYPE = 0;
    /**
     * Only the value 1 is ever tested, so any other value behaves like a background check.
     */
    private int mStartType = DEFAULT_START_TYPE;
    private String mDownloadUrl = null;
    private Notification mNotification = null;
    private PendingIntent mPendingIntent = null;
    /**
     * Stays 0 until initDownInfo parses the server version.
     */
    private int mServerVersion = 0;
    private String mFileName = null;
    private boolean isDismissByUser = false;
    Intent dialogIntent;
    /**
     * Loading dialog, created only for a manual check (start type 1); it stays null otherwise,
     * which is why every use checks for null.
     */
    protected Dialog nDialog;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must run before loaderVersionXml, because the download's onStart callback reads
        // mStartType.
        initIntentData(intent);
        loaderVersionXml();

        // The Service default return value is used. If the service is restarted this way with a
        // null intent, initIntentData falls back to the background start type.
        return super.onStartCommand(intent, flags, startId);
    }

    private void initIntentData(Intent intent) {
        // A null intent, or an intent without the extra, gives start type 0.
        mStartType = intent == null ? DEFAULT_START_TYPE : intent.getIntExtra(EXTRA_SERVICE_START_TYPE, DEFAULT_START_TYPE);
    }

    /**
     * 下载远程版本配置文件
     */
    private void loaderVersionXml() {
        // The callback is set before the file is queued at the end of this method, so events for
        // update.xml reach it.
        DownloadManager.getDownloadManager().setDownLoadCallback(new DownLoadCallback() {

            @Override
            public void onSuccess(String url, File file) {
                super.onSuccess(url, file);
                Log.e("e", "onSuccess");
                try {
                    // Any exception thrown here is caught below and stops the service. This covers
                    // a parse error, and also a non-numeric version string rejected by
                    // Integer.valueOf inside isUpGrade.
                    UpdataInfo info = getUpdataInfo(file);
                    if (isUpGrade(info)) {
                        // 更新
                        showDialogUpgrade(info);
                    } else {
                        // No upgrade: isUpGrade has already called stopSelf, so only the loading
                        // dialog is left to close.
                        if (nDialog != null) {
                            nDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            public void onFinish(String url) {
                super.onFinish(url);
                // Runs after either outcome of the XML download, so the loading dialog closes even
                // when showDialogUpgrade was reached.
                if (nDialog != null) {
                    nDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Only a manual check shows progress. The dialog is built on the application
                // context because the service has no activity.
                if (mStartType == 1) {
                    nDialog = SDDialogUtil.showLoading(getApplicationContext(), "正在检测新版本...");
                }
            }

            @Override
            public void onFailure(String url, String strMsg) {
                super.onFailure(url, strMsg);
                // A failed XML download ends the service silently, with no toast in either start
                // type.
                stopSelf();
            }
        });
        String fileName = "update.xml";
        // The descriptor is saved locally under the fixed name update.xml.
        DownloadManager.getDownloadManager().addHandler(verXmlUrl, fileName);
    }

    /**
     * Reads the file with a pull parser. For each start tag named version, url, isForce or
     * updateInfo, it stores the element's text. Other tags are skipped, a repeated tag keeps its
     * last value, and a missing tag leaves its setter uncalled. Example: <version>12</version>
     * leads to setVersion("12").
     */
    public UpdataInfo getUpdataInfo(File file) throws Exception {
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
        FileInputStream in = new FileInputStream(file);
        // The bytes are decoded as GBK, whatever the file declares about its encoding.
        parser.setInput(in, "gbk");  //设置输入流 并指明编码方式

        int type = parser.getEventType();
        UpdataInfo info = new UpdataInfo();

        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG:

                    if ("version".equals(parser.getName())) {
                        info.setVersion(parser.nextText());
                    } else if ("url".equals(parser.getName())) {
                        info.setUrl(parser.nextText());
                    } else if ("isForce".equals(parser.getName())) {
                        info.setIsForce(parser.nextText());
                    } else if ("updateInfo".equals(parser.getName())) {
                        info.setUpdateInfo(parser.nextText());
                    }

                    break;
            }
            // nextText leaves the parser on the element's end tag, so next() moves on to the
            // following event.
            type = parser.next();
        }
        in.close();

        return info;
    }

    /**
     * 版本是否更新
     */
    private boolean isUpGrade(UpdataInfo model) {

        // Example: installed versionCode 5 and server version "6" show "发现新版本" and return true.
        // Server "5" or lower stops the service, and a manual check also shows "当前已是最新版本!". An
        // empty version stops the service and returns false.
        PackageInfo pInfo = SDPackageUtil.getCurrentAppPackageInfo(
                this, getPackageName());
        int cVersion = pInfo.versionCode;
        boolean isUpgrade = false;
        if (!TextUtils.isEmpty(model.getVersion())) {

            // Must come before the comparison, because it sets mServerVersion. A non-integer
            // version throws NumberFormatException from here.
            initDownInfo(model);

            if (cVersion < mServerVersion) {
                ADIWebUtils.showToast(getApplicationContext(), "发现新版本");
                isUpgrade = true;
            } else {
                isUpgrade = false;
                stopSelf();
                if (mStartType == 1) {
                    ADIWebUtils.showToast(getApplicationContext(), "当前已是最新版本!");
                }
            }
        } else {
            stopSelf();
        }
        return isUpgrade;
    }

    // 初始化下载信息
    private void initDownInfo(UpdataInfo model) {
        mDownloadUrl = model.getUrl();
        mServerVersion = Integer.valueOf(model.getVersion());
        // Example: app_name "X" and server version 12 give "X_12.apk".
        mFileName = getString(R.string.app_name) + "_" + mServerVersion + ".apk";
    }

    // 弹出对话框
    private void showDialogUpgrade(UpdataInfo model) {
        // Only the exact value 1 forces the upgrade. An empty, missing or non-numeric isForce
        // falls back to 0 (optional).
        final int forcedUpgrade = SDTypeParseUtil.getIntFromString(model.getIsForce(), 0);
        // The dialog is built on the application context, which has no activity window. The window
        // type is therefore set to TYPE_TOAST before show.
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder.setTitle("更新内容");
        builder.setMessage(model.getUpdateInfo());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                registerDownloder();
                // In forced mode this step skips the explicit dismiss and does not set the flag.
                if (forcedUpgrade != 1) {
                    dialog.dismiss();
                    isDismissByUser = true;
                }
            }
        });
        // A forced upgrade gets no cancel button, and setCancelable(false) below also blocks the
        // back key.
        if (forcedUpgrade != 1) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isDismissByUser = true;
                    // Declining ends the service, so no APK download is queued.
                    stopSelf();
                }
            });
        }
        final Dialog dialog = builder.create();
        if (forcedUpgrade == 1) {
            dialog.setCancelable(false);
        }
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        dialog.show();

        // The listener is attached after show and has an empty body.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    private NotificationManager mNotificationManager = null;
    /**
     * The same id is used to build, update and cancel the download notification, so each call
     * replaces the earlier one.
     */
    public static final int mNotificationId = 100;

    // 初始化通知栏
    private void initNotification() {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification();
        mNotification.icon = R.drawable.ic_launcher;
        // mFileName comes from initDownInfo, which has always run before a download is queued.
        mNotification.tickerText = mFileName + "正在下载中";
        mNotification.contentView = new RemoteViews(getApplication()
                .getPackageName(),
                R.layout.service_download_view);
        Intent completingIntent = new Intent();
        completingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        completingIntent.setClass(
                getApplication().getApplicationContext(),
                AppUpgradeService.class);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with the same request code (the
        // app_name resource id) and updates its extras.
        mPendingIntent = PendingIntent.getActivity(
                AppUpgradeService.this,
                R.string.app_name,
                completingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mNotification.contentIntent = mPendingIntent;
        mNotification.contentView.setTextViewText(R.id.upgradeService_tv_appname, mFileName);
        mNotification.contentView.setTextViewText(R.id.upgradeService_tv_status, "下载中");
        // The progress bar starts at 0 of a maximum of 100, matching the percentage that onLoading
        // computes.
        mNotification.contentView.setProgressBar(R.id.upgradeService_pb, 100, 0, false);
        mNotification.contentView.setTextViewText(R.id.upgradeService_tv, "0%");

        // Cancelling first clears any notification left under this id by an earlier download.
        mNotificationManager.cancel(mNotificationId);
        mNotificationManager.notify(mNotificationId, mNotification);
    }

    /**
     * Must run after initDownInfo, because mDownloadUrl and mFileName are queued at the end of
     * this method.
     */
    private void registerDownloder() {
        DownloadManager.getDownloadManager().setDownLoadCallback(
                new DownLoadCallback() {

                    @Override
                    public void onAdd(String url, Boolean isInterrupt) {
                        super.onAdd(url, isInterrupt);
                        // mNotification and mNotificationManager are created here. onLoading and
                        // the success path rely on this having run first.
                        initNotification();
                    }

                    @Override
                    public void onLoading(String url, long totalSize,
                                          long currentSize, long speed) {
                        super.onLoading(url, totalSize, currentSize, speed);
                        // Multiplying before dividing keeps integer precision, and long arithmetic
                        // avoids overflow. Example: 500000 of 2000000 bytes gives 50.
                        int progress = (int) ((currentSize * 100) / totalSize);
                        mNotification.contentView.setProgressBar(R.id.upgradeService_pb, 100, progress,
                                false);
                        mNotification.contentView.setTextViewText(R.id.upgradeService_tv, progress + "%");
                        mNotificationManager.notify(mNotificationId, mNotification);
                    }

                    @Override
                    public void onFinish(String url) {
                        super.onFinish(url);
                        if (nDialog != null) {
                            nDialog.dismiss();
                        }
                        // The service stops once the APK download finishes, whatever the result.
                        stopSelf();
                    }

                    @Override
                    public void onSuccess(String url, File file) {
                        super.onSuccess(url, file);
                        // A missing file, or one that fails the package and signature check,
                        // cancels the notification, deletes the file and shows "下载失败". It returns
                        // without installing.
                        if (file == null || !isSignedLikeCurrentApp(file.getPath())) {
                            if (mNotificationManager != null) {
                                mNotificationManager.cancel(mNotificationId);
                            }
                            if (file != null) {
                                file.delete();
                            }
                            ADIWebUtils.showToast(getApplicationContext(), "下载失败");
                            return;
                        }
                        mNotification.contentView.setViewVisibility(R.id.upgradeService_pb, View.GONE);

                        mNotification.defaults = Notification.DEFAULT_SOUND;
                        mNotification.contentIntent = mPendingIntent;
                        mNotification.contentView.setTextViewText(R.id.upgradeService_tv_status, "下载完成");
                        mNotification.contentView.setTextViewText(R.id.upgradeService_tv, "100%");

                        // Posts the finished state, then removes the notification at once, before
                        // the installer is launched.
                        mNotificationManager.notify(mNotificationId, mNotification);
                        mNotificationManager.cancel(mNotificationId);

                        SDPackageUtil.installApkPackage(getApplicationContext(), file
                                .getPath());
                        ADIWebUtils.showToast(getApplicationContext(), "下载完成");

                    }

                    @Override
                    public void onFailure(String url, String strMsg) {
                        super.onFailure(url, strMsg);
                        ADIWebUtils.showToast(getApplicationContext(), "下载失败");
                        stopSelf();
                    }

                });
        DownloadManager.getDownloadManager()
                .addHandler(mDownloadUrl, mFileName);
    }

    // 校验安装包与当前应用的包名和签名一致
    private boolean isSignedLikeCurrentApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
