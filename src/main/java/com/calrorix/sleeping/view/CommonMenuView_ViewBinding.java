/*
 * Binds CommonMenuView's root layout and six menu items from a source view, and routes clicks on
 * each item to the target's single onClick. unbind undoes all of it. Each item view is also kept
 * in a private field, so its listener can be detached even after the target's fields are nulled.
 * findRequiredView and castView throw when an id is missing or a view has the wrong class, so the
 * constructor needs the full layout present in source.
 */
package com.calrorix.sleeping.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

/**
 * T lets the binding serve CommonMenuView subclasses; target refers to the bound view until unbind
 * clears it.
 */
public class CommonMenuView_ViewBinding<T extends CommonMenuView> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mHealthManager so that unbind can remove this view's listener after the
   * target field is nulled; the five fields below do the same for their items.
   */
  private View healthManagerView;

  private View healthArchivesView;

  private View healthBusinessView;

  private View healthStoreView;

  private View healthCommunityView;

  private View medOnlineView;

  @UiThread
  public CommonMenuView_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each item in turn: it is found, cast into the target field, stored privately,
    // then given a listener.
    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.health_manager, "field 'mHealthManager' and method 'onClick'");
    target.mHealthManager = Utils.castView(view, R.id.health_manager, "field 'mHealthManager'", CommonMenuItem.class);
    healthManagerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap is handled once. p0 is the clicked item, which lets a single onClick tell
    // the six items apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_archives, "field 'mHealthArchives' and method 'onClick'");
    target.mHealthArchives = Utils.castView(view, R.id.health_archives, "field 'mHealthArchives'", CommonMenuItem.class);
    healthArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_business, "field 'mHealthBusiness' and method 'onClick'");
    target.mHealthBusiness = Utils.castView(view, R.id.health_business, "field 'mHealthBusiness'", CommonMenuItem.class);
    healthBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_store, "field 'mHealthStore' and method 'onClick'");
    target.mHealthStore = Utils.castView(view, R.id.health_store, "field 'mHealthStore'", CommonMenuItem.class);
    healthStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_community, "field 'mHealthCommunity' and method 'onClick'");
    target.mHealthCommunity = Utils.castView(view, R.id.health_community, "field 'mHealthCommunity'", CommonMenuItem.class);
    healthCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.med_online, "field 'mMedOnline' and method 'onClick'");
    target.mMedOnline = Utils.castView(view, R.id.med_online, "field 'mMedOnline'", CommonMenuItem.class);
    medOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mHealthManager = null;
    target.mHealthArchives = null;
    target.mHealthBusiness = null;
    target.mHealthStore = null;
    target.mHealthCommunity = null;
    target.mMedOnline = null;

    // Removing the listeners drops the anonymous listeners' hold on the target through these
    // views.
    healthManagerView.setOnClickListener(null);
    healthManagerView = null;
    healthArchivesView.setOnClickListener(null);
    healthArchivesView = null;
    healthBusinessView.setOnClickListener(null);
    healthBusinessView = null;
    healthStoreView.setOnClickListener(null);
    healthStoreView = null;
    healthCommunityView.setOnClickListener(null);
    healthCommunityView = null;
    medOnlineView.setOnClickListener(null);
    medOnlineView = null;

    // Cleared last, so that later unbind calls fail the check above.
    this.target = null;
  }
}
