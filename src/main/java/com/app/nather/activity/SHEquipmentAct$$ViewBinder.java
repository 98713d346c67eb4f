/*
 * Binds the views of the device information screen onto the activity's fields and clears them
 * again. bind looks up each id in source and casts it to the field's type. It also sends clicks on
 * the right title text to rightButton. unbind sets the same ten fields back to null, so the
 * activity must not touch them after unbinding.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHEquipmentAct$$ViewBinder<T extends SHEquipmentAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the layout lacks that id. A
   * missing view therefore stops binding before any later field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightTV' and method 'rightButton'");
    target.rightTV = finder.castView(view, R.id.tv_right, "field 'rightTV'");
    // The debouncing listener drops clicks that follow each other too quickly, so a fast double
    // tap opens the repair records only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rightButton();
      }
    });
    view = finder.findRequiredView(source, R.id.et_eq_alias, "field 'etEqAlias'");
    target.etEqAlias = finder.castView(view, R.id.et_eq_alias, "field 'etEqAlias'");
    view = finder.findRequiredView(source, R.id.et_eq_number, "field 'etEqNumber'");
    target.etEqNumber = finder.castView(view, R.id.et_eq_number, "field 'etEqNumber'");
    view = finder.findRequiredView(source, R.id.et_eq_p_date, "field 'etEqPDate'");
    target.etEqPDate = finder.castView(view, R.id.et_eq_p_date, "field 'etEqPDate'");
    view = finder.findRequiredView(source, R.id.et_eq_u_date, "field 'etEqUDate'");
    target.etEqUDate = finder.castView(view, R.id.et_eq_u_date, "field 'etEqUDate'");
    view = finder.findRequiredView(source, R.id.et_eq_u_name, "field 'etEqUName'");
    target.etEqUName = finder.castView(view, R.id.et_eq_u_name, "field 'etEqUName'");
    // The id et_eq_name is bound to the field named khNameTV rather than to an et-prefixed field,
    // so a rename must change both places together.
    view = finder.findRequiredView(source, R.id.et_eq_name, "field 'khNameTV'");
    target.khNameTV = finder.castView(view, R.id.et_eq_name, "field 'khNameTV'");
    view = finder.findRequiredView(source, R.id.et_eq_address, "field 'etEqAddress'");
    target.etEqAddress = finder.castView(view, R.id.et_eq_address, "field 'etEqAddress'");
    view = finder.findRequiredView(source, R.id.et_eq_addressinfo, "field 'etEqAddressinfo'");
    target.etEqAddressinfo = finder.castView(view, R.id.et_eq_addressinfo, "field 'etEqAddressinfo'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the right title
   * view.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.rightTV = null;
    target.etEqAlias = null;
    target.etEqNumber = null;
    target.etEqPDate = null;
    target.etEqUDate = null;
    target.etEqUName = null;
    target.khNameTV = null;
    target.etEqAddress = null;
    target.etEqAddressinfo = null;
  }
}
