/*
 * Looks up each view the category screen needs inside a source view and stores it in the
 * activity's fields, and wires the cart and search buttons to the activity's click handlers. The
 * two-argument constructor does all the work; the one-argument form passes the window's decor view
 * as the source. unbind reverses the binding by clearing every field it set and removing both
 * listeners. It can run only once.
 */
package com.FD.iket.Activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  private View view2131296439;

  private View view2131296627;

  /**
   * Binds against the whole window, so the activity's content view must already be set when this
   * runs, or the lookups below find nothing.
   */
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.subSubCatRv = Utils.findRequiredViewAsType(source, R.id.subSubCat_rv, "field 'subSubCatRv'", RecyclerView.class);
    target.subCatRv = Utils.findRequiredViewAsType(source, R.id.subCat_rv, "field 'subCatRv'", RecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.providerBackgroundIv = Utils.findRequiredViewAsType(source, R.id.providerBackground_iv, "field 'providerBackgroundIv'", ImageView.class);
    target.providerIconIv = Utils.findRequiredViewAsType(source, R.id.providerIcon_iv, "field 'providerIconIv'", ImageView.class);
    target.providetNameTv = Utils.findRequiredViewAsType(source, R.id.providetName_tv, "field 'providetNameTv'", TextView.class);
    target.foodProviderL = Utils.findRequiredViewAsType(source, R.id.foodProvider_l, "field 'foodProviderL'", FrameLayout.class);
    target.cartL = Utils.findRequiredViewAsType(source, R.id.cart_l, "field 'cartL'", LinearLayout.class);
    // The cart button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.goToCart_btn, "field 'goToCartBtn' and method 'onGoToCartClicked'");
    target.goToCartBtn = Utils.castView(view, R.id.goToCart_btn, "field 'goToCartBtn'", Button.class);
    view2131296439 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onGoToCartClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToCartClicked();
      }
    });
    target.cartTotalTv = Utils.findRequiredViewAsType(source, R.id.cartTotal_tv, "field 'cartTotalTv'", TextView.class);
    // The search button is bound only for its click; the activity has no field for it, so only the
    // view reference is kept.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onSearchBtnClicked'");
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind finds target already null and throws here instead of touching views that
    // were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.subSubCatRv = null;
    target.subCatRv = null;
    target.parent = null;
    target.providerBackgroundIv = null;
    target.providerIconIv = null;
    target.providetNameTv = null;
    target.foodProviderL = null;
    target.cartL = null;
    target.goToCartBtn = null;
    target.cartTotalTv = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
  }
}
