/*
 * A small drop-down menu with two actions, modify and delete, shown below an anchor view. Each
 * action reports a fixed tag to the OnSelectListener, 0 for modify and 1 for delete, and then
 * closes the menu; showPopupWindow toggles between showing and closing it.
 */
package com.app.nather.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.R;

public class DeviceSettingPopWindow extends PopupWindow {

    private Activity context;
    private View contentView;

    private TextView modifyTV;
    private TextView deleteTV;

    public DeviceSettingPopWindow(Activity activity) {
        super();
        this.context = activity;
        // Inflated without a parent because the PopupWindow, not a view hierarchy, hosts this
        // content.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_device_setting, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the menu or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Colour 0 is fully transparent, so this gives the window a background that draws nothing;
        // PopupWindow needs a background for outside touches and back to dismiss it on older
        // Android releases.
        ColorDrawable cd = new ColorDrawable(0);

        setBackgroundDrawable(cd);
        setAnimationStyle(R.style.AnimationPreview);

        modifyTV = (TextView) contentView.findViewById(R.id.tv_modify);
        deleteTV = (TextView) contentView.findViewById(R.id.tv_delete);
        modifyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the tap still closes the menu.
                if (listener != null) {
                    listener.selectTag(0);
                }
                dismiss();
            }
        });
        deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectTag(1);
                }
                dismiss();
            }
        });
    }

    /**
     * Calling this while the menu is open closes it, so one anchor button can open and close it.
     * The offsets move the menu 10 pixels left and 20 up from the anchor's bottom-left corner.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent, -10, -20);
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Null until setOnSelectListener is called.
     */
    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        public void selectTag(int flag);
    }

}
