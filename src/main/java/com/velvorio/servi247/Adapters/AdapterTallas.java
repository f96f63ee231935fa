/*
 * Shows each TallasVO as a padded TextView with its size label, painting the selected size white
 * on the theme colour from Utils.backColoTres and the others dark grey on light grey.
 */
package com.velvorio.servi247.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvorio.servi247.VO.TallasVO;
import com.velvorio.servi247.utils.Utils;

import java.util.List;

//---Tallas: la seleccionada con el color tres---
public class AdapterTallas extends ArrayAdapter<TallasVO> {

    private Utils util = new Utils();

    public AdapterTallas(Context context, List<TallasVO> listTallas) {
        super(context, 0, listTallas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on recycled views coming from this adapter, which only ever returns
        // TextViews.
        TextView txtTalla = convertView == null ? new TextView(getContext()) : (TextView) convertView;
        TallasVO talla = getItem(position);
        txtTalla.setText(talla.getTalla());
        // 30 px left and right, none above or below.
        txtTalla.setPadding(30, 0, 30, 0);
        // Both colours are set on every call so a recycled view never keeps the previous item's
        // selection look.
        txtTalla.setTextColor(talla.isSeleccionada() ? Color.WHITE : Color.DKGRAY);
        txtTalla.setBackgroundColor(talla.isSeleccionada() ? util.backColoTres(getContext()) : Color.LTGRAY);
        return txtTalla;
    }
}
