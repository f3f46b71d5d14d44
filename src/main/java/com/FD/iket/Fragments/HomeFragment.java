/*
 * Shows a home screen for one of three category types, kept as the string categoryTypeId ("1", "2"
 * or "3") and stored in Hawk under "CategoryId". fetchData chains requests one after another:
 * slides first, then either latest and best-selling products for "1" or newest and best sellers by
 * city for any other value. Only when the last request of a chain succeeds are isFragmentLoaded
 * set and setupSlider plus setupRVs or setupRVsResturant called, and those read the fields the
 * chain filled. Visibility changes and onCreateView redraw from those fields or start a new fetch.
 * The three category images switch category, checking the shopping cart in a Room database first
 * and asking before they empty it.
 */
package com.FD.iket.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FD.iket.Activities.MainActivity;
import com.FD.iket.Adapters.NewestResturantAdapter;
import com.FD.iket.Adapters.ProductAdapter;
import com.FD.iket.App;
import com.FD.iket.Database.AppDatabase;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Helpers.ShoppingCartHelper;
import com.FD.iket.Models.Area;
import com.FD.iket.Models.City;
import com.FD.iket.Models.LocationPOJO;
import com.FD.iket.Models.MainPageProductModel;
import com.FD.iket.Models.MainSellerBean;
import com.FD.iket.Models.Provider;
import com.FD.iket.Models.SellerBody;
import com.FD.iket.Models.Slider;
import com.FD.iket.Models.SliderModel;
import com.FD.iket.R;
import com.FD.iket.Views.RTLLinearLayoutManager;
import com.daimajia.slider.library.SliderLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import es.dmoral.toasty.Toasty;

import retrofit2.Response;

import java.io.IOException;

/**
 * Keeps the answers of the last completed chain in fields so the screen can be redrawn without new
 * requests; isFragmentLoaded tells whether those fields form a complete set for the current
 * category.
 */
