/*
 * Shows the detail screen for one product, taken from the shared Singleton, and lets the user like
 * it, share it, pick a size and color, and change how many of it are in the cart. onCreate fills
 * the views and works out the price, likes and available units; when the product has a gallery it
 * starts the gallery task. pintarViewPager shows the gallery and calls llamarTallas, which either
 * starts the sizes task or hides the size and color rows and loads the comment count directly.
 * Size and color choices live in string fields where "0" means nothing chosen. Each plus or minus
 * tap builds a cart item, hands it to Utils.validacionAgregarProducto and refreshes the static
 * cart bar.
 */
package com.velvorio.servi247;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvorio.servi247.Adapters.AdapterColorPorTalla;
import com.velvorio.servi247.Adapters.AdapterGaleriaViewPager;
import com.velvorio.servi247.Adapters.AdapterTallas;
import com.velvorio.servi247.Adapters.AdapterViewPagerFotosGrande;
import com.velvorio.servi247.AsynkTask.AsynkTaskComentariosCantidad;
import com.velvorio.servi247.AsynkTask.AsynkTaskDarLike;
import com.velvorio.servi247.AsynkTask.AsynkTaskGaleriaProducto;
import com.velvorio.servi247.AsynkTask.AsynkTaskTallas;
import com.velvorio.servi247.VO.GaleriaProductoVO;
import com.velvorio.servi247.VO.ProductosTiendaVO;
import com.velvorio.servi247.VO.TallasVO;
import com.velvorio.servi247.VO.VOProductoCarrito;
import com.velvorio.servi247.utils.SharedPreferencesManager;
import com.velvorio.servi247.utils.Singleton;
import com.velvorio.servi247.utils.Utils;
import com.velvorio.servi247.utils.ZoomViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lucasr.twowayview.TwoWayView;

/**
 * The activity is the click listener for the quantity buttons, comment count, share button, photo
 * overlay close and cart button; onClick tells them apart by view id.
 */
public class ActivityDetalleProducto extends Activity implements View.OnClickListener{

    ImageView imgDetalleProducto, imgMeGustaOn, imgMeGustaOff, btnCompartirDetalle, imgFlechaIz, imgFlechaDer, fondoFavIz, fondoFavDer;
    TextView txtNombreProductoDetalle, txtValorProductoDetalle, txtCantMeGustaDetalle,
             txtCantComentDetalle, txtdescripcionProducto,txtCantidadDetalle, txtVpFotosGrandesCerrar, txtTituloDescripcion, txtUnidadesDisponibles, txtValorTachadoProductoDetalle;
    /**
     * Holds the product this screen shows and the cart list; other screens read and write the same
     * instance.
     */
    private static Singleton singleton = Singleton.getInstance();
    ProductosTiendaVO productoVo;
    LinearLayout contTamanos, lnContentVPFotosGrandes, lnBtnVerCarritoDetalle, lnCantidad;
    TwoWayView lvTallas, lvColoresPorTalla;
    AdapterTallas adapter;
    AdapterColorPorTalla adapterColores;
    List<TallasVO> listTallas;
    List<GaleriaProductoVO> arrayGaleriaProducto, arrayFotosGrandes;
    ViewPager mViewPager;
    /**
     * These are static so the static verCarrito can reach them without an instance; they point at
     * the views of the last created instance.
     */
    static RelativeLayout lnVerCarritoDetalle;
    static TextView txtTotalVerCarritoDetalle, txtCantidadProductosCarritoDetalle;
    AdapterGaleriaViewPager mCustomPagerAdapter;
    AdapterViewPagerFotosGrande mCustomPagerAdapterFotosGrandes;
    ZoomViewPager pagerFotosGrande;
    static Utils util = new Utils();
    AsynkTaskTallas asynkTallas;
    ImageView imgMasDetalle, imgMenosDetalle;
    /**
     * Index into listTallas of the size last tapped; starts at 0, matching the first size's colors
     * that pintarTallasColores shows.
     */
    int  positionActive = 0;
    /**
     * "0" means nothing chosen; onClick and colocarCantidadPorProducto compare against it, and
     * cart items for products without sizes carry these "0" ids.
     */
    String tallaSeleccionada = "0", colorSeleccionado = "0", id_tallaSeleccionada = "0",
            id_colorSeleccionado = "0";
    RelativeLayout relTallasDetalle, relColoresDetalle;
    //---Formato de la cantidad de unidades disponibles---
    private static char[] sufijos = {'k', 'm', 'b', 't'};

