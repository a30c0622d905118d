package com.galtetor.salesviewer.salesviewer.mobile.runtime;

import com.galtetor.salesviewer.salesviewer.mobile.model.TipoServicioModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Paths resolve against the Retrofit base URL; the call returns the full service type list.
 */
public interface TipoServicioHttpRuntime {

    @GET("tiposervicios")
    Call<List<TipoServicioModel>> findAll();

}
