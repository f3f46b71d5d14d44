/*
 * Links a FoodViewHolder's ten widget fields to views found by ID inside its row, and releases
 * them again. The constructor fills every field from the source view in one pass. unbind clears
 * the stored target and then nulls the same fields, so the holder no longer references the row's
 * views. A binding can be undone only once.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class NewestResturantAdapter$FoodViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private NewestResturantAdapter.FoodViewHolder target;

    public NewestResturantAdapter$FoodViewHolder_ViewBinding(NewestResturantAdapter.FoodViewHolder target, View source) {
        this.target = target;

        // If an ID is missing from source, or its view has another class, the lookup throws an
        // exception naming the field. A layout lacking any of these IDs cannot be bound, and
        // fields after the failing one stay unset.
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.addToCartBtn = Utils.findRequiredViewAsType(source, R.id.addToCart_btn, "field 'addToCartBtn'", Button.class);
        target.quantitySp = Utils.findRequiredViewAsType(source, R.id.quantity_sp, "field 'quantitySp'", Spinner.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
        target.NAL = Utils.findRequiredViewAsType(source, R.id.NA_l, "field 'NAL'", LinearLayout.class);
        // Looked up as a plain View, so only the ID's presence is checked, not the view's class.
        target.viewDis = Utils.findRequiredView(source, R.id.viewDis, "field 'viewDis'");
        target.priceWithDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithDiscount, "field 'priceWithDiscount'", TextView.class);
        target.llDailyServiceTime = Utils.findRequiredViewAsType(source, R.id.llDailyServiceTime_RestaurantShowcase, "field 'llDailyServiceTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewestResturantAdapter.FoodViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference marks this binding as used, so any later unbind fails at the
        // check above.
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
        target.llDailyServiceTime = null;
    }
}
