/*
 * Lists sellers in a RecyclerView, one row per SellerBean, and opens the seller's category screen
 * when a row is tapped. Every row is inflated from the showcase layout. When the adapter was built
 * with type 1, binding fills the name, address, delivery cost, service-time panel and background
 * image. A tap consults the Room-backed shopping cart. With an empty cart, or one holding the
 * tapped provider, the provider ID is stored and RestFastCategoryActivity starts; otherwise a
 * dialog offers to empty the cart first. The selected provider ID is kept in SharedPreferences and
 * in Hawk under shared keys.
 */
package com.FD.iket.Adapters;

import android.arch.persistence.room.Room;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Activities.RestFastCategoryActivity;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Product;
import com.FD.iket.Models.SellerBean;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewestResturantAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored as is, so later changes to it show up at the next bind or tap.
     */
    private List<SellerBean> mDataset;
    private Context mContext;
    /**
     * Chooses how rows are filled. Value 1 fills the showcase fields, and any value above 1 also
     * builds the quantity spinner adapter.
     */
    private int type;
    /**
     * Reassigned on every bind, so click handlers use whichever instance was fetched last. The
     * ProviderId file holds the chosen provider under key providerId.
     */
    private SharedPreferences sp;
    private ErrorHandler errorHandler;
    private SpinnerAdapter spinnerAdapter;
    /**
     * Cart helper over the database opened in the constructor. Row-tap handlers open their own
     * database instead.
     */
    private ShoppingCartHelper shoppingCartHelper;
    /**
     * Filled with ten labels only when type is greater than 1; otherwise it stays empty.
     */
    private ArrayList<String> quantities = new ArrayList<>();

    public NewestResturantAdapter(Context mContext, List<SellerBean> mDataset, int type) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.type = type;
        // Main-thread queries are allowed because cart calls here run directly inside UI
        // callbacks.
        AppDatabase database = Room.databaseBuilder(mContext, AppDatabase.class, "iket-database").allowMainThreadQueries().build();
        shoppingCartHelper = new ShoppingCartHelper(database);

        if (type > 1) {
            // i runs from 1 to 10, so spinner position p stands for a quantity of p + 1. For
            // example, position 0 is 1 and position 9 is 10.
            for (int i = 1; i < 11; i++) {
                quantities.add(i + " عدد");
            }
            spinnerAdapter = new SpinnerAdapter(this.mContext, quantities);
        }

        errorHandler = new ErrorHandler(this.mContext);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position. onCreateViewHolder ignores the value and inflates one layout for all
        // of them.
        return position;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The font asset is loaded on every bind and is applied only to the name field.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "Sahel-Bold.ttf");
        final SellerBean seller = mDataset.get(position);
        // Delivery amounts are grouped and written using the fa-IR locale's number format.
        NumberFormat formatter = NumberFormat.getInstance(new Locale("fa", "IR"));
        sp = mContext.getSharedPreferences("ProviderId", Context.MODE_PRIVATE);

        // The cast holds for every holder this adapter makes, because onCreateViewHolder always
        // returns a ProductShowCaseViewHolder.
        final ProductShowCaseViewHolder showCaseHolder = (ProductShowCaseViewHolder) holder;
        showCaseHolder.parentL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh database is opened for each tap and closed on both branches before any
                // dialog or activity starts.
                AppDatabase database = Room.databaseBuilder(mContext, AppDatabase.class, "iket-database").allowMainThreadQueries().build();
                ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(database);
                // An empty cart lets the user switch to any provider without a prompt.
                if (shoppingCartHelper.isEmpty()) {
                    database.close();
                    // commit writes synchronously, so the new provider ID is saved before the next
                    // activity starts.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("providerId", mDataset.get(position).getId());
                    editor.commit();

                    // Hawk gets the same ID under two keys. Both are also set on the same-provider
                    // path below.
                    Hawk.put("providerId", mDataset.get(position).getId());
                    Hawk.put("providerIdForDelivery", mDataset.get(position).getId());

                    // The extras carry the title, the seller object and its subcategories
                    // serialized to JSON with Gson.
                    mContext.startActivity(new Intent(mContext, RestFastCategoryActivity.class)
                            .putExtra("Title", seller.getTitle())
                            .putExtra("SelectedFoodProvider", seller)
                            .putExtra("JSON", new com.google.gson.Gson().toJson(seller.getSubCategories())));
                } else {
                    database.close();
                    // The cart holds items of another provider; it has to be cleared before switching
                    if (sp.getInt("providerId", 0) != mDataset.get(position).getId()) {

                        // A different provider is stored, or 0 if none was ever saved: for
                        // example, stored 5 versus tapped 7. Proceeding requires confirming that
                        // the cart be emptied. No cancel listener is set, so choosing no changes
                        // neither the cart nor the stored ID.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("حذف کل سبد خرید")
                                .setContentText("درصورت رفتن به منوی بعدی تمام سبد خرید های شما حذف میگردد، آیا مایل هستید؟")
                                .setConfirmText("بله")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // This callback runs after the tap's database was already
                                        // closed, so it opens and closes its own.
                                        AppDatabase database = Room.databaseBuilder(mContext, AppDatabase.class, "iket-database").allowMainThreadQueries().build();
                                        ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(database);
                                        shoppingCartHelper.clear();
                                        database.close();
                                        // The same dialog is reused: its text and type switch to
                                        // success, and its confirm button is rewired to return to
                                        // MainActivity.
                                        sDialog.setTitleText("خالی شد!")
                                                .setContentText("سبد خرید شما خالی شد")
                                                .setConfirmText("خُب")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                        // MainActivity gets StartingTab 3, and CLEAR_TOP
                                                        // removes activities above an existing MainActivity.
                                                        // The provider ID is not saved on this path, so the
                                                        // tapped seller's screen is not opened.
                                                        Intent intent = new Intent(mContext, MainActivity.class).putExtra("StartingTab", 3);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        mContext.startActivity(intent);
                                                    }
                                                })
                                                .showCancelButton(false)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                    }
                                })
                                .setCancelText("خیر")
                                .show();

                    } else {

                        // The cart already belongs to this provider and SharedPreferences already
                        // holds its ID, so only Hawk is refreshed before the category screen
                        // opens.
                        Hawk.put("providerId", mDataset.get(position).getId());
                        Hawk.put("providerIdForDelivery", mDataset.get(position).getId());
                        mContext.startActivity(new Intent(mContext, RestFastCategoryActivity.class)
                                .putExtra("Title", seller.getTitle())
                                .putExtra("SelectedFoodProvider", seller)
                                .putExtra("JSON", new com.google.gson.Gson().toJson(seller.getSubCategories())));
                    }
                }
            }
        });

        if (this.type == 1) {
            // isWork 0 shows the service-time panel and 1 hides it. Any other value leaves the
            // panel's visibility as it was, which can be a state left from an earlier bind.
            if (seller.getIsWork() == 0)
                showCaseHolder.llDailyServiceTime.setVisibility(View.VISIBLE);
            else if (seller.getIsWork() == 1)
                showCaseHolder.llDailyServiceTime.setVisibility(View.GONE);


            showCaseHolder.nameTv.setText(seller.getTitle());
            showCaseHolder.nameTv.setTypeface(typeface);
            showCaseHolder.descTv.setText(seller.getAddress());
            // A delivery discount of 0 shows a fixed label. Otherwise the amount is formatted: for
            // example, 5000 becomes the locale's grouped form of 5,000 followed by a fixed suffix.
            if (seller.getDeliveryDiscount() == 0)
                showCaseHolder.priceTv.setText("رایگان");
            else
                showCaseHolder.priceTv.setText(formatter.format(seller.getDeliveryDiscount()) + " تومان");


            // Picasso shows the placeholder until the background image loads, and fit() scales the
            // image to the ImageView's measured size.
            RequestCreator creator = Picasso.with(mContext).load(seller.getProfileBackground());
            creator.placeholder(R.drawable.empty_food);
            creator.fit();
            creator.into(showCaseHolder.imageIv);
        }

        if (this.type == 2) {

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            productViewHolder.nameTv.setText(seller.getTitle());
            productViewHolder.nameTv.setTypeface(typeface);
            if (seller.getDeliveryDiscount() == 0)
                productViewHolder.priceTv.setText("رایگان");
            else
                productViewHolder.priceTv.setText(String.valueOf(formatter.format(seller.getDeliveryDiscount())));

            RequestCreator creator = Picasso.with(mContext).load(seller.getProfileBackground());
            creator.placeholder(R.drawable.empty_food);
            creator.fit();
            creator.into(productViewHolder.imageIv);

            productViewHolder.quantitySp.setAdapter(spinnerAdapter);

            productViewHolder.addToCartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Product product = new Product();

                    product.setID(mDataset.get(position).getId());
                    product.setPhotoUrl(mDataset.get(position).getPhotoUrl());
                    product.setPrice(mDataset.get(position).getTotalSell());
                    product.setTitle(mDataset.get(position).getTitle());

                    if (((ProductViewHolder) holder).quantitySp.getSelectedItemPosition() + 1 <= product.getQuantity()) {
                        if (shoppingCartHelper.addToCart(product, ((ProductViewHolder) holder).quantitySp.getSelectedItemPosition() + 1)) {
                            errorHandler.throwAddToCart(((ProductViewHolder) holder).quantitySp.getSelectedItem().toString() + " عدد", product.getTitle());
                            ((RestFastCategoryActivity) mContext).updateShoppingCartSize();
                        } else
                            Toasty
                                    .error(mContext, "شما نمی توانید بیشتر از 10 عدد " + product.getTitle() + " در سبد خرید خود داشته باشید", Toast.LENGTH_SHORT, true)
                                    .show();
                    } else
                        Toasty
                                .error(mContext, ((ProductViewHolder) holder).quantitySp.getSelectedItem().toString() + " عدد " + product.getTitle() + " در انبار موجود نیست", Toast.LENGTH_SHORT, true)
                                .show();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the showcase layout without attaching it. The parent only
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resturant_showcase, parent, false);
        return new ProductShowCaseViewHolder(v);
    }

    /**
     * Holder for product rows. ButterKnife.bind fills its fields through the matching _ViewBinding
     * class, which throws if any ID is absent from the row.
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
        LinearLayout llDailyServiceTime;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for food rows: the product holder's fields minus the image.
     */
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
        LinearLayout llDailyServiceTime;

        FoodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The only holder onCreateViewHolder builds. Its seven fields are the ones the type 1 branch
     * fills and the row click listener is attached to.
     */
    static class ProductShowCaseViewHolder extends RecyclerView.ViewHolder {
        TextView descTv;
        TextView nameTv;
        TextView priceTv;
        ImageView imageIv;
        LinearLayout parentL;
        LinearLayout NAL;
        LinearLayout llDailyServiceTime;

        ProductShowCaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
