/*
 * Connects a HomeInputDialog to its inflated layout. The constructor looks up the three buttons
 * and the input field, assigns them to the dialog's fields, and routes clicks to
 * noneRecommendClick, confirmClick and clearClick. unbind undoes this once, clearing the fields
 * and listeners so the views stop referencing the dialog.
 */
package com.calrorix.sleeping.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.sleeping.R;

public class HomeInputDialog_ViewBinding<T extends HomeInputDialog> implements Unbinder {
    protected T target;

    /**
     * The views that carry click listeners are kept so that unbind can detach those listeners
     * later.
     */
    private View noneRecommendView;

    private View confirmView;

    private View clearView;

    @UiThread
    public HomeInputDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, using the description
        // string to name the affected field and method.
        view = Utils.findRequiredView(source, R.id.bt_none_recommend, "field 'mBtNoneRecommend' and method 'noneRecommendClick'");
        target.mBtNoneRecommend = Utils.castView(view, R.id.bt_none_recommend, "field 'mBtNoneRecommend'", TextView.class);
        noneRecommendView = view;
        // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
        // quick double tap does not run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noneRecommendClick();
            }
        });
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'confirmClick'");
        target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClick();
            }
        });
        // The clear button has no field on the dialog; only its click is bound.
        view = Utils.findRequiredView(source, R.id.bt_clear, "method 'clearClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtNoneRecommend = null;
        target.mEtInput = null;
        target.mBtConfirm = null;

        noneRecommendView.setOnClickListener(null);
        noneRecommendView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        clearView.setOnClickListener(null);
        clearView = null;

        this.target = null;
    }
}
