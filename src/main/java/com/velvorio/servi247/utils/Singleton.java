/*
 * Holds app-wide state in one eagerly created instance: the product currently opened, the cart
 * lines and the vieneMenu marker read by ActivityIngresar.
 */
package com.velvorio.servi247.utils;

import com.velvorio.servi247.VO.ProductosTiendaVO;
import com.velvorio.servi247.VO.VOProductoCarrito;

import java.util.ArrayList;
import java.util.List;

//---Producto abierto y carrito, para todas las pantallas---
public class Singleton {

    private static Singleton instance = new Singleton();
    private ProductosTiendaVO productoVo;
    /**
     * Created once and never replaced; getListCarrito hands out this same list, so every screen
     * edits one cart.
     */
    private List<VOProductoCarrito> listCarrito = new ArrayList<VOProductoCarrito>();
    /**
     * Null until set; ActivityIngresar compares it as "no".equals(...), so null is handled there.
     */
    private String vieneMenu;

    public static Singleton getInstance() { return instance; }

    public ProductosTiendaVO getProductoVo() { return productoVo; }
    public void setProductoVo(ProductosTiendaVO productoVo) { this.productoVo = productoVo; }
    public List<VOProductoCarrito> getListCarrito() { return listCarrito; }
    public String getVieneMenu() { return vieneMenu; }
    public void setVieneMenu(String vieneMenu) { this.vieneMenu = vieneMenu; }
}
