/*
 * Binds SHDeviceIdAct's title and device-code views into its fields. Clicks on btn_save are routed
 * to saveBtn with debouncing, so a rapid double tap does not start two screens. unbind nulls the
 * two view fields and leaves the click listener attached.
 */
package com.app.nather.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHDeviceIdAct$$ViewBinder<T extends com.app.nather.activity.SHDeviceIdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_device, "field 'deviceET'");
    target.deviceET = finder.castView(view, R.id.et_device, "field 'deviceET'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.deviceET = null;
  }
}
