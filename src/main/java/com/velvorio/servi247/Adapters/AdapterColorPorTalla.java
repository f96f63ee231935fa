/*
 * Draws one colour swatch per ColorPorTallaVO for a horizontal TwoWayView: each cell is a plain
 * View whose background is a fresh GradientDrawable filled with the item's rgb and outlined more
 * thickly in the theme colour from Utils.backColoTres when the item is selected.
 */
package com.velvorio.servi247.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velvorio.servi247.VO.ColorPorTallaVO;
import com.velvorio.servi247.utils.Utils;

import org.lucasr.twowayview.TwoWayView;

import java.util.List;

//---Colores de una talla: muestra del rgb, la seleccionada con borde del color tres---
public class AdapterColorPorTalla extends ArrayAdapter<ColorPorTallaVO> {

    private Utils util = new Utils();

    public AdapterColorPorTalla(Context context, List<ColorPorTallaVO> listColores) {
        super(context, 0, listColores);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are; every property that varies is set again below.
        View muestra = convertView == null ? new View(getContext()) : convertView;
        ColorPorTallaVO color = getItem(position);
        // 120 pixels wide and as tall as the row; TwoWayView takes its own LayoutParams type.
        muestra.setLayoutParams(new TwoWayView.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT));
        GradientDrawable fondo = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, e.g. an rgb
        // without the leading '#'.
        fondo.setColor(Color.parseColor(color.getRgb()));
        // Selected: a 10 px border in the theme colour; otherwise a 2 px light grey one.
        fondo.setStroke(color.isSeleccionado() ? 10 : 2, color.isSeleccionado() ? util.backColoTres(getContext()) : Color.LTGRAY);
        muestra.setBackground(fondo);
        return muestra;
    }
}
