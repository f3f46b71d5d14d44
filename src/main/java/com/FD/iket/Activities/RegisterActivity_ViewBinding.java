/*
 * Binds RegisterActivity's form views by id into its package-private fields and routes clicks on
 * the register button to onRegisterBtnClicked. unbind() clears the fields and the listener again,
 * and it may run only once.
 */
package com.FD.iket.Activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View registerBtnView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Each lookup throws if the layout lacks the id; the quoted text names the field in that
        // error.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", MaterialEditText.class);
        target.cellNumberEt = Utils.findRequiredViewAsType(source, R.id.cellNumber_et, "field 'cellNumberEt'", MaterialEditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", MaterialEditText.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.checkBoxTv = Utils.findRequiredViewAsType(source, R.id.checkBox_tv, "field 'checkBoxTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onRegisterBtnClicked'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
        registerBtnView = view;
        // The debouncing listener ignores a click that arrives right after a handled one, so a
        // quick double tap does not send the registration twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onRegisterBtnClicked();
            }
        });
    }

    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.nameEt = null;
        target.cellNumberEt = null;
        target.emailEt = null;
        target.checkBox = null;
        target.checkBoxTv = null;
        target.registerBtn = null;

        // Removing the listener stops clicks from reaching the released activity.
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
    }
}
