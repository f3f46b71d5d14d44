/*
 * Declares the Retrofit calls the app makes. Each method returns an unstarted Call, and the Gson
 * converter in RetrofitClient turns the reply into the named model. Most endpoints are
 * form-encoded POSTs whose first field is the token. A few send a JSON body instead, and
 * getAddress is a GET whose coordinates go in the query string. Most ids and coordinates travel as
 * strings, so callers convert numbers before calling.
 */
package com.FD.iket.Helpers;

import com.FD.iket.Models.ActivationModel;
import com.FD.iket.Models.AddressModel;
import com.FD.iket.Models.BasketModel;
import com.FD.iket.Models.CategoryModel;
import com.FD.iket.Models.CheckVersionModel;
import com.FD.iket.Models.CityAreaModel;
import com.FD.iket.Models.DataModel;
import com.FD.iket.Models.DeliveryBody;
import com.FD.iket.Models.DeliveryPrice;
import com.FD.iket.Models.FoodProviderModel;
import com.FD.iket.Models.MainPageProductModel;
import com.FD.iket.Models.MainSellerBean;
import com.FD.iket.Models.MapAddress;
import com.FD.iket.Models.SearchModel;
import com.FD.iket.Models.SellerBody;
import com.FD.iket.Models.SliderModel;
import com.FD.iket.Models.StateCityModel;
import com.FD.iket.Models.UpdateCheck;
import com.FD.iket.Models.UpdateModel;
import com.FD.iket.Models.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's endpoints (POST api/&lt;method&gt;) and the map client's reverse geocoder.
 */
public interface ApiService {

    /**
     * Sends the UpdateCheck as a JSON body rather than as form fields; the reply's Data is a list
     * of UpdateData.
     */
    @POST("api/checkUpdate")
    Call<UpdateModel> checkUpdate(@Body UpdateCheck updateCheck);

    /**
     * Here appId and versionCode go as integer form fields, and Data is a single
     * CheckVersionModelData object, not a list.
     */
    @FormUrlEncoded
    @POST("api/checkAppVersionForUpdate")
    Call<CheckVersionModel> checkAppVersionForUpdate(@Field("token") String token, @Field("appId") int appId,
                                                     @Field("versionCode") int versionCode);

    /**
     * Takes only the token; Data lists City objects.
     */
    @FormUrlEncoded
    @POST("api/getCityArea")
    Call<CityAreaModel> getCityArea(@Field("token") String token);

    /**
     * The path is relative to the base URL of the Retrofit client that created the service, so
     * this is meant for the map client. The Java parameter lng is sent under the query key lon.
     */
    @GET("reverse")
    Call<MapAddress> getAddress(@Query("lat") double lat, @Query("lon") double lng);

    /**
     * Sends the category id together with both the coordinates and the city and area ids; Data
     * lists FoodProvider entries.
     */
    @FormUrlEncoded
    @POST("api/getAllFoods")
    Call<FoodProviderModel> getAllFoods(@Field("token") String token, @Field("categoryId") String categoryId,
                                        @Field("lat") String lat, @Field("lng") String lng,
                                        @Field("cityId") String cityId, @Field("areaId") String areaId);

    /**
     * Filters slides by category type and city only, with no coordinates.
     */
    @FormUrlEncoded
    @POST("api/getSlidesByCategoryType")
    Call<SliderModel> getSlidesByCategoryType(@Field("token") String token,
                                              @Field("categoryTypeId") String categoryTypeId,
                                              @Field("cityId") String cityId);

    /**
     * Takes the same fields and returns the same type as getBestSellerProducts; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("api/getLatestProducts")
    Call<MainPageProductModel> getLatestProducts(@Field("token") String token,
                                                 @Field("categoryTypeId") String categoryTypeId,
                                                 @Field("lat") String lat, @Field("lng") String lng,
                                                 @Field("cityId") String cityId, @Field("areaId") String areaId);

    @FormUrlEncoded
    @POST("api/getBestSellerProducts")
    Call<MainPageProductModel> getBestSellerProducts(@Field("token") String token,
                                                     @Field("categoryTypeId") String categoryTypeId,
                                                     @Field("lat") String lat, @Field("lng") String lng,
                                                     @Field("cityId") String cityId, @Field("areaId") String areaId);

    /**
     * Like getBestSeller, it posts a SellerBody as JSON and gets SellerBean lists back; only the
     * path differs.
     */
    @POST("api/getNewestSeller")
    Call<MainSellerBean> getNewestSeller(@Body SellerBody body);

    @POST("api/getBestSeller")
    Call<MainSellerBean> getBestSeller(@Body SellerBody body);

