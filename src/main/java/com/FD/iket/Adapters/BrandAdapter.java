/*
 * Shows brands as a checklist and keeps each brand's checked state in its Brand object. Because
 * the state lives in the models, getSelectedBrands can collect the checked titles without reading
 * any views.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.FD.iket.Models.Brand;
import com.FD.iket.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    Context mContext;
    List<Brand> mDataset;

    public BrandAdapter(Context mContext, List<Brand> mDataset) {
        this.mContext = mContext;
        this.mDataset = mDataset;
    }

    /**
     * One view type per position, so a holder and its listener only ever serve that one position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand, parent, false);
        return new BrandViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        Brand brand = mDataset.get(position);
        holder.brandCb.setText(brand.getTitle());
        // The box is set from the model before this call attaches its listener, so this initial
        // setChecked does not go through the new listener.
        holder.checkBrand.setChecked(brand.isSelected());
        holder.checkBrand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes straight to the model item, which is what getSelectedBrands later reads.
                mDataset.get(position).setSelected(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Returns titles in list order. The list is empty if no brand is checked, and a title appears
     * twice if two checked brands share it.
     */
    public ArrayList<String> getSelectedBrands() {
        ArrayList<String> titles = new ArrayList<>();
        for (Brand b : mDataset) {
            if (b.isSelected()) {
                titles.add(b.getTitle());
            }
        }
        return titles;
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView brandCb;
        CheckBox checkBrand;

        BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
