/*
 * Wires the screen to its data: onCreate points an OrderServiceViewModel at the URL in
 * R.string.url, subscribes to its client list before calling initialize, and starts a location
 * request whose callback writes into the ubicacion text. The AppLocationManager is kept in a field
 * so onDestroy can stop the same request, which assumes onCreate ran and set it.
 */
package com.galtetor.salesviewer.salesviewer.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.galtetor.salesviewer.salesviewer.mobile.adapter.ClienteArrayAdapter;
import com.galtetor.salesviewer.salesviewer.mobile.db.LocalDatabaseManager;
import com.galtetor.salesviewer.salesviewer.mobile.ui.service.OrderServiceViewModel;
import com.galtetor.salesviewer.salesviewer.mobile.utils.AppLocationManager;

import java.util.Objects;

/**
 * Launcher: opens the local database, loads the catalogs from the sales API server at
 * R.string.url into the client autocomplete, and shows the first location fix.
 */
public class MainActivity extends Activity {

    /**
     * Set only in onCreate; onDestroy reads it without a null check.
     */
    private AppLocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LocalDatabaseManager.open(this);

        AutoCompleteTextView clientes = findViewById(R.id.clientes);
        TextView ubicacion = findViewById(R.id.ubicacion);

        OrderServiceViewModel viewModel = new OrderServiceViewModel();
        viewModel.setUrl(getString(R.string.url));
        // A failed request publishes null, which leaves the autocomplete as it was.
        viewModel.getClientes().observeForever(lista -> {
            if (Objects.nonNull(lista)) {
                // Each non-null list replaces the adapter with a new one built on
                // cliente_item_autocomplete_control, whose rows the adapter test reads.
                clientes.setAdapter(new ClienteArrayAdapter(this, R.layout.cliente_item_autocomplete_control, lista));
            }
        });
        viewModel.initialize();

        this.locationManager = new AppLocationManager(this);
        this.locationManager.requestLocation(new AppLocationManager.LocationCallback() {
            @Override
            public void onLocationResult(double latitud, double longitud) {
                // Java prints the doubles as-is, so 13.7 and -89.2 become "13.7, -89.2", the text
                // MainActivityTest expects.
                ubicacion.setText(latitud + ", " + longitud);
            }

            @Override
            public void onLocationError(String error) {
                ubicacion.setText(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request first, so the callback no longer writes into this activity's
        // views.
        this.locationManager.stop();
        super.onDestroy();
    }
}
