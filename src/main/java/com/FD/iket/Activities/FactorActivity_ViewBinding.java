/*
 * Finds the invoice screen's list, price, tracking and share views inside a source view and stores
 * them in the activity's fields. It also makes the share button call onViewClicked. The
 * one-argument constructor binds against the window's decor view. unbind clears those fields and
 * the listener, and may be called only once.
 */
package com.FD.iket.Activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class FactorActivity_ViewBinding implements Unbinder {
  private FactorActivity target;

  private View view2131296641;

  /**
   * Uses the window's decor view, so it must run after the activity's content view is set.
   */
  public FactorActivity_ViewBinding(FactorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactorActivity_ViewBinding(FactorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class; the quoted text
    // names the field in that error.
    target.factorRv = Utils.findRequiredViewAsType(source, R.id.factor_rv, "field 'factorRv'", RecyclerView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPrice_tv, "field 'totalPriceTv'", TextView.class);
    // The share button is found once as a plain View, cast for the field, and kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.share_fab, "field 'shareFab' and method 'onViewClicked'");
    target.shareFab = Utils.castView(view, R.id.share_fab, "field 'shareFab'", FloatingActionButton.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.trackingCodeTv = Utils.findRequiredViewAsType(source, R.id.trackingCode_tv, "field 'trackingCodeTv'", TextView.class);
    target.deliveryPriceTv = Utils.findRequiredViewAsType(source, R.id.deliveryPrice_tv, "field 'deliveryPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FactorActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factorRv = null;
    target.totalPriceTv = null;
    target.shareFab = null;
    target.parent = null;
    target.trackingCodeTv = null;
    target.deliveryPriceTv = null;

    // Detaching the listener drops its reference to the activity.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
  }
}
