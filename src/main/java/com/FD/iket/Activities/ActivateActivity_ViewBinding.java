/*
 * Connects ActivateActivity's view fields to the views in its layout and routes the resend and
 * submit buttons' clicks to the activity's handler methods. The one-argument constructor looks the
 * views up in the activity window's decor view. unbind reverses every assignment and detaches both
 * listeners, and it may run only once.
 */
package com.FD.iket.Activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ActivateActivity_ViewBinding implements Unbinder {
    private ActivateActivity target;

    /**
     * The two button views are kept so unbind can remove their click listeners.
     */
    private View view2131296604;
    private View view2131296676;

    public ActivateActivity_ViewBinding(ActivateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivateActivity_ViewBinding(final ActivateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or has the wrong type, and the message names the
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.activeCodeEt = Utils.findRequiredViewAsType(source, R.id.activeCode_et, "field 'activeCodeEt'", MaterialEditText.class);
        target.resendTv = Utils.findRequiredViewAsType(source, R.id.resend_tv, "field 'resendTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.resend_btn, "field 'resendBtn' and method 'onResendBtnClicked'");
        target.resendBtn = Utils.castView(view, R.id.resend_btn, "field 'resendBtn'", Button.class);
        view2131296604 = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a quick double tap starts only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onResendBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitBtnClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivateActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.activeCodeEt = null;
        target.resendTv = null;
        target.resendBtn = null;
        target.submitBtn = null;

        // Removing the listeners means the buttons no longer hold a reference to the activity
        // through them.
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
    }
}
