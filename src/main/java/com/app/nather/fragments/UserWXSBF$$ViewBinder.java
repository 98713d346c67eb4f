/*
 * Finds the list and empty-state views by resource id in the source and stores them in the target
 * fragment's fields, then clears both fields on unbind. Because findRequiredView is used, a
 * missing id fails at bind time and the message names the field.
 */
package com.app.nather.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.nather.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserWXSBF$$ViewBinder<T extends UserWXSBF> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_wx, "field 'wxLV'");
    target.wxLV = finder.castView(view, R.id.lv_wx, "field 'wxLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
  }

  @Override public void unbind(T target) {
    target.wxLV = null;
    target.emptyLL = null;
  }
}
