/*
 * Shows the comments of one product: onCreate builds a bare ListView as the whole content,
 * requests the "comentarios/<idProducto>" route, and turns each element of the returned "data"
 * array into a two-line row with the author on top and the comment text below.
 */
package com.velvorio.servi247;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.velvorio.servi247.AsynkTask.AsynkTaskServicio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//---Comentarios del producto del extra "idProducto"---
public class ActivityListadoComentarios extends Activity {

    ListView lvComentarios;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout file is inflated; the list created here is the entire screen.
        lvComentarios = new ListView(this);
        setContentView(lvComentarios);

        // The route is built here in onCreate, so the extra is read once, when the screen opens.
        new AsynkTaskServicio(this, "comentarios/" + getIntent().getStringExtra("idProducto"), null) {
            @Override
            protected void procesarRespuesta(JSONObject respuesta) throws JSONException {
                JSONArray data = respuesta.getJSONArray("data");
                List<Map<String, String>> comentarios = new ArrayList<Map<String, String>>();
                // An empty array still yields an adapter, just with no rows.
                for (int i = 0; i < data.length(); i++) {
                    Map<String, String> comentario = new HashMap<String, String>();
                    // A missing "autor" or "comentario" key throws JSONException, which
                    // AsynkTaskServicio swallows, so no adapter is set at all.
                    comentario.put("autor", data.getJSONObject(i).getString("autor"));
                    comentario.put("comentario", data.getJSONObject(i).getString("comentario"));
                    comentarios.add(comentario);
                }
                // The two key arrays line up by index with text1 and text2 of the platform's
                // two-line row layout.
                lvComentarios.setAdapter(new SimpleAdapter(ActivityListadoComentarios.this, comentarios, android.R.layout.simple_list_item_2,
                        new String[]{"autor", "comentario"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        }.execute();
    }
}
