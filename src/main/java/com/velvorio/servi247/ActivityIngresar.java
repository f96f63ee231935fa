/*
 * Signs a user in: onClick checks that both fields are filled, posts them as a JSON body to the
 * "ingresar" route through AsynkTaskServicio, and on an "ok" estado stores the returned data
 * object under the user key of SharedPreferencesManager. Whether the screen then closes depends on
 * the vieneMenu value held in the shared Singleton; any other estado shows the server's own
 * mensaje in a toast.
 */
package com.velvorio.servi247;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velvorio.servi247.AsynkTask.AsynkTaskServicio;
import com.velvorio.servi247.utils.SharedPreferencesManager;
import com.velvorio.servi247.utils.Singleton;
import com.velvorio.servi247.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

//---Ingreso con correo y clave; el servidor devuelve el usuario con su "uid"---
public class ActivityIngresar extends Activity implements View.OnClickListener {

    EditText edtCorreo, edtClave;
    /**
     * One Utils instance shared by every instance of this screen; Utils has no fields, so nothing
     * carries over between calls.
     */
    static Utils util = new Utils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar);
        edtCorreo = (EditText)findViewById(R.id.edtCorreo);
        edtClave = (EditText)findViewById(R.id.edtClave);
        findViewById(R.id.btnIngresar).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the email is trimmed; spaces typed in the password are kept and sent as they are.
        String correo = edtCorreo.getText().toString().trim();
        String clave = edtClave.getText().toString();
        // An empty field stops here with a toast, so no request reaches the server.
        if (correo.isEmpty() || clave.isEmpty()){
            util.crearToastGenerico(getApplicationContext(), "Por favor escribe tu correo y tu contraseña");
            return;
        }
        // JSONObject.quote adds the surrounding quotes and escapes characters such as quotes and
        // backslashes, so any typed text keeps the body valid JSON.
        String parametros = "{\"correo\":" + JSONObject.quote(correo) + ",\"clave\":" + JSONObject.quote(clave) + "}";
        // A non-null parametros makes AsynkTaskServicio write a request body, which turns the call
        // into a POST.
        new AsynkTaskServicio(this, "ingresar", parametros) {
            @Override
            protected void procesarRespuesta(JSONObject respuesta) throws JSONException {
                if (respuesta.getString("estado").equals("ok")){
                    // Replaces the "no" default of getInfoUser with the returned user object, e.g.
                    // one carrying "uid".
                    SharedPreferencesManager.setInfoUser(getApplicationContext(), respuesta.getJSONObject("data").toString());
                    //---Desde el detalle del producto (vieneMenu "no") se vuelve a el---
                    if ("no".equals(Singleton.getInstance().getVieneMenu())){
                        // Any other vieneMenu value, null included, keeps this screen open after a
                        // successful sign-in.
                        finish();
                    }
                }else{
                    util.crearToastGenerico(getApplicationContext(), respuesta.getString("mensaje"));
                }
            }
        }.execute();
    }
}
