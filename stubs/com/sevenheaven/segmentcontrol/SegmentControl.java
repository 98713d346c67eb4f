// Stand-in for com.sevenheaven.segmentcontrol.SegmentControl of 7heaven's SegmentControl
// (not served here): a row of segments labelled by the layout attribute app:texts ("A|B", declared
// in res/values/attrs_stubs.xml). A click selects a segment (filled blue with white text; the others
// white with blue text) and calls OnSegmentControlClickListener with its 0-based index.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nather.R;

public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int BLUE = 0xFF1E88E5;
    private OnSegmentControlClickListener listener;
    private int selected;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(BLUE); // shows as the border and the gaps between segments
        int border = (int) (getResources().getDisplayMetrics().density + 0.5f);
        setPadding(border, border, border, border);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_texts);
        a.recycle();
        if (texts == null) {
            return;
        }
        String[] labels = texts.split("\\|");
        for (int i = 0; i < labels.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(labels[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = 6 * border;
            tv.setPadding(2 * pad, pad, 2 * pad, pad);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = border;
            }
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    paint();
                    if (listener != null) {
                        listener.onSegmentControlClick(index);
                    }
                }
            });
            addView(tv, lp);
        }
        paint();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setBackgroundColor(i == selected ? BLUE : Color.WHITE);
            tv.setTextColor(i == selected ? Color.WHITE : BLUE);
        }
    }
}
