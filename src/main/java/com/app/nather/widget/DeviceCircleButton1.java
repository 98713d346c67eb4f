/*
 * A five-position selector built from one image and five text labels, where the chosen label gets
 * the viewfinder_laser colour and the image background switches to the matching pf_ drawable. User
 * taps go through onClick, which clears all labels with initView, marks one and passes its index 0
 * to 4 to the OnSwitchNumListener. setCurrentItem sets the same look programmatically without a
 * callback. The current choice is kept only in the visuals, not in a field.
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

public class DeviceCircleButton1 extends LinearLayout implements View.OnClickListener {

    private ImageView imageView;
    private TextView textView0;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;

    public DeviceCircleButton1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this LinearLayout itself, which is why the child lookups
        // that follow find their views; they depend on running after it.
        LayoutInflater.from(context).inflate(R.layout.view_circle_button1, this);

        imageView = (ImageView) findViewById(R.id.iv_button);

        textView0 = (TextView) findViewById(R.id.tv_0);
        textView1 = (TextView) findViewById(R.id.tv_1);
        textView2 = (TextView) findViewById(R.id.tv_2);
        textView3 = (TextView) findViewById(R.id.tv_3);
        textView4 = (TextView) findViewById(R.id.tv_4);

        // Leaves all labels in the unselected colour at start, and the image shows whatever
        // background the layout sets.
        initView();

        // One listener, this view, serves all five labels; onClick separates them by id.
        textView0.setOnClickListener(this);
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        textView4.setOnClickListener(this);

    }

    /**
     * Remains null until setOnSwitchNumListener; without it, taps update the look only.
     */
    private OnSwitchNumListener mListener;

    @Override
    public void onClick(View v) {
        // Resetting every label before colouring one keeps a single highlighted label after each
        // tap.
        initView();
        switch (v.getId()) {
            // Label and index correspond one to one: tv_4 shows pf_4, colours the fifth label and
            // calls switchNum(4).
            case R.id.tv_0:
                imageView.setBackgroundResource(R.drawable.pf_0);
                textView0.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                if (mListener != null) {
                    mListener.switchNum(0);
                }
                break;
            case R.id.tv_1:
                imageView.setBackgroundResource(R.drawable.pf_1);
                textView1.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                if (mListener != null) {
                    mListener.switchNum(1);
                }
                break;
            case R.id.tv_2:
                imageView.setBackgroundResource(R.drawable.pf_2);
                textView2.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                if (mListener != null) {
                    mListener.switchNum(2);
                }
                break;
            case R.id.tv_3:
                imageView.setBackgroundResource(R.drawable.pf_3);
                textView3.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                if (mListener != null) {
                    mListener.switchNum(3);
                }
                break;
            case R.id.tv_4:
                imageView.setBackgroundResource(R.drawable.pf_4);
                textView4.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                if (mListener != null) {
                    mListener.switchNum(4);
                }
                break;
            default:


                break;
        }
    }

    /**
     * Programmatic selection for positions 0 to 4 that skips the listener, useful for setting the
     * initial choice. A value outside that range clears every label and keeps the current image
     * background.
     */
    public void setCurrentItem(int flag) {
        initView();
        switch (flag) {
            case 0:
                imageView.setBackgroundResource(R.drawable.pf_0);
                textView0.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                break;
            case 1:
                imageView.setBackgroundResource(R.drawable.pf_1);
                textView1.setTextColor(getResources().getColor(R.color.viewfinder_laser));

                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.pf_2);
                textView2.setTextColor(getResources().getColor(R.color.viewfinder_laser));

                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.pf_3);
                textView3.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                break;
            case 4:
                imageView.setBackgroundResource(R.drawable.pf_4);
                textView4.setTextColor(getResources().getColor(R.color.viewfinder_laser));
                break;
        }
    }

    /**
     * Sets all five labels to line_bg, the unselected colour; the callers above then highlight
     * one.
     */
    private void initView() {
        textView0.setTextColor(getResources().getColor(R.color.line_bg));
        textView1.setTextColor(getResources().getColor(R.color.line_bg));
        textView2.setTextColor(getResources().getColor(R.color.line_bg));
        textView3.setTextColor(getResources().getColor(R.color.line_bg));
        textView4.setTextColor(getResources().getColor(R.color.line_bg));

    }

    /**
     * Overwrites the previous listener; null turns notifications off.
     */
    public void setOnSwitchNumListener(DeviceCircleButton1.OnSwitchNumListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the 0-based index of the tapped label.
     */
    public interface OnSwitchNumListener {
        public void switchNum(int num);
    }

}
