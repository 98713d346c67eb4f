/*
 * Collects registration details from a form, requests an SMS verification code, and submits the
 * new account to a server. Text fields are read only when register runs. Sex, the province, city
 * and district, and the birthday are kept in fields instead, set by the radio group listener, the
 * address dialog and the date picker. These choices must therefore be made before the register
 * button is pressed. httpCode and register check input locally, post form parameters with
 * OkHttpUtils, then read the res code of the parsed BaseBean. Depending on that code they show a
 * toast, start a resend countdown or close the screen.
 */
package com.app.nather.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.nather.R;
import com.app.nather.beans.BaseBean;
import com.app.nather.config.UrlConfig;
import com.app.nather.util.CoundDownButterHelper;
import com.app.nather.util.GsonUtils;
import com.app.nather.util.MyLogUtils;
import com.app.nather.util.MyProgressDialogUtil;
import com.app.nather.util.MyToastUtils;
import com.app.nather.util.StringUtils;
import com.app.nather.util.TimeUtil;
import com.app.nather.widget.AddressDialog;
import com.facebook.stetho.common.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

/**
 * 注册
 */
public class RegisterAct extends BaseAct {

 @Bind(R.id.tv_title)
 TextView titleTV;
 @Bind(R.id.et_tele)
 EditText teleET;
 @Bind(R.id.et_code)
 EditText codeET;
 @Bind(R.id.et_pwd)
 EditText pwdET;
 @Bind(R.id.et_re_pwd)
 EditText rePwdET;
 @Bind(R.id.btn_send_code)
 Button codeBtn;
 @Bind(R.id.et_name)
 EditText nameET;
 @Bind(R.id.rg_sex)
 RadioGroup sexRG;
 @Bind(R.id.rb_man)
 RadioButton manRB;
 @Bind(R.id.rb_woman)
 RadioButton womanRB;
 @Bind(R.id.et_address)
 EditText adderssInfoET;
 @Bind(R.id.et_email)
 EditText emailET;
 @Bind(R.id.tv_address)
 TextView addressTV;
 @Bind(R.id.et_day)
 TextView dayET;

 /**
  * Created in init. register shows it before its request, and both of register's callbacks dismiss
  * it.
  */
 private MyProgressDialogUtil dialogUtil;
 /**
  * Replaced by a fresh dialog on every selectAddress call.
  */
 private AddressDialog dialog;
 private DatePickerDialog picker;

 /**
  * All three stay null until the address dialog is confirmed. They are always set together, in one
  * callback.
  */
 private String province,city,district;

 /**
  * 1男2女
  */
 private int sex = -1;
 /**
  * Empty until the picker's OK button is pressed. While it is empty, register sends -1 as the
  * birthday.
  */
 private String birthday = "";

 @Override
 public int setLayout() {
  return R.layout.act_register;
 }

 @Override
 public void init(Bundle savedInstanceState) {
  titleTV.setText("注册");
  dialogUtil = new MyProgressDialogUtil(this);
  setBack();
 }

