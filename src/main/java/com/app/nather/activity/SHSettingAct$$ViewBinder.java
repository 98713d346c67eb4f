/*
 * Binds the settings screen. The title view is looked up and stored in titleTV, and the password,
 * feedback and logout rows get debounced click handlers that call toPwd, toOpinion and loginOut.
 * If any of the four ids is missing from the layout, bind fails with the quoted name. unbind
 * clears titleTV only, because it is the one stored view; the click listeners remain attached.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHSettingAct$$ViewBinder<T extends SHSettingAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ll_pwd, "method 'toPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_opinion, "method 'toOpinion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOpinion();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'loginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
  }
}
