/*
 * Binds the four views of a device row into UserMainAdapter.ViewHolder through ButterKnife's
 * ViewBinder interface. bind finds each view by resource id in source as a required view and casts
 * it into its field. The quoted names appear only in the error for a missing or mistyped view.
 * unbind clears the same four fields, leaving the deviceId field as it is.
 */
package com.app.nather.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class UserMainAdapter$ViewHolder$$ViewBinder<T extends UserMainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'deviceNameTV'");
    target.deviceNameTV = finder.castView(view, R.id.tv_device_name, "field 'deviceNameTV'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'modeTV'");
    target.modeTV = finder.castView(view, R.id.tv_mode, "field 'modeTV'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'infoTV'");
    target.infoTV = finder.castView(view, R.id.tv_info, "field 'infoTV'");
    view = finder.findRequiredView(source, R.id.iv_gz, "field 'gzIV'");
    target.gzIV = finder.castView(view, R.id.iv_gz, "field 'gzIV'");
  }

  @Override public void unbind(T target) {
    target.deviceNameTV = null;
    target.modeTV = null;
    target.infoTV = null;
    target.gzIV = null;
  }
}
