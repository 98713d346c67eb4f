/*
 * Disables a button and counts down its label in seconds, then re-enables it and restores a given
 * label. The timer is only built in the constructor, so nothing runs until start is called.
 */
package com.app.nather.util;

import android.os.CountDownTimer;
import android.widget.Button;

public class CoundDownButterHelper {


    private CountDownTimer registCountDownTimer;
    private Button button;

    /**
     * @param button      传入button
     * @param max         传入秒数
     * @param internal    倒计时间隔
     */
    public CoundDownButterHelper(final Button button, final String defaultString, int max, int internal) {
        this.button = button;
        // max and internal are in seconds. For example, max 60 and internal 1 give a 60,000 ms
        // timer that ticks every 990 ms.
        registCountDownTimer = new CountDownTimer(max * 1000, internal * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The added 15 ms rounds up the remaining time, so 59,990 ms shows 60 instead of
                // 59.
                button.setText((millisUntilFinished + 15) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        registCountDownTimer.start();
    }
}
