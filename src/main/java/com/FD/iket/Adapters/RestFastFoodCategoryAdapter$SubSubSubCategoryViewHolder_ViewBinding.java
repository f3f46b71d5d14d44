/*
 * Attaches the four views of one sub category row to a SubSubSubCategoryViewHolder by id, and
 * unbind sets them back to null. Both methods work on the same target, which is kept until unbind.
 */
package com.FD.iket.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FD.iket.R;

public class RestFastFoodCategoryAdapter$SubSubSubCategoryViewHolder_ViewBinding implements Unbinder {
  private RestFastFoodCategoryAdapter.SubSubSubCategoryViewHolder target;

  public RestFastFoodCategoryAdapter$SubSubSubCategoryViewHolder_ViewBinding(
      RestFastFoodCategoryAdapter.SubSubSubCategoryViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the sub_category layout lacks one of these ids or the view type
    // differs.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.parentL = Utils.findRequiredViewAsType(source, R.id.parent_l, "field 'parentL'", RelativeLayout.class);
    target.image_iv2 = Utils.findRequiredViewAsType(source, R.id.image_iv2, "field 'image_iv2'", ImageView.class);
  }

  @Override public void unbind() {
    RestFastFoodCategoryAdapter.SubSubSubCategoryViewHolder target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
    target.nameTv = null;
    target.parentL = null;
    target.image_iv2 = null;
  }
}