 @Override
 public void setListener() {
  // Maps the checked button to the sex code, 1 or 2. Any other id leaves sex at its previous
  // value, initially -1.
  sexRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
     case R.id.rb_man:
      RegisterAct.this.sex = 1;
      break;
     case R.id.rb_woman:
      RegisterAct.this.sex = 2;
      break;
    }
   }
  });
 }

 @OnClick(R.id.ll_address)
 public void selectAddress() {
  // A new dialog is built on every tap. The enter listener is attached after show().
  dialog = new AddressDialog(
   RegisterAct.this,R.style.MyProgressDialog);
  dialog.show();
  dialog.setOnEnterClickListener(new AddressDialog.OnEnterClickListener() {
   @Override
   public void enter(String proviceName, String cityName,
                     String districtName) {
    // The chosen names are joined for display, for example "A/B/C". The raw names are stored
    // separately for the request.
    addressTV.setText(proviceName + "/"+cityName+"/"+districtName);
    RegisterAct.this.province=proviceName;
    RegisterAct.this.city=cityName;
    RegisterAct.this.district=districtName;
   }
  });
 }

 @OnClick(R.id.et_day)
 public void selectBirthday() {
  // The picker opens on today's date. Calendar's zero-based month matches what DatePickerDialog
  // expects.
  Calendar objTime = Calendar.getInstance();
  final int iYear = objTime.get(Calendar.YEAR);
  final int iMonth = objTime.get(Calendar.MONTH);
  int iDay = objTime.get(Calendar.DAY_OF_MONTH);
  // This date-set listener is empty. The date is instead read from the picker inside the
  // positive-button handler below.
  picker=new DatePickerDialog(RegisterAct.this, new DatePickerDialog.OnDateSetListener() {
   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
   }
  }, iYear, iMonth, iDay);
  // The back key does not close the picker, but a touch outside it does.
  picker.setCancelable(false);
  picker.setCanceledOnTouchOutside(true);
  picker.setButton(DatePickerDialog.BUTTON_POSITIVE, "OK",
          new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
            LogUtil.e("wj","Correct behavior!");
            // The picker's month is zero-based, hence the +1. Picking 5 March 1990 gives
            // getMonth() == 2 and birthday "1990-3-5", with no zero padding.
            birthday=picker.getDatePicker().getYear()+"-"+(picker.getDatePicker().getMonth()+1)+"-"+picker.getDatePicker().getDayOfMonth();
            dayET.setText(birthday);
           }
          });
  picker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel",
          new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
            LogUtil.e("wj","Cancel!");
            picker.dismiss();
           }
          });
  picker.show();
 }

 @OnClick(R.id.btn_send_code)
 public void httpCode() {
  // Order of checks: an empty number shows one toast, a number rejected by StringUtils.isPhone
  // shows another. Only a number passing both is posted as "phone".
  String tele = teleET.getText().toString().trim();
  if ("".equals(tele)) {
   MyToastUtils.showShortToast(this, "请输入手机号!");
   return;
  }
  if (!StringUtils.isPhone(tele)) {
   MyToastUtils.showShortToast(this, "请输入有效的手机号码!");
   return;
  }
  String url = UrlConfig.PHONE_CODE;
  MyLogUtils.error("url:"+url);
  OkHttpUtils
          .post()
          .url(url)
          .addParams("phone", tele)
          .build().execute(new StringCallback() {
   @Override
   public void onError(Call call, Exception e) {
    // A network failure is only logged, so the user gets no feedback.
    MyLogUtils.error(e.toString());
   }

   @Override
   public void onResponse(String response) {
    MyLogUtils.error(response);
    BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
    // res 1 confirms the send and starts CoundDownButterHelper on codeBtn with the label "重新发送"
    // and arguments 60 and 1. res -2 means the number is already registered, and -1 asks the user
    // to wait. Any other res value shows nothing.
    if (1 == bean.getRes()) {
     MyToastUtils.showShortToast(RegisterAct.this, "验证码发送成功!");
     CoundDownButterHelper coundDownButterHelper=new CoundDownButterHelper(codeBtn,"重新发送",60,1);
     coundDownButterHelper.start();
    } else if (-2 == bean.getRes()) {
     MyToastUtils.showShortToast(RegisterAct.this, "手机号码已注册过!");
    } else if (-1 == bean.getRes()) {
     MyToastUtils.showShortToast(RegisterAct.this, "发送等待，稍后再试!");
    }

   }
  });
 }

 @OnClick(R.id.btn_register)
 public void register() {
  // Most inputs are trimmed, but the detailed address is not, so an address of only spaces passes
  // its empty check.
  String tele = teleET.getText().toString().trim();
  String code = codeET.getText().toString().trim();
  String pwd = pwdET.getText().toString().trim();
  String pwd2 = rePwdET.getText().toString().trim();
  String realName = nameET.getText().toString().trim();
  int gender = sex;
  String provinceInfo = adderssInfoET.getText().toString();
  String email = emailET.getText().toString().trim();
  String timeStr = birthday;
  // -1 marks "no birthday chosen" and is sent to the server as the string "-1". Otherwise the
  // birthday string is converted by TimeUtil.str2long.
  long timeLong=-1;
  if (!"".equals(timeStr)){
   timeLong =TimeUtil.str2long(timeStr);
  }

  // Checks run in order, and the first failure shows its toast and stops. Email and birthday are
  // optional.
  if ("".equals(tele) || "".equals(code) || "".equals(pwd) || "".equals(pwd2)) {
   MyToastUtils.showShortToast(this, "请填写完整信息!");
   return;
  }
  if (!pwd.equals(pwd2)) {
   MyToastUtils.showShortToast(this, "两次输入的密码不同!");
   return;
  }
  if ("".equals(realName)) {
   MyToastUtils.showShortToast(this, "请填写真实姓名!");
   return;
  }
  if (-1 == gender) {
   MyToastUtils.showShortToast(this, "请选择性别!");
   return;
  }
  // Only province is tested, because city and district are always assigned in the same callback as
  // province.
  if (province==null){
   MyToastUtils.showShortToast(this, "请选择省市区信息!");
   return;
  }
  if ("".equals(provinceInfo)){
   MyToastUtils.showShortToast(this, "请输入详细地址信息!");
   return;
  }
  // The progress dialog stays up until one of the two callbacks dismisses it.
  dialogUtil.showDialog();
  // The phone number is sent twice, as "phone" and as "tel". gender and birthday are sent as
  // decimal strings.
  OkHttpUtils
          .post()
          .url(UrlConfig.register)
          .addParams("phone", tele)
          .addParams("password", pwd)
          .addParams("captcha", code)
          .addParams("realName", realName)
          .addParams("gender", gender+"")
          .addParams("birthday", timeLong+"")
          .addParams("tel", tele)
          .addParams("email", email)
          .addParams("province", province)
          .addParams("city",  city)
          .addParams("district", district)
          .addParams("address", provinceInfo)
          .build().execute(new StringCallback() {
   @Override
   public void onError(Call call, Exception e) {
    // On failure the dialog is closed without any message to the user.
    dialogUtil.dissMissDialog();
   }

   @Override
   public void onResponse(String response) {
    MyLogUtils.error(response);
    dialogUtil.dissMissDialog();
    BaseBean bean = GsonUtils.json2Bean(response, BaseBean.class);
    // res 1 shows success and finishes the activity, returning to the previous screen. res -3
    // means the account exists. Every other value is reported as an expired or never-requested
    // code.
    if (1 == bean.getRes()) {
     MyToastUtils.showShortToast(RegisterAct.this, "注册成功!");
     RegisterAct.this.finish();
    } else if (-3 == bean.getRes()) {
     MyToastUtils.showShortToast(RegisterAct.this, "该帐号已注册过!");
    } else {
     MyToastUtils.showShortToast(RegisterAct.this, "验证码已失效（未获取）!");
    }

   }
  });

 }
}
