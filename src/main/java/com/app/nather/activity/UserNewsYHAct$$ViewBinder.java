/*
 * Binds UserNewsYHAct's title TextView and WebView from their layout ids; unbind clears both
 * fields, and no click listeners are attached.
 */
package com.app.nather.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.app.nather.R;

public class UserNewsYHAct$$ViewBinder<T extends UserNewsYHAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // findRequiredView throws if the layout lacks the web id.
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.web = null;
  }
}
