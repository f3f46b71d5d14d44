/*
 * Runs a product search for the current category and shows the results in a vertical right-to-left
 * list. Other code reaches the fragment through the static getInstance, which onCreate sets. It
 * calls fetchData with the search text, or fetchDataEmpty to clear the list. fetchData reads the
 * category, provider ids and location from Hawk, chooses which provider id to send, and calls
 * ApiService.search asynchronously under a progress dialog. On a non-empty success it stores the
 * products in searchedProducts and calls setupRV. setupRV records the category it drew, and
 * setUserVisibleHint uses that record and isFragmentLoaded to either redraw or clear the list when
 * the tab comes back.
 */
package com.FD.iket.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;

import com.FD.iket.Adapters.ProductAdapter;
import com.FD.iket.App;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.ErrorHandler;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.City;
import com.FD.iket.Models.FoodProvider;
import com.FD.iket.Models.LocationPOJO;
import com.FD.iket.Models.Product;
import com.FD.iket.Models.Provider;
import com.FD.iket.Models.SearchModel;
import com.FD.iket.R;
import com.FD.iket.Views.RTLLinearLayoutManager;
import cn.pedant.SweetAlert.SweetAlertDialog;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    public RecyclerView searchRv;
    private ErrorHandler errorHandler;
    private ApiService apiService;
    /**
     * Null until a search returns products or fetchDataEmpty runs; setupRV hands this list to the
     * adapter.
     */
    private List<Product> searchedProducts;
    /**
     * Refers to the most recently created instance; getInstance returns null before any onCreate
     * has run.
     */
    private static SearchFragment instance;
    public static SearchFragment getInstance(){return instance;}

    /**
     * Set to true only after a search returns at least one product. Nothing in this class sets it
     * back to false.
     */
    private boolean isFragmentLoaded = false;
    /**
     * The category that setupRV last drew results for.
     */
    private String shownCatId;


    public SearchFragment() {
        // The ApiService is created in the constructor from the shared Retrofit client, so
        // fetchData can use it even before a view exists.
        apiService = RetrofitClient.getClient().create(ApiService.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        // The error handler is rebuilt with each new view because it takes the current context;
        // all response and failure paths show their dialogs through it.
        errorHandler = new ErrorHandler(getContext());
        ButterKnife.bind(this, v);
        // When the view is recreated after a successful search, the cached searchedProducts are
        // redrawn without a new request.
        if (getUserVisibleHint() && isFragmentLoaded) {
            setupRV();
        }

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {

            // CategoryId is stored as a string and compared by value with shownCatId. For example,
            // after a search under "2" the user switches to category "1" and returns: "1" differs
            // from "2", so the list is cleared rather than showing results from the other
            // category.
            String currentCatId = Hawk.get("CategoryId");

            if (!isFragmentLoaded || !currentCatId.equals(shownCatId)) {
                // Until a search has succeeded, the adapter is removed so the list shows nothing.
                // It is removed too when the category has changed since the results were drawn.
                searchRv.setAdapter(null);
            } else {
                // Same category as the last draw, so the stored results are rebuilt into a fresh
                // adapter.
                setupRV();
            }
        }
    }



    public void setupRV() {
        // shownCatId is saved here, not in fetchData, so it always names the category whose
        // results are actually on screen.
        shownCatId = Hawk.get("CategoryId");
        searchRv.setLayoutManager(new RTLLinearLayoutManager(getContext(), RTLLinearLayoutManager.VERTICAL, false));
        // The category string is parsed on each call. For example, "3" gives 3 > 1 and adapter
        // mode 3, while "1" gives mode 2. A new layout manager and adapter are set every time.
        if (Integer.valueOf((String) Hawk.get("CategoryId")) > 1)
            searchRv.setAdapter(new ProductAdapter(getContext(), searchedProducts, 3));
        else
            searchRv.setAdapter(new ProductAdapter(getContext(), searchedProducts, 2));
    }



    /**
     * Sends one of three searches: categories above 1 use providerId, otherwise ProviderIdForHyper
     * if it is stored, and otherwise the SelectedProvider's ID. When the needed provider is absent
     * it returns without a request; a toast is shown only for categories 2 and 3. All three
     * branches handle the response the same way, and a retry calls fetchData again with the same
     * text, so it re-reads every Hawk value.
     */
    public void fetchData(String searchText) {
        City selectedCity = Hawk.get("SelectedCity");
        LocationPOJO userLocation = Hawk.get("UserLocation");
        Provider selectedProvider = Hawk.get("SelectedProvider");
        FoodProvider selectedFoodProvider = Hawk.get("SelectedFoodProvider");

        String categoryId = Hawk.get("CategoryId");
        // -555 is the default Hawk returns when the key was never stored; the category check below
        // treats it as "no provider chosen".
        int providerId = Hawk.get("providerId", -555);
        int providerIdForDelivery = Hawk.get("providerIdForDelivery", -555);


        int lastProviderId = requireContext().getSharedPreferences("Last_PROVIDER", Context.MODE_PRIVATE).getInt("LAST_PROVIDER__ID_SP", -1000);

        // -777 works the same way for ProviderIdForHyper: it stays -777 unless a value is stored
        // under that key.
        int providerIdForHyper = -777;

        // For example, categoryId "2" with providerId still -555 shows the first error toast and
        // returns, and "5" with -555 returns with no message.
        if(Integer.valueOf(categoryId) > 1)
        {
            if (providerId == -555) {
                if (Integer.valueOf(categoryId) == 2)
                    Toasty.error(getContext(), "ابتدا باید یک رستوران را انتخاب کنید", Toast.LENGTH_SHORT, true).show();
                else if (Integer.valueOf(categoryId) == 3)
                    Toasty.error(getContext(), "ابتدا باید یک فست فود را انتخاب کنید", Toast.LENGTH_SHORT, true).show();
                return;
            }

            // userLocation is read without a null check, so a stored UserLocation is needed before
            // searching.
            retrofit2.Call<SearchModel> searchModelCall = apiService.search(App.APIKey, categoryId, searchText, String.valueOf(providerId), userLocation.getLatitude(), userLocation.getLongitude());

            // The progress dialog stays until one of the callbacks dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, "در حال جستجو");
            searchModelCall.enqueue(new retrofit2.Callback<SearchModel>() {
                @Override
                public void onResponse(retrofit2.Call<SearchModel> call, Response<SearchModel> response) {
                    // A screen left before the answer came has no context any more, and nothing to show it on.
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    // A null from response.body() is handled like a lost connection and offers a
                    // retry. Status 1 with an empty list only warns, and searchedProducts and
                    // isFragmentLoaded keep their previous values.
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData().size() > 0) {
                                searchedProducts = response.body().getData();
                                setupRV();
                                isFragmentLoaded = true;
                            } else
                                errorHandler.throwNoDataWarning();
                        } else {
                            Toasty.error(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData(searchText);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SearchModel> call, Throwable t) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    // Other failures, such as a response that cannot be parsed, only close the
                    // progress dialog and show nothing.
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData(searchText);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }
            });
            // This return keeps a category above 1 from falling through into the category-1 search
            // below.
            return;
        }
        else
        {
            // Only categories of 1 or less reach here, so providerIdForHyper keeps -777 for every
            // other category.
            providerIdForHyper = Hawk.get("ProviderIdForHyper",-777);

        }

        if(providerIdForHyper != -777)
        {
            retrofit2.Call<SearchModel> searchModelCall = apiService.search(App.APIKey, categoryId, searchText, String.valueOf(providerIdForHyper), userLocation.getLatitude(), userLocation.getLongitude());

            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, "در حال جستجو");
            searchModelCall.enqueue(new retrofit2.Callback<SearchModel>() {
                @Override
                public void onResponse(retrofit2.Call<SearchModel> call, Response<SearchModel> response) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    // This response handling is the same as in the first branch: it stores
                    // non-empty results, redraws and sets isFragmentLoaded.
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData().size() > 0) {
                                searchedProducts = response.body().getData();
                                setupRV();
                                isFragmentLoaded = true;
                            } else
                                errorHandler.throwNoDataWarning();
                        } else {
                            Toasty.error(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData(searchText);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SearchModel> call, Throwable t) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData(searchText);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }
            });

        }
        else {
            // Without a hyper provider id or a SelectedProvider there is nothing to search, so it
            // returns with no request and no message.
            if (selectedProvider == null)
                return;
            retrofit2.Call<SearchModel> searchModelCall = apiService.search(App.APIKey, categoryId, searchText, String.valueOf(selectedProvider.getID()), userLocation.getLatitude(), userLocation.getLongitude());

            final ProgressDialog progressDialog = ProgressDialog.show(getContext(), null, "در حال جستجو");
            searchModelCall.enqueue(new retrofit2.Callback<SearchModel>() {
                @Override
                public void onResponse(retrofit2.Call<SearchModel> call, Response<SearchModel> response) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData().size() > 0) {
                                searchedProducts = response.body().getData();
                                setupRV();
                                isFragmentLoaded = true;
                            } else
                                errorHandler.throwNoDataWarning();
                        } else {
                            Toasty.error(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT, true).show();
                        }
                    } else {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData(searchText);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SearchModel> call, Throwable t) {
                    if (getContext() == null) return;
                    progressDialog.dismiss();
                    if (t instanceof IOException) {
                        errorHandler.throwInternetConnectionErrorDialog(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                fetchData(searchText);
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    }
                }
            });
        }

    }


    /**
     * Replaces the results with an empty list and shows an empty adapter in the current category's
     * mode. isFragmentLoaded and shownCatId are left unchanged, so a later return to the tab may
     * redraw this empty list through setupRV.
     */
    public void fetchDataEmpty() {

        searchedProducts = new ArrayList<Product>();

        searchRv.setLayoutManager(new RTLLinearLayoutManager(getContext(), RTLLinearLayoutManager.VERTICAL, false));
        String categoryId = Hawk.get("CategoryId");
        if (Integer.valueOf(categoryId) > 1)
            searchRv.setAdapter(new ProductAdapter(getContext(), searchedProducts, 3));
        else
            searchRv.setAdapter(new ProductAdapter(getContext(), searchedProducts, 2));
    }


}
