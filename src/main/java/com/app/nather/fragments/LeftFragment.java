/*
 * Drives the slide-out menu. initData writes the stored user_tele value, or an empty string, into
 * the phone text. Each row click closes the menu when the host is UserMainAct. The device row only
 * closes the menu. The other rows go through toActivity, which closes the menu and then opens one
 * screen.
 */
package com.app.nather.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.activity.UserAddressAct;
import com.app.nather.activity.UserMainAct;
import com.app.nather.activity.UserMaintainAct;
import com.app.nather.activity.UserNewsAct;
import com.app.nather.activity.UserOrderAct;
import com.app.nather.activity.UserSettingAct;
import com.app.nather.activity.UserStoreAct;
import com.app.nather.util.SPUtils;

public class LeftFragment  extends BaseFragment {
    @Bind(R.id.tv_phone)
    TextView phoneTV;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_menu,null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phoneTV.setText(SPUtils.getString(getContext(), "user_tele", ""));
    }

    @OnClick(R.id.ll_device)
    public void llDevice(){
        // Under any other host activity this click does nothing.
        if (getActivity() instanceof UserMainAct){
            UserMainAct act=(UserMainAct)getActivity();
            act.disShowSliding();
        }
    }

    @OnClick(R.id.ll_news)
    public void llNews(){
        toActivity(new UserNewsAct());
    }

    @OnClick(R.id.ll_store)
    public void toStore(){
        toActivity(new UserStoreAct());
    }

    @OnClick(R.id.ll_address)
    public void toAddress(){
        toActivity(new UserAddressAct());
    }

    @OnClick(R.id.ll_order)
    public void toOrder(){
        toActivity(new UserOrderAct());
    }

    @OnClick(R.id.ll_setting)
    public void toSetting(){
        toActivity(new UserSettingAct());
    }

    @OnClick(R.id.ll_wx)
    public void toWeixiu(){
        toActivity(new UserMaintainAct());
    }

    /**
     * The passed instance only supplies its class for the Intent; Android creates the activity
     * that is actually started. With any host other than UserMainAct, the close step is skipped
     * and the screen still opens.
     */
    private void toActivity(Activity activity) {
        if (getActivity() instanceof UserMainAct){
            UserMainAct act=(UserMainAct)getActivity();
            act.disShowSliding();
        }
        Intent intent =new Intent(getContext(),activity.getClass());
        startActivity(intent);
    }
}
