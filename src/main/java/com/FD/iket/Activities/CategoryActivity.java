/*
 * Shows a category screen in one of two modes, chosen by the category id stored in Hawk. Ids above
 * 1 show a food provider's menu with a provider header and a cart total. Any other id shows
 * hyper-market subcategories beside a second, expandable list. onCreate builds a Room database
 * handle that allows main-thread queries and hands it to ShoppingCartHelper, which onResume uses
 * to refresh the cart total. Food mode takes its list from App.FOODS and the provider from Hawk,
 * and records the provider id in SharedPreferences and Hawk. Hyper mode takes subcategories from
 * the DataResult singleton. The toolbar actions return to MainActivity on a given tab.
 */
package com.FD.iket.Activities;

import android.arch.persistence.room.RoomDatabase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fastadapter.IItem;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.FoodCategoryAdapter;
import com.FD.iket.Adapters.ProductAdapter;
import com.FD.iket.Adapters.SubCategoryAdapter;
import com.FD.iket.App;
import com.FD.iket.DataResult;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.FoodProvider;
import com.FD.iket.Models.Product;
import com.FD.iket.Models.SubCategory;
import com.FD.iket.Models.SubSubSubCategoryModel;
import com.FD.iket.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CategoryActivity extends AppCompatActivity {

    LinearLayout parent;
    Toolbar toolbar;
    RecyclerView subCatRv;
    RecyclerView subSubCatRv;
    TextView toolbarTitle;
    TextView cartTotalTv;

    FrameLayout foodProviderL;
    Button goToCartBtn;
    ImageView providerIconIv;
    TextView providetNameTv;
    ImageView providerBackgroundIv;
    LinearLayout cartL;

    private Context mContext;
    private ErrorHandler errorHandler;
    private ShoppingCartHelper shoppingCartHelper;

    /**
     * Read once at construction and parsed with Integer.valueOf in onCreate, so it must be a
     * numeric string. A null or non-numeric value throws there.
     */
    private String categoryTypeId = Hawk.get("CategoryId");
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<IItem> fastItemAdapter;
    /**
     * Attached to fastItemAdapter in setupHyperRVs, where it is limited to one expanded item at a
     * time.
     */
    private com.mikepenz.fastadapter.expandable.ExpandableExtension<IItem> expandableExtension;

    private FoodProvider foodProvider;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;
        errorHandler = new ErrorHandler(mContext);
        RoomDatabase.Builder databaseBuilder = android.arch.persistence.room.Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "iket-database");
        // Main-thread queries are allowed because updateShoppingCartSize asks the helper for the
        // cart total directly on the UI thread from onResume.
        databaseBuilder.allowMainThreadQueries();
        // The raw Builder type makes build() return an untyped database, hence the cast.
        AppDatabase db = (AppDatabase) databaseBuilder.build();
        shoppingCartHelper = new ShoppingCartHelper(db);

        // For example, "2" and "3" each set their own menu title, "4" keeps the layout's title but
        // still enters food mode, and "1" or "0" uses hyper mode with the title from the Title
        // extra.
        if (Integer.valueOf(categoryTypeId) > 1) {
            if (Integer.valueOf(categoryTypeId) == 2) {
                toolbarTitle.setText("منوی رستوران");
            } else if (Integer.valueOf(categoryTypeId) == 3) {
                toolbarTitle.setText("منوی فست فود");
            }

            setupFoodRV();

            // The stored provider must be non-null, because its id, title and photo URLs are read
            // straight away.
            foodProvider = Hawk.get("SelectedFoodProvider");
            foodProviderL.setVisibility(View.VISIBLE);
            int lastProviderId = foodProvider.getId();
            // The id goes to the Last_PROVIDER preferences file and to Hawk under
            // LAST_PROVIDER_ID. commit writes it synchronously before the screen continues.
            SharedPreferences.Editor editor = getSharedPreferences("Last_PROVIDER", MODE_PRIVATE).edit();
            editor.putInt("LAST_PROVIDER__ID_SP", lastProviderId);
            editor.commit();
            Hawk.put("LAST_PROVIDER_ID",foodProvider.getId());

            providetNameTv.setText(foodProvider.getTitle());

            RequestCreator providerIconRequest;
            providerIconRequest = Picasso.with(mContext).load(foodProvider.getPhotoUrl());
            // fit defers loading until the ImageView has a size. centerCrop then fills that size
            // before the circle crop is applied, and the placeholder shows while the image loads.
            providerIconRequest.fit();

            providerIconRequest.centerCrop();
            providerIconRequest.transform(new jp.wasabeef.picasso.transformations.CropCircleTransformation());

            providerIconRequest.placeholder(R.drawable.logo_white);
            providerIconRequest.into(providerIconIv);

            RequestCreator providerBackgroundRequest;
            providerBackgroundRequest = Picasso.with(mContext).load(foodProvider.getBackgroundPhotoUrl());
            providerBackgroundRequest.fit();
            providerBackgroundRequest.centerCrop();
            providerBackgroundRequest.placeholder(R.drawable.gradient_background);
            providerBackgroundRequest.into(providerBackgroundIv);

            // The cart bar appears only in food mode. In hyper mode it keeps the layout's
            // visibility, though onResume still updates its total.
            cartL.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText(getIntent().getStringExtra("Title"));
            setupHyperRVs();
        }
    }

    public void onGoToCartClicked() {
        Intent intent = new Intent(CategoryActivity.this, MainActivity.class)
                .putExtra("StartingTab", 2);
        // With CLEAR_TOP, an existing MainActivity on the back stack is brought forward and the
        // screens above it, this one included, are closed. The intent opens the cart tab.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
    protected void onResume() {
        super.onResume();
        // Runs after super so the total reflects cart changes made on other screens since this one
        // was last shown.
        updateShoppingCartSize();
    }

    public void onSearchBtnClicked() {
        Intent intent = new Intent(mContext, MainActivity.class)
                .putExtra("StartingTab", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void setupFoodRV() {
        // A list shared through App, filled elsewhere before this screen opens.
        List<SubSubSubCategoryModel> foods = App.FOODS;
        subSubCatRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // An empty list finishes the activity and shows the no-data warning. finish only schedules
        // the close, so the method still goes on to set an adapter over the empty list.
        if (foods.isEmpty()) {
            finish();
            errorHandler.throwNoDataWarning();
        }

        List<Product> products = new ArrayList<>();
        subCatRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        FoodCategoryAdapter foodCategoryAdapter = new FoodCategoryAdapter(mContext, foods);
        subCatRv.setAdapter(foodCategoryAdapter);
    }

    public void setupHyperRVs() {

        fastItemAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        fastItemAdapter.withSelectable(true);
        expandableExtension = new com.mikepenz.fastadapter.expandable.ExpandableExtension<>();
        // Expanding one item collapses the one that was open.
        expandableExtension.withOnlyOneExpandedItem(true);
        fastItemAdapter.addExtension(expandableExtension);

        List<Product> products = new ArrayList<>();

        // When the singleton holds null, neither list gets an adapter and the screen stays empty
        // without a warning.
        List<SubCategory> subCategories = DataResult.getInstance().getData();

        if (subCategories != null) {
            if (subCategories.isEmpty()) {
                finish();
                errorHandler.throwNoDataWarning();
            }

            subCatRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // SubCategoryAdapter receives the same fastItemAdapter that backs subSubCatRv, so the
            // second list shows whatever that adapter places in it.
            SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(mContext, subCategories, fastItemAdapter);
            subCatRv.setAdapter(subCategoryAdapter);

            subSubCatRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            subSubCatRv.setAdapter(fastItemAdapter);

        }
    }

    public void setupProductRV(List<Product> products) {
        // Replaces whatever adapter the second list had with a ProductAdapter over the given
        // products.
        ProductAdapter productAdapter = new ProductAdapter(mContext, products, 3);
        subSubCatRv.setAdapter(productAdapter);
    }

    @SuppressLint("SetTextI18n")
    public void updateShoppingCartSize() {
        // The total is formatted with the digits and grouping of the fa-IR locale, so a total of
        // 12500 is rendered in that locale's form before the currency suffix is appended.
        NumberFormat nf = NumberFormat.getInstance(new Locale("fa", "IR"));
        cartTotalTv.setText(nf.format(shoppingCartHelper.getOverallPrice()) + " تومان");
    }

}