public class HomeFragment extends Fragment {
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.hyperIv)
    ImageView hyperIv;
    @BindView(R.id.restaurantIv)
    ImageView restaurantIv;
    @BindView(R.id.fastfoodIv)
    ImageView fastfoodIv;
    @BindView(R.id.categoryBtn)
    Button categoryBtn;
    @BindView(R.id.latestRv)
    RecyclerView latestRv;
    @BindView(R.id.bestSellerRv)
    RecyclerView bestSellerRv;
    @BindView(R.id.parentSv)
    ScrollView parentSv;
    /**
     * Numeric category as text. fetchData parses it with Integer.valueOf and Integer.parseInt, and
     * setupCategory switches on it, so it must be a non-null numeric string; the tap handlers
     * replace it with "1", "2" or "3".
     */
    private String categoryTypeId;
    private ApiService apiService;
    /**
     * Filled by the first response of either chain and read by setupSlider.
     */
    private SliderModel sliderModel;
    /**
     * Newest sellers for categories other than "1"; read only by setupRVsResturant.
     */
    private MainSellerBean mainSellerBean;
    /**
     * Best sellers for categories other than "1"; it is set only as the last step of that chain,
     * just before setupRVsResturant reads it.
     */
    private MainSellerBean mainBestSellerBean;
    /**
     * Best-selling products for category "1"; set only at the end of that chain and read by
     * setupRVs.
     */
    private MainPageProductModel bestSellerProducts;
    /**
     * Latest products for category "1"; set by the middle request of that chain.
     */
    private MainPageProductModel latestProducts;
    /**
     * Read once in the constructor. Its latitude and longitude are strings parsed with
     * Double.valueOf, and a zero in either one makes the requests use the selected provider's
     * coordinates instead.
     */
    private LocationPOJO location;
    /**
     * Created in onCreateView; every retry dialog in fetchData goes through it, so those callbacks
     * depend on the view having been created.
     */
    private ErrorHandler errorHandler;
    /**
     * Opened anew on each category tap. The previous instance is closed before a new one is built,
     * and onDestroy closes the last one, so the fragment holds at most one open database.
     */
    private AppDatabase database;
    /**
     * Built over the database opened by the latest tap; the confirm dialog clears the cart through
     * it.
     */
    private ShoppingCartHelper shoppingCartHelper;
    /**
     * Becomes true only after the final request of a chain succeeds. The empty-cart path of each
     * tap handler sets it back to false, so a later visibility change fetches again instead of
     * drawing data for the previous category.
     */
    private boolean isFragmentLoaded = false;

    /**
     * Called when the page is shown or hidden. It acts only when the fragment is resumed, since
     * the bound views and errorHandler exist only after onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // Posting waits until the scroll view has handled its queued work, so the scroll back
            // to the top takes effect after any pending layout.
            parentSv.post(() -> parentSv.smoothScrollTo(0, 0));
            // With complete data the screen is rebuilt from the fields and no request is sent;
            // otherwise the full chain runs.
            if (isFragmentLoaded) {
                setupSlider();
                setupRVs();
            } else {
                fetchData();
            }
        }
    }

    /**
     * Draws the two seller lists for categories other than "1". Both MainSellerBean fields must be
     * non-null, which holds only after the seller chain in fetchData has finished. Each list gets
     * a horizontal RTLLinearLayoutManager that is not reversed, and setFirstOnly(false) makes the
     * scale-in animation run each time an item is bound, not only the first time.
     */
    private void setupRVsResturant() {
        latestRv.setLayoutManager(new RTLLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        AnimationAdapter latestAdapter = new ScaleInAnimationAdapter(new NewestResturantAdapter(getContext(), mainSellerBean.getData(), 1));
        latestAdapter.setFirstOnly(false);
        latestRv.setAdapter(latestAdapter);

        bestSellerRv.setLayoutManager(new RTLLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        AnimationAdapter bestSellerAdapter = new ScaleInAnimationAdapter(new NewestResturantAdapter(getContext(), mainBestSellerBean.getData(), 1));
        bestSellerAdapter.setFirstOnly(false);
        bestSellerRv.setAdapter(bestSellerAdapter);
    }

    /**
     * Stops the slider's automatic cycling before the fragment leaves the screen.
     */
    @Override
    public void onStop() {
        slider.stopAutoCycle();
        super.onStop();
    }

    /**
     * database is null until a category image has been tapped once.
     */
    @Override
    public void onDestroy() {
        if (database != null) database.close();
        super.onDestroy();
    }

    /**
     * The stored location and category are read only here, so a later change to "UserLocation" in
     * Hawk is not seen by this instance; categoryTypeId is changed afterwards only by the tap
     * handlers.
     */
    public HomeFragment() {
        // A single ApiService is built per fragment and used by every request in fetchData.
        apiService = RetrofitClient.getClient().create(ApiService.class);
        location = Hawk.get("UserLocation");
        categoryTypeId = Hawk.get("CategoryId");
    }

    /**
     * Reads the stored selections again on each call, so a retry picks up current values. It shows
     * a blocking progress dialog and enqueues the first request; each later request is enqueued
     * from the success callback of the one before it, so the lists load one after another.
     */
    public void fetchData() {
        // Every request uses selectedCity.getID() without a null check, so a city must already be
        // stored before this runs.
        City selectedCity = Hawk.get("SelectedCity");
        // Optional: when no area is stored, the area id is sent as null.
        Area selectedArea = Hawk.get("SelectedArea");
        // Needed only by the category "1" chain, where it also supplies coordinates when the
        // user's location has a zero in it.
        Provider selectedProvider = Hawk.get("SelectedProvider");

        // Created before any request so that every callback closes over the same dialog;
        // ProgressDialog.show needs a non-null context here.
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, "در حال دریافت اطلاعات");

        retrofit2.Call<SliderModel> call;
        // A value of 1 takes the product chain; any other number, such as 2 or 3, takes the seller
        // chain.
        if (Integer.valueOf(categoryTypeId) == 1) {
            // The slide request is the same in both branches: key, category and city id.
            call = apiService.getSlidesByCategoryType(App.APIKey, categoryTypeId, String.valueOf(selectedCity.getID()));
            call.enqueue(new retrofit2.Callback<SliderModel>() {
                @Override
                public void onResponse(retrofit2.Call<SliderModel> call, Response<SliderModel> response) {
                    // A screen left before the answer came has no context any more, and nothing to show it on.
                    if (getContext() == null) return;
                    // Retrofit gives a null body for a non-2xx response as well as for an empty
                    // one; both are handled like a connection problem, with a retry that reruns
                    // fetchData from the slide request.
                    if (response.body() != null) {
                        // A status of 1 means success; any other status shows the server's message
                        // and ends the chain.
                        if (response.body().getStatus() == 1) {
                            sliderModel = response.body();
                            // Without a stored provider the chain stops after the slides with a
                            // fixed message, leaving sliderModel set but isFragmentLoaded false.
                            if (selectedProvider != null) {
                                retrofit2.Call<MainPageProductModel> latestRequest;
                                // Both coordinates must parse to non-zero numbers for the user's
                                // own location to be used; for example latitude "35.7" with
                                // longitude "0" falls to the provider branch below. A non-numeric
                                // string would throw NumberFormatException here.
                                if (Double.valueOf(location.getLatitude()) != 0 && Double.valueOf(location.getLongitude()) != 0) {
                                    //دریافت محصولات بر اساس لوکیشن کاربر
                                    if (selectedArea != null)
                                        latestRequest = apiService.getLatestProducts(App.APIKey, categoryTypeId, location.getLatitude(), location.getLongitude(), String.valueOf(selectedCity.getID()), String.valueOf(selectedArea.getID()));
                                    else
                                        latestRequest = apiService.getLatestProducts(App.APIKey, categoryTypeId, location.getLatitude(), location.getLongitude(), String.valueOf(selectedCity.getID()), null);
                                    // Only a successful latest-products answer leads to the
                                    // best-seller request, so a failure at this step leaves
                                    // latestProducts unchanged and draws nothing.
                                    latestRequest.enqueue(new retrofit2.Callback<MainPageProductModel>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<MainPageProductModel> call, Response<MainPageProductModel> response) {
                                            if (getContext() == null) return;
                                            if (response.body() != null) {
                                                if (response.body().getStatus() == 1) {
                                                    // Kept in the field at once, but drawn only after
                                                    // the best-seller answer also succeeds.
                                                    latestProducts = response.body();
                                                    //دریافت لیست پرفروش‌ها بر اساس لوکیشن کاربر
                                                    retrofit2.Call<MainPageProductModel> bestSellerRequest;
                                                    if (Double.valueOf(location.getLatitude()) != 0 && Double.valueOf(location.getLongitude()) != 0) {
                                                        if (selectedArea != null)
                                                            bestSellerRequest = apiService.getBestSellerProducts(App.APIKey, categoryTypeId, location.getLatitude(), location.getLongitude(), String.valueOf(selectedCity.getID()), String.valueOf(selectedArea.getID()));
                                                        else
                                                            bestSellerRequest = apiService.getBestSellerProducts(App.APIKey, categoryTypeId, location.getLatitude(), location.getLongitude(), String.valueOf(selectedCity.getID()), null);
                                                    } else {
                                                        if (selectedArea != null)
                                                            bestSellerRequest = apiService.getBestSellerProducts(App.APIKey, categoryTypeId, selectedProvider.getLatitude(), selectedProvider.getLongitude(), String.valueOf(selectedCity.getID()), String.valueOf(selectedArea.getID()));
                                                        else
                                                            bestSellerRequest = apiService.getBestSellerProducts(App.APIKey, categoryTypeId, selectedProvider.getLatitude(), selectedProvider.getLongitude(), String.valueOf(selectedCity.getID()), null);
                                                    }
                                                    // The last request of the chain; its success is the
                                                    // only place in this branch where the screen is
                                                    // drawn.
                                                    bestSellerRequest.enqueue(new retrofit2.Callback<MainPageProductModel>() {
                                                        @Override
                                                        public void onResponse(retrofit2.Call<MainPageProductModel> call, Response<MainPageProductModel> response) {
                                                            if (getContext() == null) return;
                                                            if (response.body() != null) {
                                                                if (response.body().getStatus() == 1) {
                                                                    bestSellerProducts = response.body();
                                                                    // Set before drawing so that a later visibility
                                                                    // change redraws from these fields instead of
                                                                    // fetching again.
                                                                    isFragmentLoaded = true;
                                                                    setupSlider();
                                                                    setupRVs();
                                                                    // Every branch that ends the chain, success or
                                                                    // error, dismisses this dialog. A new branch must do
                                                                    // the same or the dialog stays on screen.
                                                                    // A screen already gone took its dialog with it.
                                                                    progressDialog.dismiss();
                                                                } else {
                                                                    progressDialog.dismiss();
                                                                    Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                                                }
                                                            } else {
                                                                progressDialog.dismiss();
                                                                // The retry callback reruns fetchData from the
                                                                // start, so the slides and the latest list are
                                                                // requested again as well.
                                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(retrofit2.Call<MainPageProductModel> call, Throwable t) {
                                                            // Only an IOException, such as a network failure,
                                                            // offers a retry; any other throwable, such as a
                                                            // response that could not be converted, just closes
                                                            // the dialog.
                                                            if (getContext() == null) return;
                                                            progressDialog.dismiss();
                                                            if (t instanceof IOException) {
                                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    progressDialog.dismiss();
                                                    Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                                }
                                            } else {
                                                progressDialog.dismiss();
                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                            }
                                        }

                                        @Override
                                        public void onFailure(retrofit2.Call<MainPageProductModel> call, Throwable t) {
                                            if (getContext() == null) return;
                                            progressDialog.dismiss();
                                            if (t instanceof IOException) {
                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                            }
                                        }
                                    });
                                } else {
                                    if (selectedProvider == null)
                                        return;
                                    // With no usable user coordinates the latest list is requested
                                    // around the selected provider's coordinates, and the area id
                                    // becomes null when no area is stored.
                                    latestRequest = apiService.getLatestProducts(App.APIKey, categoryTypeId, selectedProvider.getLatitude(), selectedProvider.getLongitude(), String.valueOf(selectedCity.getID()), selectedArea == null ? null : String.valueOf(selectedArea.getID()));
                                    latestRequest.enqueue(new retrofit2.Callback<MainPageProductModel>() {
                                        @Override
                                        public void onResponse(retrofit2.Call<MainPageProductModel> call, Response<MainPageProductModel> response) {
                                            if (getContext() == null) return;
                                            if (response.body() != null) {
                                                if (response.body().getStatus() == 1) {
                                                    latestProducts = response.body();
                                                    retrofit2.Call<MainPageProductModel> bestSellerRequest;
                                                    // Best sellers again use the user's coordinates only
                                                    // when both parse to non-zero numbers, otherwise the
                                                    // provider's.
                                                    if (Double.valueOf(location.getLatitude()) != 0 && Double.valueOf(location.getLongitude()) != 0)
                                                        bestSellerRequest = apiService.getBestSellerProducts(App.APIKey, categoryTypeId, location.getLatitude(), location.getLongitude(), String.valueOf(selectedCity.getID()), selectedArea == null ? null : String.valueOf(selectedArea.getID()));
                                                    else
                                                        bestSellerRequest = apiService.getBestSellerProducts(App.APIKey, categoryTypeId, selectedProvider.getLatitude(), selectedProvider.getLongitude(), String.valueOf(selectedCity.getID()), selectedArea == null ? null : String.valueOf(selectedArea.getID()));
                                                    bestSellerRequest.enqueue(new retrofit2.Callback<MainPageProductModel>() {
                                                        @Override
                                                        public void onResponse(retrofit2.Call<MainPageProductModel> call, Response<MainPageProductModel> response) {
                                                            if (getContext() == null) return;
                                                            if (response.body() != null) {
                                                                if (response.body().getStatus() == 1) {
                                                                    bestSellerProducts = response.body();
                                                                    // Same completion steps as in the user-location
                                                                    // branch: mark loaded, draw the slider and product
                                                                    // lists, then close the dialog.
                                                                    isFragmentLoaded = true;
                                                                    setupSlider();
                                                                    setupRVs();
                                                                    progressDialog.dismiss();
                                                                } else {
                                                                    progressDialog.dismiss();
                                                                    Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                                                }
                                                            } else {
                                                                progressDialog.dismiss();
                                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(retrofit2.Call<MainPageProductModel> call, Throwable t) {
                                                            if (getContext() == null) return;
                                                            progressDialog.dismiss();
                                                            if (t instanceof IOException) {
                                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    progressDialog.dismiss();
                                                    Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                                }
                                            } else {
                                                progressDialog.dismiss();
                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                            }
                                        }

                                        @Override
                                        public void onFailure(retrofit2.Call<MainPageProductModel> call, Throwable t) {
                                            if (getContext() == null) return;
                                            progressDialog.dismiss();
                                            if (t instanceof IOException) {
                                                errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                            }
                                        }
                                    });
                                }
                            } else {
                                // The fixed message ends the chain here; isFragmentLoaded stays
                                // false, so the next time the page becomes visible the whole chain
                                // is requested again.
                                progressDialog.dismiss();
                                Toasty.error(requireContext(), "در حال حاضر مجموعه اي جهت ارائه خدمات فعال نمي باشد", Toast.LENGTH_SHORT, true).show();
                            }
                        } else {
                            progressDialog.dismiss();
                            Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SliderModel> call, Throwable t) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                    }
                }
            });
        } else {
            // Same slide request as for category "1"; the two branches differ only in what follows
            // it.
            call = apiService.getSlidesByCategoryType(App.APIKey, categoryTypeId, String.valueOf(selectedCity.getID()));
            call.enqueue(new retrofit2.Callback<SliderModel>() {
                @Override
                public void onResponse(retrofit2.Call<SliderModel> call, Response<SliderModel> response) {
                    if (getContext() == null) return;
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            sliderModel = response.body();
                            // The seller endpoints take a request body instead of separate
                            // parameters: city id, key and numeric category. parseInt cannot fail
                            // here for a value that Integer.valueOf has already accepted above.
                            SellerBody body = new SellerBody();
                            body.setCityId(selectedCity.getID());
                            body.setToken(App.APIKey);
                            body.setCategoryTypeId(Integer.parseInt(categoryTypeId));

                            // Newest sellers come first; only their success leads to the
                            // best-seller request.
                            apiService.getNewestSeller(body).enqueue(new retrofit2.Callback<MainSellerBean>() {
                                @Override
                                public void onResponse(retrofit2.Call<MainSellerBean> call, Response<MainSellerBean> response) {
                                    if (getContext() == null) return;
                                    if (response.body() != null) {
                                        if (response.body().getStatus() == 1) {
                                            mainSellerBean = response.body();
                                            // A second body with the same three values is built
                                            // for the best-seller request.
                                            SellerBody bestBody = new SellerBody();
                                            bestBody.setCityId(selectedCity.getID());
                                            bestBody.setToken(App.APIKey);
                                            bestBody.setCategoryTypeId(Integer.parseInt(categoryTypeId));

                                            apiService.getBestSeller(bestBody).enqueue(new retrofit2.Callback<MainSellerBean>() {
                                                @Override
                                                public void onResponse(retrofit2.Call<MainSellerBean> call, Response<MainSellerBean> response) {
                                                    if (getContext() == null) return;
                                                    if (response.body() != null) {
                                                        if (response.body().getStatus() == 1) {
                                                            // Together with mainSellerBean this completes the
                                                            // data that setupRVsResturant needs.
                                                            mainBestSellerBean = response.body();
                                                            isFragmentLoaded = true;
                                                            setupSlider();
                                                            // Seller lists are drawn by setupRVsResturant, which
                                                            // reads the two MainSellerBean fields filled by this
                                                            // chain.
                                                            setupRVsResturant();
                                                            progressDialog.dismiss();
                                                        } else {
                                                            progressDialog.dismiss();
                                                            Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                                        }
                                                    } else {
                                                        progressDialog.dismiss();
                                                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(retrofit2.Call<MainSellerBean> call, Throwable t) {
                                                    if (getContext() == null) return;
                                                    // Only this callback reports a non-IO failure
                                                    // through throwInternalServerError; an IO failure is
                                                    // offered a retry, as elsewhere.
                                                    if (!(t instanceof IOException)) errorHandler.throwInternalServerError();
                                                    progressDialog.dismiss();
                                                    if (t instanceof IOException) {
                                                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                                    }
                                                }
                                            });
                                        } else {
                                            progressDialog.dismiss();
                                            Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                    }
                                }

                                @Override
                                public void onFailure(retrofit2.Call<MainSellerBean> call, Throwable t) {
                                    if (getContext() == null) return;
                                    progressDialog.dismiss();
                                    if (t instanceof IOException) {
                                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                                    }
                                }
                            });

                        } else {
                            progressDialog.dismiss();
                            Toasty.error(requireContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        progressDialog.dismiss();
                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SliderModel> call, Throwable t) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(dialog -> fetchData());
                    }
                }
            });
        }
    }

    /**
     * Inflates and binds the layout, then builds errorHandler before anything can start a request,
     * since the error paths of fetchData use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        errorHandler = new ErrorHandler(getContext());
        // setupCategory casts the activity to MainActivity, so the fragment must be hosted there
        // or a ClassCastException follows.
        setupCategory();
        // A fragment's user-visible hint is true unless a pager has cleared it, so a page that is
        // off screen waits for setUserVisibleHint to load.
        if (getUserVisibleHint())
            if (isFragmentLoaded) {
                setupSlider();
                setupRVs();
                // setupRVs draws category "1" only; a new view of a seller category needs its lists again.
                if (!categoryTypeId.equals("1"))
                    setupRVsResturant();
            } else
                fetchData();
        return v;
    }

    /**
     * Updates the activity's cart badge, then marks one of the three category images as selected
     * by swapping drawables and sets the button text. A value outside "1" to "3" leaves images and
     * text as they were.
     */
    public void setupCategory() {
        ((MainActivity) requireActivity()).updateShoppingCartBadge();
        switch (categoryTypeId) {
            case "1":
                hyperIv.setImageResource(R.drawable.hyper_market_selected);
                restaurantIv.setImageResource(R.drawable.restaurant2);
                fastfoodIv.setImageResource(R.drawable.fastfood2);
                categoryBtn.setText("لیست دسته بندی محصولات");
                break;
            case "2":
                hyperIv.setImageResource(R.drawable.hyper_market2);
                restaurantIv.setImageResource(R.drawable.restaurant_selected);
                fastfoodIv.setImageResource(R.drawable.fastfood2);
                categoryBtn.setText("لیست رستوران ها");
                break;
            case "3":
                hyperIv.setImageResource(R.drawable.hyper_market2);
                restaurantIv.setImageResource(R.drawable.restaurant2);
                fastfoodIv.setImageResource(R.drawable.fastfood_selected);
                categoryBtn.setText("لیست فست فود ها");
                break;
        }
    }

    /**
     * Draws the latest and best-selling product lists only for category "1"; for any other value
     * it does nothing. When it draws, both product fields must be non-null, which holds once the
     * category "1" chain has finished.
     */
    public void setupRVs() {
        AnimationAdapter latestAdapter;
        if (categoryTypeId.equals("1")) {
            latestRv.setLayoutManager(new RTLLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            latestAdapter = new ScaleInAnimationAdapter(new ProductAdapter(getContext(), latestProducts.getData(), 1));
            latestAdapter.setFirstOnly(false);
            latestRv.setAdapter(latestAdapter);

            bestSellerRv.setLayoutManager(new RTLLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            AnimationAdapter bestSellerAdapter = new ScaleInAnimationAdapter(new ProductAdapter(getContext(), bestSellerProducts.getData(), 1));
            bestSellerAdapter.setFirstOnly(false);
            bestSellerRv.setAdapter(bestSellerAdapter);
        }
    }

    /**
     * Requires sliderModel to be non-null, so it runs only after a slide response has been stored.
     */
    public void setupSlider() {
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // 4000 ms is passed to the slider's setDuration.
        slider.setDuration(4000);

        // Called on each redraw, so the old slides are removed first; otherwise every visibility
        // change would append another copy of the slides.
        slider.removeAllSliders();
        for (Slider slide : sliderModel.getData()) {
            com.daimajia.slider.library.SliderTypes.BaseSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(getContext());
            sliderView.image(slide.getPhotoUrl());
            // The colored logo is shown for a slide whose photo URL is empty.
            sliderView.empty(R.drawable.logo_colored);
            sliderView.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);
            slider.addSlider(sliderView);
        }
    }

    /**
     * Selects the tab at index 3 of the activity's TabLayout; getTabAt returns null when the
     * layout has fewer than four tabs.
     */
    @OnClick(R.id.categoryBtn)
    public void onViewClicked() {
        TabLayout tabs = requireActivity().findViewById(R.id.tabLayout);
        tabs.getTabAt(3).select();
    }

    /**
     * Opens the Room database on the main thread, which allowMainThreadQueries permits, so the
     * cart check runs synchronously in the click. An empty cart switches to category "3" in place;
     * a non-empty one first asks to empty the cart.
     */
    @OnClick(R.id.fastfoodIv)
    public void onFastfoodBtnClicked() {
        if (database != null) database.close();
        database = android.arch.persistence.room.Room.databaseBuilder(requireContext(), AppDatabase.class, "iket-database").allowMainThreadQueries().build();
        shoppingCartHelper = new ShoppingCartHelper(database);
        if (shoppingCartHelper.isEmpty()) {
            // Reset so that if the new fetch fails, a later visibility change fetches again
            // instead of drawing the old category's lists.
            isFragmentLoaded = false;
            categoryTypeId = "3";
            // Persisted so a fragment created later reads the chosen category in its constructor.
            Hawk.put("CategoryId", categoryTypeId);
            // The same value -555 is written under "providerId" in both paths of each of the three
            // handlers.
            Hawk.put("providerId", -555);
            // Both paths of every category handler make these two calls before switching category.
            SearchFragment.getInstance().fetchDataEmpty();
            MainActivity.getInstance().makeQueryEmpty();
            categoryBtn.setText("لیست فست فود ها");
            // Swaps the selected image and refreshes the badge; the earlier setText writes the
            // same text that setupCategory sets for "3".
            setupCategory();
            // The previous category's lists stay on screen until the new chain's last answer
            // arrives.
            fetchData();
        } else {
            // On confirm the dialog empties the cart, stores the new category and turns into a
            // success dialog; only that dialog's confirm button leads to a new screen, so nothing
            // is fetched in place here.
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("حذف کل سبد خرید")
                    .setContentText("درصورت رفتن به منوی بعدی تمام سبد خرید های شما حذف میگردد، آیا مایل هستید؟")
                    .setConfirmText("بله")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        Hawk.put("providerId", -555);
                        SearchFragment.getInstance().fetchDataEmpty();
                        MainActivity.getInstance().makeQueryEmpty();
                        // Runs on the database opened by this tap, which stays open until the next
                        // tap or onDestroy.
                        shoppingCartHelper.clear();
                        categoryTypeId = "3";
                        Hawk.put("CategoryId", categoryTypeId);
                        sweetAlertDialog.setTitleText("خالی شد!")
                                .setContentText("سبد خرید شما خالی شد")
                                .setConfirmText("خُب")
                                .setConfirmClickListener(emptiedDialog -> {
                                    emptiedDialog.dismissWithAnimation();
                                    // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an
                                    // existing MainActivity in the task; with the standard launch
                                    // mode that MainActivity is recreated, and the new extra asks
                                    // for tab 4.
                                    Intent intent = new Intent(getContext(), MainActivity.class).putExtra("StartingTab", 4);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                })
                                .showCancelButton(false)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    })
                    .setCancelText("خیر")
                    .show();
        }
    }

    /**
     * Same flow as the fast-food handler but for category "1": check the cart in a fresh database,
     * switch in place when it is empty, otherwise confirm, clear and restart MainActivity.
     */
    @OnClick(R.id.hyperIv)
    public void onHyperMarketBtnClicked() {
        if (database != null) database.close();
        database = android.arch.persistence.room.Room.databaseBuilder(requireContext(), AppDatabase.class, "iket-database").allowMainThreadQueries().build();
        shoppingCartHelper = new ShoppingCartHelper(database);
        if (shoppingCartHelper.isEmpty()) {
            // Forces the next visible state to fetch the hypermarket chain instead of redrawing
            // the previous category.
            isFragmentLoaded = false;
            categoryTypeId = "1";
            Hawk.put("CategoryId", categoryTypeId);
            Hawk.put("providerId", -555);
            SearchFragment.getInstance().fetchDataEmpty();
            MainActivity.getInstance().makeQueryEmpty();
            categoryBtn.setText("لیست دسته بندی محصولات");
            setupCategory();
            // Category "1" takes the product chain, so a provider must be stored or only the
            // slides load.
            fetchData();
        } else {
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("حذف کل سبد خرید")
                    .setContentText("درصورت رفتن به منوی بعدی تمام سبد خرید های شما حذف میگردد، آیا مایل هستید؟")
                    .setConfirmText("بله")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        Hawk.put("providerId", -555);
                        SearchFragment.getInstance().fetchDataEmpty();
                        MainActivity.getInstance().makeQueryEmpty();
                        // The cart is emptied before the category is stored, so a failure inside
                        // clear leaves the old category in Hawk.
                        shoppingCartHelper.clear();
                        categoryTypeId = "1";
                        Hawk.put("CategoryId", categoryTypeId);
                        sweetAlertDialog.setTitleText("خالی شد!")
                                .setContentText("سبد خرید شما خالی شد")
                                .setConfirmText("خُب")
                                .setConfirmClickListener(emptiedDialog -> {
                                    emptiedDialog.dismissWithAnimation();
                                    // The restarted activity builds its fragments again, and a new
                                    // HomeFragment reads category "1" from Hawk in its
                                    // constructor.
                                    Intent intent = new Intent(getContext(), MainActivity.class).putExtra("StartingTab", 4);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                })
                                .showCancelButton(false)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    })
                    .setCancelText("خیر")
                    .show();
        }
    }

    /**
     * Same flow as the other two handlers but for category "2", which takes the seller chain in
     * fetchData.
     */
    @OnClick(R.id.restaurantIv)
    public void onRestaurantBtnClicked() {
        if (database != null) database.close();
        database = android.arch.persistence.room.Room.databaseBuilder(requireContext(), AppDatabase.class, "iket-database").allowMainThreadQueries().build();
        shoppingCartHelper = new ShoppingCartHelper(database);
        if (shoppingCartHelper.isEmpty()) {
            // Cleared so that drawing waits for the seller chain of the new category.
            isFragmentLoaded = false;
            categoryTypeId = "2";
            Hawk.put("CategoryId", categoryTypeId);
            Hawk.put("providerId", -555);
            SearchFragment.getInstance().fetchDataEmpty();
            MainActivity.getInstance().makeQueryEmpty();
            categoryBtn.setText("لیست رستوران ها");
            setupCategory();
            // Only city, key and category go to the seller endpoints, so no provider or location
            // is needed for this category.
            fetchData();
        } else {
            new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("حذف کل سبد خرید")
                    .setContentText("درصورت رفتن به منوی بعدی تمام سبد خرید های شما حذف میگردد، آیا مایل هستید؟")
                    .setConfirmText("بله")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        Hawk.put("providerId", -555);
                        SearchFragment.getInstance().fetchDataEmpty();
                        MainActivity.getInstance().makeQueryEmpty();
                        // Clearing happens only after the user confirms; the cancel button leaves
                        // cart and category untouched by this code.
                        shoppingCartHelper.clear();
                        categoryTypeId = "2";
                        Hawk.put("CategoryId", categoryTypeId);
                        sweetAlertDialog.setTitleText("خالی شد!")
                                .setContentText("سبد خرید شما خالی شد")
                                .setConfirmText("خُب")
                                .setConfirmClickListener(emptiedDialog -> {
                                    emptiedDialog.dismissWithAnimation();
                                    // Tab 4 is asked for on restart, the same extra the other two
                                    // handlers send.
                                    Intent intent = new Intent(getContext(), MainActivity.class).putExtra("StartingTab", 4);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                })
                                .showCancelButton(false)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    })
                    .setCancelText("خیر")
                    .show();
        }
    }
}
