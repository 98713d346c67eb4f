// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu of jfeinstein10's SlidingMenu
// (not served here): only the members UserMainAct calls. A frame with the menu behind and the
// content above; showMenu shifts the content right so the menu shows beside it (as wide as this
// view less the behind offset), showContent puts it back. A tap on the shifted content also shows
// the content again. No drag gesture, shadow, fade or menu scrolling is drawn: those setters only
// take their values.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindOffset;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        above = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return menuShowing || super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                if (!menuShowing) {
                    return super.onTouchEvent(ev);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    showContent();
                }
                return true;
            }
        };
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int res) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, behind, true);
    }

    public void setMode(int mode) {
        // Only LEFT is used: the menu sits at the left.
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(Drawable d) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.rightMargin = behindOffset;
        behind.setLayoutParams(lp);
    }

    public void setFadeDegree(float f) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setBehindScrollScale(float f) {
    }

    /** SLIDING_CONTENT: the activity's content view is moved into this menu, which takes its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        contentParent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        above.removeAllViews();
        above.addView(content);
        if (content.getBackground() == null) {
            content.setBackgroundColor(0xFFFFFFFF);
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        if (getWidth() > 0) {
            above.setTranslationX(getWidth() - behindOffset);
        } else {
            post(new Runnable() { // not laid out yet
                @Override
                public void run() {
                    if (menuShowing) {
                        above.setTranslationX(getWidth() - behindOffset);
                    }
                }
            });
        }
    }

    public void showContent() {
        menuShowing = false;
        above.setTranslationX(0);
        behind.setVisibility(INVISIBLE);
    }
}
