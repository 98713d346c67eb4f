/*
 * Shows the home screen: a pull-to-refresh list of the user's devices, an auto-scrolling image
 * banner, and a weather panel with temperature, humidity, conditions and PM2.5. initData wires the
 * adapters and refresh listener, then calls httpGet, which posts the stored token for the device
 * list. When devices come back, the first device's city drives httpGetWeater. When the list is
 * empty, initLocation gets the city from the location client and then calls httpGetWeater. Both
 * network callbacks write straight into the bound views and the shared mDatas list, so the views
 * must already be bound when initData runs.
 */
package com.app.nather.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.nather.R;
import com.app.nather.activity.UserMainAct;
import com.app.nather.adapter.UserBannerAdapter;
import com.app.nather.adapter.UserMainAdapter;
import com.app.nather.beans.DeviceBean;
import com.app.nather.beans.DeviceListBean;
import com.app.nather.beans.WeatherBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.loopviewpage.LoopViewPager;
import com.app.nather.scan.CaptureActivity;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Description:首页
 */

public class UserMainF extends BaseFragment{

    @Bind(R.id.lv)
    PullToRefreshListView listView;
    @Bind(R.id.iv_scan)
    TextView scanIV;
    @Bind(R.id.btn_scan)
    Button scanBtn;
    @Bind(R.id.home_lvp)
    LoopViewPager imageVP;
    @Bind(R.id.tv_temperature)
    TextView temperatureTV;
    @Bind(R.id.tv_addr)
    TextView addrTV;
    @Bind(R.id.tv_pm)
    TextView pmTV;
    @Bind(R.id.tv_humidity)
    TextView humidityTV;
    @Bind(R.id.tv_info)
    TextView weatherInfoTV;
    @Bind(R.id.ll_main)
    LinearLayout mainLL;
    @Bind(R.id.ll_pm)
    LinearLayout pmLL;

