/*
 * Fills a RecyclerView list of products in one of three row styles chosen by the constructor's
 * type: 1 for showcase cards, 2 for standard product rows, 3 for food rows. onCreateViewHolder
 * inflates the layout for that type, and the matching holder binds its views through ButterKnife.
 * onBindViewHolder then writes title, description, prices and availability into the row and
 * attaches listeners for in-stock items. Tapping a row opens ProductInfoActivity with the product
 * as JSON. In types 2 and 3 the add-to-cart button checks stock, calls ShoppingCartHelper, then
 * shows an error toast or asks the hosting activity to refresh its cart count.
 */
package com.FD.iket.Adapters;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.CategoryActivity;
import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Activities.ProductInfoActivity;
import com.FD.iket.Activities.ProductsActivity;
import com.FD.iket.Activities.RestFastCategoryActivity;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Product;
import com.FD.iket.R;

import es.dmoral.toasty.Toasty;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * type is fixed for the adapter's life, so every row in one list uses the same layout and holder
 * class.
 */
public class ProductAdapter extends RecyclerView.Adapter {

    SharedPreferences sp;
    /**
     * Spinner labels run from "1 عدد" to "10 عدد". A label at position p stands for a quantity of
     * p + 1, which the click handlers rely on.
     */
    private ArrayList<String> quantities = new ArrayList<>();
    private ShoppingCartHelper shoppingCartHelper;
    private ErrorHandler errorHandler;
    private Context mContext;
    private List<Product> mDataset;
    private int type;
    /**
     * One SpinnerAdapter is shared by every row's spinner. It stays null for type 1, whose rows
     * have no spinner.
     */
    private SpinnerAdapter spinnerAdapter;


    public ProductAdapter(Context mContext, List<Product> mDataset, int type) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.type = type;


        // A new Room database object over "iket-database" is built for each adapter. Main-thread
        // queries are allowed because the helper built on db is called from click handlers, which
        // run on the UI thread.
        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(mContext, AppDatabase.class, "iket-database");
        databaseBuilder.allowMainThreadQueries();

        AppDatabase db = databaseBuilder.build();

        shoppingCartHelper = new ShoppingCartHelper(db);

        // Only types 2 and 3 get quantity choices; for type 1, quantities stays empty and
        // spinnerAdapter null.
        if (type > 1) {
            // i runs from 1 to 10, so one tap can request at most 10 items.
            for (int i = 1; i < 11; i++) {
                quantities.add(i + " عدد");
            }
            spinnerAdapter = new SpinnerAdapter(mContext, quantities);
        }

        errorHandler = new ErrorHandler(mContext);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the position it was created at. onCreateViewHolder ignores viewType and
        // picks the layout from type instead.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final com.FD.iket.Models.Product product = mDataset.get(position);
        // Prices are formatted with the fa-IR locale's digits and grouping, then get a currency
        // suffix appended.
        final NumberFormat format = NumberFormat.getInstance(new Locale("fa", "IR"));


