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
    // account: the web login page and the staging login (a sign-in service, not rebuilt), the
    // selected address and the installation appointment
    route("GET", "/account/login", this::loginPage);
    route("POST", "/account/login", this::login);
    route("GET", "/login/mobile", this::stagingLogin);
    route("POST", "/users/{userId}/multiple/address/selected", this::selectAddress);
    route("GET", "/v1/users/{userId}/home/{homeId}/installation", this::getInstallation);
    route("DELETE", "/v1/users/{userId}/home/{homeId}/installation", this::removeInstallation);
    // locks, devices and the box cloud (locks)
    LockRoutes.register(this);
    // partner-lock linking (locks SDK)
    LevelRoutes.register(this);
    // partner-lock cloud accounts (locks SDK)
    PartnerCloudRoutes.register(this);
    // deliveries and the alcohol age verification (deliveries)
    DeliveryRoutes.register(this);
    onboardingRoutes();
    // membership pages opened from settings (settings)
    SettingsRoutes.register(this);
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
      // A binary body (a zip) travels as ISO-8859-1 text, one char a byte.
      boolean binary = "application/zip".equals(exchange.getResponseHeaders().getFirst("Content-Type"));
      byte[] bytes = response.body() == null ? new byte[0]
          : response.body().getBytes(binary ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
      if (response.body() != null && !exchange.getResponseHeaders().containsKey("Content-Type")) {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
      }
      exchange.sendResponseHeaders(response.code(), bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    VideoRoutes.register(this, server, "http://127.0.0.1:" + server.getAddress().getPort());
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
      // an app build below the service's minimum is refused (settings)
      if (SettingsRoutes.tooOld(this, request)) return json(475, error("Upgrade required"));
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

  /** An error body in the app's shape ({"errors": [{"message": ...}]}, core.models.ApiError). */
  public static JsonObject error(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    JsonObject one = new JsonObject();
    one.addProperty("message", message);
    JsonArray errors = new JsonArray();
    errors.add(one);
    o.add("errors", errors);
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
    // The selected home's appointment (locks), named by that home, by which its cancel removes it.
    JsonObject selected = user.has("selected_home_id") ? find("homes", "id", user.get("selected_home_id").getAsString()) : null;
    if (selected != null && selected.has("installation") && selected.getAsJsonObject("installation").has("datetime")) {
      JsonObject appointment = new JsonObject();
      appointment.add("id", selected.get("id"));
      profile.add("installation_appointment", appointment);
    }
    return profile;
  }

  private Response getUser(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    return user == null ? json(404, error("unknown user"))
        : json(200, SettingsRoutes.withPageAddress(profile(user), request));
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

  // ---- account: web login, staging login, address, installation ----

  private static Response html(Request request, int code, String body) {
    request.exchange().getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    return new Response(code, body);
  }

  /** A plain login page: its form posts the username back here. */
  private Response loginPage(Request request, List<String> params) {
    return html(request, 200, "<html><body><form method=\"post\" action=\"/account/login\">"
        + "<input name=\"username\" type=\"email\"><input name=\"password\" type=\"password\">"
        + "<button type=\"submit\">Sign in</button></form></body></html>");
  }

  /** The form's answer: a redirect that carries the cid and spid of the user it names. */
  private Response login(Request request, List<String> params) {
    String username = null;
    for (String pair : request.body().split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv[0].equals("username") && kv.length > 1) {
        username = java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
      }
    }
    JsonObject user = username == null ? null : find("users", "username", username);
    if (user == null) return html(request, 401, "<html><body>Unknown account</body></html>");
    request.exchange().getResponseHeaders().add("Location", "/account/login/done?cid="
        + user.get("id").getAsString() + "&spid=" + user.get("spid").getAsString());
    return status(302);
  }

  /** The staging auth proxy: Basic credentials of a user it holds give an HTML page with the ids. */
  private Response stagingLogin(Request request, List<String> params) {
    String auth = request.header("Authorization");
    if (auth == null || !auth.startsWith("Basic ")) return status(401);
    String decoded = new String(java.util.Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
    JsonObject user = find("users", "username", decoded.split(":", 2)[0]);
    if (user == null) return status(401);
    return html(request, 200, "<html><body><a href=\"https://app.example/done?cid=" + user.get("id").getAsString()
        + "&amp;spid=" + user.get("spid").getAsString() + "\">Continue</a></body></html>");
  }

  /** Makes the home whose address id is sent the user's selected home. */
  private Response selectAddress(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    String homeId = request.json().getAsJsonObject("address").get("id").getAsString();
    JsonObject home = find("homes", "id", homeId);
    if (home == null || !home.get("user_id").getAsString().equals(user.get("id").getAsString())) {
      return json(404, error("unknown address"));
    }
    user.addProperty("selected_home_id", homeId);
    return status(204);
  }

  /** The user's home, or null when the user or the home is unknown or the home is another's. */
  public JsonObject userHome(String userId, String homeId, Request request) {
    JsonObject user = user(userId, request);
    JsonObject home = find("homes", "id", homeId);
    if (user == null || home == null || !home.get("user_id").getAsString().equals(user.get("id").getAsString())) return null;
    return home;
  }

  private Response getInstallation(Request request, List<String> params) {
    JsonObject home = userHome(params.get(0), params.get(1), request);
    if (home == null) return json(404, error("unknown home"));
    JsonElement installation = home.get("installation");
    return installation == null || installation.isJsonNull() ? json(404, error("no installation")) : json(200, installation);
  }

  private Response removeInstallation(Request request, List<String> params) {
    JsonObject home = userHome(params.get(0), params.get(1), request);
    if (home == null || !home.has("installation")) return json(404, error("no installation"));
    home.remove("installation");
    return status(204);
  }

  // ---- onboarding: partner and hub sign-in, device registration, delivery details, installer token,
  // and the partner sign-in, paywall and scheduling pages ----

  private void onboardingRoutes() {
    route("GET", "/users/{userId}/partners/{partner}/url", this::partnerOauthUrl);
    route("GET", "/users/{userId}/homebase/url", this::homebaseUrl);
    route("GET", "/users/{userId}/partners/{partner}/devices", this::partnerDoors);
    route("POST", "/v1/users/{userId}/partners/{partner}/account", this::linkPartnerAccount);
    route("PUT", "/v1/users/{userId}/homes/{homeId}/delivery_details", this::updateDeliveryDetails);
    route("POST", "/users/{userId}/generate_installer_token", this::installerToken);
    route("POST", "/homebase/{homebaseId}/terminal_token", this::terminalToken);
    route("PUT", "/homebase/{homebaseId}/terminal", this::createTerminal);
    route("GET", "/partners/{partner}/signin", this::partnerSignInPage);
    route("GET", "/device-paywall", (r, p) -> page("Membership", "<p>InHome membership for your device.</p>"
        + "<a id=\"join\" href=\"" + base(r) + "/device-paywall/done/\">Join</a>"));
    route("GET", "/scheduling-mobile", (r, p) -> page("Schedule installation", schedulingForm(r)));
    route("GET", "/device-paywall/done/", (r, p) -> page("Done", "<p>You are a member.</p>"));
    // Joining (the start step web:) leads to the done page, as the Join link does.
    route("POST", "/device-paywall", (r, p) -> {
      r.exchange().getResponseHeaders().set("Location", "/device-paywall/done/");
      return status(302);
    });
    route("GET", "/done", (r, p) -> page("Done", "<p>Your installation is scheduled.</p>"));
  }

  private static String base(Request request) {
    return "http://" + request.header("Host");
  }

  private static Response page(String title, String body) {
    return new Response(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
  }

  /** The query parameter of the request, or null. */
  private static String query(Request request, String name) {
    String q = request.exchange().getRequestURI().getRawQuery();
    if (q == null) return null;
    for (String pair : q.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      if (key.equals(name)) return eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
    }
    return null;
  }

  private String newCode() {
    return Long.toString(Math.abs(random.nextLong()), 36);
  }

  /** Random bytes for tokens and passwords (nextBytes: generateSeed may block on a machine short of entropy). */
  byte[] randomBytes(int count) {
    byte[] bytes = new byte[count];
    random.nextBytes(bytes);
    return bytes;
  }

  /** The partner's sign-in page address: signing in there redirects to redirect_uri with a one-time code. */
  private Response partnerOauthUrl(Request request, List<String> params) {
    if (user(params.get(0), request) == null) return json(404, error("unknown user"));
    JsonObject url = new JsonObject();
    url.addProperty("url", base(request) + "/partners/" + params.get(1) + "/signin?user=" + params.get(0));
    return json(200, url);
  }

  private Response homebaseUrl(Request request, List<String> params) {
    return partnerOauthUrl(request, List.of(params.get(0), "homebase"));
  }

  /** Issues a one-time code for the user and partner; with redirect_uri it redirects there at once. */
  private Response partnerSignInPage(Request request, List<String> params) {
    String userId = query(request, "user");
    String redirect = query(request, "redirect_uri");
    if (userId == null || find("users", "id", userId) == null) return page("Sign in", "<p>Unknown account.</p>");
    String code = newCode();
    JsonObject row = new JsonObject();
    row.addProperty("code", code);
    row.addProperty("user_id", userId);
    row.addProperty("partner", params.get(0).toLowerCase());
    table("partner_codes").add(row);
    if (redirect == null) return page("Signed in", "<p>Your code: <b id=\"code\">" + code + "</b></p>");
    request.exchange().getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
    return status(302);
  }

  /** Links the partner account for a code the partner issued (hub codes come with the hub, in hub_codes). */
  private Response linkPartnerAccount(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    String partner = params.get(1).toLowerCase();
    String code = request.json().get("code").getAsString();
    JsonObject issued = null;
    for (String table : List.of("partner_codes", "hub_codes")) {
      for (JsonElement row : table(table)) {
        JsonObject r = row.getAsJsonObject();
        if (r.get("code").getAsString().equals(code) && r.get("partner").getAsString().equalsIgnoreCase(partner)
            && (!r.has("user_id") || r.get("user_id").getAsString().equals(user.get("id").getAsString()))) issued = r;
      }
    }
    if (issued == null) return json(422, error("invalid code"));
    table("partner_codes").remove(issued);
    // A hub's code comes with the hub: once linked, it is the home's device.
    if (issued.has("hub") && find("locks", "manufacturer_id", issued.getAsJsonObject("hub").get("manufacturer_id").getAsString()) == null) {
      table("locks").add(issued.getAsJsonObject("hub").deepCopy());
    }
    if (find("partner_links", "key", user.get("id").getAsString() + "/" + partner) == null) {
      JsonObject account = new JsonObject();
      account.addProperty("key", user.get("id").getAsString() + "/" + partner);
      account.addProperty("user_id", user.get("id").getAsString());
      account.addProperty("partner", partner);
      table("partner_links").add(account);
    }
    return status(204);
  }

  /** The doors of a linked partner account: its own list where it has one, else partner_doors. */
  private Response partnerDoors(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    String partner = params.get(1).toLowerCase();
    JsonObject account = find("partner_links", "key", user.get("id").getAsString() + "/" + partner);
    if (account == null) {
      return json(401, error("partner account not linked"));
    }
    JsonObject list = new JsonObject();
    if (account.has("doors")) {
      list.add("doors", account.getAsJsonArray("doors").deepCopy());
      return json(200, list);
    }
    JsonArray doors = new JsonArray();
    for (JsonElement row : table("partner_doors")) {
      JsonObject door = row.getAsJsonObject();
      if (door.get("partner").getAsString().equalsIgnoreCase(partner)) {
        JsonObject copy = door.deepCopy();
        copy.remove("partner");
        doors.add(copy);
      }
    }
    list.add("doors", doors);
    return json(200, list);
  }

  /** Stores the delivery answers on the home (only the fields sent) and echoes them. */
  private Response updateDeliveryDetails(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    JsonObject home = find("homes", "id", params.get(1));
    if (user == null || home == null || !home.get("user_id").getAsString().equals(user.get("id").getAsString())) {
      return json(404, error("unknown home"));
    }
    JsonObject sent = request.json();
    JsonObject details = home.has("delivery_details") && home.get("delivery_details").isJsonObject()
        ? home.getAsJsonObject("delivery_details") : new JsonObject();
    for (String key : sent.keySet()) {
      if (!sent.get(key).isJsonNull()) details.add(key, sent.get(key));
    }
    home.add("delivery_details", details);
    return json(200, sent);
  }

  /** A session token for the installer, shown to them as a QR code; kept on the user. */
  /** One token per hub, kept until its terminal is made with it. */
  private final java.util.Map<String, String> terminalTokens = new java.util.concurrent.ConcurrentHashMap<>();

  private Response terminalToken(Request request, List<String> params) {
    String token = newCode() + newCode();
    terminalTokens.put(params.get(0), token);
    JsonObject body = new JsonObject();
    body.addProperty("token", token);
    return json(200, body);
  }

  private Response createTerminal(Request request, List<String> params) {
    JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
    String token = body.has("token") ? body.get("token").getAsString() : null;
    if (token == null || !token.equals(terminalTokens.remove(params.get(0)))) return json(422, error("invalid terminal token"));
    return status(204);
  }

  private Response installerToken(Request request, List<String> params) {
    JsonObject user = user(params.get(0), request);
    if (user == null) return json(404, error("unknown user"));
    String token = newCode() + newCode();
    user.addProperty("installer_session_token", token);
    JsonObject body = new JsonObject();
    body.addProperty("installer_session_token", token);
    return json(200, body);
  }

  /** The scheduling page: picking a slot goes to the done page with the appointment in its query. */
  private String schedulingForm(Request request) {
    String done = base(request) + "/done";
    StringBuilder html = new StringBuilder("<p>Pick a time for the installer.</p>");
    String[][] slots = {{"2027-01-05T09:00:00", "2027-01-05T11:00:00"}, {"2027-01-06T13:00:00", "2027-01-06T15:00:00"}};
    for (int i = 0; i < slots.length; i++) {
      html.append("<a id=\"slot").append(i).append("\" href=\"").append(done).append("?datetime=").append(slots[i][0])
          .append("&datetime_end=").append(slots[i][1]).append("&timezone=America/Chicago&device_setup_family=")
          .append(query(request, "context") == null ? "lock" : query(request, "context"))
          .append("\">").append(slots[i][0].replace('T', ' ')).append("</a><br/>");
    }
    return html.toString();
  }

  /** Stores each posted batch in the "telemetry" table. */
  private Response telemetryBatch(Request request, List<String> params) {
    JsonObject batch = request.json();
    if (!batch.has("events")) return json(400, error("events missing"));
    table("telemetry").add(batch);
    System.out.println("[backend] telemetry batch stored: " + batch.getAsJsonArray("events").size() + " events");
    return status(200);
  }
}
