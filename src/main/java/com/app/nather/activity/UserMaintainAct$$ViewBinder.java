/*
 * Connects UserMaintainAct's annotated members to its layout. bind looks up segment_control and
 * tv_add, casts them into the control and addTV fields, and hooks iv_back to back() through a
 * debouncing listener. unbind clears the two fields again.
 */
package com.app.nather.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class UserMaintainAct$$ViewBinder<T extends UserMaintainAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the member in the exception ButterKnife raises when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.segment_control, "field 'control'");
    target.control = finder.castView(view, R.id.segment_control, "field 'control'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addTV'");
    target.addTV = finder.castView(view, R.id.tv_add, "field 'addTV'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so back() is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.control = null;
    target.addTV = null;
  }
}
