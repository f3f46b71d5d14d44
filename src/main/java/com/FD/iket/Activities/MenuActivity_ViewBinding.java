/*
 * Connects MenuActivity's three category buttons to their layout views and click handlers, and
 * undoes all of it on unbind.
 */
package com.FD.iket.Activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  private View view2131296606;

  private View view2131296424;

  private View view2131296450;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.restaurant_btn, "field 'restaurantBtn' and method 'onRestaurantBtnClicked'");
    target.restaurantBtn = Utils.castView(view, R.id.restaurant_btn, "field 'restaurantBtn'", LinearLayout.class);
    // The views are kept so unbind can remove their listeners.
    view2131296606 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so one quick double tap
    // does not start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestaurantBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fastfood_btn, "field 'fastfoodBtn' and method 'onFastfoodBtnClicked'");
    target.fastfoodBtn = Utils.castView(view, R.id.fastfood_btn, "field 'fastfoodBtn'", LinearLayout.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFastfoodBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hyperMarket_btn, "field 'hyperMarketBtn' and method 'onHyperMarketBtnClicked'");
    target.hyperMarketBtn = Utils.castView(view, R.id.hyperMarket_btn, "field 'hyperMarketBtn'", LinearLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHyperMarketBtnClicked();
      }
    });
  }

  public void unbind() {
    MenuActivity target = this.target;
    // Unbinding twice throws; target is cleared first to mark this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantBtn = null;
    target.fastfoodBtn = null;
    target.hyperMarketBtn = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
