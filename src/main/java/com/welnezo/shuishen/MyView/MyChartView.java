/*
 * Draws a weekly line chart as a custom Android view. On each pass onDraw sizes a frame from the
 * view's current width and height, splits it into seven day columns headed by weekday labels, and
 * draws horizontal grid lines labelled 100 down to 00. It then calls DrawCharts on the same
 * canvas. DrawCharts reads the public myList field, treats each map in it as one series keyed by
 * day 1 to 7, and plots every present value as a dot joined to the previous dot, in a colour
 * chosen by the series index. The width, hight and mPaint that onDraw sets must be in place before
 * DrawCharts runs, lastX and lastY carry the previous point from one segment to the next, and an
 * empty myList yields a text message instead of a plot.
 */
package com.welnezo.shuishen.MyView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom View with no child views. All of its output comes from onDraw, which rebuilds the frame
 * and the plot from scratch on every call, so nothing drawn in one frame carries into the next
 * except the values left in its fields.
 */
public class MyChartView extends View {
    /**
     * Paint for the frame, labels and grid. onDraw replaces it with a fresh Paint at the start of
     * every pass, so any change made to it during a pass lasts only until the next draw. It is
     * null until the first onDraw, and DrawCharts dereferences it, so DrawCharts must run after
     * onDraw has created it.
     */
    Paint mPaint;
    /**
     * width and hight are refreshed from the view size on each draw. lastX and lastY hold the most
     * recent plotted point so the next point can be joined to it; each series sets them to its own
     * first point before it draws.
     */
    float width, hight, lastX, lastY;

    /**
     * Series to plot. Each element is one map from day number (1 to 7, drawn left to right) to a
     * value read against the grid's 0 to 100 labels. Keys outside 1 to 7 are never read, and a
     * missing or null day is skipped. Indices 0 to 10 each get a colour, and later series are not
     * drawn. Assigning this field does not by itself redraw the view, and it must be non-null,
     * with non-null elements, before the first draw.
     */
    public List<Map<Integer, Double>> myList;

    /**
     * None of the constructors assign myList or mPaint: mPaint is made in onDraw, and the owner
     * has to set myList before the view is first drawn.
     */
    public MyChartView(Context context) {
        super(context);
    }

