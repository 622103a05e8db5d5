/*
 * Shows a long toast when the service is started and opens the NaoZhongTiXing activity from a new
 * background thread. Binding is not supported, because onBind returns null.
 */
package com.welnezo.shuishen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.welnezo.shuishen.view.NaoZhongTiXing;

/**
 * 服务
 */

public class MyService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("222222222", "sadsadasd");
        Toast.makeText(this, "开启服务了", Toast.LENGTH_LONG).show();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
        // rather than from an activity.
        final Intent tixingIntent = new Intent(getApplicationContext(), NaoZhongTiXing.class);
        tixingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Thread() {
            @Override
            public void run() {
                super.run();
                MyService.this.startActivity(tixingIntent);
            }

        }.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
