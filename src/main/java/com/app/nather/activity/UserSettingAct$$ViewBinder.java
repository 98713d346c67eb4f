/*
 * Connects UserSettingAct to its inflated layout. bind looks up the title TextView and six
 * clickable rows by resource id, stores the TextView in the activity's titleTV field, and routes
 * each row's click to the matching activity method. Each lookup goes through findRequiredView, so
 * binding fails when the layout lacks one of these ids, rather than leaving a null. unbind clears
 * only titleTV; the click listeners stay on their views.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class UserSettingAct$$ViewBinder<T extends com.app.nather.activity.UserSettingAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, since each row needs its view only long enough to attach a
    // listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ll_user_error, "method 'toError'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toError();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_return, "method 'toReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_pwd, "method 'toPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_lxkf, "method 'toKf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toKf();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_about, "method 'toAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_out, "method 'toOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOut();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
  }
}
