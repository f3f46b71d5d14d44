/*
 * Lets the user enter a new address, or edit one passed in the launching Intent, and then sends it
 * to the server. onCreate binds the views and calls fetchData, which loads the state and city
 * list. Only after that list arrives are the two spinners filled and, in edit mode, the fields
 * prefilled from the Intent's JSON. The locate button checks or requests location permission,
 * opens MapsActivity and receives the chosen point in onActivityResult. Submitting validates the
 * fields; then SearchCity finds the chosen city's model by name and posts an insert or update
 * call, and a status of 1 closes the screen.
 */
package com.FD.iket.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.SpinnerAdapter;
import com.FD.iket.App;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.Address;
import com.FD.iket.Models.City;
import com.FD.iket.Models.DataModel;
import com.FD.iket.Models.LocationPOJO;
import com.FD.iket.Models.State;
import com.FD.iket.Models.StateCityModel;
import com.FD.iket.Models.User;
import com.FD.iket.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.dmoral.toasty.Toasty;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddAddressActivity extends AppCompatActivity {

    /**
     * Filled by AddAddressActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these
     * view fields are null before that and again after unbind.
     */
    Toolbar toolbar;
    TextView toolbarTitle;
    MaterialEditText nameEt;
    MaterialEditText addressTitleEt;
    MaterialEditText cellNumberEt;
    MaterialEditText phoneNumberEt;
    /**
     * City spinner: position 0 is a placeholder entry, and position n holds the (n-1)th city of
     * the state selected in stateSp.
     */
    Spinner blockSp;
    /**
     * State spinner: position 0 is a placeholder, and position n stands for
     * stateCityModel.getData().get(n - 1).
     */
    Spinner stateSp;
    MaterialEditText addressEt;
    MaterialEditText postalCodeEt;
    FloatingActionButton locateFab;
    TextView locateTv;

    /**
     * Stays at (0.0, 0.0) until MapsActivity returns a point, and whatever it holds is sent as
     * latitude and longitude on submit, so an address saved without picking a point carries zeros.
     */
    private LocationPOJO addressLocation = new LocationPOJO(0.0, 0.0);
    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    /**
     * Built once per activity instance from the shared Retrofit client and used for the state/city
     * download and for the address insert or update.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    /**
     * Read from Hawk storage when the activity is constructed; its id is sent as the owner of the
     * address, so a user must already be stored under the "User" key when this screen submits.
     */
    private User currentUser = Hawk.get("User");
    private ErrorHandler errorHandler;
    /**
     * Server's state and city tree, null until fetchData gets status 1; setupSpinners, setupUI and
     * the submit path all read it.
     */
    private StateCityModel stateCityModel;
    /**
     * Text of the city spinner's current item, captured on the UI thread in
     * SearchCity.onPreExecute and matched by name in the background.
     */
    private String selectedCity;
    /**
     * Address decoded from the Intent's "JSON" extra in edit mode; its ID selects the record that
     * the update call changes.
     */
    private Address editableAddress;

    /**
     * Request codes that route the permission callback and the map result back to the locate flow.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 777;
    private static final int LOCATION_REQUEST = 9009;


    @Override
    protected void onDestroy() {
        // A request still pending must not leave its dialog on the destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows a blocking progress dialog and requests the state and city tree, sending a new empty
     * User as the body. On status 1 it fills the spinners and, when the "IsEdit" extra is true,
     * prefills the form; any other status shows the server's message. A null body or an
     * IOException offers a retry dialog that calls fetchData again, so each retry shows a fresh
     * progress dialog.
     */
    public void fetchData() {
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال دریافت اطلاعات");
        // Kept in the field so onDestroy can dismiss it if the activity is destroyed while
        // waiting.
        this.progressDialog = progressDialog;
        apiService.getStateCity(new User()).enqueue(new Callback<StateCityModel>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<StateCityModel> call, @NonNull Response<StateCityModel> response) {
                progressDialog.dismiss();
                if (response.body() != null){
                    if (response.body().getStatus() == 1){
                        stateCityModel = response.body();
                        // The spinners must hold their adapters before setupUI runs, because
                        // setupUI selects items by index in them.
                        setupSpinners();
                        if (getIntent().getBooleanExtra("IsEdit", false)){
                            toolbarTitle.setText("ویرایش آدرس");
                            editableAddress = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("JSON"), Address.class);
                            setupUI();
                        }else{
                            toolbarTitle.setText("آدرس جدید");
                        }
                    }else{
                        Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                }else{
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
            public void onFailure(@NonNull retrofit2.Call<StateCityModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                // Failures other than IOException only dismiss the dialog, and the form is left
                // without spinner data.
                if (t instanceof IOException){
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the map screen's result is handled; a cancelled pick leaves addressLocation and the
        // label unchanged.
        if (requestCode == LOCATION_REQUEST){
            if (resultCode == RESULT_OK){
                // MapsActivity returns the point as JSON in the "UserLocation" extra, decoded here
                // into a LocationPOJO.
                addressLocation = new com.google.gson.Gson().fromJson(data.getStringExtra("UserLocation"), LocationPOJO.class);
                locateTv.setText("لوکیشن با موفقیت انتخاب شد");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        ButterKnife.bind(this);
        mContext = this;
        errorHandler = new ErrorHandler(mContext);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fetchData();
    }

    /**
     * Opens the map picker only when both fine and coarse location are already granted; otherwise
     * it asks for both, and onRequestPermissionsResult opens the map once they are granted.
     */
    public void onLocateFabClicked() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(mContext, MapsActivity.class).putExtra("startType","address"), LOCATION_REQUEST);
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST:
                // Only the first result, fine location, is checked; a denied request, or a
                // cancelled one with empty results, shows an error toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(mContext, MapsActivity.class).putExtra("startType","address"), LOCATION_REQUEST);
                } else {
                    Toasty.error(mContext, "اجازه ی لازم برای دسترسی به موقعیت مکانی شما دریافت نشد!", Toast.LENGTH_SHORT, true).show();
                }
        }
    }

    /**
     * Runs every check instead of stopping at the first, so each invalid field shows its own error
     * at once. The cell number must be exactly 11 characters after trimming, and the phone number
     * is not checked. Position 0 of the city spinner is the placeholder, so it counts as no city
     * chosen. Only when all checks pass does SearchCity run over the full state list.
     */
    public void onViewClicked() {
        boolean hasError = false;
        if (TextUtils.isEmpty(nameEt.getText().toString())){
            nameEt.setError("این فیلد نباید خالی باشد");
            hasError = true;
        }
        if (TextUtils.isEmpty(addressTitleEt.getText().toString())){
            addressTitleEt.setError("این فیلد نباید خالی باشد");
            hasError = true;
        }
        if (TextUtils.isEmpty(addressEt.getText().toString())){
            addressEt.setError("این فیلد نباید خالی باشد");
            hasError = true;
        }
        if (TextUtils.isEmpty(postalCodeEt.getText().toString())){
            postalCodeEt.setError("این فیلد نباید خالی باشد");
            hasError = true;
        }
        if(cellNumberEt.getText().toString().trim().length() != 11){
            cellNumberEt.setError("شماره تلفن همراه باید یازده رقم باشد");
            hasError = true;
        }
        if (blockSp.getSelectedItemPosition() == 0){
            Toasty.error(mContext, "ابتدا باید محله مورد نظر خود را انتخاب کنید", Toast.LENGTH_SHORT, true).show();
            hasError = true;
        }
        if (!hasError)
            new SearchCity().execute(stateCityModel.getData());

    }

    public void setupSpinners() {
        // Each list starts with a placeholder label, which moves every real item one position up;
        // the double-brace lists are anonymous ArrayList subclasses filled in their initializers.
        stateSp.setAdapter(new SpinnerAdapter(mContext, new ArrayList<String>(){{
            add("استان");
            for (State item:stateCityModel.getData()) {
                add(item.getTitle());
            }
        }}));
        blockSp.setAdapter(new SpinnerAdapter(mContext, new ArrayList<String>(){{
            add("شهر");
        }}));
        // Choosing a state replaces the city adapter with that state's cities, which resets the
        // city selection; the placeholder at position 0 leaves only the city placeholder. Example:
        // position 3 lists the cities of getData().get(2).
        stateSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                blockSp.setAdapter(new SpinnerAdapter(mContext, new ArrayList<String>(){{
                    add("شهر");
                    if (position > 0){
                        for (City item : stateCityModel.getData().get(position -1).getCity()) {
                            add(item.getCity());
                        }
                    }
                }}));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Copies the stored address fields into the form and then selects its state by matching
     * titles. statePosition starts at 1 to skip the placeholder, so the third state in the list is
     * selected at position 3. If no state title matches, neither spinner is changed.
     */
    public void setupUI(){
        nameEt.setText(editableAddress.getName());
        addressTitleEt.setText(editableAddress.getTitle());
        cellNumberEt.setText(editableAddress.getCellphone());
        phoneNumberEt.setText(editableAddress.getTelephone());
        addressEt.setText(editableAddress.getFullAddress());
        postalCodeEt.setText(editableAddress.getPostalCode());
        boolean foundState = false;
        State matchedState = null;
        int statePosition = 1;
        for (State item:stateCityModel.getData()) {
            if (item.getTitle().equals(editableAddress.getStateName())){
                foundState = true;
                matchedState = item;
                stateSp.setSelection(statePosition);
                break;
            }
            statePosition++;
        }
        if (foundState){
            final State finalMatchedState = matchedState;
            // Wait for the city spinner to be refilled after the state selection
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Starts at 1 for the same placeholder offset; if no city name matches, the
                    // city spinner stays on its placeholder.
                    int cityPosition = 1;
                    for (City item:finalMatchedState.getCity()) {
                        if (item.getCity().equals(editableAddress.getCityName())) {
                            blockSp.setSelection(cityPosition);
                            break;
                        }
                        cityPosition++;
                    }
                }
            }, (50 * matchedState.getCity().size()));
        }

    }


    /**
     * Resolves the city spinner's text to a City model off the UI thread and then sends the
     * address. onPreExecute reads the selection on the UI thread, and doInBackground scans every
     * state's cities for the first name match. onPostExecute, back on the UI thread, swaps the
     * search dialog for a send dialog and enqueues the request.
     */
    public class SearchCity extends AsyncTask<List<State>, Void, Void> {

        private City selectedCityModel;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(mContext, null, "در حال جستجو منطقه");
            selectedCity = blockSp.getSelectedItem().toString();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<State>[] lists) {

            // The labelled break leaves both loops at the first match, so if two states have a
            // city with the same name, the earlier state's city wins.
            outerloop:
            for (State st:lists[0]) {
                for (City ct:st.getCity()){
                    if (ct.getCity().equals(selectedCity)){
                        selectedCityModel = ct;
                        break outerloop;
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            progressDialog = ProgressDialog.show(mContext, null, "در حال ارسال اطلاعات");
            // Stored in the activity field so onDestroy can dismiss the send dialog.
            AddAddressActivity.this.progressDialog = progressDialog;

            retrofit2.Call<DataModel> call;
            // Edit mode sends the stored address ID to updateAddress, and otherwise insertAddress
            // creates a new record. Both carry the city's ID and its state ID from
            // selectedCityModel, the user's id, the form text and the picked coordinates.
            if (getIntent().getBooleanExtra("IsEdit", false)){
                call = apiService.updateAddress(App.APIKey, editableAddress.getiD(), nameEt.getText().toString(), addressTitleEt.getText().toString(), currentUser.getId(), String.valueOf(selectedCityModel.getStateIDFK()), String.valueOf(selectedCityModel.getID()), addressEt.getText().toString(), postalCodeEt.getText().toString(), phoneNumberEt.getText().toString(), cellNumberEt.getText().toString(), addressLocation.getLatitude(), addressLocation.getLongitude());
            }else{
                call = apiService.insertAddress(App.APIKey, nameEt.getText().toString(), addressTitleEt.getText().toString(), currentUser.getId(), String.valueOf(selectedCityModel.getID()), String.valueOf(selectedCityModel.getStateIDFK()), addressEt.getText().toString(), postalCodeEt.getText().toString(), phoneNumberEt.getText().toString(), cellNumberEt.getText().toString(), addressLocation.getLatitude(), addressLocation.getLongitude());
            }
            call.enqueue(new Callback<DataModel>() {
                @Override
                public void onResponse(@NonNull retrofit2.Call<DataModel> call, @NonNull Response<DataModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null){
                        // Status -1 reports a server error, -2 wrong information and 1 success,
                        // which also closes the screen; any other status only dismisses the
                        // dialog.
                        switch (response.body().getStatus()) {
                            case -1:
                                errorHandler.throwInternalServerError();
                                break;
                            case -2:
                                errorHandler.throwWrongInfo();
                                break;
                            case 1:
                                errorHandler.successRequest();
                                finish();
                                break;
                        }
                    }else{
                        // A response with no body, as with an error HTTP status, is shown as a
                        // connection error.
                        errorHandler.throwInternetConnectionError();
                    }
                }

                @Override
                public void onFailure(@NonNull retrofit2.Call<DataModel> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    if (t instanceof IOException)
                        errorHandler.throwInternetConnectionError();
                }
            });
            super.onPostExecute(aVoid);
        }
    }

}
