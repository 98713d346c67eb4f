/*
 * Connects the product-detail activity's view fields to the views in its layout and wires its two
 * click handlers. bind looks up each required view by id, casts it to the field's type and assigns
 * it, and sets click listeners on the specification row and the buy button. unbind nulls the same
 * eleven fields that bind assigned, so the activity stops holding those views.
 */
package com.app.nather.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;
import com.app.nather.loopviewpage.LoopViewPager;
import com.app.nather.widget.MyListView;

public class UserStoreInfoAct$$ViewBinder<T extends UserStoreInfoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, so a failure caused by a missing view says which
        // binding broke.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titileTV'");
        target.titileTV = finder.castView(view, R.id.tv_title, "field 'titileTV'");
        // This one view serves as both a field and a click target, so its lookup text names both
        // uses.
        view = finder.findRequiredView(source, R.id.rl_gg, "field 'guigeRL' and method 'toGuiGe'");
        target.guigeRL = finder.castView(view, R.id.rl_gg, "field 'guigeRL'");
        // DebouncingOnClickListener drops rapid repeat taps, so one tap runs toGuiGe once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGuiGe();
            }
        });
        view = finder.findRequiredView(source, R.id.home_lvp, "field 'imageVP'");
        target.imageVP = finder.castView(view, R.id.home_lvp, "field 'imageVP'");
        view = finder.findRequiredView(source, R.id.ll_point, "field 'indexTV'");
        target.indexTV = finder.castView(view, R.id.ll_point, "field 'indexTV'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTV'");
        target.priceTV = finder.castView(view, R.id.tv_price, "field 'priceTV'");
        view = finder.findRequiredView(source, R.id.tv_originalPrice, "field 'originalPriceTV'");
        target.originalPriceTV = finder.castView(view, R.id.tv_originalPrice, "field 'originalPriceTV'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'descriptionWB'");
        target.descriptionWB = finder.castView(view, R.id.tv_description, "field 'descriptionWB'");
        view = finder.findRequiredView(source, R.id.tv_specification, "field 'specificationTV'");
        target.specificationTV = finder.castView(view, R.id.tv_specification, "field 'specificationTV'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTV'");
        target.nameTV = finder.castView(view, R.id.tv_name, "field 'nameTV'");
        view = finder.findRequiredView(source, R.id.rb_tohome, "field 'toHomeRB'");
        target.toHomeRB = finder.castView(view, R.id.rb_tohome, "field 'toHomeRB'");
        view = finder.findRequiredView(source, R.id.lv_info, "field 'infoLV'");
        target.infoLV = finder.castView(view, R.id.lv_info, "field 'infoLV'");
        // The buy button is looked up only to attach its click listener and is never stored in a
        // field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_buy, "method 'toBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBuy();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay on
        // their views.
        target.titileTV = null;
        target.guigeRL = null;
        target.imageVP = null;
        target.indexTV = null;
        target.priceTV = null;
        target.originalPriceTV = null;
        target.descriptionWB = null;
        target.specificationTV = null;
        target.nameTV = null;
        target.toHomeRB = null;
        target.infoLV = null;
    }
}
