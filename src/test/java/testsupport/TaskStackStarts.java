package testsupport;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * A task's stack of activities (TaskStackBuilder) is started as a device starts it: its last
 * intent ends on top (the started activities are taken latest first, so its first comes first).
 */
@Implements(Instrumentation.class)
public class TaskStackStarts extends ShadowInstrumentation {
  @Implementation
  protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token,
      Activity target, Intent[] intents, Bundle options, int userId) {
    Intent[] firstLast = new Intent[intents.length];
    for (int i = 0; i < intents.length; i++) firstLast[i] = intents[intents.length - 1 - i];
    execStartActivities(who, contextThread, token, target, firstLast, options);
    return 0;
  }
}
