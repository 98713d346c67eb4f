/*
 * Shows and controls one remote device whose id comes from the launching intent. init fills the
 * header, builds the two-page bottom bar with its indicator dots, and starts httpRunable, which
 * sends a device-state request every 3000 ms; each reply handled in httpGet replaces the shared
 * device bean and redraws switches, readings, filter colours, mode and gear icons. User actions on
 * the two gear switches c1 and c2, the bottom mode buttons, the power button and the settings
 * popup each send one POST carrying the stored token and deviceId and update the screen from the
 * reply. Gear changes remove the pending poll before sending and post it again once their reply or
 * error arrives. inFlag and outFlag keep the last known gears and are used to move a switch back
 * when a change is refused.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.adapter.DeviceBottomAdapter;
import com.app.nather.beans.BaseBean;
import com.app.nather.beans.DeviceInfoBean;
import com.app.nather.beans.ModifyDeviceBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.DensityUtil;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.CustomSwitch;
import com.app.nather.widget.CustomSwitch1;
import com.app.nather.widget.DeviceSettingPopWindow;
import com.app.nather.widget.DeviceWXPopWindow;
import com.app.nather.widget.MyAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implementing OnClickListener lets the bottom-bar TextViews, which live in inflated pager pages
 * rather than in the bound layout, share one click handler that dispatches by view id.
 */
public class UserDeviceTempAct extends BaseAct implements View.OnClickListener {

    @Bind(R.id.c1)
    CustomSwitch c1;
    @Bind(R.id.c2)
    CustomSwitch1 c2;

