// Stand-in for io.nlopez.smartlocation's SmartLocation (not served here). The app only ever stops
// location updates (MapsActivity.onStop); it never starts any through this library.
package io.nlopez.smartlocation;

import android.content.Context;

public class SmartLocation {

    private SmartLocation() {
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation();
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public static class LocationControl {

        LocationControl() {
        }

        public void stop() {
            // No updates are ever started through this library, so there is nothing to remove.
        }
    }
}
