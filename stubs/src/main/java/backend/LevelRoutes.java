// Stand-in for the backend's partner-lock linking endpoints (app.level.LevelApi; part of the
// backend stand-in, BackendServer). A home's partner accounts are rows of the "level_accounts"
// table; the partner session token a home is given (made on first request) and the recovery token
// its linked customer account carries are kept in "level_links".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.List;

final class LevelRoutes {
  private final BackendServer server;

  private LevelRoutes(BackendServer server) {
    this.server = server;
  }

  static void register(BackendServer server) {
    LevelRoutes r = new LevelRoutes(server);
    server.route("GET", "/v1/users/{userId}/homes/{homeId}/level/accounts", r::accounts);
    server.route("GET", "/v1/users/{userId}/homes/{homeId}/level/jwt", (q, p) -> r.token(q, p, "jwt", "token"));
    server.route("GET", "/v1/users/{userId}/homes/{homeId}/level/recovery_token", r::recoveryToken);
    server.route("POST", "/v1/users/{userId}/level/accounts/share", r::share);
  }

  private JsonObject link(String homeId) {
    JsonObject link = server.find("level_links", "home_id", homeId);
    if (link == null) {
      link = new JsonObject();
      link.addProperty("home_id", homeId);
      link.addProperty("jwt", HexFormat.of().formatHex(server.randomBytes(24)));
      server.table("level_links").add(link);
    }
    return link;
  }

  private BackendServer.Response accounts(BackendServer.Request request, List<String> p) {
    if (server.userHome(p.get(0), p.get(1), request) == null) return BackendServer.json(404, BackendServer.error("unknown home"));
    JsonArray accounts = new JsonArray();
    for (JsonElement e : server.table("level_accounts")) {
      if (e.getAsJsonObject().get("homeId").getAsString().equals(p.get(1))) accounts.add(e);
    }
    JsonObject body = new JsonObject();
    body.add("accounts", accounts);
    return BackendServer.json(200, body);
  }

  private BackendServer.Response token(BackendServer.Request request, List<String> p, String field, String name) {
    if (server.userHome(p.get(0), p.get(1), request) == null) return BackendServer.json(404, BackendServer.error("unknown home"));
    JsonObject body = new JsonObject();
    body.add(name, link(p.get(1)).get(field));
    return BackendServer.json(200, body);
  }

  /** The recovery token of the home's linked customer account; 404 before the home's accounts are linked. */
  private BackendServer.Response recoveryToken(BackendServer.Request request, List<String> p) {
    if (server.userHome(p.get(0), p.get(1), request) == null) return BackendServer.json(404, BackendServer.error("unknown home"));
    JsonElement token = link(p.get(1)).get("recovery_token");
    if (token == null) return BackendServer.json(404, BackendServer.error("no linked account"));
    JsonObject body = new JsonObject();
    body.add("recoveryToken", token);
    return BackendServer.json(200, body);
  }

  /** Links the home's customer and service accounts and keeps the customer account's recovery token. */
  private BackendServer.Response share(BackendServer.Request request, List<String> p) {
    JsonObject customer = request.json().getAsJsonObject("customerAccount");
    JsonObject service = request.json().getAsJsonObject("serviceAccount");
    String homeId = customer.get("homeId").getAsString();
    if (server.userHome(p.get(0), homeId, request) == null || !homeId.equals(service.get("homeId").getAsString())) {
      return BackendServer.json(404, BackendServer.error("unknown home"));
    }
    if (!customer.has("recoveryToken") || customer.get("recoveryToken").getAsString().isEmpty()) {
      return BackendServer.json(422, BackendServer.error("The customer account has no recovery token."));
    }
    link(homeId).add("recovery_token", customer.get("recoveryToken"));
    for (Iterator<JsonElement> it = server.table("level_accounts").iterator(); it.hasNext(); ) {
      if (it.next().getAsJsonObject().get("homeId").getAsString().equals(homeId)) it.remove();
    }
    server.table("level_accounts").add(account(customer, "customer"));
    server.table("level_accounts").add(account(service, "service"));
    return BackendServer.json(200, new JsonObject());
  }

  private static JsonObject account(JsonObject given, String type) {
    JsonObject account = new JsonObject();
    account.add("accountId", given.get("accountId"));
    account.add("homeId", given.get("homeId"));
    account.addProperty("type", type);
    return account;
  }
}
