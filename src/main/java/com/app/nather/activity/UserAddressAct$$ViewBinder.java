/*
 * Connects UserAddressAct to its layout: bind finds each required view by id, casts it into the
 * matching target field and sends taps on the add button to addAddress, while unbind clears those
 * fields. A lookup fails when an id is missing from the layout, so the layout and the bound fields
 * must change together.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.widget.MyListView;

public class UserAddressAct$$ViewBinder<T extends UserAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.address_lv, "field 'addressLV'");
    target.addressLV = finder.castView(view, R.id.address_lv, "field 'addressLV'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLL'");
    target.emptyLL = finder.castView(view, R.id.ll_empty, "field 'emptyLL'");
    view = finder.findRequiredView(source, R.id.btn_add_ress, "method 'addAddress'");
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // opens only one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.addressLV = null;
    target.emptyLL = null;
  }
}
