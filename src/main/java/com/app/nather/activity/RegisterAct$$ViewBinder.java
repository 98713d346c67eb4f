/*
 * Wires the registration screen's views and click handlers into a RegisterAct instance. bind looks
 * up each view by id in source and casts it into the matching field. It also attaches debounced
 * click listeners that call the activity's handler methods. unbind clears those fields again. bind
 * has to run before the activity reads any of these fields, and after unbind they are null.
 */
package com.app.nather.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class RegisterAct$$ViewBinder<T extends com.app.nather.activity.RegisterAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so every id listed here must exist in the inflated layout.
    // The quoted description names the field or method that needs the view when it is reported
    // missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.et_code, "field 'codeET'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.et_pwd, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.et_re_pwd, "field 'rePwdET'");
    target.rePwdET = finder.castView(view, R.id.et_re_pwd, "field 'rePwdET'");
    // One view serves as both the codeBtn field and the httpCode click target. Its listener is
    // attached right away, before the shared view variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'codeBtn' and method 'httpCode'");
    target.codeBtn = finder.castView(view, R.id.btn_send_code, "field 'codeBtn'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a rapid double
    // tap results in a single httpCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.httpCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'sexRG'");
    target.sexRG = finder.castView(view, R.id.rg_sex, "field 'sexRG'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'manRB'");
    target.manRB = finder.castView(view, R.id.rb_man, "field 'manRB'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'womanRB'");
    target.womanRB = finder.castView(view, R.id.rb_woman, "field 'womanRB'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'adderssInfoET'");
    target.adderssInfoET = finder.castView(view, R.id.et_address, "field 'adderssInfoET'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.et_email, "field 'emailET'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTV'");
    target.addressTV = finder.castView(view, R.id.tv_address, "field 'addressTV'");
    view = finder.findRequiredView(source, R.id.et_day, "field 'dayET' and method 'selectBirthday'");
    target.dayET = finder.castView(view, R.id.et_day, "field 'dayET'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectBirthday();
      }
    });
    // ll_address and btn_register are bound only for their clicks. No field holds them, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.register();
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.teleET = null;
    target.codeET = null;
    target.pwdET = null;
    target.rePwdET = null;
    target.codeBtn = null;
    target.nameET = null;
    target.sexRG = null;
    target.manRB = null;
    target.womanRB = null;
    target.adderssInfoET = null;
    target.emailET = null;
    target.addressTV = null;
    target.dayET = null;
  }
}
