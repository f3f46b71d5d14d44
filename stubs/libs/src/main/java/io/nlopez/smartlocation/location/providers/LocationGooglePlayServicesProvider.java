// Stand-in for io.nlopez.smartlocation's LocationGooglePlayServicesProvider (not served here).
// MapsActivity only configures it and forwards activity results to it; it is never started, so
// it never opens the location-settings dialog whose result it would handle.
package io.nlopez.smartlocation.location.providers;

import android.content.Intent;

public class LocationGooglePlayServicesProvider {

    private boolean checkLocationSettings;
    private boolean locationSettingsAlwaysShow;

    public void setCheckLocationSettings(boolean allowed) {
        checkLocationSettings = allowed;
    }

    public void setLocationSettingsAlwaysShow(boolean show) {
        locationSettingsAlwaysShow = show;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No settings request was made, so no result belongs to this provider.
    }
}
