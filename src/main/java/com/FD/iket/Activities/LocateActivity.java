/*
 * Lets the user pick a city and an area, either from two spinners filled by a server request or
 * from a point chosen on MapsActivity, and saves the choice with Hawk before opening MenuActivity.
 * onCreate runs an app version check, clears the stored provider keys and calls fetchData. When
 * fetchData succeeds it stores cityAreaModel and calls setupSpinners, which restores an earlier
 * choice read from Hawk. The locate button runs checkLocation, which opens the map after
 * permission and Play services checks, and onActivityResult matches the returned city name against
 * the fetched list. The submit button either opens MenuActivity at once when a map location and
 * city are set, or runs SearchArea to store the city and area for the chosen block name; both
 * spinners keep a placeholder at position 0, so spinner position p maps to list index p - 1.
 */
package com.FD.iket.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FD.iket.Adapters.SpinnerAdapter;
import com.FD.iket.App;
import com.FD.iket.GPSTracking;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.Area;
import com.FD.iket.Models.CheckVersionModel;
import com.FD.iket.Models.City;
import com.FD.iket.Models.CityAreaModel;
import com.FD.iket.Models.LocationPOJO;
import com.FD.iket.Models.Provider;
import com.FD.iket.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LocateActivity extends AppCompatActivity {
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.block_sp)
    Spinner blockSp;
    @BindView(R.id.city_sp)
    Spinner citySp;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.locate_tv)
    TextView locateTv;
    @BindView(R.id.locate_fab)
    FloatingActionButton locateFab;
    @BindView(R.id.text)
    TextView text;

    private ErrorHandler errorHandler;
    /**
     * City and area list from the last successful fetchData response. It stays null until then,
     * and onActivityResult ignores map results while it is null.
     */
    private CityAreaModel cityAreaModel;
    /**
     * Built when the activity object is created, so every request in this screen shares one
     * ApiService from RetrofitClient.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    /**
     * Area name that SearchArea.onPreExecute takes from the block spinner and doInBackground
     * compares. A map pick that matches a city sets it back to null.
     */
    private String selectedArea;
    /**
     * City chosen by a map pick or restored from Hawk in setupSpinners. onSubmitBtnClicked needs
     * it together with addressLocation before it skips the area search.
     */
    private City selectedCity;
    /**
     * Map location from MapsActivity or from Hawk. It is cleared when a block is picked or when
     * the picked city is not served, so a non-null value means the map path is active.
     */
    private LocationPOJO addressLocation;
    private static final int LOCATION_REQUEST = 9009;
    private SpinnerAdapter cityAdapter;
    private SpinnerAdapter blockAdapter;
    /**
     * Set from the version check response and read by the cancel link of the update dialog to
     * decide between a toast and dismissing.
     */
    Boolean updateIsForce = false;

    /**
     * Last location read through GPSTracking. checkLocation only tests it for null before it opens
     * the map.
     */
    private Location mLocation;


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
     * Opens MapsActivity for LOCATION_REQUEST only when GPSTracking can give a location, both
     * location permissions are granted, a location was read and Google Play services are
     * available; each failed step shows its own message or dialog.
     */
    public void checkLocation() {
        final GPSTracking gps = new GPSTracking(this);
        mLocation = gps.getLocation();
        if (gps.isCanGetLocation()) {
            Dexter.withActivity(this)
                    .withPermissions(
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // If any permission is refused, this branch does nothing and no
                            // message is shown.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                // Reads the location again through a new GPSTracking after the
                                // grant, so the null test below uses a read made once the
                                // permissions are in place.
                                setupCurrentLocation();
                                if (mLocation != null) {
                                    if (isGooglePlayServicesAvailable(LocateActivity.this)) {
                                        // Permissions are checked once more. If they are missing,
                                        // ActivityCompat asks with LOCATION_PERMISSION_REQUEST,
                                        // and onRequestPermissionsResult then opens the map.
                                        if (android.support.v4.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                                && android.support.v4.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                                            startActivityForResult(new Intent(mContext, MapsActivity.class).putExtra("startType", "address"), LOCATION_REQUEST);
                                        else
                                            android.support.v4.app.ActivityCompat.requestPermissions(LocateActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
                                    } else
                                        Toast.makeText(LocateActivity.this.getApplicationContext(), "لطفا گوگل پلی سرویس خود را آپدیت کنید", Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(LocateActivity.this.getApplicationContext(), "موقعیت مکانی شما در دسترس نیست", Toast.LENGTH_SHORT).show();

                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken permissionToken) {
                            // Goes on with the request without showing a rationale, so the system
                            // prompt appears again.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();

        } else {
            // Both buttons of the GPS dialog only cancel it. The user must press the locate button
            // again after turning location on.
            gps.showGPSAlertDialog(new GPSTracking.OnGPSAlertDialogListener() {
                @Override
                public void onGoToSetting(DialogInterface dialog) {
                    dialog.cancel();
                }

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Request code for the ActivityCompat fallback in checkLocation, kept apart from
     * LOCATION_REQUEST, which is used for the map result.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 777;

    private void setupCurrentLocation() {
        mLocation = new GPSTracking(this).getLocation();
    }

    /**
     * Shows a progress dialog and asks for the city and area list with App.APIKey. When the
     * response has status 1, the list is stored and the spinners are filled. A null body, or an
     * IOException, offers a retry that calls fetchData again; that call shows a new dialog and
     * replaces the progressDialog field.
     */
    public void fetchData() {
        // The callbacks dismiss this local dialog. The field only keeps the newest one for
        // onDestroy.
        ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال دریافت اطلاعات");
        this.progressDialog = progressDialog;
        apiService.getCityArea(App.APIKey).enqueue(new Callback<CityAreaModel>() {
            @Override
            public void onFailure(Call<CityAreaModel> call, Throwable t) {
                progressDialog.dismiss();
                // Only IOException offers a retry. Other failures show a server error.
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

            @Override
            public void onResponse(Call<CityAreaModel> call, Response<CityAreaModel> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Any status other than 1 shows the server's message and leaves the spinners
                    // unfilled, so no city can be chosen until the screen is opened again.
                    if (response.body().getStatus() == 1) {
                        cityAreaModel = response.body();
                        setupSpinners();
                    } else
                        Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();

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
        });
    }

    public boolean isGooglePlayServicesAvailable(Activity activity) {
        com.google.android.gms.common.GoogleApiAvailability googleApiAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        // Status 0 is the success code of GoogleApiAvailability; any other value means the
        // services cannot be used now.
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Any nonzero status returns false. When isUserResolvableError(status) holds, a dialog with request code 2404
        // is shown first.
        if (status != 0) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.google.gson.Gson gson;
        // Only the map pick that checkLocation and onRequestPermissionsResult start with
        // LOCATION_REQUEST is handled here. Until the cities have arrived there is nothing to match
        // it against.
        if (requestCode == LOCATION_REQUEST && resultCode == RESULT_OK && cityAreaModel != null) {
            gson = new com.google.gson.Gson();
            // The picked location arrives as JSON in the UserLocation extra and is parsed into a
            // LocationPOJO.
            addressLocation = gson.fromJson(data.getStringExtra("UserLocation"), LocationPOJO.class);
            String cityName = data.getStringExtra("city_name");
            String addressSelected = data.getStringExtra("addressSelected");
            boolean isCityFound = false;
            // Starts at 1 because position 0 of the city spinner is the placeholder. A match at
            // list index 2 has raised it twice, so city spinner position 3 is selected.
            int cityPosition = 1;
            for (int i = 0; i < cityAreaModel.getData().size(); i++) {
                City city = cityAreaModel.getData().get(i);
                // Names must match exactly, as equals compares them, so the map's city name has to
                // equal a title from the server.
                if (city.getTitle().equals(cityName)) {
                    citySp.setSelection(cityPosition, true);
                    cityAdapter.setSelectedPosition(cityPosition);
                    // Putting the block spinner back on its placeholder keeps addressLocation,
                    // because the block listener clears it only for positions above 0.
                    blockSp.setSelection(0, true);
                    blockAdapter.setSelectedPosition(0);
                    isCityFound = true;
                    selectedCity = city;
                    selectedArea = null;
                    locateTv.setText("مکان یابی خودکار:\n" + addressSelected);
                    Hawk.put("SelectedCity", selectedCity);
                    Hawk.put("SelectedArea", null);
                    Hawk.put("UserLocation", addressLocation);
                    break;
                } else
                    cityPosition++;

            }
            // An unmatched name clears addressLocation in memory, so submit falls back to the
            // spinners. The values already in Hawk stay as they were.
            if (!isCityFound) {
                Toasty.error(mContext, "با عرض پوزش، شهر مورد نظر شما تحت پوشش نیست", Toast.LENGTH_SHORT, true).show();
                addressLocation = null;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate);
        ButterKnife.bind(this);
        mContext = this;
        errorHandler = new ErrorHandler(mContext);

        // -555 marks a version code that could not be read, and in that case the version check is
        // skipped.
        int currentVersionCode = -555;
        try {
            currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (currentVersionCode != -555) {
            // Asks the server whether this version code needs an update. The constant 1 is passed
            // as is.
            if (getApplicationContext() != null && getBaseContext() != null)
                apiService.checkAppVersionForUpdate(App.APIKey, 1, currentVersionCode).enqueue(new Callback<CheckVersionModel>() {
                    @Override
                    public void onResponse(Call<CheckVersionModel> call, final Response<CheckVersionModel> response) {
                        // Only status 1 shows the update dialog. Any other response, including a
                        // null body, leaves the screen as it is.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            CheckVersionModel model = new CheckVersionModel();
                            model = response.body();
                            final CheckVersionModel finalModel = model;

                            //region Update Dialog
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LocateActivity.this);
                            View root = getLayoutInflater().inflate(R.layout.update_version_dialog2, null);
                            Button doUpdate = root.findViewById(R.id.btnDownloadUpdateVersion_UpdateDialog);
                            TextView cancelUpdate = root.findViewById(R.id.btnCancelUpdateVersion_UpdateDialog);
                            builder.setView(root);

                            final android.support.v7.app.AlertDialog dialogUpdate = builder.create();
                            dialogUpdate.show();

                            //region Logic Dialog
                            // 1 = forced update, 2 = optional update
                            if (model.getData().getForce() == 1) {
                                updateIsForce = true;
                                dialogUpdate.setCancelable(false);
                            } else if (model.getData().getForce() == 2) {
                                updateIsForce = false;
                                dialogUpdate.setCancelable(true);
                            }
                            //endregion

                            String enLink = model.getData().getEnLink();
                            final String prLink = model.getData().getPrLink();
                            String customLink = model.getData().getCustomLink();


                            // Without a store link the download button gets no listener, so the
                            // dialog offers only the cancel link.
                            if (prLink == null) {
                                Toasty.error(LocateActivity.this, "لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT, true).show();
                            } else {

                                doUpdate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                        browserIntent.setData(Uri.parse(prLink));
                                        startActivity(browserIntent);
                                    }
                                });
                            }

                            cancelUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The toast is built on every tap but shown only for a forced
                                    // update. An optional update dismisses the dialog instead.
                                    Toast toast = Toasty.info(mContext, "به روز رسانی اجباری می باشد", Toast.LENGTH_SHORT, true);
                                    if (updateIsForce)
                                        toast.show();
                                    else
                                        dialogUpdate.dismiss();
                                }
                            });
                            //endregion

                        }
                    }

                    @Override
                    public void onFailure(Call<CheckVersionModel> call, Throwable t) {
                        Toasty.error(LocateActivity.this, "ابتدا از اتصال خود به اینترنت اطمینان حاصل کنید سپس مجدداً تلاش کنید", Toast.LENGTH_SHORT, true).show();
                    }
                });
        }

        // Clears any earlier provider choice in Hawk: SelectedProvider becomes a new Provider(0),
        // and the two other keys are set to null.
        Hawk.put("SelectedProvider", new Provider(0));
        Hawk.put("SelectedFoodProvider", null);
        Hawk.put("ProviderIdForHyper", null);
        // The spinners stay empty until fetchData's response arrives and calls setupSpinners.
        fetchData();
    }

    @OnClick(R.id.locate_fab)
    public void onLocateFabClicked() {
        checkLocation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(mContext, MapsActivity.class).putExtra("startType", "address"), LOCATION_REQUEST);
                } else {
                    Toasty.error(mContext, "اجازه ی لازم برای دسترسی به موقعیت مکانی شما دریافت نشد!", Toast.LENGTH_SHORT, true).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a value of App.GEO_LOCATION_ADDRESS set while another
        // screen was on top shows on return.
        location.setText(App.GEO_LOCATION_ADDRESS);
    }

    /**
     * Goes to MenuActivity at once when both a map location and a city are set. Otherwise it needs
     * a real block; for example, with a map location but no city and block position 0, an error
     * toast is shown.
     */
    @OnClick(R.id.submit_btn)
    public void onSubmitBtnClicked() {
        if (addressLocation != null || blockSp.getSelectedItemPosition() > 0) {
            if (addressLocation != null && selectedCity != null) {
                finishAffinity();
                startActivity(new Intent(mContext, MenuActivity.class));
            } else if (blockSp.getSelectedItemPosition() > 0) {
                // subList(p - 1, p) gives a one-element list holding the city behind spinner
                // position p; for p = 3 it holds list index 2. A block position above 0 exists
                // only after a city above 0 is chosen.
                new SearchArea().execute(cityAreaModel.getData().subList(citySp.getSelectedItemPosition() - 1, citySp.getSelectedItemPosition()));
            } else
                Toasty.error(mContext, "ابتدا باید شهر و محله مورد نظر خود را انتخاب کنید", Toast.LENGTH_SHORT, true).show();
        } else
            Toasty.error(mContext, "ابتدا باید محله یا آدرس مورد نظر خود را مشخص کنید", Toast.LENGTH_SHORT, true).show();


    }

    /**
     * Finds the chosen area by name off the main thread, stores its city, area and first provider
     * in Hawk, then closes the task's activities and opens MenuActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public class SearchArea extends AsyncTask<List<City>, Void, Void> {
        private ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(List<City>[] lists) {
            List<City> cityList = lists[0];
            for (City city : cityList) {
                for (Area area : city.getArea()) {
                    // Areas are matched by display name within the selected city, the only one in
                    // the list. If nothing matches, onPostExecute still opens MenuActivity.
                    if (area.getArea().equals(selectedArea)) {
                        Hawk.put("SelectedCity", city);
                        Hawk.put("SelectedArea", area);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stores null for an area without providers, or else its first
                                // provider.
                                Hawk.put("SelectedProvider", area.getProviders().size() == 0 ? null : area.getProviders().get(0));
                            }
                        });
                        return null;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner is read there rather
            // than from the background thread.
            selectedArea = blockSp.getSelectedItem().toString();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // finishAffinity closes this activity and the ones below it in the task before
            // MenuActivity starts, so back does not return here.
            finishAffinity();
            startActivity(new Intent(mContext, MenuActivity.class));
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fills both spinners from cityAreaModel, sets their listeners and then restores a saved
     * choice. A saved map location wins over a saved area.
     */
    public void setupSpinners() {
        // The Hawk defaults stand for nothing stored: coordinates 0 and 0, and a City and an Area
        // built with 0.
        LocationPOJO userLocation = Hawk.get("UserLocation", new LocationPOJO(0d, 0d));
        City storedCity = Hawk.get("SelectedCity", new City(0));
        Area storedArea = Hawk.get("SelectedArea", new Area(0));
        // The city list is the placeholder followed by every city title in server order.
        cityAdapter = new SpinnerAdapter(mContext, new ArrayList<String>() {{
            add("شهر");
            for (City city : cityAreaModel.getData()) {
                add(city.getTitle());
            }
        }}, true);
        citySp.setAdapter(cityAdapter);
        blockAdapter = new SpinnerAdapter(mContext, new ArrayList<String>() {{
            add("محله یا آدرس");

        }}, true);
        blockSp.setAdapter(blockAdapter);

        citySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                cityAdapter.setSelectedPosition(position);
                // Each city choice builds a new block adapter, which puts the block spinner back
                // on its placeholder. Position 0 gives only the placeholder.
                blockAdapter = new SpinnerAdapter(mContext, new ArrayList<String>() {{
                    add("محله یا آدرس");
                    if (position > 0)
                        for (Area area : cityAreaModel.getData().get(position - 1).getArea())
                            add(area.getArea());
                }}, true);
                blockSp.setAdapter(blockAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        blockSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                blockAdapter.setSelectedPosition(position);
                // Choosing a real block drops the map location both in memory and in Hawk, so
                // submit takes the area path.
                if (position > 0) {
                    Hawk.put("UserLocation", new LocationPOJO(0d, 0d));
                    Hawk.put("UserLocationString", null);
                    addressLocation = null;
                    locateTv.setText("مکان یابی خودکار");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        try {
            // Stored coordinates that are both nonzero mean a map pick was saved. Its city is
            // selected again and addressLocation is restored, so submit can go straight to the
            // menu.
            if (Double.parseDouble(userLocation.getLatitude()) != 0 && Double.parseDouble(userLocation.getLongitude()) != 0) {
                if (storedCity.getID() != 0) {
                    submitBtn.setText("ورود به برنامه");
                    for (int i = 0; i < cityAreaModel.getData().size(); i++) {
                        City city = cityAreaModel.getData().get(i);
                        if (city.getId() == storedCity.getId()) {
                            citySp.setSelection(i + 1, true);
                            cityAdapter.setSelectedPosition(i+1);
                            this.selectedCity = cityAreaModel.getData().get(i);
                            addressLocation = Hawk.get("UserLocation");
                            break;
                        }
                    }
                }
            } else if (storedCity.getID() != 0 && storedArea.getID() != 0) {
                int cityIndex = 0;
                cityLoop:
                for (City city : cityAreaModel.getData()) {
                    int areaIndex = 0;
                    for (Area area : city.getArea()) {
                        if (area.getID() == storedArea.getID()) {
                            Hawk.put("SelectedCity", city);
                            citySp.setSelection(cityIndex + 1, true);
                            cityAdapter.setSelectedPosition(cityIndex+1);
                            int finalAreaIndex = areaIndex;
                            Hawk.put("SelectedArea", area);
                            // give the block spinner time to receive the new city's areas
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delay is 100 ms per area in that city, for example 500
                                    // ms for five areas. The added 1 skips the block placeholder.
                                    blockSp.setSelection(finalAreaIndex + 1, true);
                                    blockAdapter.setSelectedPosition(finalAreaIndex + 1);

                                }
                            }, city.getArea().size() * 100);
                            // An area with no providers stores none, as the area search does.
                            Hawk.put("SelectedProvider", area.getProviders().size() == 0 ? null : area.getProviders().get(0));
                            break cityLoop;
                        }
                        areaIndex++;
                    }
                    cityIndex++;
                }
                submitBtn.setText("ورود به برنامه");

            }
        } catch (Exception e) {
            // A failure in either branch, such as a coordinate that does not parse, is only
            // logged. The spinners stay as they were built above.
            Log.e(LocateActivity.class.getSimpleName(), e.getMessage());

        }
    }
}
