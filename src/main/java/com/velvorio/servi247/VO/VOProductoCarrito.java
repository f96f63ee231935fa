/*
 * A product as a cart line, adding the final unit price, quantity, size and colour labels, and
 * their ids, all as text.
 */
package com.velvorio.servi247.VO;

//---Linea del carrito---
public class VOProductoCarrito extends ProductosTiendaVO {

    /**
     * Read with Long.parseLong for the cart total, so it must be a whole number without decimals,
     * e.g. "15293".
     */
    private String valorProductoFinal;
    /**
     * Read with Integer.parseInt for totals; "0" makes validacionAgregarProducto drop the line.
     */
    private String cantidad;
    private String talla;
    private String color;
    private String idColor;
    /**
     * A cart line is identified by id, idTalla and idColor together; an idTalla of "0" makes
     * ActivityVerCarrito leave out the size and colour text.
     */
    private String idTalla;

    public String getValorProductoFinal() { return valorProductoFinal; }
    public void setValorProductoFinal(String valorProductoFinal) { this.valorProductoFinal = valorProductoFinal; }
    public String getCantidad() { return cantidad; }
    public void setCantidad(String cantidad) { this.cantidad = cantidad; }
    public String getTalla() { return talla; }
    public void setTalla(String talla) { this.talla = talla; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getIdColor() { return idColor; }
    public void setIdColor(String idColor) { this.idColor = idColor; }
    public String getIdTalla() { return idTalla; }
    public void setIdTalla(String idTalla) { this.idTalla = idTalla; }
}
