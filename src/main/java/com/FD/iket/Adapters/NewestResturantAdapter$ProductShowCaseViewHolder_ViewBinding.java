/*
 * Links a ProductShowCaseViewHolder's seven widget fields to views in its row by resource ID, and
 * nulls them on unbind. It follows the same scheme as the food and product holder bindings but has
 * no cart controls. These seven fields are the ones the list adapter fills and listens on when it
 * binds a showcase row.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class NewestResturantAdapter$ProductShowCaseViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private NewestResturantAdapter.ProductShowCaseViewHolder target;

    public NewestResturantAdapter$ProductShowCaseViewHolder_ViewBinding(NewestResturantAdapter.ProductShowCaseViewHolder target, View source) {
        this.target = target;

        // The row must contain an ImageView with this ID. A missing or differently typed view
        // makes the lookup throw before the remaining fields are set.
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", LinearLayout.class);
        target.NAL = Utils.findRequiredViewAsType(source, R.id.NA_l, "field 'NAL'", LinearLayout.class);
        target.llDailyServiceTime = Utils.findRequiredViewAsType(source, R.id.llDailyServiceTime_RestaurantShowcase, "field 'llDailyServiceTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewestResturantAdapter.ProductShowCaseViewHolder target = this.target;
        // A null target means unbind already ran, and a second call is treated as an error rather
        // than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIv = null;
        target.descTv = null;
        target.nameTv = null;
        target.priceTv = null;
        target.parentL = null;
        target.NAL = null;
        target.llDailyServiceTime = null;
    }
}
