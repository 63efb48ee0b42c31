// Stand-in for the backend's delivery-video host (part of the backend stand-in, BackendServer):
// serves the files in stubs/videos/ under /videos/{file}, only to the session (the "spid" header
// the player sends) of the user whose delivery names that video, with byte ranges for seeking;
// the deliveries' streams, which the data names by path ("/videos/..."), are given at the
// stand-in's own address.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

final class VideoRoutes {
  private static final Path FILES = Path.of("stubs/videos");

  private VideoRoutes() {}

  static void register(BackendServer backend, HttpServer server, String base) {
    for (JsonElement row : backend.table("deliveries")) {
      String stream = stream(row);
      if (stream != null && stream.startsWith("/videos/")) {
        row.getAsJsonObject().getAsJsonObject("video_info").addProperty("stream", base + stream);
      }
    }
    server.createContext("/videos/", exchange -> serve(backend, base, exchange));
  }

  private static void serve(BackendServer backend, String base, HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getRawPath();
    Path file = FILES.resolve(path.substring("/videos/".length())).normalize();
    JsonObject owner;
    synchronized (backend.state) {
      owner = owner(backend, base + path);
    }
    String spid = exchange.getRequestHeaders().getFirst("spid");
    int code = !file.startsWith(FILES) || !Files.isRegularFile(file) || owner == null ? 404
        : owner.get("spid").getAsString().equals(spid) ? 200 : 403;
    if (code != 200) {
      exchange.sendResponseHeaders(code, -1);
      exchange.close();
      return;
    }
    byte[] bytes = Files.readAllBytes(file);
    String range = exchange.getRequestHeaders().getFirst("Range");
    int from = 0;
    int to = bytes.length - 1;
    if (range != null && range.startsWith("bytes=")) {
      String[] ends = range.substring(6).split("-", -1);
      from = Integer.parseInt(ends[0]);
      if (!ends[1].isEmpty()) to = Math.min(to, Integer.parseInt(ends[1]));
      exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
    }
    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
    exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
    exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(Arrays.copyOfRange(bytes, from, to + 1));
    }
  }

  /** The user whose delivery's video is at that address, or null. */
  private static JsonObject owner(BackendServer backend, String stream) {
    for (JsonElement row : backend.table("deliveries")) {
      if (stream.equals(stream(row))) {
        return backend.find("users", "id", row.getAsJsonObject().get("user_id").getAsString());
      }
    }
    return null;
  }

  /** The delivery row's video stream, or null. */
  private static String stream(JsonElement row) {
    JsonElement video = row.getAsJsonObject().get("video_info");
    JsonElement stream = video != null && video.isJsonObject() ? video.getAsJsonObject().get("stream") : null;
    return stream == null || stream.isJsonNull() ? null : stream.getAsString();
  }
}
