/*
 * Wires the sub-category row holder's image, title and container to views found by id in the row
 * view. Each lookup fails if the view is missing or has the wrong type. unbind nulls target first,
 * so a second call throws.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class SubCategoryAdapter$SubCategoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are bound. It is null after unbind.
     */
    private SubCategoryAdapter.SubCategoryViewHolder target;

    public SubCategoryAdapter$SubCategoryViewHolder_ViewBinding(SubCategoryAdapter.SubCategoryViewHolder target, View source) {
        this.target = target;

        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SubCategoryAdapter.SubCategoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check.
        this.target = null;

        target.imageIv = null;
        target.nameTv = null;
        target.parentL = null;
    }
}
