/*
 * Drives AppLocationManager through Robolectric's shadow LocationManager. The shared callback
 * appends each fix, as "lat, lon", or each error text to avisos, so each test checks the messages
 * in order. proveedores grants the permission and sets which providers are on before creating a
 * manager. simular sends a fix at 13.7, -89.2 and idles the main looper so the callback runs.
 */
package com.galtetor.salesviewer.salesviewer.mobile.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLocationManagerTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * All managers in a test share this shadow, so provider state set by one call stays for the
     * next.
     */
    private final ShadowLocationManager proveedores = shadowOf(this.application.getSystemService(LocationManager.class));
    private final List<String> avisos = new ArrayList<>();
    private final AppLocationManager.LocationCallback callback = new AppLocationManager.LocationCallback() {
        @Override
        public void onLocationResult(double latitud, double longitud) {
            AppLocationManagerTest.this.avisos.add(latitud + ", " + longitud);
        }

        @Override
        public void onLocationError(String error) {
            AppLocationManagerTest.this.avisos.add(error);
        }
    };

    @Test
    public void requestLocationSinPermisoAvisaElError() {
        // No permission is granted here. The assertion follows without idling the looper, so the
        // error must arrive during requestLocation itself.
        new AppLocationManager(this.application).requestLocation(this.callback);
        assertEquals(List.of("NO SE HAN OTORGADO LOS PERMISOS DE UBICACION"), this.avisos);
    }

    @Test
    public void requestLocationEntregaLaPrimeraUbicacionDelGpsOLaRed() {
        // GPS and network are both on; the GPS fix is expected to be delivered.
        proveedores(true, true).requestLocation(this.callback);
        simular(LocationManager.GPS_PROVIDER);
        // No listener remains after the first fix, so a later fix would not call back again.
        assertTrue(this.proveedores.getLocationUpdateListeners().isEmpty());
        // Only the network is on, so the fix has to come from NETWORK_PROVIDER.
        proveedores(false, true).requestLocation(this.callback);
        simular(LocationManager.NETWORK_PROVIDER);
        // Neither provider is on; "PROVIDER DISABLED" is expected at once, with no fix simulated.
        proveedores(false, false).requestLocation(this.callback);
        // One message for each of the three requests, in call order.
        assertEquals(List.of("13.7, -89.2", "13.7, -89.2", "PROVIDER DISABLED"), this.avisos);
    }

    @Test
    public void stopCancelaAntesDeLaUbicacion() {
        AppLocationManager manager = proveedores(true, false);
        manager.requestLocation(this.callback);
        // Stopped before any fix, so the GPS fix simulated next must reach no callback.
        manager.stop();
        simular(LocationManager.GPS_PROVIDER);
        assertTrue(this.avisos.isEmpty());
    }

    private AppLocationManager proveedores(boolean gps, boolean red) {
        // Granted on each call; granting a permission again changes nothing.
        shadowOf(this.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        this.proveedores.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        this.proveedores.setProviderEnabled(LocationManager.NETWORK_PROVIDER, red);
        return new AppLocationManager(this.application);
    }

    private void simular(String proveedor) {
        Location ubicacion = new Location(proveedor);
        ubicacion.setLatitude(13.7);
        ubicacion.setLongitude(-89.2);
        this.proveedores.simulateLocation(ubicacion);
        shadowOf(getMainLooper()).idle();
    }
}
