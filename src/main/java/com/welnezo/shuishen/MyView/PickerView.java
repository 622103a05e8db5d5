package com.welnezo.shuishen.MyView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: the selected one is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging turns the wheel (it wraps round), and each change
 * of the selected item is reported to the onSelectListener.
 */
public class PickerView extends View {
    private static final int ROWS = 5; // rows visible in the view's height

    private List<String> mDataList = new ArrayList<String>();
    private int mSelected;
    private float mMoveLen; // drag offset of the wheel, within half a row
    private float mLastY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        setSelected(mSelected);
    }

    /**
     * Selects the item at index; it may come before setData, and then holds once the data comes.
     */
    public void setSelected(int selected) {
        mSelected = mDataList.isEmpty() ? Math.max(selected, 0) : Math.max(0, Math.min(selected, mDataList.size() - 1));
        mMoveLen = 0;
        invalidate();
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) ROWS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float row = rowHeight();
        float middle = getHeight() / 2f;
        float maxText = row * 0.8f;
        for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
            float y = middle + i * row + mMoveLen;
            float scale = Math.max(0f, 1f - Math.abs(y - middle) / (middle + row));
            mPaint.setTextSize(maxText * (0.5f + 0.5f * scale));
            mPaint.setColor(i == 0 ? Color.rgb(0x33, 0x99, 0xee) : Color.GRAY);
            mPaint.setAlpha((int) (60 + 195 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            String text = mDataList.get(((mSelected + i) % size + size) % size);
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = mDataList.size();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (size == 0) {
                    break;
                }
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                float row = rowHeight();
                int before = mSelected;
                // dragging down brings the earlier items into the middle, dragging up the later ones
                while (mMoveLen > row / 2) {
                    mMoveLen -= row;
                    mSelected = (mSelected - 1 + size) % size;
                }
                while (mMoveLen < -row / 2) {
                    mMoveLen += row;
                    mSelected = (mSelected + 1) % size;
                }
                if (mSelected != before && mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mSelected));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0; // settle on the selected row
                invalidate();
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
