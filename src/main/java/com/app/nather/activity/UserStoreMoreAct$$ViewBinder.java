/*
 * Binds the product-list screen's title text and pull-to-refresh list to their views by id, and
 * fails if either view is missing. unbind nulls both fields again; no click handlers are set here.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserStoreMoreAct$$ViewBinder<T extends UserStoreMoreAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
        target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
        view = finder.findRequiredView(source, R.id.lv_store, "field 'storeLV'");
        target.storeLV = finder.castView(view, R.id.lv_store, "field 'storeLV'");
    }

    @Override
    public void unbind(T target) {
        target.titleTV = null;
        target.storeLV = null;
    }
}
