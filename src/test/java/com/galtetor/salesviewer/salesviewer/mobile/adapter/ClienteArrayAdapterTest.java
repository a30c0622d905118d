/*
 * Checks that ClienteArrayAdapter.getView fills a row with a client's name and document and clears
 * the document when it reuses the row. Two clients are parsed with Gson, the second with no
 * document key. The first is drawn into a new row, which is then passed back as convertView for
 * the second.
 */
package com.galtetor.salesviewer.salesviewer.mobile.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtetor.salesviewer.salesviewer.mobile.R;
import com.galtetor.salesviewer.salesviewer.mobile.model.ClienteModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClienteArrayAdapterTest {

    @Test
    public void getViewMuestraNombreYDocumentoEnLaFilaReciclada() {
        // The second object has no numeroDocumentoIdentificacion key, so Gson leaves that field
        // null.
        ClienteModel[] clientes = new Gson().fromJson(
                "[{\"nombre\": \"Ana\", \"numeroDocumentoIdentificacion\": \"0101\"}, {\"nombre\": \"Luis\"}]", ClienteModel[].class);
        ClienteArrayAdapter adapter = new ClienteArrayAdapter(RuntimeEnvironment.getApplication(),
                R.layout.cliente_item_autocomplete_control, Arrays.asList(clientes));
        // A bare FrameLayout only serves as the parent getView inflates against.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View fila = adapter.getView(0, null, parent);
        assertEquals("Ana", texto(fila, R.id.nombre_cliente));
        assertEquals("0101", texto(fila, R.id.documento_identidad));

        // Luis has no document: the recycled row shows none, not the one it showed.
        assertSame(fila, adapter.getView(1, fila, parent));
        assertEquals("Luis", texto(fila, R.id.nombre_cliente));
        // An empty string, not "0101", shows the null document overwrote the recycled text.
        assertEquals("", texto(fila, R.id.documento_identidad));
    }

    /**
     * Casts the found view to TextView; an id missing from the row gives a NullPointerException.
     */
    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
