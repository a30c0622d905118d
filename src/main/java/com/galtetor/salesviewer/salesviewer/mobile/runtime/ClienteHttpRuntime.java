/*
 * Retrofit interface whose findAll sends a GET to the clientes path and decodes a list of clients.
 */
package com.galtetor.salesviewer.salesviewer.mobile.runtime;

import com.galtetor.salesviewer.salesviewer.mobile.model.ClienteModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ClienteHttpRuntime {

    @GET("clientes")
    Call<List<ClienteModel>> findAll();

}
