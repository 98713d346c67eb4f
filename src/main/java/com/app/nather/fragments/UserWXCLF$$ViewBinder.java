/*
 * Binds UserWXCLF's list and empty-state layout by id, casting each view to its field type. Both
 * lookups are required, so a missing id makes bind throw, and unbind nulls both fields.
 */
package com.app.nather.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.nather.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserWXCLF$$ViewBinder<T extends UserWXCLF> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_wx, "field 'wxLV'");
    target.wxLV = (PullToRefreshListView) finder.castView(view, R.id.lv_wx, "field 'wxLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
  }

  @Override public void unbind(T target) {
    target.wxLV = null;
    target.emptyLL = null;
  }
}
