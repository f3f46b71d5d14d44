/*
 * Assigns the invoice row holder's number, name, total, quantity and layout views from the
 * inflated row. The constructor does every lookup at once and throws, naming the field, if an id
 * is absent or holds another view type. unbind clears target first, so a second call throws
 * instead of nulling the fields again.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class FactorAdapter$FactorViewHolder_ViewBinding implements Unbinder {
  private FactorAdapter.FactorViewHolder target;

  public FactorAdapter$FactorViewHolder_ViewBinding(FactorAdapter.FactorViewHolder target,
      View source) {
    this.target = target;

    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPrice_tv, "field 'totalPriceTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FactorAdapter.FactorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTv = null;
    target.nameTv = null;
    target.totalPriceTv = null;
    target.quantityTv = null;
    target.parentL = null;
  }
}
