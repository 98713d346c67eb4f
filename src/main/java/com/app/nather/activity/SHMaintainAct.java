/*
 * Repair screen that switches between two fragments in the content container with a segment
 * control, and lets the user add a repair for the scanned code. init adds SHWXSBF at once. Each
 * segment click hides whichever fragments exist, then shows or lazily adds the chosen one, all in
 * a single transaction.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.fragments.SHWXCLF;
import com.app.nather.fragments.SHWXSBF;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class SHMaintainAct extends BaseAct {

    /**
     * Read from the Intent extra "code" and passed on unchanged to SHScanWXAct.
     */
    private String code;
    private SHWXSBF sbFragment;
    private SHWXCLF clFragment;
    @Bind(R.id.segment_control)
    SegmentControl control;

    @Override
    public int setLayout() {
        return R.layout.act_user_maintain;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        code = getIntent().getStringExtra("code");

        // Because init creates sbFragment, segment 0 always takes the show branch afterwards.
        sbFragment = new SHWXSBF();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, sbFragment);
        ft.commit();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void addBtn() {
        Intent intent = new Intent(this, SHScanWXAct.class);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    @Override
    public void setListener() {
        //添加切换事件
        control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Hiding both first keeps only the chosen fragment visible. An index other than 0
                // or 1 commits a transaction that just hides both.
                hideFragments(ft);
                switch (index) {
                    case 0:
                        if (sbFragment == null) {
                            sbFragment = new SHWXSBF();
                            ft.add(R.id.content, sbFragment);

                        } else {
                            ft.show(sbFragment);
                        }
                        break;
                    case 1:
                        // SHWXCLF is created on the first click on segment 1 and reused after
                        // that.
                        if (clFragment == null) {
                            clFragment = new SHWXCLF();
                            ft.add(R.id.content, clFragment);
                        } else {
                            ft.show(clFragment);
                        }
                        break;
                }
                ft.commit();
            }
        });
    }

    private void hideFragments(FragmentTransaction ft) {
        if (clFragment != null) {
            ft.hide(clFragment);
        }
        if (sbFragment != null) {
            ft.hide(sbFragment);
        }
    }
}
