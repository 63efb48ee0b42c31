// Stand-in for the backend's lock and box-cloud endpoints (part of the backend stand-in,
// BackendServer): answered from the "locks" table of its state. A box (grocery box) is a lock row
// with device_category 7; its server-only fields are "hmac" (the key shared with the box, Base64),
// "cert" (the box certificate the app uploads) and, for a box not yet set up, "hardware_id" (the id
// its QR code carries; the start step box: gives it to the stand-in box).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

final class LockRoutes {
  static final int BOX_CATEGORY = 7;
  private final BackendServer server;

  private LockRoutes(BackendServer server) {
    this.server = server;
  }

  static void register(BackendServer server) {
    LockRoutes r = new LockRoutes(server);
    // box cloud (com.miroro.inhomekit.cloud.GroceryServiceApi)
    server.route("GET", "/users/{userId}/ble/generate_cert", r::fetchSecrets);
    server.route("POST", "/users/{userId}/ble/generate_cert", r::generateSecrets);
    server.route("DELETE", "/users/{userId}/ble/generate_cert", r::removeSecrets);
    server.route("GET", "/users/{userId}/ble/cloud_certificate", r::cloudCertificate);
    server.route("GET", "/users/{userId}/ble/devices/{deviceId}/provisioning/hmac", r::getHmac);
    server.route("PUT", "/users/{userId}/ble/devices/{deviceId}/provisioning/hmac", r::putHmac);
    server.route("PUT", "/users/{userId}/ble/devices/{deviceId}/cert", r::putBoxCertificate);
    server.route("GET", "/users/{userId}/locks", r::boxes);
    server.route("PUT", "/users/{userId}/ble", r::resetActivation);
    server.route("GET", "/users/{userId}/ble/firmware", r::firmware);
    server.route("POST", "/users/{userId}/ble/devices/{deviceId}/provisioning/start_session", r::startSession);
    server.route("PUT", "/users/{userId}/ble/devices/{deviceId}/provisioning/challenge", r::challenge);
    server.route("PUT", "/users/{userId}/ble/devices/{deviceId}/provisioning/info", r::deviceInfo);
    server.route("POST", "/v1/users/{userId}/ble/devices/{deviceId}/home/{homeId}/provisioning/complete", r::provisioned);
    // lock API (com.miroro.inhome.lock_service.api.LockApi)
    server.route("GET", "/v1/users/{userId}/home/{homeId}/locks", r::homeLocks);
    server.route("GET", "/v1/users/{userId}/home/{homeId}/locks/eligible", r::eligible);
    server.route("GET", "/v1/users/{userId}/home/{homeId}/locks/app_eligible_devices", r::appEligible);
    server.route("PUT", "/users/{userId}/locks/{lockId}/lock", (q, p) -> r.operate(q, p, "locked"));
    server.route("PUT", "/users/{userId}/locks/{lockId}/unlock", (q, p) -> r.operate(q, p, "unlocked"));
    server.route("PUT", "/users/{userId}/locks/{lockId}/device_type", r::deviceType);
    server.route("GET", "/users/{userId}/locks/{lockId}", r::getLock);
    server.route("PUT", "/users/{userId}/locks/{lockId}", r::updateLock);
    server.route("GET", "/users/{userId}/devices/{deviceId}/details", r::details);
    server.route("DELETE", "/users/{userId}/install/homes/{homeId}/devices/{deviceId}", r::removeDevice);
    server.route("DELETE", "/v1/users/{userId}/partners/{partner}/account", r::removePartner);
    server.route("POST", "/v1/users/{userId}/device", r::createDevice);
    server.route("GET", "/users/{userId}/homebase/url", r::homebaseUrl);
    server.route("PUT", "/users/{userId}/level/home/{homeId}/device/{deviceId}/validate_and_complete", r::validateAndComplete);
  }

  // ---- lock API ----

  /** A lock as the app reads it: the row without its server-only fields. */
  private static JsonObject shown(JsonObject lock) {
    JsonObject copy = lock.deepCopy();
    copy.remove("user_id");
    copy.remove("hmac");
    copy.remove("cert");
    copy.remove("hardware_id");
    copy.remove("partner");
    return copy;
  }

