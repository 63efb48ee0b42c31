package testsupport;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * A task's stack of activities (TaskStackBuilder) is started as a device starts it: only its last
 * intent is started (on top); the ones before it stay records beneath it ({@link #beneath}), to
 * be created when the top finishes, unless it finishes its affinity ({@link Affinity}).
 */
@Implements(Instrumentation.class)
public class TaskStackStarts extends ShadowInstrumentation {
  private static final Map<Intent, Intent[]> BENEATH = new IdentityHashMap<>();

  @Implementation
  protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token,
      Activity target, Intent[] intents, Bundle options, int userId) {
    Intent top = intents[intents.length - 1];
    synchronized (BENEATH) {
      BENEATH.put(top, Arrays.copyOf(intents, intents.length - 1));
    }
    execStartActivities(who, contextThread, token, target, new Intent[] {top}, options);
    return 0;
  }

  /** The stack's intents beneath this started one, first at the bottom (empty for a single start). */
  public static Intent[] beneath(Intent started) {
    synchronized (BENEATH) {
      Intent[] under = BENEATH.remove(started);
      return under == null ? new Intent[0] : under;
    }
  }

  /** An activity that finished its affinity takes the records beneath it with it. */
  @Implements(Activity.class)
  public static class Affinity extends ShadowActivity {
    public boolean finishedAffinity;

    @Implementation
    @Override
    protected void finishAffinity() {
      finishedAffinity = true;
      super.finishAffinity();
    }
  }
}
