/*
 * Builds and shows confirmation, information and text-input dialogs with MyAlertDialog's builder.
 * In the phone variants, the positive button starts an ACTION_CALL intent for the number, which
 * places the call directly and needs the CALL_PHONE permission. The negative button gets a null
 * listener. The shorter showInfoDialog overloads fill in a title, button labels and null
 * listeners, then pass everything to the seven-argument form.
 */
package com.app.nather.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.nather.widget.MyAlertDialog;

public class ShowDialogUtils {


    public static void showPhoneDialog(final Context context, final String phone) {
        new MyAlertDialog(context).builder()
                .setTitle("提示")
                .setMsg("是否拨打电话：" + phone + "？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is appended to the tel: scheme as given, with no formatting
                        // or checks.
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    public static void showPhoneDialog(final Context context, String des, final String phone) {
        new MyAlertDialog(context).builder()
                .setTitle("提示")
                .setMsg(des + "\n" + phone)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null).show();
    }


    public static void showInfoDialog(final Context context, String message) {
        // The negative label and both listeners are passed as null, so what the buttons show and
        // do depends on MyAlertDialog.
        showInfoDialog(context, message, "提示", "确定", null, null, null);
    }

    public static void showInfoDialog(final Context context, String message, View.OnClickListener positiveOnClickListener) {
        // This adds a cancel label, and the caller's listener handles the confirm button.
        showInfoDialog(context, message, "提示", "确定", "取消", positiveOnClickListener, null);
    }

    public static void showInfoDialog(final Context context, String message, String titleStr, String positiveStr, String negativeStr, View.OnClickListener positiveOnClickListener) {
        showInfoDialog(context, message, titleStr, positiveStr, negativeStr, positiveOnClickListener, null);
    }


    public static void showInfoDialog(final Context context, String message, String titleStr, String positiveStr, String negativeStr, View.OnClickListener positiveOnClickListener,View.OnClickListener negativeOnClickListener) {
        MyAlertDialog dialog = new MyAlertDialog(context).builder();
        dialog.setTitle(titleStr)
                .setMsg(message)
                .setPositiveButton(positiveStr, positiveOnClickListener).setNegativeButton(negativeStr,negativeOnClickListener).show();
    }

    public static void showEditDialog(final Context context, String title, View.OnClickListener positiveOnClickListener) {
        MyAlertDialog dialog = new MyAlertDialog(context).builder();
        // Only a title, an OK button and edit mode are set. The dialog has no message or negative
        // button.
        dialog.setTitle(title).setPositiveButton("确定", positiveOnClickListener).setEdit().show();
    }
}
