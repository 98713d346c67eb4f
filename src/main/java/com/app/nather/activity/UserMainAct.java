/*
 * Builds the main screen: it puts a UserMainF into the content container, wraps the window in a
 * left SlidingMenu whose menu frame holds a LeftFragment, and hands itself to
 * AppManager.addActivity. disShowSliding and openSlidingMenue toggle that menu and depend on
 * onCreate having created it first. Both finish and onDestroy call AppManager.removeActivity, so
 * either way of closing unregisters the activity.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.app.nather.R;
import com.app.nather.fragments.LeftFragment;
import com.app.nather.fragments.UserMainF;
import com.app.nather.util.AppManager;
import com.app.nather.util.MyLogUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Main screen whose content fragment can be covered by a left sliding menu; it is registered with
 * AppManager until finish or destroy.
 */
public class UserMainAct extends AppCompatActivity {

    /**
     * Created in initSlidingMenu during onCreate; it is null before that, so the two toggle
     * methods must not be called earlier.
     */
    private SlidingMenu sm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtils.error("UserMainAct onCreat()");
        setContentView(R.layout.act_user_main);
        ButterKnife.bind(this);

        // replace swaps out whatever fragment the content container already holds for a new
        // UserMainF.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new UserMainF()).commit();
        initSlidingMenu(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes the menu only when it is open, so calling this while the content already shows does
     * nothing.
     */
    public void disShowSliding() {
        if (sm.isMenuShowing()) {
            sm.showContent();
        }
    }

    public void openSlidingMenue() {
        if (!sm.isMenuShowing()) {
            sm.showMenu();
        }
    }

    private void initSlidingMenu(Bundle savedInstanceState) {
        sm = new SlidingMenu(this);
        sm.setMenu(R.layout.menu_frame_left);
        sm.setMode(SlidingMenu.LEFT);
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(null);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // A scale of 0 keeps the menu still while the content slides over it.
        sm.setBehindScrollScale(0);
        // SLIDING_CONTENT moves just the content view, leaving window decor such as the title bar
        // in place.
        sm.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // menu_frame is looked up inside the layout that setMenu inflated, and its id becomes the
        // container for LeftFragment.
        FrameLayout fm = (FrameLayout) sm.findViewById(R.id.menu_frame);
        getSupportFragmentManager().beginTransaction().replace(fm.getId(), new LeftFragment()).commit();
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
