/*
 * Hosts a five-page ViewPager with a tab bar and a top bar whose views change with the selected
 * tab. onCreate binds the views, builds the Room database and a ShoppingCartHelper on it, sets up
 * the tabs, and sends submitted searches to the search page's fragment. The cart badge on tab 2 is
 * refreshed in onResume and through updateShoppingCartBadge, and the delete button empties the
 * cart after a confirmation dialog. Back has to be pressed twice within two seconds to leave, and
 * a static instance lets other code reach the last created activity.
 */
package com.FD.iket.Activities;

import android.arch.persistence.room.RoomDatabase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.MainFragmentPagerAdapter;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Fragments.SearchFragment;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.R;
import com.FD.iket.Views.BadgeTabLayout;
import com.FD.iket.Views.ZoomOutPageTransformer;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import java.sql.Time;
import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {

    private Context mContext;
    private MainFragmentPagerAdapter fragmentPagerAdapter;
    public static int END_TIME = 11;

    /**
     * True for two seconds after the first back press.
     */
    private boolean backPressed;
    /**
     * Set in onCreate to the most recently created MainActivity; null until one exists.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * These are filled by ButterKnife.bind through MainActivity_ViewBinding.
     */
    ViewPager viewPager;
    BadgeTabLayout tabLayout;
    ImageView logoTextIv;
    SearchView searchEt;
    TextView titleTv;
    ImageView deleteBtn;
    ImageView searchBtn;


    ShoppingCartHelper shoppingCartHelper;
    private AppDatabase appDatabase;
    /**
     * These three are computed once when the activity object is constructed and never refreshed.
     */
    Time startTime = new Time(Calendar.getInstance().getTimeInMillis());
    int hour = new Time(Calendar.getInstance().getTimeInMillis()).getHours();
    int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void makeQueryEmpty() {

        // Passing false clears the text without submitting an empty query.
        searchEt.setQuery("", false);
    }

    @Override
    public void onBackPressed() {

        // Presses at 0 ms and 1500 ms leave the screen; presses at 0 ms and 2500 ms only show the
        // hint again.
        if (!backPressed) {

            backPressed = true;

            Toasty.info(this, "برای خروج دوباره دکمه بازگشت را دوباره بزنید.", Toast.LENGTH_SHORT).show();

            // The delayed task runs on the main thread and re-arms the first press after 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    backPressed = false;
                }

            }, 2000);

        } else {

            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mContext = this;
        // Published so other classes can call this activity's methods, such as the badge update.
        instance = this;


        RoomDatabase.Builder builder = android.arch.persistence.room.Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "iket-database");
        // Room otherwise rejects queries on the main thread, and the cart helper is called from UI
        // callbacks here.
        builder.allowMainThreadQueries();

        appDatabase = (AppDatabase) builder.build();
        shoppingCartHelper = new ShoppingCartHelper(appDatabase);

        // Needs the views bound above, since it hides the top bar views and selects the starting
        // tab.
        setupTabsWithViewPager();

        searchEt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // One character is rejected: "a" shows an error, while "ab" is searched.
                if (query.length() >= 2) {
                    // Looks up the page-1 fragment by the tag the pager adapter gives it for this
                    // ViewPager.
                    SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(fragmentPagerAdapter.getFragmentTag(R.id.viewPager, 1));
                    searchFragment.fetchData(query);
                } else {
                    Toasty.error(mContext, "متن جستجو باید بیشتر از یک حرف باشد.", Toast.LENGTH_SHORT, true).show();
                }
                // Returning false keeps the SearchView's default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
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

    public void setupTabsWithViewPager() {

        // Everything in the top bar starts hidden; onTabSelected shows what each tab needs.
        searchBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        logoTextIv.setVisibility(View.GONE);
        searchEt.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);

        fragmentPagerAdapter = new MainFragmentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A limit of 5 with five pages keeps every page's fragment from being destroyed when it
        // goes off screen.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.with(0).icon(R.drawable.more_tab).badge(false).badgeCount(0).build();
        tabLayout.with(1).icon(R.drawable.search_tab).badge(false).badgeCount(0).build();
        // Tab 2 is the only tab built with a badge, which updateShoppingCartBadge later sets.
        tabLayout.with(2).icon(R.drawable.shopping_cart_tab).badge(true).badgeCount(0).build();
        tabLayout.with(3).icon(R.drawable.category_tab).badge(false).badgeCount(0).build();
        tabLayout.with(4).icon(R.drawable.home_tab).badge(false).badgeCount(0).build();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions follow the tab order built above: 0 account, 1 search, 2 cart, 3
                // categories, 4 home.
                int currentIndex = tab.getPosition();

                switch (currentIndex) {

                    case 0: {

                        titleTv.setVisibility(View.VISIBLE);
                        titleTv.setText("حساب کاربری شما");

                        break;
                    }

                    case 1: {

                        searchEt.setVisibility(View.VISIBLE);

                        break;
                    }

                    case 2: {

                        titleTv.setVisibility(View.VISIBLE);
                        titleTv.setText("سبد خرید شما");
                        deleteBtn.setVisibility(View.VISIBLE);

                        break;
                    }

                    case 3: {

                        titleTv.setVisibility(View.VISIBLE);

                        // The title follows the stored CategoryId; a value other than "1", "2" or
                        // "3" sets no text.
                        switch ((String) Hawk.get("CategoryId")) {

                            case "1": {
                                titleTv.setText("دسته بندی ها");
                                break;
                            }

                            case "2": {
                                titleTv.setText("رستوران ها");
                                break;
                            }

                            case "3": {
                                titleTv.setText("فست فود ها");
                                break;
                            }
                        }

                        searchBtn.setVisibility(View.GONE);

                        break;
                    }

                    case 4: {

                        logoTextIv.setVisibility(View.VISIBLE);
                        searchBtn.setVisibility(View.VISIBLE);

                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Hiding everything when a tab loses selection means each selection starts from an
                // empty top bar.
                searchBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.GONE);
                logoTextIv.setVisibility(View.GONE);
                searchEt.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // With no StartingTab extra, the home tab at position 4 is selected.
        tabLayout.getTabAt(getIntent().getIntExtra("StartingTab", 4)).select();
    }

    public void onSearchBtnClicked() {

        // Selecting tab 1 makes its listener show the search field.
        tabLayout.getTabAt(1).select();
    }

    public void onDeleteBtnClicked() {

        // An empty cart only gets an error toast and no dialog.
        if (!shoppingCartHelper.isEmpty()) {

            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("حذف کل سبد خرید")
                    .setContentText("آیا از حذف تمام خریدهای خود به صورت یکجا مطمئن هستید؟")
                    .setConfirmText("بله")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            // The cart is cleared on confirmation, before the dialog switches to
                            // its success state.
                            shoppingCartHelper.clear();

                            sDialog.setTitleText("خالی شد!")
                                    .setContentText("سبد خرید شما خالی شد")
                                    .setConfirmText("خُب")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {

                                            sDialog.dismissWithAnimation();

                                            // StartingTab 2 makes the new instance open on the
                                            // cart tab; CLEAR_TOP removes activities above an
                                            // existing MainActivity in the task.
                                            Intent intent = new Intent(mContext, MainActivity.class)
                                                    .putExtra("StartingTab", 2);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    })
                                    .showCancelButton(false)
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .setCancelText("خیر")
                    .show();

        } else{

            Toasty.error(mContext, "سبد خرید شما خالی است!", Toast.LENGTH_SHORT, true).show();
        }
    }

    public void updateShoppingCartBadge() {

        // The badge count is the helper's current size, e.g. 3 after three cart entries.
        tabLayout.with(2)
                .updateBadge(shoppingCartHelper.getSize())
                .build();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Refreshed on every return so changes made on other screens show on the badge.
        updateShoppingCartBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database built in onCreate for the cart helper is closed with this screen.
        appDatabase.close();
    }
}
