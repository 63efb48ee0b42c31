package app.core

import android.os.SystemClock

import app.navigation.createIntent

import com.miroro.inhome.settings.home.SettingsHomeFragment

import io.reactivex.rxjava3.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * Runs one of several callbacks chosen by kind. Target (and value) are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException on the first emission. Any kind above 17
 * falls through to the settings branch. Kinds 1 and 3-17 (sessions, firmware, sync stores, the
 * deliveries pager, the QR code's loading, the box intro and the settings events) are left out until
 * the classes and members they cast to are in the build; the deliveries pager and the QR code
 * screen do their part in place.
 */
@Suppress("UNCHECKED_CAST")
class SwitchConsumer(val target: Any, val kind: Int) : Consumer<Any> {
  override fun accept(value: Any) {
    when (kind) {
      // Counts emissions and ignores the value itself.
      0 -> (target as Ref.IntRef).element++
      // elapsedRealtime is monotonic, so later interval maths is unaffected by wall-clock changes.
      2 -> (target as Ref.LongRef).element = SystemClock.elapsedRealtime()
      else -> {
        // A detached fragment has no activity, and then nothing is launched.
        val activity = (target as SettingsHomeFragment).activity
        if (activity != null) {
          val intent = "delivery.example/onboard".createIntent(activity)
          intent.putExtra("arg_context", "installer_flow")
          activity.startActivity(intent)
        }
      }
    }
  }
}
