/*
 * Stand-in for the sales API server, which can't be had here: answers GET /api/<path> with the
 * file api/<path>.json under the folder that it serves, and 404 when there is none.
 * Alone: java stubs/server/ApiServer.java 8080 stubs
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {

    public static HttpServer start(int port, Path carpeta) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", exchange -> {
            Path archivo = carpeta.resolve(exchange.getRequestURI().getPath().substring(1) + ".json");
            if (Files.isRegularFile(archivo)) {
                byte[] cuerpo = Files.readAllBytes(archivo);
                exchange.sendResponseHeaders(200, cuerpo.length);
                exchange.getResponseBody().write(cuerpo);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
