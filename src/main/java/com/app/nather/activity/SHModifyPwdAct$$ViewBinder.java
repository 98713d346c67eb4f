/*
 * Connects the password-change widgets to the fields of an SHModifyPwdAct and sends clicks on the
 * commit button to its commit method. bind looks up each view by resource id in the given source,
 * casts it into the matching field, and attaches a debounced click listener. unbind clears the
 * four view fields again.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.nather.R;

public class SHModifyPwdAct$$ViewBinder<T extends SHModifyPwdAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a layout without this id makes binding fail with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_modify_oldpwd, "field 'etModifyOldpwd'");
    target.etModifyOldpwd = finder.castView(view, R.id.et_modify_oldpwd, "field 'etModifyOldpwd'");
    view = finder.findRequiredView(source, R.id.et_modify_newpwd, "field 'etModifyNewpwd'");
    target.etModifyNewpwd = finder.castView(view, R.id.et_modify_newpwd, "field 'etModifyNewpwd'");
    view = finder.findRequiredView(source, R.id.et_modify_newpwd2, "field 'etModifyNewpwd2'");
    target.etModifyNewpwd2 = finder.castView(view, R.id.et_modify_newpwd2, "field 'etModifyNewpwd2'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
    // rapid taps do not stack up commit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set on btn_commit stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etModifyOldpwd = null;
    target.etModifyNewpwd = null;
    target.etModifyNewpwd2 = null;
  }
}
