/*
 * Runs the activation screen. The user types a four-character code, which is sent with the user id
 * from the launching intent; on success the returned user is stored and the main screen opens. A
 * resend button asks the server to send a new code to the cellphone from the intent. A countdown
 * hides that button, and it starts in onCreate and again after each successful resend. Each
 * request shows a progress dialog kept in a field, so onDestroy can dismiss it and cancel the
 * timer.
 */
package com.FD.iket.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.App;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.ActivationModel;
import com.FD.iket.Models.DataModel;
import com.FD.iket.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivateActivity extends AppCompatActivity {
    /**
     * Each instance of this screen builds its own service proxy from the client RetrofitClient
     * returns, and both requests below go through it.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);

    Toolbar toolbar;
    TextView toolbarTitle;
    MaterialEditText activeCodeEt;
    TextView resendTv;
    Button resendBtn;
    Button submitBtn;
    private Context mContext;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    /**
     * Both request callbacks use it to report empty responses, failures and a successful resend.
     */
    private ErrorHandler errorHandler;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the inflated views get its configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Replaced on every initTimer call; onDestroy cancels whichever timer is current.
     */
    private Timer timer;
    /**
     * Set to 60 in initTimer, then decremented once per tick on the timer's own thread.
     */
    private int secondsRemaining;

    // Counts down 60 seconds before the resend button is shown again
    public void initTimer() {
        resendTv.setVisibility(View.VISIBLE);
        resendBtn.setVisibility(View.GONE);
        timer = new Timer();

        // Formats the count for the fa-IR locale, with no grouping separators.
        final NumberFormat nf = NumberFormat.getInstance(new Locale("fa", "IR"));
        nf.setGroupingUsed(false);

        secondsRemaining = 60;
        // Ticks come every second, the first at once. They show 60, 59, down to 2, and the tick
        // that finds 1, about 59 seconds in, stops the timer and brings the resend button back.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (secondsRemaining > 1) {
                    // The count is read here, before the decrement below, not when the UI runs.
                    final int seconds = secondsRemaining;
                    // Timer ticks run on a background thread, so view changes are posted to the UI
                    // thread.
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            resendTv.setText("برای ارسال دوباره کد فعال سازی " + nf.format(seconds) + " ثانیه صبر کنید.");
                        }
                    });
                } else {
                    // Cancelling from inside the task ends this timer; a later successful resend
                    // creates a new one.
                    timer.purge();
                    timer.cancel();
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            resendTv.setVisibility(View.GONE);
                            resendBtn.setVisibility(View.VISIBLE);
                        }
                    });
                }
                secondsRemaining--;
            }
        }, 0, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        // Fills the view fields and click handlers through the matching binding class, so it must
        // follow setContentView and the fields are null before it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because toolbarTitle shows the screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("فعال سازی");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = this;
        errorHandler = new ErrorHandler(mContext);
        // The countdown starts at once, so resending is unavailable until the first countdown
        // ends.
        initTimer();
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would keep this screen alive after it is gone.
        timer.cancel();
        // A request still pending must not leave its dialog on the destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return (true);
        }
        return (super.onOptionsItemSelected(item));
    }

    public void onResendBtnClicked() {
        // This request's callbacks dismiss the local copy; the field only tracks the latest dialog
        // for onDestroy.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال ارسال اطلاعات");
        this.progressDialog = progressDialog;

        // Resending reuses the login call with the cellphone passed in the intent, and Retrofit
        // delivers both callbacks on the main thread.
        apiService.loginUser(App.APIKey, getIntent().getStringExtra("UserCellphone")).enqueue(new Callback<DataModel>() {
            @Override
            public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                progressDialog.dismiss();
                // Retrofit leaves the body null for a non-2xx reply, and that case is reported as
                // a connection error.
                if (response.body() != null) {
                    // Status 1 means a new code was sent, so the countdown restarts and the resend
                    // button hides again.
                    if (response.body().getStatus() == 1) {
                        initTimer();
                        errorHandler.successRequest();
                    } else {
                        Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    errorHandler.throwInternetConnectionError();
                }
            }

            @Override
            public void onFailure(Call<DataModel> call, Throwable t) {
                progressDialog.dismiss();
                // An IOException is reported as a connection error, any other failure as a server
                // error.
                if (t instanceof IOException) {
                    errorHandler.throwInternetConnectionError();
                } else
                    errorHandler.throwInternalServerError();
            }
        });
    }

    public void onSubmitBtnClicked() {
        // The dialog appears before the length check, so the invalid-input branch below has to
        // dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال ارسال اطلاعات");
        this.progressDialog = progressDialog;

        // Only the trimmed length is checked: " 1234 " passes as "1234", while "123" shows the
        // field error and sends no request.
        if (activeCodeEt.getText().toString().trim().length() == 4) {
            apiService.activeUser(App.APIKey, getIntent().getStringExtra("UserId"), activeCodeEt.getText().toString().trim()).enqueue(new Callback<ActivationModel>() {
                @Override
                public void onResponse(Call<ActivationModel> call, Response<ActivationModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            // The first entry of the returned data is stored under the key "User"
                            // in Hawk's storage.
                            Hawk.put("User", response.body().getData().get(0));
                            // Closes this activity and those below it in the task, so going back
                            // from the main screen does not return here; MainActivity then opens
                            // with StartingTab set to 2.
                            finishAffinity();
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("StartingTab", 2));
                        } else {
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionError();
                    }
                }

                @Override
                public void onFailure(Call<ActivationModel> call, Throwable t) {
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionError();
                    } else
                        errorHandler.throwInternalServerError();
                }
            });
        } else {
            progressDialog.dismiss();
            activeCodeEt.setError("کد فعال سازی حتما باید چهار رقم باشد");
        }
    }
}
