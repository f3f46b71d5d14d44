/*
 * Lets the user pick a point on a map whose camera is held inside the IRAN bounds and starts
 * centred on the device location. onCreate shows a loading dialog and moves the my-location
 * button, and each onResume asks for the map again, so onMapReady may run many times. On the first
 * run that has a location, onMapReady zooms in and uses the "startType" extra to call addAddress
 * or showStores. Both keep a marker that follows the camera centre. In address mode the action
 * button sends the centre to the address API and returns location, city and postal address to the
 * caller through setResult.
 */
package com.FD.iket.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.VectorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesRepairableException;

import butterknife.ButterKnife;

import io.nlopez.smartlocation.SmartLocation;

import com.FD.iket.App;
import com.FD.iket.GPSTracking;
import com.FD.iket.Helpers.ApiService;
import com.FD.iket.Helpers.RetrofitClient;
import com.FD.iket.Models.LocationPOJO;
import com.FD.iket.Models.MapAddress;
import com.FD.iket.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MapsActivity extends AppCompatActivity implements
        com.google.android.gms.maps.OnMapReadyCallback {


    /**
     * Filled by ButterKnife.bind in onCreate through MapsActivity_ViewBinding, which writes these
     * fields directly, so they stay non-private.
     */
    Button action_btn;
    TextView toolbarTitle;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    /**
     * Set only in onMapReady when a location was found; addAddress and showStores place their
     * marker here, so they must run after it is set.
     */
    private LatLng userLocation;
    /**
     * Marker kept at the camera centre; the camera-idle listeners move it, and the submit button
     * reads its position.
     */
    private com.google.android.gms.maps.model.Marker userMarker;
    /**
     * Because onMapReady runs again on every resume, this flag stops later runs from zooming again
     * and from adding a second marker and mode setup.
     */
    private boolean zoomedOnLocation = false;
    /**
     * Shared by the initial location wait and the address request; each use reassigns it, and
     * onDestroy dismisses whichever is current.
     */
    private ProgressDialog mapLoadingProgress;
    /**
     * Matched in onActivityResult to recognise the result of searchPlaces.
     */
    private static int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1001;
    private ApiService apiService = RetrofitClient.getClientMap().create(ApiService.class);
    double centerLat, centerLng;
    Geocoder geocoder;
    List<Address> addresses;
    private Context mContext;
    private io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider locationProvider;

    /**
     * Turns a drawable resource into a map icon: from Lollipop on, the resource is cast to
     * VectorDrawable and drawn at its intrinsic size into an ARGB_8888 bitmap; on older versions
     * it is handed to fromResource as it is.
     */
    private com.google.android.gms.maps.model.BitmapDescriptor getBitmapDescriptor(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            VectorDrawable vectorDrawable = (VectorDrawable) getDrawable(id);

            int h = vectorDrawable.getIntrinsicHeight();
            int w = vectorDrawable.getIntrinsicWidth();

            // Without bounds the drawable has an empty area and draws nothing onto the canvas.
            vectorDrawable.setBounds(0, 0, w, h);

            Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            vectorDrawable.draw(canvas);

            return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bm);

        } else {
            return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(id);
        }
    }

    /**
     * Address mode: adds the centre marker, wires the camera listeners that keep it at the centre,
     * and turns the toolbar button into a submit button.
     */
    public void addAddress() {

        userMarker = mMap.addMarker(new MarkerOptions()
                .position(userLocation)
                .icon(getBitmapDescriptor(R.drawable.ic_placeholder_map))
        );

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                if (userLocation != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 15));
                }
                // Returning false lets the map also run its default my-location behaviour after
                // this zoom.
                return false;
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                // Returning false keeps the map's default marker click behaviour.
                return false;
            }
        });


        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // The user touched the map, or an animation is being shown.

                // Hide the center marker, show the placeholder
                if (userMarker != null) {
                    userMarker.setVisible(false);
                    findViewById(R.id.placeholder).setVisibility(View.VISIBLE);
                }
            }
        });


        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (userMarker != null) {
                    // After each idle the marker equals the camera target, so the submit button
                    // sends the centre where the camera last stopped.
                    userMarker.setPosition(mMap.getCameraPosition().target);
                    // Position is updated, show center marker
                    userMarker.setVisible(true);

                    findViewById(R.id.placeholder).setVisibility(View.INVISIBLE);
                }
            }
        });

        action_btn.setVisibility(View.VISIBLE);
        // Padding is in pixels, between the text and the edit-location icon set on the right.
        action_btn.setCompoundDrawablePadding(8);

        action_btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_location_white_24dp, 0);
        action_btn.setText("ثبت آدرس");

        action_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapLoadingProgress = ProgressDialog.show(MapsActivity.this, "", "در حال موقعیت یابی");
                // centerLat and centerLng hold the centre last recorded by the camera-change
                // listener set in onMapReady.
                apiService.getAddress(centerLat, centerLng).enqueue(new retrofit2.Callback<MapAddress>() {
                    @Override
                    public void onResponse(retrofit2.Call<MapAddress> call, Response<MapAddress> response) {
                        // On an unsuccessful response or an empty body the activity stays open and
                        // only the dialog is dismissed, with no message.
                        if (response.isSuccessful() && response.body() != null) {
                            final Intent intent = new Intent();
                            // The returned position is read from the marker, not from centerLat and
                            // centerLng.
                            intent.putExtra("UserLocation", new com.google.gson.Gson().toJson(new LocationPOJO(userMarker.getPosition().latitude, userMarker.getPosition().longitude)));
                            intent.putExtra("city_name", response.body().getCity());
                            intent.putExtra("addressSelected", response.body().getPostalAddress());
                            // The caller receives RESULT_OK with three extras: "UserLocation" as
                            // LocationPOJO JSON, "city_name" and "addressSelected".
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        mapLoadingProgress.dismiss();
                    }

                    @Override
                    public void onFailure(retrofit2.Call<MapAddress> call, Throwable t) {
                        // On a network failure only a toast is shown and the activity stays open,
                        // so the user can tap the button again.
                        Toast.makeText(getApplicationContext(), "تلاش مجدد", Toast.LENGTH_SHORT).show();
                        mapLoadingProgress.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the location provider first, so it gets the outcome of its own
        // location-settings dialog before the autocomplete check.
        if (locationProvider != null)
            locationProvider.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                com.google.android.gms.location.places.Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(this, data);
                // Moving the camera fires the camera listeners, which re-centre the marker and
                // record the new centre for the address request.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(place.getLatLng(), 15));
            } else if (resultCode == 2) {
                Status status = com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(this, data);
                Toast.makeText(mContext, status.getStatusMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_maps);
        // Starts empty; the camera-change geocoder replaces the whole list on each lookup.
        addresses = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before onMapReady, which writes the toolbar title through toolbarTitle.
        ButterKnife.bind(this);

        mContext = this;
        // This dialog stays up until onMapReady finds a location and zooms in, or finds none.
        mapLoadingProgress = ProgressDialog.show(this, "", "در حال موقعیت یابی");

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Finds a view inside the map fragment by id and then a sibling by a second id; if the
        // fragment view or the first view is absent, the layout is left unchanged.
        if (mapFragment.getView() != null && mapFragment.getView().findViewById(Integer.parseInt("1")) != null) {
            View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            // position on right bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rlp.setMargins(0, 0, 30, 30);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {


        GPSTracking gps = new GPSTracking(MapsActivity.this);
        // The location is read before the permission check, and only used once that check passes.
        final Location location = gps.getLocation();

        mMap = googleMap;
        mMap.setTrafficEnabled(true);

        LatLngBounds IRAN = new LatLngBounds(
                new LatLng(25.2919, 44.7653), new LatLng(39.6482, 61.4949));

        // The camera target cannot leave these south-west and north-east corners, so neither the
        // recorded centre nor the marker can either.
        mMap.setLatLngBoundsForCameraTarget(IRAN);

        // Only when both fine and coarse are denied: after the request, the return skips the
        // provider, the zoom, the mode setup and the camera-change listener; the next onResume
        // runs onMapReady again.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
            return;
        }

        // A new provider is made on each run that passes the permission check; with both flags set
        // it checks location settings and may show a settings dialog, whose result
        // onActivityResult forwards.
        locationProvider = new io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider();
        locationProvider.setCheckLocationSettings(true);
        locationProvider.setLocationSettingsAlwaysShow(true);

        if (location != null) {
            userLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (!zoomedOnLocation) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 15));
                zoomedOnLocation = true;
                mapLoadingProgress.dismiss();
                // "address" calls addAddress and "store" calls showStores; any other value leaves
                // the map zoomed with no marker and no toolbar title.
                switch (getIntent().getStringExtra("startType")){
                    case "address":{
                        toolbarTitle.setText("آدرس من");
                        addAddress();
                    }break;
                    case "store":{
                        toolbarTitle.setText("مارکت ها");
                        showStores();
                    }break;
                }
            }
        } else {
            // The next resume asks for the map, and so for the location, again.
            mapLoadingProgress.dismiss();
            Toast.makeText(getApplicationContext(), "موقعیت مکانی شما در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
        }

        // Set on every run that passes the permission check, whether or not a location was found,
        // so centerLat and centerLng track the camera in both modes.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Each camera change records the centre in centerLat and centerLng for the address
                // request. It also stores the centre's first geocoded address line in
                // App.GEO_LOCATION_ADDRESS.
                LatLng mapCenter = mMap.getCameraPosition().target;
                centerLat = mapCenter.latitude;
                centerLng = mapCenter.longitude;


                geocoder = new Geocoder(MapsActivity.this, Locale.getDefault());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Asks for at most one address; only its first address line is kept,
                            // and on IOException or an empty result App.GEO_LOCATION_ADDRESS keeps
                            // its previous value.
                            addresses = geocoder.getFromLocation(centerLat, centerLng, 1);
                            if (addresses != null && addresses.size() > 0) {
                                String address = addresses.get(0).getAddressLine(0);
                                String address2 = addresses.get(0).getAddressLine(1);
                                String city = addresses.get(0).getLocality();
                                App.GEO_LOCATION_ADDRESS = address;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Reached only after the permission check passed, so the my-location layer is enabled with
        // permission held.
        mMap.setMyLocationEnabled(true);
    }

    /**
     * The Up arrow returns RESULT_CANCELED with no data; every other item goes to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and results are not read; permissions are checked again directly, and
        // the layer is enabled if either fine or coarse is granted.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // mMap was set in onMapReady before the permission request, so it is present here.
        this.mMap.setMyLocationEnabled(true);
    }

    protected void onResume() {
        // Asked for on every resume, including after the permission dialog closes, so onMapReady
        // is the place that retries the location.
        this.mapFragment.getMapAsync(this);
        super.onResume();
    }

    protected void onStop() {
        // Stops SmartLocation's updates for this context whenever the activity stops.
        SmartLocation.with(this.mContext).location().stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A request still pending must not leave its dialog on the destroyed window.
        if (mapLoadingProgress != null)
            mapLoadingProgress.dismiss();
        super.onDestroy();
    }

    /**
     * Opens place autocomplete biased to the same bounds and filtered to country "IR"; the chosen
     * place comes back in onActivityResult under PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    public void searchPlaces(View view) {
        try {
            com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder builder = new com.google.android.gms.location.places.ui.PlaceAutocomplete.IntentBuilder(2);
            LatLngBounds IRAN = new LatLngBounds(
                    new LatLng(25.2919, 44.7653), new LatLng(39.6482, 61.4949));
            builder.setBoundsBias(IRAN);
            AutocompleteFilter.Builder filterBuilder = new AutocompleteFilter.Builder();
            filterBuilder.setTypeFilter(4);
            filterBuilder.setCountry("IR");
            builder.setFilter(filterBuilder.build());
            startActivityForResult(builder.build(this), PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException ignored) {
        } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
            Toast.makeText(mContext, "ابتدا گوگل سرویس خود را بروز رسانی کنید.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Store mode: same marker and camera listeners as addAddress, but the toolbar button is left
     * untouched.
     */
    public void showStores() {

        userMarker = mMap.addMarker(new MarkerOptions()
                .position(userLocation)
                .icon(getBitmapDescriptor(R.drawable.ic_placeholder_map))
        );

        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                if (userLocation != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, 15));
                }
                return false;
            }
        });

        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                return false;
            }
        });


        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                // The user touched the map, or an animation is being shown.

                // Hide the center marker, show the placeholder
                if (userMarker != null) {
                    userMarker.setVisible(false);
                    findViewById(R.id.placeholder).setVisibility(View.VISIBLE);
                }
            }
        });


        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The dialog is shown and dismissed within this one callback, around the marker
                // update.
                ProgressDialog progressDialog = ProgressDialog.show(mContext, null, "در حال دریافت اطلاعات");
                if (userMarker != null) {
                    userMarker.setPosition(mMap.getCameraPosition().target);
                    userMarker.setVisible(true);
                    findViewById(R.id.placeholder).setVisibility(View.INVISIBLE);
                }
                progressDialog.dismiss();

            }
        });
    }
}
