package com.galtetor.salesviewer.salesviewer.mobile.model;

public class ClienteModel {

    private String nombre;
    private String numeroDocumentoIdentificacion;

    public String getNombre() {
        return this.nombre;
    }

    public String getNumeroDocumentoIdentificacion() {
        return this.numeroDocumentoIdentificacion;
    }

    // ArrayAdapter filters the autocomplete on this text, and the chosen row writes it in the field.
    @Override
    public String toString() {
        return this.nombre;
    }
}