  private JsonObject userLock(String userId, String lockId) {
    for (JsonElement e : server.table("locks")) {
      JsonObject lock = e.getAsJsonObject();
      if (lock.get("id").getAsString().equals(lockId) && userId.equals(string(lock, "user_id"))) return lock;
    }
    return null;
  }

  private BackendServer.Response homeLocks(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonArray locks = new JsonArray();
    for (JsonElement e : server.table("locks")) {
      JsonObject lock = e.getAsJsonObject();
      if (p.get(0).equals(string(lock, "user_id")) && p.get(1).equals(string(lock, "home_id"))) locks.add(shown(lock));
    }
    JsonObject o = new JsonObject();
    o.add("locks", locks);
    return BackendServer.json(200, o);
  }

  /** The devices that can be installed at the home: the "eligible_devices" of the state. */
  private BackendServer.Response eligible(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject o = new JsonObject();
    o.add("delivery_locations", server.table("eligible_devices"));
    return BackendServer.json(200, o);
  }

  /** The app-installed devices offered to the home: the "entry_installed_devices" of the state. */
  private BackendServer.Response appEligible(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject o = server.state.has("entry_installed_devices") ? server.state.getAsJsonObject("entry_installed_devices") : new JsonObject();
    return BackendServer.json(200, o);
  }

