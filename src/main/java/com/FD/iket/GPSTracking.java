package com.FD.iket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known location from LocationManager and can ask the user to turn
 * location on.
 */
public class GPSTracking {

    private Context mContext;
    private boolean canGetLocation = false;

    public GPSTracking(Context context) {
        mContext = context;
    }

    /**
     * Returns the last known GPS location, else the last known network location. Returns null when
     * neither is known or the location permission is not granted yet.
     */
    public Location getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Depends only on the providers, so callers can still ask for the permission afterwards.
        canGetLocation = isGPSEnabled || isNetworkEnabled;

        Location location = null;
        try {
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null && isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return null;
        }
        return location;
    }

    /**
     * True when GPS or network location was on at the last getLocation() call.
     */
    public boolean isCanGetLocation() {
        return canGetLocation;
    }

    /**
     * The positive button opens the system location settings, then calls onGoToSetting.
     */
    public void showGPSAlertDialog(final OnGPSAlertDialogListener listener) {
        new AlertDialog.Builder(mContext)
                .setTitle("موقعیت مکانی خاموش است")
                .setMessage("برای ادامه، موقعیت مکانی (GPS) دستگاه را روشن کنید.")
                .setPositiveButton("تنظیمات", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        listener.onGoToSetting(dialog);
                    }
                })
                .setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(dialog);
                    }
                })
                .show();
    }

    public interface OnGPSAlertDialogListener {
        void onGoToSetting(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
