/*
 * One gallery entry: an id, where "yt" marks the video, the product id, and foto, loaded as an
 * image or, for "yt", opened as a link.
 */
package com.velvorio.servi247.VO;

public class GaleriaProductoVO {

    private String id;
    private String id_producto;
    private String foto;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getId_producto() { return id_producto; }
    public void setId_producto(String id_producto) { this.id_producto = id_producto; }
    public String getFoto() { return foto; }
    public void setFoto(String foto) { this.foto = foto; }
}
