/*
 * Connects the views of one standard product row to a ProductAdapter.ProductViewHolder and later
 * detaches them. Construction looks up eleven views in the source by id, typing all but viewDis,
 * and writes them into the holder's fields. unbind nulls the target reference and then the same
 * eleven fields. Unlike the food binding, it also binds an image view, and it binds
 * llDailyServiceTime_Product in place of the no-food views.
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

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view cannot be cast to the requested
    // class, so the product layout must define all these ids.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.addToCartBtn = Utils.findRequiredViewAsType(source, R.id.addToCart_btn, "field 'addToCartBtn'", Button.class);
    target.quantitySp = Utils.findRequiredViewAsType(source, R.id.quantity_sp, "field 'quantitySp'", Spinner.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
    target.NAL = Utils.findRequiredViewAsType(source, R.id.NA_l, "field 'NAL'", LinearLayout.class);
    target.viewDis = Utils.findRequiredView(source, R.id.viewDis, "field 'viewDis'");
    target.priceWithDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithDiscount, "field 'priceWithDiscount'", TextView.class);
    target.llDailyServiceTime_Product = Utils.findRequiredViewAsType(source, R.id.llDailyServiceTime_Product, "field 'llDailyServiceTime_Product'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    // Clearing this.target before the fields means a later unbind sees null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.addToCartBtn = null;
    target.quantitySp = null;
    target.imageIv = null;
    target.parentL = null;
    target.NAL = null;
    target.viewDis = null;
    target.priceWithDiscount = null;
    target.llDailyServiceTime_Product = null;
  }
}
