/*
 * Plain holder for a store product's fields, with one getter and setter per field and no checks or
 * conversion. Every value except likeControl is kept as a String, so numbers such as price or like
 * counts arrive as text and each reader parses them itself. VOProductoCarrito extends it to form
 * cart lines, which is where id takes part in matching lines.
 */
package com.velvorio.servi247.VO;

public class ProductosTiendaVO {

    /**
     * Utils.validacionAgregarProducto calls equals on the id of lines already in the cart, so a
     * stored line with a null id throws NullPointerException there.
     */
    private String id;
    private String nombre;
    private String descripcion;
    /**
     * Kept as text; nothing in this class parses it or checks its format.
     */
    private String precio;
    private String imagen;
    private String likes;
    private String megusta;
    private String disponible;
    private String valor_promo;
    /**
     * Holds text only; the gallery entries and size objects shown on screen are built separately
     * as GaleriaProductoVO and TallasVO lists.
     */
    private String galeria;
    private String video;
    private String tallas;
    private String categoria;
    private String cliente;
    private String colores;
    private String estado;
    private String fecha_creacion;
    private String descripcion_promo;
    private String id_promocion;
    private String id_producto_promo;
    private String fecha_promo;
    private String estado_promo;
    /**
     * The only boolean field; it is false until set.
     */
    private boolean likeControl;

    /**
     * Every accessor stores and returns the value as given, with no validation.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getPrecio() { return precio; }
    public void setPrecio(String precio) { this.precio = precio; }
    public String getImagen() { return imagen; }
    public void setImagen(String imagen) { this.imagen = imagen; }
    public String getLikes() { return likes; }
    public void setLikes(String likes) { this.likes = likes; }
    public String getMegusta() { return megusta; }
    public void setMegusta(String megusta) { this.megusta = megusta; }
    public String getDisponible() { return disponible; }
    public void setDisponible(String disponible) { this.disponible = disponible; }
    public String getValor_promo() { return valor_promo; }
    public void setValor_promo(String valor_promo) { this.valor_promo = valor_promo; }
    public String getGaleria() { return galeria; }
    public void setGaleria(String galeria) { this.galeria = galeria; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getTallas() { return tallas; }
    public void setTallas(String tallas) { this.tallas = tallas; }
    public String getCategoria() { return categoria; }
    public void setCategoria(String categoria) { this.categoria = categoria; }
    public String getCliente() { return cliente; }
    public void setCliente(String cliente) { this.cliente = cliente; }
    public String getColores() { return colores; }
    public void setColores(String colores) { this.colores = colores; }
    public String getEstado() { return estado; }
    public void setEstado(String estado) { this.estado = estado; }
    public String getFecha_creacion() { return fecha_creacion; }
    public void setFecha_creacion(String fecha_creacion) { this.fecha_creacion = fecha_creacion; }
    public String getDescripcion_promo() { return descripcion_promo; }
    public void setDescripcion_promo(String descripcion_promo) { this.descripcion_promo = descripcion_promo; }
    public String getId_promocion() { return id_promocion; }
    public void setId_promocion(String id_promocion) { this.id_promocion = id_promocion; }
    public String getId_producto_promo() { return id_producto_promo; }
    public void setId_producto_promo(String id_producto_promo) { this.id_producto_promo = id_producto_promo; }
    public String getFecha_promo() { return fecha_promo; }
    public void setFecha_promo(String fecha_promo) { this.fecha_promo = fecha_promo; }
    public String getEstado_promo() { return estado_promo; }
    public void setEstado_promo(String estado_promo) { this.estado_promo = estado_promo; }
    public boolean isLikeControl() { return likeControl; }
    public void setLikeControl(boolean likeControl) { this.likeControl = likeControl; }
}
