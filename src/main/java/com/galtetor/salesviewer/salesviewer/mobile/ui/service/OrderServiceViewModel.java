/*
 * Holds the state of an order screen: the articles that can be billed, the order lines built so
 * far, service types and clients, each exposed as LiveData for the UI to observe. setUrl must be
 * called before initialize, which builds a Retrofit client from that address and starts three
 * asynchronous requests whose callbacks fill the article, service type and client lists. The first
 * article response is also copied into an unobserved list that filter searches by name, so
 * filtering needs no further request. add merges a new line into a matching existing one, while
 * delete_service and deleteAll remove lines.
 */
package com.galtetor.salesviewer.salesviewer.mobile.ui.service;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galtetor.salesviewer.salesviewer.mobile.model.ArticuloModel;
import com.galtetor.salesviewer.salesviewer.mobile.model.ClienteModel;
import com.galtetor.salesviewer.salesviewer.mobile.model.ServiceModel;
import com.galtetor.salesviewer.salesviewer.mobile.model.TipoServicioModel;
import com.galtetor.salesviewer.salesviewer.mobile.runtime.ArticuloHttpRuntime;
import com.galtetor.salesviewer.salesviewer.mobile.runtime.ClienteHttpRuntime;
import com.galtetor.salesviewer.salesviewer.mobile.runtime.TipoServicioHttpRuntime;
import com.galtetor.salesviewer.salesviewer.mobile.utils.ExtrasListValidation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderServiceViewModel extends ViewModel {

    /**
     * Articles currently shown; filter replaces this with a subset of temporal or with temporal
     * itself.
     */
    private final MutableLiveData<List<ArticuloModel>> articulos;
    private final MutableLiveData<List<ServiceModel>> servicios;
    /**
     * Full article list from the first response with a body; it is filled only while empty and
     * never cleared here, so later initialize calls leave it unchanged.
     */
    private final List<ArticuloModel> temporal;
    /**
     * Set by setUrl; initialize appends "/api/" to it to form the Retrofit base URL.
     */
    private String url;
    private final MutableLiveData<List<TipoServicioModel>> tipoServicios;
    private final MutableLiveData<List<ClienteModel>> clientes;

    public OrderServiceViewModel() {
        this.articulos = new MutableLiveData<>();
        this.servicios = new MutableLiveData<>();
        this.temporal = new ArrayList<>();
        this.tipoServicios = new MutableLiveData<>();
        this.clientes = new MutableLiveData<>();
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MutableLiveData<List<ArticuloModel>> getArticulos() {
        return this.articulos;
    }

    public MutableLiveData<List<ServiceModel>> getServicios() {
        return this.servicios;
    }

    public MutableLiveData<List<TipoServicioModel>> getTipoServicios() { return this.tipoServicios; }

    public MutableLiveData<List<ClienteModel>> getClientes() {
        return this.clientes;
    }

    /**
     * Merges model into the order. A line with the same article code and the same notes and
     * garnishes, compared ignoring case, has model's quantity added to it instead of model being
     * appended. When model has no extras, that match is enough and the existing line's extras are
     * not checked. Otherwise both extras lists must have equal size and pass
     * ExtrasListValidation.compare. For example, adding 2 of an article with no extras to a
     * matching line of 3 leaves one line of 5.
     */
    public void add(ServiceModel model) {
        List<ServiceModel> list = getServicios().getValue();
        // There is no value before the first add, so a fresh list is started.
        if (Objects.isNull(list)) {
            list = new ArrayList<>();
        }

        // Stays true until some line absorbs the quantity; model is appended only in that case.
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getArticulo().getCodigo().equals(model.getArticulo().getCodigo()) &&
                list.get(i).getNotas().equalsIgnoreCase(model.getNotas()) &&
                    list.get(i).getGuarniciones().equalsIgnoreCase(model.getGuarniciones())) {

                if (model.getExtras().isEmpty()) {
                    flag = false;
                    list.get(i).setCantidad(model.getCantidad() + list.get(i).getCantidad());
                } else if (list.get(i).getExtras().size() == model.getExtras().size() &&
                        ExtrasListValidation.compare(list.get(i).getExtras(), model.getExtras())) {
                    flag = false;
                    list.get(i).setCantidad(model.getCantidad() + list.get(i).getCantidad());
                }
            }
        }

        if (flag) {
            list.add(model);
        }

        // The list is changed in place and then posted again so observers are notified; postValue
        // delivers it on the main thread later.
        this.servicios.postValue(list);
    }

    /**
     * Removes the line equal to service, as judged by its equals method. Returns the index that
     * line held, or -1 when the list is empty or holds no such line.
     */
    public int delete_service(ServiceModel service) {
        int index = -1;
        List<ServiceModel> list = getServicios().getValue();
        if (Objects.isNull(list)) {
            list = new ArrayList<>();
        }

        if (!list.isEmpty()) {
            index = list.indexOf(service);
            if (index != -1) {
                list.remove(index);
                this.servicios.setValue(list);
            }
        }

        return index;
    }

    public void deleteAll() {
        this.servicios.setValue(new ArrayList<>());
    }

    /**
     * A non-empty query keeps the articles of temporal whose name contains it, ignoring case, and
     * skips duplicates. For example, "caf" keeps an article named "Café Negro". An empty query
     * restores the full list.
     */
    public void filter(String consulta) {
        if (!consulta.isEmpty()) {
            List<ArticuloModel> list = new ArrayList<>();
            for (ArticuloModel articulo : this.temporal) {
                if (articulo.getNombre().toLowerCase().contains(consulta.toLowerCase()) && !list.contains(articulo)) {
                    list.add(articulo);
                }
            }

            this.articulos.postValue(list);
        } else {
            this.articulos.setValue(this.temporal);
        }
    }

    /**
     * Requires setUrl first. Each request runs asynchronously and its callback updates its own
     * LiveData. Failures are only logged, which leaves the previous value in place.
     */
    public void initialize() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.getUrl() + "/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ArticuloHttpRuntime articuloHttpRuntime = retrofit.create(ArticuloHttpRuntime.class);

        Call<List<ArticuloModel>> responseCall = articuloHttpRuntime.findAllFacturables();

        responseCall.enqueue(new Callback<List<ArticuloModel>>() {
            @Override
            public void onResponse(Call<List<ArticuloModel>> call, Response<List<ArticuloModel>> response) {
                // Retrofit gives a null body for a non-successful response, and that null is set
                // as it is; temporal is seeded only while it is still empty and the body is
                // present.
                OrderServiceViewModel.this.articulos.setValue(response.body());
                if (OrderServiceViewModel.this.temporal.isEmpty() && Objects.nonNull(response.body())) {
                    OrderServiceViewModel.this.temporal.addAll(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<ArticuloModel>> call, Throwable t) {
                Log.e("ArticuloHttpServiceErr", t.getMessage(), t);
            }
        });

        TipoServicioHttpRuntime tipoServicioHttpRuntime = retrofit.create(TipoServicioHttpRuntime.class);
        Call<List<TipoServicioModel>> responseTipoServicio = tipoServicioHttpRuntime.findAll();
        responseTipoServicio.enqueue(new Callback<List<TipoServicioModel>>() {
            @Override
            public void onResponse(Call<List<TipoServicioModel>> call, Response<List<TipoServicioModel>> response) {
                // The old list is cleared before being replaced, so any code still holding the
                // previous list instance also sees it empty.
                if (Objects.nonNull(OrderServiceViewModel.this.tipoServicios.getValue()) && !OrderServiceViewModel.this.tipoServicios.getValue().isEmpty()) {
                    OrderServiceViewModel.this.tipoServicios.getValue().clear();
                }

                OrderServiceViewModel.this.tipoServicios.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<TipoServicioModel>> call, Throwable t) {
                Log.e("TipoServiciosHttpServiceError", t.getMessage(), t);
            }
        });

        ClienteHttpRuntime clienteHttpRuntime = retrofit.create(ClienteHttpRuntime.class);
        Call<List<ClienteModel>> clientesCall = clienteHttpRuntime.findAll();
        clientesCall.enqueue(new Callback<List<ClienteModel>>() {
            @Override
            public void onResponse(Call<List<ClienteModel>> call, Response<List<ClienteModel>> response) {
                // Same clear-then-replace step as for service types; a null body leaves clientes
                // null.
                if (Objects.nonNull(OrderServiceViewModel.this.clientes.getValue()) && !OrderServiceViewModel.this.clientes.getValue().isEmpty()) {
                    OrderServiceViewModel.this.clientes.getValue().clear();
                }

                OrderServiceViewModel.this.clientes.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<ClienteModel>> call, Throwable t) {
                Log.e("ClienteHttpRuntime ERROR", t.getMessage(), t);
            }
        });
    }
}
