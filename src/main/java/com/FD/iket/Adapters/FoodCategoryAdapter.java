/*
 * Lists product categories as rows, each with a circular photo and a title, and lets the user
 * highlight one row at a time. The constructor keeps only categories that have products. Each bind
 * loads the photo through Picasso. A row click moves the highlight away from the previously
 * selected row and passes that category's products to the hosting CategoryActivity. The
 * last-selected views are state kept on the adapter, and every row's click listener both reads and
 * replaces them.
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

import butterknife.ButterKnife;

import com.FD.iket.Activities.CategoryActivity;
import com.FD.iket.Models.SubSubSubCategoryModel;
import com.FD.iket.R;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.util.ArrayList;
import java.util.List;

public class FoodCategoryAdapter extends RecyclerView.Adapter<FoodCategoryAdapter.SubSubSubCategoryViewHolder> {

    /**
     * A separate list owned by the adapter; the caller's list is only read in the constructor, so
     * later changes to it do not reach this adapter.
     */
    List<SubSubSubCategoryModel> mDataset = new ArrayList<>();
    Context mContext;
    /**
     * Both stay null until the first click and are always set together, so either both refer to
     * one row or neither is set.
     */
    private TextView selectedText = null;
    private ImageView selectedImage = null;

    public FoodCategoryAdapter(Context mContext, List<SubSubSubCategoryModel> mDataset) {
        this.mContext = mContext;
        // Only keep categories that actually contain products
        for (int i = 0; i < mDataset.size(); i++) {
            // Null and empty product lists are both dropped; for example, inputs whose product
            // lists have sizes 2, 0 and null leave only the first category.
            if (mDataset.get(i).getProduct() != null && mDataset.get(i).getProduct().size() != 0)
                this.mDataset.add(mDataset.get(i));
        }
    }


    @Override
    public SubSubSubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category, parent, false);
        return new SubSubSubCategoryViewHolder(v);
    }
    @Override
    public void onBindViewHolder(final SubSubSubCategoryViewHolder holder, int position) {
        final SubSubSubCategoryModel model = mDataset.get(position);
        holder.nameTv.setText(model.getTitle());
        Picasso.with(mContext).load(model.getPhotoUrl()).placeholder(R.drawable.empty_food).transform(new CropCircleTransformation()).fit().into(holder.imageIv);
        // Each bind starts with a grey border, and only a click switches it to the primary border.
        holder.image_iv2.setBackgroundResource(R.drawable.circle_border_grey_24dp);
        holder.parentL.setVisibility(mDataset.get(position).getProduct().size() != 0 ? View.VISIBLE : View.GONE);
        // The click handler casts mContext to CategoryActivity, so this adapter must be created
        // with that activity as its context.
        holder.parentL.setOnClickListener(view -> {
            // Reset the previously selected item before highlighting this one
            if (selectedText != null && selectedImage != null) {
                selectedText.setTextColor(mContext.getResources().getColor(R.color.md_grey_700));
                selectedImage.setBackgroundResource(R.drawable.circle_border_grey_24dp);
            }
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.purpol));
            holder.image_iv2.setBackgroundResource(R.drawable.circle_border_primary_24dp);
            holder.image_iv2.setVisibility(View.VISIBLE);
            selectedText = holder.nameTv;
            selectedImage = holder.image_iv2;
            ((CategoryActivity) mContext).setupProductRV(model.getProduct());
        });
    }


    @Override
    public int getItemViewType(int position) {
        // Because every position is its own view type, RecyclerView reuses a holder only for the
        // same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The four fields are filled by ButterKnife.bind in the constructor and are null again after
     * unbinding.
     */
    static class SubSubSubCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        TextView nameTv;
        RelativeLayout parentL;
        ImageView image_iv2;

        SubSubSubCategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
