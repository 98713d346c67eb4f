package com.app.nather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.nather.R;

/**
 * Five-position gear switch for the inlet fan: positions 0 to 3 are the gears, 4 is the home gear
 * (the server's -1). Drawn as a track with five stops and a thumb at the current position.
 * <p>
 * The switch is closed while it is not switched on (setOnOffSwitch), the device is not powered
 * (setIsPower), frost protection is on (setIsFangDong) or it stands at the home gear. A touch on a
 * closed switch only calls closeClick when it ends. Otherwise the thumb follows the finger
 * (offset reports 0..1 along the track), snaps to the nearest stop on release and calls selected
 * with that position if it changed. setShift moves the thumb without any callback.
 */
public class CustomSwitch extends View {

    private static final String[] LABELS = {"0", "1", "2", "3", "离家"};

    /**
     * Thumb colour while the switch can move; CustomSwitch1 uses its own.
     */
    protected int activeColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private int shift = 0;
    private boolean isPower = false;
    private boolean isFangDong = false;
    private boolean onOff = false;
    private boolean dragging = false;
    private float thumbX;
    private CustomSwitchCallBack callBack;

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        activeColor = getResources().getColor(R.color.widget_switch_in);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize((int) (240 * density), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    private float stopX(int position) {
        float pad = 20 * density;
        return pad + position * (getWidth() - 2 * pad) / 4f;
    }

    private boolean isClosed() {
        return !onOff || !isPower || isFangDong || shift == 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = 14 * density;
        paint.setStrokeWidth(4 * density);
        paint.setColor(getResources().getColor(R.color.widget_switch_track));
        canvas.drawLine(stopX(0), y, stopX(4), y, paint);
        for (int i = 0; i < 5; i++) {
            paint.setColor(getResources().getColor(R.color.widget_switch_stop));
            canvas.drawCircle(stopX(i), y, 5 * density, paint);
            paint.setColor(getResources().getColor(R.color.widget_normal_text));
            canvas.drawText(LABELS[i], stopX(i), y + 26 * density, paint);
        }
        int thumbColor = activeColor;
        if (isFangDong) {
            thumbColor = getResources().getColor(R.color.widget_switch_frost);
        } else if (isClosed()) {
            thumbColor = getResources().getColor(R.color.widget_switch_closed);
        }
        paint.setColor(thumbColor);
        canvas.drawCircle(dragging ? thumbX : stopX(shift), y, 12 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClosed()) {
            if (event.getAction() == MotionEvent.ACTION_UP && callBack != null) {
                callBack.closeClick();
            }
            return true;
        }
        thumbX = Math.max(stopX(0), Math.min(stopX(4), event.getX()));
        float offset = (thumbX - stopX(0)) / (stopX(4) - stopX(0));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (callBack != null) {
                    callBack.state(true);
                    callBack.offset(offset);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (callBack != null) {
                    callBack.offset(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int position = Math.round(offset * 4);
                if (callBack != null) {
                    callBack.state(false);
                }
                if (event.getAction() == MotionEvent.ACTION_UP && position != shift) {
                    shift = position;
                    if (callBack != null) {
                        callBack.selected(position);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public void setCallBack(CustomSwitchCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Moves the thumb to position 0..4 (4 = home) without calling back.
     */
    public void setShift(int position) {
        shift = position;
        invalidate();
    }

    public void setIsPower(boolean isPower) {
        this.isPower = isPower;
        invalidate();
    }

    public void setIsFangDong(boolean isFangDong) {
        this.isFangDong = isFangDong;
        invalidate();
    }

    public boolean isFangDong() {
        return isFangDong;
    }

    /**
     * false closes the switch (no valid device state), true opens it again.
     */
    public void setOnOffSwitch(boolean onOff) {
        this.onOff = onOff;
        invalidate();
    }

    public interface CustomSwitchCallBack {
        /**
         * A touch released the thumb at a new position, 0..4.
         */
        void selected(int position);

        /**
         * Thumb position along the track while touched, 0 (gear 0) to 1 (home).
         */
        void offset(float offset);

        /**
         * true while a finger is on the open switch, false when it lifts.
         */
        void state(boolean state);

        /**
         * A touch on the closed switch ended.
         */
        void closeClick();
    }
}
