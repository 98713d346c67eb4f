/*
 * Connects UserStoreOrderAct to its inflated layout. bind looks up each required view by resource
 * id and casts it into the matching activity field. It then attaches debounced click listeners
 * that forward to the activity's handler methods, and unbind later clears the view fields. The
 * activity's init and handlers read these fields, so bind must finish before they run.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

/**
 * The class is generic over T, so any subclass of UserStoreOrderAct uses the same binding. The
 * description string passed with each lookup names the field or method, and it is reported in the
 * error when a required view is absent from the layout.
 */
public class UserStoreOrderAct$$ViewBinder<T extends UserStoreOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds every lookup in turn. Each pair first finds the view, then castView converts
    // it to the field's declared type, so a layout element of the wrong class fails here during
    // binding rather than later in a handler.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.tv_store_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'specificationTV'");
    target.specificationTV = finder.castView(view, R.id.tv_guige, "field 'specificationTV'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_price, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'numTV'");
    target.numTV = finder.castView(view, R.id.tv_num, "field 'numTV'");
    view = finder.findRequiredView(source, R.id.tv_shipingcost, "field 'shipingcostTV'");
    target.shipingcostTV = finder.castView(view, R.id.tv_shipingcost, "field 'shipingcostTV'");
    view = finder.findRequiredView(source, R.id.tv_store_price, "field 'storePriceTV'");
    target.storePriceTV = finder.castView(view, R.id.tv_store_price, "field 'storePriceTV'");
    view = finder.findRequiredView(source, R.id.tv_kd, "field 'kdPriceTV'");
    target.kdPriceTV = finder.castView(view, R.id.tv_kd, "field 'kdPriceTV'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPriceTV'");
    target.orderPriceTV = finder.castView(view, R.id.order_price, "field 'orderPriceTV'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'usernameTV'");
    target.usernameTV = finder.castView(view, R.id.tv_user_name, "field 'usernameTV'");
    view = finder.findRequiredView(source, R.id.tv_user_tele, "field 'userteleTV'");
    target.userteleTV = finder.castView(view, R.id.tv_user_tele, "field 'userteleTV'");
    view = finder.findRequiredView(source, R.id.tv_user_addr, "field 'userAddrTV'");
    target.userAddrTV = finder.castView(view, R.id.tv_user_addr, "field 'userAddrTV'");
    // homeLL is bound as a LinearLayout because init toggles the visibility of the whole
    // installation row, not just its text.
    view = finder.findRequiredView(source, R.id.ll_home, "field 'homeLL'");
    target.homeLL = finder.castView(view, R.id.ll_home, "field 'homeLL'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'homeTV'");
    target.homeTV = finder.castView(view, R.id.tv_home, "field 'homeTV'");
    view = finder.findRequiredView(source, R.id.iv_store, "field 'storeImg'");
    target.storeImg = finder.castView(view, R.id.iv_store, "field 'storeImg'");
    // Only the CheckBox reference is stored here. Its checked-change listener is attached
    // separately in the activity's setListener.
    view = finder.findRequiredView(source, R.id.cb_invoice, "field 'invoiceCB'");
    target.invoiceCB = finder.castView(view, R.id.cb_invoice, "field 'invoiceCB'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'invoiceTV'");
    target.invoiceTV = finder.castView(view, R.id.tv_invoice, "field 'invoiceTV'");
    // From here on the views are not kept in fields. Each only gets a click listener, so these
    // buttons and rows are reachable solely through the forwarded handler methods.
    view = finder.findRequiredView(source, R.id.btn_minus, "method 'minus'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been handled and re-enabled on the main thread, so a quick double tap calls minus
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_plus, "method 'plus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shipping, "method 'selectShipping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectShipping();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'toAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
    // The commit button calls toPay, which decides whether an order request is actually sent.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTV = null;
    target.nameTV = null;
    target.specificationTV = null;
    target.priceTV = null;
    target.numTV = null;
    target.shipingcostTV = null;
    target.storePriceTV = null;
    target.kdPriceTV = null;
    target.orderPriceTV = null;
    target.usernameTV = null;
    target.userteleTV = null;
    target.userAddrTV = null;
    target.homeLL = null;
    target.homeTV = null;
    target.storeImg = null;
    target.invoiceCB = null;
    target.invoiceTV = null;
  }
}
