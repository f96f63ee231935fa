/*
 * Reads and writes two strings in one private preferences file: the store setup JSON, defaulting
 * to "{}", and the signed-in user JSON, defaulting to "no".
 */
package com.velvorio.servi247.utils;

import android.content.Context;
import android.content.SharedPreferences;

//---Configuracion de la tienda y usuario que ingreso---
public class SharedPreferencesManager {

    private static final String PREFERENCIAS = "servi247";

    private static SharedPreferences preferencias(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
    }

    public static String getJsonSetupTienda(Context context) {
        return preferencias(context).getString("jsonSetupTienda", "{}");
    }

    public static void setJsonSetupTienda(Context context, String json) {
        // apply() updates the in-memory copy at once and writes to disk later, so a read right
        // after sees the new value.
        preferencias(context).edit().putString("jsonSetupTienda", json).apply();
    }

    //---"no" mientras nadie ha ingresado---
    public static String getInfoUser(Context context) {
        // Callers have to check for "no" before parsing the value as JSON.
        return preferencias(context).getString("infoUser", "no");
    }

    public static void setInfoUser(Context context, String json) {
        preferencias(context).edit().putString("infoUser", json).apply();
    }
}
