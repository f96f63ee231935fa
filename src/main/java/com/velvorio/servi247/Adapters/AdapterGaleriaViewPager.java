/*
 * Pages the gallery of ActivityDetalleProducto: each list entry becomes an ImageView, where an
 * entry whose id is "yt" shows a play icon on black and opens its foto value as a link on tap, and
 * every other entry loads its foto with Picasso and opens the large-photo view on tap. Pages are
 * added to the container in instantiateItem and removed in destroyItem, and the returned view
 * itself is the page key.
 */
package com.velvorio.servi247.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velvorio.servi247.ActivityDetalleProducto;
import com.velvorio.servi247.VO.GaleriaProductoVO;

import java.util.List;

//---Una pagina por foto; la entrada "yt" es el video y abre su link---
public class AdapterGaleriaViewPager extends PagerAdapter {

    /**
     * Protected so AdapterViewPagerFotosGrande can build its own pages from the same context and
     * list.
     */
    protected Context context;
    /**
     * Kept by reference; getCount reads its size on each call, so entries added later count once
     * the pager is told of the change.
     */
    protected List<GaleriaProductoVO> listGaleria;

    public AdapterGaleriaViewPager(Context context, List<GaleriaProductoVO> listGaleria) {
        this.context = context;
        this.listGaleria = listGaleria;
    }

    @Override
    public int getCount() {
        return listGaleria.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the whole match test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final GaleriaProductoVO foto = listGaleria.get(position);
        ImageView imgFoto = new ImageView(context);
        if (foto.getId().equals("yt")) {
            imgFoto.setBackgroundColor(Color.BLACK);
            imgFoto.setImageResource(android.R.drawable.ic_media_play);
        } else {
            Picasso.with(context).load(foto.getFoto()).into(imgFoto);
        }
        // For non-video entries the handler casts the context to ActivityDetalleProducto, so this
        // adapter must be created with that activity as its context.
        imgFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry was captured as final when the page was built, so the click acts on
                // that page's own item.
                if (foto.getId().equals("yt")) {
                    // The foto field of a "yt" entry is handed as a URI to whatever app handles
                    // ACTION_VIEW.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(foto.getFoto())));
                } else {
                    ((ActivityDetalleProducto) context).mostrarFotosGrandes();
                }
            }
        });
        container.addView(imgFoto);
        return imgFoto;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
