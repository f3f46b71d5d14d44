/*
 * Runs once at process start, before any activity, to initialise Hawk storage and the default
 * font. It also holds mutable static values that screens share: the chosen foods, prices, an
 * address and a geocoded address.
 */
package com.FD.iket;

import android.app.Application;

import com.FD.iket.Models.SubSubSubCategoryModel;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    // Sent as the token of every API call.
    public static final String APIKey = "iket";
    public static String GEO_LOCATION_ADDRESS;
    public static List<SubSubSubCategoryModel> FOODS = new ArrayList<>();
    public static int PRICE;
    public static int DELIVERY_PRICE;
    public static String ADDRESS;

    @Override
    public void onCreate() {
        super.onCreate();
        // Hawk must be built before any Hawk.get or Hawk.put call, such as the ones in
        // AccountActivity.
        Hawk.init(this).build();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Sahel-Bold.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
}
