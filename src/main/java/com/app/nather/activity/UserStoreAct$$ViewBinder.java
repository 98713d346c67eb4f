/*
 * Binds UserStoreAct's title TextView and store ListView by id into its fields. Both lookups are
 * required, so a layout lacking either id makes binding fail, and unbind sets both fields back to
 * null.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class UserStoreAct$$ViewBinder<T extends com.app.nather.activity.UserStoreAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv_store, "field 'storeLV'");
    target.storeLV = (ListView) finder.castView(view, R.id.lv_store, "field 'storeLV'");
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.storeLV = null;
  }
}
