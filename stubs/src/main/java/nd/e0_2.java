// Stand-in for an internal of Firebase Cloud Messaging (its obfuscated nd.e0_2; firebase-messaging is
// not in this build): the holder of the wake locks taken for incoming message intents, whose step
// releases an intent's lock once its handling completes. The stand-in takes no wake locks, so there
// is nothing to release.
package nd;

import android.content.Intent;

public class e0_2 {
  public static void b(Intent intent) {
  }
}
