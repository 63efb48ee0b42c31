// Stand-in for the backend's delivery endpoints (part of the backend stand-in, BackendServer):
// the routes of inhome.delivery.DeliveryApi and app.network2.AlcoholVerificationApi, answered from
// the "deliveries" table of its state (each row carries the server-only "user_id"), and the
// delivery videos the rows name under /videos/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Set;

final class DeliveryRoutes {
  /** Statuses of past deliveries; every other status is current (upcoming). */
  static final Set<String> PAST = Set.of("complete", "canceled", "failed", "converted_to_pickup");
  private final BackendServer server;

  private DeliveryRoutes(BackendServer server) {
    this.server = server;
  }

  static void register(BackendServer server) {
    DeliveryRoutes r = new DeliveryRoutes(server);
    server.route("GET", "/users/{userId}/upcoming_deliveries", r::upcoming);
    server.route("GET", "/users/{userId}/past_deliveries", r::past);
    server.route("GET", "/users/{userId}/warnings", r::warnings);
    server.route("GET", "/users/{userId}/deliveries/{deliveryId}/associate_info", r::associate);
    server.route("GET", "/users/{userId}/deliveries/order/{orderId}", r::byOrder);
    server.route("GET", "/v1/users/{userId}/deliveries/{deliveryId}/home/{homeId}", r::byHome);
    server.route("GET", "/v1/users/{userId}/home/{homeId}/fulfillment_types", r::fulfillmentTypes);
    server.route("PUT", "/users/{userId}/alcohol_verified", r::alcoholVerified);
  }

  private JsonObject user(BackendServer.Request request, List<String> params) {
    JsonObject user = server.user(params.get(0), request);
    if (user == null) throw new IllegalArgumentException("unknown user " + params.get(0));
    return user;
  }

  /** The user's deliveries, past or current, newest event first for past ones. */
  private JsonArray deliveries(JsonObject user, boolean past) {
    List<JsonObject> rows = new java.util.ArrayList<>();
    for (JsonElement row : server.table("deliveries")) {
      JsonObject d = row.getAsJsonObject();
      if (d.get("user_id").getAsString().equals(user.get("id").getAsString())
          && PAST.contains(d.get("status").getAsString()) == past) {
        rows.add(d);
      }
    }
    if (past) rows.sort((a, b) -> text(b, "last_delivery_event_date").compareTo(text(a, "last_delivery_event_date")));
    JsonArray out = new JsonArray();
    for (JsonObject d : rows) out.add(client(d));
    return out;
  }

  private static String text(JsonObject o, String field) {
    JsonElement v = o.get(field);
    return v == null || v.isJsonNull() ? "" : v.getAsString();
  }

  /** A delivery row as the app reads it, without server-only fields. */
  private static JsonObject client(JsonObject row) {
    JsonObject copy = row.deepCopy();
    copy.remove("user_id");
    return copy;
  }

  private JsonObject delivery(JsonObject user, String field, String value) {
    for (JsonElement row : server.table("deliveries")) {
      JsonObject d = row.getAsJsonObject();
      String v = field.equals("number") ? text(d.getAsJsonObject("order"), "number") : text(d, field);
      if (v.equals(value) && d.get("user_id").getAsString().equals(user.get("id").getAsString())) return d;
    }
    return null;
  }

  private BackendServer.Response upcoming(BackendServer.Request request, List<String> params) {
    JsonObject body = new JsonObject();
    body.add("deliveries", deliveries(user(request, params), false));
    return BackendServer.json(200, body);
  }

  /** One page of past deliveries: ?start=&count= (defaults 0 and 20), with its meta. */
  private BackendServer.Response past(BackendServer.Request request, List<String> params) {
    JsonArray all = deliveries(user(request, params), true);
    int start = 0;
    int count = 20;
    String query = request.exchange().getRequestURI().getRawQuery();
    if (query != null) {
      for (String pair : query.split("&")) {
        String[] kv = pair.split("=", 2);
        if (kv.length == 2 && kv[0].equals("start")) start = Integer.parseInt(kv[1]);
        if (kv.length == 2 && kv[0].equals("count")) count = Integer.parseInt(kv[1]);
      }
    }
    JsonArray page = new JsonArray();
    for (int i = start; i < Math.min(all.size(), start + count); i++) page.add(all.get(i));
    JsonObject meta = new JsonObject();
    meta.addProperty("start", start);
    meta.addProperty("count", page.size());
    meta.addProperty("totalCount", all.size());
    JsonObject body = new JsonObject();
    body.add("meta", meta);
    body.add("deliveries", page);
    return BackendServer.json(200, body);
  }

  /** Warnings for the user (the app reads them under "upcoming_deliveries"): payment at risk. */
  private BackendServer.Response warnings(BackendServer.Request request, List<String> params) {
    JsonObject user = user(request, params);
    JsonArray warnings = new JsonArray();
    if (!"valid".equals(text(user, "payment_method"))) {
      JsonObject w = new JsonObject();
      w.addProperty("message", "Update your payment method to keep your deliveries coming.");
      warnings.add(w);
    }
    JsonObject body = new JsonObject();
    body.add("upcoming_deliveries", warnings);
    return BackendServer.json(200, body);
  }

  private BackendServer.Response associate(BackendServer.Request request, List<String> params) {
    JsonObject d = delivery(user(request, params), "id", params.get(1));
    if (d == null || d.get("associate_info").isJsonNull()) return BackendServer.json(404, BackendServer.error("no associate"));
    JsonObject body = new JsonObject();
    body.add("associate_info", d.get("associate_info"));
    return BackendServer.json(200, body);
  }

  private BackendServer.Response byOrder(BackendServer.Request request, List<String> params) {
    // The app asks here with an order number, and with a delivery's id (its .../deliveries/{id}
    // links and opened pushes go through the same lookup).
    JsonObject user = user(request, params);
    JsonObject d = delivery(user, "number", params.get(1));
    if (d == null) d = delivery(user, "id", params.get(1));
    return d == null ? BackendServer.json(404, BackendServer.error("unknown order")) : BackendServer.json(200, client(d));
  }

  private BackendServer.Response byHome(BackendServer.Request request, List<String> params) {
    JsonObject d = delivery(user(request, params), "id", params.get(1));
    if (d == null || !text(d.getAsJsonObject("home"), "id").equals(params.get(2))) {
      return BackendServer.json(404, BackendServer.error("unknown delivery"));
    }
    return BackendServer.json(200, client(d));
  }

  /** The services of the home: grocery delivery since the install, returns and pharmacy off. */
  private BackendServer.Response fulfillmentTypes(BackendServer.Request request, List<String> params) {
    user(request, params);
    if (server.find("homes", "id", params.get(1)) == null) return BackendServer.json(404, BackendServer.error("unknown home"));
    JsonArray services = new JsonArray();
    for (String type : new String[] {"og", "return", "rx"}) {
      JsonObject s = new JsonObject();
      s.addProperty("active", type.equals("og"));
      s.addProperty("fulfillment_type", type);
      s.addProperty("start_date", "2026-01-01T00:00:00Z");
      services.add(s);
    }
    JsonObject body = new JsonObject();
    body.add("fulfillment_types", services);
    return BackendServer.json(200, body);
  }

  /** Marks the user's age as verified (after the ID scan). */
  private BackendServer.Response alcoholVerified(BackendServer.Request request, List<String> params) {
    JsonObject user = user(request, params);
    user.addProperty("alcohol_verified", true);
    user.addProperty("alcohol_verified_ts", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
    return BackendServer.status(204);
  }
}
