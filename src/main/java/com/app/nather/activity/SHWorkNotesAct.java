/*
 * Switches between two history lists in one container with a two-segment control. init adds the
 * first fragment so segment 0 is visible on entry, and the second fragment is created only the
 * first time segment 1 is picked. Each click hides whichever fragments exist and then shows or
 * adds the chosen one in a single transaction, so exactly one is visible afterwards.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.nather.R;
import com.app.nather.fragments.HistoryAZFragment;
import com.app.nather.fragments.HistoryWXFragment;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * 我的工作记录: the staff member's installations and repairs, one fragment per segment.
 */
public class SHWorkNotesAct extends BaseAct {

    private HistoryAZFragment azFragment;
    private HistoryWXFragment wxFragment;
    private SegmentControl control;

    @Override
    public int setLayout() {
        return R.layout.act_sh_work_notes;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        control = (SegmentControl) findViewById(R.id.segment_control);
        // Created and added here, so azFragment is never null when a segment is clicked and case 0
        // can show it directly.
        azFragment = new HistoryAZFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, azFragment);
        ft.commit();
    }

    @Override
    public void setListener() {
        setBack();
        control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Hiding both before choosing keeps the previously shown fragment from staying
                // visible under the new one.
                if (azFragment != null) {
                    ft.hide(azFragment);
                }
                if (wxFragment != null) {
                    ft.hide(wxFragment);
                }
                // An index other than 0 or 1 would commit with both fragments hidden.
                switch (index) {
                    case 0:
                        ft.show(azFragment);
                        break;
                    case 1:
                        // A first visit adds the fragment, which makes it visible, so show is
                        // needed only on later visits.
                        if (wxFragment == null) {
                            wxFragment = new HistoryWXFragment();
                            ft.add(R.id.content, wxFragment);
                        } else {
                            ft.show(wxFragment);
                        }
                        break;
                }
                ft.commit();
            }
        });
    }
}
