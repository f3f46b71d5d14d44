/*
 * Shows the signed-in user's saved addresses in a right-to-left vertical list. When launched with
 * the IsSelectable extra, it also lets the user pick one address and pass its id to OrderActivity.
 * onCreate binds the views through AddressActivity_ViewBinding and sets up the toolbar and list.
 * onResume then calls fetchData every time the screen comes to the foreground, so addresses added
 * in AddAddressActivity appear on return. fetchData picks a provider id from values stored in Hawk
 * in a fixed priority order, builds a Retrofit callback for it and enqueues the call. The callback
 * replaces the shared addressAdapter, shows a warning, or offers a retry that calls fetchData
 * again.
 */
package com.FD.iket.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.AddressAdapter;
import com.FD.iket.App;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.AddressModel;
import com.FD.iket.Models.Provider;
import com.FD.iket.Models.User;
import com.FD.iket.R;
import com.FD.iket.Views.RTLLinearLayoutManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddressActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView addressRv;
    TextView toolbarTitle;
    TextView whereToSendTv;
    Button submitBtn;

    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    /**
     * Field initializers run when the activity object is constructed, before onCreate. Both the
     * Retrofit service and the stored user are therefore read once per instance, and a user stored
     * in Hawk later is not seen by this screen.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    /**
     * Every fetchData branch that builds a request calls getId() on this, so it must be non-null
     * whenever one of those branches runs.
     */
    private User currentUser = Hawk.get("User");
    private ErrorHandler errorHandler;
    /**
     * Holds the adapter of the latest successful, non-empty load. It is null before the first
     * answer and after an empty result, which is why onSubmitBtnClicked checks it for null.
     */
    private AddressAdapter addressAdapter;
    /**
     * Set in onCreate from the intent extra, or -1 when the extra is absent. Only the value 10
     * matters: it lets fetchData load every address when no provider id is stored.
     */
    int isItFromMoreFragment;

    @Override
    protected void onDestroy() {
        // A request still pending must not leave its dialog on the destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets Calligraphy apply its fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void fetchData() {
        // The final local copy is what each callback captures. A callback therefore dismisses the
        // dialog its own request opened, even if a retry or onResume has since stored a newer
        // dialog in the field.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال دریافت اطلاعات");
        this.progressDialog = progressDialog;

        int lastProvider = getSharedPreferences("Last_PROVIDER", MODE_PRIVATE).getInt("LAST_PROVIDER__ID_SP", -1);

        // The defaults -555 and -777 mark a missing key. The branches below compare against the
        // same defaults, so a default changed here must also be changed in its comparison.
        int lastProviderIdForFoods = Hawk.get("providerId", -555);
        int lastProviderIdForDelivery = Hawk.get("providerIdForDelivery", -555);
        int lastProviderIdForHyper = Hawk.get("ProviderIdForHyper", -777);
        // Priority, for example: with providerId stored as 12 and ProviderIdForHyper as 5, the
        // food branch wins and sends "12". The hyper id is used only when providerId is absent,
        // and the selected provider only when both are absent.
        Provider currentProvider = Hawk.get("SelectedProvider");
        Call<AddressModel> call;
        Callback<AddressModel> callback;
        // Food provider addresses, hyper provider addresses, selected provider addresses, or all addresses when opened from the more tab
        if (lastProviderIdForFoods != -555) {
            // The provider id travels as a string, so the food id 12 is sent as "12".
            call = apiService.getAllAddressByUserId(App.APIKey, currentUser.getId(), String.valueOf(lastProviderIdForFoods));
            callback = new Callback<AddressModel>() {
                @Override
                public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                    progressDialog.dismiss();
                    // A null from response.body() gets the same retry dialog as a connection failure,
                    // not the server message.
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            // An empty list unbinds the adapter of an earlier load, so none of its
                            // addresses stays visible or selectable beside the no-data warning.
                            if (response.body().getData().size() > 0) {
                                // The IsSelectable flag is re-read from the intent on every load,
                                // so the adapter's selection mode always matches how the screen
                                // was launched.
                                addressAdapter =
                                        new AddressAdapter(mContext,response.body().getData(),getIntent().getBooleanExtra("IsSelectable", false));
                                addressRv.setAdapter(addressAdapter);
                            } else {
                                addressAdapter = null;
                                addressRv.setAdapter(null);
                                errorHandler.throwNoDataWarning();
                            }
                        } else {
                            // A status other than 1 only shows the server's message. The list
                            // keeps whatever adapter an earlier load set.
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        // The retry starts a new fetchData, with its own progress dialog, before
                        // dismissing this alert.
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData();
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<AddressModel> call, Throwable t) {
                    progressDialog.dismiss();
                    // Only IOException failures offer a retry. Any other failure just closes the
                    // dialog and shows a server error.
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData();
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    } else
                        errorHandler.throwInternalServerError();
                }
            };
        }else if(lastProviderIdForHyper != -777){
            // Same answer handling as the food branch. Only the provider id sent differs.
            call = apiService.getAllAddressByUserId(App.APIKey, currentUser.getId(), String.valueOf(lastProviderIdForHyper));
            callback = new Callback<AddressModel>() {
                @Override
                public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData().size() > 0) {
                                addressAdapter =
                                        new AddressAdapter(mContext,response.body().getData(),getIntent().getBooleanExtra("IsSelectable", false));
                                addressRv.setAdapter(addressAdapter);
                            } else {
                                addressAdapter = null;
                                addressRv.setAdapter(null);
                                errorHandler.throwNoDataWarning();
                            }
                        } else {
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData();
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<AddressModel> call, Throwable t) {
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData();
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    } else
                        errorHandler.throwInternalServerError();
                }
            };
        } else if (currentProvider != null) {
            // This branch takes the id from the Provider object stored under SelectedProvider,
            // through getID().
            call = apiService.getAllAddressByUserId(App.APIKey, currentUser.getId(), String.valueOf(currentProvider.getID()));
            callback = new Callback<AddressModel>() {
                @Override
                public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData().size() > 0) {
                                addressAdapter =
                                        new AddressAdapter(mContext,response.body().getData(),getIntent().getBooleanExtra("IsSelectable", false));
                                addressRv.setAdapter(addressAdapter);
                            } else {
                                addressAdapter = null;
                                addressRv.setAdapter(null);
                                errorHandler.throwNoDataWarning();
                            }
                        } else {
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData();
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<AddressModel> call, Throwable t) {
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData();
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    } else
                        errorHandler.throwInternalServerError();
                }
            };
        }
        else{
            // Reached only when no provider id and no selected provider are stored. A launch with
            // the extra set to 10 then asks for every address by sending "0" as the provider id.
            if (isItFromMoreFragment == 10){
                call = apiService.getAllAddressByUserId(App.APIKey, currentUser.getId(), "0");
                callback = new Callback<AddressModel>() {
                    @Override
                    public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            if (response.body().getStatus() == 1) {
                                if (response.body().getData().size() > 0) {
                                    addressAdapter =
                                            new AddressAdapter(mContext,response.body().getData(),getIntent().getBooleanExtra("IsSelectable", false));
                                    addressRv.setAdapter(addressAdapter);
                                } else {
                                    addressAdapter = null;
                                    addressRv.setAdapter(null);
                                    errorHandler.throwNoDataWarning();
                                }
                            } else {
                                Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                            }
                        } else {
                            errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    fetchData();
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<AddressModel> call, Throwable t) {
                        progressDialog.dismiss();
                        if (t instanceof IOException) {
                            errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    fetchData();
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                        } else
                            errorHandler.throwInternalServerError();
                    }
                };
            }
            else {
                // With no provider and no extra of 10, no request is made. The dialog opened above
                // is closed at once and the list keeps its current adapter.
                progressDialog.dismiss();
                return;
            }
        }
        // Retrofit runs the request in the background and calls back on Android's main thread,
        // which is why the callbacks can touch views and dialogs directly.
        call.enqueue(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding must follow setContentView, because the generated binding looks up the toolbar,
        // list, text views and buttons in the window's decor view and throws if any is missing.
        ButterKnife.bind(this);

        mContext = this;
        // Must be created here, before onResume runs fetchData, because every callback reports
        // through it.
        errorHandler = new ErrorHandler(mContext);

        // -1 when the caller passed no extra.
        isItFromMoreFragment =  getIntent().getIntExtra("isItFromMoreFragment",-1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Selectable mode reveals the hint text and the submit button. Otherwise they keep the
        // visibility set in the layout. The title text is the same in both branches.
        if (getIntent().getBooleanExtra("IsSelectable", false)) {
            toolbarTitle.setText("آدرس های من");
            whereToSendTv.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText("آدرس های من");
        }

        // The list is laid out vertically with the right-to-left layout manager, not reversed.
        addressRv.setLayoutManager(new RTLLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on the first display and on each return, for example after AddAddressActivity
        // finishes, so the list is reloaded every time.
        fetchData();
        super.onResume();
    }

    /**
     * Bound by the generated binding to the add-location floating button.
     */
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddAddressActivity.class));
    }

    /**
     * Bound to the submit button, which onCreate makes visible only in selectable mode.
     */
    public void onSubmitBtnClicked() {
        // Both checks are needed. The adapter is null before a load or after an empty one, and the
        // selection stays null until the user picks a row. In either case the error toast is shown
        // instead.
        if (addressAdapter != null && addressAdapter.getSelectedAddress() != null) {
            // OrderActivity receives only the chosen address id, under the SelectedAddressId
            // extra.
            startActivity(new Intent(mContext, OrderActivity.class).putExtra("SelectedAddressId", addressAdapter.getSelectedAddress().getiD()));
        } else {
            Toasty.error(mContext, "ابتدا آدرس مورد نظر خود را انتخاب کنید.", Toast.LENGTH_SHORT, true).show();
        }
    }
}
