package com.welnezo.shuishen.view;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welnezo.shuishen.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 闹钟提醒: opened by MyService when a phone alarm is due. Rings the default alarm sound in a
 * loop until 关闭 is pressed or the screen goes away.
 */
public class NaoZhongTiXing extends Activity {
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naozhongtixing);
        ((TextView) findViewById(R.id.tixing_time)).setText(new SimpleDateFormat("HH:mm").format(new Date()));
        findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRing();
                finish();
            }
        });
        player = new MediaPlayer();
        try {
            player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // No alarm sound to play: the screen still shows.
            Log.e("闹钟铃声", "" + e);
        }
    }

    private void stopRing() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Also when the screen ends without 关闭 (back).
        stopRing();
        super.onDestroy();
    }
}