    /**
     * The four blocks on the first bottom page, looked up in initViewPager; initBottomAlpha is the
     * only code that colours them.
     */
    private LinearLayout bottom1, bottom2, bottom3, bottom4;
    @Bind(R.id.rl_right)
    RelativeLayout rightButton;
    @Bind(R.id.ivRight)
    ImageView rightIV;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.cb_switch)
    ImageView deviceBtn;
    @Bind(R.id.tv_nf_wendu)
    TextView nfWenDuTV;
    @Bind(R.id.tv_wendu)
    TextView inWenDuTV; //内机温度
    @Bind(R.id.tv_in_sd)
    TextView inShiDuTV; //湿度
    @Bind(R.id.tv_pm)
    TextView pm25TV;
    @Bind(R.id.tv_out_hot)
    TextView outHotTV;
    @Bind(R.id.tv_device_lw)
    TextView lwRemainingTV; //滤网剩余时间
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_location)
    TextView statuTV;   //设备当前工作模式
    @Bind(R.id.ll_point)
    LinearLayout pointLL; //小圆点
    @Bind(R.id.flag_days)
    TextView lwDaysTV;
    @Bind(R.id.tv_lv_flag)
    TextView lwFalgTV;
    @Bind(R.id.iv_in)
    ImageView inIV; //内机档位
    @Bind(R.id.iv_out)
    ImageView outIV; //外机档位
    @Bind(R.id.ll_fd)
    LinearLayout fdLL; //防冻
    @Bind(R.id.tv_error)
    TextView errorCodeTV; //故障码

    /**
     * Not bound by ButterKnife because they sit inside the pager pages; they are null until
     * initViewPager runs, and showMode dereferences them.
     */
    private TextView shoudongTV, zidongTV, lijiaTV, goumaiTV, weixiuTV;

    private DeviceBottomAdapter bottomAdapter;
    /**
     * One indicator dot per pager page, filled by initPoint and recoloured while the pager
     * scrolls.
     */
    private List<View> points = new ArrayList<>();
    /**
     * A single LayoutParams object shared by both dots; its 10 by 10 size is in pixels, while only
     * the left margin is converted from dp.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);

    private String deviceId;
    private String deviceXh;
    /**
     * Latest state bean from httpGet, null until the first reply. The status texts in showMode tie
     * mode 1 to manual, 2 to automatic, 3 to away and 4 to frost protection.
     */
    private DeviceInfoBean device;
    /**
     * Gear values as the server reports them; -1 is the away position, which the switches draw at
     * shift 4.
     */
    private int inFlag = 0;
    private int outFlag = 0;
    private Handler mHandler = new Handler();
    /**
     * Mirrors the device power, so power() sends the opposite value.
     */
    private boolean isOpen = false;


    @Override
    public int setLayout() {
        return R.layout.act_user_device_info1;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // deviceid goes into every request; deviceXh is only handed to the repair popup.
        deviceId = getIntent().getStringExtra("deviceid");
        deviceXh = getIntent().getStringExtra("deviceXh");
        String title = getIntent().getStringExtra("devicename");
        titleTV.setText(title);
        rightButton.setVisibility(View.VISIBLE);
        rightIV.setBackgroundResource(R.drawable.icon_device_setting);
        initPoint();
        // httpGet is sent before initViewPager, but its reply is handled later through a callback
        // and then uses the TextViews that initViewPager fills.
        httpGet();
        initViewPager();
        // The posted runnable calls httpGet on its first turn as well, so two state requests go
        // out when the screen opens.
        mHandler.post(httpRunable);
    }

    @Override
    public void setListener() {
        setBack();

        // With two pages, position is always 0 or 1, so it is a valid index into points.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (points.size() == 0 || points.get(position) == null) {
                    return;
                } else {
                    for (int i = 0; i < points.size(); i++) {
                        // During a drag position is the page at the left edge, so the focused dot
                        // stays on it until that page has scrolled fully out.
                        if (i == position) {
                            points.get(i).setBackgroundResource(R.drawable.point_focus);
                        } else {
                            points.get(i).setBackgroundResource(R.drawable.point_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Switch positions 0 to 3 are sent as that gear, while position 4 stands for away and is
        // sent as gear -1.
        c1.setCallBack(new CustomSwitch.CustomSwitchCallBack() {
            @Override
            public void selected(int position) {
                MyLogUtils.error("c1--->" + position);
                if (4 == position) {
                    // Away is refused in manual or automatic mode; setShift(inFlag) moves the
                    // switch back to the gear it had before the drag.
                    if (device.getMode() == 1 || device.getMode() == 2) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "手动模式和自动模式，档位不能切到离家");
                        c1.setShift(inFlag);
                    } else {
                        // The poll is removed before sending, and httpSetInletGear posts it again
                        // on its reply or error.
                        mHandler.removeCallbacks(httpRunable);
                        httpSetInletGear(-1);
                    }
                } else {
                    mHandler.removeCallbacks(httpRunable);
                    httpSetInletGear(position);
                }
            }

            @Override
            public void offset(float offset) {
                Log.d("C1", "offset-->" + offset);
            }

            @Override
            public void state(boolean state) {

            }

            // Only explains with a toast why the switch cannot be used; nothing is sent.
            @Override
            public void closeClick() {
                if (inFlag == -1) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "请切换至手动或自动");
                } else if (null != device) {
                    if (device.getPower() == 0) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备已关机，请先开机");
                    } else {
                        if (c1.isFangDong()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "防冻模式无法切换");
                        }
                    }
                }
            }
        });
        // Follows the same position mapping as c1, but the non-away branch also refuses to send
        // while power is 0.
        c2.setCallBack(new CustomSwitch1.CustomSwitchCallBack() {
            @Override
            public void selected(int position) {
                if (4 == position) {
                    if (device.getMode() == 1 || device.getMode() == 2) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "手动模式和自动模式，档位不能切到离家");
                        c2.setShift(outFlag);
                    } else {
                        mHandler.removeCallbacks(httpRunable);
                        httpSetOutletGear(-1);
                    }
                } else {
                    if (device.getPower() == 0) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备已关机，请先开机");
                    } else {
                        mHandler.removeCallbacks(httpRunable);
                        httpSetOutletGear(position);
                    }
                }
            }

            @Override
            public void offset(float offset) {
                Log.d("C2", "offset-->" + offset);
            }

            @Override
            public void state(boolean state) {

            }

            // Only shows a toast: with power on and any mode other than 4 it reports the device as
            // not connected.
            @Override
            public void closeClick() {
                if (outFlag == -1) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "请切换至手动或自动");
                } else if (null != device) {
                    if (device.getPower() == 0) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备已关机，请先开机");
                    } else {
                        if (device.getMode() == 4) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "防冻模式无法切换");
                        } else {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备未连接");
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.cb_switch)
    public void power() {
        // Sends 0 to switch off when isOpen is true, otherwise 1; httpSwitch and httpGet update
        // isOpen from their replies.
        if (isOpen) {
            httpSwitch(0);
        } else {
            httpSwitch(1);
        }
    }

    @Override
    protected void onStop() {
        // Only the pending run is removed. A gear request already in flight still posts the
        // runnable again when it returns, until onRestart or onDestroy.
        mHandler.removeCallbacks(httpRunable);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Coming back starts the poll again, once.
        super.onRestart();
        mHandler.removeCallbacks(httpRunable);
        mHandler.post(httpRunable);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending poll stops the handler from running the runnable, which refers to
        // this activity, after it is destroyed.
        mHandler.removeCallbacks(httpRunable);
        super.onDestroy();
    }

    /**
     * Polling loop: each run fetches the device state and re-posts itself 3000 ms later, so a
     * single post keeps it going until its callbacks are removed. The gear handlers and onStop
     * remove it, so every path that removes it must post it again or the screen stops refreshing;
     * onRestart posts it again after onStop.
     */
    private Runnable httpRunable = new Runnable() {
        @Override
        public void run() {
            httpGet();
            // The next run is posted right after the request is sent, not after its reply, so
            // requests go out every 3000 ms however long each reply takes.
            mHandler.postDelayed(httpRunable, 3000);
        }
    };

    @Override
    public void onClick(View v) {
        // Until the first state response there is no mode or power to go by.
        if (null == device) {
            return;
        }
        int mode = device.getMode();

        // Ids not listed here fall through without effect; tv_wx and tv_goumai work in any mode or
        // power state.
        switch (v.getId()) {
            case R.id.tv_wx:
                // The repair popup receives the raw error bitmask as a decimal string, not the
                // E-code text built by genErrorCode.
                String code = String.valueOf(device.getError());
                DeviceWXPopWindow popWindow = new DeviceWXPopWindow(this, deviceId, deviceXh, code);
                popWindow.showPopupWindow(viewPager);
                break;
            case R.id.tv_shoudong:
                if (device.getMode() == 4) {
                    MyToastUtils.showShortToast(this, "防冻模式");
                } else {
                    if (device.getPower() == 0) {
                        MyToastUtils.showShortToast(this, "设备已关机，请先开机");
                    } else {
                        // When leaving away mode (3), isFromHome tells the reply handler to set
                        // both gears to the new mode's number.
                        if (3 == mode) {
                            httpSetWorkingMode(1, true);
                        } else {
                            httpSetWorkingMode(1, false);
                        }
                    }
                }
                break;
            case R.id.tv_zidong:
                if (device.getMode() == 4) {
                    MyToastUtils.showShortToast(this, "防冻模式");
                } else {
                    if (device.getPower() == 0) {
                        MyToastUtils.showShortToast(this, "设备已关机，请先开机");
                    } else {
                        if (3 == mode) {
                            httpSetWorkingMode(2, true);
                        } else {
                            httpSetWorkingMode(2, false);
                        }
                    }
                }
                break;
            case R.id.tv_lijia:
                if (device.getMode() == 4) {
                    MyToastUtils.showShortToast(this, "防冻模式");
                } else {
                    if (device.getPower() == 0) {
                        MyToastUtils.showShortToast(this, "设备已关机，请先开机");
                    } else {
                        // Switching to away never sets isFromHome, so the reply keeps the stored
                        // gears.
                        httpSetWorkingMode(3, false);
                    }
                }
                break;
            case R.id.tv_goumai:
                Intent intent = new Intent(this, UserStoreAct.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Resets bottom2 to bottom4 to the normal colour, then colours the block for flag 1, 2 or 3 as
     * selected; any other flag selects none.
     */
    private void initBottomAlpha(int flag) {
        shoudongTV.getCompoundDrawables()[0].setAlpha(125);

        bottom2.setBackgroundResource(R.color.blue_normal_button);
        bottom3.setBackgroundResource(R.color.blue_normal_button);
        bottom4.setBackgroundResource(R.color.blue_normal_button);
        switch (flag) {
            case 1:
                bottom1.setBackgroundResource(R.color.blue_select_button);
                break;
            case 2:
                bottom2.setBackgroundResource(R.color.blue_select_button);
                break;
            case 3:
                bottom3.setBackgroundResource(R.color.blue_select_button);
                break;
        }
    }


    @OnClick(R.id.rl_right)
    public void settingDialog() {
        // The popup reports the chosen row through selectTag: 0 opens the rename dialog, 1 opens
        // the delete confirmation, and other values do nothing.
        DeviceSettingPopWindow deviceSettingPopWindow = new DeviceSettingPopWindow(this);
        deviceSettingPopWindow.showPopupWindow(rightButton);
        deviceSettingPopWindow.setOnSelectListener(new DeviceSettingPopWindow.OnSelectListener() {
            @Override
            public void selectTag(int flag) {
                switch (flag) {
                    case 0:
                        final MyAlertDialog modifyDialog = new MyAlertDialog(UserDeviceTempAct.this).builder();
                        modifyDialog.setEdit();
                        modifyDialog.setMsg("修改名称");
                        modifyDialog.setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The blank-name check happens inside httpModifyDeviceName, so the
                                // dialog sends whatever text was typed.
                                String tag = modifyDialog.getEdit();
                                httpModifyDeviceName(tag);
                            }
                        });
                        modifyDialog.setNegativeButton("", null);
                        modifyDialog.show();
                        break;
                    case 1:
                        MyAlertDialog deleteDialog = new MyAlertDialog(UserDeviceTempAct.this).builder();
                        deleteDialog.setMsg("是否删除该设备?");
                        deleteDialog.setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On success httpUnBind only shows a toast; this method does not
                                // leave the screen.
                                httpUnBind();
                            }
                        });
                        deleteDialog.setNegativeButton("", null);
                        deleteDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * All five bottom icons and the frost marks are first reset, then only the current mode is
     * highlighted. Mode 4 highlights no icon; it marks both switches for frost protection and
     * shows fdLL. The status text changes only while power is 1, so the "关机" text set by httpGet
     * stays while the device is off.
     */
    private void showMode(int flag) {
        // Flag 0 passed to setDrawableBundle gives the half-transparent look of an unselected
        // icon.
        shoudongTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_sd_unsel, 0), null, null);
        zidongTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_zd_unsel, 0), null, null);
        lijiaTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_lj_unsel, 0), null, null);
        goumaiTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_gmhc_sel, 0), null, null);
        weixiuTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_more, 0), null, null);
        c1.setIsFangDong(false);
        c2.setIsFangDong(false);
        fdLL.setVisibility(View.GONE);
        switch (flag) {
            case 1:
                if (device.getPower() == 1) {
                    statuTV.setText("手动模式");
                }
                shoudongTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_sd_sel, 1), null, null);
                break;
            case 2:
                if (device.getPower() == 1) {
                    statuTV.setText("自动模式");
                }
                zidongTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_zd_sel, 1), null, null);
                break;
            case 3:
                if (device.getPower() == 1) {
                    statuTV.setText("离家模式");
                }
                lijiaTV.setCompoundDrawables(null, setDrawableBundle(R.drawable.sbxq_lj_sel, 1), null, null);
                break;
            case 4:
                if (device.getPower() == 1) {
                    statuTV.setText("防冻模式");
                }
                // The frost flag on the switches is what closeClick in c1 checks before showing
                // its frost toast.
                c1.setIsFangDong(true);
                c2.setIsFangDong(true);
                c1.setIsFangDong(true);
                c1.setIsFangDong(true);
                fdLL.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * -1 shows the away icon and 0 to 3 the matching gear icon; any other value leaves the
     * previous image in place.
     */
    private void showInIV(int flag) {
        switch (flag) {
            case -1:
                inIV.setImageResource(R.drawable.inletgear_home);
                break;
            case 0:
                inIV.setImageResource(R.drawable.inletgear_0);
                break;
            case 1:
                inIV.setImageResource(R.drawable.inletgear_1);
                break;
            case 2:
                inIV.setImageResource(R.drawable.inletgear_2);
                break;
            case 3:
                inIV.setImageResource(R.drawable.inletgear_3);
                break;
        }
    }

    /**
     * Uses the same value mapping as showInIV, applied to the outlet icon.
     */
    private void showOutIV(int flag) {
        switch (flag) {
            case -1:
                outIV.setImageResource(R.drawable.outletgear_home);
                break;
            case 0:
                outIV.setImageResource(R.drawable.outletgear_0);
                break;
            case 1:
                outIV.setImageResource(R.drawable.outletgear_1);
                break;
            case 2:
                outIV.setImageResource(R.drawable.outletgear_2);
                break;
            case 3:
                outIV.setImageResource(R.drawable.outletgear_3);
                break;
        }
    }

    private Drawable setDrawableBundle(int id, int flag) {
        // setBounds is required because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Alpha 125 out of 255 draws the icon at about half opacity; any other flag draws it fully
        // opaque.
        if (flag == 0) {
            drawable.setAlpha(125);
        } else {
            drawable.setAlpha(255);
        }
        return drawable;
    }

    private void initViewPager() {
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent; the adapter is responsible for adding them to the
        // pager.
        View firstPage = inflater.inflate(R.layout.device_bottom_1, null);
        View secondPage = inflater.inflate(R.layout.device_bottom_2, null);
        views.add(firstPage);
        views.add(secondPage);
        shoudongTV = (TextView) firstPage.findViewById(R.id.tv_shoudong);
        zidongTV = (TextView) firstPage.findViewById(R.id.tv_zidong);
        lijiaTV = (TextView) firstPage.findViewById(R.id.tv_lijia);
        goumaiTV = (TextView) firstPage.findViewById(R.id.tv_goumai);
        // The repair button sits on the second page, while the other four buttons and the bottom
        // blocks sit on the first.
        weixiuTV = (TextView) secondPage.findViewById(R.id.tv_wx);
        bottom1 = (LinearLayout) firstPage.findViewById(R.id.ll_bottom_1);
        bottom2 = (LinearLayout) firstPage.findViewById(R.id.ll_bottom_2);
        bottom3 = (LinearLayout) firstPage.findViewById(R.id.ll_bottom_3);
        bottom4 = (LinearLayout) firstPage.findViewById(R.id.ll_bottom_4);
        // Registering this activity routes every bottom button to onClick, which branches on the
        // view id.
        shoudongTV.setOnClickListener(this);
        zidongTV.setOnClickListener(this);
        lijiaTV.setOnClickListener(this);
        goumaiTV.setOnClickListener(this);
        weixiuTV.setOnClickListener(this);
        bottomAdapter = new DeviceBottomAdapter(views);
        viewPager.setAdapter(bottomAdapter);
    }


    private void initPoint() {
        // Clearing both the list and the layout first keeps a repeated call from doubling the
        // dots.
        points.clear();
        pointLL.removeAllViews();
        // Two dots match the two pages built in initViewPager, with the first one focused to match
        // the pager's starting page.
        for (int i = 0; i < 2; i++) {
            View view = new View(this);
            // setMargins changes the shared params object, so both dots end up with the same 5 dp
            // left margin.
            params.setMargins(DensityUtil.dip2px(this, 5), 0, 0, 0);
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.point_focus);
            } else {
                view.setBackgroundResource(R.drawable.point_normal);
            }
            points.add(view);
            pointLL.addView(view);
        }
    }

    /**
     * 显示内机档位
     */
    private void showInletGear(int flag) {
        // Gear -1 (away) is drawn at switch position 4, the reverse of the mapping the c1 callback
        // uses when sending.
        if (flag == -1) {
            c1.setShift(4);
        } else {
            c1.setShift(flag);
        }
    }

    /**
     * 显示外机档位
     */
    private void showOutletGear(int flag) {
        // Uses the same -1 to position 4 mapping as showInletGear, applied to c2.
        if (flag == -1) {
            c2.setShift(4);
        } else {
            c2.setShift(flag);
        }
    }


    /**
     * 转换错误码
     */
    private String genErrorCode(int code) {
        // Each of the low 16 bits that is set adds "E" plus its bit index, lowest bit first; for
        // example code 5 (binary 101) gives "E0E2", and code 0 gives an empty string.
        String errStr = "";
        for (int i = 0; i < 16; i++) {
            int e = (code >> i) & 1;
            if (1 == e) {
                errStr = errStr + "E" + i;
            }
        }
        return errStr;
    }

    private void httpSetWorkingMode(final int flag, final boolean isFromHome) {
        // The token is read from saved preferences through SPUtils, and the mode goes as text, for
        // example "1" for manual.
        OkHttpUtils.post().url(UrlConfig.setWorkingMode)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .addParams("mode", "" + flag)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyLogUtils.error("httpSetWorkingMode:" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error("httpSetWorkingMode:" + response);
                ModifyDeviceBean bean = GsonUtils.json2Bean(response, ModifyDeviceBean.class);
                // res 1 means success, -1 not connected and -2 a wrong or foreign device id; any
                // other value is ignored without a message.
                if (1 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "切换成功");
                    int current = bean.getCurrent();
                    // The mode is drawn from the reply's current value, not from the requested
                    // flag.
                    showMode(current);
                    // For example, going from away to manual sets inFlag and outFlag to 1 and
                    // moves both switches there; in every other case the switches are put back to
                    // the stored gears, and no gear request is sent.
                    switch (flag) {
                        case 1:
                            if (isFromHome) {
                                inFlag = 1;
                                outFlag = 1;
                                c1.setShift(inFlag);
                                c2.setShift(outFlag);
                            } else {
                                c1.setShift(inFlag);
                                c2.setShift(outFlag);
                            }
                            break;
                        case 2:
                            if (isFromHome) {
                                inFlag = 2;
                                outFlag = 2;
                                c1.setShift(inFlag);
                                c2.setShift(outFlag);
                            } else {
                                c1.setShift(inFlag);
                                c2.setShift(outFlag);
                            }
                            break;
                        case 3:
                            c1.setShift(inFlag);
                            c2.setShift(outFlag);
                            break;
                    }
                } else if (-1 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备未连接");
                } else if (-2 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备ID错误或不属于该账号");
                }
            }
        });
    }

    private void httpUnBind() {
        // Here res -1 means a wrong or foreign device id, unlike the mode and gear calls, where -1
        // means not connected.
        OkHttpUtils.post().url(UrlConfig.unbindDevice)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyLogUtils.error("httpUnBind:" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error("httpUnBind:" + response);
                BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                if (1 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "解绑成功!");
                } else if (-1 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备id错误或不属于该账号!");
                }
            }
        });
    }

    private void httpModifyDeviceName(final String name) {
        // A name that is empty or only whitespace stops here with a toast and no request; on
        // success the title shows the name as typed, without trimming.
        if ("".equals(name.trim())) {
            MyToastUtils.showShortToast(this, "请输入设备名称!");
        } else {
            OkHttpUtils.post().url(UrlConfig.setDeviceTag)
                    .addParams("token", SPUtils.getString(this, "token", null))
                    .addParams("deviceId", deviceId)
                    .addParams("tag", name)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    MyLogUtils.error(e.toString());
                }

                @Override
                public void onResponse(String response) {
                    MyLogUtils.error(response);
                    BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
                    if (1 == bean.getRes()) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "绑定成功!");
                        titleTV.setText(name);
                    } else if (-1 == bean.getRes()) {
                        MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备ID错误或不属于该账号!");
                    }
                }
            });
        }
    }

    private void httpGet() {
        OkHttpUtils.post().url(UrlConfig.getDeviceState)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                MyLogUtils.error(e.toString());
            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error(response);
                // device is replaced by every reply, including one whose res is not 1, so later
                // checks read that reply's mode and power.
                device = GsonUtils.json2Bean(response, DeviceInfoBean.class);
                // There are three outcomes: res 1 and connected redraws everything, res 1 and not
                // connected zeroes the readings but leaves the switches enabled, and any other res
                // disables the switches.
                if (1 == device.getRes()) {
                    if (device.isConnected()) {
                        c1.setOnOffSwitch(true);
                        c2.setOnOffSwitch(true);
                        int error = device.getError();
                        String errorCode = genErrorCode(error);
                        // The text is only written when at least one bit is set; a zero error
                        // leaves whatever was shown before.
                        if (!"".equals(errorCode)) {
                            errorCodeTV.setText(errorCode);
                        }
                        // With power 1 the button shows the close icon; otherwise the status reads
                        // "关机", and showMode keeps that text because it only writes while power is
                        // 1.
                        if (device.getPower() == 1) {
                            deviceBtn.setBackgroundResource(R.drawable.ic_device_close);
                            c1.setIsPower(true);
                            c2.setIsPower(true);
                            isOpen = true;
                        } else {
                            deviceBtn.setBackgroundResource(R.drawable.ic_device_on);
                            c1.setIsPower(false);
                            c2.setIsPower(false);
                            isOpen = false;
                            statuTV.setText("关机");
                        }
                        // The outside value has no "C" appended, while the other two temperatures
                        // get "C" after the temperature string.
                        outHotTV.setText(device.getTemp_T1() + getResources().getString(R.string.temperature));
                        nfWenDuTV.setText(device.getTemp_T3() + getResources().getString(R.string.temperature) + "C");
                        inWenDuTV.setText(device.getTemp_T2() + getResources().getString(R.string.temperature) + "C");
                        inShiDuTV.setText(device.getHumidity() + "%");
                        pm25TV.setText(device.getHeatTransferRate() + "%");
                        lwRemainingTV.setText("" + device.getFilterRemainingTime());
                        // Above 7 the filter text is blue, from 1 to 7 it is orange and at 0 or
                        // below it is red; for example 8 is blue, 7 is orange and 0 is red.
                        if (device.getFilterRemainingTime() > 7) {
                            lwRemainingTV.setTextColor(getResources().getColor(R.color.blue_normal_button));
                            lwDaysTV.setTextColor(getResources().getColor(R.color.blue_normal_button));
                            lwFalgTV.setTextColor(getResources().getColor(R.color.blue_normal_button));
                            lwRemainingTV.setCompoundDrawables(setDrawableBundle(R.drawable.sbxq_lw_blue, 1), null, null, null);
                        } else if (device.getFilterRemainingTime() > 0) {
                            lwRemainingTV.setTextColor(getResources().getColor(R.color.origin_price));
                            lwDaysTV.setTextColor(getResources().getColor(R.color.origin_price));
                            lwFalgTV.setTextColor(getResources().getColor(R.color.origin_price));
                            lwRemainingTV.setCompoundDrawables(setDrawableBundle(R.drawable.sbxq_orange, 1), null, null, null);
                        } else if (device.getFilterRemainingTime() <= 0) {
                            lwRemainingTV.setTextColor(getResources().getColor(R.color.red));
                            lwDaysTV.setTextColor(getResources().getColor(R.color.red));
                            lwFalgTV.setTextColor(getResources().getColor(R.color.red));
                            lwRemainingTV.setCompoundDrawables(setDrawableBundle(R.drawable.sbxq_lw_red, 1), null, null, null);
                        }
                        // The stored gears are refreshed from every connected poll, so a refused
                        // gear change later moves the switch back to the server's value.
                        inFlag = device.getInletGear();
                        outFlag = device.getOutletGear();
                        showInletGear(device.getInletGear());
                        showOutletGear(device.getOutletGear());
                        // showMode runs after the gear switches are set, so in mode 4 the frost
                        // marks are applied on top of the gear positions.
                        showMode(device.getMode());
                        showInIV(device.getInletGear());
                        showOutIV(device.getOutletGear());
                    } else {
                        statuTV.setText("设备未连接");
                        deviceBtn.setBackgroundResource(R.drawable.ic_device_open);
                        outHotTV.setText("0");
                        inWenDuTV.setText("0");
                        inShiDuTV.setText("0%");
                        lwRemainingTV.setText("0");
                        c1.setOnOffSwitch(true);
                        c2.setOnOffSwitch(true);
                    }
                } else {
                    statuTV.setText("设备未连接");
                    deviceBtn.setBackgroundResource(R.drawable.ic_device_open);
                    c1.setOnOffSwitch(false);
                    c2.setOnOffSwitch(false);
                }
            }
        });
    }

    /**
     * 设置外机档位
     */
    private void httpSetOutletGear(final int flag) {
        // The gear goes as text, "-1" for away. An error posts the poll again at once, while any
        // reply posts it after 4100 ms, later than the usual 3000 ms.
        OkHttpUtils.post().url(UrlConfig.setOutletGear)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .addParams("gear", "" + flag)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mHandler.post(httpRunable);
            }

            @Override
            public void onResponse(String response) {
                MyLogUtils.error("httpSetWorkingMode:" + response);
                ModifyDeviceBean bean = GsonUtils.json2Bean(response, ModifyDeviceBean.class);
                if (1 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "切换成功");
                    int current = bean.getCurrent();
                    showOutletGear(current);
                    showOutIV(current);
                    // outFlag follows the server's reported gear rather than the requested one.
                    outFlag = current;
                } else if (-1 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备未连接");
                    // On refusal the switch moves back to the last known gear; a res value other
                    // than 1, -1 or -2 leaves the switch where it was, and the poll is still
                    // posted again.
                    showOutletGear(outFlag);
                } else if (-2 == bean.getRes()) {
                    MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备ID错误或不属于该账号");
                    showOutletGear(outFlag);
                }
                mHandler.postDelayed(httpRunable, 4100);
            }
        });
    }



    /**
     * 设置内机档位
     */
    private void httpSetInletGear(final int flag) {
        // Works like httpSetOutletGear, for the inlet gear, c1 and inIV.
        OkHttpUtils.post().url(UrlConfig.setInletGear)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .addParams("gear", "" + flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        mHandler.post(httpRunable);
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSetWorkingMode:" + response);
                        ModifyDeviceBean bean = GsonUtils.json2Bean(response, ModifyDeviceBean.class);
                        if (1 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "切换成功");
                            int current = bean.getCurrent();
                            showInletGear(current);
                            showInIV(current);
                            // inFlag follows the gear in the reply, which the c1 callback uses
                            // when it moves the switch back from a refused away request.
                            inFlag = current;
                        } else if (-1 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备未连接");
                            showInletGear(inFlag);
                        } else if (-2 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备ID错误或不属于该账号");
                            showInletGear(inFlag);
                        }
                        mHandler.postDelayed(httpRunable, 4100);
                    }
                });
    }

    private void httpSwitch(final int flag) {
        // power is sent as "1" to switch on or "0" to switch off; the reply's current value, not
        // flag, decides the new state.
        OkHttpUtils.post().url(UrlConfig.switchDevice)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("deviceId", deviceId)
                .addParams("power", "" + flag)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MyLogUtils.error("httpSwitch:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error("httpSwitch:" + response);
                        ModifyDeviceBean bean = GsonUtils.json2Bean(response, ModifyDeviceBean.class);
                        if (1 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "切换成功");
                            if (bean.getCurrent() == 0) {
                                deviceBtn.setBackgroundResource(R.drawable.ic_device_open);
                                isOpen = false;
                                // Writing the power into device makes the mode buttons and the c2
                                // switch see the new state before the next poll replaces the bean.
                                device.setPower(0);
                                // Set here directly because showMode only writes the status text
                                // while power is 1.
                                statuTV.setText("关机");
                            } else {
                                deviceBtn.setBackgroundResource(R.drawable.ic_device_close);
                                isOpen = true;
                                device.setPower(1);
                            }
                        } else if (-1 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备未连接");
                            // On -1 or -2 the button takes the icon used for a disconnected
                            // device, and isOpen keeps its earlier value.
                            deviceBtn.setBackgroundResource(R.drawable.ic_device_open);
                        } else if (-2 == bean.getRes()) {
                            MyToastUtils.showShortToast(UserDeviceTempAct.this, "设备id错误或不属于该账号");
                            deviceBtn.setBackgroundResource(R.drawable.ic_device_open);
                        }
                    }
                });
    }
}
