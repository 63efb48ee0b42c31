// Stand-in for the app's backend HTTP API (the API host that app.config3.Environment2 names).
// A small server on this machine (the JDK's HTTP server does the HTTP work), run by the start
// command (src/test/java/StartApp.java). It keeps users, homes, deliveries and locks in memory, loaded from an
// editable JSON file (stubs/backend-data.json), answers each route from that state and from the
// request, and changes the state on POST, PUT and DELETE. Each part adds its endpoints to the
// route table with route(...).
package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

  /** Answers one request; params holds the values of the route's {placeholders}, in order. */
  public interface Handler {
    Response handle(Request request, List<String> params);
  }

  public record Request(String method, String path, HttpExchange exchange, String body) {
    public String header(String name) {
      return exchange.getRequestHeaders().getFirst(name);
    }

    public JsonObject json() {
      return JsonParser.parseString(body).getAsJsonObject();
    }
  }

  public record Response(int code, String body) {}

  private record Route(String method, Pattern path, Handler handler) {}

  /** The whole state: "users", "homes", "deliveries", "locks" (arrays) and "service_config". */
  public final JsonObject state;
  private final List<Route> routes = new ArrayList<>();
  private HttpServer server;
  private final SecureRandom random = new SecureRandom();

  public BackendServer(JsonObject state) {
    this.state = state;
    // user profile and sign-in (start)
    route("GET", "/v1/users/{userId}", this::getUser);
    route("POST", "/users/{userId}/otp/phone/generate", this::generateCode);
    route("POST", "/users/{userId}/otp/phone/validate", this::validatePhone);
    route("POST", "/users/{userId}/logout", this::logout);
    route("GET", "/service_config/inhome-customer-android", this::serviceConfig);
    // telemetry batches (libpieces): the app's analytics endpoint in the local environment
    route("POST", "/analytics/inhome", this::telemetryBatch);
  }

  public static BackendServer load(Path dataFile) throws IOException {
    try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
      return new BackendServer(JsonParser.parseReader(reader).getAsJsonObject());
    }
  }

  /** Starts listening on localhost; returns the base URL, e.g. http://127.0.0.1:41234 */
  public String start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      Response response = dispatch(new Request(exchange.getRequestMethod(),
          exchange.getRequestURI().getRawPath(), exchange, body));
      byte[] bytes = response.body() == null ? new byte[0] : response.body().getBytes(StandardCharsets.UTF_8);
      if (response.body() != null) exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(response.code(), bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  /** Adds an endpoint; path is a template such as "/v1/users/{userId}/home/{homeId}". */
  public void route(String method, String path, Handler handler) {
    String regex = Pattern.quote(path).replaceAll("\\{[^/}]+\\}", "\\\\E([^/]+)\\\\Q");
    routes.add(new Route(method, Pattern.compile(regex), handler));
  }

  public Response dispatch(Request request) {
    String path = request.path();
    synchronized (state) {
      for (Route route : routes) {
        Matcher m = route.path.matcher(path);
        if (route.method.equals(request.method()) && m.matches()) {
          List<String> params = new ArrayList<>();
          for (int i = 1; i <= m.groupCount(); i++) params.add(m.group(i));
          try {
            return route.handler.handle(request, params);
          } catch (RuntimeException e) {
            return json(400, error(e.toString()));
          }
        }
      }
    }
    return json(404, error("no route for " + request.method() + " " + path));
  }

  // ---- helpers for routes ----

  public JsonArray table(String name) {
    if (!state.has(name)) state.add(name, new JsonArray());
    return state.getAsJsonArray(name);
  }

  /** First row of the table whose field equals value, or null. */
  public JsonObject find(String table, String field, String value) {
    for (JsonElement row : table(table)) {
      JsonElement v = row.getAsJsonObject().get(field);
      if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row.getAsJsonObject();
    }
    return null;
  }

  public static Response json(int code, JsonElement body) {
    return new Response(code, new GsonBuilder().serializeNulls().create().toJson(body));
  }

  public static Response status(int code) {
    return new Response(code, null);
  }

  public static JsonObject error(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    return o;
  }

  /** A user by id or spid; a given spid header must belong to that user. */
  public JsonObject user(String idOrSpid, Request request) {
    JsonObject user = find("users", "id", idOrSpid);
    if (user == null) user = find("users", "spid", idOrSpid);
    String spid = request.header("spid");
    if (user != null && spid != null && !spid.equals(user.get("spid").getAsString())) return null;
    return user;
  }

  // ---- start: user profile and sign-in ----

  /** The profile as the app reads it: the user's fields and its homes, without server-only fields. */
  public JsonObject profile(JsonObject user) {
    JsonObject profile = user.deepCopy();
    profile.remove("spid");
    profile.remove("pending_code");
    JsonArray homes = new JsonArray();
    for (JsonElement home : table("homes")) {
      if (home.getAsJsonObject().get("user_id").getAsString().equals(user.get("id").getAsString())) {
        JsonObject copy = home.getAsJsonObject().deepCopy();
        copy.remove("user_id");
        homes.add(copy);
      }
    }
    profile.add("homes", homes);
    return profile;
  }

  private Response getUser(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    return user == null ? json(404, error("unknown user")) : json(200, profile(user));
  }

  /** Sends a one-time code to the phone: printed here, in place of the text message. */
  private Response generateCode(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    String phone = request.json().get("phone").getAsString();
    String code = String.format("%06d", random.nextInt(1_000_000));
    JsonObject pending = new JsonObject();
    pending.addProperty("phone", phone);
    pending.addProperty("code", code);
    user.add("pending_code", pending);
    System.out.println("[backend] code for " + phone + ": " + code);
    return status(204);
  }

  private Response validatePhone(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    JsonObject sent = request.json();
    JsonObject pending = user.getAsJsonObject("pending_code");
    if (pending == null || !pending.get("phone").getAsString().equals(sent.get("phone").getAsString())
        || !pending.get("code").getAsString().equals(sent.get("code").getAsString())) {
      return json(422, error("wrong code"));
    }
    user.remove("pending_code");
    JsonObject phone = new JsonObject();
    phone.addProperty("value", sent.get("phone").getAsString());
    phone.addProperty("verified", true);
    JsonObject contact = new JsonObject();
    contact.add("phone", phone);
    user.add("contact", contact);
    JsonObject session = new JsonObject();
    session.addProperty("validated", true);
    user.add("session", session);
    return status(204);
  }

  private Response logout(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    user.remove("pending_code");
    return status(204);
  }

  private Response serviceConfig(Request request, List<String> params) {
    if (request.header("CID") == null) return json(401, error("CID header missing"));
    return json(200, state.getAsJsonObject("service_config"));
  }

  /** Stores each posted batch in the "telemetry" table. */
  private Response telemetryBatch(Request request, List<String> params) {
    JsonObject batch = request.json();
    if (!batch.has("events")) return json(400, error("events missing"));
    table("telemetry").add(batch);
    return status(200);
  }
}
