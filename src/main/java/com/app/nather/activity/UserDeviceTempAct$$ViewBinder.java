/*
 * Binds the views of UserDeviceTempAct to its fields and wires two click handlers, then clears
 * those fields again on unbind. bind looks up each view by id in source through the Finder, casts
 * it to the field's declared type and stores it on target. For rl_right and cb_switch it also
 * attaches a listener that calls settingDialog or power on the target. unbind sets the same fields
 * back to null, so the activity no longer holds the views through them.
 */
package com.app.nather.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.widget.CustomSwitch;
import com.app.nather.widget.CustomSwitch1;

/**
 * The type bound lets one binder fill UserDeviceTempAct or any subclass of it, since all fields
 * are set through target.
 */
public class UserDeviceTempAct$$ViewBinder<T extends UserDeviceTempAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView reads it right after findRequiredView
    // has set it.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error, so every field here is non-null once bind returns normally.
    view = finder.findRequiredView(source, R.id.c1, "field 'c1'");
    // castView casts to the declared type of the field, here CustomSwitch; a layout view of
    // another type fails at this step instead of later.
    target.c1 = finder.castView(view, R.id.c1, "field 'c1'");
    view = finder.findRequiredView(source, R.id.c2, "field 'c2'");
    target.c2 = finder.castView(view, R.id.c2, "field 'c2'");
    // This one view backs both a field and a click method, which is why the message names both.
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rightButton' and method 'settingDialog'");
    target.rightButton = finder.castView(view, R.id.rl_right, "field 'rightButton'");
    // DebouncingOnClickListener ignores a click arriving while an earlier one is still being
    // handled, so a quick double tap opens one settings popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivRight, "field 'rightIV'");
    target.rightIV = finder.castView(view, R.id.ivRight, "field 'rightIV'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // cb_switch is held as an ImageView field and also acts as the power toggle through power().
    view = finder.findRequiredView(source, R.id.cb_switch, "field 'deviceBtn' and method 'power'");
    target.deviceBtn = finder.castView(view, R.id.cb_switch, "field 'deviceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.power();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nf_wendu, "field 'nfWenDuTV'");
    target.nfWenDuTV = finder.castView(view, R.id.tv_nf_wendu, "field 'nfWenDuTV'");
    view = finder.findRequiredView(source, R.id.tv_wendu, "field 'inWenDuTV'");
    target.inWenDuTV = finder.castView(view, R.id.tv_wendu, "field 'inWenDuTV'");
    view = finder.findRequiredView(source, R.id.tv_in_sd, "field 'inShiDuTV'");
    target.inShiDuTV = finder.castView(view, R.id.tv_in_sd, "field 'inShiDuTV'");
    view = finder.findRequiredView(source, R.id.tv_pm, "field 'pm25TV'");
    target.pm25TV = finder.castView(view, R.id.tv_pm, "field 'pm25TV'");
    view = finder.findRequiredView(source, R.id.tv_out_hot, "field 'outHotTV'");
    target.outHotTV = finder.castView(view, R.id.tv_out_hot, "field 'outHotTV'");
    view = finder.findRequiredView(source, R.id.tv_device_lw, "field 'lwRemainingTV'");
    target.lwRemainingTV = finder.castView(view, R.id.tv_device_lw, "field 'lwRemainingTV'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'statuTV'");
    target.statuTV = finder.castView(view, R.id.tv_location, "field 'statuTV'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'pointLL'");
    target.pointLL = finder.castView(view, R.id.ll_point, "field 'pointLL'");
    view = finder.findRequiredView(source, R.id.flag_days, "field 'lwDaysTV'");
    target.lwDaysTV = finder.castView(view, R.id.flag_days, "field 'lwDaysTV'");
    view = finder.findRequiredView(source, R.id.tv_lv_flag, "field 'lwFalgTV'");
    target.lwFalgTV = finder.castView(view, R.id.tv_lv_flag, "field 'lwFalgTV'");
    view = finder.findRequiredView(source, R.id.iv_in, "field 'inIV'");
    target.inIV = finder.castView(view, R.id.iv_in, "field 'inIV'");
    view = finder.findRequiredView(source, R.id.iv_out, "field 'outIV'");
    target.outIV = finder.castView(view, R.id.iv_out, "field 'outIV'");
    view = finder.findRequiredView(source, R.id.ll_fd, "field 'fdLL'");
    target.fdLL = finder.castView(view, R.id.ll_fd, "field 'fdLL'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'errorCodeTV'");
    target.errorCodeTV = finder.castView(view, R.id.tv_error, "field 'errorCodeTV'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views
    // themselves.
    target.c1 = null;
    target.c2 = null;
    target.rightButton = null;
    target.rightIV = null;
    target.titleTV = null;
    target.deviceBtn = null;
    target.nfWenDuTV = null;
    target.inWenDuTV = null;
    target.inShiDuTV = null;
    target.pm25TV = null;
    target.outHotTV = null;
    target.lwRemainingTV = null;
    target.viewPager = null;
    target.statuTV = null;
    target.pointLL = null;
    target.lwDaysTV = null;
    target.lwFalgTV = null;
    target.inIV = null;
    target.outIV = null;
    target.fdLL = null;
    target.errorCodeTV = null;
  }
}
