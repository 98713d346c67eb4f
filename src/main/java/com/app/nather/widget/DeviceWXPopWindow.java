/*
 * A bottom sheet for one device that either opens the DeviceInfoWXAct screen for it or cancels.
 * The device id, the deviceXh value and an error code are kept from construction and passed as
 * extras when the first action is chosen. Building the sheet dims the host activity's window to
 * half opacity and dismiss() restores full opacity, so the dim lasts from construction until the
 * sheet closes.
 */
package com.app.nather.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.DeviceInfoWXAct;

public class DeviceWXPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity context;
    private View contentView;

    private String deviceId;
    private String deviceXh;
    private String errorCode;

    public DeviceWXPopWindow(Activity activity, String deviceId, String deviceXh, String code) {
        super();
        this.context = activity;
        this.deviceId = deviceId;
        this.deviceXh = deviceXh;
        this.errorCode = code;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_device_more, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();

        setContentView(contentView);
        // One third of the screen height: a 1920-pixel-tall display gives a 640-pixel sheet, while
        // the width spans the screen.
        setHeight(h / 3);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Transparent colour 0 as background, so the window has a background without painting one.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.AnimationPreview);

        // Alpha 0.5 applies to the whole activity window, not only to the area behind the sheet.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);

        TextView wxTV = (TextView) contentView.findViewById(R.id.tv_wx);
        TextView cancelTV = (TextView) contentView.findViewById(R.id.tv_cancel);
        wxTV.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Extras use the keys deviceId, deviceXh and code, which the started activity must
            // read under the same names; the sheet closes after the activity is launched.
            case R.id.tv_wx:
                Intent intent1 = new Intent(context, DeviceInfoWXAct.class);
                intent1.putExtra("deviceId", this.deviceId);
                intent1.putExtra("deviceXh", this.deviceXh);
                intent1.putExtra("code", this.errorCode);
                context.startActivity(intent1);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Toggles: a second call while showing closes the sheet; Gravity.BOTTOM with zero offsets pins
     * it to the bottom edge of the window that holds parent.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Restoring alpha here rather than in the click handlers covers every way the sheet closes,
     * including outside taps and back, since PopupWindow routes those through dismiss().
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

}
