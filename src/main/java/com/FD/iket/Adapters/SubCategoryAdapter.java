/*
 * Lists sub-categories as tiles with an image and a title. Tapping a tile highlights it and fills
 * a shared FastItemAdapter with a two-level expandable tree built from that sub-category's
 * children. The last tapped image and title are kept in fields, so the next tap can undo their
 * highlight before highlighting the new tile. The tree is rebuilt from scratch on every tap.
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

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Models.SubCategory;
import com.FD.iket.Models.SubSubCategory;
import com.FD.iket.Models.SubSubCategoryModel;
import com.FD.iket.Models.SubSubSubCategory;
import com.FD.iket.Models.SubSubSubCategoryModel;
import com.FD.iket.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    private Context mContext;
    private List<SubCategory> mDataset;
    private FastItemAdapter<IItem> fastItemAdapter = null;
    /**
     * Views of the tile tapped last. Both are null until the first tap.
     */
    private ImageView selectedImage = null;
    private TextView selectedText = null;

    public SubCategoryAdapter(Context mContext, List<SubCategory> mDataset, FastItemAdapter<IItem> fastItemAdapter) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.fastItemAdapter = fastItemAdapter;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        final SubCategory subCategory = mDataset.get(position);

        holder.nameTv.setText(subCategory.getTitle());

        RequestCreator requestCreator = Picasso.with(mContext).load(subCategory.getPhotoUrl());
        requestCreator.placeholder(R.drawable.logo_colored);
        // fit() sizes the image to the ImageView's measured bounds.
        requestCreator.fit();

        requestCreator.into(holder.imageIv);

        holder.parentL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the highlight from the tile tapped before, if there is one.
                if (selectedImage != null) {
                    selectedImage.clearColorFilter();
                }

                if (selectedText != null) {
                    selectedText.setTextColor(mContext.getResources().getColor(R.color.md_grey_700));
                }

                holder.imageIv.setColorFilter(mContext.getResources().getColor(R.color.primaryColor));
                selectedImage = holder.imageIv;

                holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
                selectedText = holder.nameTv;

                // The old tree is cleared before the new items are added.
                fastItemAdapter.clear();

                // A single counter gives unique ids across both levels, starting at 1. For
                // example, groups A and B with 2 and 1 children get A=1, its children 2 and 3, B=4
                // and its child 5.
                AtomicInteger identifier = new AtomicInteger(1);

                List items = new ArrayList<>();
                for (SubSubCategoryModel subSubCategoryModel : subCategory.getSubSubCategoryModel()) {

                    List subItems = new LinkedList<>();
                    SubSubCategory subSubCategory = new SubSubCategory();

                    subSubCategory.withName(subSubCategoryModel.title).withIdentifier(identifier.getAndIncrement());
                    // Each group starts collapsed.
                    subSubCategory.withIsExpanded(false);

                    // A group whose child list is null gets no sub-items.
                    if (subSubCategoryModel.getSubSubSubCategory() != null) {
                        for (SubSubSubCategoryModel subSubSubCategoryModel : subSubCategoryModel.getSubSubSubCategory()) {

                            SubSubSubCategory subSubSubCategory = new SubSubSubCategory();

                            subSubSubCategory.withName(subSubSubCategoryModel.getTitle())
                                    .withPhotoUrl(subSubSubCategoryModel.getPhotoUrl())
                                    .withProducts(subSubSubCategoryModel.getProduct())
                                    .withIdentifier(identifier.getAndIncrement());

                            subItems.add(subSubSubCategory);
                        }

                        subSubCategory.withSubItems(subItems);
                    }

                    items.add(subSubCategory);
                }

                fastItemAdapter.add(items);

                // A single group is expanded right away
                if (items.size() == 1) {
                    // With only one group, the group at adapter position 0 is expanded at once.
                    fastItemAdapter.getExtension(com.mikepenz.fastadapter.expandable.ExpandableExtension.class).expand(0);
                }
            }
        });
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category2, parent, false);
        return new SubCategoryViewHolder(view);
    }

    static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageIv;
        TextView nameTv;
        RelativeLayout parentL;

        SubCategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
