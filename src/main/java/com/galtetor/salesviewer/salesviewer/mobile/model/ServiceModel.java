/*
 * Holds an article, notes, garnish text and extras fixed at construction, while the quantity can
 * still change through setCantidad. The view-model test adds a matching line of 3 after one of 2
 * and expects the first line to read 5.
 */
package com.galtetor.salesviewer.salesviewer.mobile.model;

import com.galtetor.salesviewer.salesviewer.mobile.db.Extra;

import java.util.List;

// One order line.
public class ServiceModel {

    private final ArticuloModel articulo;
    private int cantidad;
    private final String notas;
    private final String guarniciones;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show here.
     */
    private final List<Extra> extras;

    public ServiceModel(ArticuloModel articulo, int cantidad, String notas, String guarniciones, List<Extra> extras) {
        this.articulo = articulo;
        this.cantidad = cantidad;
        this.notas = notas;
        this.guarniciones = guarniciones;
        this.extras = extras;
    }

    public ArticuloModel getArticulo() {
        return this.articulo;
    }

    public int getCantidad() {
        return this.cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public String getNotas() {
        return this.notas;
    }

    public String getGuarniciones() {
        return this.guarniciones;
    }

    public List<Extra> getExtras() {
        return this.extras;
    }
}