    /**
     * Unlike getAllFoods, it sends no areaId, and Data lists Category objects.
     */
    @FormUrlEncoded
    @POST("api/getAllHyperMarketProducts")
    Call<CategoryModel> getAllHyperMarketProducts(@Field("token") String token, @Field("categoryId") String categoryId,
                                                  @Field("lat") String lat, @Field("lng") String lng,
                                                  @Field("cityId") String cityId);

    /**
     * Sends the search text with a category id, a provider id and the coordinates.
     */
    @FormUrlEncoded
    @POST("api/search")
    Call<SearchModel> search(@Field("token") String token, @Field("categoryId") String categoryId,
                             @Field("text") String text, @Field("providerId") String providerId,
                             @Field("lat") String lat, @Field("lng") String lng);

    /**
     * JSON body; the reply is DeliveryPrice, which is not an ApiResponse subclass.
     */
    @POST("api/getDeliveryPrice")
    Call<DeliveryPrice> getDeliveryPrice(@Body DeliveryBody body);

    /**
     * The reply is DataModel, whose Data is a plain string.
     */
    @FormUrlEncoded
    @POST("api/loginUser")
    Call<DataModel> loginUser(@Field("token") String token, @Field("cellphone") String cellphone);

    @FormUrlEncoded
    @POST("api/registerUser")
    Call<DataModel> registerUser(@Field("token") String token, @Field("fullName") String fullName,
                                 @Field("email") String email, @Field("cellphone") String cellphone);

    /**
     * The userId and code are posted together; the reply's Data is a list of User.
     */
    @FormUrlEncoded
    @POST("api/activeUser")
    Call<ActivationModel> activeUser(@Field("token") String token, @Field("userId") String userId,
                                     @Field("code") String code);

    @FormUrlEncoded
    @POST("api/getAllAddressByUserId")
    Call<AddressModel> getAllAddressByUserId(@Field("token") String token, @Field("userId") String userId,
                                             @Field("providerId") String providerId);

    /**
     * Posts the whole User object as the JSON body; Data lists State objects.
     */
    @POST("api/getStateCity")
    Call<StateCityModel> getStateCity(@Body User user);

    /**
     * Here cityId comes before stateId in the Java parameters, while updateAddress takes stateId
     * first. Callers must pass them by position with care, because the form keys are fixed by the
     * annotations.
     */
    @FormUrlEncoded
    @POST("api/insertAddress")
    Call<DataModel> insertAddress(@Field("token") String token, @Field("fullName") String fullName,
                                  @Field("title") String title, @Field("userId") String userId,
                                  @Field("cityId") String cityId, @Field("stateId") String stateId,
                                  @Field("fullAddress") String fullAddress, @Field("postalCode") String postalCode,
                                  @Field("telephone") String telephone, @Field("cellphone") String cellphone,
                                  @Field("lat") String lat, @Field("lng") String lng);

    @FormUrlEncoded
    @POST("api/updateAddress")
    Call<DataModel> updateAddress(@Field("token") String token, @Field("addressId") String addressId,
                                  @Field("fullName") String fullName, @Field("title") String title,
                                  @Field("userId") String userId, @Field("stateId") String stateId,
                                  @Field("cityId") String cityId, @Field("fullAddress") String fullAddress,
                                  @Field("postalCode") String postalCode, @Field("telephone") String telephone,
                                  @Field("cellphone") String cellphone, @Field("lat") String lat,
                                  @Field("lng") String lng);

    /**
     * Only the address id and token identify the row to delete.
     */
    @FormUrlEncoded
    @POST("api/deleteAddress")
    Call<DataModel> deleteAddress(@Field("token") String token, @Field("addressId") String addressId);

    @FormUrlEncoded
    @POST("api/getAllHistoryByUserId")
    Call<BasketModel> getAllHistoryByUserId(@Field("token") String token, @Field("userId") String userId);

    /**
     * Takes the same six fields as submitOrder, so the same cart JSON and code can be checked
     * before the order is sent.
     */
    @FormUrlEncoded
    @POST("api/ValidateIketDiscountCode")
    Call<DataModel> ValidateIketDiscountCode(@Field("token") String token, @Field("userId") String userId,
                                             @Field("addressId") String addressId, @Field("isOnline") String isOnline,
                                             @Field("cartJson") String cartJson, @Field("code") String code);

    /**
     * isOnline and the cart travel as strings; the caller builds cartJson before calling.
     */
    @FormUrlEncoded
    @POST("api/submitOrder")
    Call<DataModel> submitOrder(@Field("token") String token, @Field("userId") String userId,
                                @Field("addressId") String addressId, @Field("isOnline") String isOnline,
                                @Field("cartJson") String cartJson, @Field("code") String code);
}
