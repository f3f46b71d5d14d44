/*
 * Fills LoginActivity's toolbar, title, cell number field and two buttons from views found by id,
 * and routes debounced clicks on the buttons to onLoginBtnClicked and onRegisterBtnClicked. unbind
 * clears every field and listener and can run once only. A required view missing from the layout
 * makes construction fail.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held so unbind can detach the login button's listener.
   */
  private View loginBtnView;

  private View registerBtnView;

  /**
   * Uses the decor view, so it has to run after setContentView, as in LoginActivity.onCreate.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View view) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cellNumberEt = Utils.findRequiredViewAsType(view, R.id.cellNumber_et, "field 'cellNumberEt'", MaterialEditText.class);
    // One lookup gives both the field and the view that gets the listener.
    View view2 = Utils.findRequiredView(view, R.id.login_btn, "field 'loginBtn' and method 'onLoginBtnClicked'");
    target.loginBtn = Utils.castView(view2, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view2;
    // Debounced, so a quick double tap does not run two login requests at once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    View view23 = Utils.findRequiredView(view, R.id.register_btn, "field 'registerBtn' and method 'onRegisterBtnClicked'");
    target.registerBtn = Utils.castView(view23, R.id.register_btn, "field 'registerBtn'", Button.class);
    registerBtnView = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.cellNumberEt = null;
    target.loginBtn = null;
    target.registerBtn = null;

    // Listeners are dropped so the buttons no longer reach the released activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