    /**
     * This is the constructor the layout inflater uses when the view is declared in XML. The attrs
     * are handed to View and not read here.
     */
    public MyChartView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * Same as the two-argument form, with a default style attribute passed on to View.
     */
    public MyChartView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    /**
     * View's four-argument constructor exists only from API 21, which is why this one is marked
     * with TargetApi and should only be reached on API 21 or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only defers to View. There are no children to place, and the chart's dimensions are read in
     * onDraw instead of here.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Draws the frame, weekday columns and percentage grid, then plots the data through
     * DrawCharts. Every position is a fraction of the current view size, so the chart scales with
     * the view. The worked numbers below assume width 1050 and hight 900.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is reread on every pass, so a resize is picked up at the next draw. DrawCharts
        // uses these same fields, which is why it is called only after they are set.
        width = getWidth();
        hight = getHeight();
        // A new Paint on every frame means settings changed on the previous frame's paint do not
        // carry over.
        mPaint = new Paint();       //定义画笔
        // parseColor reads the #AARRGGBB form, so the leading 7f is the alpha byte. The result is
        // white at about half opacity, which lets the background show through the frame and grid.
        mPaint.setColor(Color.parseColor("#7fffffff"));       //设置画笔颜色
        mPaint.setStrokeWidth(2);   //设置画笔宽度
        mPaint.setAntiAlias(true);  //抗锯齿
        // Text size is in pixels, so labels stay 25 px whatever the view size. The frame that
        // follows spans x from width/15 to 14*width/15 and y from hight/9 to 99*hight/100. At 1050
        // by 900 that is 70 to 980 across and 100 to 891 down, with a second vertical line on the
        // right edge and a time axis along the bottom.
        mPaint.setTextSize(25);

        //--------------      坐标绘制    ---------------//
        //X轴
        canvas.drawLine(width / 15, hight / 9, width * 14 / 15, hight / 9, mPaint);
        //Y轴
        canvas.drawLine(width / 15, hight / 9, width / 15, hight * 99 / 100, mPaint);
        //虚拟Y轴
        canvas.drawLine(width * 14 / 15, hight / 9, width * 14 / 15, hight * 99 / 100, mPaint);
        //时间轴
        canvas.drawLine(width / 15, hight * 99 / 100, width * 14 / 15, hight * 99 / 100, mPaint);
        //---------------   星期显示  -----------------//
        canvas.drawLine(width / 15 + 1 * 13 * width / 105, hight / 9, width / 15 + 1 * 13 * width / 105, hight * 99 / 100, mPaint);
        // The plot width, 13*width/15, equals 7 times 13*width/105, so each weekday owns one
        // column of 13*width/105 (130 px at width 1050). Each label starts a quarter column,
        // 13*width/420 or 32.5 px, in from its column's left edge, which puts the first label at x
        // 102.5. Its baseline at hight/13 (about 69 px) sits above the top frame line at hight/9
        // (100 px).
        canvas.drawText("星期一", width / 15 + 0 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);

        // Divider k sits at width/15 + k*13*width/105, the right edge of column k. Here k = 2
        // gives 330 px at width 1050, while the label drawn next belongs to column 2 and starts at
        // 200 + 32.5 = 232.5.
        canvas.drawLine(width / 15 + 2 * 13 * width / 105, hight / 9, width / 15 + 2 * 13 * width / 105, hight * 99 / 100, mPaint);
        canvas.drawText("星期二", width / 15 + 1 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);

        canvas.drawLine(width / 15 + 3 * 13 * width / 105, hight / 9, width / 15 + 3 * 13 * width / 105, hight * 99 / 100, mPaint);
        // Each label uses a column index one below its divider's multiplier, so the text lands
        // inside the column that divider closes. Column 3 spans 330 to 460 at width 1050, and its
        // label starts at 362.5.
        canvas.drawText("星期三", width / 15 + 2 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);

        canvas.drawLine(width / 15 + 4 * 13 * width / 105, hight / 9, width / 15 + 4 * 13 * width / 105, hight * 99 / 100, mPaint);
        // The column 4 label starts at 460 + 32.5 = 492.5 px. Labels are placed at a fixed offset,
        // not centred by measured text width, so a larger text size would push them toward the
        // next divider.
        canvas.drawText("星期四", width / 15 + 3 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);

        canvas.drawLine(width / 15 + 5 * 13 * width / 105, hight / 9, width / 15 + 5 * 13 * width / 105, hight * 99 / 100, mPaint);
        // The column 5 label starts at 590 + 32.5 = 622.5 px, just right of the fourth divider.
        canvas.drawText("星期五", width / 15 + 4 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);

        canvas.drawLine(width / 15 + 6 * 13 * width / 105, hight / 9, width / 15 + 6 * 13 * width / 105, hight * 99 / 100, mPaint);
        // The column 6 label starts at 720 + 32.5 = 752.5 px, inside the column that ends at the
        // sixth divider, 850.
        canvas.drawText("星期六", width / 15 + 5 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);

        // The seventh divider lands at width/15 + 91*width/105 = 14*width/15, the same x as the
        // right-hand vertical frame line, so the last column is closed twice.
        canvas.drawLine(width / 15 + 7 * 13 * width / 105, hight / 9, width / 15 + 7 * 13 * width / 105, hight * 99 / 100, mPaint);
        // The last label starts at 850 + 32.5 = 882.5 px, inside the final column, which ends at
        // 980.
        canvas.drawText("星期日", width / 15 + 6 * 13 * width / 105 + 13 * width / 420, hight / 13, mPaint);
        //---------------  百分比显示   ----------------//
        canvas.drawText("100", width / 50, hight / 9, mPaint);       //100线
        // Grid lines step down from the top frame line by hight*791/9000 each, which is 79.1 px at
        // hight 900, so the 90 line is at 100 + 79.1 = 179.1. Ten steps cover 7910/9000 of the
        // height, so the 0 line ends at hight/9 + 7910*hight/9000 = 0.99*hight, the bottom of the
        // frame. The 100 label drawn just above has no line of its own because the top frame line
        // already sits at hight/9.
        canvas.drawLine(width / 15, hight * (1 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (1 * 791) / 9000 + hight / 9, mPaint);//90线
        // Labels sit at x = width/50 (21 px at width 1050), left of the y axis at 70. Their
        // baseline lies on the grid line, so the text rests just above it.
        canvas.drawText("90", width / 50, hight / 9 + hight * (1 * 791) / 9000, mPaint);       //90线
        // The 80 line is at 100 + 2*79.1 = 258.2 px. Each line's y is the top line plus k steps,
        // computed from hight directly rather than added to the previous line, so rounding does
        // not build up across the ten lines.
        canvas.drawLine(width / 15, hight * (2 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (2 * 791) / 9000 + hight / 9, mPaint);//80线
        canvas.drawText("80", width / 50, hight / 9 + hight * (2 * 791) / 9000, mPaint);       //80线
        // The 70 line is at 100 + 3*79.1 = 337.3 px at hight 900.
        canvas.drawLine(width / 15, hight * (3 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (3 * 791) / 9000 + hight / 9, mPaint);//70线
        canvas.drawText("70", width / 50, hight / 9 + hight * (3 * 791) / 9000, mPaint);       //70线
        // The 60 line is at 100 + 4*79.1 = 416.4 px.
        canvas.drawLine(width / 15, hight * (4 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (4 * 791) / 9000 + hight / 9, mPaint);//60线
        canvas.drawText("60", width / 50, hight / 9 + hight * (4 * 791) / 9000, mPaint);       //60线
        // The 50 line lands at 100 + 5*79.1 = 495.5 px, halfway between the top frame line at 100
        // and the bottom at 891.
        canvas.drawLine(width / 15, hight * (5 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (5 * 791) / 9000 + hight / 9, mPaint);//50线
        canvas.drawText("50", width / 50, hight / 9 + hight * (5 * 791) / 9000, mPaint);       //50线
        // The 40 line is at 100 + 6*79.1 = 574.6 px.
        canvas.drawLine(width / 15, hight * (6 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (6 * 791) / 9000 + hight / 9, mPaint);//40线
        canvas.drawText("40", width / 50, hight / 9 + hight * (6 * 791) / 9000, mPaint);       //40线
        // The 30 line is at 100 + 7*79.1 = 653.7 px.
        canvas.drawLine(width / 15, hight * (7 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (7 * 791) / 9000 + hight / 9, mPaint);//30线
        canvas.drawText("30", width / 50, hight / 9 + hight * (7 * 791) / 9000, mPaint);       //30线
        // The 20 line is at 100 + 8*79.1 = 732.8 px.
        canvas.drawLine(width / 15, hight * (8 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (8 * 791) / 9000 + hight / 9, mPaint);//20线
        canvas.drawText("20", width / 50, hight / 9 + hight * (8 * 791) / 9000, mPaint);       //20线
        // The 10 line is at 811.9 px, one step above the bottom.
        canvas.drawLine(width / 15, hight * (9 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (9 * 791) / 9000 + hight / 9, mPaint);//10线
        canvas.drawText("10", width / 50, hight / 9 + hight * (9 * 791) / 9000, mPaint);       //10线
        // k = 10 gives 891 px at hight 900, on top of the time axis drawn earlier, so the 0 line
        // and the frame bottom are a single line.
        canvas.drawLine(width / 15, hight * (10 * 791) / 9000 + hight / 9, width * 14 / 15, hight * (10 * 791) / 9000 + hight / 9, mPaint);//0线
        // Labelled with two digits, matching the width of the other lower labels.
        canvas.drawText("00", width / 50, hight / 9 + hight * (10 * 791) / 9000, mPaint);       //0线



        // Plots the data last so dots and segments are painted over the grid. DrawCharts takes its
        // data from myList, builds its own paints, and relies on mPaint, width and hight as they
        // were set earlier in this pass.
        DrawCharts(new ArrayList<Map<Integer, Double>>(), new Paint(), canvas);
    }

    /**
     * Plots each series in myList onto the given canvas, and needs onDraw to have set width, hight
     * and mPaint first. For each series it first places lastX/lastY on the series' lowest present
     * day. The switch on the series index then walks days 1 to 7 in order, drawing a dot for each
     * present day and a segment from the stored point to it. That day order matters because each
     * segment starts from the point the previous present day left behind.
     */
    public void DrawCharts(List<Map<Integer, Double>> listForMap, Paint thePaint, Canvas mCanvas) {


        /**
         * 建立新的画笔用于图形的绘制
         */
        Paint thePaint1 = new Paint();

        // Every Log.e in this method runs on each draw pass, so log output grows with each redraw
        // and with the number of present days.
        Log.e("-----", "thePaint=new Paint();");

        //------------------      图形绘制     ---------------------//

        thePaint1.setColor(Color.parseColor("#009f40"));
        // Paint for the first series, with 5 px segments. Paint's default FILL style makes its
        // dots solid.
        thePaint1.setStrokeWidth(5);
        mPaint.setStrokeWidth(10);

        Map<Integer, Integer> Len0 = new HashMap<>();
        Map<Integer, Integer> Len1 = new HashMap<>();
        Map<Integer, Integer> Len2 = new HashMap<>();
        Map<Integer, Integer> Len3 = new HashMap<>();
        Map<Integer, Integer> Len4 = new HashMap<>();
        Map<Integer, Integer> Len5 = new HashMap<>();

      // myList must be non-null here, since size() is called on it directly. An empty list takes
      // this branch and shows a message, and no series loop runs.
      if(myList.size()==0){
          // A separate paint keeps the 80 px message from changing the grid paint, and its colour
          // is set explicitly with full alpha.
          Paint ypaint = new Paint();
          ypaint.setTextSize(80);
          ypaint.setColor(Color.parseColor("#000000"));
          // The baseline starts at width/6, hight/2, which is 175 and 450 at 1050 by 900. The text
          // is not measured, so on a narrow view it can run past the right edge.
          mCanvas.drawText("尚无数据，请连接", width / 6, hight / 2, ypaint);
          Log.e("-------", "没有数据不用回执");
      }else {
          Log.e("-------", "有数据需要绘制");

          // i serves both as the index into myList and as the switch key for the colour, so
          // reordering myList changes which colour each series gets.
          for (int i = 0; i < myList.size(); i++) {
              // Each polyline starts at its own first present day, never at the last point of
              // the previous series or frame.
              for (int d = 7; d >= 1; d--) {
                  // Walking the days from 7 down to 1 means the last assignment is the
                  // lowest-numbered present day, so lastX/lastY end on the series' first point. If
                  // that first day is not day 1, its block below draws a zero-length segment onto
                  // itself. A missing day in the middle is bridged: with days 2 and 4 present and
                  // day 3 absent, one segment runs from 265 to 525 px. If no day 1 to 7 is
                  // present, lastX/lastY keep what the previous series left, but nothing is drawn.
                  if (myList.get(i).get(d) != null) {
                      // x is the centre of column d: the left margin, plus half a column
                      // (13*width/210), plus d-1 whole columns. At width 1050 this is 70 + 65 +
                      // 130*(d-1), so day 1 is at 135 and day 7 at 915.
                      lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * (d - 1);
                      // Canvas y grows downward, so larger values sit higher. Each unit of value
                      // plus one moves the point up by 799*hight/90000 (7.99 px at hight 900). A
                      // value of 50 gives 900 - 7.99*51 = 492.51, 0 gives 892.01, and 100 gives
                      // 93.01. Because of the +1, a value of -1 maps to the bottom edge.
                      lastY = (float) (hight - 799 * (myList.get(i).get(d) + 1) * hight / 90000);
                  }
              }
              // Colour depends only on the series index. Cases 0 to 10 each create a paint, cases
              // 6 and 7 share one colour, and any higher index reaches default and is not drawn.
              switch (i) {
                  case 0:
                      Log.e("-----", "case 0:");
                      // String concatenation turns a null Double into the text null rather than
                      // throwing, so this line runs even when day 1 is absent.
                      Log.e("保存的数据", myList.get(0).get(1) + "data");
                      // Day 1 draws a dot only and never a segment, since no earlier day exists.
                      // It also stores its point in lastX/lastY, which the loop above already
                      // placed there.
                      if(myList.get(0).get(1)!=null){
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          // Unboxing is safe because the null check just passed. Adding 1 applies
                          // the same offset as the loop above, so dots and segment ends meet.
                          double data = myList.get(0).get(1) + 1;
                          // The dot has a radius of 7 px and is centred on day 1's column, at x
                          // 135 when width is 1050.
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      // Day 2: when day 1 was absent, lastX/lastY already hold this point from the
                      // loop above, so the segment drawn here has zero length and only the dot
                      // shows.
                      if(myList.get(0).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(0).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          // Draws a segment from the previous present day to this one with
                          // thePaint1's 5 px stroke. If day 1 held 50 and day 2 held 20, at 1050
                          // by 900 it runs from (135, 492.51) to (265, 732.21).
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), thePaint1);
                          // Storing the point is what links the next present day to this one.
                          // Without it, the next segment would start from an older point.
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if(myList.get(0).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(0).get(3) + 1;
                          // Day 3's centre is two columns right of day 1: 135 + 2*130 = 395 px at
                          // width 1050.
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          // If day 2 was absent, lastX/lastY still hold day 1, so this segment
                          // spans the gap from 135 to 395 instead of breaking the line.
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), thePaint1);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }

                      if(myList.get(0).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(0).get(4) + 1;
                          // Day 4's centre is at 525 px, the middle of the fourth column (460 to
                          // 590).
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), thePaint1);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }

