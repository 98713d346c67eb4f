/*
 * Binds the shipping list and the title text of OrderShipingAct by id, failing inside bind if
 * either view is missing, and unbind clears both fields again.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class OrderShipingAct$$ViewBinder<T extends OrderShipingAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_shipping, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_shipping, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.titleTV = null;
  }
}
