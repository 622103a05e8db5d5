// Stand-in for the outside library class com.wevey.selector.dialog.MDSelectionDialog (not served here): a dialog with a Button row a choice.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

public class MDSelectionDialog extends Dialog {
    private final Builder builder;
    private final LinearLayout rows;

    private MDSelectionDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        rows = new LinearLayout(builder.context);
        rows.setOrientation(LinearLayout.VERTICAL);
        setContentView(rows);
    }

    public void setDataList(List<String> data) {
        rows.removeAllViews();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.itemHeight,
                getContext().getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            final Button button = new Button(getContext());
            final int position = i;
            button.setText(data.get(i));
            button.setTextColor(builder.itemTextColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.itemTextSize);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.listener.onItemClick(button, position);
                }
            });
            rows.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public void show() {
        super.show();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout((int) (screenWidth * builder.itemWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context context;
        private boolean canceledOnTouchOutside;
        private int itemTextColor;
        private int itemHeight;
        private float itemWidth;
        private float itemTextSize;
        private DialogOnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /** colorRes: a colour resource id. */
        public Builder setItemTextColor(int colorRes) {
            itemTextColor = context.getResources().getColor(colorRes);
            return this;
        }

        /** dp. */
        public Builder setItemHeight(int dp) {
            itemHeight = dp;
            return this;
        }

        /** Width of the dialog as a part (0 to 1) of the screen width. */
        public Builder setItemWidth(float part) {
            itemWidth = part;
            return this;
        }

        /** sp. */
        public Builder setItemTextSize(float sp) {
            itemTextSize = sp;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MDSelectionDialog build() {
            return new MDSelectionDialog(this);
        }
    }
}
