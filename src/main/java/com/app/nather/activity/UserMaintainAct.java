/*
 * Shows the owner's repair records in two segments, each its own fragment, inside one container.
 * init hides the add button and adds the first fragment; segment clicks hide the existing
 * fragments and then show or lazily add the chosen one. The fragments call showDialog and
 * dismissDialog around their requests, and both go through the one progress dialog created in
 * init.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.fragments.UserWXCLF;
import com.app.nather.fragments.UserWXSBF;
import com.app.nather.util.MyProgressDialogUtil;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * 个人中心 维修记录: the owner's repair records, one fragment per segment.
 */
public class UserMaintainAct extends BaseAct {

    private UserWXSBF sbFragment;
    private UserWXCLF clFragment;
    private MyProgressDialogUtil dialogUtil;
    /**
     * Filled by UserMaintainAct$$ViewBinder.bind; init and setListener dereference them, so
     * binding has to happen before either runs.
     */
    @Bind(R.id.segment_control)
    SegmentControl control;
    @Bind(R.id.tv_add)
    TextView addTV;

    @Override
    public int setLayout() {
        return R.layout.act_user_maintain;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 添加 belongs to the staff side of this layout
        addTV.setVisibility(View.GONE);
        // Created in init, so showDialog and dismissDialog are safe to call from the fragments
        // only after init has run.
        dialogUtil = new MyProgressDialogUtil(this);

        // Adding the first fragment here makes segment 0 visible on entry and means sbFragment is
        // already set when case 0 runs.
        sbFragment = new UserWXSBF();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, sbFragment);
        ft.commit();
    }

    /**
     * Called by the fragments around their requests.
     */
    public void showDialog() {
        dialogUtil.showDialog();
    }

    public void dismissDialog() {
        dialogUtil.dissMissDialog();
    }

    /**
     * Wired to iv_back by the view binder, not by setListener.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void setListener() {
        control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Hiding every existing fragment first leaves only the chosen one visible after
                // the commit.
                hideFragments(ft);
                switch (index) {
                    case 0:
                        if (sbFragment == null) {
                            sbFragment = new UserWXSBF();
                            ft.add(R.id.content, sbFragment);
                        } else {
                            ft.show(sbFragment);
                        }
                        break;
                    case 1:
                        // The second fragment is built only on the first pick of segment 1; adding
                        // it also shows it, so show is used only on later picks.
                        if (clFragment == null) {
                            clFragment = new UserWXCLF();
                            ft.add(R.id.content, clFragment);
                        } else {
                            ft.show(clFragment);
                        }
                        break;
                }
                // An index other than 0 or 1 commits with all fragments hidden.
                ft.commit();
            }
        });
    }

    /**
     * Null checks cover the second fragment before its first use.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (clFragment != null) {
            ft.hide(clFragment);
        }
        if (sbFragment != null) {
            ft.hide(sbFragment);
        }
    }
}
