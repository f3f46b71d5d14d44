/*
 * Runs the login screen: the user types a cell number, and the login button checks that it is 11
 * characters after trimming before sending it with the app's API key through Retrofit. A response
 * with status 1 opens ActivateActivity with the returned user id and the number. Any other status
 * shows the server's message, a missing body or an IOException shows a connection error, and other
 * failures show a server error. The views and the two button handlers are hooked up by
 * ButterKnife.bind through LoginActivity_ViewBinding, and the register button opens
 * RegisterActivity.
 */
package com.FD.iket.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.FD.iket.App;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.DataModel;
import com.FD.iket.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.dmoral.toasty.Toasty;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used for the dialog, the intents, the toasts and the error handler.
     */
    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    /**
     * Built by the field initializer when the activity object is created, before onCreate.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    /**
     * Created in onCreate because it needs the context; the request callbacks depend on it.
     */
    private ErrorHandler errorHandler;


    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before it.
     */
    Toolbar toolbar;
    TextView toolbarTitle;
    MaterialEditText cellNumberEt;
    Button loginBtn;
    Button registerBtn;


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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binding searches the window's views for these
        // ids.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title is shown in the custom toolbar text view, as the action bar's own title is
        // turned off.
        toolbarTitle.setText("ورود");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        errorHandler = new ErrorHandler(mContext);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onLoginBtnClicked() {

        // Length is counted after trimming, so " 12345678901 " passes as 11 characters; the
        // characters themselves are not checked.
        if (cellNumberEt.getText().toString().trim().length() == 11) {

            // The callbacks dismiss this local dialog, while the field only tracks the latest one
            // for onDestroy.
            final ProgressDialog progressDialog =
                    ProgressDialog.show(mContext, null, "در حال دریافت اطلاعات");
                    this.progressDialog = progressDialog;

            // The call runs asynchronously, and Retrofit on Android delivers onResponse or
            // onFailure on the main thread.
            apiService.loginUser(
                    App.APIKey,
                    cellNumberEt.getText().toString().trim()).enqueue(new Callback<DataModel>() {

                @Override
                public void onResponse(retrofit2.Call<DataModel> call, Response<DataModel> response) {

                    progressDialog.dismiss();

                    // When response.body() is null, no status can be read, so the user sees the
                    // connection error.
                    if (response.body() != null) {

                        // Status 1 means success; the returned data is passed on as the user id.
                        if (response.body().getStatus() == 1) {

                            // The number is read from the field again when the answer arrives, so
                            // an edit made during the request is what gets passed.
                            startActivity(new Intent(mContext, ActivateActivity.class)
                                    .putExtra("UserId", response.body().getData())
                                    .putExtra("UserCellphone", cellNumberEt.getText().toString().trim()));

                        } else {

                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }

                    } else {

                        errorHandler.throwInternetConnectionError();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<DataModel> call, Throwable t) {

                    // Also closed on failure. An IOException shows a connection error, any other
                    // failure a server error.
                    progressDialog.dismiss();

                    // Network problems reach here as IOException, which separates them from other
                    // failures.
                    if (t instanceof IOException) {

                        errorHandler.throwInternetConnectionError();
                    } else
                        errorHandler.throwInternalServerError();
                }
            });

        } else {

            // A wrong length sends no request and only marks the field.
            cellNumberEt.setError("شماره تلفن همراه باید یازده رقم باشد");
        }
    }

    public void onRegisterBtnClicked() {

        // Called by the binding's listener on the register button.
        startActivity(new Intent(mContext, RegisterActivity.class));
    }
}
