/*
 * Helpers shared by the screens and adapters: theme colour lookup and tinting, thousands
 * formatting, a connectivity check, toasts, and the cart operations that read and change the list
 * held in Singleton.
 */
package com.velvorio.servi247.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.velvorio.servi247.R;
import com.velvorio.servi247.VO.VOProductoCarrito;

import java.util.List;
import java.util.Locale;

public class Utils {

    public int backColoTres(Context context) {
        // Resolves R.color.tres through Resources.getColor, without a theme.
        return context.getResources().getColor(R.color.tres);
    }

    //---Numero entero con punto de miles: "16992" = "16.992"---
    public String miles(String numero) {
        // The text is parsed as double and truncated toward zero, so "15293.9" gives "15.293";
        // non-numeric text throws NumberFormatException. Locale.GERMANY makes '.' the grouping
        // separator.
        return String.format(Locale.GERMANY, "%,d", (long) Double.parseDouble(numero));
    }

    public Drawable drawableColorTres(Context context, Drawable drawable) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource; SRC_IN recolours only its opaque pixels.
        drawable.mutate().setColorFilter(backColoTres(context), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public Drawable drawableGrisNoSeleccionado(Context context, Drawable drawable) {
        drawable.mutate().setColorFilter(context.getResources().getColor(R.color.gris), PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static boolean haveInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = connectivity.getActiveNetworkInfo();
        // No active network yields null, reported as offline.
        return red != null && red.isConnected();
    }

    public void mensajeNoInternet(Context context) {
        crearToastGenerico(context, "No hay conexión a internet");
    }

    public void crearToastGenerico(Context context, String mensaje) {
        Toast.makeText(context, mensaje, Toast.LENGTH_SHORT).show();
    }

    //---La linea con el mismo id, idTalla e idColor toma la cantidad ("0" la saca); "sumar" agrega---
    public void validacionAgregarProducto(VOProductoCarrito voProducto, String accion) {
        List<VOProductoCarrito> carrito = Singleton.getInstance().getListCarrito();
        for (int i = 0; i < carrito.size(); i++) {
            VOProductoCarrito linea = carrito.get(i);
            // Lines already in the cart supply the receiver of equals, so a null id, idTalla or
            // idColor on a stored line throws NullPointerException.
            if (linea.getId().equals(voProducto.getId()) && linea.getIdTalla().equals(voProducto.getIdTalla())
                    && linea.getIdColor().equals(voProducto.getIdColor())) {
                if (voProducto.getCantidad().equals("0")) {
                    // Removing inside the loop is harmless because the method returns right after.
                    carrito.remove(i);
                } else {
                    // The quantity is replaced, not added: a line at "1" called with "2" becomes
                    // "2"; accion plays no part once a line matches.
                    linea.setCantidad(voProducto.getCantidad());
                }
                return;
            }
        }
        if (accion.equals("sumar")) {
            // The object itself is stored, not a copy, so later changes to voProducto change the
            // cart line.
            carrito.add(voProducto);
        }
    }

    public String valorTotal() {
        long total = 0;
        for (VOProductoCarrito linea : Singleton.getInstance().getListCarrito()) {
            // Each term is price times quantity in long arithmetic, e.g. "15293" and "2" add
            // 30586; a price with decimals throws NumberFormatException.
            total += Long.parseLong(linea.getValorProductoFinal()) * Integer.parseInt(linea.getCantidad());
        }
        return total + "";
    }

    public String cantidadProductosTotales() {
        int cantidad = 0;
        for (VOProductoCarrito linea : Singleton.getInstance().getListCarrito()) {
            // Sums quantities, not lines: two lines of 1 and 2 give "3".
            cantidad += Integer.parseInt(linea.getCantidad());
        }
        return cantidad + "";
    }
}
