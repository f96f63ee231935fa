/*
 * Builds the full-size photo pages: each page is a vertical LinearLayout holding the product name
 * in white above an ImageView that fills the rest and gets its picture from Picasso. It reuses the
 * parent's list, count, page matching and removal, and replaces only how a page is made.
 */
package com.velvorio.servi247.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velvorio.servi247.VO.GaleriaProductoVO;

import java.util.List;

//---Fotos grandes, cada una con el nombre del producto---
public class AdapterViewPagerFotosGrande extends AdapterGaleriaViewPager {

    private String nombre;

    public AdapterViewPagerFotosGrande(Context context, List<GaleriaProductoVO> listFotos, String nombre) {
        super(context, listFotos);
        this.nombre = nombre;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unlike the parent, pages here get no click handler and no "yt" special case; every entry
        // is loaded as an image.
        LinearLayout pagina = new LinearLayout(context);
        pagina.setOrientation(LinearLayout.VERTICAL);
        TextView txtNombre = new TextView(context);
        txtNombre.setText(nombre);
        txtNombre.setTextColor(Color.WHITE);
        ImageView imgFoto = new ImageView(context);
        Picasso.with(context).load(listGaleria.get(position).getFoto()).into(imgFoto);
        pagina.addView(txtNombre);
        pagina.addView(imgFoto, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The LinearLayout is both the added child and the returned key, so the inherited
        // destroyItem removes it whole.
        container.addView(pagina);
        return pagina;
    }
}
