/*
 * Builds a dialog without a title in code: one row holding a spinning ProgressBar and a message
 * TextView. createDialog is a plain factory for the constructor. setMessage returns the dialog, so
 * calls chain, as in createDialog(ctx).setMessage(text).show().
 */
package com.welnezo.shuishen.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待框：一个转圈和一行提示文字
 */
public class CustomProgressDialog extends Dialog {
    private TextView tvMessage;

    public CustomProgressDialog(Context context) {
        super(context);
        // This must run before setContentView, which is why it is the first call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setPadding(30, 0, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    public CustomProgressDialog setMessage(String strMessage) {
        tvMessage.setText(strMessage);
        return this;
    }
}
