/*
 * Holds one cancelable loading dialog per instance, created in the constructor for the given
 * activity. showDialog shows it only while the activity is not finishing. dissMissDialog dismisses
 * it only when showing, so both can be called repeatedly.
 */
package com.app.nather.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class MyProgressDialogUtil {

    private Activity mContext;

    private ProgressDialog mDialog;

    public MyProgressDialogUtil(Activity context) {
        mContext = context;

        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setCancelable(true);
            mDialog.setMessage("正在加载数据...");
        }

    }

    /**
     * This changes only the activity that showDialog checks. The dialog still belongs to the
     * constructor's activity.
     */
    public void setmContext(Activity context) {
        mContext = context;
    }

    public ProgressDialog getmDialog() {
        return mDialog;
    }

    public void showDialog() {
        if (!mContext.isFinishing()) {
            mDialog.show();
        }
    }

    public void dissMissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
