/*
 * Connects the scan-repair form's layout to SHScanWXAct. bind looks up eleven views by id and
 * stores them in the activity's package-visible fields, then attaches click handlers to the region
 * picker row and the submit button. Every lookup goes through findRequiredView, so a layout
 * missing any of these ids fails at bind time with the quoted field or method name in the error,
 * instead of leaving a null field behind. unbind clears only the view fields; the two click
 * listeners stay on their views.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHScanWXAct$$ViewBinder<T extends SHScanWXAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each id is found first, then cast to the
    // declared type of the target field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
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
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'deviceNumTV'");
    target.deviceNumTV = finder.castView(view, R.id.tv_device_num, "field 'deviceNumTV'");
    view = finder.findRequiredView(source, R.id.et_result, "field 'resultET'");
    target.resultET = finder.castView(view, R.id.et_result, "field 'resultET'");
    // The clickable views are found but not stored, so nothing refers to them after bind.
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a fast
    // double tap runs the handler once.
    view = finder.findRequiredView(source, R.id.ll_select, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same eleven fields that bind set, leaving the activity without view references.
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
    target.resultET = null;
  }
}
