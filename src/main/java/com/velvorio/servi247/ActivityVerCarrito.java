/*
 * Shows the cart held in Singleton: pintarCarrito turns every cart line into one text row and
 * writes the total from Utils.valorTotal, and tapping a row sets that line's quantity to "0" so
 * Utils.validacionAgregarProducto drops it before the list is redrawn. Rows are built in list
 * order, so a row position is also the index into the cart list.
 */
package com.velvorio.servi247;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvorio.servi247.VO.VOProductoCarrito;
import com.velvorio.servi247.utils.Singleton;
import com.velvorio.servi247.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//---Lineas del carrito y su total; tocar una linea la saca del carrito---
public class ActivityVerCarrito extends Activity {

    ListView lvCarrito;
    TextView txtTotalCarrito;
    private static Singleton singleton = Singleton.getInstance();
    static Utils util = new Utils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_carrito);
        lvCarrito = (ListView)findViewById(R.id.lvCarrito);
        txtTotalCarrito = (TextView)findViewById(R.id.txtTotalCarrito);

        lvCarrito.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the shared cart directly; this holds because the
                // adapter was rebuilt from the same list on the last redraw.
                VOProductoCarrito linea = singleton.getListCarrito().get(position);
                // Mutating the stored line makes it match itself in validacionAgregarProducto,
                // whose "0" branch removes it; "restar" never adds anything.
                linea.setCantidad("0");
                util.validacionAgregarProducto(linea, "restar");
                pintarCarrito();
            }
        });
        pintarCarrito();
    }

    public void pintarCarrito(){
        List<String> lineas = new ArrayList<String>();
        for (VOProductoCarrito linea : singleton.getListCarrito()){
            // An idTalla of "0" marks a line without size, so only name and quantity appear; e.g.
            // quantity "2" and price "15293" give "2 x $15.293".
            lineas.add(linea.getNombre() + (linea.getIdTalla().equals("0") ? "" : "\nTalla " + linea.getTalla() + ", color " + linea.getColor())
                    + "\n" + linea.getCantidad() + " x $" + util.miles(linea.getValorProductoFinal()));
        }
        lvCarrito.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lineas));
        // One line of price 15293 and quantity 2 makes valorTotal "30586", shown as "Total:
        // $30.586".
        txtTotalCarrito.setText("Total: $" + util.miles(util.valorTotal()));
    }
}
