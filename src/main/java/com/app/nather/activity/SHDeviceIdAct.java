/*
 * Lets the user type a device identification code by hand and passes it on. saveBtn trims the
 * input. If the result is empty it shows a toast and stays on this screen. Otherwise it starts
 * SHEquipmentAct with the code in the "code" extra.
 */
package com.app.nather.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.util.MyToastUtils;

/**
 * 手输识别码
 */
public class SHDeviceIdAct extends BaseAct {
 @Bind(R.id.tv_title)
 TextView titleTV;
 @Bind(R.id.et_device)
 TextView deviceET;

 @Override
 public int setLayout() {
  return R.layout.act_shdevice_id;
 }

 @Override
 public void init(Bundle savedInstanceState) {
  titleTV.setText("手输识别码");
 }

 @Override
 public void setListener() {
  setBack();
 }

 @OnClick(R.id.btn_save)
 public void saveBtn() {
  // Trimming means input of only spaces counts as empty.
  String code=deviceET.getText().toString().trim();
  if ("".equals(code)){
   MyToastUtils.showShortToast(this,"请输入设备识别码!");
  }else {
   Intent intent=new Intent(this,SHEquipmentAct.class);
   intent.putExtra("code",code);
   startActivity(intent);
  }
 }
}
