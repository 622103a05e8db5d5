/*
 * Wraps two PackageManager tasks: looking up an installed package's info, where null means the
 * package is not installed, and opening the system installer for an apk file path.
 */
package com.welnezo.shuishen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class SDPackageUtil {

    // 已安装的包信息，没有这个包时返回 null
    public static PackageInfo getCurrentAppPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // 打开系统安装界面安装这个 apk
    public static void installApkPackage(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK is needed so this can start the installer from a context that is not an
        // Activity, such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
