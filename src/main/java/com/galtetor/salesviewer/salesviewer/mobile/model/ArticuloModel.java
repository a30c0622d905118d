/*
 * Read-only article code and name; with no setters or constructor, Gson fills the fields.
 */
package com.galtetor.salesviewer.salesviewer.mobile.model;

public class ArticuloModel {

    private String codigo;
    private String nombre;

    public String getCodigo() {
        return this.codigo;
    }

    public String getNombre() {
        return this.nombre;
    }
}
