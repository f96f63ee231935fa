/*
 * Robolectric tests that drive the product detail, cart, sign-in and comment screens through
 * clicks and check their texts, toasts, started intents and the captured request log. Each test
 * instance redirects System.out into registro so assertions can look for request lines such as
 * "GET /galeria" or "POST /ingresar", and devolverSalida puts the real stream back after each
 * test. The cart checked here is the very list held by Singleton, so the tests see the same state
 * the screens change.
 */
package com.velvorio.servi247;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static org.robolectric.shadows.ShadowToast.shownToastCount;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.velvorio.servi247.VO.VOProductoCarrito;
import com.velvorio.servi247.utils.SharedPreferencesManager;
import com.velvorio.servi247.utils.Singleton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

public class DetalleProductoTest extends InicioDetalle {

    /**
     * The same list object as the Singleton cart, not a copy.
     */
    List<VOProductoCarrito> carrito = Singleton.getInstance().getListCarrito();
    /**
     * Receives everything printed to System.out from the instance initializer on; autoflush makes
     * printed text visible at once.
     */
    ByteArrayOutputStream registro = new ByteArrayOutputStream();
    /**
     * Kept so devolverSalida can restore the real stream.
     */
    PrintStream salida = System.out;

    { System.setOut(new PrintStream(registro, true)); }

    @After
    public void devolverSalida() {
        System.setOut(salida);
    }

    @Test
    public void productoConPromoGaleriaTallasYComentarios() throws Exception {
        ActivityDetalleProducto activity = abrirDetalleCargado();
        // The expected text lists name, promo price, crossed-out price, stock, likes and comment
        // count in order, separated by spaces.
        assertEquals("Camisa Niño Azul 15.293 16.992 1.5k 2 Me gusta 2 Comentarios", texto(activity, R.id.txtNombreProductoDetalle,
                R.id.txtValorProductoDetalle, R.id.txtValorTachadoProductoDetalle, R.id.txtUnidadesDisponibles,
                R.id.txtCantMeGustaDetalle, R.id.txtCantComentDetalle));
        ((View) activity.mCustomPagerAdapter.instantiateItem(activity.mViewPager, 0)).performClick();
        // Page 0 is the video entry, so its click starts ACTION_VIEW with the video link as data.
        assertEquals("https://videos.example/camisa-nino", shadowOf(activity).getNextStartedActivity().getDataString());
        ((View) activity.mCustomPagerAdapter.instantiateItem(activity.mViewPager, 1)).performClick();
        // Page 1 is a photo, whose click opens the large-photo pager with two pages.
        assertEquals(2, activity.pagerFotosGrande.getAdapter().getCount());
        activity.txtVpFotosGrandesCerrar.performClick();
        // Closing hides the whole large-photo container.
        assertEquals(View.GONE, activity.lnContentVPFotosGrandes.getVisibility());
        // The size shown first offers two colours; picking the size at position 1 switches the
        // colour list to its three.
        assertEquals(2, activity.lvColoresPorTalla.getCount());
        activity.lvTallas.performItemClick(null, 1, 1);
        assertEquals(3, activity.lvColoresPorTalla.getCount());
    }

    @Test
    public void sinPromoTallasNiInventarioYUnaPagina() throws Exception {
        // These values are expected to hide the crossed-out price, the size and colour sections
        // and the gallery arrow.
        producto.put("id", "202").put("video", "-").put("tallas", "0").put("valor_promo", "0");
        // replace swaps every "si" substring in the setup JSON for "no", not only whole values.
        entrada.put("setup", new JSONObject(entrada.getJSONObject("setup").toString().replace("si", "no")));
        ActivityDetalleProducto activity = abrirDetalleCargado();
        // Product 202 is expected to report "0 Comentarios".
        assertEquals("16.992 0 Comentarios", texto(activity, R.id.txtValorProductoDetalle, R.id.txtCantComentDetalle));
        for (View oculta : new View[]{activity.txtValorTachadoProductoDetalle, activity.lnCantidad, activity.imgFlechaIz,
                activity.relTallasDetalle, activity.relColoresDetalle}) {
            assertEquals(View.GONE, oculta.getVisibility());
        }
    }