  private BackendServer.Response operate(BackendServer.Request request, List<String> p, String state) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(1));
    if (lock == null) return BackendServer.json(404, BackendServer.error("unknown lock"));
    if (!"online".equals(string(lock, "status"))) return BackendServer.json(409, BackendServer.error("lock is offline"));
    lock.addProperty("state", state);
    lock.addProperty("last_event_source", "app");
    lock.addProperty("last_event_timestamp", java.time.OffsetDateTime.now().toString());
    return BackendServer.json(200, shown(lock));
  }

  private BackendServer.Response getLock(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(1));
    return lock == null ? BackendServer.json(404, BackendServer.error("unknown lock")) : BackendServer.json(200, shown(lock));
  }

  /** Changes the location or the keypad code; a keypad code is 4 to 8 digits. */
  private BackendServer.Response updateLock(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(1));
    if (lock == null) return BackendServer.json(404, BackendServer.error("unknown lock"));
    JsonObject body = request.json();
    if (body.has("keypad_code")) {
      String code = string(body, "keypad_code");
      if (code == null || !code.matches("[0-9]{4,8}")) {
        JsonObject error = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(BackendServer.error("The keypad code must be 4 to 8 digits."));
        error.add("errors", errors);
        return BackendServer.json(422, error);
      }
      lock.addProperty("keypad_code", code);
    }
    if (body.has("location")) lock.add("location", body.get("location"));
    return BackendServer.json(200, shown(lock));
  }

  private BackendServer.Response deviceType(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(1));
    if (lock == null) return BackendServer.json(404, BackendServer.error("unknown lock"));
    lock.add("model", request.json().get("deviceType"));
    return BackendServer.status(204);
  }

  private BackendServer.Response details(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(1));
    if (lock == null) return BackendServer.json(404, BackendServer.error("unknown device"));
    JsonObject o = new JsonObject();
    o.add("id", lock.get("id"));
    o.add("display_name", lock.get("display_name"));
    o.add("model", lock.get("model"));
    o.add("manufacturer_id", lock.get("manufacturer_id"));
    return BackendServer.json(200, o);
  }

  private BackendServer.Response removeDevice(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(2));
    if (lock == null || !p.get(1).equals(string(lock, "home_id"))) return BackendServer.json(404, BackendServer.error("unknown device"));
    server.table("locks").remove(lock);
    return BackendServer.status(204);
  }

  private BackendServer.Response removePartner(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonArray locks = server.table("locks");
    for (int i = locks.size() - 1; i >= 0; i--) {
      JsonObject lock = locks.get(i).getAsJsonObject();
      // a garage opener row of the data names its partner by its model ("genie", "ohd")
      String partner = lock.has("partner") ? string(lock, "partner") : string(lock, "model");
      if (p.get(0).equals(string(lock, "user_id")) && p.get(1).equalsIgnoreCase(partner)) locks.remove(i);
    }
    return BackendServer.status(204);
  }

  /** A new device at the home, from {"device": {device_category, keypad_code, location, needs_activation, homeId}}. */
  private BackendServer.Response createDevice(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject device = request.json().getAsJsonObject("device");
    int id = 100;
    for (JsonElement e : server.table("locks")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
    JsonObject lock = new JsonObject();
    lock.addProperty("id", id);
    lock.addProperty("user_id", string(user, "id"));
    lock.add("device_category", device.get("device_category"));
    lock.addProperty("display_name", "Device " + id);
    lock.add("home_id", device.has("homeId") ? device.get("homeId") : user.get("selected_home_id"));
    lock.add("hub_id", null);
    lock.add("hub_status", null);
    lock.addProperty("is_default", false);
    lock.addProperty("location", device.has("location") && !device.get("location").isJsonNull() ? device.get("location").getAsString() : "");
    lock.addProperty("state", "locked");
    lock.addProperty("status", "online");
    lock.add("keypad_code", device.get("keypad_code"));
    lock.add("needs_activation", device.get("needs_activation"));
    server.table("locks").add(lock);
    return BackendServer.json(200, shown(lock));
  }

  private BackendServer.Response homebaseUrl(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject o = new JsonObject();
    o.addProperty("url", "https://hub.shop.example/activate?user=" + string(user, "id"));
    return BackendServer.json(200, o);
  }

  private BackendServer.Response validateAndComplete(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject lock = userLock(p.get(0), p.get(2));
    if (lock != null) lock.addProperty("needs_activation", false);
    return BackendServer.json(200, new JsonObject());
  }

  /** The user by id, spid or token (the box kit names the user by its token). */
  private JsonObject user(String key, BackendServer.Request request) {
    JsonObject user = server.user(key, request);
    if (user != null) return user;
    user = server.find("users", "token", key);
    String spid = request.header("spid");
    if (user != null && spid != null && !spid.equals(string(user, "spid"))) return null;
    return user;
  }

  private JsonObject box(String userKey, String deviceId) {
    JsonObject user = server.find("users", "id", userKey);
    if (user == null) user = server.find("users", "token", userKey);
    if (user == null) user = server.find("users", "spid", userKey);
    return userLock(user == null ? userKey : string(user, "id"), deviceId);
  }

  private static String string(JsonObject o, String field) {
    JsonElement v = o.get(field);
    return v == null || v.isJsonNull() ? null : v.getAsString();
  }

  private BackendServer.Response fetchSecrets(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject secrets = user.getAsJsonObject("ble_secrets");
    return secrets == null ? BackendServer.json(404, BackendServer.error("no certificate yet"))
        : BackendServer.json(200, secrets);
  }

  /** A new customer key pair and its certificate, as Base64 of their PEM text. */
  private BackendServer.Response generateSecrets(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    KeyPair pair = keyPair();
    JsonObject secrets = new JsonObject();
    secrets.addProperty("cert_base64_encoded", base64Pem(certificate(pair, "Customer " + p.get(0))));
    secrets.addProperty("pk", base64Pem(pair));
    user.add("ble_secrets", secrets);
    return BackendServer.json(200, secrets);
  }

  private BackendServer.Response removeSecrets(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    user.remove("ble_secrets");
    return BackendServer.status(204);
  }

  private BackendServer.Response cloudCertificate(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    cloudKey();
    JsonObject o = new JsonObject();
    o.addProperty("cert_base64_encoded", server.state.get("box_cloud_certificate").getAsString());
    return BackendServer.json(200, o);
  }

  private BackendServer.Response getHmac(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject box = box(p.get(0), p.get(1));
    if (box == null || string(box, "hmac") == null) return BackendServer.json(404, BackendServer.error("no hmac for device"));
    JsonObject o = new JsonObject();
    o.addProperty("hmac_base64_encoded", string(box, "hmac"));
    return BackendServer.json(200, o);
  }

  private BackendServer.Response putHmac(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject box = box(p.get(0), p.get(1));
    if (box == null) return BackendServer.json(404, BackendServer.error("unknown device"));
    JsonObject body = request.json();
    for (String key : body.keySet()) box.add("submitted_" + key, body.get(key));
    // the customer key is the one the box now checks lock operations against
    if ("customer".equals(string(body, "type"))) box.add("hmac", body.get("hmac_base64_encoded"));
    return BackendServer.status(204);
  }

  private BackendServer.Response putBoxCertificate(BackendServer.Request request, List<String> p) {
    if (user(p.get(0), request) == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonObject box = box(p.get(0), p.get(1));
    if (box == null) return BackendServer.json(404, BackendServer.error("unknown device"));
    box.addProperty("cert", request.json().get("cert_base64_encoded").getAsString());
    return BackendServer.status(204);
  }

  /** The user's boxes, as the box cloud gives them. */
  private BackendServer.Response boxes(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    JsonArray locks = new JsonArray();
    for (JsonElement e : server.table("locks")) {
      JsonObject lock = e.getAsJsonObject();
      if (!string(user, "id").equals(string(lock, "user_id")) || lock.get("device_category").getAsInt() != BOX_CATEGORY) continue;
      JsonObject box = new JsonObject();
      box.add("id", lock.get("id"));
      box.add("ble_id", lock.get("ble_id"));
      box.add("home_id", lock.get("home_id"));
      box.addProperty("needs_activation", lock.has("needs_activation") && lock.get("needs_activation").getAsBoolean());
      box.add("device_category", lock.get("device_category"));
      box.add("manufacturer_device_id", lock.get("manufacturer_id"));
      box.add("firmware_info", lock.get("firmware_info"));
      locks.add(box);
    }
    JsonObject o = new JsonObject();
    o.add("locks", locks);
    return BackendServer.json(200, o);
  }

  private BackendServer.Response resetActivation(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    user.add("ble_activation", request.json());
    return BackendServer.status(204);
  }

  /** The firmware image for the user's box: "FW:<version>" then filler, the version its lock row requires. */
  private BackendServer.Response firmware(BackendServer.Request request, List<String> p) {
    JsonObject user = user(p.get(0), request);
    if (user == null) return BackendServer.json(404, BackendServer.error("unknown user"));
    for (JsonElement e : server.table("locks")) {
      JsonObject lock = e.getAsJsonObject();
      if (!string(user, "id").equals(string(lock, "user_id")) || lock.get("device_category").getAsInt() != BOX_CATEGORY) continue;
      JsonElement info = lock.get("firmware_info");
      String version = info == null || info.isJsonNull() ? null : string(info.getAsJsonObject(), "required_firmware_version");
      if (version == null) break;
      return new BackendServer.Response(200, "FW:" + version + "\n" + ".".repeat(1200));
    }
    return BackendServer.json(404, BackendServer.error("no firmware"));
  }

  // ---- provisioning: the cloud's side (signed with the cloud key, checked against the box certificate) ----

  private KeyPair cloudKey;

  private KeyPair cloudKey() {
    if (cloudKey == null) {
      cloudKey = keyPair();
      server.state.addProperty("box_cloud_certificate", base64Pem(certificate(cloudKey, "Box cloud")));
    }
    return cloudKey;
  }

  private byte[] signed(byte[] head) {
    try {
      Signature signature = Signature.getInstance("SHA256withPLAIN-ECDSA", new BouncyCastleProvider());
      signature.initSign(cloudKey().getPrivate());
      signature.update(head);
      byte[] sig = signature.sign();
      byte[] out = Arrays.copyOf(head, head.length + sig.length);
      System.arraycopy(sig, 0, out, head.length, sig.length);
      return out;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean signedByBox(JsonObject box, byte[] message, byte[] sig) {
    try {
      X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(string(box, "cert"))));
      Signature signature = Signature.getInstance("SHA256withPLAIN-ECDSA", new BouncyCastleProvider());
      signature.initVerify(cert.getPublicKey());
      signature.update(message);
      return signature.verify(sig);
    } catch (Exception e) {
      return false;
    }
  }

  private static BackendServer.Response toBox(byte[] data) {
    JsonObject o = new JsonObject();
    o.addProperty("to_device_base64_encoded", Base64.getEncoder().encodeToString(data));
    return BackendServer.json(200, o);
  }

  private static byte[] head(int opcode, byte[] body) {
    byte[] head = new byte[body.length + 2];
    head[0] = (byte) opcode;
    head[1] = (byte) body.length;
    System.arraycopy(body, 0, head, 2, body.length);
    return head;
  }

  private JsonObject provisioningBox(BackendServer.Request request, List<String> p) {
    return user(p.get(0), request) == null ? null : box(p.get(0), p.get(1));
  }

  /** A signed challenge (0x13) for the box, once its certificate is uploaded. */
  private BackendServer.Response startSession(BackendServer.Request request, List<String> p) {
    JsonObject box = provisioningBox(request, p);
    if (box == null || string(box, "cert") == null) return BackendServer.json(404, BackendServer.error("unknown device"));
    byte[] nonce = new byte[32];
    new SecureRandom().nextBytes(nonce);
    box.addProperty("provisioning_nonce", Base64.getEncoder().encodeToString(nonce));
    return toBox(signed(head(0x13, nonce)));
  }

  /** The box's two answer halves must sign the challenge; the cloud confirms them (0x16). */
  private BackendServer.Response challenge(BackendServer.Request request, List<String> p) {
    JsonObject box = provisioningBox(request, p);
    if (box == null || string(box, "provisioning_nonce") == null) return BackendServer.json(404, BackendServer.error("no session"));
    JsonObject body = request.json();
    byte[] one = Base64.getDecoder().decode(body.get("from_device_base64_encoded_part1").getAsString());
    byte[] two = Base64.getDecoder().decode(body.get("from_device_base64_encoded_part2").getAsString());
    byte[] answer = Arrays.copyOfRange(one, 2, 66);
    System.arraycopy(two, 2, answer, 32, 32);
    if (!signedByBox(box, Base64.getDecoder().decode(string(box, "provisioning_nonce")), answer)) {
      return BackendServer.json(422, BackendServer.error("challenge not answered by the box"));
    }
    return toBox(signed(head(0x16, answer)));
  }

  /** The box's QR check (0x19): refused unless the box saw its own hardware id; else the owner (0x1A). */
  private BackendServer.Response deviceInfo(BackendServer.Request request, List<String> p) {
    JsonObject box = provisioningBox(request, p);
    if (box == null) return BackendServer.json(404, BackendServer.error("unknown device"));
    byte[] m = Base64.getDecoder().decode(request.json().get("from_device_base64_encoded").getAsString());
    if (m.length < 99 || !signedByBox(box, Arrays.copyOf(m, 35), Arrays.copyOfRange(m, 35, 99)) || m[34] != 1) {
      return BackendServer.json(422, BackendServer.error("the QR code doesn't match the box"));
    }
    try {
      byte[] owner = MessageDigest.getInstance("SHA-256").digest(string(box, "user_id").getBytes(StandardCharsets.UTF_8));
      return toBox(signed(head(0x1A, owner)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private BackendServer.Response provisioned(BackendServer.Request request, List<String> p) {
    JsonObject box = provisioningBox(request, p);
    if (box == null) return BackendServer.json(404, BackendServer.error("unknown device"));
    box.addProperty("home_id", p.get(2));
    box.addProperty("needs_activation", false);
    box.addProperty("provisioned", true);
    return BackendServer.status(204);
  }

  // ---- keys and certificates (BouncyCastle) ----

  private static KeyPair keyPair() {
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
      generator.initialize(ECNamedCurveTable.getParameterSpec("prime256v1"));
      return generator.generateKeyPair();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static X509Certificate certificate(KeyPair pair, String name) {
    try {
      X500Name subject = new X500Name("CN=" + name);
      JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.ONE,
          new Date(0), new Date(4102444800000L), subject, pair.getPublic());
      return new JcaX509CertificateConverter().setProvider(new BouncyCastleProvider()).getCertificate(
          builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String base64Pem(Object object) {
    try {
      StringWriter text = new StringWriter();
      try (JcaPEMWriter writer = new JcaPEMWriter(text)) {
        writer.writeObject(object);
      }
      return Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
