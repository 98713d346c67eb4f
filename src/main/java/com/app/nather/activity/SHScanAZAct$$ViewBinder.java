/*
 * Connects the scan-install form to an SHScanAZAct. Ten views are looked up by id in the source
 * and cast into the activity's fields, and two clickable views get debounced listeners: ll_select
 * calls selectAddress and btn_commit calls commit. unbind clears the ten view fields in the order
 * they were bound, leaving the listeners on their views.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHScanAZAct$$ViewBinder<T extends SHScanAZAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // The quoted names must match the activity's field names exactly, because each result is
    // assigned straight to target.<field>.
    view = finder.findRequiredView(source, R.id.et_az_name, "field 'azNamET'");
    target.azNamET = finder.castView(view, R.id.et_az_name, "field 'azNamET'");
    view = finder.findRequiredView(source, R.id.et_xh, "field 'xhET'");
    target.xhET = finder.castView(view, R.id.et_xh, "field 'xhET'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'azTimeET'");
    target.azTimeET = finder.castView(view, R.id.et_time, "field 'azTimeET'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'addressET'");
    target.addressET = finder.castView(view, R.id.et_address, "field 'addressET'");
    view = finder.findRequiredView(source, R.id.et_kh_name, "field 'khNameET'");
    target.khNameET = finder.castView(view, R.id.et_kh_name, "field 'khNameET'");
    view = finder.findRequiredView(source, R.id.et_kh_tele, "field 'khTeleET'");
    target.khTeleET = finder.castView(view, R.id.et_kh_tele, "field 'khTeleET'");
    view = finder.findRequiredView(source, R.id.et_street, "field 'streetET'");
    target.streetET = finder.castView(view, R.id.et_street, "field 'streetET'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'remarkET'");
    target.remarkET = finder.castView(view, R.id.et_remark, "field 'remarkET'");
    // deviceNumTV is a TextView while the other form fields are EditTexts; each cast follows the
    // declared type of its field.
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'deviceNumTV'");
    target.deviceNumTV = finder.castView(view, R.id.tv_device_num, "field 'deviceNumTV'");
    // Each listener captures the final target, so its clicks call methods on the activity that was
    // bound here.
    view = finder.findRequiredView(source, R.id.ll_select, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAddress();
      }
    });
    // The view variable is reused for the button. The ll_select listener is already attached, so
    // overwriting the reference does not detach it.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Only the view fields are nulled; the two listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.azNamET = null;
    target.xhET = null;
    target.azTimeET = null;
    target.addressET = null;
    target.khNameET = null;
    target.khTeleET = null;
    target.streetET = null;
    target.remarkET = null;
    target.deviceNumTV = null;
  }
}
