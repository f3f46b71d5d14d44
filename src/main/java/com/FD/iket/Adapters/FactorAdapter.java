/*
 * Lists ordered items as invoice rows showing a row number, title, quantity and a line total
 * formatted for fa-IR. It only displays data: the list passed to the constructor is read but never
 * changed, and no listeners are attached.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.FD.iket.Models.Order;
import com.FD.iket.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class FactorAdapter extends RecyclerView.Adapter<FactorAdapter.FactorViewHolder> {
    Context mContext;
    List<Order> mDataset;

    public FactorAdapter(Context mContext, List<Order> mDataset) {
        this.mContext = mContext;
        this.mDataset = mDataset;
    }

    /**
     * Each position gets its own view type, so rows are not recycled across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public FactorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.factor, parent, false);
        return new FactorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FactorViewHolder holder,final int position) {
        Order order = mDataset.get(position);
        NumberFormat priceFormat = NumberFormat.getInstance(new Locale("fa", "IR"));
        // Numbers rows from 1 using the holder's adapter position, so the order at position 0
        // shows 1.
        holder.idTv.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.nameTv.setText(order.getTitle());
        // Amount paid is the lower of price and priceWithDiscount, times quantity, as in the cart.
        // For example, price 120, priceWithDiscount 100 and quantity 3 give 300, grouped in fa-IR format.
        holder.totalPriceTv.setText(priceFormat.format(Math.min(order.getPrice(), order.getPriceWithDiscount()) * order.getQuantity()));
        // Quantity is shown as a plain number, without the locale formatting used for the total.
        holder.quantityTv.setText(String.valueOf(order.getQuantity()));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    static class FactorViewHolder extends RecyclerView.ViewHolder {
        TextView idTv;
        TextView nameTv;
        TextView totalPriceTv;
        TextView quantityTv;
        LinearLayout parentL;

        FactorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
