// Stand-in for an internal of Firebase Cloud Messaging (its obfuscated nd.i_2; firebase-messaging is
// not in this build): the messaging intent service, whose step runs when the task handling one
// intent completes. The stand-in keeps no queue of intents, so finishing one has nothing to release.
package nd;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class i_2 {
  public static void a(i_2 service, Intent intent, Task<?> task) {
  }
}
