/*
 * Loads the sizes of a product from "tallas" plus the caller's route, building one TallasVO per
 * element of "data" with its own list of ColorPorTallaVO from the nested "colores" array, appends
 * them to the caller's list, and asks ActivityDetalleProducto to draw sizes and colours when the
 * list holds any.
 */
package com.velvorio.servi247.AsynkTask;

import com.velvorio.servi247.ActivityDetalleProducto;
import com.velvorio.servi247.VO.ColorPorTallaVO;
import com.velvorio.servi247.VO.TallasVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//---Tallas del producto, cada una con sus colores---
public class AsynkTaskTallas extends AsynkTaskServicio {

    private ActivityDetalleProducto activity;
    private List<TallasVO> listTallas;

    public AsynkTaskTallas(ActivityDetalleProducto activity, String ruta, List<TallasVO> listTallas) {
        // The route is appended right after "tallas" with no separator added here, e.g. "/101"
        // gives "tallas/101".
        super(activity, "tallas" + ruta, null);
        this.activity = activity;
        this.listTallas = listTallas;
    }

    @Override
    protected void procesarRespuesta(JSONObject respuesta) throws JSONException {
        JSONArray data = respuesta.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject objeto = data.getJSONObject(i);
            TallasVO talla = new TallasVO();
            talla.setId_talla(objeto.getString("id_talla"));
            talla.setTalla(objeto.getString("talla"));
            JSONArray colores = objeto.getJSONArray("colores");
            // Each size gets a fresh list, so sizes never share colour objects; every selection
            // flag starts false.
            List<ColorPorTallaVO> arrayColores = new ArrayList<ColorPorTallaVO>();
            for (int j = 0; j < colores.length(); j++) {
                ColorPorTallaVO color = new ColorPorTallaVO();
                color.setId_color(colores.getJSONObject(j).getString("id_color"));
                color.setRgb(colores.getJSONObject(j).getString("rgb"));
                arrayColores.add(color);
            }
            talla.setArrayColoresPorTalla(arrayColores);
            listTallas.add(talla);
        }
        // The check counts the whole list, including entries the caller already held; with none,
        // the screen is left as it was.
        if (listTallas.size() > 0) {
            activity.pintarTallasColores(listTallas);
        }
    }
}
