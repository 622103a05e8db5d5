/*
 * Crops the largest centred square of a bitmap into a circle. An opaque disc is drawn first, then
 * the source is drawn with SRC_IN so only its pixels inside the disc remain.
 */
package com.welnezo.shuishen.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ViewUtil {

    // 从中间裁出一个圆形的新图
    public static Bitmap getCirlceBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The offsets are zero or negative and centre the source. For a 200x100 image, size is 100
        // and the image shifts left by 50.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
