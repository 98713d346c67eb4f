/*
 * Binds UserNewsAct's list, empty-state layout and segment control to their layout ids, and routes
 * clicks on iv_back to back(). unbind clears the three fields but not the back listener.
 */
package com.app.nather.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class UserNewsAct$$ViewBinder<T extends UserNewsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_news, "field 'newsList'");
    target.newsList = finder.castView(view, R.id.lv_news, "field 'newsList'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
    view = finder.findRequiredView(source, R.id.segment_control, "field 'control'");
    target.control = finder.castView(view, R.id.segment_control, "field 'control'");
    // The back view is used only for its listener and is never kept in a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.newsList = null;
    target.emptyLL = null;
    target.control = null;
  }
}
