/*
 * Loads a gallery from "galeria/<idGaleria>", turns each element of "data" into a
 * GaleriaProductoVO, appends it to both caller-owned lists, then asks ActivityDetalleProducto to
 * draw the pager from the gallery list.
 */
package com.velvorio.servi247.AsynkTask;

import com.velvorio.servi247.ActivityDetalleProducto;
import com.velvorio.servi247.VO.GaleriaProductoVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

//---Fotos a la galeria y a la lista de fotos grandes---
public class AsynkTaskGaleriaProducto extends AsynkTaskServicio {

    private ActivityDetalleProducto activity;
    /**
     * Both lists belong to the caller and are filled in place, never replaced or cleared.
     */
    private List<GaleriaProductoVO> arrayGaleria, arrayFotosGrandes;

    public AsynkTaskGaleriaProducto(ActivityDetalleProducto activity, List<GaleriaProductoVO> arrayGaleria,
                                    String idGaleria, List<GaleriaProductoVO> arrayFotosGrandes) {
        super(activity, "galeria/" + idGaleria, null);
        this.activity = activity;
        this.arrayGaleria = arrayGaleria;
        this.arrayFotosGrandes = arrayFotosGrandes;
    }

    @Override
    protected void procesarRespuesta(JSONObject respuesta) throws JSONException {
        JSONArray data = respuesta.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject objeto = data.getJSONObject(i);
            GaleriaProductoVO foto = new GaleriaProductoVO();
            foto.setId(objeto.getString("id"));
            foto.setId_producto(objeto.getString("id_producto"));
            foto.setFoto(objeto.getString("foto"));
            arrayGaleria.add(foto);
            // The same object goes into both lists, so a later change to one entry shows in both.
            arrayFotosGrandes.add(foto);
        }
        // Runs even when "data" is empty; a JSONException part-way leaves the entries read so far
        // in both lists and skips this call.
        activity.pintarViewPager(arrayGaleria);
    }
}
