/*
 * Base for every server call: the constructor fixes the URL from the url_servidor string resource
 * plus a route, doInBackground reads the whole response body off the main thread, and
 * onPostExecute parses it as a JSON object and passes it to the subclass's procesarRespuesta on
 * the main thread.
 */
package com.velvorio.servi247.AsynkTask;

import android.content.Context;
import android.os.AsyncTask;

import com.velvorio.servi247.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

//---GET (o POST con parametros) a url_servidor + ruta; el JSON llega a procesarRespuesta---
public abstract class AsynkTaskServicio extends AsyncTask<Void, Void, String> {

    private String url, parametros;

    public AsynkTaskServicio(Context context, String ruta, String parametros) {
        this.url = context.getString(R.string.url_servidor) + ruta;
        this.parametros = parametros;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
            // Enabling output makes HttpURLConnection send a POST; without parametros the request
            // stays a GET.
            if (parametros != null) {
                conexion.setDoOutput(true);
                conexion.getOutputStream().write(parametros.getBytes("UTF-8"));
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body gives "".
            Scanner lector = new Scanner(conexion.getInputStream(), "UTF-8").useDelimiter("\\A");
            return lector.hasNext() ? lector.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String respuesta) {
        // A null result skips the subclass entirely; an empty body fails to parse and is swallowed
        // below, so subclasses get no error callback.
        if (respuesta != null) {
            try {
                procesarRespuesta(new JSONObject(respuesta));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void procesarRespuesta(JSONObject respuesta) throws JSONException;
}
