package com.app.nather.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nather.R;

/**
 * Confirmation dialog with an optional title, message and input field. Each part and each button
 * shows only once its setter has been called. Every setter returns this, so calls can be chained
 * after builder().
 */
public class MyAlertDialog {

    private Context context;
    private Display display;
    private Dialog dialog;
    private LinearLayout bgLL;
    private TextView titleTV;
    private TextView msgTV;
    private EditText editET;
    private Button negBtn;
    private Button posBtn;

    public MyAlertDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    /**
     * Must run first: the dialog and its views are created here.
     */
    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        bgLL = (LinearLayout) view.findViewById(R.id.ll_alert_bg);
        titleTV = (TextView) view.findViewById(R.id.tv_alert_title);
        msgTV = (TextView) view.findViewById(R.id.tv_alert_msg);
        editET = (EditText) view.findViewById(R.id.et_alert_edit);
        negBtn = (Button) view.findViewById(R.id.btn_alert_neg);
        posBtn = (Button) view.findViewById(R.id.btn_alert_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 80% of the display width, as SHDeviceDialog.
        bgLL.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        titleTV.setText(title);
        titleTV.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        msgTV.setText(msg);
        msgTV.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the input field; getEdit reads it.
     */
    public MyAlertDialog setEdit() {
        editET.setVisibility(View.VISIBLE);
        return this;
    }

    public String getEdit() {
        return editET.getText().toString();
    }

    /**
     * "" or null text shows 确定. The listener runs first, then the dialog closes; a null listener
     * just closes it.
     */
    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(posBtn, text, R.string.widget_ok, listener);
        return this;
    }

    /**
     * "" or null text shows 取消; otherwise as setPositiveButton.
     */
    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(negBtn, text, R.string.widget_cancel, listener);
        return this;
    }

    private void setButton(Button button, String text, int defaultText, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        if (text == null || "".equals(text)) {
            button.setText(defaultText);
        } else {
            button.setText(text);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
