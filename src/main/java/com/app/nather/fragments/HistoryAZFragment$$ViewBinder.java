/*
 * Finds the list view and the empty-text view of a HistoryAZFragment by id and stores them in its
 * wxLV and emptyTV fields, and unbind sets both fields back to null. A missing id, or a view of
 * another type, makes bind throw.
 */
package com.app.nather.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HistoryAZFragment$$ViewBinder<T extends com.app.nather.fragments.HistoryAZFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_wx, "field 'wxLV'");
    target.wxLV = finder.castView(view, R.id.lv_wx, "field 'wxLV'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'emptyTV'");
    target.emptyTV = finder.castView(view, R.id.tv_empty, "field 'emptyTV'");
  }

  @Override public void unbind(T target) {
    target.wxLV = null;
    target.emptyTV = null;
  }
}
