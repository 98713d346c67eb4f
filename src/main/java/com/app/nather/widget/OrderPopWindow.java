package com.app.nather.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.nather.R;

/**
 * Drop-down list of the five order filters: 0 全部, 1 待付款, 2 待发货, 3 待收货, 4 已退货.
 * setFlag highlights the current one; a tap reports its index and closes the popup.
 */
public class OrderPopWindow extends PopupWindow {

    private Activity context;
    private TextView[] tagTVs = new TextView[5];
    private SelectOrderTagListener listener;

    public OrderPopWindow(Activity activity) {
        super();
        this.context = activity;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_order, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // As DeviceSettingPopWindow: a tap outside or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        int[] ids = {R.id.tv_order_all, R.id.tv_order_dfk, R.id.tv_order_dfh, R.id.tv_order_dsh, R.id.tv_order_yth};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            tagTVs[i] = (TextView) contentView.findViewById(ids[i]);
            tagTVs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.selectOrderTag(index);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setFlag(int flag) {
        for (int i = 0; i < tagTVs.length; i++) {
            tagTVs[i].setTextColor(context.getResources().getColor(
                    i == flag ? R.color.widget_selected_text : R.color.widget_normal_text));
        }
    }

    /**
     * Works as a toggle, as DeviceSettingPopWindow.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // Applies the alpha the caller has just put into the window attributes.
            context.getWindow().setAttributes(context.getWindow().getAttributes());
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    /**
     * UserOrderAct dims its window before showing the popup; closing restores full alpha.
     */
    @Override
    public void dismiss() {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        super.dismiss();
    }

    public void setSelectOrderTagListener(SelectOrderTagListener listener) {
        this.listener = listener;
    }

    public interface SelectOrderTagListener {
        void selectOrderTag(int index);
    }
}
