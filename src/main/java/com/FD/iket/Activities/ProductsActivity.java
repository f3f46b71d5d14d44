/*
 * Shows products received as JSON in the launching Intent and lets the user sort and filter them
 * through two screens started for a result. `products` keeps the received order, while
 * `modifiedProducts` holds the current filtered and possibly re-ordered view. filter() rebuilds
 * that view from `products` and calls sort() when a sort type is set, and both end in setupRV,
 * which replaces the list's adapter. Sort and filter settings are kept in fields and sent back to
 * those screens on each round. A Room database is opened only to read the cart total shown on each
 * resume.
 */
package com.FD.iket.Activities;

import android.arch.persistence.room.RoomDatabase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.ProductAdapter;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Product;
import com.FD.iket.R;
import com.FD.iket.Views.RTLLinearLayoutManager;

import java.text.Collator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProductsActivity extends AppCompatActivity {
    
    private ErrorHandler errorHandler;
    private Context mContext;
    private ShoppingCartHelper shoppingCartHelper;
    private AppDatabase db;
    Toolbar toolbar;
    TextView toolbarTitle;
    Button sortBtn;
    Button filterBtn;
    RecyclerView productsRv;
    Button goToCartBtn;
    TextView cartTotalTv;
    private List<Product> products;
    /**
     * Starts as a copy of every product and is rebuilt by filter(); sort types 1 to 4 re-order it
     * in place.
     */
    private List<Product> modifiedProducts = new ArrayList<>();
    /**
     * Sort type 0 means the received order, and types 1 to 4 sort by title, brand, price and
     * quantity, with sortOrder 0 ascending and 1 descending. The price range starts open, from 0
     * to Integer.MAX_VALUE, so the filter screen is first given an unbounded range.
     */
    private int sortType = 0, sortOrder = 0, minPrice = 0, maxPrice = Integer.MAX_VALUE;
    /**
     * An empty list means filter() applies no brand restriction.
     */
    private ArrayList<String> filteredBrands = new ArrayList<>();
    /**
     * True keeps in-stock products (quantity above 0); false keeps only those with quantity
     * exactly 0.
     */
    private boolean isAvailable = true;
    /**
     * The two request codes only need to differ so onActivityResult can tell the sort result from
     * the filter result.
     */
    private static final int SORT_REQUEST = 7007;
    private static final int FILTER_REQUEST = 9009;
    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    
    public void onSortBtnClicked() {
        // Sends the current settings with the request; the answer comes back in onActivityResult
        // under SORT_REQUEST.
        startActivityForResult(new Intent(mContext, SortActivity.class)
                .putExtra("SortType", sortType)
                .putExtra("SortOrder", sortOrder), SORT_REQUEST);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view; the toolbar and the other view fields stay null until it runs.
        ButterKnife.bind(this);
        
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the title text goes into the custom toolbarTitle
        // view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getIntent().getStringExtra("Title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        mContext = this;
        errorHandler = new ErrorHandler(mContext);
        RoomDatabase.Builder databaseBuilder = android.arch.persistence.room.Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "iket-database");
        // Needed because getOverallPrice is read synchronously from onResume on the main thread,
        // and Room otherwise throws when a query runs there.
        databaseBuilder.allowMainThreadQueries();
        db = (AppDatabase) databaseBuilder.build();
        shoppingCartHelper = new ShoppingCartHelper(db);
        // The anonymous TypeToken subclass keeps the generic List<Product> type that Gson needs at
        // runtime to build Product objects.
        products = new com.google.gson.Gson().fromJson(getIntent().getStringExtra("JSON"), new com.google.gson.reflect.TypeToken<List<Product>>() {
        }.getType());
        
        // finish() only schedules the close, so the rest of onCreate still runs with the empty
        // list.
        if (products.isEmpty()) {
            finish();
            errorHandler.throwNoDataWarning();
        }
        
        modifiedProducts.addAll(products);
        setupRV(products);
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves the settings unchanged, and the list is not redrawn.
        if (requestCode == SORT_REQUEST && resultCode == RESULT_OK) {
            sortType = data.getIntExtra("SortType", 0);
            sortOrder = data.getIntExtra("SortOrder", 0);
            sort();
        }
        if (requestCode == FILTER_REQUEST && resultCode == RESULT_OK) {
            // Each value read here replaces the current setting; an extra missing from the result
            // falls back to the default given in the call.
            minPrice = data.getIntExtra("MinPrice", 0);
            maxPrice = data.getIntExtra("MaxPrice", 0);
            filteredBrands = data.getStringArrayListExtra("FilteredBrands");
            isAvailable = data.getBooleanExtra("IsAvailable", true);
            filter();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    public void onFilterBtnClicked() {
        // The original JSON is sent rather than the filtered list, so the filter screen always
        // works from every received product.
        startActivityForResult(new Intent(mContext, FilterActivity.class)
                .putExtra("JSON", getIntent().getStringExtra("JSON"))
                .putExtra("MinPrice", minPrice)
                .putExtra("MaxPrice", maxPrice)
                .putStringArrayListExtra("FilteredBrands", filteredBrands)
                .putExtra("IsAvailable", isAvailable), FILTER_REQUEST);
    }
    
    public void onGoToCartClicked() {
        // Tab index 2 is requested. With FLAG_ACTIVITY_CLEAR_TOP, when MainActivity is already in
        // this task, the activities above it are finished, and that includes this one.
        Intent intent = new Intent(this, MainActivity.class).putExtra("StartingTab", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like back, returning to whichever screen launched
                // this one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    protected void onResume() {
        // Refreshes the footer total on every return, so cart changes made in other screens show
        // here.
        updateShoppingCartSize();
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database built in onCreate for the cart helper is closed with this screen.
        db.close();
    }
    
    public void onSearchBtnClicked() {
        // Works like onGoToCartClicked but asks MainActivity for tab 1.
        Intent intent = new Intent(mContext, MainActivity.class).putExtra("StartingTab", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    
    public void setupRV(List<Product> products) {
        // Each call replaces both the adapter and the layout manager with new ones built over the
        // given list, so the list passed in is exactly what is shown.
        productsRv.setAdapter(null);
        productsRv.setLayoutManager(new RTLLinearLayoutManager(mContext, RTLLinearLayoutManager.VERTICAL, false));
        productsRv.setAdapter(new ProductAdapter(mContext, products, 2));
    }
    
    public void updateShoppingCartSize() {
        // Formats the total with Persian-locale digits and grouping, then appends a fixed currency
        // label.
        NumberFormat numberFormatter = NumberFormat.getInstance(new Locale("fa", "IR"));
        cartTotalTv.setText(numberFormatter.format(shoppingCartHelper.getOverallPrice()) + " تومان");
    }
    
    public void sort() {
        Locale persianLocale = new Locale("fa", "IR");
        // The Collator orders titles and brands by Persian alphabetical rules instead of by raw
        // char codes, which String.compareTo would use.
        Collator collator = Collator.getInstance(persianLocale);
        switch (sortType) {
            case 0:
                // Type 0 shows the products of the current filter in the original order of
                // `products`.
                List<Product> unsorted = new ArrayList<>(products);
                // retainAll keeps, by Product.equals, only products still in the filtered list, in
                // their received order. For example, received A, B, C with a filter result of C, A
                // gives A, C.
                unsorted.retainAll(modifiedProducts);
                setupRV(unsorted);
                break;
            case 1:
                // The descending branches swap the arguments instead of negating the result.
                switch (sortOrder) {
                    case 0:
                        // Collections.sort is stable, so products with equal titles keep their
                        // relative order from the previous sort or filter.
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                return collator.compare(first.getTitle(), second.getTitle());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                return collator.compare(second.getTitle(), first.getTitle());
                            }
                        });
                        break;
                    default:
                        // An unknown sortOrder leaves the list untouched and does not redraw it.
                        return;
                }
                setupRV(modifiedProducts);
                break;
            case 2:
                switch (sortOrder) {
                    case 0:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                return collator.compare(first.getBrand(), second.getBrand());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                return collator.compare(second.getBrand(), first.getBrand());
                            }
                        });
                        break;
                    default:
                        return;
                }
                setupRV(modifiedProducts);
                break;
            case 3:
                switch (sortOrder) {
                    case 0:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                // Integer.compare avoids the overflow that subtracting two prices
                                // could produce.
                                return Integer.compare(first.getPrice(), second.getPrice());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                return Integer.compare(second.getPrice(), first.getPrice());
                            }
                        });
                        break;
                    default:
                        return;
                }
                setupRV(modifiedProducts);
                break;
            case 4:
                switch (sortOrder) {
                    case 0:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                // Quantity uses the same ascending and descending scheme as price.
                                return Integer.compare(first.getQuantity(), second.getQuantity());
                            }
                        });
                        break;
                    case 1:
                        Collections.sort(modifiedProducts, new Comparator<Product>() {
                            @Override
                            public int compare(Product first, Product second) {
                                return Integer.compare(second.getQuantity(), first.getQuantity());
                            }
                        });
                        break;
                    default:
                        return;
                }
                setupRV(modifiedProducts);
                break;
            default:
                // An unknown sort type changes nothing.
                return;
        }
    }
    
    public void filter() {
        // The list is rebuilt from `products` every time, so successive filters never compound.
        modifiedProducts.clear();
        if (!filteredBrands.isEmpty()) {
            for (Product product : products) {
                if (isAvailable) {
                    // Price bounds are inclusive. With minPrice 1000 and maxPrice 5000, a product
                    // priced 5000 is kept and one priced 5001 is not.
                    if (filteredBrands.contains(product.getBrand()) && product.getPrice() >= minPrice && product.getPrice() <= maxPrice && product.getQuantity() > 0)
                        modifiedProducts.add(product);
                } else {
                    if (filteredBrands.contains(product.getBrand()) && product.getPrice() >= minPrice && product.getPrice() <= maxPrice && product.getQuantity() == 0)
                        modifiedProducts.add(product);
                }
            }
        } else {
            // With no brand chosen, only price and stock are checked.
            for (Product product : products) {
                if (isAvailable) {
                    if (product.getPrice() >= minPrice && product.getPrice() <= maxPrice && product.getQuantity() > 0)
                        modifiedProducts.add(product);
                } else {
                    // Only products with zero quantity pass here; a negative quantity passes
                    // neither this branch nor the in-stock one.
                    if (product.getPrice() >= minPrice && product.getPrice() <= maxPrice && product.getQuantity() == 0)
                        modifiedProducts.add(product);
                }
            }
        }
        // A chosen sort type re-sorts the filtered list. Otherwise it is shown in the order of
        // `products`.
        if (sortType > 0) {
            sort();
        } else {
            setupRV(modifiedProducts);
        }
    }
}
