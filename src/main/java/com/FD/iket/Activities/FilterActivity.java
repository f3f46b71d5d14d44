/*
 * Lets the user narrow a product list by price range, brands and availability, and returns the
 * choices to the caller. onCreate decodes the products from "JSON" and builds a checklist of
 * distinct brands, pre-checked from "FilteredBrands". It also builds a sorted set of distinct
 * prices, bracketed by 0 and 1000000, whose positions are the range bar's ticks. The bar listener
 * and onViewClicked both turn a thumb index into a price by reading that position in the set.
 * onViewClicked sends MinPrice, MaxPrice, FilteredBrands and IsAvailable back with RESULT_OK and
 * closes the screen.
 */
package com.FD.iket.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.BrandAdapter;
import com.FD.iket.Models.Brand;
import com.FD.iket.Models.Product;
import com.FD.iket.R;
import com.edmodo.rangebar.RangeBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FilterActivity extends AppCompatActivity {
  RecyclerView brandRv;
  RangeBar priceRb;
  TextView maxPriceTv;
  TextView minPriceTv;
  SwitchCompat availableSw;

  private Context mContext;
  private List<Product> products;
  private List<Integer> prices = new ArrayList<>();
  private List<String> brands = new ArrayList<>();
  private List<Brand> filteredBrands = new ArrayList<>();
  private BrandAdapter brandAdapter;
  /**
   * Distinct prices in ascending order; the element at position i is the price for tick i.
   */
  private LinkedHashSet<Integer> priceRanges;
  /**
   * Distinct brands in first-seen order, which is also their order in the checklist.
   */
  private LinkedHashSet<String> unrepeatedBrands;
  private ArrayList<String> alreadyFilteredBrands;

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter);
    ButterKnife.bind(this);
    mContext = this;
    NumberFormat nf = NumberFormat.getInstance(new Locale("fa", "IR"));

    products = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("JSON"), new com.google.gson.reflect.TypeToken<List<Product>>() {}.getType());

    // Availability starts switched on when the caller passes no flag.
    availableSw.setChecked(getIntent().getBooleanExtra("IsAvailable", true));

    // 0 and 1000000 bracket the product prices; for example prices 20000, 5000, 20000 become 0,
    // 5000, 20000, 1000000 after sorting and removing duplicates.
    prices.add(0);
    for (Product product : products) {
      prices.add(product.getPrice());
      brands.add(product.getBrand());
    }
    prices.add(1000000);

    // LinkedHashSet drops repeated brands but keeps the order in which they first appear.
    unrepeatedBrands = new LinkedHashSet<>(brands);

    alreadyFilteredBrands = getIntent().getStringArrayListExtra("FilteredBrands");
    // With earlier choices from the caller, a brand starts checked only if it is among them;
    // without them every brand starts unchecked.
    if (alreadyFilteredBrands != null) {
      for (String unrepeatedBrand : unrepeatedBrands) {
        filteredBrands.add(new Brand(unrepeatedBrand, alreadyFilteredBrands.contains(unrepeatedBrand)));
      }
    } else {
      for (String unrepeatedBrand : unrepeatedBrands) {
        filteredBrands.add(new Brand(unrepeatedBrand, false));
      }
    }

    brandAdapter = new BrandAdapter(mContext, filteredBrands);
    brandRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    brandRv.setAdapter(brandAdapter);

    // Sorting before building the set makes its iteration order ascending, which every index
    // lookup below depends on.
    Collections.sort(prices);
    priceRanges = new LinkedHashSet<>(prices);

    // The last and first elements give the initial max and min labels, 1000000 and 0 in the
    // example above.
    maxPriceTv.setText(nf.format(priceRanges.toArray()[priceRanges.size() - 1]) + " تومان");
    minPriceTv.setText(nf.format(priceRanges.toArray()[0]) + " تومان");
    // When the set holds just the two bracket values, the tick count is left as the bar already
    // has it.
    if (priceRanges.size() > 2) {
      priceRb.setTickCount(priceRanges.size());
    }
    priceRb.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
      @Override
      public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        // Thumb indices map directly to set positions; in the example, left index 1 shows 5000 and
        // right index 2 shows 20000.
        minPriceTv.setText(nf.format(priceRanges.toArray()[leftThumbIndex]) + " تومان");
        maxPriceTv.setText(nf.format(priceRanges.toArray()[rightThumbIndex]) + " تومان");
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  public void onViewClicked() {
    Intent resultIntent = new Intent();
    // Same index-to-price mapping as the labels; toArray yields Object elements, hence the Integer
    // casts.
    resultIntent.putExtra("MinPrice", (Integer) priceRanges.toArray()[priceRb.getLeftIndex()]);
    resultIntent.putExtra("MaxPrice", (Integer) priceRanges.toArray()[priceRb.getRightIndex()]);
    // The adapter holds the checkbox state, so the selected brands come from it rather than from
    // filteredBrands.
    resultIntent.putStringArrayListExtra("FilteredBrands", brandAdapter.getSelectedBrands());
    resultIntent.putExtra("IsAvailable",availableSw.isChecked());
    setResult(Activity.RESULT_OK, resultIntent);
    finish();
  }
}
