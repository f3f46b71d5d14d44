/*
 * Wires the views of one food row into the fields of a ProductAdapter.FoodViewHolder and later
 * clears them. The constructor looks up each view under the given source by resource id and stores
 * it straight into the holder's package-private fields. unbind nulls the same eleven fields and
 * the stored target, so it can run only once.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class ProductAdapter$FoodViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.FoodViewHolder target;

  public ProductAdapter$FoodViewHolder_ViewBinding(ProductAdapter.FoodViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // the view is not of the given class, so the food layout must contain every one of these ids.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.addToCartBtn = Utils.findRequiredViewAsType(source, R.id.addToCart_btn, "field 'addToCartBtn'", Button.class);
    target.quantitySp = Utils.findRequiredViewAsType(source, R.id.quantity_sp, "field 'quantitySp'", Spinner.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
    target.NAL = Utils.findRequiredViewAsType(source, R.id.NA_l, "field 'NAL'", LinearLayout.class);
    // viewDis is fetched untyped, so any View class in the layout satisfies it.
    target.viewDis = Utils.findRequiredView(source, R.id.viewDis, "field 'viewDis'");
    target.priceWithDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithDiscount, "field 'priceWithDiscount'", TextView.class);
    target.ivNoFood = Utils.findRequiredViewAsType(source, R.id.ivNoFood_ItemFood, "field 'ivNoFood'", ImageView.class);
    target.llNoFood_ItemFood = Utils.findRequiredViewAsType(source, R.id.llNoFood_ItemFood, "field 'llNoFood_ItemFood'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.FoodViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.addToCartBtn = null;
    target.quantitySp = null;
    target.parentL = null;
    target.NAL = null;
    target.viewDis = null;
    target.priceWithDiscount = null;
    target.ivNoFood = null;
    target.llNoFood_ItemFood = null;
  }
}
