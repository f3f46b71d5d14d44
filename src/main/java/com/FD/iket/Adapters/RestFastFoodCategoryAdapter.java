/*
 * Lists sub categories as round icons with titles and, on a tap, highlights the chosen one and
 * gives its products to RestFastCategoryActivity. getItemCount removes categories with no products
 * from mDataset itself, so the caller's list is changed. The views of the current selection are
 * kept in fields, so the next tap can return them to grey.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.RestFastCategoryActivity;
import com.FD.iket.Models.SubSubSubCategoryModel;
import com.FD.iket.R;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class RestFastFoodCategoryAdapter extends RecyclerView.Adapter<RestFastFoodCategoryAdapter.SubSubSubCategoryViewHolder> {
  Context mContext;
  List<SubSubSubCategoryModel> mDataset;
  /**
   * The title and border views of the highlighted row; null until the first tap, which is why the
   * handler checks both.
   */
  TextView selectedText = null;
  ImageView selectedImage = null;

  public RestFastFoodCategoryAdapter(Context context, List<SubSubSubCategoryModel> mDataset) {
    mContext = context;
    this.mDataset = mDataset;
  }

  @Override
  public int getItemCount() {
    // Empty categories are gathered first and removed afterwards, because removing inside the
    // for-each loop would throw ConcurrentModificationException. For example, [A with 3 products,
    // B with null, C with 0] leaves [A] and a count of 1.
    List<SubSubSubCategoryModel> emptyCategories = new ArrayList<>();
    for (SubSubSubCategoryModel categoryModel : mDataset){
      if (categoryModel.getProduct() == null || categoryModel.getProduct().size()==0){
        emptyCategories.add(categoryModel);
      }
    }
    mDataset.removeAll(emptyCategories);
    return mDataset.size();
  }

  @Override public int getItemViewType(int position) {
    // One view type per position, so a holder is reused only for the same position.
    return position;
  }

  @Override public void onBindViewHolder(SubSubSubCategoryViewHolder holder, int position) {
    SubSubSubCategoryModel subCategory = mDataset.get(position);
    if (subCategory.getProduct() != null && subCategory.getProduct().size()!=0){
      holder.nameTv.setText(subCategory.getTitle());
      RequestCreator creator = Picasso.with(mContext).load(subCategory.getPhotoUrl());
      creator.placeholder(R.drawable.logo_colored);
      creator.transform(new CropCircleTransformation());
      creator.fit();
      creator.into(holder.imageIv);
      // Every bound row starts with the grey border; only a tap switches it to the primary border.
      holder.image_iv2.setBackgroundResource(R.drawable.circle_border_grey_24dp);
    }else{
      mDataset.remove(position);
    }

    // The handler casts mContext to RestFastCategoryActivity, so this adapter must be created with
    // that activity as its context, or the tap fails with ClassCastException.
    holder.parentL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // reset the previously selected item before highlighting this one
        if (selectedText!=null && selectedImage!=null){
          selectedText.setTextColor(mContext.getResources().getColor(R.color.md_grey_700));
          selectedImage.setBackgroundResource(R.drawable.circle_border_grey_24dp);
        }
        holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.purpol));
        holder.image_iv2.setBackgroundResource(R.drawable.circle_border_primary_24dp);
        // The highlighted border is made visible explicitly before this row is stored as the new
        // selection.
        holder.image_iv2.setVisibility(View.VISIBLE);
        selectedText = holder.nameTv;
        selectedImage = holder.image_iv2;
        ((RestFastCategoryActivity)mContext).setupProductRV(subCategory.getProduct());

      }
    });
  }

  @Override public SubSubSubCategoryViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
    View view =
        LayoutInflater.from(parentView.getContext()).inflate(R.layout.sub_category, parentView, false);
    return new SubSubSubCategoryViewHolder(view);
  }

  static class SubSubSubCategoryViewHolder extends RecyclerView.ViewHolder {
    ImageView imageIv;
    TextView nameTv;
    RelativeLayout parentL;
    ImageView image_iv2;
    SubSubSubCategoryViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
