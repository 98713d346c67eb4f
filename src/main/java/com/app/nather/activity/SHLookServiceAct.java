/*
 * Shows the act_sh_work_notes layout with no setup in init and no listeners.
 */
package com.app.nather.activity;

import android.os.Bundle;

import com.app.nather.R;

public class SHLookServiceAct extends BaseAct {

    @Override
    public int setLayout() {
        return R.layout.act_sh_work_notes;
    }
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
