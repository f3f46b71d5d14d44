/*
 * Shows shopping cart rows in a RecyclerView, each bound from a ShoppingCart entry whose product
 * supplies the title, description, prices, stock and photo. onBindViewHolder fills a row and
 * attaches three listeners. The quantity spinner writes a new quantity through ShoppingCartHelper
 * and the entry. The delete icon asks for confirmation, then removes the entry from the helper and
 * from mDataset. A tap on the row opens ProductInfoActivity. After a quantity change or a delete,
 * the code refreshes the MainActivity badge, calls the fragment's updateTotal and posts an Event
 * on the default EventBus, so mContext must be a MainActivity for the casts there.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Activities.ProductInfoActivity;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Database.ShoppingCart;
import com.FD.iket.Event;
import com.FD.iket.Fragments.ShoppingCartFragment;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder> {

    /**
     * Ten labels, one for each quantity from 1 to 10. Spinner index p stands for quantity p + 1.
     */
    ArrayList<String> quantities = new ArrayList<>();
    Context mContext;
    List<ShoppingCart> mDataset;
    /**
     * A single SpinnerAdapter built in the constructor is set on every row's spinner.
     */
    SpinnerAdapter spinnerAdapter;
    ShoppingCartFragment shoppingCartFragment;
    ShoppingCartHelper shoppingCartHelper;
    boolean isFood;

    /**
     * database is only used to build the helper. shoppingCartFragment must be non-null because the
     * spinner and delete handlers call updateTotal on it.
     */
    public ShoppingCartAdapter(Context mContext, List<ShoppingCart> mDataset, AppDatabase database, ShoppingCartFragment shoppingCartFragment, boolean isFood) {
        this.mContext = mContext;
        this.mDataset = mDataset;
        this.shoppingCartFragment = shoppingCartFragment;
        this.isFood = isFood;

        shoppingCartHelper = new ShoppingCartHelper(database);

        // i runs from 1 to 10, so the spinner offers at most a quantity of 10.
        for (int i = 1; i < 11; i++)
            quantities.add(i + " عدد");
        spinnerAdapter = new SpinnerAdapter(mContext, quantities);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the cart entry's id, not from its position.
        return mDataset.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never hands a
        // holder bound at one position to another. onCreateViewHolder ignores the type and
        // inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(ShoppingCartViewHolder holder, int position) {
        ShoppingCart cart = mDataset.get(position);

        // The Persian (Iran) locale decides the digits and the grouping used for every price in
        // the row.
        NumberFormat nf = NumberFormat.getInstance(new Locale("fa", "IR"));

        holder.nameTv.setText(cart.getProduct().getTitle());
        holder.descTv.setText(cart.getProduct().getDescription());
        holder.priceTv.setText(nf.format(cart.getProduct().getPrice()) + " تومان");

        holder.priceWithDiscount.setText(nf.format(cart.getProduct().getPriceWithDiscount()) + " تومان");

        // A discount counts only when the discounted price is strictly lower. In that case the
        // original price turns red and viewDis and the discounted price are shown. Otherwise both
        // are hidden.
        if(cart.getProduct().getPrice() > cart.getProduct().getPriceWithDiscount()) {
            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.md_red_500));
            holder.viewDis.setVisibility(View.VISIBLE);
            holder.priceWithDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.md_black_1000));
            holder.viewDis.setVisibility(View.GONE);
            holder.priceWithDiscount.setVisibility(View.GONE);
        }

        // The line total uses the price actually charged. For example, price 50000, discounted
        // price 40000 and quantity 3 give 120000. If the prices are equal, the total is price ×
        // quantity.
        if(cart.getProduct().getPrice() > cart.getProduct().getPriceWithDiscount())
            holder.totalPriceTv.setText(nf.format(cart.getProduct().getPriceWithDiscount() * cart.getQuantity()) + " تومان");
        else
            holder.totalPriceTv.setText(nf.format(cart.getProduct().getPrice() * cart.getQuantity()) + " تومان");

        // Loads the product photo with the logo as placeholder. The image is resized to a square
        // whose side is the _88sdp dimension, scaled to fit inside, then rounded with radius 4 and
        // margin 0.
        RequestCreator requestCreator = Picasso.with(mContext).load(cart.getProduct().getPhotoUrl());

        requestCreator.placeholder(R.drawable.logo_colored);
        requestCreator.resize((int) mContext.getResources().getDimension(R.dimen._88sdp), (int) mContext.getResources().getDimension(R.dimen._88sdp));
        requestCreator.centerInside();
        requestCreator.transform(new RoundedCornersTransformation(4, 0));
        requestCreator.into(holder.imageIv);

        holder.quantitySp.setAdapter(spinnerAdapter);
        // The spinner index is the quantity minus one, so quantity 3 selects index 2.
        holder.quantitySp.setSelection(cart.getQuantity() - 1);

        holder.quantitySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the zero-based index into a quantity.
                position++;
                // Accepts only quantities up to the product's stock. With a stock of 4, choosing 6
                // goes to the error branch.
                if (position <= cart.getProduct().getQuantity()) {
                    int total;
                    if(cart.getProduct().getPrice() > cart.getProduct().getPriceWithDiscount()) {
                        total = cart.getProduct().getPriceWithDiscount() * position;
                        holder.totalPriceTv.setText(nf.format(cart.getProduct().getPriceWithDiscount() * position) + " تومان");
                    } else {
                        total = cart.getProduct().getPrice() * position;
                        holder.totalPriceTv.setText(nf.format(cart.getProduct().getPrice() * position) + " تومان");
                    }
                    // The event carries the new line total for this row, not the change from the
                    // old total.
                    EventBus.getDefault().post(new Event(total));

                    // The stored cart and the in-memory entry both get the new quantity before the
                    // badge and total are refreshed.
                    shoppingCartHelper.changeQuantity(cart.getProduct(), position);
                    cart.setQuantity(position);

                    ((MainActivity) mContext).updateShoppingCartBadge();
                    shoppingCartFragment.updateTotal();
                } else {
                    // The error toast names the rejected label and the product title.
                    Toasty.error(mContext, holder.quantitySp.getSelectedItem().toString() + " " + cart.getProduct().getTitle() + " در انبار موجود نیست", Toast.LENGTH_SHORT, true).show();
                    // Moves the spinner back to the largest quantity in stock: with a stock of 4,
                    // it selects index 3. When the selection changes, this listener runs again
                    // with that quantity.
                    holder.quantitySp.setSelection(cart.getProduct().getQuantity() - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Warning dialog that asks for confirmation, quoting the spinner's current label
                // and the product title.
                final SweetAlertDialog sweetDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("حذف")
                        .setContentText("آیا از حذف " + holder.quantitySp.getSelectedItem().toString() + " " + cart.getProduct().getTitle() + " مطمئن هستید؟")
                        .setConfirmText("بله")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetDialog) {
                                // Removes the entry from the stored cart, then from mDataset.
                                // notifyItemRemoved uses the holder's current adapter position
                                // because the position captured at bind time can be stale after
                                // earlier removals.
                                shoppingCartHelper.delete(cart.getProduct());
                                mDataset.remove(cart);
                                notifyItemRemoved(holder.getAdapterPosition());

                                ((MainActivity) mContext).updateShoppingCartBadge();
                                shoppingCartFragment.updateTotal();

                                // The total is computed from the removed entry's quantity and
                                // price rule, and it is posted as an Event.
                                int total;
                                if(cart.getProduct().getPrice() > cart.getProduct().getPriceWithDiscount()) {
                                    total = cart.getProduct().getPriceWithDiscount() * cart.getQuantity();
                                    holder.totalPriceTv.setText(nf.format(cart.getProduct().getPriceWithDiscount() * cart.getQuantity()) + " تومان");
                                } else {
                                    total = cart.getProduct().getPrice() * cart.getQuantity();
                                    holder.totalPriceTv.setText(nf.format(cart.getProduct().getPrice() * cart.getQuantity()) + " تومان");
                                }
                                EventBus.getDefault().post(new Event(total));

                                // The same dialog is switched to a success dialog in place. Its
                                // new confirm button refreshes the badge again and dismisses the
                                // dialog.
                                sweetDialog.setTitleText("حذف شد!")
                                        .setContentText(cart.getProduct().getTitle() + " از لیست حذف شد.")
                                        .setConfirmText("خُب")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                ((MainActivity) mContext).updateShoppingCartBadge();

                                                sweetDialog.dismissWithAnimation();
                                            }
                                        })
                                        .showCancelButton(false)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        });
                // Only a cancel label is set here. No cancel listener is attached.
                sweetDialog.setCancelText("خیر")
                        .show();
            }
        });

        holder.parentL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title and the product serialized by Gson under the "JSON" extra.
                mContext.startActivity(new Intent(mContext, ProductInfoActivity.class)
                        .putExtra("Title", cart.getProduct().getTitle())
                        .putExtra("JSON", new Gson().toJson(cart.getProduct())));
            }
        });
    }

    @Override
    public ShoppingCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but is not attached, which
        // RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new ShoppingCartViewHolder(view);
    }

    /**
     * The fields are filled by ButterKnife.bind, which finds each one by id in the row view.
     */
    static class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        TextView descTv;
        TextView nameTv;
        TextView priceTv;
        ImageView imageIv;
        TextView totalPriceTv;
        Spinner quantitySp;
        ImageView deleteBtn;
        LinearLayout parentL;
        View viewDis;
        TextView priceWithDiscount;

        ShoppingCartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
