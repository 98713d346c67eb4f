/*
 * Connects UserMainF's annotated fields and click handlers to views in the inflated layout. bind
 * looks up each view by id, casts it to the field's declared type and stores it on the target,
 * then attaches debounced click listeners that call back into the fragment. Every lookup is
 * required, so a layout missing any of these ids makes bind throw rather than leave a field null.
 * unbind is the counterpart for when the views go away: it nulls the stored fields but does not
 * touch the listeners on the views.
 */
package com.app.nather.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.loopviewpage.LoopViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserMainF$$ViewBinder<T extends UserMainF> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it and call its methods on each
   * click.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.lv, "field 'listView'");
    // One view feeds both the scanIV field and the toScan handler, so the listener is attached to
    // the view just looked up, not to a fresh lookup.
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'scanIV' and method 'toScan'");
    target.scanIV = (TextView) finder.castView(view, R.id.iv_scan, "field 'scanIV'");
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toScan();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'scanBtn' and method 'btnToScan'");
    target.scanBtn = (Button) finder.castView(view, R.id.btn_scan, "field 'scanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnToScan();
      }
    });
    view = finder.findRequiredView(source, R.id.home_lvp, "field 'imageVP'");
    target.imageVP = (LoopViewPager) finder.castView(view, R.id.home_lvp, "field 'imageVP'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'temperatureTV'");
    target.temperatureTV = (TextView) finder.castView(view, R.id.tv_temperature, "field 'temperatureTV'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'addrTV'");
    target.addrTV = (TextView) finder.castView(view, R.id.tv_addr, "field 'addrTV'");
    view = finder.findRequiredView(source, R.id.tv_pm, "field 'pmTV'");
    target.pmTV = (TextView) finder.castView(view, R.id.tv_pm, "field 'pmTV'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'humidityTV'");
    target.humidityTV = (TextView) finder.castView(view, R.id.tv_humidity, "field 'humidityTV'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'weatherInfoTV'");
    target.weatherInfoTV = (TextView) finder.castView(view, R.id.tv_info, "field 'weatherInfoTV'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'mainLL'");
    target.mainLL = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'mainLL'");
    view = finder.findRequiredView(source, R.id.ll_pm, "field 'pmLL'");
    target.pmLL = (LinearLayout) finder.castView(view, R.id.ll_pm, "field 'pmLL'");
    // iv_menue is looked up only for its click handler and no field keeps it, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_menue, "method 'openSlidingMenue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSlidingMenue();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.scanIV = null;
    target.scanBtn = null;
    target.imageVP = null;
    target.temperatureTV = null;
    target.addrTV = null;
    target.pmTV = null;
    target.humidityTV = null;
    target.weatherInfoTV = null;
    target.mainLL = null;
    target.pmLL = null;
  }
}
