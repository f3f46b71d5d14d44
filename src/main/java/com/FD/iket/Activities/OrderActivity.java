/*
 * Final checkout screen. It shows the cart total, delivery cost and address from App's static
 * fields, offers online or offline payment, checks a discount code and submits the order.
 * validateCode and onViewClicked send the same payload to two different endpoints: user id, the
 * launching intent's SelectedAddressId extra, a payment flag, the Hawk "Cart" list as JSON, and
 * the discount text. A successful submit either opens the server's payment URL in a browser or
 * empties the Room cart and returns to MainActivity's first tab.
 */
package com.FD.iket.Activities;

import android.arch.persistence.room.RoomDatabase;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.App;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.CartItem;
import com.FD.iket.Models.DataModel;
import com.FD.iket.Models.User;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class OrderActivity extends AppCompatActivity {

    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    private List<CartItem> cartItemList;
    private User currentUser;
    private String categoryTypeId;
    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    private NumberFormat numberFormat;
    /**
     * Reset to "" in onCreate and overwritten from the input field just before each request.
     */
    public String discountCode;

    private ErrorHandler errorHandler;

    TextView txtAddress;

    TextView txtPrice;

    EditText inputDiscount;

    Button validateDiscountCode;

    TextView deliveryPrice;

    Toolbar toolbar;

    TextView toolbarTitle;

    RadioButton onlinePaymentRb;

    RadioButton offlinePaymentRb;

    /**
     * Runs before onCreate. currentUser must be non-null, because both requests call getId() on it
     * without a check; prices are formatted with the Persian (Iran) locale.
     */
    public OrderActivity() {
        numberFormat = NumberFormat.getInstance(new Locale("fa", "IR"));

        currentUser = Hawk.get("User");
        categoryTypeId = Hawk.get("CategoryId");
    }

    @Override
    protected void onDestroy() {
        // A request still pending must not leave its dialog on the destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The request always uses the field's current text; `code` is only passed on again when a
     * failed request is retried.
     */
    private void validateCode(final String code) {

        // Sent as "1" when the online radio is checked, otherwise "0".
        int isOnlinePayment = 0;
        if (onlinePaymentRb.isChecked())
            isOnlinePayment = 1;

        discountCode = inputDiscount.getText().toString();

        retrofit2.Call<DataModel> call = apiService.ValidateIketDiscountCode(App.APIKey,
                currentUser.getId(), getIntent().getStringExtra("SelectedAddressId"),
                String.valueOf(isOnlinePayment),
                new com.google.gson.Gson().toJson(cartItemList), discountCode);

        final ProgressDialog progressDialog = ProgressDialog.show(OrderActivity.this,
                null,
                "لطفا کمی صبر کنید...");
        this.progressDialog = progressDialog;


        call.enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(retrofit2.Call<DataModel> call, Response<DataModel> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    Toast toast;
                    // On success the old price text moves into txtWithoutDiscount, struck through,
                    // and txtPrice shows the server's data via toString().
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(OrderActivity.this, "تخفیف با موفقیت اعمال شد", Toast.LENGTH_LONG).show();
                        final String newPrice = response.body().getData().toString();
                        final TextView withoutDiscount = findViewById(R.id.txtWithoutDiscount);
                        withoutDiscount.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        withoutDiscount.setText(txtPrice.getText().toString());
                        withoutDiscount.setVisibility(View.VISIBLE);
                        txtPrice.setText("مبلغ فعلی : " + newPrice);
                    } else {
                        toast = Toasty.error(OrderActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT, true);
                        toast.show();
                    }
                } else {
                    // A bodiless response offers no retry here; the dialog button only dismisses,
                    // unlike the I/O-failure path below.
                    errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataModel> call, Throwable t) {
                progressDialog.dismiss();
                // Other failures close the progress dialog and show a server error.
                if (t instanceof IOException) {
                    errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            validateCode(code);
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                } else
                    errorHandler.throwInternalServerError();
            }
        });
    }

    private void validateDiscountCodeHandling() {
        validateDiscountCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows an inline error and sends nothing.
                if (!inputDiscount.getText().toString().isEmpty()) {
                    final String code = inputDiscount.getText().toString();
                    validateCode(code);
                } else {
                    inputDiscount.setError("لطفا ابتدا کد تخفیف را وارد کنید");
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        mContext = this;

        errorHandler = new ErrorHandler(mContext);

        cartItemList = Hawk.get("Cart");
        discountCode = "";

        // App.PRICE, App.DELIVERY_PRICE and App.ADDRESS must already be set by earlier screens; a
        // delivery price of 0 shows a free label instead of an amount.
        txtPrice.setText("مبلغ: " + numberFormat.format(App.PRICE) + " تومان");

        deliveryPrice.setText(App.DELIVERY_PRICE == 0 ? "رایگان" :
                "هزینه ارسال : " + numberFormat.format(App.DELIVERY_PRICE) + " تومان");

        txtAddress.setText(App.ADDRESS);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("تکمیل فرایند خرید");

        // These two listeners keep the radios mutually exclusive. Trace: tapping online →
        // offline.setChecked(false) → offline's listener calls online.setChecked(true), which is
        // already checked, so no further event fires and the loop ends.
        onlinePaymentRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                offlinePaymentRb.setChecked(!isChecked);
            }
        });

        offlinePaymentRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onlinePaymentRb.setChecked(!isChecked);
            }
        });

        validateDiscountCodeHandling();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Submits the order. Unlike validateCode, the dialog is shown before the call is built.
     */
    public void onViewClicked() {
        final ProgressDialog progressDialog = ProgressDialog.show(mContext,
                null,
                "در حال ارسال اطلاعات");
        this.progressDialog = progressDialog;

        int isOnlinePayment = 0;
        if (onlinePaymentRb.isChecked())
            isOnlinePayment = 1;

        discountCode = inputDiscount.getText().toString();

        retrofit2.Call<DataModel> call = apiService.submitOrder(App.APIKey,
                currentUser.getId(), getIntent().getStringExtra("SelectedAddressId"),
                String.valueOf(isOnlinePayment),
                new com.google.gson.Gson().toJson(cartItemList), discountCode);

        call.enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(retrofit2.Call<DataModel> call, Response<DataModel> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        Intent intent = null;
                        // The payment branch follows the radio state when the answer arrives, not
                        // when the request was sent.
                        if (onlinePaymentRb.isChecked()) {
                            // The server returns the payment gateway URL in the message
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(response.body().getMessage()));
                        } else {
                            RoomDatabase.Builder dbBuilder = android.arch.persistence.room.Room.databaseBuilder(mContext,
                                    AppDatabase.class, "iket-database");
                            dbBuilder.allowMainThreadQueries();
                            AppDatabase db = (AppDatabase) dbBuilder.build();

                            ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
                            shoppingCartHelper.clear();
                            db.close();

                            // StartingTab 0 asks MainActivity to open on its first tab.
                            intent = new Intent(mContext, MainActivity.class).putExtra("StartingTab", 0);
                        }

                        // finishAffinity closes this task's activities first, so back cannot
                        // return to the checkout flow.
                        finishAffinity();
                        startActivity(intent);
                    } else {
                        // Every non-1 status shows the server's message; -2 also reopens
                        // MainActivity on tab 2, with CLEAR_TOP dropping activities above it.
                        if (response.body().getStatus() != -2) {
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();
                        } else {
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_LONG, true).show();

                            Intent intent = new Intent(mContext, MainActivity.class).putExtra("StartingTab", 2);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Both a bodiless response and an I/O failure show a plain connection error
                    // with no retry option.
                    errorHandler.throwInternetConnectionError();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DataModel> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException) {
                    errorHandler.throwInternetConnectionError();
                } else
                    errorHandler.throwInternalServerError();
            }
        });
    }
}
