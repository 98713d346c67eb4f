/*
 * Collects an invoice title in a dialog and reports the outcome to an optional listener that is
 * read only when a button is pressed. The constructor inflates the layout and wires both buttons.
 * Confirm ends with dismiss() and cancel ends with cancel(), so each close reaches the listener
 * through exactly one callback.
 */
package com.app.nather.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.app.nather.R;

/**
 * Asks for the invoice title. 确定 reports the typed text through select; 取消 and the back key
 * both report cancel.
 */
public class InvoiceDialog extends Dialog {

    private EditText invoiceET;
    private ClickDialogListener listener;

    public InvoiceDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.dialog_invoice);
        invoiceET = (EditText) findViewById(R.id.et_invoice);
        findViewById(R.id.btn_invoice_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the dialog still closes but nothing is reported.
                if (listener != null) {
                    // The raw text is passed as typed, so it may be empty; nothing is trimmed or
                    // checked.
                    listener.select(invoiceET.getText().toString());
                }
                // dismiss() does not fire the cancel listener, so a confirm reports only select,
                // never cancel as well.
                dismiss();
            }
        });
        findViewById(R.id.btn_invoice_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs the OnCancelListener registered below, so this button and the back
                // key share one path to listener.cancel().
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
    }

    public void setClickDialogListener(ClickDialogListener listener) {
        this.listener = listener;
    }

    public interface ClickDialogListener {
        void select(String invoice);

        void cancel();
    }
}
