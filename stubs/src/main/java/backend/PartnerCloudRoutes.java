// Stand-in for the partner-lock cloud's account API (app.core.AccountApi; part of the backend
// stand-in, BackendServer). Accounts are rows of the "partner_accounts" table, each with its
// login id, password and recovery key (Base64, as the SDK sends them) and its account body; a
// login's session token (the "accesstoken" response header) is kept in "partner_sessions". Also the
// server API's account fetch and out-of-network invitation accept (app.core.ServerApi), which take
// that token in the "AccessToken" header; and service accounts: created with a password of the
// cloud's making, which it hands out for a partner's JWT (one the backend issued a home, in
// "level_links"); and a lock's firmware package (a DFU zip for the device's target firmware).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PartnerCloudRoutes {
  private final BackendServer server;

  private PartnerCloudRoutes(BackendServer server) {
    this.server = server;
  }

  static void register(BackendServer server) {
    PartnerCloudRoutes r = new PartnerCloudRoutes(server);
    server.route("POST", "/v2/login", r::login);
    server.route("POST", "/v2/logout", r::logout);
    server.route("POST", "/v1/recover", r::recover);
    server.route("POST", "/v2/account/create", r::create);
    server.route("GET", "/v2/account/get", r::account);
    server.route("POST", "/v1/account/service/create", r::createService);
    server.route("POST", "/v1/partner/account/password", r::servicePassword);
    server.route("POST", "/v1/device/invite/oon/accept", r::acceptInvitation);
    server.route("POST", "/v2/account/action", r::accountAction);
    server.route("POST", "/v1/account/partner/upgrade/status", r::upgradeStatus);
    server.route("POST", "/v1/device/firmware/get", r::firmware);
  }

  private static JsonObject status(String value) {
    JsonObject body = new JsonObject();
    JsonArray status = new JsonArray();
    status.add(value);
    body.add("status", status);
    return body;
  }

  /** Starts a session for the account and hands its token back in the "accesstoken" header. */
  private void startSession(BackendServer.Request request, JsonObject account) {
    String token = HexFormat.of().formatHex(server.randomBytes(16));
    JsonObject session = new JsonObject();
    session.addProperty("token", token);
    session.addProperty("userID", account.get("userID").getAsString());
    server.table("partner_sessions").add(session);
    request.exchange().getResponseHeaders().set("accesstoken", token);
  }

  private BackendServer.Response login(BackendServer.Request request, List<String> p) {
    JsonObject body = request.json();
    JsonObject account = server.find("partner_accounts", "userID", body.get("userID").getAsString());
    if (account == null || !account.get("password").getAsString().equals(body.get("password").getAsString())) {
      return BackendServer.json(401, status("LOGIN_FAILED"));
    }
    startSession(request, account);
    return BackendServer.json(200, status("OK"));
  }

  private BackendServer.Response logout(BackendServer.Request request, List<String> p) {
    JsonObject session = server.find("partner_sessions", "token", String.valueOf(request.header("AccessToken")));
    if (session == null) return BackendServer.json(401, BackendServer.error("unknown session"));
    server.table("partner_sessions").remove(session);
    return BackendServer.status(200);
  }

  private BackendServer.Response recover(BackendServer.Request request, List<String> p) {
    JsonObject body = request.json();
    JsonObject account = server.find("partner_accounts", "userID", body.get("userID").getAsString());
    if (account == null || !account.get("recoveryKey").getAsString().equals(body.get("recoveryKey").getAsString())) {
      return BackendServer.json(401, BackendServer.error("wrong recovery key"));
    }
    startSession(request, account);
    return BackendServer.json(200, account.getAsJsonObject("account"));
  }

  private BackendServer.Response create(BackendServer.Request request, List<String> p) {
    JsonObject body = request.json();
    String userId = body.get("userID").getAsString();
    if (server.find("partner_accounts", "userID", userId) != null) {
      return BackendServer.json(409, BackendServer.error("account exists"));
    }
    JsonObject row = newAccount(userId, body);
    startSession(request, row);
    return BackendServer.json(200, row.getAsJsonObject("account"));
  }

  private BackendServer.Response createService(BackendServer.Request request, List<String> p) {
    JsonObject body = request.json();
    String userId = body.get("user_id").getAsString();
    if (server.find("partner_accounts", "userID", userId) != null) {
      return BackendServer.json(409, BackendServer.error("account exists"));
    }
    body.addProperty("password", Base64.getEncoder().encodeToString(server.randomBytes(16)));
    JsonObject row = newAccount(userId, body);
    row.addProperty("serviceType", body.get("service_type").getAsString());
    JsonObject created = new JsonObject();
    created.add("AccountUUID", row.getAsJsonObject("account").get("uuid"));
    return BackendServer.json(200, created);
  }

  private BackendServer.Response servicePassword(BackendServer.Request request, List<String> p) {
    if (server.find("level_links", "jwt", String.valueOf(request.header("X-CT-Bearer"))) == null) {
      return BackendServer.json(401, BackendServer.error("unknown partner token"));
    }
    JsonObject row = server.find("partner_accounts", "userID", request.json().get("user_id").getAsString());
    if (row == null || !row.has("serviceType")) return BackendServer.json(404, BackendServer.error("no such service account"));
    JsonObject body = new JsonObject();
    body.add("password", row.get("password"));
    return BackendServer.json(200, body);
  }

  /** Adds an account row (login id, password, recovery key and the account body) from a create request. */
  private JsonObject newAccount(String userId, JsonObject body) {
    String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    JsonObject account = new JsonObject();
    JsonArray emails = new JsonArray();
    if (body.has("email") && !body.get("email").isJsonNull()) {
      JsonObject email = new JsonObject();
      email.add("email", body.get("email"));
      email.addProperty("verified", false);
      emails.add(email);
    }
    account.add("emails", emails);
    account.add("name", body.get("name"));
    account.addProperty("type", 1);
    account.addProperty("username", userId);
    // A service account (made by the cloud) has no key blob of its own: an empty one.
    JsonObject noBlob = new JsonObject();
    for (String field : new String[] {"value", "nonce", "sign"}) noBlob.addProperty(field, "");
    account.add("encryptedBlob", body.has("blob") ? body.get("blob") : noBlob);
    account.add("encryptedBlobKeys", body.has("encryptedBlobKeys") ? body.get("encryptedBlobKeys") : new JsonArray());
    account.addProperty("createdAt", now);
    account.add("locationDisplayOrders", new JsonArray());
    account.add("accountProofs", new JsonArray());
    account.addProperty("uuid", UUID.randomUUID().toString());
    account.addProperty("status", 0);
    account.add("phoneNumbers", new JsonArray());
    account.add("messages", new JsonArray());
    account.addProperty("lastUpdated", now);
    account.add("locations", new JsonArray());
    account.add("adminSessions", new JsonArray());
    JsonObject row = new JsonObject();
    row.addProperty("userID", userId);
    row.add("password", body.get("password"));
    row.add("recoveryKey", body.get("recoveryKey"));
    row.add("createdBy", body.get("created_by"));
    row.add("account", account);
    server.table("partner_accounts").add(row);
    return row;
  }

  /** The account row of the request's session ("AccessToken" header), or null. */
  private JsonObject sessionAccount(BackendServer.Request request) {
    JsonObject session = server.find("partner_sessions", "token", String.valueOf(request.header("AccessToken")));
    return session == null ? null : server.find("partner_accounts", "userID", session.get("userID").getAsString());
  }

  private BackendServer.Response account(BackendServer.Request request, List<String> p) {
    JsonObject row = sessionAccount(request);
    if (row == null) return BackendServer.json(401, BackendServer.error("unknown session"));
    return BackendServer.json(200, row.getAsJsonObject("account"));
  }

  /** The session account's actions; "updateblobkeys" gives it a new password, recovery key and blob keys. */
  private BackendServer.Response accountAction(BackendServer.Request request, List<String> p) {
    JsonObject row = sessionAccount(request);
    if (row == null) return BackendServer.json(401, BackendServer.error("unknown session"));
    JsonObject body = request.json();
    if (!"updateblobkeys".equals(body.get("accountAction").getAsString())) {
      return BackendServer.json(400, BackendServer.error("unknown account action"));
    }
    row.add("password", body.get("password"));
    row.add("recoveryKey", body.get("recoveryKey"));
    row.getAsJsonObject("account").add("encryptedBlobKeys", body.get("encryptedBlobKeys"));
    JsonObject updated = new JsonObject();
    updated.add("account", row.getAsJsonObject("account"));
    return BackendServer.json(200, updated);
  }

  /** Status 1 (an upgrade is open) for an account a partner app created (created_by 2), else 0. */
  private BackendServer.Response upgradeStatus(BackendServer.Request request, List<String> p) {
    JsonObject row = sessionAccount(request);
    if (row == null) return BackendServer.json(401, BackendServer.error("unknown session"));
    JsonObject body = new JsonObject();
    body.addProperty("status", row.has("createdBy") && row.get("createdBy").getAsInt() == 2 ? 1 : 0);
    return BackendServer.json(200, body);
  }

  /**
   * The DFU package of a lock the session's account holds, for its target firmware (a zip: the
   * manifest, the application image and its init packet, the image's length and CRC-32).
   */
  private BackendServer.Response firmware(BackendServer.Request request, List<String> p) {
    JsonObject row = sessionAccount(request);
    if (row == null) return BackendServer.json(401, BackendServer.error("unknown session"));
    String uuid = request.json().get("DeviceUUID").getAsString();
    for (var location : row.getAsJsonObject("account").getAsJsonArray("locations")) {
      for (var element : location.getAsJsonObject().getAsJsonArray("devices")) {
        JsonObject device = element.getAsJsonObject();
        if (!device.get("deviceUuid").getAsString().equalsIgnoreCase(uuid)) continue;
        if (!device.has("targetFirmwareInfo")) return BackendServer.json(404, BackendServer.error("no firmware update"));
        String version = device.getAsJsonObject("targetFirmwareInfo").get("version").getAsString();
        byte[] image = ("FW:" + device.get("deviceName").getAsString() + ":" + version).getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(image);
        ByteBuffer init = ByteBuffer.allocate(12).putInt(image.length).putLong(crc.getValue());
        String name = "application-" + version;
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
          out.putNextEntry(new ZipEntry("manifest.json"));
          out.write(("{\"manifest\":{\"application\":{\"bin_file\":\"" + name + ".bin\",\"dat_file\":\"" + name + ".dat\"}}}")
              .getBytes(StandardCharsets.UTF_8));
          out.putNextEntry(new ZipEntry(name + ".bin"));
          out.write(image);
          out.putNextEntry(new ZipEntry(name + ".dat"));
          out.write(init.array());
        } catch (IOException e) {
          throw new UncheckedIOException(e);
        }
        request.exchange().getResponseHeaders().set("Content-Type", "application/zip");
        return new BackendServer.Response(200, new String(zip.toByteArray(), StandardCharsets.ISO_8859_1));
      }
    }
    return BackendServer.json(404, BackendServer.error("no such device"));
  }

  /**
   * Accepts a device invitation sent to someone outside the owner's account: the invitation goes,
   * the accepting account becomes a user of the device with the invited access level, and the
   * device's location (the same one, so both accounts see its state) joins that account.
   */
  private BackendServer.Response acceptInvitation(BackendServer.Request request, List<String> p) {
    JsonObject row = sessionAccount(request);
    if (row == null) return BackendServer.json(401, BackendServer.error("unknown session"));
    String uuid = request.json().get("uuid").getAsString();
    for (var owner : server.table("partner_accounts")) {
      for (var location : owner.getAsJsonObject().getAsJsonObject("account").getAsJsonArray("locations")) {
        for (var device : location.getAsJsonObject().getAsJsonArray("devices")) {
          JsonArray invites = device.getAsJsonObject().getAsJsonArray("deviceInvites");
          for (var invite : invites) {
            if (!invite.getAsJsonObject().get("uuid").getAsString().equalsIgnoreCase(uuid)) continue;
            invites.remove(invite);
            JsonObject account = row.getAsJsonObject("account");
            JsonObject user = new JsonObject();
            user.add("access_level", invite.getAsJsonObject().getAsJsonObject("to").get("access_level"));
            user.add("email", row.get("userID"));
            user.add("share_account_uuid", account.get("uuid"));
            device.getAsJsonObject().getAsJsonArray("users").add(user);
            if (!account.getAsJsonArray("locations").contains(location)) account.getAsJsonArray("locations").add(location);
            return BackendServer.json(200, new JsonObject());
          }
        }
      }
    }
    return BackendServer.json(404, BackendServer.error("no such invitation"));
  }
}
