/*
 * Binds a LeftFragment to its menu layout. It stores the phone text view in phoneTV and attaches a
 * click listener to each of seven menu rows. Each listener calls one handler method on the
 * fragment. A missing id, or a phone view that is not a TextView, makes bind throw. Because the
 * listeners close over the target, each click reaches the fragment instance that was bound.
 */
package com.app.nather.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class LeftFragment$$ViewBinder<T extends com.app.nather.fragments.LeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTV'");
    target.phoneTV = finder.castView(view, R.id.tv_phone, "field 'phoneTV'");
    view = finder.findRequiredView(source, R.id.ll_device, "method 'llDevice'");
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself
    // on a posted message, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llDevice();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_news, "method 'llNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llNews();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store, "method 'toStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toStore();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_address, "method 'toAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "method 'toOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'toSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wx, "method 'toWeixiu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toWeixiu();
      }
    });
  }

  /**
   * Only the field is cleared here; the row click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.phoneTV = null;
  }
}
