package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

/**
 * Finds the project ListView and the count TextView in source and puts them in the activity's
 * fields; unbind nulls both and then target. A missing id or a wrong view class fails at
 * construction, and a second unbind throws IllegalStateException.
 */
public class GeneProjectsActivity_ViewBinding<T extends GeneProjectsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GeneProjectsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListView = Utils.findRequiredViewAsType(source, R.id.project_list, "field 'mProjectListView'", ListView.class);
    target.total_project_num = Utils.findRequiredViewAsType(source, R.id.total_project_num, "field 'total_project_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListView = null;
    target.total_project_num = null;

    this.target = null;
  }
}
