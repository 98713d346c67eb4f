/*
 * Butter Knife binder for DeviceInfoWXAct: bind finds each required view by id, casts it to the
 * target field's type and assigns it, and attaches a debouncing click listener to the commit
 * button; unbind nulls the six fields again.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class DeviceInfoWXAct$$ViewBinder<T extends DeviceInfoWXAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing, so each id here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'deviceIdTV'");
    target.deviceIdTV = finder.castView(view, R.id.tv_device_num, "field 'deviceIdTV'");
    view = finder.findRequiredView(source, R.id.et_xh, "field 'xhTV'");
    target.xhTV = finder.castView(view, R.id.et_xh, "field 'xhTV'");
    view = finder.findRequiredView(source, R.id.et_az_name, "field 'contactTV'");
    target.contactTV = finder.castView(view, R.id.et_az_name, "field 'contactTV'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'teleTV'");
    target.teleTV = finder.castView(view, R.id.et_time, "field 'teleTV'");
    view = finder.findRequiredView(source, R.id.et_result, "field 'resutlTV'");
    target.resutlTV = finder.castView(view, R.id.et_result, "field 'resutlTV'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap gives one commit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.deviceIdTV = null;
    target.xhTV = null;
    target.contactTV = null;
    target.teleTV = null;
    target.resutlTV = null;
  }
}
