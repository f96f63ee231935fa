package com.velvorio.servi247.AsynkTask;

import com.velvorio.servi247.ActivityDetalleProducto;

import org.json.JSONObject;

//---El servidor pone o quita el me gusta de "<idProducto>/<uid>"---
public class AsynkTaskDarLike extends AsynkTaskServicio {

    public AsynkTaskDarLike(ActivityDetalleProducto activity, String ruta) {
        super(activity, "like/" + ruta, null);
    }

    @Override
    protected void procesarRespuesta(JSONObject respuesta) {
        //---La pantalla ya mostro el nuevo conteo antes de enviar---
    }
}
