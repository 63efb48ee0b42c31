/*
 * Abstract holder of an enabled flag and a list of Cancellable objects; b() cancels each
 * registered one in list order.
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class g_2 {
    public CopyOnWriteArrayList<Cancellable> b = new CopyOnWriteArrayList<>();
    public boolean a_5;

    public g_2(boolean enabled) {
        this.a_5 = enabled;
    }

    public final void b() {
        for (Cancellable cancellable : this.b) {
            cancellable.cancel();
        }
    }

    public abstract void a();
}
