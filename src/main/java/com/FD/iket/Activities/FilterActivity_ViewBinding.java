/*
 * Finds the filter screen's brand list, price range bar, price labels and availability switch
 * inside a source view and stores them in the activity's fields. It also makes the submit button
 * call onViewClicked. unbind clears the fields and the button listener, and may be called only
 * once.
 */
package com.FD.iket.Activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;
import com.edmodo.rangebar.RangeBar;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View view2131296676;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class.
    target.brandRv = Utils.findRequiredViewAsType(source, R.id.brand_rv, "field 'brandRv'", RecyclerView.class);
    target.priceRb = Utils.findRequiredViewAsType(source, R.id.price_rb, "field 'priceRb'", RangeBar.class);
    target.maxPriceTv = Utils.findRequiredViewAsType(source, R.id.maxPrice_tv, "field 'maxPriceTv'", TextView.class);
    target.minPriceTv = Utils.findRequiredViewAsType(source, R.id.minPrice_tv, "field 'minPriceTv'", TextView.class);
    target.availableSw = Utils.findRequiredViewAsType(source, R.id.available_sw, "field 'availableSw'", SwitchCompat.class);
    // The submit button has no field; only its view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandRv = null;
    target.priceRb = null;
    target.maxPriceTv = null;
    target.minPriceTv = null;
    target.availableSw = null;

    // Removing the listener drops its reference to the activity.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
