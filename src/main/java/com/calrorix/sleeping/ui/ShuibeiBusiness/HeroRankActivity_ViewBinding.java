/*
 * Connects HeroRankActivity's six view fields to views found by id under a given root, and clears
 * them again. The constructor writes each field of the target directly, which works because those
 * fields have no access modifier and both classes share a package. unbind nulls the same six
 * fields and then drops the target.
 */
package com.calrorix.sleeping.ui.ShuibeiBusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;
import com.calrorix.sleeping.widget.XListView.XListView;

public class HeroRankActivity_ViewBinding<T extends HeroRankActivity> implements Unbinder {
    protected T target;
    
    @UiThread
    public HeroRankActivity_ViewBinding(T target, View source) {
        this.target = target;
        
        target.mLastMonthTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mLastMonthTv'", TextView.class);
        target.mRankLV = Utils.findRequiredViewAsType(source, R.id.rank_listview, "field 'mRankLV'", XListView.class);
        target.mTimeLL = Utils.findRequiredViewAsType(source, R.id.time_select_wrap, "field 'mTimeLL'", LinearLayout.class);
        target.mTypeRL = Utils.findRequiredViewAsType(source, R.id.type_select_wrap, "field 'mTypeRL'", RelativeLayout.class);
        target.mYesterdayTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'mYesterdayTv'", TextView.class);
        target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.type_select_tv, "field 'mTypeTV'", TextView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws. @CallSuper requires any override to call
        // this method.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        
        target.mLastMonthTv = null;
        target.mRankLV = null;
        target.mTimeLL = null;
        target.mTypeRL = null;
        target.mYesterdayTv = null;
        target.mTypeTV = null;
        
        this.target = null;
    }
}
