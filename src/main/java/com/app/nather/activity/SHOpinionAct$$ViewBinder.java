/*
 * Connects the title, opinion and phone fields of the feedback screen to an SHOpinionAct, and
 * sends debounced clicks on btn_commit to its commit method. unbind nulls the three fields but
 * leaves the listener on the button.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHOpinionAct$$ViewBinder<T extends SHOpinionAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.et_opinion, "field 'opinionET'");
    target.opinionET = finder.castView(view, R.id.et_opinion, "field 'opinionET'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    // The button is looked up only to attach the listener. It is not stored in any field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.opinionET = null;
    target.teleET = null;
  }
}
