/*
 * Wires UserModifyAddressAct to its layout: bind looks up each required view by id in source,
 * casts it into the activity's field, and attaches click handlers that call deleteAddress,
 * selectAddress and save. unbind clears only the six fields and leaves the listeners on the views.
 */
package com.app.nather.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class UserModifyAddressAct$$ViewBinder<T extends UserModifyAddressAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // or method that needed the view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // The tv_right view is both a field and a click target, so its listener is set on view before
    // view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightTV' and method 'deleteAddress'");
    target.rightTV = finder.castView(view, R.id.tv_right, "field 'rightTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'addressET'");
    target.addressET = finder.castView(view, R.id.et_address, "field 'addressET'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.et_street, "field 'streetET'");
    target.streetET = finder.castView(view, R.id.et_street, "field 'streetET'");
    // ll_address and btn_save are never stored in fields; only their listeners hold references
    // back to target.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.rightTV = null;
    target.addressET = null;
    target.teleET = null;
    target.nameET = null;
    target.streetET = null;
  }
}
