/*
 * Gets a single position fix for a caller and reports latitude and longitude, or an error message,
 * through LocationCallback. requestLocation checks the fine-location permission, then registers a
 * listener on GPS if that provider is enabled, or else on the network provider. The listener
 * unregisters itself after its first fix. stop removes the last registered listener when the
 * caller gives up before a fix arrives.
 */
package com.galtetor.salesviewer.salesviewer.mobile.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.Objects;

public class AppLocationManager {

    private final LocationManager manager;
    private final Context context;
    /**
     * Only the latest request's listener is kept, so stop can remove only that one.
     */
    private LocationListener listener;

    public interface LocationCallback {
        void onLocationResult(double latitud, double longitud);
        void onLocationError(String error);
    }



    public AppLocationManager(Context context) {
        this.context = context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Fails at once through the callback when the permission is missing or no provider is enabled.
     * Updates are requested with zero minimum time and distance, so the first available fix
     * triggers the callback. They are delivered on the calling thread's Looper, so this must run
     * on a thread that has one, such as the main thread.
     */
    public void requestLocation(LocationCallback callback) {
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationError("NO SE HAN OTORGADO LOS PERMISOS DE UBICACION");
            return;
        }

        this.listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                callback.onLocationResult(location.getLatitude(), location.getLongitude());
                manager.removeUpdates(this);
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
                // A provider turned off after registration reports an error but leaves the
                // listener registered until a fix arrives or stop is called.
                callback.onLocationError("PROVIDER DISABLED: " + provider);
            }
        };

        if (this.manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            this.manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this.listener);
        } else if (this.manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            this.manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this.listener);
        } else {
            callback.onLocationError("PROVIDER DISABLED");
        }

    }

    public void stop() {
        if (Objects.nonNull(this.listener)) {
            this.manager.removeUpdates(this.listener);
        }
    }
}
