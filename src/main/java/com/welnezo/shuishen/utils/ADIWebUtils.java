/*
 * Small UI helpers: a mainland phone number check, a short toast and one loading dialog kept in a
 * static field. showDialog replaces any dialog still open, and closeDialog clears it.
 */
package com.welnezo.shuishen.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class ADIWebUtils {
    private static Dialog dialog;

    // 大陆手机号：1 开头的 11 位数字
    public static boolean isPhone(String mobile) {
        // For example "13800138000" matches, while a 12-digit string, a leading "+" or null is
        // rejected.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    // 同一时间只有一个等待框
    public static void showDialog(Context context, String message) {
        closeDialog();
        dialog = SDDialogUtil.showLoading(context, message);
    }

    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so no reference to a
        // dismissed dialog is kept.
        dialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
