package com.galtetor.salesviewer.salesviewer.mobile.runtime;

import com.galtetor.salesviewer.salesviewer.mobile.model.ArticuloModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Paths resolve against the Retrofit base URL; the call returns the billable articles.
 */
public interface ArticuloHttpRuntime {

    @GET("articulos/facturables")
    Call<List<ArticuloModel>> findAllFacturables();

}
