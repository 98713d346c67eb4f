/*
 * A five-choice selector: one image and five text labels inflated from a layout, where picking a
 * label swaps the image background to the matching xf_ drawable and colours only that label. Taps
 * arrive in onClick, which resets every label through initView, highlights one and reports its
 * index 0 to 4 to the OnSwitchNumListener. setCurrentItem applies the same visuals from code but
 * does not notify anyone. No selected index is stored; the state lives only in the label colours
 * and the image background.
 */
package com.app.nather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nather.R;

public class DeviceCircleButton extends LinearLayout implements View.OnClickListener {

    private ImageView imageView;
    private TextView textView0;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;

    public DeviceCircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below work and must come after this call.
        LayoutInflater.from(context).inflate(R.layout.view_circle_button, this);

        imageView = (ImageView) findViewById(R.id.iv_button);

        textView0 = (TextView) findViewById(R.id.tv_0);
        textView1 = (TextView) findViewById(R.id.tv_1);
        textView2 = (TextView) findViewById(R.id.tv_2);
        textView3 = (TextView) findViewById(R.id.tv_3);
        textView4 = (TextView) findViewById(R.id.tv_4);

        // Every label starts in the unselected colour and the image keeps its layout background,
        // so nothing looks picked until a tap or setCurrentItem.
        initView();

        // The view itself handles all five label clicks and tells them apart by view id in
        // onClick.
        textView0.setOnClickListener(this);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);

    }

    /**
     * Null until setOnSwitchNumListener is called; taps before then still change the visuals but
     * report nothing.
     */
    private OnSwitchNumListener mListener;

    @Override
    public void onClick(View v) {
        // Clearing all five labels first means at most one label keeps the highlight colour once
        // the case below runs.
        initView();
        switch (v.getId()) {
            // Each case ties a label id to a drawable and an index: tapping tv_2 shows xf_2,
            // colours the third label blue_normal_button and calls switchNum(2).
            case R.id.tv_0:
                imageView.setBackgroundResource(R.drawable.xf_0);
                textView0.setTextColor(getResources().getColor(R.color.blue_normal_button));
                if (mListener != null) {
                    mListener.switchNum(0);
                }
                break;
            case R.id.tv_1:
                imageView.setBackgroundResource(R.drawable.xf_1);
                textView1.setTextColor(getResources().getColor(R.color.blue_normal_button));
                if (mListener != null) {
                    mListener.switchNum(1);
                }
                break;
            case R.id.tv_2:
                imageView.setBackgroundResource(R.drawable.xf_2);
                textView2.setTextColor(getResources().getColor(R.color.blue_normal_button));
                if (mListener != null) {
                    mListener.switchNum(2);
                }
                break;
            case R.id.tv_3:
                imageView.setBackgroundResource(R.drawable.xf_3);
                textView3.setTextColor(getResources().getColor(R.color.blue_normal_button));
                if (mListener != null) {
                    mListener.switchNum(3);
                }
                break;
            case R.id.tv_4:
                imageView.setBackgroundResource(R.drawable.xf_4);
                textView4.setTextColor(getResources().getColor(R.color.blue_normal_button));
                if (mListener != null) {
                    mListener.switchNum(4);
                }
                break;
            default:


                break;
        }
    }

    /**
     * Selects position flag (0 to 4) from code with the same visuals as a tap, but without calling
     * the listener, so saved state can be restored without echoing a change back. Any other value
     * leaves all labels unselected and the image background unchanged.
     */
    public void setCurrentItem(int flag) {
        initView();
        switch (flag) {
            case 0:
                imageView.setBackgroundResource(R.drawable.xf_0);
                textView0.setTextColor(getResources().getColor(R.color.blue_normal_button));
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.xf_1);
                textView1.setTextColor(getResources().getColor(R.color.blue_normal_button));

                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.xf_2);
                textView2.setTextColor(getResources().getColor(R.color.blue_normal_button));

                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.xf_3);
                textView3.setTextColor(getResources().getColor(R.color.blue_normal_button));
                break;
            case 4:
                imageView.setBackgroundResource(R.drawable.xf_4);
                textView4.setTextColor(getResources().getColor(R.color.blue_normal_button));
                break;
        }
    }

    /**
     * Puts all five labels in the line_bg colour; callers then colour the selected one.
     */
    private void initView() {
        textView0.setTextColor(getResources().getColor(R.color.line_bg));
        textView1.setTextColor(getResources().getColor(R.color.line_bg));
        textView2.setTextColor(getResources().getColor(R.color.line_bg));
        textView3.setTextColor(getResources().getColor(R.color.line_bg));
        textView4.setTextColor(getResources().getColor(R.color.line_bg));

    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnSwitchNumListener(DeviceCircleButton.OnSwitchNumListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with the index, 0 to 4, of the label the user tapped.
     */
    public interface OnSwitchNumListener {
        public void switchNum(int num);
    }

}
