/*
 * Runs the product-detail screen under Robolectric against a local store server and prints what it
 * shows. Before each test, prepararTienda clears the shared cart, starts a ServidorTienda and
 * reads the input JSON. mostrarDetalle then fills a ProductosTiendaVO from the input's "producto"
 * object, places it and the "setup" object where the activity reads them, and launches the
 * activity. It prints the visible texts, the gallery pages, the size/color pairs and the latest
 * toast. detenerServidor stops the server after each test, and main runs the class with JUnitCore.
 */
package com.velvorio.servi247;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvorio.servi247.VO.ProductosTiendaVO;
import com.velvorio.servi247.servidor.ServidorTienda;
import com.velvorio.servi247.utils.SharedPreferencesManager;
import com.velvorio.servi247.utils.Singleton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

//---Inicio del README (y base de las pruebas): abre el detalle del producto de entrada y escribe lo que muestra---
@RunWith(RobolectricTestRunner.class)
public class InicioDetalle {

    /**
     * Started in prepararTienda and stopped in detenerServidor, so each test gets its own server
     * on the same port.
     */
    ServidorTienda servidor;
    /**
     * entrada holds the whole input file; producto is its "producto" object.
     */
    JSONObject entrada, producto;

    public static void main(String[] args) {
        // The first argument is required: without it, args[0] throws before any test runs.
        System.setProperty("servi247.entrada", args[0]);
        Result resultado = JUnitCore.runClasses(InicioDetalle.class);
        resultado.getFailures().forEach(falla -> System.out.println(falla.getTrace()));
        // The exit code is 0 only when every test passed, and 1 otherwise.
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    @Before
    public void prepararTienda() throws Exception {
        // The cart list lives in the shared Singleton, so it is emptied to start each test with no
        // carried-over items.
        Singleton.getInstance().getListCarrito().clear();
        // The port comes from the app's own server URL, so the app's requests reach this loopback
        // server; a URL without an explicit port gives -1, which the socket address rejects.
        servidor = new ServidorTienda(Uri.parse(getApplication().getString(R.string.url_servidor)).getPort());
        // Reads producto_ejemplo.json from the working directory unless servi247.entrada names
        // another file.
        entrada = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("servi247.entrada", "producto_ejemplo.json"))), "UTF-8"));
        producto = entrada.getJSONObject("producto");
    }

    @After
    public void detenerServidor() {
        servidor.detener();
    }

    @Test
    public void mostrarDetalle() throws Exception {
        // Only a "galeria" value of exactly "1" waits for the loads; for example, "0" or "si"
        // opens the screen without waiting.
        ActivityDetalleProducto activity = producto.getString("galeria").equals("1") ? abrirDetalleCargado() : abrirDetalle();
        mostrar(activity.findViewById(android.R.id.content));
        activity.arrayGaleriaProducto.forEach(foto -> System.out.println("pagina de la galeria: " + foto.getFoto()));
        activity.listTallas.forEach(talla -> talla.getArrayColoresPorTalla().forEach(
                color -> System.out.println("talla " + talla.getTalla() + ", color " + color.getRgb())));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Recursive walk: a view that is not shown skips its whole subtree, TextView subclasses such
     * as buttons also print, and other leaf views are ignored.
     */
    static void mostrar(View vista) {
        if (!vista.isShown()) {
            return;
        } else if (vista instanceof TextView) {
            System.out.println(((TextView) vista).getText());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                mostrar(((ViewGroup) vista).getChildAt(i));
            }
        }
    }

    ActivityDetalleProducto abrirDetalle() throws Exception {
        ProductosTiendaVO productoVo = new ProductosTiendaVO();
        for (Iterator<String> claves = producto.keys(); claves.hasNext(); ) {
            String clave = claves.next();
            // Each key maps to a String setter, for example "megusta" to setMegusta. A key with no
            // such setter throws NoSuchMethodException and fails the test, and numbers are passed
            // as text because of getString.
            ProductosTiendaVO.class.getMethod("set" + Character.toUpperCase(clave.charAt(0)) + clave.substring(1), String.class)
                    .invoke(productoVo, producto.getString(clave));
        }
        // For example, "3" marks the product as liked and "0" does not; text that is not a number
        // throws NumberFormatException.
        productoVo.setLikeControl(Integer.parseInt(productoVo.getMegusta()) > 0);
        // Both values are stored before the activity is built, so they are in place when setup()
        // runs its create and resume steps.
        Singleton.getInstance().setProductoVo(productoVo);
        SharedPreferencesManager.setJsonSetupTienda(getApplication(), entrada.getJSONObject("setup").toString());
        return Robolectric.buildActivity(ActivityDetalleProducto.class).setup().get();
    }

    //---Espera las cargas, que terminan con la cantidad de comentarios---
    ActivityDetalleProducto abrirDetalleCargado() throws Exception {
        ActivityDetalleProducto activity = abrirDetalle();
        // For example, "12 Comentarios" ends the wait, while the label without a leading number
        // does not.
        esperar(() -> texto(activity, R.id.txtCantComentDetalle).matches("\\d+ Comentarios"));
        return activity;
    }

    //---Las AsyncTask usan hilos reales: avanza el looper principal hasta ver el resultado---
    static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // At most 500 rounds of 50 ms looper time plus 20 ms real sleep. If the condition never
        // holds, the method returns silently and the caller goes on with whatever has loaded.
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static String texto(Activity activity, int... ids) {
        String textos = "";
        for (int id : ids) {
            textos += " " + ((TextView) activity.findViewById(id)).getText();
        }
        // Drops the leading space, so ids showing "A" and "B" give "A B". Called with no ids, the
        // empty string makes substring(1) throw.
        return textos.substring(1);
    }
}
