/*
 * Shows the signed-in user's past orders fetched from the server, and chooses where the back
 * action leads when the screen was opened with a URI. With no stored user it closes the task and
 * opens MainActivity on tab 0. fetchData shows a dialog and requests the history with the API key
 * and user id. It then fills the list, or shows a no-data warning, the server's message, or a
 * retry dialog that calls fetchData again. On back, the URI path "/done:" empties the local
 * shopping cart and opens tab 0, "/failed:" opens tab 2, and any other URI path makes back do
 * nothing.
 */
package com.FD.iket.Activities;

import android.arch.persistence.room.RoomDatabase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.HistoryAdapter;
import com.FD.iket.App;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.BasketModel;
import com.FD.iket.Models.User;
import com.FD.iket.R;
import com.FD.iket.Views.RTLLinearLayoutManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HistoryActivity extends AppCompatActivity {

  Toolbar toolbar;
  TextView toolbarTitle;
  RecyclerView historyRv;

  /**
   * The URI that started the screen, null when it was opened without one; it selects the back
   * behaviour.
   */
  private Uri data;

  private Context mContext;
  /**
   * The dialog of the request last sent, dismissed if the screen is destroyed before it answers.
   */
  private ProgressDialog progressDialog;
  /**
   * Both are set when the activity object is constructed; currentUser is whatever Hawk holds under
   * "User" at that moment, or null.
   */
  private ApiService apiService = RetrofitClient.getClient().create(ApiService.class);
  private User currentUser = Hawk.get("User");
  private ErrorHandler errorHandler;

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
    setContentView(R.layout.activity_history);
    ButterKnife.bind(this);
    mContext = this;
    errorHandler = new ErrorHandler(mContext);

    data = getIntent().getData();

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbarTitle.setText("سفارشات من");

    historyRv.setLayoutManager(new RTLLinearLayoutManager(mContext, RTLLinearLayoutManager.VERTICAL, false));

    // Without a user there is no id to request with, so the task is cleared and the main screen
    // opens on tab 0.
    if (currentUser != null) {
      fetchData();
    } else {
      finishAffinity();
      startActivity(new Intent(mContext, MainActivity.class).putExtra("StartingTab", 0));
    }
  }

  public void fetchData() {
    // The callbacks dismiss this local dialog; the field copy lets onDestroy reach it. Each call
    // replaces the field, so onDestroy sees only the latest dialog.
    ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال دریافت اطلاعات");
    this.progressDialog = progressDialog;
    // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on the
    // main thread, so they can update views directly.
    apiService.getAllHistoryByUserId(App.APIKey, currentUser.getId()).enqueue(new Callback<BasketModel>() {
      @Override
      public void onResponse(retrofit2.Call<BasketModel> call, Response<BasketModel> response) {
        progressDialog.dismiss();
        // Retrofit leaves body null for non-success HTTP codes, and that case gets the same retry
        // dialog as a connection error.
        if (response.body() != null) {
          // Status 1 marks success; any other status shows the server's message as an error toast.
          if (response.body().getStatus() == 1) {
            // An empty list shows a warning rather than an empty adapter.
            if (response.body().getData().size() > 0) {
              historyRv.setAdapter(new HistoryAdapter(mContext, response.body().getData()));
            } else {
              errorHandler.throwNoDataWarning();
            }
          } else {
            Toasty.error(mContext, response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
          }
        } else {
          errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
              // Retry starts a fresh request with a new dialog, then closes this alert.
              fetchData();
              sweetAlertDialog.dismissWithAnimation();
            }
          });
        }
      }

      @Override
      public void onFailure(retrofit2.Call<BasketModel> call, Throwable t) {
        progressDialog.dismiss();
        // Only IOException failures offer a retry. Other failures just close the dialog and show
        // a server error.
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
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow goes through onBackPressed so it gets the same URI handling as the
    // back key.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    if (data != null) {
      Intent intent = null;
      // Paths are compared exactly, so only "/done:" and "/failed:" trigger a redirect.
      if (data.getPath().equals("/done:")) {
        // A database is opened here with main-thread queries allowed, so clear runs synchronously
        // and the cart is empty before the main screen opens; it is closed right after.
        RoomDatabase.Builder builder = android.arch.persistence.room.Room.databaseBuilder(mContext, AppDatabase.class, "iket-database");
        builder.allowMainThreadQueries();
        AppDatabase db = (AppDatabase) builder.build();
        ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper(db);
        shoppingCartHelper.clear();
        db.close();
        intent = new Intent(mContext, MainActivity.class).putExtra("StartingTab", 0);
        // finishAffinity closes this activity and those below it in the task before the main
        // screen starts, so back from there does not return here.
        finishAffinity();
        startActivity(intent);
      } else if (data.getPath().equals("/failed:")) {
        intent = new Intent(mContext, MainActivity.class).putExtra("StartingTab", 2);
        finishAffinity();
        startActivity(intent);
      }
    } else {
      // Opened without a URI: normal back navigation.
      super.onBackPressed();
    }
  }
}
