/*
 * Binds the main menu grid and the staff information text onto the activity's fields, failing with
 * the quoted description when the layout lacks an id. unbind clears both fields, and grid item
 * clicks are set by the activity itself.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class SHMainAct$$ViewBinder<T extends SHMainAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_sh, "field 'shGV'");
    target.shGV = finder.castView(view, R.id.gv_sh, "field 'shGV'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'infoTV'");
    target.infoTV = finder.castView(view, R.id.tv_info, "field 'infoTV'");
  }

  @Override public void unbind(T target) {
    target.shGV = null;
    target.infoTV = null;
  }
}
