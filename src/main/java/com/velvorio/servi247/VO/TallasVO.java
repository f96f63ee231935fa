/*
 * One size of a product: id and label from the server, a selection flag that starts false and
 * makes AdapterTallas paint it in the theme colour, and the colours offered for that size, which
 * stay null until setArrayColoresPorTalla is called.
 */
package com.velvorio.servi247.VO;

import java.util.List;

public class TallasVO {

    private String id_talla;
    private String talla;
    private boolean seleccionada;
    private List<ColorPorTallaVO> arrayColoresPorTalla;

    public String getId_talla() { return id_talla; }
    public void setId_talla(String id_talla) { this.id_talla = id_talla; }
    public String getTalla() { return talla; }
    public void setTalla(String talla) { this.talla = talla; }
    public boolean isSeleccionada() { return seleccionada; }
    public void setSeleccionada(boolean seleccionada) { this.seleccionada = seleccionada; }
    public List<ColorPorTallaVO> getArrayColoresPorTalla() { return arrayColoresPorTalla; }
    /**
     * Stores the caller's list itself, so later changes to that list show here.
     */
    public void setArrayColoresPorTalla(List<ColorPorTallaVO> arrayColoresPorTalla) { this.arrayColoresPorTalla = arrayColoresPorTalla; }
}
