/*
 * Lists saved addresses with their delivery cost, and lets the user pick one, edit it, or delete
 * it on the server. In selectable mode, all rows share one checked radio button through the
 * selected field. The chosen address is stored in selectedAddress, which getSelectedAddress
 * returns, and in the static App.ADDRESS and App.DELIVERY_PRICE. Editing opens AddAddressActivity
 * with the address as JSON. Deleting asks for confirmation, calls apiService.deleteAddress, and
 * removes the row only when the server answers with status 1.
 */
package com.FD.iket.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import butterknife.ButterKnife;

import com.FD.iket.Activities.AddAddressActivity;
import com.FD.iket.App;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.Address;
import com.FD.iket.Models.DataModel;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    Context mContext;
    List<Address> mDataset;
    /**
     * The one radio button currently checked across all rows; checking another row unchecks it, so
     * only one address is chosen at a time.
     */
    RadioButton selected = null;
    /**
     * Address of the checked row; it stays null until the user checks a radio button.
     */
    Address selectedAddress;
    ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    /**
     * When false, rows hide the radio button and only display, edit and delete.
     */
    boolean isSelectable;
    /**
     * Built from the adapter's context in the constructor; it reports delete success and
     * connection errors.
     */
    ErrorHandler errorHandler ;

    public AddressAdapter(Context context, List<Address> mDataset, boolean isSelectable) {
        mContext = context;
        this.mDataset = mDataset;
        this.isSelectable = isSelectable;
        errorHandler = new ErrorHandler(mContext);
    }

    public Address getSelectedAddress() {
        return selectedAddress;
    }

    /**
     * Gives every position its own view type, so onCreateViewHolder inflates a fresh row for each
     * position, and a holder is only rebound to the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_new_ui, parent, false);
        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, int position) {
        final Address address = mDataset.get(position);
        // The fa-IR locale groups the digits of prices by that locale's rules; the same formatter
        // serves both display modes below.
        NumberFormat priceFormat = NumberFormat.getInstance(new Locale("fa", "IR"));
        if (isSelectable){
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleRb.setVisibility(View.VISIBLE);
            holder.titleTv.setText(address.getTitle());
            holder.addressTv.setText(address.getFullAddress());
            // Delivery price has three cases: -1 means the address cannot be served, 0 means free,
            // and a positive value is a price in tomans. Any other negative value leaves the label
            // unchanged.
            int deliveryPrice = address.getDeliveryPrice();
            if ( deliveryPrice == -1) {
                holder.deliveryPrice.setText("غیر قابل ارسال");
                // An unservable address cannot be picked by tapping its radio button; a tap on the
                // row only shows the out-of-range toast below.
                holder.titleRb.setClickable(false);
            } else if (deliveryPrice == 0) {
                holder.deliveryPrice.setText("هزینه ارسال : رایگان");
            } else if (deliveryPrice > 0) {
                String price = priceFormat.format(address.getDeliveryPrice());
                holder.deliveryPrice.setText("هزینه ارسال : " + String.valueOf(price) + " تومان");
            }

            holder.parentL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an address that cannot be delivered to is out of range.
                    if (address.getDeliveryPrice() == -1)
                        Toasty.error(mContext, "خارج از محدوده ی ارسال", Toast.LENGTH_SHORT, true).show();
                }
            });
            // Only a check event acts. When selected.setChecked(false) unchecks the old button,
            // that button's listener receives false and does nothing, so the calls do not loop.
            holder.titleRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        if (selected != null) {
                            selected.setChecked(false);
                        }
                        selected = holder.titleRb;
                        selectedAddress = address;
                        // Besides the adapter's own state, the choice goes to static fields on
                        // App, which keep the last checked address even after this adapter is
                        // gone.
                        App.ADDRESS = address.getFullAddress();
                        App.DELIVERY_PRICE = address.getDeliveryPrice();
                    }
                }
            });
        }else {
            // Display-only mode shows the title and address, removes the radio button from the
            // layout, and words the price label slightly differently.
            holder.titleTv.setText(address.getTitle());
            holder.titleRb.setVisibility(View.GONE);

            holder.addressTv.setText(address.getFullAddress());
            int deliveryPrice = address.getDeliveryPrice();
            if ( deliveryPrice == -1) {
                holder.deliveryPrice.setText("غیر قابل ارسال");
            } else if (deliveryPrice == 0) {
                holder.deliveryPrice.setText("هزینه ی ارسال : رایگان");
            } else if (deliveryPrice > 0) {
                String price = priceFormat.format(address.getDeliveryPrice());
                holder.deliveryPrice.setText("هزینه ی ارسال : " + String.valueOf(price) + " تومان");
            }
        }
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gson serializes the whole address into the JSON extra, and IsEdit is set to
                // true, so the screen used for adding receives the record together with an edit
                // flag.
                mContext.startActivity(new Intent(mContext, AddAddressActivity.class).putExtra("JSON", new Gson().toJson(address)).putExtra("IsEdit",true));
            }
        });
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; the request is sent only from the confirm button.
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("حذف")
                        .setContentText("آیا از حذف آدرس " + address.getTitle() + " مطمئن هستید؟")
                        .setConfirmText("بله")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(final SweetAlertDialog dialog) {
                                // The same dialog becomes a spinner with no cancel button, and
                                // setCancelable(false) keeps the back key from closing it while
                                // the request runs.
                                dialog
                                        .setTitleText("در حال ارسال درخواست")
                                        .showContentText(false)
                                        .showCancelButton(false)
                                        .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                dialog.setCancelable(false);
                                apiService.deleteAddress(App.APIKey, address.getiD()).enqueue(new Callback<DataModel>() {
                                    @Override
                                    public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                                        // The dialog switches to success as soon as any response
                                        // arrives, before the body's status is checked.
                                        // A refusal or a null body closes it again undrawn.
                                        dialog
                                                .setTitleText("حذف شد!")
                                                .setContentText("آدرس " + address.getTitle() + " از لیست حذف شد.")
                                                .setConfirmText("خُب")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        dialog.dismissWithAnimation();
                                                    }
                                                })
                                                .showCancelButton(false)
                                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        // Status 1 means the server deleted the address.
                                        // errorHandler is told of the success, and the row leaves
                                        // both the backing list and the view.
                                        if (response.body() != null) {
                                            if (response.body().getStatus() == 1) {
                                                errorHandler.successRequest();
                                                // The holder's current adapter position is used
                                                // rather than the bound position, because earlier
                                                // deletions may have shifted this row up.
                                                mDataset.remove(holder.getAdapterPosition());
                                                notifyItemRemoved(holder.getAdapterPosition());
                                            } else {
                                                // Any other status closes the dialog and shows the
                                                // server's own message.
                                                dialog.dismiss();
                                                Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                            }
                                        } else {
                                            // A response without a body is reported as a
                                            // connection problem.
                                            dialog.dismiss();
                                            errorHandler.throwInternetConnectionError();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DataModel> call, Throwable t) {
                                        // Failures other than IOException close the dialog without
                                        // any message.
                                        dialog.dismissWithAnimation();
                                        if(t instanceof IOException){
                                            errorHandler.throwInternetConnectionError();
                                        }
                                    }
                                });
                            }
                        })
                        .setCancelText("خیر")
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through the matching
     * _ViewBinding class.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout parentL;
        RadioButton titleRb;
        TextView addressTv;
        ImageView deleteBtn;
        ImageView editBtn;
        TextView titleTv;
        TextView deliveryPrice;

        AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
