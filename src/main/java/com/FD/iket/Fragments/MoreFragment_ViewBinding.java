/*
 * Binds MoreFragment's views and click handlers for ButterKnife. The constructor looks up each
 * view in the inflated layout by id and assigns it to a fragment field, or attaches a
 * DebouncingOnClickListener that forwards the tap to the matching fragment method, or does both.
 * Each clickable view is also kept in a field of its own so unbind can detach its listener. unbind
 * clears all of this and may be called only once; a second call throws.
 */
package com.FD.iket.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * target goes to null on unbind, and that null is how a second unbind is detected.
   */
  private MoreFragment target;

  /**
   * Each view... field keeps one view that received a click listener: view7f0900ab holds the
   * logout view, and the rest follow the assignments in the constructor.
   */
  private View view7f0900ab;

  private View view7f09014d;

  private View view7f090019;

  private View view7f09021d;

  private View view7f090037;

  private View view7f090038;

  private View view7f090270;

  private View view7f0901f3;

  private View view7f090133;

  private View view7f090023;

  private View view7f090024;

  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field being bound and appears in ButterKnife's error when the id
    // is missing from the layout or the view has another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cellNumberTv = Utils.findRequiredViewAsType(source, R.id.cellNumber_tv, "field 'cellNumberTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.profilePicIv = Utils.findRequiredViewAsType(source, R.id.profilePic_iv, "field 'profilePicIv'", ImageView.class);
    // The logout view is both a field and a click target, so it is found once and then cast for
    // the field, and that one lookup serves both.
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onLogoutBtnClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
    view7f0900ab = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After a click it ignores further clicks until a posted runnable re-enables them, so a quick
    // double tap on two buttons starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutBtnClicked();
      }
    });
    // These six layout and logo views are fields only; setupUI toggles their visibility and they
    // get no listener.
    target.profileL = Utils.findRequiredViewAsType(source, R.id.profile_l, "field 'profileL'", LinearLayout.class);
    target.menuL = Utils.findRequiredViewAsType(source, R.id.menu_l, "field 'menuL'", LinearLayout.class);
    target.authenticateL = Utils.findRequiredViewAsType(source, R.id.authenticate_l, "field 'authenticateL'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgLogo'", ImageView.class);
    target.imgLogo2 = Utils.findRequiredViewAsType(source, R.id.imgIcon2, "field 'imgLogo2'", ImageView.class);
    target.wholeLinear = Utils.findRequiredViewAsType(source, R.id.wholeLinear, "field 'wholeLinear'", LinearLayout.class);
    // From here on, each view is only a click target and has no field in the fragment. It is still
    // kept in a view... field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.history_btn, "method 'onHistoryBtnClicked'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_btn, "method 'onAddressBtnClicked'");
    view7f090019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.editUser_btn, "method 'onEditUserBtnClicked'");
    view7f09021d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditUserBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onShareBtnClicked'");
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.support_btn, "method 'onSupportBtnClicked'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs_btn, "method 'onAboutUsBtnClicked'");
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginBtnClicked'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'onRegisterBtnClicked'");
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterBtnClicked();
      }
    });
    // iket_tv and company_tv are both bound to a method that opens a web address in a browser.
    view = Utils.findRequiredView(source, R.id.iket_tv, "method 'onIketClicked'");
    view7f090023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIketClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.company_tv, "method 'onCompanyClicked'");
    view7f090024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be nulled before the fragment's
    // fields are cleared through the copy.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding the destroyed view tree.
    target.nameTv = null;
    target.cellNumberTv = null;
    target.emailTv = null;
    target.profilePicIv = null;
    target.logoutBtn = null;
    target.profileL = null;
    target.menuL = null;
    target.authenticateL = null;
    target.imgLogo = null;
    target.imgLogo2 = null;
    target.wholeLinear = null;

    // Removing each listener also drops the anonymous listener's reference to target. Without
    // this, a view kept alive elsewhere would still hold the fragment.
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f090019.setOnClickListener(null);
    view7f090019 = null;
    view7f09021d.setOnClickListener(null);
    view7f09021d = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f090023.setOnClickListener(null);
    view7f090023 = null;
    view7f090024.setOnClickListener(null);
    view7f090024 = null;
  }
}
