/*
 * Attaches the three view fields of HealthyArchivesActivity to views in a source hierarchy and
 * later clears them. The constructor looks up each id as a required view of the expected type and
 * assigns it to the target. unbind nulls those fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.calrorix.sleeping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.view.CommonMenuView;

public class HealthyArchivesActivity_ViewBinding<T extends HealthyArchivesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthyArchivesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPagerTitleStrip = Utils.findRequiredViewAsType(source, R.id.pagertitle, "field 'mPagerTitleStrip'", PagerTitleStrip.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_area, "field 'mMenuView'", CommonMenuView.class);
    target.mContentPager = Utils.findRequiredViewAsType(source, R.id.cotent_pager, "field 'mContentPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPagerTitleStrip = null;
    target.mMenuView = null;
    target.mContentPager = null;

    this.target = null;
  }
}
