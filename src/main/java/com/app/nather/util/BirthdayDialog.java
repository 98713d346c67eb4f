/*
 * Keeps one shared date picker in static fields and reports the chosen date as a year-month-day
 * string. getInstance must run before showDiaolog, which shows the stored dialog. The OK button
 * formats the picker's date into time and passes it to the static listener, and getTime returns
 * the last such value. Because the listener is static, one set through any instance is the one
 * every dialog calls.
 */
package com.app.nather.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.facebook.stetho.common.LogUtil;

import java.util.Calendar;

public class BirthdayDialog {
    /**
     * One dialog per screen. It is built again whenever another context is passed, with the date
     * of that call, so it never shows on a finished screen's window.
     */
    public static DatePickerDialog datePickerDialog;
    private static Context dialogContext;

    private static String time;//yyyy-M-d

    public interface OnTimeSelectListener{
        public void select(String selectTime);
    }
    private static OnTimeSelectListener listener;

    /**
     * This instance method writes the static field, so it replaces the listener used by every
     * dialog.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener listener){
        BirthdayDialog.listener = listener;
    }
    /**
     * 日期选择对话框
     */
    public static DatePickerDialog getInstance(Context context) {
        // 获取用户系统时间
        Calendar objTime = Calendar.getInstance();

        int iYear = objTime.get(Calendar.YEAR);
        int iMonth = objTime.get(Calendar.MONTH);
        int iDay = objTime.get(Calendar.DAY_OF_MONTH);

        // Buttons are attached only on creation. Later calls with the same context return the
        // existing dialog unchanged, with its start date.
        if (datePickerDialog == null || dialogContext != context) {
            // The contexts are compared by reference, so a new screen object always gets a fresh
            // dialog.
            dialogContext = context;
            synchronized (BirthdayDialog.class) {
                datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker dp, int year,
                                                  int month, int day) {

                            }
                        }, iYear, iMonth, iDay);
            }

            datePickerDialog.setCancelable(false);
            datePickerDialog.setCanceledOnTouchOutside(true);
            datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.e("wj", "Correct behavior!");

                            // The picker's month is zero-based, hence the +1. For example, month 0
                            // and day 5 give month part 1 and day part 5, with no zero padding.
                            time = datePickerDialog.getDatePicker().getYear() + "-"
                                    + (datePickerDialog.getDatePicker().getMonth() + 1) + "-"
                                    + datePickerDialog.getDatePicker().getDayOfMonth();

                            // With no listener the date is still stored for getTime.
                            if (listener != null) {
                                listener.select(time);
                            }
                        }
                    });

            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.e("wj", "Cancel!");
                            datePickerDialog.dismiss();
                        }
                    });
        }
        return datePickerDialog;
    }

    public static void showDiaolog() {
        // getInstance must have been called first, because this uses the stored dialog.
        datePickerDialog.show();
    }

    public static String getTime() {
        // Null until OK has been pressed at least once.
        return time;
    }
}
