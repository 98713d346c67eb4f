package com.app.nather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.nather.R;

/**
 * The outlet fan's gear switch: behaves as CustomSwitch (its CustomSwitchCallBack is reached as
 * CustomSwitch1.CustomSwitchCallBack) and draws its open thumb in the outlet colour.
 */
public class CustomSwitch1 extends CustomSwitch {

    public CustomSwitch1(Context context, AttributeSet attrs) {
        super(context, attrs);
        activeColor = getResources().getColor(R.color.widget_switch_out);
    }
}
