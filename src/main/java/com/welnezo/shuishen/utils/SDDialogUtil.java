/*
 * Creates, shows and returns a CustomProgressDialog with the given message. For a context that is
 * not an Activity, the dialog window's type is changed to a toast window before show is called.
 */
package com.welnezo.shuishen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.welnezo.shuishen.progressbar.CustomProgressDialog;

public class SDDialogUtil {

    // 显示一个等待框并返回它
    public static Dialog showLoading(Context context, String message) {
        CustomProgressDialog dialog = CustomProgressDialog.createDialog(context);
        dialog.setMessage(message);
        if (!(context instanceof Activity)) {
            // 不是界面的 Context（如服务里），像 AppUpgradeService 自己的对话框那样显示
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        dialog.show();
        return dialog;
    }
}
