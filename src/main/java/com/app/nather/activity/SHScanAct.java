/*
 * Supplies only the act_shscan layout; init and setListener do nothing.
 */
package com.app.nather.activity;

import android.os.Bundle;

import com.app.nather.R;

public class SHScanAct extends BaseAct{
    @Override
    public int setLayout() {
        return R.layout.act_shscan;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
