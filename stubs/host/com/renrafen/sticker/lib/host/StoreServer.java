/*
 * Stand-in for the store server, which is not available here: a small HTTP server on this machine,
 * on the port of the app's store URL setting. GET /store?page=N answers {"themes":[...]} with page N
 * of stubs/host/catalog.json, PAGE_SIZE themes a page from page 0 (a page below 0 is the first,
 * a page past the end has no themes); GET /images/NAME answers stubs/host/images/NAME.
 */
package com.renrafen.sticker.lib.host;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrafen.sticker.lib.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StoreServer {

  public static final int PAGE_SIZE = 4;
  private static final Path HOME = Paths.get("stubs", "host");

  private final HttpServer server;

  private StoreServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/store", this::servePage);
    server.createContext("/images/", this::serveImage);
    server.start();
  }

  /**
   * Starts the server on the port that the app's store URL setting names.
   */
  public static StoreServer start(Context context) throws IOException {
    return new StoreServer(Uri.parse(context.getString(R.string.sticker_store_url)).getPort());
  }

  public void stop() {
    server.stop(0);
  }

  private void servePage(HttpExchange exchange) throws IOException {
    int page = 0;
    String query = exchange.getRequestURI().getQuery();
    for (String parameter : query == null ? new String[0] : query.split("&")) {
      if (parameter.startsWith("page=")) {
        page = Math.max(0, Integer.parseInt(parameter.substring("page=".length())));
      }
    }
    byte[] catalog = Files.readAllBytes(HOME.resolve("catalog.json"));
    JSONArray themes = JSON.parseObject(new String(catalog, StandardCharsets.UTF_8)).getJSONArray("themes");
    int from = (int) Math.min((long) page * PAGE_SIZE, themes.size());
    JSONObject body = new JSONObject();
    body.put("themes", themes.subList(from, Math.min(from + PAGE_SIZE, themes.size())));
    send(exchange, 200, body.toJSONString().getBytes(StandardCharsets.UTF_8));
  }

  private void serveImage(HttpExchange exchange) throws IOException {
    Path image = HOME.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
    if (Files.isRegularFile(image)) {
      send(exchange, 200, Files.readAllBytes(image));
    } else {
      send(exchange, 404, new byte[0]);
    }
  }

  private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
