/*
 * Connects UserOrderDetailAct to its layout. bind looks up each order-detail view by id in the
 * source, casts it to its field type and stores it on the target, then attaches click handlers for
 * cancel, customer service and pay. The cancel button is both a field and a click target, while
 * the service row and pay button only get listeners. unbind clears the fields that bind set and
 * leaves the listeners on the views.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.widget.MyListView;

public class UserOrderDetailAct$$ViewBinder<T extends UserOrderDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws an exception naming the field if the id is missing, so every id
    // here must exist in the layout that the source holds.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.<TextView>castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.lv_shopping, "field 'shoppingListView'");
    target.shoppingListView = finder.<MyListView>castView(view, R.id.lv_shopping, "field 'shoppingListView'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNO'");
    target.orderNO = finder.<TextView>castView(view, R.id.order_no, "field 'orderNO'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.<TextView>castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_tele, "field 'addressTele'");
    target.addressTele = finder.<TextView>castView(view, R.id.address_tele, "field 'addressTele'");
    view = finder.findRequiredView(source, R.id.address_info, "field 'addressInfo'");
    target.addressInfo = finder.<TextView>castView(view, R.id.address_info, "field 'addressInfo'");
    // The id total_price is stored as storePrice and tv_price as totalPrice; the field names, not
    // the ids, decide which amount each view shows.
    view = finder.findRequiredView(source, R.id.total_price, "field 'storePrice'");
    target.storePrice = finder.<TextView>castView(view, R.id.total_price, "field 'storePrice'");
    view = finder.findRequiredView(source, R.id.yunfei_price, "field 'yunfeiPrice'");
    target.yunfeiPrice = finder.<TextView>castView(view, R.id.yunfei_price, "field 'yunfeiPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'totalPrice'");
    target.totalPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.<TextView>castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'timeLL'");
    target.timeLL = finder.<LinearLayout>castView(view, R.id.ll_time, "field 'timeLL'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn' and method 'toCancel'");
    target.cancelBtn = finder.<Button>castView(view, R.id.btn_cancel, "field 'cancelBtn'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap calls toCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bootom, "field 'bootomRL'");
    target.bootomRL = finder.<RelativeLayout>castView(view, R.id.rl_bootom, "field 'bootomRL'");
    view = finder.findRequiredView(source, R.id.ll_onsite, "field 'onsiteLL'");
    target.onsiteLL = finder.<LinearLayout>castView(view, R.id.ll_onsite, "field 'onsiteLL'");
    view = finder.findRequiredView(source, R.id.onsite_price, "field 'onsitePriceTV'");
    target.onsitePriceTV = finder.<TextView>castView(view, R.id.onsite_price, "field 'onsitePriceTV'");
    // No field is stored for ll_service or btn_pay, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_service, "method 'lxkf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.lxkf();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  /**
   * Nulls the fifteen bound fields so the target no longer holds the views; the click listeners
   * set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.shoppingListView = null;
    target.orderNO = null;
    target.addressName = null;
    target.addressTele = null;
    target.addressInfo = null;
    target.storePrice = null;
    target.yunfeiPrice = null;
    target.totalPrice = null;
    target.orderTime = null;
    target.timeLL = null;
    target.cancelBtn = null;
    target.bootomRL = null;
    target.onsiteLL = null;
    target.onsitePriceTV = null;
  }
}
