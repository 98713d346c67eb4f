/*
 * Binds the title, the repair list and its empty placeholder onto the repair record screen's
 * fields, failing with the quoted description when the layout lacks an id. unbind sets all three
 * back to null, and no click handlers are attached here.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class SHEquipmentWXAct$$ViewBinder<T extends SHEquipmentWXAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv_wx, "field 'wxLV'");
    target.wxLV = finder.castView(view, R.id.lv_wx, "field 'wxLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.wxLV = null;
    target.emptyLL = null;
  }
}
