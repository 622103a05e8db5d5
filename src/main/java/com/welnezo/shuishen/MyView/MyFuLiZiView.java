/*
 * Custom view that draws a gauge of short arc ticks around a circle. Each draw paints a full grey
 * track, then green ticks over it up to the public endPoint value. Angles follow the Canvas
 * convention, degrees clockwise from the right, starting at 143 and stepping by 7; a new endPoint
 * shows only on the next onDraw pass.
 */
package com.welnezo.shuishen.MyView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class MyFuLiZiView extends View {
    float startF =143;
    public float endPoint;
    float value;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgwhat = msg.what;

        }
    };
    public MyFuLiZiView(Context context) {
        super(context);
    }

    public MyFuLiZiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFuLiZiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyFuLiZiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        mPaint.setStrokeWidth(40);
        mPaint.setStyle(Paint.Style.STROKE);
        //设置扇形的外接矩形范围
        RectF mr = new RectF(getWidth()/25, getWidth()/25, getWidth()-getWidth()/25, getWidth()-getWidth()/25);
        // Reset on each pass because the loop leaves startF at its last value.
        startF = 143;
        // Each tick is drawn at the previous loop value, so 143 is drawn on the first two passes
        // and the last tick drawn is 388, which the else branch maps to 28 by subtracting 360.
        for (int i = 143;i<=397;i=i+7){
            if (i<358){
                canvas.drawArc(mr, startF, 2, false, mPaint);
            }else if (i==358){
                canvas.drawArc(mr,0,2,false,mPaint);
            }else {
                canvas.drawArc(mr, startF-360, 2, false, mPaint);
            }

            startF = i;
        }

        ValueAnimator animator= ObjectAnimator.ofFloat(0,254);
        animator.setDuration(3000);
        animator.start();

        startDraw(endPoint,canvas);
    }

    private void startDraw(float shuju, Canvas canvas) {
        Paint mPaint1 = new Paint();
        mPaint1.setColor(Color.parseColor("#2EB872"));
        mPaint1.setAntiAlias(true);
        mPaint1.setStrokeWidth(40);
        mPaint1.setStyle(Paint.Style.STROKE);
        RectF mr = new RectF(getWidth()/25, getWidth()/25, getWidth()-getWidth()/25, getWidth()-getWidth()/25);
        // shuju uses the same 143-based scale: a value below 143 draws nothing, and 200 runs i =
        // 143..199, drawing nine ticks from 143 to 192.
        float startPoint = 143;
        for (int i = 143;i<=shuju;i=i+7){
            if (i<358){
                canvas.drawArc(mr,startPoint,2,false,mPaint1);
            }else if (i == 358){
                canvas.drawArc(mr,0,2,false,mPaint1);
            }else {
                canvas.drawArc(mr, startPoint-360, 2, false, mPaint1);
            }
            startPoint = i;
        }
    }


}
