// Stand-in for Play services' GooglePlayServicesRepairableException. MapsActivity catches it; the
// stand-in PlaceAutocomplete never throws it.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
