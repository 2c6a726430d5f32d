/*
 * ButterKnife binding that fills MyTeamActivity's list and count fields from the inflated view and
 * clears them again on unbind.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.XListView.XListView;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.mTeamLV = Utils.findRequiredViewAsType(source, R.id.myteam_listview, "field 'mTeamLV'", XListView.class);
    target.mTeamMemberCountTv = Utils.findRequiredViewAsType(source, R.id.team_member_count_tv, "field 'mTeamMemberCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeamLV = null;
    target.mTeamMemberCountTv = null;

    this.target = null;
  }
}
