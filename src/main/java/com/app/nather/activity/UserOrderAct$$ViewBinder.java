/*
 * Connects UserOrderAct to its layout. bind looks up four views by id in the given source, casts
 * each to the field's type and stores it on the target, and routes clicks on the select row to
 * toSelect. unbind clears the same four fields, so the activity must not read them before bind or
 * after unbind.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserOrderAct$$ViewBinder<T extends UserOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so a layout
    // without any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.<TextView>castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'orderLV'");
    target.orderLV = finder.<PullToRefreshListView>castView(view, R.id.lv_order, "field 'orderLV'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'selectLL' and method 'toSelect'");
    target.selectLL = finder.<LinearLayout>castView(view, R.id.ll_select, "field 'selectLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'emptyLL'");
    target.emptyLL = finder.<LinearLayout>castView(view, R.id.ll_empty_view, "field 'emptyLL'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.orderLV = null;
    target.selectLL = null;
    target.emptyLL = null;
  }
}
