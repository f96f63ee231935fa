/*
 * Requests "comentarios/cantidad/<idProducto>" and hands the "cantidad" value, as text, to
 * ActivityDetalleProducto.cantidadComentarios.
 */
package com.velvorio.servi247.AsynkTask;

import com.velvorio.servi247.ActivityDetalleProducto;

import org.json.JSONException;
import org.json.JSONObject;

//---Cantidad de comentarios del producto---
public class AsynkTaskComentariosCantidad extends AsynkTaskServicio {

    private ActivityDetalleProducto activity;

    public AsynkTaskComentariosCantidad(ActivityDetalleProducto activity, String idProducto) {
        super(activity, "comentarios/cantidad/" + idProducto, null);
        this.activity = activity;
    }

    @Override
    protected void procesarRespuesta(JSONObject respuesta) throws JSONException {
        // Without a "cantidad" key getString throws and the base task swallows it, so the activity
        // is never called.
        activity.cantidadComentarios(respuesta.getString("cantidad"));
    }
}