        // The holder casts below hold only because onCreateViewHolder built the holder from the
        // same type value.
        if (type == 1) {
            ProductShowCaseViewHolder showCaseHolder = (ProductShowCaseViewHolder) holder;

            showCaseHolder.nameTv.setText(product.getTitle());
            showCaseHolder.descTv.setText(product.getDescription());

            // On showcase cards price1 carries the full price and priceTv the discounted one. For
            // example, price 50000 with priceWithDiscount 40000 shows both numbers and makes
            // relDis visible, while equal prices leave relDis INVISIBLE, still taking up its
            // space.
            showCaseHolder.price1.setText(format.format(product.getPrice()) + " تومان");

            if (product.getPrice() > product.getPriceWithDiscount()) {
                showCaseHolder.relDis.setVisibility(View.VISIBLE);
            } else {
                showCaseHolder.relDis.setVisibility(View.INVISIBLE);
            }

            showCaseHolder.priceTv.setText(format.format(product.getPriceWithDiscount()) + " تومان");

            RequestCreator creator = Picasso.with(mContext).load(product.getPhotoUrl());
            creator.placeholder(R.drawable.empty_food);
            creator.fit();
            creator.into(showCaseHolder.imageIv);

            // An inactive product shows the daily-service view; an active one hides it with GONE.
            if (product.isActive()) {
                showCaseHolder.ll_DailyServiceEnd_ProductShowcase.setVisibility(View.GONE);
            } else {
                showCaseHolder.ll_DailyServiceEnd_ProductShowcase.setVisibility(View.VISIBLE);

            }

            // Only items with quantity above zero get a click listener. No listener is set or
            // cleared when quantity is zero or less.
            if (product.getQuantity() > 0) {

                showCaseHolder.parentL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product travels to ProductInfoActivity as a Gson JSON string under
                        // "JSON", with its title under "Title".
                        mContext.startActivity(new Intent(mContext, ProductInfoActivity.class)
                                .putExtra("Title", product.getTitle())
                                .putExtra("JSON", new com.google.gson.Gson().toJson(product))
                        );
                    }
                });
            }

        } else if (type == 2) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            productViewHolder.nameTv.setText(product.getTitle());
            productViewHolder.descTv.setText(product.getDescription());

            // Here priceTv is the full price and priceWithDiscount the reduced one. With 50000 and
            // 40000, priceTv turns red and viewDis plus the reduced price appear; with 40000 and
            // 40000, priceTv is green and both are GONE.
            productViewHolder.priceTv.setText(format.format(product.getPrice()) + " تومان");

            productViewHolder.priceWithDiscount.setText(format.format(product.getPriceWithDiscount()) + " تومان");

            if (product.getPrice() > product.getPriceWithDiscount()) {
                productViewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.md_red_500));
                productViewHolder.viewDis.setVisibility(View.VISIBLE);
                productViewHolder.priceWithDiscount.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.green));
                productViewHolder.viewDis.setVisibility(View.GONE);
                productViewHolder.priceWithDiscount.setVisibility(View.GONE);
            }

            RequestCreator creator = Picasso.with(mContext).load(product.getPhotoUrl());
            creator.placeholder(R.drawable.empty_food);
            creator.fit();
            creator.into(productViewHolder.imageIv);

            // Every row's spinner shares the one adapter, so all rows offer the same ten choices.
            productViewHolder.quantitySp.setAdapter(spinnerAdapter);
            if (product.getQuantity() > 0) {
                productViewHolder.parentL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, ProductInfoActivity.class)
                                .putExtra("Title", product.getTitle())
                                .putExtra("JSON", new com.google.gson.Gson().toJson(product))
                        );
                    }
                });

                productViewHolder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Context context;
                        StringBuilder sb;

                        String messageEnd;

                        // The selected position plus one is the requested count, checked against
                        // stock. Picking the third label (position 2) asks for 3; with quantity 2
                        // the check fails, and the toast starts with that label and the title.
                        if (((ProductViewHolder) holder).quantitySp.getSelectedItemPosition() + 1 <= product.getQuantity()) {


                            // Only a true result counts as success; false leads to the toast whose
                            // text names a cart limit of 10.
                            if (shoppingCartHelper.addToCart(product, ((ProductViewHolder) holder).quantitySp.getSelectedItemPosition() + 1)) {

                                // On success the selected label and title go to
                                // errorHandler.throwAddToCart. Then the hosting activity, if it is
                                // a ProductsActivity or a MainActivity, is told to refresh its
                                // cart display.
                                errorHandler.throwAddToCart(((ProductViewHolder) holder).quantitySp.getSelectedItem().toString(), product.getTitle());

                                if (mContext instanceof ProductsActivity) {
                                    ((ProductsActivity) mContext).updateShoppingCartSize();
                                }

                                if (mContext instanceof MainActivity) {
                                    ((MainActivity) mContext).updateShoppingCartBadge();
                                }
                                // Returning here skips the error toast below, which is reached
                                // only from the two failure branches.
                                return;
                            } else {
                                context = mContext;
                                sb = new StringBuilder();
                                sb.append("شما نمی توانید بیشتر از 10 عدد ");
                                sb.append(product.getTitle());
                                messageEnd = " در سبد خرید خود داشته باشید";
                            }
                        } else {
                            context = mContext;
                            sb = new StringBuilder();
                            sb.append(((ProductViewHolder) holder).quantitySp.getSelectedItem().toString());
                            sb.append(" ");
                            sb.append(product.getTitle());
                            messageEnd = " در انبار موجود نیست";
                        }
                        // context, sb and messageEnd are set on both failure branches, so the toast
                        // always gets a complete message.
                        Toasty.error(context, sb.append(messageEnd).toString(), Toast.LENGTH_SHORT, true).show();

                    }
                });
            }


            // Availability is set outside the stock check, so zero-stock rows also show or hide
            // the daily-service view by isActive. isActive only toggles this view; it does not
            // stop the click listeners set above.
            if (product.isActive()) {
                productViewHolder.llDailyServiceTime_Product.setVisibility(View.GONE);
            } else {
                productViewHolder.llDailyServiceTime_Product.setVisibility(View.VISIBLE);
            }


        } else if (type == 3) {


            // The no-food image and panel first follow isActive. The zero-stock branch further
            // down may force them visible again, so they show when the product is inactive or out
            // of stock.
            if (product.isActive()) {
                ((FoodViewHolder) holder).ivNoFood.setVisibility(View.GONE);
                ((FoodViewHolder) holder).llNoFood_ItemFood.setVisibility(View.GONE);

            } else {
                ((FoodViewHolder) holder).ivNoFood.setVisibility(View.VISIBLE);
                ((FoodViewHolder) holder).llNoFood_ItemFood.setVisibility(View.VISIBLE);
            }


            // Food rows load no photo; only text, prices and the overlay are set.
            FoodViewHolder foodViewHolder = (FoodViewHolder) holder;

            foodViewHolder.nameTv.setText(product.getTitle());
            foodViewHolder.descTv.setText(product.getDescription());

            foodViewHolder.priceTv.setText(format.format(product.getPrice()) + " تومان");

            foodViewHolder.priceWithDiscount.setText(format.format(product.getPriceWithDiscount()) + " تومان");


            // Standard rows use the same price rule: a discount turns priceTv red and shows
            // viewDis and priceWithDiscount, otherwise priceTv is green and both are GONE.
            if (product.getPrice() > product.getPriceWithDiscount()) {
                foodViewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.md_red_500));
                foodViewHolder.viewDis.setVisibility(View.VISIBLE);
                foodViewHolder.priceWithDiscount.setVisibility(View.VISIBLE);
            } else {
                foodViewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.green));
                foodViewHolder.viewDis.setVisibility(View.GONE);
                foodViewHolder.priceWithDiscount.setVisibility(View.GONE);
            }

            foodViewHolder.quantitySp.setAdapter(spinnerAdapter);
            if (product.getQuantity() > 0) {
                foodViewHolder.parentL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, ProductInfoActivity.class)
                                .putExtra("Title", product.getTitle())
                                .putExtra("JSON", new com.google.gson.Gson().toJson(product))
                        );

                    }
                });


                foodViewHolder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Context context;
                        StringBuilder sb;

                        String messageEnd;
                        // As in standard rows, position + 1 is the requested count, and it must
                        // not exceed stock before addToCart is tried.
                        if (((FoodViewHolder) holder).quantitySp.getSelectedItemPosition() + 1 <= product.getQuantity()) {
                            if (shoppingCartHelper.addToCart(product, ((FoodViewHolder) holder).quantitySp.getSelectedItemPosition() + 1)) {
                                errorHandler.throwAddToCart(((FoodViewHolder) holder).quantitySp.getSelectedItem().toString(), product.getTitle());

                                // A success refreshes the cart count in whichever of
                                // CategoryActivity, MainActivity or RestFastCategoryActivity hosts
                                // the list; other hosts get no refresh.
                                if (mContext instanceof CategoryActivity) {
                                    ((CategoryActivity) mContext).updateShoppingCartSize();
                                }

                                if (mContext instanceof MainActivity) {
                                    ((MainActivity) mContext).updateShoppingCartBadge();

                                }

                                if (mContext instanceof RestFastCategoryActivity) {
                                    ((RestFastCategoryActivity) mContext).updateShoppingCartSize();
                                }
                                return;
                            } else {
                                context = mContext;
                                sb = new StringBuilder();
                                sb.append("شما نمی توانید بیشتر از 10 عدد ");
                                sb.append(product.getTitle());
                                messageEnd = " در سبد خرید خود داشته باشید";
                            }
                        } else {
                            context = mContext;
                            sb = new StringBuilder();
                            sb.append(((FoodViewHolder) holder).quantitySp.getSelectedItem().toString());
                            sb.append(" ");
                            sb.append(product.getTitle());
                            messageEnd = " در انبار موجود نیست";
                        }
                        Toasty.error(context, sb.append(messageEnd).toString(), Toast.LENGTH_SHORT, true).show();

                    }
                });
            } else {
                // Out of stock: show the unavailable overlay
                foodViewHolder.ivNoFood.setVisibility(View.VISIBLE);
                foodViewHolder.llNoFood_ItemFood.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout depends only on type; any type other than 1, 2 or 3 returns null.
        if (type == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_showcase, parent, false);
            return new ProductShowCaseViewHolder(v);
        } else if (type == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product, parent, false);
            return new ProductViewHolder(v);
        } else if (type == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.food, parent, false);
            return new FoodViewHolder(v);
        }

        return null;
    }

    static class ProductShowCaseViewHolder extends RecyclerView.ViewHolder {

        TextView descTv;
        TextView nameTv;
        TextView priceTv;
        ImageView imageIv;
        LinearLayout parentL;
        LinearLayout NAL;
        RelativeLayout relDis;
        TextView price1;
        LinearLayout ll_DailyServiceEnd_ProductShowcase;

        ProductShowCaseViewHolder(View v) {
            super(v);

            // ButterKnife.bind finds the generated
            // ProductAdapter$ProductShowCaseViewHolder_ViewBinding for this class and fills the
            // fields above from v.
            ButterKnife.bind(this, v);
        }
    }

    /**
     * These fields are filled by ProductAdapter$ProductViewHolder_ViewBinding. viewDis stays a
     * plain View because that binding looks it up untyped.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView descTv;
        TextView nameTv;
        TextView priceTv;
        Button addToCartBtn;
        Spinner quantitySp;
        ImageView imageIv;
        LinearLayout parentL;
        LinearLayout NAL;
        View viewDis;
        TextView priceWithDiscount;

        LinearLayout llDailyServiceTime_Product;

        ProductViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }

    static class FoodViewHolder extends RecyclerView.ViewHolder {

        TextView descTv;
        TextView nameTv;
        TextView priceTv;
        Button addToCartBtn;
        Spinner quantitySp;
        LinearLayout parentL;
        LinearLayout NAL;
        View viewDis;
        TextView priceWithDiscount;

        /**
         * ivNoFood and llNoFood_ItemFood form the overlay shown for food that is inactive or out
         * of stock.
         */
        ImageView ivNoFood;

        LinearLayout llNoFood_ItemFood;

        FoodViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
