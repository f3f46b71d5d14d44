/*
 * Attaches the views of one provider list row to a ProviderViewHolder and later detaches them. The
 * constructor looks up each view by its id in the row and stores it in the matching holder field.
 * unbind clears those same fields so the holder no longer keeps the row's views.
 */
package com.FD.iket.Adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class ProviderAdapter$ProviderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value means the bindings have already been
   * cleared.
   */
  private ProviderAdapter.ProviderViewHolder target;

  public ProviderAdapter$ProviderViewHolder_ViewBinding(ProviderAdapter.ProviderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent from the row layout or has a
    // different view type, so the layout and these fields must change together.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", CardView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.deliveryPrice = Utils.findRequiredViewAsType(source, R.id.deliveryPrice, "field 'deliveryPrice'", TextView.class);
    target.llDailyServiceTime_Provider =
        Utils.findRequiredViewAsType(source, R.id.llDailyServiceTime_Provider, "field 'llDailyServiceTime_Provider'",
            LinearLayout.class);
  }

  @Override public void unbind() {
    ProviderAdapter.ProviderViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so a holder is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.addressTv = null;
    target.parentL = null;
    target.discount = null;
    target.deliveryPrice = null;
    target.llDailyServiceTime_Provider = null;
  }
}
