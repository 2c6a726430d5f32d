/*
 * Looks up the list view and three text views of the gene detail layout and stores them in the
 * activity's fields; no click handlers are wired. unbind nulls the four fields and then target, so
 * a second call throws IllegalStateException.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class GeneDetectionOfIllnessActivity_ViewBinding<T extends GeneDetectionOfIllnessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GeneDetectionOfIllnessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.my_testing_result = Utils.findRequiredViewAsType(source, R.id.my_testing_result, "field 'my_testing_result'", ListView.class);
    target.disease_descreption = Utils.findRequiredViewAsType(source, R.id.disease_descreption, "field 'disease_descreption'", TextView.class);
    target.one_project_name = Utils.findRequiredViewAsType(source, R.id.one_project_name, "field 'one_project_name'", TextView.class);
    target.one_project_english_name = Utils.findRequiredViewAsType(source, R.id.one_project_english_name, "field 'one_project_english_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.my_testing_result = null;
    target.disease_descreption = null;
    target.one_project_name = null;
    target.one_project_english_name = null;

    this.target = null;
  }
}
