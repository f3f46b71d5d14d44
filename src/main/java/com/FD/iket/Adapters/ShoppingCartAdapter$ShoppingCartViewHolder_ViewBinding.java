/*
 * Wires the shopping cart row holder's fields to views found by id in the row view, and clears
 * them again on unbind. The constructor looks up each view in source, and findRequiredViewAsType
 * fails if a view is missing or has the wrong type. The quoted field name is passed into that
 * lookup. unbind works only once: it nulls target first, so a second call finds null and throws.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are bound. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private ShoppingCartAdapter.ShoppingCartViewHolder target;

    public ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding(ShoppingCartAdapter.ShoppingCartViewHolder target, View source) {
        this.target = target;

        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPrice_tv, "field 'totalPriceTv'", TextView.class);
        target.quantitySp = Utils.findRequiredViewAsType(source, R.id.quantity_sp, "field 'quantitySp'", Spinner.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", ImageView.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
        // viewDis is found as a plain View with no type check, so a view of any class with that id
        // fits.
        target.viewDis = Utils.findRequiredView(source, R.id.viewDis, "field 'viewDis'");
        target.priceWithDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithDiscount, "field 'priceWithDiscount'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingCartAdapter.ShoppingCartViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means the next unbind call fails at the null check
        // instead of clearing again.
        this.target = null;

        target.descTv = null;
        target.nameTv = null;
        target.priceTv = null;
        target.imageIv = null;
        target.totalPriceTv = null;
        target.quantitySp = null;
        target.deleteBtn = null;
        target.parentL = null;
        target.viewDis = null;
        target.priceWithDiscount = null;
    }
}
