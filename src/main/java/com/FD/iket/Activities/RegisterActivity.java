/*
 * Collects a name, cell number and email, checks the required fields and the accepted terms, then
 * sends a registration request through Retrofit. A success status opens the activation screen with
 * the returned user id and the typed number. Any other status shows the server's message, and
 * transport or server failures are passed to ErrorHandler. The first six characters of the terms
 * label are clickable and open the terms page in a browser.
 */
package com.FD.iket.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RegisterActivity extends AppCompatActivity {
    
    Toolbar toolbar;
    TextView toolbarTitle;
    MaterialEditText nameEt;
    MaterialEditText cellNumberEt;
    MaterialEditText emailEt;
    CheckBox checkBox;
    TextView checkBoxTv;
    Button registerBtn;
    /**
     * Built once per activity instance from the client RetrofitClient returns.
     */
    private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
    private Context mContext;
    private ErrorHandler errorHandler;
    /**
     * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
     */
    private ProgressDialog progressDialog;
    
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mContext = this;
        errorHandler = new ErrorHandler(mContext);
        
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("عضویت");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SpannableString text = new SpannableString("قوانین نرم افزار را قبول دارم.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour but drops the underline.
                ds.setUnderlineText(false);
            }
            
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example/terms/"));
                startActivity(intent);
            }
        };
        // Only the first six characters of the label react to taps.
        text.setSpan(clickableSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkBoxTv.setText(text);
        // LinkMovementMethod is required for the span to receive taps, and the transparent
        // highlight hides the tap flash.
        checkBoxTv.setMovementMethod(LinkMovementMethod.getInstance());
        checkBoxTv.setHighlightColor(Color.TRANSPARENT);
        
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
    protected void onDestroy() {
        // A request still pending must not leave its dialog on the destroyed window.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }
    
    public void onRegisterBtnClicked() {
        // Every check runs before the decision, so all invalid fields show their errors at once.
        boolean error = false;
        // Trimmed, so a name of only spaces fails this check.
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            nameEt.setError("این فیلد نباید خالی باشد");
            error = true;
        }
        // Length is measured after trimming, and the trimmed text is what is sent below.
        if (cellNumberEt.getText().toString().trim().length() != 11) {
            cellNumberEt.setError("شماره تلفن همراه باید یازده رقم باشد");
            error = true;
        }
        if (!checkBox.isChecked()) {
            Toasty.error(mContext, "ابتدا قوانین را مطالعه و آن را قبول کنید", Toast.LENGTH_SHORT, true).show();
            error = true;
        }
        if (!error) {
            
            // The local variable is captured by the callback below, so each response dismisses its
            // own request's dialog; the field copy lets onDestroy reach it.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال ارسال اطلاعات");
            this.progressDialog = progressDialog;
            // Retrofit runs the call in the background and delivers both callbacks on the main
            // thread, so they may update views and start activities.
            apiService.registerUser(App.APIKey, nameEt.getText().toString().trim(), emailEt.getText().toString(), cellNumberEt.getText().toString().trim()).enqueue(new Callback<DataModel>() {
                @Override
                public void onResponse(Call<DataModel> call, Response<DataModel> response) {
                    progressDialog.dismiss();
                    // A null response.body() is reported as a connection error.
                    if (response.body() != null) {
                        // Status 1 counts as success, and getData() is passed on as the user id.
                        if (response.body().getStatus() == 1) {
                            // The cell number is read again from the field when the answer
                            // arrives, not when the request was sent.
                            startActivity(new Intent(mContext, ActivateActivity.class).putExtra("UserId", response.body().getData()).putExtra("UserCellphone", cellNumberEt.getText().toString().trim()));
                        } else {
                            // The server's own message text is shown as the error.
                            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionError();
                    }
                }
                
                @Override
                public void onFailure(Call<DataModel> call, Throwable t) {
                    progressDialog.dismiss();
                    // An IOException shows a connection error, any other failure a server error.
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionError();
                    } else
                        errorHandler.throwInternalServerError();
                }
            });
        }
    }
}
