package com.welnezo.shuishen.utils;

import android.content.Context;
import android.widget.Toast;

import com.welnezo.shuishen.progressbar.CustomProgressDialog;

public class ADIWebUtils {
    private static CustomProgressDialog dialog;

    // 大陆手机号：1 开头的 11 位数字
    public static boolean isPhone(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    // 同一时间只有一个等待框
    public static void showDialog(Context context, String message) {
        closeDialog();
        dialog = CustomProgressDialog.createDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
