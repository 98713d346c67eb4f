/*
 * Finds the list view and the empty layout of a HistoryWXFragment by id and stores them in wxLV
 * and emptyLL, and unbind sets both back to null. A missing id, or a view of the wrong type, makes
 * bind throw.
 */
package com.app.nather.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.nather.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HistoryWXFragment$$ViewBinder<T extends com.app.nather.fragments.HistoryWXFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
