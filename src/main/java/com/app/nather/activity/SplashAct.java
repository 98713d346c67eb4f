/*
 * Launch screen that waits three seconds on a background thread and then routes by saved
 * preferences. With no token it opens LoginAct. With a token, a user_type of "普通用户" opens
 * UserMainAct, and any other value, including a missing one, opens SHMainAct. The splash finishes
 * itself after starting the next screen, so back does not return to it.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;

import com.app.nather.R;
import com.app.nather.util.SPUtils;

/**
 * 闪屏
 */

public class SplashAct extends BaseAct {
    @Override
    public int setLayout() {
        return R.layout.act_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs off the main thread so the layout stays drawn while waiting;
                    // an interrupt skips routing and leaves the splash open.
                    Thread.sleep(3000);
                    // A splash left during the wait (e.g. by back) opens nothing.
                    if (isFinishing()) {
                        return;
                    }
                    if (SPUtils.getString(SplashAct.this, "token", null) == null) {
                        Intent intent = new Intent(SplashAct.this, LoginAct.class);
                        startActivity(intent);
                    } else {
                        if ("普通用户".equals(SPUtils.getString(SplashAct.this, "user_type", ""))) {
                            Intent intent = new Intent(SplashAct.this, UserMainAct.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashAct.this, SHMainAct.class);
                            startActivity(intent);
                        }
                    }
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void setListener() {

    }
}
