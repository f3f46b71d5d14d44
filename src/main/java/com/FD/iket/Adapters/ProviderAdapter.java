/*
 * Shows food providers as cards and turns a tap on a card into opening that provider's menu,
 * guarded by the shopping cart's contents. onBindViewHolder fills each card and attaches a click
 * handler. The handler first drops sub categories that have no products. It then checks, through a
 * Room database, whether the cart is empty. An empty cart, or a cart from the same provider, opens
 * CategoryActivity with the sub categories. A cart from another provider raises a dialog offering
 * to clear it. The selected provider is shared with other screens through SharedPreferences
 * "ProviderId", the Hawk keys and App.FOODS.
 */
package com.FD.iket.Adapters;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.CategoryActivity;
import com.FD.iket.Activities.MainActivity;
import com.FD.iket.App;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.FoodProvider;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder> {
  Context mContext;
  List<FoodProvider> mDataset;

  /**
   * Fetched again on every bind and read by the click handlers, so it is null until the first row
   * is bound.
   */
  SharedPreferences sp;

  public ProviderAdapter(Context context, List<FoodProvider> mDataset) {
    this.mContext = context;
    this.mDataset = mDataset;
  }

  @Override public int getItemCount() {
    return mDataset.size();
  }

  @Override public int getItemViewType(int position) {
    // Returning the position as the view type gives each position its own type, so a holder is
    // only reused for the same position.
    return position;
  }

  @Override public void onBindViewHolder(ProviderViewHolder holder, int position) {
    final FoodProvider foodProvider = mDataset.get(position);
    // The font is loaded from assets on every bind rather than cached.
    Typeface customfont = Typeface.createFromAsset(mContext.getAssets(), "Sahel-Bold.ttf");
    NumberFormat numberFormat = NumberFormat.getInstance(new Locale("fa", "IR"));
    sp = mContext.getSharedPreferences("ProviderId", Context.MODE_PRIVATE);
    holder.nameTv.setText(foodProvider.getTitle());
    holder.nameTv.setTypeface(customfont);

    // A delivery price of 0 shows the free label; for example, 5000 is formatted with Persian
    // (fa-IR) digit grouping and followed by the toman suffix.
    holder.deliveryPrice.setText(
        foodProvider.getDeliveryPrice() == 0 ? "رایگان" : numberFormat.format(foodProvider.getDeliveryPrice()) + " تومان");
    // A discount of 15 shows as "%15"; a discount of 0 hides the badge with GONE, so it takes up
    // no space.
    if(foodProvider.getDiscount() != 0){
      holder.discount.setVisibility(View.VISIBLE);
      holder.discount.setText("%"+foodProvider.getDiscount());
    }else holder.discount.setVisibility(View.GONE);
    holder.addressTv.setText(foodProvider.getAddress());

    // The placeholder shows until the photo loads; fit() scales the image to the ImageView's
    // measured size, and the crop makes it round.
    RequestCreator creator = Picasso.with(mContext).load(
        foodProvider.getPhotoUrl());
    creator.transform(new CropCircleTransformation());
    creator.placeholder(R.drawable.empty_food);
    creator.fit();
    creator.into(holder.iconIv);


    holder.parentL.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // drop sub categories that have no products
        for(int j=0; j<foodProvider.getSubCategory().size(); j++){
          if(foodProvider.getSubCategory().get(j).getProduct() == null || foodProvider.getSubCategory().get(j).getProduct().size()==0){
            // Removing by object shifts later items left, and j-- makes the loop look at index j
            // again. For example, with [A(empty), B], A is removed at j=0, j drops to -1 and then
            // rises to 0, where B is checked. The model's own list is changed, so the removal
            // persists.
            foodProvider.getSubCategory().remove(foodProvider.getSubCategory().get(j));
            j--;
          }
        }
        RoomDatabase.Builder<AppDatabase> databaseBuilder =
            Room.databaseBuilder(mContext,AppDatabase.class,"iket-database");
        // Room rejects queries on the main thread unless this is allowed, and this click handler
        // runs on the main thread.
        databaseBuilder.allowMainThreadQueries();
        AppDatabase db = databaseBuilder.build();
        boolean isDbEmpty = new ShoppingCartHelper(db).isEmpty();
        // The database is opened only for this check and is closed before any navigation.
        db.close();
        if (isDbEmpty) {
          // The same sub category list is passed twice, through the static App.FOODS and as JSON
          // in the intent extra.
          App.FOODS = foodProvider.getSubCategory();
          mContext.startActivity(new Intent(mContext, CategoryActivity.class)
              .putExtra("Title",foodProvider.getTitle())
              .putExtra("JSON" , new com.google.gson.Gson().toJson(foodProvider.getSubCategory())));
          SharedPreferences.Editor editor = sp.edit();
          editor.putInt("providerId", foodProvider.getId());
          // commit writes synchronously, so the id compared against on a later tap is already
          // stored.
          editor.commit();
          Hawk.put("SelectedFoodProvider",foodProvider);
          Hawk.put("providerId",foodProvider.getId());
          Hawk.put("providerIdForDelivery",foodProvider.getId());
        } else {
          // Defaults to 0 when no provider was ever stored, so with a non-empty cart any provider
          // whose id is not 0 leads to the dialog.
          int lastSelectedProviderId = sp.getInt("providerId", 0);
          // the cart holds items of another provider: ask to clear it before switching
          if(lastSelectedProviderId != foodProvider.getId()){
            // On confirm, the cart is cleared and the same dialog turns into a success message
            // whose button returns to MainActivity's tab 3. The tapped provider's menu is not
            // opened on this path.
            SweetAlertDialog dialog = new SweetAlertDialog(mContext,SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("حذف کل سبد خرید")
                .setContentText("درصورت رفتن به منوی بعدی تمام سبد خرید های شما حذف میگردد، آیا مایل هستید؟")
                .setConfirmText("بله")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                  @Override public void onClick(SweetAlertDialog sDialog) {
                    RoomDatabase.Builder<AppDatabase> databaseBuilder =
                        Room.databaseBuilder(mContext,AppDatabase.class,"iket-database");
                    databaseBuilder.allowMainThreadQueries();
                    AppDatabase db = databaseBuilder.build();
                    ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
                    shoppingCartHelper.clear();
                    db.close();
                    sDialog
                        .setTitleText("خالی شد!")
                        .setContentText("سبد خرید شما خالی شد")
                        .setConfirmText("خُب")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                          @Override public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            Intent i = new Intent(mContext,MainActivity.class)
                                .putExtra("StartingTab",3);
                            // With CLEAR_TOP, if a MainActivity is already in the task, the
                            // activities above it are finished instead of a new copy being
                            // stacked.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(i);
                          }
                        })
                        .showCancelButton(false)
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                  }
                })
                .setCancelText("خیر").show();
          }else{
            // Same provider as the one already stored, so the cart is kept; only the Hawk keys and
            // App.FOODS are refreshed, because the SharedPreferences id already matches.
            Hawk.put("providerId",foodProvider.getId());
            Hawk.put("providerIdForDelivery",foodProvider.getId());
            Hawk.put("SelectedFoodProvider",foodProvider);
            App.FOODS = foodProvider.getSubCategory();
            mContext.startActivity(new Intent(mContext, CategoryActivity.class)
                .putExtra("Title",foodProvider.getTitle())
                .putExtra("JSON" , new com.google.gson.Gson().toJson(foodProvider.getSubCategory())));
          }
        }



      }
    });
    // 0 shows the daily service time layout and 1 hides it; any other value leaves its current
    // visibility unchanged.
    if (foodProvider.getIsWork()==0){
      holder.llDailyServiceTime_Provider.setVisibility(View.VISIBLE);
    }else if (foodProvider.getIsWork()==1){
      holder.llDailyServiceTime_Provider.setVisibility(View.GONE);
    }
  }

  @Override public ProviderViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
    View view =
        LayoutInflater.from(parentView.getContext()).inflate(R.layout.provider, parentView, false);
    return new ProviderViewHolder(view);
  }

  static class ProviderViewHolder extends RecyclerView.ViewHolder {
    ImageView iconIv;
    TextView nameTv;
    TextView addressTv;
    CardView parentL;
    TextView discount;
    TextView deliveryPrice;
    LinearLayout llDailyServiceTime_Provider;
    ProviderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Copies the filtered items into a new list so that later changes to the caller's list do not
   * affect the adapter, then redraws the whole list.
   */
  public void setFilter(List<FoodProvider> filteredModelList) {
    mDataset = new ArrayList<>();
    mDataset.addAll(filteredModelList);
    notifyDataSetChanged();

  }
}
