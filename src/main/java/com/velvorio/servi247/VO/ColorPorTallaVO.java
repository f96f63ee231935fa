/*
 * One colour offered for a size: its server id, the rgb text AdapterColorPorTalla feeds to
 * Color.parseColor, and a selection flag that starts false and decides the swatch border.
 */
package com.velvorio.servi247.VO;

public class ColorPorTallaVO {

    private String id_color;
    private String rgb;
    private boolean seleccionado;

    public String getId_color() { return id_color; }
    public void setId_color(String id_color) { this.id_color = id_color; }
    public String getRgb() { return rgb; }
    public void setRgb(String rgb) { this.rgb = rgb; }
    public boolean isSeleccionado() { return seleccionado; }
    public void setSeleccionado(boolean seleccionado) { this.seleccionado = seleccionado; }
}