    /**
     * Shared by mainAdapter and both refresh paths; whoever clears or refills it must then call
     * notifyDataSetChanged so the list redraws.
     */
    private List<DeviceBean> mDatas = new ArrayList<>();
    private UserMainAdapter mainAdapter;
    private MyProgressDialogUtil dialogUtil;
    //轮换
    private UserBannerAdapter bannerAdapter;
    /**
     * Image URIs for the banner pages, handed to bannerAdapter.
     */
    private List<String> bannerDatas = new ArrayList<>();
    private DisplayImageOptions optionsImag;
    /**
     * Sent as the key parameter of every weather request.
     */
    private final String KEY = "YOUR_WEATHER_API_KEY";

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        View view = inflater.inflate(R.layout.f_user_main,null);

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; on March 5 this shows 正在定位3/5 until a city
        // name replaces it.
        addrTV.setText("正在定位"+(calendar.get(Calendar.MONTH)+1)+"/"+calendar.get(Calendar.DAY_OF_MONTH));
        mainAdapter = new UserMainAdapter(context,mDatas);
        listView.setAdapter(mainAdapter);

        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, which suits opaque
        // banner photos.
        optionsImag = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.zanwutupian)  //设置图片Uri为空时显示的图片
                .showImageOnFail(R.mipmap.zanwutupian)      // 如果下载失败显示的图片
                .cacheInMemory(true)            // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)              // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)   // 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)        //设置图片的解码类型
                .build();                                   // 构建完成
        // Must run before bannerAdapter is built below so the adapter has all three pages from the
        // start.
        initBanner();
        bannerAdapter = new UserBannerAdapter(getContext(),bannerDatas,optionsImag);
        imageVP.setAdapter(bannerAdapter);
        imageVP.setAuto(true);

        dialogUtil = new MyProgressDialogUtil(getActivity());
        // A pull-down empties the list at once and reloads without showing the progress dialog,
        // which is why the callbacks check isShowing before dismissing.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mDatas.clear();
                mainAdapter.notifyDataSetChanged();
                httpGet();
            }
        });
        mDatas.clear();
        // The dialog is shown only while the host activity is not finishing, so it is never put
        // over an activity that is going away.
        if (dialogUtil != null && !((UserMainAct)getActivity()).isFinishing()) {
            dialogUtil.showDialog();
        }
        httpGet();
        MyLogUtils.error("scanBtn:"+scanBtn.getHeight()+scanBtn.getBottom());
    }

    private void initBanner(){
        String s1 = "drawable://2130837580";
        String s2 = "drawable://2130837581";
        String s3 = "drawable://2130837582";
        bannerDatas.add(s1);
        bannerDatas.add(s2);
        bannerDatas.add(s3);
    }
    @OnClick(R.id.iv_menue)
    public void openSlidingMenue(){
        // Delegates to the host, so this fragment must sit in UserMainAct; any other host makes
        // the cast throw.
        MyLogUtils.error("click iv_menue");
        ((UserMainAct)getActivity()).openSlidingMenue();
    }

    @OnClick(R.id.iv_scan)
    public void toScan(){
        // Both scan entry points start CaptureActivity with the same flag 3, so the scanner cannot
        // tell which one was tapped.
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        intent.putExtra("flag",3);
        startActivity(intent);
    }

    @OnClick(R.id.btn_scan)
    public void btnToScan(){
        // Same intent as toScan; the text view and the button differ only in when each is visible.
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        intent.putExtra("flag",3);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取设备列表
     */
    private void httpGet() {
        MyLogUtils.error(UrlConfig.getDeviceList);
        // The token is read on every call with null as its default, so a newly saved token is
        // picked up on the next refresh.
        OkHttpUtils.post().url(UrlConfig.getDeviceList)
                .addParams("token",SPUtils.getString(context,"token",null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The dialog is only up for the first load; after a pull-to-refresh it is
                        // not showing and the dismiss is skipped.
                        if (dialogUtil != null && dialogUtil.getmDialog().isShowing()) {
                            dialogUtil.dissMissDialog();
                        }
                        // Stops the pull indicator on failure too, or the list would stay in its
                        // refreshing state.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (dialogUtil != null && dialogUtil.getmDialog().isShowing()) {
                            dialogUtil.dissMissDialog();
                        }
                        MyLogUtils.error(response);
                        DeviceListBean bean = GsonUtils.json2Bean(response,DeviceListBean.class);
                        // Only a res of 1 updates the list, the address and the scan button. The
                        // refresh indicator stops whatever the result.
                        if (1 == bean.getRes()){
                            // Replaces the whole list with the server's devices, so repeated
                            // refreshes never stack duplicates.
                            mDatas.clear();
                            mDatas.addAll(bean.getDevices());
                            MyLogUtils.error(mDatas.toString());
                            if (mDatas.size()>0) {
                                // Only the first device's city is used: it labels the header and
                                // is passed as both weather arguments, so addrTV still shows the
                                // city after the weather arrives.
                                DeviceBean data0 = mDatas.get(0);
                                addrTV.setText(data0.getCity());
                                httpGetWeater(data0.getCity(),data0.getCity());
                                mainAdapter.notifyDataSetChanged();
                                scanBtn.setVisibility(View.VISIBLE);
                            }else {
                                // With no devices there is no city to use, so the phone's location
                                // supplies it; the scan text becomes the list's empty view and the
                                // button is hidden, leaving one scan entry on screen.
                                initLocation();
                                listView.setEmptyView(scanIV);
                                mainAdapter.notifyDataSetChanged();
                                scanBtn.setVisibility(View.GONE);
                            }
                        }
                        listView.onRefreshComplete();
                    }
                });
    }

    /**
     * 定位控件使用
     */
    private void initLocation(){
        //初始化定位
        final AMapLocationClient mLocationClient = new AMapLocationClient(getContext());
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //返回地址信息，连续定位
        mLocationOption.setNeedAddress(true);
        // Continuous mode: the client reports every 2000 ms until stopLocation is called in the
        // listener.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        //现在我们客户端直接配置了连续定位。
        //由于连续定位每隔2秒钟会回调一次定位结果，因此只需要在回调里面获取一次就可以了，拿到了位置信息，
        //就及时的移除定位请求。
        AMapLocationListener mLocationListener = new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if(aMapLocation != null){
                    // Only error code 0 counts as a fix; any other code is ignored and the client
                    // keeps reporting, so a failed fix is retried 2000 ms later.
                    if(aMapLocation.getErrorCode() == 0){
                        String city = aMapLocation.getCity();//城市信息
                        String district = aMapLocation.getCity();//城区同样使用城市信息
                        MyLogUtils.error("city:"+city+"district:"+district);
                        // The city is stored in preferences under user_addr before the client is
                        // stopped.
                        SPUtils.saveString(UserMainF.this.getContext(),"user_addr",city);
                        //移除定位请求
                        mLocationClient.stopLocation();
                        // Both arguments carry the city, so addrTV shows the city once the weather
                        // loads.
                        httpGetWeater(city,district);
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * 获取天气信息
     * @param cityName
     * @param district
     */
    private void httpGetWeater(String cityName, final String district) {
        // cityName is the only location the request carries; district is held by the callback just
        // to label addrTV on success.
        OkHttpUtils.post().url(UrlConfig.getWeather)
                .addParams("key",KEY)
                .addParams("cityname",cityName)
                .build()
                .execute(new StringCallback() {
                    // A failed weather request leaves every weather view as it was.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogUtils.error(response);
                        WeatherBean weatherBean = GsonUtils.json2Bean(response,WeatherBean.class);
                        MyLogUtils.error(weatherBean.toString());
                        // Only a reason of exactly successed! updates the views; any other reason
                        // leaves them untouched.
                        if ("successed!".equals(weatherBean.getReason())){
                            WeatherBean.Weather weather = weatherBean.getResult().getData().getRealtime().getWeather();
                            temperatureTV.setText(weather.getTemperature()+getResources().getString(R.string.temperature));
                            humidityTV.setText("湿度 "+weather.getHumidity()+"%");
                            weatherInfoTV.setText(weather.getInfo());
                            WeatherBean.PmInfo pmInfo = weatherBean.getResult().getData().getPm25().getPm25();
                            // The PM2.5 number is shown with its quality text directly after it.
                            pmTV.setText(pmInfo.getPm25()+pmInfo.getQuality());
                            // pm25 must be an integer string here, or Integer.valueOf throws
                            // NumberFormatException.
                            int pmValue = Integer.valueOf(pmInfo.getPm25());
                            // The thresholds are strict: 80 gives orange, 75 and 50 give yellow,
                            // and 35 or below keeps the default background.
                            if (pmValue>75){
                                pmLL.setBackgroundResource(R.drawable.bg_air_orange);
                            }else if (pmValue>35){
                                pmLL.setBackgroundResource(R.drawable.bg_air_yellow);
                            }else {
                                pmLL.setBackgroundResource(R.drawable.bg_air);
                            }
                            // Set last, replacing the placeholder date or the earlier city label.
                            addrTV.setText(district);
                        }
                    }
                });
    }

    /**
     * 底部导航条高度
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        // Stays 0 when there is no navigation bar or the platform has no navigation_bar_height
        // dimension; otherwise it is the bar height in pixels.
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height","dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 是否存在底部导航条
     * @param context
     * @return
     */
    private static boolean hasNavBar (Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform resource does not exist, which sends the check
        // to the fallback branch.
        int resourceId = res.getIdentifier("config_showNavigationBar","bool", "android");
        boolean hasNav;
        if (resourceId != 0) {
            hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The qemu.hw.mainkeys property overrides the config: "1" forces no bar, "0" forces a
            // bar, and null or any other value keeps the config value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
        } else { // fallback
            // Without the config resource, a device with a permanent menu key is taken to have no
            // on-screen bar.
            hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        return hasNav;
    }

    /**
     * Reads the property through reflection on android.os.SystemProperties. Below KitKat, or on
     * any throwable, it returns null, which hasNavBar treats as no override.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }
}
