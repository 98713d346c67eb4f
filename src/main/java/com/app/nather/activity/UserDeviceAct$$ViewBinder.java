/*
 * Connects UserDeviceAct to its layout: bind finds the list, the scan text and the scan button by
 * id, stores each in its field and attaches debounced click listeners that call toScan and
 * bootomToScan. unbind clears the three fields. A missing id makes bind fail, so the layout and
 * these fields must stay in step.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.widget.MyListView;

public class UserDeviceAct$$ViewBinder<T extends UserDeviceAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    // This view is both a field and a click target, so the same found view is cast, stored and
    // then given its listener.
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'scanIV' and method 'toScan'");
    target.scanIV = finder.castView(view, R.id.iv_scan, "field 'scanIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toScan();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'scanBtn' and method 'bootomToScan'");
    target.scanBtn = finder.castView(view, R.id.btn_scan, "field 'scanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bootomToScan();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.scanIV = null;
    target.scanBtn = null;
  }
}
