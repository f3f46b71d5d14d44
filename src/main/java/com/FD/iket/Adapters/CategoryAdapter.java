/*
 * Shows categories as tiles with a name and an icon loaded from a URL. Tapping a tile opens
 * CategoryActivity with the title as an extra. The tile's subcategory list goes to the shared
 * DataResult instance rather than into the Intent. setFilter swaps the shown list and redraws
 * every tile.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;

import com.FD.iket.Activities.CategoryActivity;
import com.FD.iket.DataResult;
import com.FD.iket.Models.Category;
import com.FD.iket.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context mContext;
    List<Category> mDataset;

    public CategoryAdapter(Context mContext, List<Category> mDataset) {
        this.mContext = mContext;
        this.mDataset = mDataset;
    }

    /**
     * Each position gets its own view type, so tiles are never recycled across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Category category = mDataset.get(position);
        holder.nameTv.setText(category.getTitle());
        // Picasso shows the empty_food drawable until the image arrives, and fit() scales the
        // image to the ImageView's measured size.
        Picasso.with(mContext)
                .load(category.getPhotoUrl())
                .placeholder(R.drawable.empty_food)
                .fit()
                .into(holder.iconIv);
        holder.parentL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tile opens only when its title, its subcategory list and the context are all
                // non-null; otherwise a short toast appears.
                if (category.getTitle() != null && category.getSubCategory() != null && mContext != null) {
                    mContext.startActivity(new Intent(mContext, CategoryActivity.class).putExtra("Title", category.getTitle()));

                    // The subcategories are stored right after startActivity. The new activity is
                    // created only after this click handler returns, so the data is already in
                    // place when it starts.
                    DataResult.getInstance().setData(category.getSubCategory());
                } else {
                    Toast.makeText(mContext, "check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the shown list with a copy of filteredCategories. Later changes to the caller's list
     * do not reach the adapter, and the previous list is dropped.
     */
    public void setFilter(List<Category> filteredCategories) {
        mDataset = new ArrayList<>();
        mDataset.addAll(filteredCategories);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;
        CardView parentL;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
