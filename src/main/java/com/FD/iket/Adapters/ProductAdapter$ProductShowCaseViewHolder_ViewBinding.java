/*
 * Binds the views of one showcase row to a ProductAdapter.ProductShowCaseViewHolder and releases
 * them again. The constructor resolves nine required views from the source by id and assigns them
 * directly to the holder's fields. unbind clears the stored target first and then nulls those nine
 * fields, so a repeated unbind throws.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class ProductAdapter$ProductShowCaseViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductShowCaseViewHolder target;

  public ProductAdapter$ProductShowCaseViewHolder_ViewBinding(
      ProductAdapter.ProductShowCaseViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
    target.NAL = Utils.findRequiredViewAsType(source, R.id.NA_l, "field 'NAL'", LinearLayout.class);
    target.relDis = Utils.findRequiredViewAsType(source, R.id.relDis, "field 'relDis'", RelativeLayout.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    // The field ll_DailyServiceEnd_ProductShowcase is filled from the view with id
    // llDailyServiceTime_ProductShowcase, so renaming either side must keep this pairing.
    target.ll_DailyServiceEnd_ProductShowcase = Utils.findRequiredViewAsType(source, R.id.llDailyServiceTime_ProductShowcase, "field 'll_DailyServiceEnd_ProductShowcase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductShowCaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.descTv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.parentL = null;
    target.NAL = null;
    target.relDis = null;
    target.price1 = null;
    target.ll_DailyServiceEnd_ProductShowcase = null;
  }
}
