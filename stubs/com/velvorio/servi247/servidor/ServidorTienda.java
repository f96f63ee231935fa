package com.velvorio.servi247.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

//---Servidor de prueba en loopback que reemplaza el de la tienda: datos de datos_tienda.json, fotos de stubs/fotos---
public class ServidorTienda {

    private static final Path CARPETA = Paths.get("stubs");
    private final JSONObject productos;
    private final JSONArray usuarios;
    private final HttpServer servidor;

    public ServidorTienda(int puerto) throws IOException, JSONException {
        JSONObject datos = new JSONObject(new String(Files.readAllBytes(CARPETA.resolve("datos_tienda.json")), "UTF-8"));
        productos = datos.getJSONObject("productos");
        usuarios = datos.getJSONArray("usuarios");
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    public void detener() {
        servidor.stop(0);
    }

    private void atender(HttpExchange peticion) throws IOException {
        String ruta = peticion.getRequestURI().getPath().substring(1);
        byte[] cuerpo;
        String linea;
        int estado = 200;
        try {
            if (ruta.startsWith("fotos/")) {
                cuerpo = Files.readAllBytes(CARPETA.resolve(ruta));
                linea = cuerpo.length + " bytes";
            } else {
                linea = responder(ruta.split("/"), peticion).toString();
                cuerpo = linea.getBytes("UTF-8");
            }
        } catch (Exception e) {
            estado = 404;
            linea = e.toString();
            cuerpo = linea.getBytes("UTF-8");
        }
        System.out.println("[servidor] " + peticion.getRequestMethod() + " /" + ruta + " -> " + estado + " " + linea);
        peticion.sendResponseHeaders(estado, cuerpo.length);
        peticion.getResponseBody().write(cuerpo);
        peticion.close();
    }

    private JSONObject responder(String[] partes, HttpExchange peticion) throws JSONException {
        switch (partes[0]) {
            case "galeria": {
                // Cada foto con la direccion de este servidor, tal como la pidio la app
                JSONArray fotos = lista(partes[1], "fotos"), data = new JSONArray();
                for (int i = 0; i < fotos.length(); i++) {
                    JSONObject foto = fotos.getJSONObject(i);
                    data.put(new JSONObject().put("id", foto.getString("id")).put("id_producto", partes[1])
                            .put("foto", "http://" + peticion.getRequestHeaders().getFirst("Host") + "/" + foto.getString("foto")));
                }
                return new JSONObject().put("data", data);
            }
            case "tallas":
                return new JSONObject().put("data", lista(partes[1], "tallas"));
            case "comentarios":
                if (partes[1].equals("cantidad")) {
                    return new JSONObject().put("cantidad", lista(partes[2], "comentarios").length());
                }
                return new JSONObject().put("data", lista(partes[1], "comentarios"));
            case "like": {
                JSONArray likes = lista(partes[1], "likes");
                boolean megusta = true;
                for (int i = likes.length() - 1; i >= 0; i--) {
                    if (likes.getString(i).equals(partes[2])) {
                        likes.remove(i);
                        megusta = false;
                    }
                }
                if (megusta) {
                    likes.put(partes[2]);
                }
                return new JSONObject().put("megusta", megusta).put("likes", likes.length());
            }
            case "ingresar": {
                JSONObject credenciales = new JSONObject(new Scanner(peticion.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < usuarios.length(); i++) {
                    JSONObject usuario = new JSONObject(usuarios.getJSONObject(i).toString());
                    if (usuario.getString("correo").equalsIgnoreCase(credenciales.getString("correo"))
                            && usuario.remove("clave").equals(credenciales.getString("clave"))) {
                        return new JSONObject().put("estado", "ok").put("data", usuario);
                    }
                }
                return new JSONObject().put("estado", "error").put("mensaje", "Correo o contraseña incorrectos");
            }
        }
        throw new IllegalArgumentException("no existe /" + String.join("/", partes));
    }

    //---Lista del producto (fotos, tallas, comentarios o likes); vacia si no la tiene---
    private JSONArray lista(String idProducto, String clave) throws JSONException {
        JSONObject producto = productos.optJSONObject(idProducto);
        return producto != null && producto.has(clave) ? producto.getJSONArray(clave) : new JSONArray();
    }
}
