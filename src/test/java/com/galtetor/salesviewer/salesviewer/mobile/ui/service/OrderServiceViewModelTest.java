/*
 * Tests OrderServiceViewModel in two groups: order lines through add, delete_service and
 * deleteAll, and catalogs loaded by initialize from an ApiServer serving a chosen folder. agregar
 * builds a line whose article has only a code and idles the main looper after adding it. cargar
 * counts observer calls across the three catalogs until three responses arrive or about 10 s pass.
 */
package com.galtetor.salesviewer.salesviewer.mobile.ui.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galtetor.salesviewer.salesviewer.mobile.db.Extra;
import com.galtetor.salesviewer.salesviewer.mobile.model.ArticuloModel;
import com.galtetor.salesviewer.salesviewer.mobile.model.ClienteModel;
import com.galtetor.salesviewer.salesviewer.mobile.model.ServiceModel;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderServiceViewModelTest {

    /**
     * JUnit makes a new test instance for each method, so every test starts from a fresh view
     * model.
     */
    private final OrderServiceViewModel viewModel = new OrderServiceViewModel();

    @Test
    public void addFusionaLasLineasIgualesYAgregaLasDemas() {
        // The next call repeats A001 with notes and garnishes differing only in case, so the test
        // expects it to merge here: 2 + 3 = 5.
        ServiceModel papas = agregar("A001", 2, "sin sal", "papas");
        agregar("A001", 3, "SIN SAL", "Papas");
        // A second identical line with extra 7 follows, so this line is expected to reach 2 before
        // the final add.
        ServiceModel conQueso = agregar("A002", 1, "", "", new Extra(7));
        agregar("A002", 1, "", "", new Extra(7));
        // Same code and text but extra 8 instead of 7, so it stays a separate line.
        ServiceModel conCrema = agregar("A002", 1, "", "", new Extra(8));
        // Only the notes differ from papas, so it stays separate.
        ServiceModel otraNota = agregar("A001", 1, "con sal", "papas");
        // Without extras, every line with the same code, notes and garnishes takes the quantity.
        agregar("A002", 4, "", "");

        List<ServiceModel> lineas = this.viewModel.getServicios().getValue();
        // ServiceModel does not override equals, so this compares identities: only the first line
        // of each kind is kept, in insertion order.
        assertEquals(List.of(papas, conQueso, conCrema, otraNota), lineas);
        // Trace: papas 2+3=5; conQueso 1+1=2, then +4=6; conCrema 1+4=5; otraNota stays 1, since
        // its code is A001.
        assertEquals(List.of(5, 6, 5, 1), lineas.stream().map(ServiceModel::getCantidad).toList());
    }

    @Test
    public void deleteServiceQuitaLaLineaYDeleteAllLasTodas() {
        agregar("A001", 1, "", "");
        ServiceModel pupusa = agregar("A002", 1, "", "");
        // Expects 1 on the first removal of this line, the second one added, and -1 when it is
        // already gone.
        assertEquals(1, this.viewModel.delete_service(pupusa));
        assertEquals(-1, this.viewModel.delete_service(pupusa));
        this.viewModel.deleteAll();
        assertTrue(this.viewModel.getServicios().getValue().isEmpty());
    }

    @Test
    public void initializeLeeLosCatalogosDelServidor() throws Exception {
        // The stubs folder holds JSON for four articles, three service types and three clients.
        cargar("stubs");
        assertEquals(List.of("A001", "A002", "A003", "A004"), this.viewModel.getArticulos().getValue().stream().map(ArticuloModel::getCodigo).toList());
        assertEquals(3, this.viewModel.getTipoServicios().getValue().size());
        assertEquals(List.of("Ana Morales", "Luis Herrera", "Restaurante El Faro"), this.viewModel.getClientes().getValue().stream().map(ClienteModel::getNombre).toList());
    }

    @Test
    public void initializePublicaNullCuandoElServidorNoTieneLosArticulos() throws Exception {
        // The folder has no files, so every request gets 404 and the articles are published as
        // null.
        cargar("target/sin-api");
        assertNull(this.viewModel.getArticulos().getValue());
    }

    @Test
    public void filterBuscaSinMayusculasYVaciaDevuelveTodo() throws Exception {
        cargar("stubs");
        // "PAN" matches both "Pan" names, so the test expects the filter to ignore case.
        this.viewModel.filter("PAN");
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("Pan con pollo", "Pan dulce"), this.viewModel.getArticulos().getValue().stream().map(ArticuloModel::getNombre).toList());
        // Read without idling the looper, so the full list of 4 must already be published when
        // filter returns.
        this.viewModel.filter("");
        assertEquals(4, this.viewModel.getArticulos().getValue().size());
    }

    private ServiceModel agregar(String codigo, int cantidad, String notas, String guarniciones, Extra... extras) {
        // Only codigo is set; nombre stays null, so the merge checks cannot depend on it.
        ArticuloModel articulo = new Gson().fromJson("{\"codigo\": \"" + codigo + "\"}", ArticuloModel.class);
        // List.of copies the varargs into an immutable list, empty when no extra is given.
        ServiceModel linea = new ServiceModel(articulo, cantidad, notas, guarniciones, List.of(extras));
        this.viewModel.add(linea);
        // Lets any update posted to the main looper land before the next add or assertion.
        shadowOf(getMainLooper()).idle();
        return linea;
    }

    // Waits for the three responses, which Retrofit hands to the main looper.
    private void cargar(String carpeta) throws Exception {
        // A one-element array, because a lambda cannot change a captured local int.
        int[] respuestas = {0};
        // Observers are registered before initialize and count null values too, so a failed
        // request still ends the wait.
        this.viewModel.getArticulos().observeForever(lista -> respuestas[0]++);
        this.viewModel.getTipoServicios().observeForever(lista -> respuestas[0]++);
        this.viewModel.getClientes().observeForever(lista -> respuestas[0]++);
        // Port 0 lets the system pick a free port, which is then read back for the URL.
        HttpServer server = ApiServer.start(0, Paths.get(carpeta));
        this.viewModel.setUrl("http://localhost:" + server.getAddress().getPort());
        this.viewModel.initialize();
        // At most 200 × 50 ms, about 10 s. The test continues even if fewer than three responses
        // arrive, and the assertions then report the gap.
        for (int i = 0; i < 200 && respuestas[0] < 3; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        server.stop(0);
    }
}
