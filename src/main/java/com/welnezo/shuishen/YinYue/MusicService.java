/*
 * Service with no behaviour of its own; onBind returns null, so it can only be started, never
 * bound.
 */
package com.welnezo.shuishen.YinYue;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MusicService extends Service {
    public MusicService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
