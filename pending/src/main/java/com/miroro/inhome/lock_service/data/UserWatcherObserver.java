/*
 * Reacts to lifecycle Observer emissions for one UserWatcher: an empty list makes it hand a new
 * UserWatcher$watch$1$1$1 job to the watcher's scope.
 */
package com.miroro.inhome.lock_service.data;

import app.core.qd_2;

import androidx.lifecycle.Observer;

import java.util.List;

import app.delivery.util.f0_2;
import app.delivery.util.w_2;

public final class UserWatcherObserver implements Observer {
    public final UserWatcher watcher;

    public UserWatcherObserver(UserWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onChanged(Object o) {
        // Unchecked cast: a non-List emission throws ClassCastException, and a null one fails at
        // isEmpty below.
        List<?> list = (List<?>) o;

        UserWatcher reader = watcher;

        // An empty list starts the watcher's follow-up work in its scope.
        if (list.isEmpty()) {
            w_2 scope = reader.scope;

            if (scope != null) {
                qd_2.W(scope, f0_2.b, null, new UserWatcher$watch$1$1$1(reader, null), 2, null);
            }
        }
    }
}
