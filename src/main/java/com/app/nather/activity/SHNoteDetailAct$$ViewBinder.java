/*
 * Connects the six text views of the repair-record detail screen to the matching fields of an
 * SHNoteDetailAct, looking each up by id in the source and casting it into place. unbind sets the
 * same six fields back to null. No click listeners are installed here.
 */
package com.app.nather.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.nather.R;

public class SHNoteDetailAct$$ViewBinder<T extends SHNoteDetailAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'deviceNum'");
    target.deviceNum = finder.castView(view, R.id.tv_device_num, "field 'deviceNum'");
    // The cast follows the TextView field type whatever widget carries the et_* id. An EditText
    // there would also fit, since EditText extends TextView.
    view = finder.findRequiredView(source, R.id.et_xh, "field 'deviceMode'");
    target.deviceMode = finder.castView(view, R.id.et_xh, "field 'deviceMode'");
    view = finder.findRequiredView(source, R.id.et_az_name, "field 'deviceWxName'");
    target.deviceWxName = finder.castView(view, R.id.et_az_name, "field 'deviceWxName'");
    view = finder.findRequiredView(source, R.id.et_time, "field 'noteTime'");
    target.noteTime = finder.castView(view, R.id.et_time, "field 'noteTime'");
    view = finder.findRequiredView(source, R.id.et_result, "field 'resultTV'");
    target.resultTV = finder.castView(view, R.id.et_result, "field 'resultTV'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.deviceNum = null;
    target.deviceMode = null;
    target.deviceWxName = null;
    target.noteTime = null;
    target.resultTV = null;
  }
}
