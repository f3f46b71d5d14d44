/*
 * Connects the four view fields of a food-category row holder to the views inside an inflated row,
 * and disconnects them again. The constructor looks up each view by id and checks its type. unbind
 * then clears the fields so the holder no longer refers to those views.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class FoodCategoryAdapter$SubSubSubCategoryViewHolder_ViewBinding implements Unbinder {
    private FoodCategoryAdapter.SubSubSubCategoryViewHolder target;

    public FoodCategoryAdapter$SubSubSubCategoryViewHolder_ViewBinding(FoodCategoryAdapter.SubSubSubCategoryViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the layout has no view with this id or the view has a
        // different type, so a layout change shows up when the holder is created, not later as a
        // null field.
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", RelativeLayout.class);
        target.image_iv2 = Utils.findRequiredViewAsType(source, R.id.image_iv2, "field 'image_iv2'", ImageView.class);
    }

    @Override
    public void unbind() {
        FoodCategoryAdapter.SubSubSubCategoryViewHolder target = this.target;
        // The first unbind call sets target to null, so any second call reaches this throw instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIv = null;
        target.nameTv = null;
        target.parentL = null;
        target.image_iv2 = null;
    }
}
