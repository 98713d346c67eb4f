/*
 * Butter Knife binder for ForgetPwdConfirmAct: bind assigns the title and two password views by id
 * and wires the enter button, through a debouncing listener, to confirm; unbind nulls the three
 * fields.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class ForgetPwdConfirmAct$$ViewBinder<T extends ForgetPwdConfirmAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.et_pwd_2, "field 'pwd2ET'");
    target.pwd2ET = finder.castView(view, R.id.et_pwd_2, "field 'pwd2ET'");
    // This view is not stored in a field, so only its listener links it to the activity, and
    // unbind leaves that listener in place.
    view = finder.findRequiredView(source, R.id.btn_enter, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.pwdET = null;
    target.pwd2ET = null;
  }
}
