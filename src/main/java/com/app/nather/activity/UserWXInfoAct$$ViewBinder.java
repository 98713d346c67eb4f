/*
 * Binds the seven text fields of UserWXInfoAct to their views by resource id in bind and clears
 * them in unbind. No click handlers are attached, so the screen only displays values.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class UserWXInfoAct$$ViewBinder<T extends UserWXInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'deviceIdTV'");
    target.deviceIdTV = finder.castView(view, R.id.tv_device_num, "field 'deviceIdTV'");
    // Each field is looked up under its own id, e.g. teleTV under R.id.et_time. The activity
    // relies on this pairing, not on the id names.
    view = finder.findRequiredView(source, R.id.et_xh, "field 'xhTV'");
    target.xhTV = finder.castView(view, R.id.et_xh, "field 'xhTV'");
    view = finder.findRequiredView(source, R.id.et_az_name, "field 'contactTV'");
    target.contactTV = finder.castView(view, R.id.et_az_name, "field 'contactTV'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'teleTV'");
    target.teleTV = finder.castView(view, R.id.et_time, "field 'teleTV'");
    view = finder.findRequiredView(source, R.id.et_result, "field 'resutlTV'");
    target.resutlTV = finder.castView(view, R.id.et_result, "field 'resutlTV'");
    view = finder.findRequiredView(source, R.id.et_wx, "field 'wxTV'");
    target.wxTV = finder.castView(view, R.id.et_wx, "field 'wxTV'");
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.deviceIdTV = null;
    target.xhTV = null;
    target.contactTV = null;
    target.teleTV = null;
    target.resutlTV = null;
    target.wxTV = null;
  }
}
