/*
 * Shows the live state of one device and sends the user's control changes to the server. init
 * reads the device id and name from the intent, builds the two-page bottom pager and starts a
 * Handler loop that calls httpGet every 6500 ms. onStop removes that loop and onRestart posts it
 * again. httpGet fills the readings, power box, gear buttons and mode icons from each reply, while
 * the power box, gear buttons, mode tabs and settings popup each send one POST carrying the stored
 * token and deviceId. The isFirst flag keeps the power box silent until the first connected poll.
 */
package com.app.nather.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.DeviceBottomAdapter;
import com.app.nather.beans.BaseBean;
import com.app.nather.beans.DeviceInfoBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.DeviceCircleButton;
import com.app.nather.widget.DeviceCircleButton1;
import com.app.nather.widget.DeviceSettingPopWindow;
import com.app.nather.widget.MyAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserDeviceInfoAct extends BaseAct implements View.OnClickListener {
    /**
     * Filled by id by the view binder; xfButton and pfButton drive the inlet and outlet gear
     * requests and switchCB the power request.
     */
    @Bind(R.id.rl_right)
    RelativeLayout rightButton;
    @Bind(R.id.ivRight)
    ImageView rightIV;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_location)
    TextView locationTV;
    @Bind(R.id.tv_out_hot)
    TextView outHotTV;
    @Bind(R.id.tv_device_lw)
    TextView lwRemainingTV;
    @Bind(R.id.tv_wendu)
    TextView inWenDuTV;
    @Bind(R.id.tv_shidu)
    TextView inShiDuTV;
    @Bind(R.id.xf_button)
    DeviceCircleButton xfButton;
    @Bind(R.id.pf_button)
    DeviceCircleButton1 pfButton;
    @Bind(R.id.viewpager)
    ViewPager viewPager;


    @Bind(R.id.cb_switch)
    CheckBox switchCB;

    /**
     * Mode tabs on the first pager page, found in initViewPager; showMode and onClick depend on
     * them, so they stay null until that method has run.
     */
    private TextView shoudongTV;
    private TextView zidongTV;
    private TextView lijiaTV;
    private TextView goumaiTV;
    private DeviceBottomAdapter bottomAdapter;
    /**
     * Device id from the intent extra deviceid; every request sends it as the deviceId parameter.
     */
    private String deviceId;
    /**
     * mHandler and httpRunable form the poll loop: the runnable calls httpGet and reposts itself,
     * and onStop removes it by this same reference.
     */
    private Handler mHandler = new Handler();
    private Runnable httpRunable;
    /**
     * Last reply parsed by httpGet; it is replaced on every poll and read only inside that
     * callback.
     */
    private DeviceInfoBean device;
    /**
     * Stays false until a poll reports the device connected; while it is false the power box
     * listener sends nothing, so states set from code do not become requests.
     */
    private boolean isFirst = false;
    @Override
    public int setLayout() {
        return R.layout.act_user_device_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Both extras are read once; the name stays as the title until a rename succeeds.
        deviceId = getIntent().getStringExtra("deviceid");
        String devicename = getIntent().getStringExtra("devicename");
        titleTV.setText(devicename);

        rightButton.setVisibility(View.VISIBLE);
        rightIV.setBackgroundResource(R.drawable.icon_device_setting);

        httpGet();
        // initViewPager creates the mode tabs that showMode updates when a connected reply is
        // handled.
        initViewPager();

        // Each run fetches the state and schedules the next run 6500 ms later, so posting it below
        // starts a loop that lasts until onStop removes it.
        httpRunable = new Runnable() {
            @Override
            public void run() {
                httpGet();
                mHandler.postDelayed(httpRunable, 6500);
            }
        };
        mHandler.post(httpRunable);
    }

    @Override
    public void setListener() {
        setBack();

        //电源开关
        switchCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box sends power 0 and an unchecked one sends power 1. Nothing is sent
                // before isFirst is set, and showSwitch clears the flag while it changes the box
                // from code.
                if(isFirst){
                    if(isChecked){
                        httpSwitch(0);
                    }else{
                        httpSwitch(1);
                    }
                }
            }
        });

        xfButton.setOnSwitchNumListener(new DeviceCircleButton.OnSwitchNumListener() {
            @Override
            public void switchNum(int flag) {
                // Flags 0 to 3 are sent as the same gear number and flag 4 is sent as gear 0, so
                // flag 4 and flag 0 send the same request; any other flag sends nothing.
                switch (flag){
                    case 0:
                        httpSetInletGear(0);
                        break;
                    case 1:
                        httpSetInletGear(1);
                        break;
                    case 2:
                        httpSetInletGear(2);
                        break;
                    case 3:
                        httpSetInletGear(3);
                        break;
                    case 4:
                        httpSetInletGear(0);
                        break;
                }
            }
        });

        pfButton.setOnSwitchNumListener(new DeviceCircleButton1.OnSwitchNumListener() {
            @Override
            public void switchNum(int flag) {
                // Same mapping as the inlet button: flag 2 sends gear 2, and flag 4 sends gear 0.
                switch (flag){
                    case 0:
                        httpSetOutletGear(0);
                        break;
                    case 1:
                        httpSetOutletGear(1);
                        break;
                    case 2:
                        httpSetOutletGear(2);
                        break;
                    case 3:
                        httpSetOutletGear(3);
                        break;
                    case 4:
                        httpSetOutletGear(0);
                        break;
                }
            }
        });

    }

    @Override
    protected void onStop() {
        // Removing the runnable stops polling while the screen is hidden; onRestart posts it
        // again.
        mHandler.removeCallbacks(httpRunable);
        super.onStop();
    }

    /** Sets the power box from code: isFirst is cleared meanwhile, so the listener sends nothing. */
    private void showSwitch(boolean checked) {
        // Restoring the old value rather than setting true keeps the box silent if no connected
        // poll has arrived yet.
        boolean wasFirst = isFirst;
        isFirst = false;
        switchCB.setChecked(checked);
        isFirst = wasFirst;
    }

    @Override
    protected void onRestart() {
        // Coming back starts the poll again.
        super.onRestart();
        // onRestart only follows onStop, which removed the runnable, so this post does not start a
        // second loop.
        mHandler.post(httpRunable);
    }

    @Override
    public void onClick(View view) {
        // Tab ids map to working modes 1, 2 and 3, the same values that showMode highlights.
        switch (view.getId()){
            case R.id.tv_shoudong:
                httpSetWorkingMode(1);
                break;
            case R.id.tv_zidong:
                httpSetWorkingMode(2);
                break;
            case R.id.tv_lijia:
                httpSetWorkingMode(3);
                break;
        }
    }


    @OnClick(R.id.rl_right)
    public void settingDialog(){
        // A new popup is built on each tap; position 0 opens the rename dialog and position 1
        // opens the unbind confirmation.
        DeviceSettingPopWindow deviceSettingPopWindow = new DeviceSettingPopWindow(this);
        deviceSettingPopWindow.showPopupWindow(rightButton);
        deviceSettingPopWindow.setOnSelectListener(new DeviceSettingPopWindow.OnSelectListener() {
            @Override
            public void selectTag(int position) {
                switch (position) {
                    case 0: {
                        //修改设备名称
                        final MyAlertDialog modifyDialog = new MyAlertDialog(UserDeviceInfoAct.this)
                                .builder();
                        // setEdit adds the text field that getEdit reads when the positive button
                        // is pressed; the name is checked for blank only in httpModifyDeviceName.
                        modifyDialog.setEdit();
                        modifyDialog.setMsg("修改名称");
                        modifyDialog.setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String tag = modifyDialog.getEdit();
                                httpModifyDeviceName(tag);
                            }
                        });
                        modifyDialog.setNegativeButton("", null);
                        modifyDialog.show();
                        break;
                    }
                    case 1: {
                        //解除绑定
                        MyAlertDialog deleteDialog = new MyAlertDialog(UserDeviceInfoAct.this)
                                .builder();
                        deleteDialog.setMsg("是否解除绑定设备?");
                        deleteDialog.setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                httpUnBind();
                            }
                        });
                        deleteDialog.setNegativeButton("", null);
                        deleteDialog.show();
                        break;
                    }
                }
            }
        });
    }

    private void initViewPager(){
        // Page order follows list order: the first layout holds the four tabs looked up below, and
        // the second is shown as it is.
        List<View> views = new ArrayList<>();
        View view = null;
        LayoutInflater inflater= LayoutInflater.from(this);
        view = inflater.inflate(R.layout.device_bottom_1,null);
        View view1 = inflater.inflate(R.layout.device_bottom_2,null);

        views.add(view);
        views.add(view1);

        shoudongTV = (TextView) view.findViewById(R.id.tv_shoudong);
        zidongTV = (TextView) view.findViewById(R.id.tv_zidong);
        lijiaTV = (TextView) view.findViewById(R.id.tv_lijia);
        goumaiTV = (TextView) view.findViewById(R.id.tv_goumai);

        shoudongTV.setOnClickListener(this);
        zidongTV.setOnClickListener(this);
        lijiaTV.setOnClickListener(this);
        goumaiTV.setOnClickListener(this);

        bottomAdapter = new DeviceBottomAdapter(views);

        viewPager.setAdapter(bottomAdapter);
    }

    private void showMode(int flag){
        // All three icons are reset before the selected one is set, so an earlier selection never
        // stays; a flag outside 1 to 3 leaves every tab unselected. Example: mode 2 shows
        // bottom_1, bottom_2_select and bottom_3.
        shoudongTV.setCompoundDrawables(null,setDrawableBundle(R.drawable.bottom_1),null,null);
        zidongTV.setCompoundDrawables(null,setDrawableBundle(R.drawable.bottom_2),null,null);
        lijiaTV.setCompoundDrawables(null,setDrawableBundle(R.drawable.bottom_3),null,null);
        switch (flag){
            case 1:
                shoudongTV.setCompoundDrawables(null,setDrawableBundle(R.drawable.bottom_1_select),null,null);
                break;
            case 2:
                zidongTV.setCompoundDrawables(null,setDrawableBundle(R.drawable.bottom_2_select),null,null);
                break;
            case 3:
                lijiaTV.setCompoundDrawables(null,setDrawableBundle(R.drawable.bottom_3_select),null,null);
                break;
        }
    }

    private Drawable setDrawableBundle(int resId){
        Drawable drawable= getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so without these
        // intrinsic-size bounds the icon would have no size and would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private void httpGet(){
        // Posts token and deviceId to fetch the current state; a reply whose res is not 1 changes
        // nothing on screen, and errors are only logged.
        OkHttpUtils.post()
                .url(UrlConfig.getDeviceState)
                .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                .addParams("deviceId",deviceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error(e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error(response);
                        device = GsonUtils.json2Bean(response, DeviceInfoBean.class);
                        // Only res 1 is used; then the connected flag chooses between showing live
                        // readings and resetting every reading to zero.
                        if(1 == device.getRes()){
                            if(device.isConnected()){
                                // The first connected poll also lets later taps send requests.
                                showSwitch(true);
                                isFirst = true;
                                //设备已接通
                                outHotTV.setText(device.getTemp_T1()+"");
                                inWenDuTV.setText(device.getTemp_T2()+"");
                                inShiDuTV.setText(device.getHumidity()+"%");
                                lwRemainingTV.setText(device.getFilterRemainingTime()+"");
                                // setCurrentItem moves the gear buttons to the device's gears, so
                                // a gear the user picked is overwritten by the device value on
                                // each poll.
                                xfButton.setCurrentItem(device.getInletGear());
                                pfButton.setCurrentItem(device.getOutletGear());
                                // Mode uses the same values 1 to 3 as onClick.
                                showMode(device.getMode());
                            }else{
                                //设备未联通
                                showSwitch(false);
                                outHotTV.setText("0");
                                inWenDuTV.setText("0");
                                inShiDuTV.setText("0%");
                                lwRemainingTV.setText("0");
                                xfButton.setCurrentItem(0);
                                pfButton.setCurrentItem(0);
                            }
                        }
                    }
                });
    }

    /**
     *
     * 修改设备名称
     */
    private void httpModifyDeviceName(final String name){
        // A blank or space-only name is refused with a toast and no request; a name with outer
        // spaces is sent and shown as typed, untrimmed.
        if("".equals(name.trim())){
            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "请输入设备名称!");
        }else{
            OkHttpUtils.post()
                    .url(UrlConfig.setDeviceTag)
                    .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                    .addParams("deviceId",deviceId)
                    .addParams("tag",name)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            MyLogUtils.error(e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLogUtils.error(response);
                            BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                            // Only res 1 updates the title; -1 shows a toast and any other code
                            // gives no feedback.
                            if(1 == bean.getRes()){
                                //修改成功
                                MyToastUtils.showShortToast(UserDeviceInfoAct.this, "绑定成功!");
                                titleTV.setText(name);
                            }else if(-1 == bean.getRes()){
                                //设备ID错误或不属于该账号
                                MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备ID错误或不属于该账号!");
                            }
                        }
                    });
        }
    }

    //解除绑定
    private void httpUnBind(){
        // Sends the unbind request for this device; the reply only produces a toast, for res 1 or
        // -1.
        OkHttpUtils.post()
                .url(UrlConfig.unbindDevice)
                .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                .addParams("deviceId",deviceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error("httpUnBind:"+e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpUnBind:"+response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        if(1 == bean.getRes()){
                            //解绑成功
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "解绑成功!");
                        }else if(-1 == bean.getRes()){
                            //设备ID错误或不属于该账号
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备id错误或不属于该账号!");
                        }
                    }
                });
    }

    //电源开关
    private void httpSwitch(final int flag){
        // power is sent as text, 0 for a checked box and 1 for an unchecked one, matching the
        // listener in setListener.
        OkHttpUtils.post()
                .url(UrlConfig.switchDevice)
                .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                .addParams("deviceId",deviceId)
                .addParams("power",""+flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error("httpSwitch:"+e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSwitch:" + response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        if(1 == bean.getRes()){
                            //切换成功
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "切换成功");
                            // The box already shows this state after the user's tap, and
                            // CompoundButton notifies only on a change, so these calls do not fire
                            // the listener again. Example: unchecking sends power 1, and on
                            // success setChecked(false) leaves the box as it is.
                            if(1 == flag){
                                switchCB.setChecked(false);
                            }else{
                                switchCB.setChecked(true);
                            }
                        }else if(-1 == bean.getRes()){
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备未连接");
                            // For a disconnected device (-1) or a wrong id (-2) the box is cleared
                            // through showSwitch, so the reset does not send power 1.
                            showSwitch(false);
                        }else if(-2 == bean.getRes()){
                            //设备ID错误或不属于该账号
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备id错误或不属于该账号");
                            showSwitch(false);
                        }
                    }
                });
    }
    //设置工作模式
    private void httpSetWorkingMode(final int flag){
        OkHttpUtils.post()
                .url(UrlConfig.setWorkingMode)
                .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                .addParams("deviceId",deviceId)
                .addParams("mode",""+flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error("httpSetWorkingMode:"+e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSetWorkingMode:"+response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        if(1 == bean.getRes()){
                            //切换成功
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "切换成功");
                            // Success highlights the new mode at once instead of waiting for the
                            // next poll; failures leave the icons unchanged.
                            showMode(flag);
                        }else if(-1 == bean.getRes()){
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备未连接");
                        }else if(-2 == bean.getRes()){
                            //设备ID错误或不属于该账号
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备ID错误或不属于该账号");
                        }
                    }
                });
    }

    //设置送风机档位
    private void httpSetInletGear(final int gear){
        // Sends the gear chosen on the inlet button; success does not touch the button, which
        // keeps the chosen gear until the next poll sets it from the device.
        OkHttpUtils.post()
                .url(UrlConfig.setInletGear)
                .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                .addParams("deviceId",deviceId)
                .addParams("gear",""+gear)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Unlike the other requests, a network error here is shown to the user by
                        // toast rather than logged.
                        MyToastUtils.showShortToast(UserDeviceInfoAct.this, "切换失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSetWorkingMode:"+response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        if(1 == bean.getRes()){
                            //切换成功
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "切换成功");
                        }else if(-1 == bean.getRes()){
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备未连接");
                        }else if(-2 == bean.getRes()){
                            //设备ID错误或不属于该账号
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备ID错误或不属于该账号");
                        }
                    }
                });
    }

    //设置排风机档位
    private void httpSetOutletGear(final int gear){
        // Same request and reply handling as httpSetInletGear, sent to the outlet gear address for
        // the outlet button.
        OkHttpUtils.post()
                .url(UrlConfig.setOutletGear)
                .addParams("token", SPUtils.getString(UserDeviceInfoAct.this, "token", null))
                .addParams("deviceId",deviceId)
                .addParams("gear",""+gear)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyToastUtils.showShortToast(UserDeviceInfoAct.this, "切换失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSetWorkingMode:"+response);
                        BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                        if(1 == bean.getRes()){
                            //切换成功
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "切换成功");
                        }else if(-1 == bean.getRes()){
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备未连接");
                        }else if(-2 == bean.getRes()){
                            //设备ID错误或不属于该账号
                            MyToastUtils.showShortToast(UserDeviceInfoAct.this, "设备ID错误或不属于该账号");
                        }
                    }
                });
    }
}
