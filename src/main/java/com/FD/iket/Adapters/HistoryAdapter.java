/*
 * Shows the user's past orders (Basket objects), one row each, with business name, logo, date,
 * time, price and payment status. Prices are formatted for the fa-IR locale. Each row's button
 * opens FactorActivity, passing the basket serialized as JSON with Gson. The adapter holds the
 * caller's list directly, so changes to that list appear after the adapter is notified.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;

import com.FD.iket.Activities.FactorActivity;
import com.FD.iket.Models.Basket;
import com.FD.iket.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    Context mContext;
    List<Basket> mDataset;

    public HistoryAdapter(Context mContext, List<Basket> mDataset) {
        this.mContext = mContext;
        this.mDataset = mDataset;
    }


    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        final Basket model = mDataset.get(position);

        // Created on every bind, and also captured by that row's button listener for the price
        // extra it passes.
        NumberFormat nf = NumberFormat.getInstance(new Locale("fa", "IR"));

        holder.trackingCodeTv.setText("عنوان سفارش: " + model.getBusinessName());
        holder.dateTv.setText("تاریخ سفارش: " + model.getCDate());
        holder.timeTv.setText("ساعت سفارش: " + model.getCTime());
        // The displayed amount adds the delivery price to the total price; for example, 50000 and
        // 10000 are shown as 60000 written with fa-IR digits and grouping.
        holder.priceTv.setText("مبلغ: " + nf.format(model.getTotalPrice() + model.getDeliveryPrice()) + " تومان");
        holder.statusTv.setText("وضعیت پرداخت: " + model.getBasketStatus());
        holder.name.setText(model.getBusinessName());

        Picasso.with(mContext).load(model.getLogo()).placeholder(R.mipmap.ic_launcher).fit().into(holder.imgLogo);


        holder.showFactorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass the basket as JSON to the invoice screen
                mContext.startActivity(new Intent(mContext, FactorActivity.class).putExtra("JSON", new Gson().toJson(model)).putExtra("TotalPrice", nf.format(model.getTotalPrice())));
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * All nine fields are filled by ButterKnife.bind in the constructor.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView trackingCodeTv;
        TextView dateTv;
        TextView timeTv;
        TextView priceTv;
        TextView statusTv;
        Button showFactorBtn;
        RelativeLayout parentL;
        ImageView imgLogo;
        TextView name;

        HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