    @Test
    public void sinInternetNoCargaNada() throws Exception {
        // No active network: the screen is expected to toast and skip every request.
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        abrirDetalle();
        // There is no event to wait for, so the test waits a fixed second before checking that
        // nothing was requested.
        long fin = System.currentTimeMillis() + 1000;
        esperar(() -> System.currentTimeMillis() > fin);
        assertEquals("No hay conexión a internet", getTextOfLatestToast());
        assertFalse(registro.toString().contains("GET /galeria"));
    }

    @Test
    public void productoSinTallasEnElCarritoYVerCarrito() throws Exception {
        producto.put("tallas", "0");
        ActivityDetalleProducto activity = abrirDetalle();
        // Plus, minus, plus leaves quantity 2, so the cart bar shows 15293 × 2 = 30586.
        activity.imgMasDetalle.performClick();
        activity.imgMenosDetalle.performClick();
        activity.imgMasDetalle.performClick();
        assertEquals("2 $30.586 2", texto(activity, R.id.txtCantidadDetalle,
                R.id.txtTotalVerCarritoDetalle, R.id.txtCantidadProductosCarritoDetalle));
        activity.lnBtnVerCarritoDetalle.performClick();
        // Opens the cart screen with the very intent the detail screen started.
        ActivityVerCarrito verCarrito = Robolectric.buildActivity(ActivityVerCarrito.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Camisa Niño Azul\n2 x $15.293 Total: $30.586", verCarrito.lvCarrito.getItemAtPosition(0) + " " + verCarrito.txtTotalCarrito.getText());
        // Tapping the only row drops that line from the shared cart.
        shadowOf(verCarrito.lvCarrito).performItemClick(0);
        assertTrue(carrito.isEmpty());
        // onResume is called by hand so the detail screen rereads the now empty cart.
        activity.onResume();
        assertEquals(View.GONE, activity.lnVerCarritoDetalle.getVisibility());
        assertEquals("0", texto(activity, R.id.txtCantidadDetalle));
    }

    @Test
    public void productoConTallasPideTallaYColor() throws Exception {
        ActivityDetalleProducto activity = abrirDetalleCargado();
        // With no size chosen, plus only shows a toast.
        activity.imgMasDetalle.performClick();
        assertEquals("Por favor selecciona una referencia", getTextOfLatestToast());
        activity.lvTallas.performItemClick(null, 1, 1);
        activity.imgMasDetalle.performClick();
        assertEquals("Por favor selecciona un color", getTextOfLatestToast());
        // Size 1 with colour 1 lets the next plus add the first line.
        activity.lvColoresPorTalla.performItemClick(null, 1, 1);
        activity.imgMasDetalle.performClick();
        // Colour 0 makes a different id, size and colour triple, so the next plus adds a second
        // line instead of changing the first.
        activity.lvColoresPorTalla.performItemClick(null, 0, 0);
        activity.imgMasDetalle.performClick();
        activity.lvColoresPorTalla.performItemClick(null, 1, 1);
        // Going back to colour 1 shows the quantity of the line already in the cart, 1.
        assertEquals("1", texto(activity, R.id.txtCantidadDetalle));
        VOProductoCarrito linea = carrito.get(0);
        // Cart size first, then size label, colour rgb, size id and colour id of the first line.
        assertEquals("2 M #2E7D32 2 3", carrito.size() + " " + linea.getTalla() + " " + linea.getColor() + " " + linea.getIdTalla() + " " + linea.getIdColor());
    }

    @Test
    public void meGustaSinSesionAbreIngresarYConSesionVaAlServidor() throws Exception {
        ActivityDetalleProducto activity = abrirDetalle();
        // Without a user, the click still tints the icon and raises the count before opening the
        // sign-in screen.
        activity.imgMeGustaOn.performClick();
        // The icon's filter is expected to equal an SRC_IN filter of this colour, the mode
        // Utils.drawableColorTres uses.
        assertEquals(new PorterDuffColorFilter(0xFFE65100, PorterDuff.Mode.SRC_IN), activity.imgMeGustaOn.getDrawable().getColorFilter());
        assertEquals("3 Me gusta", texto(activity, R.id.txtCantMeGustaDetalle));
        assertEquals(ActivityIngresar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Stores a user with uid "u1" so the like route can carry it.
        SharedPreferencesManager.setInfoUser(activity, "{\"uid\":\"u1\"}");
        activity = abrirDetalle();
        activity.imgMeGustaOn.performClick();
        // The count changes on screen at once, without waiting for the server.
        assertEquals("3 Me gusta", texto(activity, R.id.txtCantMeGustaDetalle));
        activity.imgMeGustaOn.performClick();
        // Each click sends GET /like/101/u1; the wait ends when the second response, with megusta
        // false, is logged, and the first, with megusta true, must be logged too.
        esperar(() -> registro.toString().contains("GET /like/101/u1 -> 200 {\"megusta\":false,\"likes\":2}"));
        assertTrue(registro.toString().contains("GET /like/101/u1 -> 200 {\"megusta\":true,\"likes\":3}"));
    }

    @Test
    public void ingresarGuardaElUsuarioSoloConClaveCorrecta() throws Exception {
        // vieneMenu "no" makes a successful sign-in close the screen.
        Singleton.getInstance().setVieneMenu("no");
        ActivityIngresar activity = Robolectric.setupActivity(ActivityIngresar.class);
        // Empty, wrong and correct password in turn; each round waits for either a new toast or
        // the screen finishing.
        for (String clave : new String[]{"", "otra", "laura123"}) {
            int toasts = shownToastCount();
            activity.edtCorreo.setText("laura@correo.com");
            activity.edtClave.setText(clave);
            activity.findViewById(R.id.btnIngresar).performClick();
            esperar(() -> activity.isFinishing() || shownToastCount() > toasts);
        }
        // The last toast comes from the wrong password, since the correct one shows none.
        assertEquals("Correo o contraseña incorrectos", getTextOfLatestToast());
        // Counts the logged POSTs: two, because the empty password is rejected before any request.
        assertEquals(2, registro.toString().split("POST /ingresar").length - 1);
        assertTrue(SharedPreferencesManager.getInfoUser(activity).contains("\"uid\":\"u1\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comentariosDelProductoOVacio() throws Exception {
        ActivityDetalleProducto activity = abrirDetalle();
        // The comment count opens the comment list, whose intent carries the product id.
        activity.txtCantComentDetalle.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ListView lista = Robolectric.buildActivity(ActivityListadoComentarios.class, intent).setup().get().lvComentarios;
        // putExtra changes the same intent, but the first screen already built its request URL in
        // onCreate, so it still asked for the original product.
        ListView vacia = Robolectric.buildActivity(ActivityListadoComentarios.class, intent.putExtra("idProducto", "202")).setup().get().lvComentarios;
        // Each list gets an adapter only after its response arrives.
        esperar(() -> lista.getAdapter() != null && vacia.getAdapter() != null);
        // Two comments for the original product, none for 202.
        assertEquals("2 0", lista.getCount() + " " + vacia.getCount());
        assertEquals("Ana Torres", ((java.util.Map) lista.getItemAtPosition(0)).get("autor"));
    }

    @Test
    public void compartirArmaElLinkOSinClaveNoEnvia() throws Exception {
        ActivityDetalleProducto activity = abrirDetalle();
        activity.btnCompartirDetalle.performClick();
        Intent enviado = shadowOf(activity).getNextStartedActivity();
        // A plain-text share intent whose text ends with the product link.
        assertEquals(Intent.ACTION_SEND + " text/plain", enviado.getAction() + " " + enviado.getType());
        assertTrue(enviado.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://ModaVelvorio.tienda.example/producto/ModaVelvorio-Camisa-Nino-Azul/101/1/5/247"));
        // A setup whose datos_setup array is empty is expected to stop the share, so no intent is
        // started.
        SharedPreferencesManager.setJsonSetupTienda(activity, "{\"data\":[{\"datos_setup\":[]}]}");
        activity.btnCompartirDetalle.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
