/*
 * Connects the login layout to LoginAct. bind looks up views by id, stores five of them in the
 * activity's fields, and wires four clickable views to the activity's handler methods. unbind
 * clears those same five fields. Each lookup is required, so a layout lacking any of these ids
 * fails inside bind rather than later. The text passed with each id only describes the field or
 * method for that failure message.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class LoginAct$$ViewBinder<T extends LoginAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'backRL'");
    target.backRL = finder.castView(view, R.id.rl_back, "field 'backRL'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // The title bar's right-hand view is both a stored field and the register trigger, so it is
    // looked up once with a description naming both.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'registTv' and method 'toRegister'");
    target.registTv = finder.castView(view, R.id.tv_right, "field 'registTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRegister();
      }
    });
    // The forget, login and tempt views are only wired to click handlers and never stored, which
    // is why unbind leaves them out.
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'toForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toForget();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tempt, "method 'tempt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tempt();
      }
    });
  }

  @Override public void unbind(T target) {
    target.backRL = null;
    target.teleET = null;
    target.pwdET = null;
    target.titleTV = null;
    target.registTv = null;
  }
}
