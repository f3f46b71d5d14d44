/*
 * Assigns the brand row holder's text view and check box from the inflated row. It throws, naming
 * the field, if either id is missing or holds another view type. unbind nulls both fields and may
 * run only once.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class BrandAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private BrandAdapter.BrandViewHolder target;

  public BrandAdapter$BrandViewHolder_ViewBinding(BrandAdapter.BrandViewHolder target, View source) {
    this.target = target;

    target.brandCb = Utils.findRequiredViewAsType(source, R.id.brand_cb, "field 'brandCb'", TextView.class);
    target.checkBrand = Utils.findRequiredViewAsType(source, R.id.checkBrand, "field 'checkBrand'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BrandAdapter.BrandViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandCb = null;
    target.checkBrand = null;
  }
}
