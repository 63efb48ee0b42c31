// Stand-in for the membership web pages the settings open in the app (part of the backend
// stand-in, BackendServer): the page that updates the payment method or reactivates the
// membership, which ends on the site's finish page (/done) as the real site does.
package backend;

import java.util.List;

final class SettingsRoutes {
  private SettingsRoutes() {}

  static void register(BackendServer server) {
    server.route("GET", "/membership/update", SettingsRoutes::membershipPage);
    server.route("GET", "/help", (r, p) -> new BackendServer.Response(200,
        "<html><head><title>Help</title></head><body><h1>Chat with us</h1>"
            + "<p id=\"agent\">Hi, how can we help with your InHome order?</p></body></html>"));
  }

  private static BackendServer.Response membershipPage(BackendServer.Request request, List<String> params) {
    String base = "http://" + request.header("Host");
    return new BackendServer.Response(200, "<html><head><title>Membership</title></head><body>"
        + "<h1>Your InHome membership</h1><p>Add a payment method to keep your membership.</p>"
        + "<a id=\"save\" href=\"" + base + "/done\">Save payment method</a></body></html>");
  }
}
