/*
 * Binds the six views of an order row into OrdrAdapter.ViewHolder through ButterKnife's ViewBinder
 * interface. bind looks up each view by resource id in source as a required view, casts it and
 * stores it in the matching holder field. The quoted field names are used only in the error raised
 * when a view is missing or has the wrong type. bind must run before any holder field is read, and
 * unbind sets all six fields back to null.
 */
package com.app.nather.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class OrdrAdapter$ViewHolder$$ViewBinder<T extends OrdrAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a row layout without any one of these
    // ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNuber'");
    target.orderNuber = finder.castView(view, R.id.tv_order_no, "field 'orderNuber'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'orderMoney'");
    target.orderMoney = finder.castView(view, R.id.tv_order_money, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.tv_order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.btn_order, "field 'orderBtn'");
    target.orderBtn = finder.castView(view, R.id.btn_order, "field 'orderBtn'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'orderIV'");
    target.orderIV = finder.castView(view, R.id.iv_order, "field 'orderIV'");
  }

  @Override public void unbind(T target) {
    target.orderTime = null;
    target.orderNuber = null;
    target.orderMoney = null;
    target.orderStatus = null;
    target.orderBtn = null;
    target.orderIV = null;
  }
}
