/*
 * Draws a MyChartView holding eleven series onto a 700x900 canvas and inspects the shadow canvas.
 * Each series must get one circle per day it has, at a height computed from its own score. Its
 * width-5 lines must stay level, because all its scores are equal.
 */
package com.welnezo.shuishen.MyView;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The week chart: every series is drawn from its own scores and starts at its own first day. */
@RunWith(RobolectricTestRunner.class)
public class MyChartViewTest {
    @Test
    public void elevenSeriesEachFromItsOwnScores() {
        MyChartView chart = new MyChartView(RuntimeEnvironment.getApplication());
        chart.myList = new ArrayList<>();
        for (int k = 0; k < 11; k++) {
            Map<Integer, Double> days = new HashMap<>();
            // d starts at 2 for even k and at 1 for odd k, so even series have six days and odd
            // series seven.
            for (int d = 2 - k % 2; d <= 7; d++) { // even series lack Monday
                days.put(d, 5.0 * k);
            }
            chart.myList.add(days);
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 900, Bitmap.Config.ARGB_8888));
        chart.layout(0, 0, 700, 900);
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        int circle = 0;
        for (int k = 0; k < 11; k++) {
            for (int d = 2 - k % 2; d <= 7; d++) {
                // Circles are read series by series, day by day. For k = 2 the score is 10, so y =
                // 900 - 799 * 11 * 900 / 90000 = 900 - 87.89 = 812.11.
                assertEquals(900 - 799 * (5.0 * k + 1) * 900 / 90000, drawn.getDrawnCircle(circle++).centerY, 0.01);
            }
        }
        // The count of circles drawn must equal the count checked, so no extra circles were drawn.
        assertEquals(circle, drawn.getCirclePaintHistoryCount());
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            if (drawn.getDrawnLine(i).paint.getStrokeWidth() == 5) { // a series' line: its scores are all the same
                assertEquals(drawn.getDrawnLine(i).startY, drawn.getDrawnLine(i).stopY, 0.01);
            }
        }
    }
}
