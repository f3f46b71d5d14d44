/*
 * Lets the user pick a shopping category (restaurant, fast food or hypermarket) and then opens
 * MainActivity. Saved state comes from Hawk: the constructor captures the user location and the
 * last provider, while each click handler reads the category, area and city afresh. The restaurant
 * and fast-food clicks empty the Room shopping cart when the stored category changes, store the
 * new category id and call fetchData. fetchData asks the server for providers and opens
 * MainActivity only when at least one comes back. The hypermarket click makes no request: it
 * chooses a provider from the selected area, through a dialog if there are several, then stores it
 * and navigates.
 */
package com.FD.iket.Activities;

import android.arch.persistence.room.RoomDatabase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.App;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Area;
import com.FD.iket.Models.City;
import com.FD.iket.Models.FoodProviderModel;
import com.FD.iket.Models.LocationPOJO;
import com.FD.iket.Models.Provider;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MenuActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;

    //RecentProvider var
    private Provider recentProvider;
    //User's currently selected Address location
    private LocationPOJO addressLocation;
    /**
     * Package-private so MenuActivity_ViewBinding can assign them when onCreate calls
     * ButterKnife.bind; that binding also routes their clicks to the matching on...Clicked
     * methods.
     */
    LinearLayout restaurantBtn;
    LinearLayout fastfoodBtn;
    LinearLayout hyperMarketBtn;

    /**
     * Built once per activity instance, at field initialisation, from the shared Retrofit client.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    private ErrorHandler errorHandler;

    /**
     * Runs before onCreate, so these two values are snapshots taken when the activity object is
     * built; later Hawk writes are not seen by this instance. addressLocation must be non-null,
     * because fetchData and onHyperMarketBtnClicked dereference it without a check.
     */
    public MenuActivity() {
        addressLocation = Hawk.get("UserLocation");
        recentProvider = Hawk.get("SelectedProvider");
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
        // Wrapping the base context lets Calligraphy apply its custom fonts to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void fetchData() {
        // The local shows the dialog and is captured by the callbacks below; copying it into the
        // field lets onDestroy dismiss it if the screen closes first.
        ProgressDialog progressDialog = ProgressDialog.show(this,
                null,
                "در حال دریافت اطلاعات");
        this.progressDialog = progressDialog;

        final String category = Hawk.get("CategoryId");
        final Area area = Hawk.get("SelectedArea");
        final City city = Hawk.get("SelectedCity");
        final Provider provider = Hawk.get("SelectedProvider");

        int cityId, areaId;

        // A stored city is required, while the area is optional. For example, city 5 with no
        // SelectedArea sends cityId "5" and areaId "0".
        cityId = city.getID();
        areaId = area == null ? 0 : area.getID();

        // Category and coordinates are sent exactly as stored, e.g. category "2" after a
        // restaurant click, with latitude and longitude as strings.
        retrofit2.Call<FoodProviderModel> call = apiService.getAllFoods(App.APIKey, category, addressLocation.getLatitude(), addressLocation.getLongitude(), String.valueOf(cityId), String.valueOf(areaId));

        call.enqueue(new Callback<FoodProviderModel>() {
            @Override
            public void onResponse(retrofit2.Call<FoodProviderModel> call, Response<FoodProviderModel> response) {
                progressDialog.dismiss();
                // A response with no body is treated like a lost connection and offers a retry.
                if (response.body() != null) {
                    Toast toast;
                    if (response.body().getStatus() == 1) {

                        // Navigation happens only for status 1 with a non-empty list; finish()
                        // keeps the back button from returning to this menu. An empty list shows
                        // an error toast and leaves the user here.
                        if (response.body().getData().size() > 0) {
                            startActivity(new Intent(MenuActivity.this, MainActivity.class));
                            finish();
                        } else {
                            toast = Toasty.error(mContext, "مجموعه ایی آماده به کار نیست", Toast.LENGTH_SHORT);
                            toast.show();
                        }

                    } else {
                        progressDialog.dismiss();
                        toast = Toasty.error(MenuActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT, true);
                        toast.show();
                    }
                } else {
                    errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The retry runs only while both contexts are still available; the
                            // dialog is dismissed either way.
                            if (getApplicationContext() != null && getBaseContext() != null)
                                fetchData();
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FoodProviderModel> call, Throwable t) {
                progressDialog.dismiss();
                // Only I/O failures offer a retry. Any other failure shows a server error.
                if (t instanceof IOException) {
                    errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (getApplicationContext() != null && getBaseContext() != null)
                                fetchData();
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                } else
                    errorHandler.throwInternalServerError();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        mContext = this;

        // The request callbacks use errorHandler, so fetchData must not run before onCreate has
        // set it.
        errorHandler = new ErrorHandler(mContext);
    }

    /**
     * The default "0" means the very first choice also empties the cart. Trace: stored "3" → cart
     * cleared, providerId set to -555, "2" stored, fetch. Stored "2" → cart kept, fetch only.
     */
    public void onRestaurantBtnClicked() {
        //If user swipe to other (different) category Do remove all Product items in cart
        if (!((String)Hawk.get("CategoryId", "0")).equals("2")) {
            // Opens a fresh Room database for this one operation. allowMainThreadQueries lets
            // clear() run synchronously on the UI thread, and the database is closed right after.
            RoomDatabase.Builder dbBuilder = android.arch.persistence.room.Room.databaseBuilder(mContext,
                    AppDatabase.class, "iket-database");
            dbBuilder.allowMainThreadQueries();
            AppDatabase db = (AppDatabase) dbBuilder.build();

            ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
            shoppingCartHelper.clear();
            db.close();
            Hawk.put("providerId", -555);
        }

        Hawk.put("CategoryId", "2");

        if (getApplicationContext() != null && getBaseContext() != null)
            fetchData();
    }

    /**
     * Same flow as onRestaurantBtnClicked, keyed on category "3".
     */
    public void onFastfoodBtnClicked() {
        //If user swipe to other (different) category Do remove all Product items in cart
        if (!((String)Hawk.get("CategoryId", "0")).equals("3")) {
            RoomDatabase.Builder dbBuilder = android.arch.persistence.room.Room.databaseBuilder(mContext,
                    AppDatabase.class, "iket-database");
            dbBuilder.allowMainThreadQueries();
            AppDatabase db = (AppDatabase) dbBuilder.build();

            ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
            shoppingCartHelper.clear();
            db.close();
            Hawk.put("providerId", -555);
        }

        Hawk.put("CategoryId", "3");

        if (getApplicationContext() != null && getBaseContext() != null)
            fetchData();
    }

    public void onHyperMarketBtnClicked() {
        // Coordinates are stored as strings and parsed here. The provider-picking branch runs only
        // when both parse to exactly zero; any other location empties the cart and goes straight
        // to MainActivity.
        if (Double.parseDouble(addressLocation.getLatitude()) == 0 && Double.parseDouble(addressLocation.getLongitude()) == 0) {
            final Area area = Hawk.get("SelectedArea");

            // With no area or no providers in it, nothing is stored and the user stays on this screen.
            if (area == null || area.getProviders() == null || area.getProviders().size() == 0) {
                Toasty.error(mContext, "\u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0645\u062c\u0645\u0648\u0639\u0647 \u0627\u064a \u062c\u0647\u062a \u0627\u0631\u0627\u0626\u0647 \u062e\u062f\u0645\u0627\u062a \u0641\u0639\u0627\u0644 \u0646\u0645\u064a \u0628\u0627\u0634\u062f", Toast.LENGTH_LONG, true).show();
                return;
            }

            // The names are added in list order, so the dialog's index `which` maps directly to
            // hyperMarkets.get(which).
            final List<Provider> hyperMarkets = area.getProviders();
            List<String> hyperMarketNames = new ArrayList<String>() {
                {
                    for (Provider hyperMarket : hyperMarkets) {
                        add(hyperMarket.getBusinessName());
                    }
                }
            };

            // A one-element array lets the anonymous callbacks record the choice, since captured
            // locals must be final.
            final Provider[] selectedProvider = {null};

            // Several providers show a chooser; exactly one is taken directly. Zero was already
            // handled above.
            if (hyperMarkets.size() > 1) {
                // Index -1 starts the dialog with nothing selected. alwaysCallSingleChoiceCallback
                // runs onSelection on every tap, so selectedProvider always holds the latest tap,
                // and returning true accepts that choice.
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .backgroundColor(mContext.getResources().getColor(R.color.backgroundColor))
                        .titleGravity(com.afollestad.materialdialogs.GravityEnum.CENTER)
                        .titleColor(mContext.getResources().getColor(R.color.primaryColor))
                        .itemsGravity(com.afollestad.materialdialogs.GravityEnum.END)
                        .itemsColor(mContext.getResources().getColor(R.color.md_black_1000))
                        .positiveColor(mContext.getResources().getColor(R.color.primaryColor))
                        .buttonsGravity(com.afollestad.materialdialogs.GravityEnum.CENTER)
                        .title("نزدیکترین هایپر مارکت ها")
                        .items(hyperMarketNames)
                        .itemsCallbackSingleChoice(-1, new com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {

                                selectedProvider[0] = hyperMarkets.get(which);
                                return true;
                            }
                        })
                        .alwaysCallSingleChoiceCallback()
                        .positiveText("انتخاب")
                        .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {

                                // Pressing the positive button with no selection only shows an
                                // error toast; nothing is stored.
                                if (selectedProvider[0] != null) {

                                    // The cart is emptied when no provider was stored at the time
                                    // this activity was built, its ID differs from the new one, or
                                    // the current category is not "1".
                                    if (recentProvider == null || recentProvider.getID() != selectedProvider[0].getID() || !Hawk.get("CategoryId", "0").equals("1")) {
                                        RoomDatabase.Builder dbBuilder = android.arch.persistence.room.Room.databaseBuilder(mContext,
                                                AppDatabase.class, "iket-database");
                                        dbBuilder.allowMainThreadQueries();
                                        AppDatabase db = (AppDatabase) dbBuilder.build();

                                        ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
                                        shoppingCartHelper.clear();
                                        db.close();
                                    }

                                    // Only this path also writes ProviderIdForHyper; the
                                    // single-provider branch below stores SelectedProvider and
                                    // CategoryId alone.
                                    Hawk.put("SelectedProvider", selectedProvider[0]);
                                    Hawk.put("ProviderIdForHyper", selectedProvider[0].getID());
                                    Hawk.put("CategoryId", "1");
                                    MenuActivity.this.finish();
                                    MenuActivity.this.startActivity(new Intent(mContext, MainActivity.class));

                                } else {
                                    Toasty.error(mContext, "ابتدا یک هایپر مارکت را انتخاب کنید", Toast.LENGTH_SHORT, true).show();
                                }
                            }
                        })
                        .show();
            } else {
                // Same cart rule as the chooser, applied to the only provider. Example:
                // recentProvider ID 7, provider ID 7, category "1" → cart kept; with category "2"
                // stored → cart cleared.
                if (recentProvider == null || recentProvider.getID() != hyperMarkets.get(0).getID() || !Hawk.get("CategoryId", "0").equals("1")) {
                    RoomDatabase.Builder dbBuilder = android.arch.persistence.room.Room.databaseBuilder(mContext,
                            AppDatabase.class, "iket-database");
                    dbBuilder.allowMainThreadQueries();
                    AppDatabase db = (AppDatabase) dbBuilder.build();

                    ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
                    shoppingCartHelper.clear();
                    db.close();
                }

                Hawk.put("SelectedProvider", hyperMarkets.get(0));
                Hawk.put("CategoryId", "1");
                MenuActivity.this.finish();
                startActivity(new Intent(mContext, MainActivity.class));
            }
        } else {

            // With a real location the cart is emptied unconditionally and no provider is stored
            // before switching to category "1".
            RoomDatabase.Builder dbBuilder = android.arch.persistence.room.Room.databaseBuilder(mContext,
                    AppDatabase.class, "iket-database");
            dbBuilder.allowMainThreadQueries();
            AppDatabase db = (AppDatabase) dbBuilder.build();

            ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
            shoppingCartHelper.clear();
            db.close();


            Hawk.put("CategoryId", "1");
            MenuActivity.this.finish();
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (id) {
            // The toolbar's home arrow behaves like the system back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
