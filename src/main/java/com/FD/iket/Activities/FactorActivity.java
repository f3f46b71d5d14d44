/*
 * Shows an order invoice decoded from the "JSON" intent extra: the total including delivery, the
 * delivery price or a free label, the tracking code, and the order lines in a list. A tap on the
 * share button reaches onViewClicked, which shows a wait dialog, hides the button and after one
 * second calls shareFactor. That method captures the window to a PNG in the external cache and
 * offers it to other apps through a chooser, then restores the button and closes the dialog.
 * progressDialog is set only by onViewClicked, so shareFactor relies on it having run first.
 */
package com.FD.iket.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.FactorAdapter;
import com.FD.iket.Models.Basket;
import com.FD.iket.Models.Order;
import com.FD.iket.R;
import com.FD.iket.Views.RTLLinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FactorActivity extends AppCompatActivity {

  /**
   * These view fields are filled by the view binding during onCreate and are null before that.
   */
  RecyclerView factorRv;
  TextView totalPriceTv;
  FloatingActionButton shareFab;
  LinearLayout parent;
  TextView trackingCodeTv;
  TextView deliveryPriceTv;

  private Context mContext;
  private Basket basket;
  private ProgressDialog progressDialog;

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_factor);
    ButterKnife.bind(this);
    mContext = this;
    // Persian-locale formatter, so amounts are shown with that locale's digits and grouping.
    NumberFormat nf = NumberFormat.getInstance(new Locale("fa", "IR"));

    // The caller must put the serialized basket under "JSON"; every line below reads from it.
    basket = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("JSON"), Basket.class);

    // Shown total includes the delivery price
    totalPriceTv.setText(nf.format(basket.getTotalPrice() + basket.getDeliveryPrice()) + " تومان");
    // A zero delivery price shows the free label instead of a formatted zero; for example total
    // 50000 with delivery 0 shows 50,000 as the total and the free label for delivery.
    if (basket.getDeliveryPrice() == 0) {
      deliveryPriceTv.setText("رایگان");
    } else {
      deliveryPriceTv.setText(nf.format(basket.getDeliveryPrice()) + " تومان");
    }
    trackingCodeTv.setText("شماره پیگیری: " + basket.getTrackingCode());

    List<Order> orderList = basket.getOrderList();

    // The false argument keeps the list unreversed, with the first order at the top.
    factorRv.setLayoutManager(new RTLLinearLayoutManager(this, RTLLinearLayoutManager.VERTICAL, false));
    factorRv.setAdapter(new FactorAdapter(this, orderList));
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  public void onViewClicked() {
    // The dialog is kept in the field so shareFactor can dismiss it when it finishes.
    progressDialog = ProgressDialog.show(mContext, null, "لطفا چند لحظه صبر کنید");
    // Hiding the button before the capture keeps it out of the shared image.
    shareFab.setVisibility(View.GONE);
    Handler handler = new Handler();
    // The Handler is created on the main thread, so shareFactor runs there one second later, after
    // the layout has redrawn without the button.
    handler.postDelayed(new Runnable() {
      public void run() {
        shareFactor();
      }
    }, 1000);
  }

  private void shareFactor() {
    File cacheDir = mContext.getApplicationContext().getExternalCacheDir();
    // The file name is fixed, so each share overwrites the previous snapshot.
    File file = new File(cacheDir, "Factor.png");

    try {
      View rootView = getWindow().getDecorView().getRootView();
      // With the drawing cache on, getDrawingCache returns a bitmap of the current window;
      // createBitmap copies it so the cache can be turned off right after.
      rootView.setDrawingCacheEnabled(true);
      Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
      rootView.setDrawingCacheEnabled(false);
      FileOutputStream output = new FileOutputStream(file);
      // PNG is lossless, so the quality value 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
      output.flush();
      output.close();
      bitmap.recycle();
    } catch (Throwable e) {
      e.printStackTrace();
    }

    // Empty VM policy so the file:// URI can be passed to other apps
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());

    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("image/*");
    share.putExtra(Intent.EXTRA_TEXT, basket.getBusinessName());
    // The image goes as a plain file URI built from the cache path, with the business name as the
    // accompanying text.
    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
    try {
      mContext.startActivity(Intent.createChooser(share, "به اشتراک گذاری فاکتور"));
    } catch (Exception e) {
      Log.e("Share Image : ", e.toString());
    }
    // The button is restored and the dialog closed whether capture and sharing succeeded or not.
    shareFab.setVisibility(View.VISIBLE);
    progressDialog.dismiss();
  }
}