                      if(myList.get(0).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(0).get(5) + 1;
                          // Day 5's centre is at 655 px. A value of 75 puts the dot at 900 -
                          // 7.99*76 = 292.76.
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), thePaint1);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }

                      if(myList.get(0).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(0).get(6) + 1;
                          // Day 6's centre is at 785 px. A value of 10 puts it at 812.11, beside
                          // the 10 grid line at 811.9.
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), thePaint1);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }

                      if(myList.get(0).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(0).get(7) + 1;
                          // Day 7's centre is at 915 px, 65 px inside the right frame line at 980.
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, thePaint1);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), thePaint1);
                          // This last point stays in lastX/lastY after the series ends. The next
                          // series overwrites it in the loop above whenever it has any present
                          // day.
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      // break keeps each series from falling into the next colour's block.
                      break;

                  case 1:
                      // Series 1 gets a paint created anew on every pass, with the same 5 px
                      // stroke as series 0; only the colour differs.
                      Paint myPaint = new Paint();
                      myPaint.setColor(Color.parseColor("#c1da81"));
                      myPaint.setStrokeWidth(5);

                      // Follows the same day-by-day walk as series 0, reading myList.get(1), which
                      // equals myList.get(i) in this case.
                      if (myList.get(1).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(1).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          // This segment uses the series' own paint, so the joining line and the
                          // dots share one colour.
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(1).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(1).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(1).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(1).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(1).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(1).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  case 2:
                      // Logs a fixed message at error level when the third series is reached. It
                      // carries no series values.
                      Log.e("我走到散啦我搜搜大坏蛋和", "55555555555");
                      // Paint for the third series (index 2), with the shared 5 px stroke.
                      Paint myPaint3 = new Paint();
                      myPaint3.setColor(Color.parseColor("#e4007f"));
                      myPaint3.setStrokeWidth(5);

                      // Reads myList.get(2) directly. A value of 30 on day 1 plots at (135,
                      // 652.31) at 1050 by 900.
                      if (myList.get(2).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(2).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint3);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(2).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint3);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(2).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint3);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(2).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint3);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(2).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint3);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(2).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(2).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint3);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint3);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  case 3:
                      // Paint for the fourth series (index 3), created anew on every pass like the
                      // others.
                      Paint myPaint4 = new Paint();
                      myPaint4.setColor(Color.parseColor("#ea5550"));
                      myPaint4.setStrokeWidth(5);

                      // Days are still tested in ascending order so segments run left to right. A
                      // value of 60 plots at y 412.61 at hight 900.
                      if (myList.get(3).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(3).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint4);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(3).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint4);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(3).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint4);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(3).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint4);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(3).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint4);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(3).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(3).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint4);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint4);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  case 4:
                      // Paint for the fifth series (index 4).
                      Paint myPaint5 = new Paint();
                      myPaint5.setColor(Color.parseColor("#ee87b4"));
                      myPaint5.setStrokeWidth(5);

                      // Reads myList.get(4) directly. A day-1 value of 9 plots at 900 - 7.99*10 =
                      // 820.1 px.
                      if (myList.get(4).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(4).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint5);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(4).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint5);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(4).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint5);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(4).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint5);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(4).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint5);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(4).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(4).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint5);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint5);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  case 5:
                      // Paint for the sixth series, the last case that reads its data with a
                      // literal index.
                      Paint myPaint6 = new Paint();
                      myPaint6.setColor(Color.parseColor("#f29a6d"));
                      myPaint6.setStrokeWidth(5);

                      // Reads myList.get(5). Missing days are skipped, and the line bridges from
                      // the last present day to the next.
                      if (myList.get(5).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(5).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint6);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(5).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint6);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(5).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint6);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(5).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint6);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(5).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint6);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(5).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(5).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint6);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint6);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  // The seventh and eighth series are drawn with this colour; each reads its own
                  // series by i.
                  case 6:
                  case 7:
                      Paint myPaint7 = new Paint();
                      myPaint7.setColor(Color.parseColor("#fabe00"));
                      myPaint7.setStrokeWidth(5);

                      // Reads myList.get(i) rather than a literal index, so one block serves both
                      // i = 6 and i = 7.
                      if (myList.get(i).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          // For i = 7, lastX/lastY were set by the loop above from series 7's own
                          // first day, so the series does not join onto series 6.
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint7);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint7);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint7);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint7);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint7);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint7);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint7);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  case 8:
                      // Paint for the ninth series (index 8), with the same 5 px stroke and 7 px
                      // dots as the others.
                      Paint myPaint8 = new Paint();
                      myPaint8.setColor(Color.parseColor("#fcd475"));
                      myPaint8.setStrokeWidth(5);

                      if (myList.get(i).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint8);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint8);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint8);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint8);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint8);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint8);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint8);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  case 9:
                      // Paint for the tenth series (index 9).
                      Paint myPaint9 = new Paint();
                      myPaint9.setColor(Color.parseColor("#fff33f"));
                      myPaint9.setStrokeWidth(5);

                      if (myList.get(i).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint9);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint9);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint9);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint9);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint9);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint9);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint9);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }

                      break;

                  case 10:
                      // Paint for the eleventh series (index 10), the highest index that is
                      // plotted.
                      Paint myPaint10 = new Paint();
                      myPaint10.setColor(Color.parseColor("#fffbc7"));
                      myPaint10.setStrokeWidth(5);

                      if (myList.get(i).get(1)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(1) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          lastX = width / 15 + 13 * width / 210;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(2)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(2) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105, (float) (hight - 799 * data * hight / 90000), myPaint10);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(3)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(3) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 2, (float) (hight - 799 * data * hight / 90000), myPaint10);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 2;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(4)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(4) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 3, (float) (hight - 799 * data * hight / 90000), myPaint10);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 3;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(5)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(5) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 4, (float) (hight - 799 * data * hight / 90000), myPaint10);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 4;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      if (myList.get(i).get(6)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(6) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 5, (float) (hight - 799 * data * hight / 90000), myPaint10);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 5;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      // As in every series, day 7 ends at x 915, and the point stays in
                      // lastX/lastY until the next series resets them.
                      if (myList.get(i).get(7)!=null) {
                          Log.e("-----", "listForMap.get(0).get(1)!=null");
                          double data = myList.get(i).get(7) + 1;
                          mCanvas.drawCircle(width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), 7, myPaint10);
                          mCanvas.drawLine(lastX, lastY, width / 15 + 13 * width / 210 + 13 * width / 105 * 6, (float) (hight - 799 * data * hight / 90000), myPaint10);
                          lastX = width / 15 + 13 * width / 210 + 13 * width / 105 * 6;
                          lastY = (float) (hight - 799 * data * hight / 90000);
                      }
                      break;

                  // An index of 11 or more draws nothing. Such a series still moved lastX/lastY in
                  // the loop above, but the next series resets them before they are used.
                  default:
                      break;
              }
          }
      }
    }

}
