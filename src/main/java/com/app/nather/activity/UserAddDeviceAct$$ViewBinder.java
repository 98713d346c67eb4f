/*
 * Binds the add-device screen. titleTV, numET and nameET are looked up and stored on the activity,
 * and the bind button gets a debounced click handler that calls bindBtn. A layout lacking any of
 * these ids fails at bind time with the quoted name. unbind nulls the three stored views but
 * leaves the button listener in place.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class UserAddDeviceAct$$ViewBinder<T extends UserAddDeviceAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'numET'");
    target.numET = finder.castView(view, R.id.et_num, "field 'numET'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'bindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.numET = null;
    target.nameET = null;
  }
}
