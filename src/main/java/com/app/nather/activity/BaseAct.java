/*
 * Template base activity: onCreate inflates the subclass layout from setLayout, binds its views,
 * then calls init and setListener in that order and registers with AppManager, while finish and
 * onDestroy both deregister it. onResume and onPause forward to JPush, and setBack wires the
 * shared back button.
 */
package com.app.nather.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.app.nather.R;
import com.app.nather.util.AppManager;

public abstract class BaseAct extends AppCompatActivity {
    /**
     * Fetched in onCreate before the subclass hooks run, so init may already use it.
     */
    protected NotificationManager notificationManager;
    private RelativeLayout backRL;
    private TextView titleTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
        setContentView(setLayout());
        // Binding must follow setContentView so the views exist, and must precede init so
        // subclasses can use the bound fields there.
        ButterKnife.bind(this);
        init(savedInstanceState);
        setListener();
        AppManager.getAppManager().addActivity(this);
    }
    public abstract int setLayout();
    public abstract void init(Bundle savedInstanceState);
    public abstract void setListener();

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

    }

    public void setBack() {
        setBack(null);
    }
    /**
     * The layout must contain R.id.rl_back or findViewById returns null; a null listener falls
     * back to closing the activity.
     */
    public void setBack(View.OnClickListener onClickListener) {
        backRL = (RelativeLayout) findViewById(R.id.rl_back);
        if (onClickListener!=null){
            backRL.setOnClickListener(onClickListener);
        }else {
            backRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    @Override
    public void finish() {
        AppManager.getAppManager().removeActivity(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also when the system destroys it without finish (e.g. to recreate it).
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
