/*
 * Binds a ProductViewHolder's eleven widget fields to the views with matching IDs in its row, and
 * releases them on unbind. Compared with the food holder binding it adds imageIv. The constructor
 * looks up fields in one pass. unbind nulls them in the same order, after clearing the stored
 * target so the binding cannot be undone twice.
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

public class NewestResturantAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private NewestResturantAdapter.ProductViewHolder target;

    public NewestResturantAdapter$ProductViewHolder_ViewBinding(NewestResturantAdapter.ProductViewHolder target, View source) {
        this.target = target;

        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.addToCartBtn = Utils.findRequiredViewAsType(source, R.id.addToCart_btn, "field 'addToCartBtn'", Button.class);
        target.quantitySp = Utils.findRequiredViewAsType(source, R.id.quantity_sp, "field 'quantitySp'", Spinner.class);
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
        target.NAL = Utils.findRequiredViewAsType(source, R.id.NA_l, "field 'NAL'", LinearLayout.class);
        // viewDis is found without a type check, so a view of any class with this ID is accepted.
        target.viewDis = Utils.findRequiredView(source, R.id.viewDis, "field 'viewDis'");
        target.priceWithDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithDiscount, "field 'priceWithDiscount'", TextView.class);
        // Uses the same ID as the showcase holder binding, so both holder kinds expect the
        // service-time container under one name.
        target.llDailyServiceTime = Utils.findRequiredViewAsType(source, R.id.llDailyServiceTime_RestaurantShowcase, "field 'llDailyServiceTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewestResturantAdapter.ProductViewHolder target = this.target;
        // Throws on a second unbind instead of silently doing nothing.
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
        target.llDailyServiceTime = null;
    }
}
