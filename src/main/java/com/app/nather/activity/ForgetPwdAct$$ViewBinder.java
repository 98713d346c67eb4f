/*
 * Butter Knife binder for ForgetPwdAct: bind looks up seven required views by id, casts and
 * assigns them to the target's fields, and attaches debouncing click listeners that call httpCode
 * for the send-code button and confirm for the enter button; unbind nulls the fields.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class ForgetPwdAct$$ViewBinder<T extends ForgetPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // rl_back is bound here too, while BaseAct.setBack looks it up again by id for its own
    // listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.et_code, "field 'codeET'");
    // This one view fills a field and also receives a click handler, so its description names both
    // for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'codeBtn' and method 'httpCode'");
    target.codeBtn = finder.castView(view, R.id.btn_send_code, "field 'codeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.httpCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.et_pwd_2, "field 'pwd2ET'");
    target.pwd2ET = finder.castView(view, R.id.et_pwd_2, "field 'pwd2ET'");
    view = finder.findRequiredView(source, R.id.btn_enter, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * Only the seven fields are cleared; listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.rlBack = null;
    target.teleET = null;
    target.codeET = null;
    target.codeBtn = null;
    target.pwdET = null;
    target.pwd2ET = null;
  }
}
