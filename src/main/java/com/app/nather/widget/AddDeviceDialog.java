package com.app.nather.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.app.nather.R;

/**
 * Asks the owner whether the device's running data may be gathered. 同意 reports true, 不同意
 * reports false; either closes the dialog.
 */
public class AddDeviceDialog extends Dialog implements View.OnClickListener {

    private ClickDialogListener listener;

    public AddDeviceDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_add_device);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.select(v.getId() == R.id.btn_agree);
        }
        dismiss();
    }

    public void setClickDialogListener(ClickDialogListener listener) {
        this.listener = listener;
    }

    public interface ClickDialogListener {
        void select(boolean isAgree);
    }
}
