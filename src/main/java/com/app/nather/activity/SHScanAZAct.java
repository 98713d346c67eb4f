/*
 * Records a device installation after a scan. init shows the scanned device code from the "code"
 * extra, the engineer name stored under "sh_name", and the current time. selectAddress opens an
 * AddressDialog whose confirmation fills the address field and the province, city and district
 * values. commit runs httpCommit, which requires customer name, phone, street, remark and a chosen
 * province, then posts them with the token and device code while a progress dialog is shown. A res
 * of 1 in the returned BaseBean shows success and closes the screen; other replies and errors show
 * a failure toast and keep the form.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.BaseBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.widget.AddressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class SHScanAZAct extends BaseAct {
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.et_az_name)
    EditText azNamET;
    @Bind(R.id.et_xh)
    EditText xhET;
    @Bind(R.id.et_time)
    EditText azTimeET;
    @Bind(R.id.et_address)
    EditText addressET;
    @Bind(R.id.et_kh_name)
    EditText khNameET;
    @Bind(R.id.et_kh_tele)
    EditText khTeleET;
    @Bind(R.id.et_street)
    EditText streetET;
    @Bind(R.id.et_remark)
    EditText remarkET;
    @Bind(R.id.tv_device_num)
    TextView deviceNumTV;
    /**
     * Replaced with a new dialog each time selectAddress runs.
     */
    private AddressDialog dialog;
    private MyProgressDialogUtil dialogUtil;
    /**
     * The device code from the launching intent, sent as deviceId without further checking.
     */
    private String code;
    /**
     * Starts as null and is set only when the address dialog is confirmed. httpCommit reads null
     * here as no address chosen yet.
     */
    private String provice=null;
    /**
     * city and distrect are set together with provice in the dialog callback, so a non-null
     * provice means they have been assigned too.
     */
    private String city;
    private String distrect;
    @Override
    public int setLayout() {
        return R.layout.act_shscan_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //获取设备编号
        code = getIntent().getStringExtra("code");
        deviceNumTV.setText(code);
        //工程师姓名
        azNamET.setText(SPUtils.getString(this, "sh_name", ""));
        // The model field gets fixed text, and that text is not sent in the request.
        xhET.setText("型号名称");
        titleTV.setText("扫码安装");
        dialogUtil=new MyProgressDialogUtil(this);
        // The install time shown is the moment the screen opened. azTimeET is not read when
        // submitting.
        initTime();
    }


    //选择地址
    @OnClick(R.id.ll_select)
    public void selectAddress() {
        dialog = new AddressDialog(this, R.style.MyProgressDialog);
        dialog.show();
        dialog.setOnEnterClickListener(new AddressDialog.OnEnterClickListener() {
            @Override
            public void enter(String proviceName,String cityName,String districtName) {
                 // The three names are joined with slashes for display, so province P, city C and
                 // district D show as P/C/D. They are also kept separately for the request's
                 // province, city and district parameters.
                 addressET.setText(proviceName+"/"+cityName+"/"+districtName);
                 provice=proviceName;
                 city=cityName;
                 distrect=districtName;
            }
        });
    }

    //提交
    @OnClick(R.id.btn_commit)
    public void commit(){
        httpCommit();
    }

    @Override
    public void setListener() {
        setBack();
    }

    //初始化时间
    private void initTime(){
        // HH gives 24-hour time, so 2:05:09 pm shows as 14:05:09, and the device's default time
        // zone applies.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=sdf.format(new Date());
        azTimeET.setText(time);
    }

    private void httpCommit(){
        String khName=khNameET.getText().toString().trim();
        String khTel=khTeleET.getText().toString().trim();
        String street=streetET.getText().toString().trim();
        String remark=remarkET.getText().toString().trim();
        // All four texts are trimmed, so whitespace-only entries fail the check. The address
        // dialog must have been confirmed at least once, since provice is the only address value
        // tested.
        if("".equals(khName)||"".equals(khTel)||"".equals(street)||"".equals(remark)||null==provice){
            MyToastUtils.showShortToast(this,"请输入完整信息!");
        }else {
            dialogUtil.showDialog();
            // Posts the token, deviceId, the customer's name and tel, the three address parts,
            // street, and the remark as memo. The combined address text shown on screen is not
            // sent.
            OkHttpUtils.post().url(UrlConfig.submitInstallationInfo)
                    .addParams("token",SPUtils.getString(this,"token",null))
                    .addParams("deviceId",code)
                    .addParams("name",khName)
                    .addParams("tel",khTel)
                    .addParams("province",provice)
                    .addParams("city",city)
                    .addParams("district",distrect)
                    .addParams("street",street)
                    .addParams("memo",remark)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(e.toString());
                        MyToastUtils.showShortToast(SHScanAZAct.this,"数据提交失败!");
                }

                @Override
                public void onResponse(String response) {
                    dialogUtil.dissMissDialog();
                    MyLogUtils.error(response);
                    BaseBean baseBean= GsonUtils.json2Bean(response,BaseBean.class);
                    // res 1 means success; any other value shows the failure toast and leaves the
                    // form filled for another attempt.
                    if(1==baseBean.getRes()){
                        MyToastUtils.showShortToast(SHScanAZAct.this,"数据提交成功!");
                        finish();
                    }else {
                        MyToastUtils.showShortToast(SHScanAZAct.this,"数据提交失败!");
                    }
                }
            });
        }
    }
}
