/*
 * Edits or creates a delivery address. init reads an optional AddressInfoBean from the intent
 * extra "address", and that bean decides the mode: with a bean, the form is prefilled, the delete
 * view is shown, and save posts an update that carries the bean's id; without one, delete is
 * hidden and save posts a new address. The province, city and district fields hold the selection
 * shared by init, the address dialog callback and both save requests. Each network call shows the
 * progress dialog, and its callback dismisses it.
 */
package com.app.nather.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.AddressInfoBean;
import com.app.nather.beans.BaseBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.SPUtils;
import com.app.nather.util.StringUtils;
import com.app.nather.widget.AddressDialog;
import com.app.nather.widget.MyAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserModifyAddressAct extends BaseAct {


    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_right)
    TextView rightTV;
    /**
     * addressET is a TextView rather than an EditText; its text is only set from code, by the bean
     * or by the address dialog.
     */
    @Bind(R.id.et_address)
    TextView addressET;
    @Bind(R.id.et_tele)
    EditText teleET;
    @Bind(R.id.et_name)
    EditText nameET;
    @Bind(R.id.et_street)
    EditText streetET;

    /**
     * Null means add mode; httpModify and httpDelete read its id, and they are reached only while
     * it is set, because save checks it and the delete view is hidden otherwise.
     */
    private AddressInfoBean bean;
    private AddressDialog dialog;
    private MyProgressDialogUtil dialogUtil;

    //保存的数据
    private String province;
    /**
     * city and district stay null until a bean or a dialog choice fills them; the save checks test
     * only province, because all three are always assigned together.
     */
    private String city;
    private String district;


    @Override
    public int setLayout() {
        return R.layout.act_user_modify_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getSerializableExtra returns null when no address was passed, which selects add mode.
        bean = (AddressInfoBean) getIntent().getSerializableExtra("address");
        titleTV.setText("收货地址");
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText("删除");

        dialogUtil = new MyProgressDialogUtil(this);

        if (bean != null) {
            teleET.setText(bean.getTel());
            nameET.setText(bean.getName());
            String address = bean.getProvince() + bean.getCity() + bean.getDistrict();
            addressET.setText(address);
            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getDistrict();

            streetET.setText(bean.getStreet());
        } else {
            rightTV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_right)
    public void deleteAddress() {
        // Nothing is sent until the user confirms; only the positive button triggers httpDelete,
        // and the negative button has no listener.
        MyAlertDialog deleteDialog = new MyAlertDialog(this).builder();
        deleteDialog.setMsg("确定删除该地址吗?");
        deleteDialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpDelete();
            }
        });
        deleteDialog.setNegativeButton("", null);
        deleteDialog.show();
    }

    @OnClick(R.id.ll_address)
    public void selectAddress() {
        // Each click creates a new dialog and stores it in the field, replacing any earlier one.
        dialog = new AddressDialog(this, R.style.MyProgressDialog);
        dialog.show();
        dialog.setOnEnterClickListener(new AddressDialog.OnEnterClickListener() {
            @Override
            public void enter(String proviceName, String cityName, String districtName) {
                // The view shows the three names joined by slashes, such as A/B/C, while the raw
                // names are kept separately for the request.
                addressET.setText(proviceName + "/" + cityName + "/" + districtName);
                province = proviceName;
                city = cityName;
                district = districtName;
            }
        });
    }

    @Override
    public void setListener() {
        setBack();
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // The mode was fixed in init by whether the intent carried an address.
        if (bean != null) {
            httpModify();
        } else {
            httpAdd();
        }
    }

    private void httpModify() {
        // Values are trimmed, so a field containing only spaces counts as empty and is rejected.
        String name = nameET.getText().toString().trim();
        String tele = teleET.getText().toString().trim();
        String street = streetET.getText().toString().trim();
        // province comes from the address being edited or from the address dialog.
        if ("".equals(name) || "".equals(tele) || "".equals(street) || province == null) {
            MyToastUtils.showShortToast(this, "请输入完整信息");
        } else {
            if (!StringUtils.isPhone(tele)) {
                MyToastUtils.showShortToast(this, "请输入有效的手机号码!");
            } else {
                dialogUtil.showDialog();
                // Posts to saveAddr, like httpAdd; the request differs from httpAdd's only by the
                // extra id parameter. The token is read from stored preferences, with null as the
                // default.
                OkHttpUtils.post().url(UrlConfig.saveAddr)
                        .addParams("token", SPUtils.getString(this, "token", null))
                        .addParams("name", name)
                        .addParams("tel", tele)
                        .addParams("province", province)
                        .addParams("city", city)
                        .addParams("district", district)
                        .addParams("street", street)
                        .addParams("id", "" + bean.getId())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Each callback dismisses the progress dialog first, so it closes whatever
                        // the outcome.
                        dialogUtil.dissMissDialog();
                        MyToastUtils.showShortToast(UserModifyAddressAct.this, "地址新增/修改失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        dialogUtil.dissMissDialog();
                        MyLogUtils.error(response);
                        BaseBean baseBean = GsonUtils.json2Bean(response, BaseBean.class);
                        // Only res equal to 1 counts as success; the screen stays open in both
                        // cases, unlike after a successful delete.
                        if (1 == baseBean.getRes()) {
                            MyToastUtils.showShortToast(UserModifyAddressAct.this, "地址新增/修改成功");
                        } else {
                            MyToastUtils.showShortToast(UserModifyAddressAct.this, "地址新增/修改失败");
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the same request as httpModify, but without an id and without the phone-format check.
     */
    private void httpAdd() {
        String name = nameET.getText().toString().trim();
        String tele = teleET.getText().toString().trim();
        String street = streetET.getText().toString().trim();
        if ("".equals(name) || "".equals(tele) || "".equals(street) || province == null) {
            MyToastUtils.showShortToast(this, "请输入完整信息");
        } else {
            dialogUtil.showDialog();
            OkHttpUtils.post().url(UrlConfig.saveAddr)
                    .addParams("token", SPUtils.getString(this, "token", null))
                    .addParams("name", name)
                    .addParams("tel", tele)
                    .addParams("province", province)
                    .addParams("city", city)
                    .addParams("district", district)
                    .addParams("street", street)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    dialogUtil.dissMissDialog();
                }

                @Override
                public void onResponse(String response) {
                    dialogUtil.dissMissDialog();
                    MyLogUtils.error(response);
                    BaseBean baseBean = GsonUtils.json2Bean(response, BaseBean.class);
                    if (1 == baseBean.getRes()) {
                        MyToastUtils.showShortToast(UserModifyAddressAct.this, "地址新增/修改成功");
                    } else {
                        MyToastUtils.showShortToast(UserModifyAddressAct.this, "地址新增/修改失败");
                    }
                }
            });
        }
    }

    /**
     * Sends the bean's id as addrId; it is reached only from the confirmed delete dialog, which
     * exists only in edit mode.
     */
    private void httpDelete() {
        dialogUtil.showDialog();
        OkHttpUtils.post().url(UrlConfig.removeAddr)
                .addParams("token", SPUtils.getString(this, "token", null))
                .addParams("addrId", "" + bean.getId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                dialogUtil.dissMissDialog();
            }

            @Override
            public void onResponse(String response) {
                dialogUtil.dissMissDialog();
                MyLogUtils.error(response);
                BaseBean baseBean = GsonUtils.json2Bean(response, BaseBean.class);
                // The screen closes only on res 1; on any other result or on a network error, the
                // dialog is dismissed and the screen stays open.
                if (1 == baseBean.getRes()) {
                    MyToastUtils.showShortToast(UserModifyAddressAct.this, "地址删除成功!");
                    finish();
                }
            }
        });
    }
}