    /**
     * Builds the whole screen from productoVo and starts the first background task of the loading
     * chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_elemento);

        // The product must already be stored in the singleton; every view below reads from it.
        productoVo = singleton.getProductoVo();

        imgDetalleProducto = (ImageView)findViewById(R.id.imgDetalleProducto);
        imgMeGustaOn = (ImageView)findViewById(R.id.imgMeGustaOn);
        imgMeGustaOff = (ImageView)findViewById(R.id.imgMeGustaOff);
        btnCompartirDetalle = (ImageView)findViewById(R.id.btnCompartirDetalle);
        imgFlechaIz = (ImageView)findViewById(R.id.imgFlechaIz);
        imgFlechaDer = (ImageView)findViewById(R.id.imgFlechaDer);
        fondoFavIz = (ImageView)findViewById(R.id.fondoFavIz);
        fondoFavDer = (ImageView)findViewById(R.id.fondoFavDer);
        txtNombreProductoDetalle = (TextView)findViewById(R.id.txtNombreProductoDetalle);
        txtValorTachadoProductoDetalle = (TextView)findViewById(R.id.txtValorTachadoProductoDetalle);
        // OR-ing the flag keeps the text view's other paint flags; this view shows the price
        // before discount.
        txtValorTachadoProductoDetalle.setPaintFlags(txtValorTachadoProductoDetalle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        txtValorProductoDetalle = (TextView)findViewById(R.id.txtValorProductoDetalle);
        txtCantMeGustaDetalle = (TextView)findViewById(R.id.txtCantMeGustaDetalle);
        txtCantComentDetalle = (TextView)findViewById(R.id.txtCantComentDetalle);
        txtdescripcionProducto = (TextView)findViewById(R.id.txtdescripcionProducto);
        txtCantidadDetalle = (TextView)findViewById(R.id.txtCantidadDetalle);
        txtTituloDescripcion = (TextView)findViewById(R.id.txtTituloDescripcion);
        txtUnidadesDisponibles = (TextView)findViewById(R.id.txtUnidadesDisponibles);
        lnCantidad = (LinearLayout)findViewById(R.id.lnCantidad);

        if (productoVo.getImagen() != null){
            Picasso.with(getApplicationContext())
                    .load(productoVo.getImagen())
                    .into(imgDetalleProducto);
        }
        txtNombreProductoDetalle.setText(productoVo.getNombre());
        txtNombreProductoDetalle.setTextColor(util.backColoTres(getApplicationContext()));
        txtTituloDescripcion.setTextColor(util.backColoTres(getApplicationContext()));
        txtdescripcionProducto.setText(productoVo.getDescripcion());
        txtCantMeGustaDetalle.setText(productoVo.getLikes() + " Me gusta");
        // Values of four or more characters are shortened by coolFormat, e.g. "2500" gives 2.5
        // after the divide-by-100-then-by-10 step, is not round and not above 9.99, so it prints
        // "2.5k"; shorter values show as they are.
        if (productoVo.getDisponible().length() > 3){
            txtUnidadesDisponibles.setText(coolFormat(Double.parseDouble(productoVo.getDisponible()), 0));
        }else{
            txtUnidadesDisponibles.setText(productoVo.getDisponible());
        }

        //+++++++++++++++++++++Listener+++++++++++++++++++++++++++++++
        txtCantComentDetalle.setOnClickListener(this);
        btnCompartirDetalle.setOnClickListener(this);

        //+++++++++++++++++++++RelativeLayout+++++++++++++++++++++++++
        relTallasDetalle = (RelativeLayout)findViewById(R.id.relTallasDetalle);
        relColoresDetalle = (RelativeLayout)findViewById(R.id.relColoresDetalle);

        imgMeGustaOff.setBackground(ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.btn_favorito_on, null));

        //-----Calculo del valor final del producto---------------------------
        int valorPromo = (int)Double.parseDouble(productoVo.getValor_promo());
        // valor_promo is a percentage; with price 50000 and promo 20 the final price is 50000 -
        // (50000*20)/100 = 40000, and with 999 and 15 integer division gives 999 - 149 = 850.
        if (valorPromo > 0){
            int valorFinal = (int)Double.parseDouble(productoVo.getPrecio());
            valorFinal = valorFinal - ((valorFinal * valorPromo)/100);
            // The original price goes in the struck-through view and the discounted one in the
            // main price view.
            txtValorTachadoProductoDetalle.setText(util.miles(productoVo.getPrecio()));
            txtValorProductoDetalle.setText(util.miles(valorFinal + ""));
            txtValorTachadoProductoDetalle.setVisibility(View.VISIBLE);
        }else{
            txtValorTachadoProductoDetalle.setVisibility(View.GONE);
            txtValorProductoDetalle.setText(util.miles(productoVo.getPrecio()));
        }

        //+++++++++++++++++++++++Linear Layout+++++++++++++++++++++++++
        contTamanos = (LinearLayout)findViewById(R.id.contTamanos);

        //++++++++++++++++++++++ImageView+++++++++++++++++++++++++++++
        imgMenosDetalle = (ImageView)findViewById(R.id.imgMenosDetalle);
        imgMasDetalle = (ImageView)findViewById(R.id.imgMasDetalle);

        //+++++++++++++++++++++++Listeners++++++++++++++++++++++++++++
        imgMenosDetalle.setOnClickListener(this);
        imgMasDetalle.setOnClickListener(this);

        // A positive megusta paints the heart in the store color and replaces the likes text set
        // above with megusta plus one.
        if (Integer.parseInt(productoVo.getMegusta()) > 0){
            imgMeGustaOn.setImageDrawable(util.drawableColorTres(getApplicationContext(),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.btn_favorito_on, null)));
            int sumaLikes = Integer.parseInt(productoVo.getMegusta())+1;
            txtCantMeGustaDetalle.setText(sumaLikes + " Me gusta");
        }else {
            imgMeGustaOn.setImageDrawable(util.drawableGrisNoSeleccionado(getApplicationContext(),
                    ResourcesCompat.getDrawable(getResources(), R.drawable.btn_favorito_on, null)));
        }

        // likeControl decides the direction: on the icon turns grey and likes drops by one, off it
        // turns colored and likes rises by one. The new count is stored back in productoVo as a
        // string and shown before the service call runs.
        imgMeGustaOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (productoVo.isLikeControl()){
                    productoVo.setLikeControl(false);
                    imgMeGustaOn.setImageDrawable(util.drawableGrisNoSeleccionado(getApplicationContext(),
                            ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.btn_favorito_on, null)));
                    int restaLikes = Integer.parseInt(productoVo.getLikes()) - 1;
                    productoVo.setLikes(restaLikes + "");
                    actualizarLikes();
                }else{
                    productoVo.setLikeControl(true);
                    imgMeGustaOn.setImageDrawable(util.drawableColorTres(getApplicationContext(),
                            ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.btn_favorito_on, null)));
                    int sumaLikes = Integer.parseInt(productoVo.getLikes()) + 1;
                    productoVo.setLikes(sumaLikes + "");
                    actualizarLikes();
                }
                // lanzarServicioLike parses the stored user JSON, so a parse failure is only
                // printed and the local count stays changed.
                try {
                    lanzarServicioLike(productoVo.getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        imgMenosDetalle.setImageDrawable(util.drawableColorTres(getApplicationContext(),
                ResourcesCompat.getDrawable(getResources(), R.drawable.restar, null)));

        imgMasDetalle.setImageDrawable(util.drawableColorTres(getApplicationContext(),
                ResourcesCompat.getDrawable(getResources(), R.drawable.sumar, null)));

        btnCompartirDetalle.setImageDrawable(util.drawableColorTres(getApplicationContext(),
                ResourcesCompat.getDrawable(getResources(), R.drawable.detalle_compartir, null)));

        listTallas = new ArrayList<TallasVO>();

        lvTallas = (TwoWayView)findViewById(R.id.lvTallas);

        // The adapter wraps listTallas itself, and the same list is given to AsynkTaskTallas, so
        // filling it in place plus notifyDataSetChanged in pintarTallasColores is enough to show
        // sizes.
        adapter = new AdapterTallas(getApplicationContext(), listTallas);

        lvTallas.setAdapter(adapter);

        lvColoresPorTalla = (TwoWayView)findViewById(R.id.lvColoresPorTalla);

        // Both lists start empty and are passed to the gallery task to fill; arrayFotosGrandes is
        // what mostrarFotosGrandes shows later.
        arrayGaleriaProducto = new ArrayList<GaleriaProductoVO>();
        arrayFotosGrandes = new ArrayList<GaleriaProductoVO>();
        // Get the ViewPager
        mViewPager = (ViewPager) findViewById(R.id.pagerDetalleFotos);
        // galeria equal to "1" marks a product with a gallery; the task path is the product id
        // followed by a slash.
        if (productoVo.getGaleria().equals("1")){
            if (Utils.haveInternet(getApplicationContext())){
                String idGaleria = productoVo.getId() + "/";
                AsynkTaskGaleriaProducto asynkTaskGaleriaProducto = new AsynkTaskGaleriaProducto(this, arrayGaleriaProducto, idGaleria, arrayFotosGrandes);
                asynkTaskGaleriaProducto.execute();
            }else{
                util.mensajeNoInternet(getApplicationContext());
            }
        }

        // Tapping a size makes it the active one, swaps in an adapter over that size's colors and
        // clears every size and color mark. The quantity goes back to "0" and the color id to "0",
        // so a color has to be picked again before plus or minus works.
        lvTallas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                lvColoresPorTalla.setVisibility(View.VISIBLE);
                tallaSeleccionada = listTallas.get(position).getTalla();
                id_tallaSeleccionada = listTallas.get(position).getId_talla();
                // The old adapter is removed before the new one for the tapped size is attached.
                lvColoresPorTalla.setAdapter(null);
                positionActive = position;
                adapterColores = new AdapterColorPorTalla(getApplicationContext(), listTallas.get(position).getArrayColoresPorTalla());
                lvColoresPorTalla.setAdapter(adapterColores);
                limpiarTallasSeleccionados();
                // Runs after positionActive is updated, so it clears the colors of the size just
                // tapped.
                limpiarColoresSeleccionados();
                listTallas.get(position).setSeleccionada(true);
                txtCantidadDetalle.setText("0");
                id_colorSeleccionado = "0";
                adapter.notifyDataSetChanged();

            }
        });

        // Tapping a color clears the marks on all colors of the active size first; after that the
        // tapped color always reads as unselected, so the else branch marks it.
        lvColoresPorTalla.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                limpiarColoresSeleccionados();
                if (listTallas.get(positionActive).getArrayColoresPorTalla().get(position).isSeleccionado()){
                    listTallas.get(positionActive).getArrayColoresPorTalla().get(position).setSeleccionado(false);
                }else{
                    listTallas.get(positionActive).getArrayColoresPorTalla().get(position).setSeleccionado(true);
                }
                // The rgb and id of the tapped color are kept for the cart item, and the quantity
                // view then shows what the cart already holds for this product, size and color.
                colorSeleccionado = listTallas.get(positionActive).getArrayColoresPorTalla().get(position).getRgb();
                id_colorSeleccionado = listTallas.get(positionActive).getArrayColoresPorTalla().get(position).getId_color();
                adapterColores.notifyDataSetChanged();
                colocarCantidadPorProducto();
            }
        });

        // Full-screen photo overlay, filled by mostrarFotosGrandes and hidden again by the close
        // text.
        lnContentVPFotosGrandes = (LinearLayout)findViewById(R.id.lnContentVPFotosGrandes);

        txtVpFotosGrandesCerrar = (TextView)findViewById(R.id.txtVpFotosGrandesCerrar);
        txtVpFotosGrandesCerrar.setOnClickListener(this);

        //+++++++++++++++++Separador ver carrito detalle++++++++++++++++++++++++++++++
        lnVerCarritoDetalle = (RelativeLayout)findViewById(R.id.lnVerCarritoDetalle);
        txtTotalVerCarritoDetalle = (TextView)findViewById(R.id.txtTotalVerCarritoDetalle);
        txtCantidadProductosCarritoDetalle = (TextView)findViewById(R.id.txtCantidadProductosCarritoDetalle);

        lnBtnVerCarritoDetalle = (LinearLayout)findViewById(R.id.lnBtnVerCarritoDetalle);
        lnBtnVerCarritoDetalle.setOnClickListener(this);

        // A malformed store setup is only printed, leaving the quantity row as the layout defines
        // it.
        try {
            parsearInventario();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Coming back to this screen, for example from the cart, can change the cart, so the bar and
     * the quantity for the current selection are refreshed; an empty cart hides the bar and shows
     * "0".
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (singleton.getListCarrito().size() > 0){
            verCarrito();
            colocarCantidadPorProducto();
        }else{
            txtCantidadDetalle.setText("0");
            lnVerCarritoDetalle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the likes string currently stored in productoVo.
     */
    public void actualizarLikes(){
        txtCantMeGustaDetalle.setText(productoVo.getLikes() + " Me gusta");
    }
    /**
     * Unmarks every size so only the one set afterwards stays selected.
     */
    public void limpiarTallasSeleccionados(){
        for (int i = 0; i < listTallas.size(); i++){
            listTallas.get(i).setSeleccionada(false);
        }
    }
    //---Muestra el total, la cantidad y la informacion del carrito de compras---
    public static void verCarrito(){
        // Static so cart changes can refresh the bar without holding this activity; it needs
        // onCreate to have assigned the static views first.
        txtTotalVerCarritoDetalle.setText("$" + util.miles(util.valorTotal()));
        txtCantidadProductosCarritoDetalle.setText(util.cantidadProductosTotales());
        lnVerCarritoDetalle.setVisibility(View.VISIBLE);
    }
    /**
     * tallas equal to "1" means the product has sizes; the task path is "/" + id + "/1", and its
     * results go into listTallas.
     */
    public void llamarTallas(){
        if (productoVo.getTallas().equals("1")){ //--Si el producto tiene tallas
            if (Utils.haveInternet(getApplicationContext())){
                String rutaTallas = "/" + productoVo.getId() + "/1";
                asynkTallas = new AsynkTaskTallas(this, rutaTallas, listTallas);
                asynkTallas.execute();
            }else{
                util.mensajeNoInternet(getApplicationContext());
            }

        }else{
            // With no sizes, both selector rows are hidden and the comment count and cart quantity
            // are loaded here, because pintarTallasColores will not run.
            relTallasDetalle.setVisibility(View.GONE);
            relColoresDetalle.setVisibility(View.GONE);
            llamarCantComentarios();
            colocarCantidadPorProducto();
        }
    }
    /**
     * Starts the comment count request for this product; cantidadComentarios writes a count into
     * the comment link text.
     */
    public void llamarCantComentarios(){
        AsynkTaskComentariosCantidad asynkComentariosCantidad = new AsynkTaskComentariosCantidad(this, productoVo.getId());
        asynkComentariosCantidad.execute();
    }
    public void cantidadComentarios(String cantidad){
        txtCantComentDetalle.setText(cantidad + " Comentarios");
    }
    /**
     * A video value other than "-" is put at the front of the gallery: [a, b] reversed is [b, a],
     * adding v gives [b, a, v], reversing again gives [v, a, b]. The entry is marked with id "yt"
     * and the passed list itself is changed.
     */
    public void pintarViewPager(List<GaleriaProductoVO> arrayGaleria){

        if (!productoVo.getVideo().equals("-")){
            GaleriaProductoVO videoGaleria = new GaleriaProductoVO(); //-->Link del video
            videoGaleria.setId("yt");
            videoGaleria.setId_producto("yt");
            videoGaleria.setFoto(productoVo.getVideo());
            Collections.reverse(arrayGaleria);
            arrayGaleria.add(videoGaleria);
            Collections.reverse(arrayGaleria);
        }
        // With one entry there is nothing to page to, so the arrows and their backgrounds are
        // hidden.
        if (arrayGaleria.size() == 1){
            imgFlechaIz.setVisibility(View.GONE);
            imgFlechaDer.setVisibility(View.GONE);
            fondoFavDer.setVisibility(View.GONE);
            fondoFavIz.setVisibility(View.GONE);
        }

        mCustomPagerAdapter = new AdapterGaleriaViewPager(ActivityDetalleProducto.this, arrayGaleria);
        mViewPager.setAdapter(mCustomPagerAdapter);

        // Sizes are requested only after the gallery is shown, which keeps the loading steps in
        // order.
        llamarTallas();
    }
    /**
     * Needs listTallas to hold an entry at positionActive; it is only called from the size and
     * color taps, when the list has entries.
     */
    public void limpiarColoresSeleccionados(){
        for (int i = 0; i < listTallas.get(positionActive).getArrayColoresPorTalla().size(); i++){
            listTallas.get(positionActive).getArrayColoresPorTalla().get(i).setSeleccionado(false);
        }
    }
    //---Formateo numeros (1000 = 1k, 1000000 = 1m)---
    private static String coolFormat(double n, int iteration) {
        // Truncating to long, dividing by 100 and then by 10.0 gives thousands with one decimal.
        // For 1234567 this is 1234.5, which is not under 1000, so it recurses with 1234.5 and
        // iteration 1, giving 1.2 and "1.2m". A round value such as 15000 gives 15.0, printed as
        // "15k".
        double d = ((long) n / 100) / 10.0;
        boolean isRound = (d * 10) %10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return (d < 1000? //this determines the class, i.e. 'k', 'm' etc
                (isRound || d > 99.9 || isRound || (!isRound && d > 9.99)?//this decides whether to trim the decimals
                        (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
                ) + "" + sufijos[iteration]
                : coolFormat(d, iteration+1));
    }
    /**
     * Expects a non-empty list: it shows the first size's colors, which fits positionActive
     * starting at 0. It also requests the comment count and refreshes the size list filled in
     * place.
     */
    public void pintarTallasColores(List<TallasVO> listaTallaColores){

        llamarCantComentarios();
        adapter.notifyDataSetChanged();

        adapterColores = new AdapterColorPorTalla(getApplicationContext(), listaTallaColores.get(0).getArrayColoresPorTalla());
        lvColoresPorTalla.setAdapter(adapterColores);
    }
    /**
     * A new adapter over arrayFotosGrandes is built on each call, then the overlay is shown.
     */
    public void mostrarFotosGrandes(){
        //---Tambien pinto el viewPager que contiene las fotos grandes---
        mCustomPagerAdapterFotosGrandes = new AdapterViewPagerFotosGrande(getApplicationContext(), arrayFotosGrandes, productoVo.getNombre());
        pagerFotosGrande = (ZoomViewPager)findViewById(R.id.pagerFotosGrande);
        pagerFotosGrande.setAdapter(mCustomPagerAdapterFotosGrandes);
        mCustomPagerAdapterFotosGrandes.notifyDataSetChanged();
        lnContentVPFotosGrandes.setVisibility(View.VISIBLE);
    }
    /**
     * Plus and minus parse the quantity text, so it has to stay a plain integer; the other cases
     * open screens or hide the overlay.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.imgMenosDetalle:
                // Minus only acts above 1, so this button never takes the quantity below 1; at 1
                // or 0 the tap does nothing.
                if (Integer.parseInt(txtCantidadDetalle.getText().toString()) > 1){
                    if (productoVo.getTallas().equals("1")){
                        if (!id_colorSeleccionado.equals("0") && !id_tallaSeleccionada.equals("0")){
                            int valorRestado = Integer.parseInt(txtCantidadDetalle.getText().toString())-1;
                            txtCantidadDetalle.setText(valorRestado + "");
                            copiarVoSinTallas(productoVo, "restar");
                        }else{
                            // When both are missing, only the size message is shown.
                            if (id_tallaSeleccionada.equals("0")){
                                util.crearToastGenerico(getApplicationContext(), "Por favor selecciona una referencia");
                            }else if (id_colorSeleccionado.equals("0")){
                                util.crearToastGenerico(getApplicationContext(), "Por favor selecciona un color");
                            }
                        }
                    }else{
                        int valorRestado = Integer.parseInt(txtCantidadDetalle.getText().toString())-1;
                        txtCantidadDetalle.setText(valorRestado + "");
                        copiarVoSinTallas(productoVo, "restar");
                    }
                }
                break;
            case R.id.imgMasDetalle:
                // Plus has no upper limit here; the quantity shown goes into the cart item and
                // validacionAgregarProducto handles it from there.
                if (productoVo.getTallas().equals("1")){
                    if (!id_colorSeleccionado.equals("0") && !id_tallaSeleccionada.equals("0")){
                        int cantidadSuma = Integer.parseInt(txtCantidadDetalle.getText().toString())+1;
                        txtCantidadDetalle.setText(cantidadSuma + "");
                        copiarVoSinTallas(productoVo, "sumar");
                    }else{
                        if (id_tallaSeleccionada.equals("0")){
                            util.crearToastGenerico(getApplicationContext(), "Por favor selecciona una referencia");
                        }else if (id_colorSeleccionado.equals("0")){
                            util.crearToastGenerico(getApplicationContext(), "Por favor selecciona un color");
                        }
                    }
                }else{
                    int cantidadSuma = Integer.parseInt(txtCantidadDetalle.getText().toString())+1;
                    txtCantidadDetalle.setText(cantidadSuma + "");
                    copiarVoSinTallas(productoVo, "sumar");
                }
                break;
            case R.id.txtCantComentDetalle:
                intent = new Intent(this, ActivityListadoComentarios.class);
                intent.putExtra("idProducto", productoVo.getId());
                startActivity(intent);
                break;
            case R.id.txtVpFotosGrandesCerrar:
                lnContentVPFotosGrandes.setVisibility(View.GONE);
                break;
            case R.id.btnCompartirDetalle:
                try {
                    // The share link comes from the stored store setup: sg1 and sg2 from
                    // data[0].segmento_compartir, and slug from data[0].datos_setup[0]. Any
                    // missing key is printed and nothing is shared.
                    JSONObject jsonSetupTienda = new JSONObject(SharedPreferencesManager.getJsonSetupTienda(getApplicationContext())).getJSONArray("data").getJSONObject(0);
                    JSONObject jsonSegmentacion = jsonSetupTienda.getJSONObject("segmento_compartir");
                    JSONArray datos_setup = jsonSetupTienda.getJSONArray("datos_setup");
                    JSONObject datos_tienda = datos_setup.getJSONObject(0);
                    String slug = datos_tienda.getString("slug");
                    String sg1 = jsonSegmentacion.getString("sg1");
                    String sg2 = jsonSegmentacion.getString("sg2");

                    // Spaces are removed from the slug, and in the product name spaces become
                    // dashes and lowercase accented vowels and ñ become plain letters. So slug "Mi
                    // Tienda" and name "Camisa Azúl" give "MiTienda" and "Camisa-Azul", followed
                    // by the id, sizes flag, category and client id, each separated by a slash.
                    String urlCompartir = sg1 + slug.replace(" ", "") + sg2  + slug.replace(" ", "") + "-" +
                            productoVo.getNombre().replace(" ", "-").replace("á", "a").replace("é", "e").replace("í", "i").replace("ó", "o").replace("ú", "u").replace("ñ", "n")
                            + "/" + productoVo.getId() + "/" + productoVo.getTallas() + "/" + productoVo.getCategoria() + "/" + getResources().getString(R.string.id_cliente);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "¡Mira lo que encontré en " + getResources().getString(R.string.app_name) + "!\nCreo que te gustará este artículo: " + productoVo.getNombre() + ". Agrégalo a tu lista de deseos. " + urlCompartir);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.lnBtnVerCarritoDetalle:
                intent = new Intent(this, ActivityVerCarrito.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Builds a new cart item from the product plus what the screen shows: quantity, selected size
     * and color, and the displayed final price.
     */
    public void copiarVoSinTallas(ProductosTiendaVO voPro, String accion){

        String valor = txtValorProductoDetalle.getText().toString();

        VOProductoCarrito voNuevoProducto = new VOProductoCarrito();
        voNuevoProducto.setCategoria(voPro.getCategoria());
        voNuevoProducto.setCliente(voPro.getCliente());
        voNuevoProducto.setColores(voPro.getColores());
        voNuevoProducto.setDescripcion(voPro.getDescripcion());
        voNuevoProducto.setDisponible(voPro.getDisponible());
        voNuevoProducto.setEstado(voPro.getEstado());
        voNuevoProducto.setFecha_creacion(voPro.getFecha_creacion());
        voNuevoProducto.setId(voPro.getId());
        voNuevoProducto.setNombre(voPro.getNombre());
        voNuevoProducto.setPrecio(voPro.getPrecio());
        voNuevoProducto.setTallas(voPro.getTallas());
        voNuevoProducto.setVideo(voPro.getVideo());
        voNuevoProducto.setDescripcion_promo(voPro.getDescripcion_promo());
        voNuevoProducto.setId_promocion(voPro.getId_promocion());
        voNuevoProducto.setValor_promo(voPro.getValor_promo());
        voNuevoProducto.setId_producto_promo(voPro.getId_producto_promo());
        voNuevoProducto.setFecha_promo(voPro.getFecha_promo());
        voNuevoProducto.setEstado_promo(voPro.getEstado_promo());
        voNuevoProducto.setLikes(voPro.getLikes());
        voNuevoProducto.setMegusta(voPro.getMegusta());
        voNuevoProducto.setGaleria(voPro.getGaleria());
        voNuevoProducto.setImagen(voPro.getImagen());
        // Thousands separators are stripped from the shown price, so "40.000" or "40,000" becomes
        // "40000"; any decimal point is removed the same way.
        voNuevoProducto.setValorProductoFinal(valor.replace(",", "").replace(".", ""));
        voNuevoProducto.setCantidad(txtCantidadDetalle.getText().toString());
        voNuevoProducto.setTalla(tallaSeleccionada);
        voNuevoProducto.setColor(colorSeleccionado);
        voNuevoProducto.setIdColor(id_colorSeleccionado);
        voNuevoProducto.setIdTalla(id_tallaSeleccionada);

        // accion is "sumar" or "restar", matching whether the quantity was raised or lowered.
        util.validacionAgregarProducto(voNuevoProducto, accion);

        //---Separador ver carrito comprar---
        verCarrito();
    }

    /**
     * A stored user info of "no" means no login, so the login screen opens with vieneMenu set to
     * "no". Otherwise the uid from the stored JSON is added to the like request path as
     * productId/uid.
     */
    public void lanzarServicioLike(String idProducto) throws JSONException {
        if (SharedPreferencesManager.getInfoUser(getApplicationContext()).equals("no")){
            singleton.setVieneMenu("no");
            startActivity(new Intent(ActivityDetalleProducto.this, ActivityIngresar.class));
        }else{
            String uid = new JSONObject(SharedPreferencesManager.getInfoUser(getApplicationContext())).getString("uid");
            AsynkTaskDarLike asynkTaskDarLike = new AsynkTaskDarLike(this, idProducto + "/" + uid);
            asynkTaskDarLike.execute();
        }
    }
    /**
     * Starts at "0", then copies the quantity of any cart item with the same product id, size id
     * and color id; if several match, the last one wins. Products without sizes match on the "0"
     * ids.
     */
    public void colocarCantidadPorProducto(){
        txtCantidadDetalle.setText("0");
        for (int i = 0; i < singleton.getListCarrito().size(); i++){
            if (singleton.getListCarrito().get(i).getId().equals(productoVo.getId()) &&
                singleton.getListCarrito().get(i).getIdTalla().equals(id_tallaSeleccionada) &&
                singleton.getListCarrito().get(i).getIdColor().equals(id_colorSeleccionado)){
                    txtCantidadDetalle.setText(singleton.getListCarrito().get(i).getCantidad());
            }
        }
    }

    /**
     * Shows the quantity row only when mostrar_cnt_inventario in data[0].datos_setup[0] is exactly
     * "si"; any other value hides it.
     */
    public void parsearInventario() throws JSONException {
        JSONObject jsonSetupTienda = new JSONObject(SharedPreferencesManager.getJsonSetupTienda(getApplicationContext())).getJSONArray("data").getJSONObject(0);
        JSONArray datos_setup = jsonSetupTienda.getJSONArray("datos_setup");
        JSONObject objeto = datos_setup.getJSONObject(0);
        String mostrar_cnt_inventario = objeto.getString("mostrar_cnt_inventario");
        if (mostrar_cnt_inventario.equals("si")){
            lnCantidad.setVisibility(View.VISIBLE);
        }else{
            lnCantidad.setVisibility(View.GONE);
        }
    }
}
