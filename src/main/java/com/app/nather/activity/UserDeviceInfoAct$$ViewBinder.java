/*
 * Copies the activity's views into its fields by id and wires the settings button, so the activity
 * can use them after bind and drop them after unbind. bind looks up each id in source, casts the
 * view to the field's type and stores it on target. The rl_right view also gets a click listener
 * that calls settingDialog. unbind sets the same twelve fields back to null, so any field added to
 * bind needs a matching line there.
 */
package com.app.nather.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.widget.DeviceCircleButton;
import com.app.nather.widget.DeviceCircleButton1;

public class UserDeviceInfoAct$$ViewBinder<T extends UserDeviceInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rightButton' and method 'settingDialog'");
    target.rightButton = finder.castView(view, R.id.rl_right, "field 'rightButton'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not open two settings popups.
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
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationTV'");
    target.locationTV = finder.castView(view, R.id.tv_location, "field 'locationTV'");
    view = finder.findRequiredView(source, R.id.tv_out_hot, "field 'outHotTV'");
    target.outHotTV = finder.castView(view, R.id.tv_out_hot, "field 'outHotTV'");
    view = finder.findRequiredView(source, R.id.tv_device_lw, "field 'lwRemainingTV'");
    target.lwRemainingTV = finder.castView(view, R.id.tv_device_lw, "field 'lwRemainingTV'");
    view = finder.findRequiredView(source, R.id.tv_wendu, "field 'inWenDuTV'");
    target.inWenDuTV = finder.castView(view, R.id.tv_wendu, "field 'inWenDuTV'");
    view = finder.findRequiredView(source, R.id.tv_shidu, "field 'inShiDuTV'");
    target.inShiDuTV = finder.castView(view, R.id.tv_shidu, "field 'inShiDuTV'");
    view = finder.findRequiredView(source, R.id.xf_button, "field 'xfButton'");
    target.xfButton = finder.castView(view, R.id.xf_button, "field 'xfButton'");
    view = finder.findRequiredView(source, R.id.pf_button, "field 'pfButton'");
    target.pfButton = finder.castView(view, R.id.pf_button, "field 'pfButton'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.cb_switch, "field 'switchCB'");
    target.switchCB = finder.castView(view, R.id.cb_switch, "field 'switchCB'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released with the activity; unbind does not remove the
    // click listener set in bind.
    target.rightButton = null;
    target.rightIV = null;
    target.titleTV = null;
    target.locationTV = null;
    target.outHotTV = null;
    target.lwRemainingTV = null;
    target.inWenDuTV = null;
    target.inShiDuTV = null;
    target.xfButton = null;
    target.pfButton = null;
    target.viewPager = null;
    target.switchCB = null;
  }
}
