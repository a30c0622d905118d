/*
 * Runs MainActivity under Robolectric against a local ApiServer. The test grants the fine location
 * permission, enables GPS, and serves the stubs folder on the port taken from R.string.url. It
 * then builds the activity and polls until the client autocomplete has an adapter. Finally it
 * reads each row's name and feeds a GPS fix to check the coordinates text.
 */
package com.galtetor.salesviewer.salesviewer.mobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void muestraLosClientesDelServidorYLaUbicacion() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // onCreate requests location at once; without this grant AppLocationManagerTest shows the
        // callback gets an error instead of a fix.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager ubicaciones = shadowOf(application.getSystemService(LocationManager.class));
        // Only GPS is enabled, so the fix simulated below must come from GPS.
        ubicaciones.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The port is read from the same string resource the activity uses, so its requests reach
        // this server; the server must be up before setup() runs onCreate.
        HttpServer server = ApiServer.start(Uri.parse(application.getString(R.string.url)).getPort(), Paths.get("stubs"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AutoCompleteTextView clientes = activity.findViewById(R.id.clientes);
        // Up to 200 rounds of 50 ms, about 10 s. Idling the main looper lets the response callback
        // run. If no adapter ever arrives, getAdapter() below returns null and the loop over rows
        // throws.
        for (int i = 0; i < 200 && Objects.isNull(clientes.getAdapter()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Delay 0 closes the server at once; the catalogs are already loaded.
        server.stop(0);

        List<String> filas = new ArrayList<>();
        for (int i = 0; i < clientes.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so no row
            // text carries over.
            TextView nombre = clientes.getAdapter().getView(i, null, (ViewGroup) clientes.getParent()).findViewById(R.id.nombre_cliente);
            filas.add(nombre.getText().toString());
        }
        System.out.println("Clientes: " + filas);
        assertEquals(List.of("Ana Morales", "Luis Herrera", "Restaurante El Faro"), filas);

        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(13.7);
        fijo.setLongitude(-89.2);
        // The listener registered in onCreate receives the fix only after the main looper is idled
        // on the next line.
        ubicaciones.simulateLocation(fijo);
        shadowOf(getMainLooper()).idle();
        TextView ubicacion = activity.findViewById(R.id.ubicacion);
        System.out.println("Ubicacion: " + ubicacion.getText());
        // The expected text is the two doubles joined by ", ", as in onLocationResult.
        assertEquals("13.7, -89.2", ubicacion.getText().toString());
    }
}
