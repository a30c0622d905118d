/*
 * Renders each client of a list as a row for an autocomplete control, showing its name and
 * identity document number. getView reuses a recycled row when one is given and inflates the
 * layout only otherwise, then fills both text fields from the item at the requested position.
 */
package com.galtetor.salesviewer.salesviewer.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetor.salesviewer.salesviewer.mobile.R;
import com.galtetor.salesviewer.salesviewer.mobile.model.ClienteModel;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class ClienteArrayAdapter extends ArrayAdapter<ClienteModel> {

    /**
     * Kept so getView can inflate rows; the superclass is given the same context.
     */
    private final Context context;

    public ClienteArrayAdapter(@NonNull Context context, int resource, @NonNull List<ClienteModel> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The item at this position in the adapter's current list.
        ClienteModel cliente = getItem(position);
        View view = convertView;

        if (Objects.isNull(view)) {
            // Inflated against parent without attaching, since the list view adds the returned row
            // itself.
            view = LayoutInflater.from(this.context)
                    .inflate(R.layout.cliente_item_autocomplete_control, parent , false);
        }

        TextView nombreCliente = view.findViewById(R.id.nombre_cliente);
        TextView documentoIdentidadCliente = view.findViewById(R.id.documento_identidad);

        // A null item or value empties its field, so a recycled row keeps nothing of its last client.
        nombreCliente.setText(Optional.ofNullable(cliente)
                .map(ClienteModel::getNombre)
                .orElse(null));
        documentoIdentidadCliente.setText(Optional.ofNullable(cliente)
                .map(ClienteModel::getNumeroDocumentoIdentificacion)
                .orElse(null));

        return view;
    }
}
