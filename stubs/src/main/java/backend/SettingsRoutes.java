// Stand-in for the membership web pages the settings open in the app (part of the backend
// stand-in, BackendServer): the page that updates the payment method or reactivates the
// membership, whose save marks the user's membership in order and ends on the site's finish page
// (/done) as the real site does; the bridge key service, which trades a Wi-Fi bridge's exchange
// key for a key of its own (P-256 ECDH); and the service's minimum app build (the service
// config's "minimum_supported_build"), below which the API answers 475.
package backend;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import javax.crypto.KeyAgreement;

final class SettingsRoutes {
  private SettingsRoutes() {}

  static void register(BackendServer server) {
    server.route("GET", "/membership/update", SettingsRoutes::membershipPage);
    server.route("GET", "/membership/save", (r, p) -> membershipSave(server, r));
    server.route("POST", "/v1/bridge/share", SettingsRoutes::bridgeShare);
    server.route("GET", "/help", (r, p) -> new BackendServer.Response(200,
        "<html><head><title>Help</title></head><body><h1>Chat with us</h1>"
            + "<p id=\"agent\">Hi, how can we help with your InHome order?</p></body></html>"));
  }

  private static BackendServer.Response membershipPage(BackendServer.Request request, List<String> params) {
    String base = "http://" + request.header("Host");
    String query = request.exchange().getRequestURI().getRawQuery();
    return new BackendServer.Response(200, "<html><head><title>Membership</title></head><body>"
        + "<h1>Your InHome membership</h1><p>Add a payment method to keep your membership.</p>"
        + "<a id=\"save\" href=\"" + base + "/membership/save" + (query == null ? "" : "?" + query)
        + "\">Save payment method</a></body></html>");
  }

  /** The page's save: the user's payment method is valid and no cancellation stands; then the finish page. */
  private static BackendServer.Response membershipSave(BackendServer server, BackendServer.Request request) {
    String query = request.exchange().getRequestURI().getRawQuery();
    JsonObject user = query == null ? null : server.find("users", "id", query.replaceFirst("^user=", ""));
    if (user != null) {
      user.addProperty("payment_method", "valid");
      user.addProperty("cancellation_request", "none");
    }
    request.exchange().getResponseHeaders().set("Location", "http://" + request.header("Host") + "/done");
    return BackendServer.status(302);
  }

  /** A profile's account page given as a path on this site gets the site's address. */
  static JsonObject withPageAddress(JsonObject profile, BackendServer.Request request) {
    if (profile.has("account_resolution_url") && profile.get("account_resolution_url").isJsonPrimitive()
        && profile.get("account_resolution_url").getAsString().startsWith("/")) {
      profile.addProperty("account_resolution_url",
          "http://" + request.header("Host") + profile.get("account_resolution_url").getAsString());
    }
    return profile;
  }

  /** The app's build ("x-client-version: customer:android:1.16.1-(288)") is below the service's minimum. */
  static boolean tooOld(BackendServer server, BackendServer.Request request) {
    JsonObject config = server.state.getAsJsonObject("service_config");
    String client = request.header("x-client-version");
    if (config == null || !config.has("minimum_supported_build") || client == null) return false;
    java.util.regex.Matcher build = java.util.regex.Pattern.compile("\\((\\d+)\\)$").matcher(client);
    return build.find() && Integer.parseInt(build.group(1)) < config.get("minimum_supported_build").getAsInt();
  }

  /**
   * The form's exchange_key is the bridge's public key (Base64 X.509); the answer is a fresh key
   * of the service's for the bridge and the SHA-256 hash of the secret the two keys share.
   */
  private static BackendServer.Response bridgeShare(BackendServer.Request request, List<String> params) {
    String exchangeKey = null;
    for (String pair : request.body().split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv[0].equals("exchange_key") && kv.length > 1) exchangeKey = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
    }
    try {
      PublicKey bridgeKey = KeyFactory.getInstance("EC")
          .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(exchangeKey)));
      KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
      generator.initialize(new ECGenParameterSpec("secp256r1"));
      KeyPair share = generator.generateKeyPair();
      JsonObject body = new JsonObject();
      body.addProperty("public_key", Base64.getEncoder().encodeToString(share.getPublic().getEncoded()));
      body.addProperty("secret_hash", secretHash(share, bridgeKey));
      return BackendServer.json(200, body);
    } catch (Exception e) {
      return BackendServer.json(422, BackendServer.error("Not a bridge exchange key"));
    }
  }

  /** The hex SHA-256 of the ECDH secret of own's private key and other's public key. */
  static String secretHash(KeyPair own, PublicKey other) throws Exception {
    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
    agreement.init(own.getPrivate());
    agreement.doPhase(other, true);
    return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()));
  }
}
