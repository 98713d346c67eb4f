/*
 * A centered dialog offering two ways to register a device: scanning a code in CaptureActivity or
 * typing an id in SHDeviceIdAct. The constructor only records the default display; build()
 * inflates the layout, sizes the content to 80 percent of the screen width and creates the Dialog,
 * so build() must run before showDialog() or any click. Either choice closes the dialog before
 * starting the next screen.
 */
package com.app.nather.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nather.R;
import com.app.nather.activity.SHDeviceIdAct;
import com.app.nather.scan.CaptureActivity;

public class SHDeviceDialog implements View.OnClickListener {

    private Context context;
    private Display display;
    private TextView scanTV;
    private TextView handInTV;
    private Dialog dialog;
    private LinearLayout contentLL;


    public SHDeviceDialog(Context context) {
        super();
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }

    public SHDeviceDialog build() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_sh_device, null);

        scanTV = (TextView) view.findViewById(R.id.tv_scan);
        handInTV = (TextView) view.findViewById(R.id.tv_handin);

        contentLL = (LinearLayout) view.findViewById(R.id.ll_content);
        scanTV.setOnClickListener(this);
        handInTV.setOnClickListener(this);

        // Width comes from the display: on a 1080-pixel-wide screen, (int)(1080 * 0.8) = 864
        // pixels; the height follows the content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLL.setLayoutParams(lp);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Returning this allows chaining such as new SHDeviceDialog(ctx).build().showDialog().
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                // The dialog is closed before the activity starts so it is not left open behind
                // the new screen.
                dialog.dismiss();
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.putExtra("flag", 2);
                context.startActivity(intent);
                break;
            case R.id.tv_handin:
                dialog.dismiss();
                Intent intent1 = new Intent(context, SHDeviceIdAct.class);
                context.startActivity(intent1);
                break;
        }
    }

    /**
     * dialog is created only in build(), so calling this first throws a NullPointerException.
     */
    public void showDialog() {
        dialog.show();
    }

}
