package com.galtetor.salesviewer.salesviewer.mobile.model;

// Gson model of a service type; no field of it is read here.
public class TipoServicioModel {
}
