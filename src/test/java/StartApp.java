import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;
import backend.BackendServer;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import testsupport.Backend;

/**
 * The host of README's start command (mvn -B -Pstart test -Dstart.steps="..."), not a test: runs
 * the backend stand-in on localhost, selects the app's local environment through its stored
 * setting, creates the application from the manifest, launches the launcher activity, then carries
 * out the steps (tap:&lt;id name or text&gt;; type:&lt;id name&gt;=&lt;text&gt;; back; wait:&lt;ms&gt;;
 * hold:&lt;id name&gt; presses and holds; box:&lt;lock id&gt; puts that row's stand-in box in range;
 * allow:&lt;permission&gt; grants android.permission.&lt;permission&gt;, as the user does in the dialog;
 * bridge:&lt;name&gt; puts a stand-in Wi-Fi bridge with that name in range;
 * web:&lt;username&gt; signs in on the web page shown; page:&lt;link&gt; follows the shown page's
 * redirect or its link with that id or text; sms:&lt;id name&gt; types the code last texted),
 * printing the screen and writing target/screens/NN-step.png after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-mdpi",
    shadows = {testsupport.TaskStackStarts.class, testsupport.TaskStackStarts.Affinity.class,
        testsupport.StandInBridgeGatt.class})
public class StartApp {
  private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
  /** The last screen of the system the app asked for (file picker, screen-capture prompt, a
   * settings page), and the app's screen that asked. */
  private Intent pickRequest;
  private ActivityController<?> pickScreen;
  /** The records a started task stack left beneath its top (created when the top finishes). */
  private final java.util.Map<ActivityController<?>, Intent[]> beneath = new java.util.IdentityHashMap<>();
  private Application app;
  private BackendServer backend;
  private String apiUrl;
  private int shot;

  @Test
  public void start() throws Exception {
    // A device has an Android Keystore; Robolectric has none.
    testsupport.TestKeyStore.install();
    backend = BackendServer.load(Paths.get("stubs/backend-data.json"));
    apiUrl = backend.start();
    System.out.println("[start] backend stand-in at " + apiUrl);
    try {
      // The app's environment setting (AppEnvironmentPrefManager's file), stored before it starts.
      Backend.storeAppEnvironment(apiUrl);
      app = RuntimeEnvironment.getApplication();
      // A device's back camera (scanning): camera:<image file> shows it that picture.
      testsupport.StandInCamera.install(app);
      // A device's web browser: the pages the app opens in it are printed.
      ComponentName browser = new ComponentName("browser", "browser.Browser");
      IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
      web.addCategory(Intent.CATEGORY_DEFAULT);
      web.addDataScheme("http");
      web.addDataScheme("https");
      shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
      shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(app.getPackageName());
      List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
      if (launchers.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
      main.setClassName(app, launchers.get(0).activityInfo.name);
      launch(main);
      settle(1000);
      show("launch");
      String steps = System.getProperty("start.steps", "");
      // The app's own process exit (exitProcess) ends the app, not this host.
      // Everything else stays allowed (with a security manager, the JDK's own access checks, e.g.
      // HttpURLConnection's URLPermission, ask the policy).
      java.security.Policy.setPolicy(new java.security.Policy() {
        @Override public boolean implies(java.security.ProtectionDomain domain, java.security.Permission perm) {
          return true;
        }
      });
      System.setSecurityManager(new SecurityManager() {
        @Override public void checkPermission(java.security.Permission perm) {}
        @Override public void checkExit(int status) {
          throw new SecurityException("the app's process exits (status " + status + ")");
        }
      });
      for (String step : steps.split(";")) {
        step = step.trim();
        if (step.isEmpty()) continue;
        System.out.println("[start] step " + step);
        try {
          run(step);
          settle(500);
        } catch (RuntimeException e) {
          Throwable t = e;
          while (t != null && !(t instanceof SecurityException)) t = t.getCause();
          if (t == null) throw e;
          exited(t.getMessage());
          show(step);
          break;
        }
        show(step);
      }
    } finally {
      System.setSecurityManager(null);
      backend.stop();
      // the crash reporter's log trail (libpieces: warnings and errors the app logged)
      for (String line : com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().getLogs()) {
        System.out.println("[crash log] " + line);
      }
    }
  }

  private void run(String step) throws InterruptedException {
    String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
    java.util.regex.Matcher taps = java.util.regex.Pattern.compile("tap:(.+)\\*(\\d+)").matcher(step);
    if (taps.matches()) {
      // tap:<x>*<n> taps n times in a row, as quickly as a user does
      for (int i = 0; i < Integer.parseInt(taps.group(2)); i++) run("tap:" + taps.group(1));
    } else if (step.startsWith("tap:")) {
      View view = find(arg);
      while (view != null && !view.isClickable() && view.getParent() instanceof View) {
        if (view.getParent() instanceof android.widget.AdapterView) {
          // a row of a list view: the list handles the tap on its item
          android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
          int position = list.getPositionForView(view);
          list.performItemClick(view, position, list.getItemIdAtPosition(position));
          return;
        }
        view = (View) view.getParent();
      }
      if (view == null) System.out.println("[start] nothing to tap: " + arg);
      else view.performClick();
    } else if (step.startsWith("type:")) {
      View view = find(arg.substring(0, arg.indexOf('=')));
      if (view instanceof EditText) {
        view.requestFocus();
        ((EditText) view).setText(arg.substring(arg.indexOf('=') + 1));
      } else {
        System.out.println("[start] no field " + arg);
      }
    } else if (step.equals("scroll")) {
      // scroll swipes the shown list up by its height, as a user does to reach the rows below
      List<View> all = new ArrayList<>();
      List<View> roots = roots();
      for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), all);
      for (View v : all) {
        if (v.canScrollVertically(1)) {
          v.scrollBy(0, v.getHeight());
          break;
        }
      }
    } else if (step.equals("back")) {
      View top = roots().get(roots().size() - 1);
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    } else if (step.startsWith("web:")) {
      // Robolectric's WebView loads no page: the shown login page's form is sent with this username,
      // and its redirect is handed to the page's WebViewClient as the WebView would.
      WebView web = shownWebView();
      if (web == null) {
        System.out.println("[start] no web page shown");
        return;
      }
      URI page = standInAddress(URI.create(shadowOf(web).getLastLoadedUrl()));
      try {
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(page)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("username="
                + URLEncoder.encode(arg, StandardCharsets.UTF_8) + "&password=secret")).build(),
            HttpResponse.BodyHandlers.ofString());
        String location = answer.headers().firstValue("Location").orElse(null);
        if (location == null) System.out.println("[start] the page answered " + answer.statusCode());
        else shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.resolve(location).toString());
      } catch (java.io.IOException e) {
        System.out.println("[start] " + e);
      }
    } else if (step.startsWith("page:")) {
      // Robolectric's WebView loads nothing: the host fetches the web page shown; its redirect as
      // it loads, else its link whose id or text is the argument, goes to the page's WebViewClient
      // as the WebView hands it on (and is loaded when the client leaves it to the WebView).
      WebView web = shownWebView();
      if (web == null || shadowOf(web).getLastLoadedUrl() == null) {
        System.out.println("[start] no web page shown");
        return;
      }
      URI fetched = standInAddress(URI.create(shadowOf(web).getLastLoadedUrl()));
      try {
        HttpResponse<String> answer = HttpClient.newHttpClient().send(HttpRequest.newBuilder(fetched).GET()
            .timeout(Duration.ofSeconds(10)).build(),
            HttpResponse.BodyHandlers.ofString());
        String target = answer.headers().firstValue("Location").orElse(null);
        java.util.regex.Matcher link = java.util.regex.Pattern
            .compile("<a id=\"([^\"]*)\" href=\"([^\"]*)\">([^<]*)</a>").matcher(answer.body());
        while (target == null && link.find()) {
          if (arg.equals(link.group(1)) || arg.equalsIgnoreCase(link.group(3).trim())) target = link.group(2);
        }
        if (target == null) {
          System.out.println("[start] the page (" + answer.statusCode() + ") has no link " + arg);
          return;
        }
        String url = fetched.resolve(target.replace("&amp;", "&")).toString();
        System.out.println("[start] the page goes to " + url);
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
      } catch (java.io.IOException e) {
        System.out.println("[start] " + e);
      }
    } else if (step.startsWith("sms:")) {
      // The phone's text messages: the code the backend stand-in last sent, typed into the field.
      for (com.google.gson.JsonElement user : backend.table("users")) {
        if (user.getAsJsonObject().has("pending_code")) {
          run("type:" + arg + "=" + user.getAsJsonObject().getAsJsonObject("pending_code").get("code").getAsString());
        }
      }
    } else if (step.startsWith("push:")) {
      // The push service, as the host hands it a push: "t" (title), "a" (text) and "_ab" (the
      // marketing-push SDK's mark) stand at the top, the other pairs in that SDK's "extra" JSON.
      Bundle data = new Bundle();
      org.json.JSONObject extra = new org.json.JSONObject();
      try {
        for (String pair : arg.split(",")) {
          String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
          if (key.equals("t") || key.equals("a") || key.equals("_ab")) data.putString(key, value);
          else extra.put(key, value);
        }
      } catch (org.json.JSONException e) {
        throw new IllegalArgumentException(e);
      }
      data.putString("extra", extra.toString());
      Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
      List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
      int handled = com.appboy.AppboyFirebaseMessagingService.handled.size();
      try {
        Class<? extends android.app.Service> type = Class.forName(services.get(0).serviceInfo.name)
            .asSubclass(android.app.Service.class);
        ((com.google.firebase.messaging.FirebaseMessagingService) Robolectric.buildService(type).create().get())
            .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException(e);
      }
      settle(1000);
      if (com.appboy.AppboyFirebaseMessagingService.handled.size() > handled) {
        System.out.println("[start] the marketing-push SDK shows the push");
      }
      for (android.app.Notification n : shadowOf((android.app.NotificationManager)
          app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
        System.out.println("[start] notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
            + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
      }
      // A delivery push the service parsed (its delivery id read) starts the delivery's refresh worker.
      try {
        for (androidx.work.WorkInfo work : androidx.work.WorkManager.getInstance(app)
            .getWorkInfosByTag("com.miroro.inhome.delivery.worker.DeliveryWorker").get()) {
          System.out.println("[start] the push service's delivery worker: " + work.getState());
        }
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    } else if (step.startsWith("opened:")) {
      // The user opens a push of the marketing-push SDK: the SDK broadcasts the opened intent, its
      // data pairs in the "extra" bundle.
      Bundle extra = new Bundle();
      for (String pair : arg.split(",")) extra.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
      app.sendBroadcast(new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED")
          .setPackage(app.getPackageName()).putExtra("extra", extra));
    } else if (step.startsWith("box:")) {
      // The phone is near the box of that lock row (locks): Bluetooth and location on and allowed, and a
      // stand-in box with the row's Bluetooth id and HMAC key in range.
      com.google.gson.JsonObject row = backend.find("locks", "id", arg);
      devices.StandInBox box = new devices.StandInBox(java.util.Base64.getDecoder()
          .decode(row.get("hmac").getAsString()), devices.StandInBox.LOCKED, 0, "1.0.0", 2);
      String bleId = row.get("ble_id").getAsString();
      devices.StandInRadio.Device device = new devices.StandInRadio.Device(bleId, bleId, box);
      box.setRadioEntry(device);
      // A box not yet set up: the hardware id its QR code carries.
      if (row.has("hardware_id")) box.setHardwareId(row.get("hardware_id").getAsString());
      devices.StandInRadio.INSTANCE.getInRange().add(device);
      shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
      shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
          android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
      shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
          .setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
    } else if (step.startsWith("allow:")) {
      // The user allows the app that permission (the system's dialog is no screen of the app).
      shadowOf(app).grantPermissions("android.permission." + arg);
    } else if (step.startsWith("bridge:")) {
      // A Wi-Fi bridge with that name in range (settings): Bluetooth on and allowed.
      testsupport.StandInBridgeGatt.putInRange(app, arg);
    } else if (step.startsWith("hold:")) {
      // press and hold for a second
      View view = find(arg);
      if (view == null) {
        System.out.println("[start] nothing to hold: " + arg);
        return;
      }
      long now = android.os.SystemClock.uptimeMillis();
      view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
      settle(1000);
      view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    } else if (step.startsWith("camera:")) {
      // The back camera's next frame holds the picture in that image file (scanning).
      try {
        if (stack.isEmpty() || testsupport.StandInCamera.show(stack.peek().get(), arg) == 0) {
          System.out.println("[start] no camera analysis on this screen");
        }
      } catch (Exception e) {
        System.out.println("[start] camera: " + e);
      }
    } else if (step.startsWith("nav:")) {
      // A developer's jump: runs that action (or opens that destination) of the visible screen's
      // navigation graph, for screens that no screen of this build opens.
      for (androidx.fragment.app.Fragment f
          : ((androidx.fragment.app.FragmentActivity) stack.peek().get()).getSupportFragmentManager().getFragments()) {
        if (!(f instanceof androidx.navigation.fragment.NavHostFragment)) continue;
        ((androidx.navigation.fragment.NavHostFragment) f).getNavController()
            .navigate(app.getResources().getIdentifier(arg, "id", app.getPackageName()));
        return;
      }
      System.out.println("[start] no navigation graph on this screen");
    } else if (step.startsWith("pick:")) {
      // The system's file picker answers the screen's last request with that file.
      if (pickRequest == null) {
        System.out.println("[start] no file asked for");
        return;
      }
      shadowOf(pickScreen.get()).receiveResult(pickRequest, Activity.RESULT_OK,
          new Intent().setData(android.net.Uri.fromFile(new java.io.File(arg).getAbsoluteFile())));
      pickRequest = null;
    } else if (step.startsWith("gallery:")) {
      // The phone's gallery holds that picture (the media store's stand-in).
      testsupport.StandInGallery.add(new java.io.File(arg));
    } else if (step.startsWith("dropin:")) {
      // A contact-centre supervisor drops in with a chat on the customer waiting at that entry, as
      // the centre's operators would.
      us.zoom.ccnative.CCNativeEngine.INSTANCE.dropInChat(arg, "Supervisor");
    } else if (step.startsWith("agentcmd:")) {
      // The agent in the call sends that command over the session's command channel.
      us.zoom.internal.SDKEngine.agentSendsCommand(arg);
    } else if (step.startsWith("agentfile:")) {
      // The agent at that entry sends that file into the chat (the centre's side).
      String[] entryFile = arg.split("=", 2);
      us.zoom.ccnative.CCNativeEngine.INSTANCE.agentSendsFile(entryFile[0], new java.io.File(entryFile[1]).getAbsoluteFile());
    } else if (step.equals("confirm")) {
      // The user confirms the system's screen: the screen-capture prompt's "Start now", or the
      // overlay setting turned on.
      if (pickRequest == null) {
        System.out.println("[start] no system screen open");
        return;
      }
      if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(pickRequest.getAction())) {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
      }
      Intent asked = pickRequest;
      pickRequest = null;
      shadowOf(pickScreen.get()).receiveResult(asked, Activity.RESULT_OK, new Intent());
    } else if (step.startsWith("link:")) {
      // An in-app deep link ("host/path"), as another app or the system would open it.
      launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://" + arg)).setPackage(app.getPackageName()));
    } else if (step.startsWith("shortcut:")) {
      // The launcher's long-press menu: opens the app's dynamic shortcut with that id.
      for (androidx.core.content.pm.ShortcutInfoCompat s
          : androidx.core.content.pm.ShortcutManagerCompat.getDynamicShortcuts(app)) {
        if (!s.getId().equals(arg)) continue;
        System.out.println("[start] the launcher opens the shortcut \"" + s.getShortLabel() + "\"");
        launch(s.getIntent());
        return;
      }
      System.out.println("[start] no shortcut " + arg);
    } else if (step.equals("offline")) {
      // The phone loses its network connection (settings: the offline dialogs).
      shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
    } else if (step.startsWith("config:")) {
      // The service's operators change its config (the stand-in's "service_config"), e.g.
      // config:minimum_recommended_build=289 or config:minimum_supported_build=289 (settings).
      synchronized (backend.state) {
        backend.state.getAsJsonObject("service_config")
            .addProperty(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
      }
    } else if (step.startsWith("wait:")) {
      settle(Long.parseLong(arg));
    } else {
      System.out.println("[start] unknown step " + step);
    }
  }

  /** The process is gone: what it left for its next start (a pending alarm, its settings). */
  private void exited(String message) {
    System.out.println("[start] " + message);
    android.app.AlarmManager alarms = app.getSystemService(android.app.AlarmManager.class);
    org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
    if (alarm != null) {
      System.out.println("[start] an alarm relaunches " + shadowOf(alarm.operation).getSavedIntent().getData()
          + " " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) + " ms later");
    }
    System.out.println("[start] stored environment: "
        + new com.miroro.inhome.data.AppEnvironmentPrefManager(app).getString("environment", null)
        + " (the next start of the app's process uses it)");
    stack.clear();
  }

  private void launch(Intent intent) {
    launch(intent, testsupport.TaskStackStarts.beneath(intent), true);
  }

  private void launch(Intent intent, Intent[] under, boolean stopTop) {
    if (intent.getComponent() == null) {
      ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
      if (info == null && !stack.isEmpty() && (Intent.ACTION_GET_CONTENT.equals(intent.getAction())
          || android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction()))) {
        System.out.println("[start] the system opens " + intent.getAction() + " (" + intent.getType() + ")");
        pickRequest = intent;
        pickScreen = stack.peek();
        return;
      }
      if (info == null) {
        System.out.println("[start] no activity for " + intent);
        return;
      }
      if (!info.activityInfo.packageName.equals(app.getPackageName())) {
        System.out.println("[start] the browser opens " + intent.getData());
        return;
      }
      intent.setClassName(app, info.activityInfo.name);
    }
    if (!intent.getComponent().getPackageName().equals(app.getPackageName()) && !stack.isEmpty()) {
      // A screen of the system named by the app (the screen-capture prompt).
      System.out.println("[start] the system opens " + intent.getComponent().flattenToShortString());
      pickRequest = intent;
      pickScreen = stack.peek();
      return;
    }
    try {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      if (!stack.isEmpty() && stopTop) stack.peek().pause().stop();
      stack.push(Robolectric.buildActivity(cls, intent).setup());
      if (under.length > 0) beneath.put(stack.peek(), under);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Lets the app run for about ms: main looper, clock, started and finished activities. */
  private void settle(long ms) throws InterruptedException {
    for (long t = 0; t <= ms; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Intent next;
      while ((next = shadowOf(app).getNextStartedActivity()) != null) launch(next);
      ActivityController<?> top = stack.peek();
      Intent[] revealed = null;
      for (ActivityController<?> c : new ArrayList<>(stack)) {
        if (!c.get().isFinishing()) continue;
        stack.remove(c);
        (c == top ? c.pause().stop() : c).destroy();
        // A screen started for a result hands its result to the one beneath, as the system does.
        if (c == top && !stack.isEmpty() && shadowOf(c.get()).getResultIntent() != null) {
          try {
            shadowOf(stack.peek().get()).receiveResult(c.get().getIntent(),
                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
          } catch (RuntimeException notForResult) {
            System.out.println("[start] " + notForResult.getMessage());
          }
        }
        // A device creates the record beneath a finished top now, unless it finished its affinity.
        Intent[] under = beneath.remove(c);
        if (c == top && under != null
            && !((testsupport.TaskStackStarts.Affinity) org.robolectric.shadow.api.Shadow.extract(c.get())).finishedAffinity) {
          revealed = under;
        }
      }
      if (revealed != null) {
        launch(revealed[revealed.length - 1], java.util.Arrays.copyOf(revealed, revealed.length - 1), false);
      } else if (top != null && top != stack.peek() && !stack.isEmpty()) {
        stack.peek().restart().resume();
      }
      Thread.sleep(50);
    }
  }

  /** The top activity's window and the windows above it (dialogs, popups). */
  private List<View> roots() {
    List<View> roots = new ArrayList<>();
    if (stack.isEmpty()) return roots;
    View decor = stack.peek().get().getWindow().getDecorView();
    for (View v : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
      if (v == decor) roots.clear();
      if (v.isShown()) roots.add(v);
    }
    return roots;
  }

  /** Visible view whose id name is key, else whose text is key (top window first). */
  private View find(String key) {
    List<View> all = new ArrayList<>();
    List<View> roots = roots();
    for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), all);
    for (View v : all) if (key.equals(idName(v))) return v;
    for (View v : all) {
      if (v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
    }
    return null;
  }

  private static void collect(View v, List<View> out) {
    if (v.getVisibility() != View.VISIBLE) return;
    out.add(v);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  private static String idName(View v) {
    if (v.getId() <= 0) return null;
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private void show(String step) throws Exception {
    Activity top = stack.isEmpty() ? null : stack.peek().get();
    System.out.println("===== " + step + " : " + (top == null ? "(app closed)" : top.getClass().getName()));
    List<View> roots = roots();
    for (View root : roots) {
      List<View> views = new ArrayList<>();
      collect(root, views);
      for (View v : views) {
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        if (v instanceof EditText) {
          System.out.println("  [field " + id + "] \"" + text + "\" hint=\"" + ((EditText) v).getHint() + "\"");
        } else if (v instanceof Button || (v.isClickable() && id != null && !(v instanceof ViewGroup && text.isEmpty()))) {
          System.out.println("  [button " + id + "] \"" + text + "\"");
        } else if (v.isClickable() && id != null) {
          System.out.println("  [button " + id + "]");
        } else if (!text.trim().isEmpty()) {
          System.out.println("  " + text);
        }
      }
    }
    if (roots.isEmpty()) return;
    View base = roots.get(0);
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    base.draw(canvas);
    for (View root : roots.subList(1, roots.size())) {
      canvas.drawColor(0x99000000);
      canvas.save();
      canvas.translate((base.getWidth() - root.getWidth()) / 2f, (base.getHeight() - root.getHeight()) / 2f);
      root.draw(canvas);
      canvas.restore();
    }
    Path dir = Paths.get("target/screens");
    Files.createDirectories(dir);
    Path file = dir.resolve(String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
    try (OutputStream out = new FileOutputStream(file.toFile())) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  (screenshot " + file + ")");
  }

  /** The web view shown, if any. */
  private WebView shownWebView() {
    WebView web = null;
    for (View root : roots()) {
      List<View> views = new ArrayList<>();
      collect(root, views);
      for (View v : views) if (v instanceof WebView) web = (WebView) v;
    }
    return web;
  }

  /** The backend stand-in serves plain HTTP where the app asks for HTTPS (a page the app forces to https). */
  private URI standInAddress(URI page) {
    return "https".equals(page.getScheme()) && apiUrl.contains("//" + page.getAuthority())
        ? URI.create("http" + page.toString().substring(5)) : page;
  }
}
