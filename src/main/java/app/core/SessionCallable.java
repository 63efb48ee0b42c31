/*
 * Runs one of two jobs chosen by taskId, with inputs held in untyped fields that each branch casts
 * to the types it needs. Task 0 starts a key-exchange user session: it requires the service bundle
 * to have neither a session nor a listener, installs a new session built with a creation callback,
 * feeds it to the bundle's storage and returns the first part of the result as bytes. Any other id
 * builds a Firebase Messaging topics subscriber through reflection, first reusing or creating the
 * process-wide topics store.
 */
package app.core;

import app.di.SessionCreationCallback;
import app.di.ShortVersion;

import android.content.Context;
import android.content.SharedPreferences;

import co.evmeto.bixby.BixbyException;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionCallable implements Callable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int taskId;

    /**
     * What each field holds depends on taskId; a mismatched combination fails with
     * ClassCastException inside call().
     */
    public SessionCallable(Object first, Object second, Object third, Object fourth, Object fifth, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object call() throws BixbyException {
        Object companion = null;
        switch (taskId) {
            case 0: {
                ShortVersion device = (ShortVersion) this.first;
                ServiceBundle serviceBundle = (ServiceBundle) this.second;
                UUID sessionId = (UUID) this.third;
                byte[] data = (byte[]) this.fourth;
                Function1 callback = (Function1) this.fifth;
                Logger2.tag("UserSessionMaker").info("Starting with firmware v" + device.major + "." + device.minor);
                // Throws IllegalStateException unless both session and listener are still null, so
                // a bundle starts a session only once.
                if (!(serviceBundle.session == null && serviceBundle.listener == null)) {
                    throw new IllegalStateException("Check failed.");
                }
                SessionCreationCallback creationCallback = new SessionCreationCallback(device, serviceBundle, sessionId, data);
                // The session is stored on the bundle before processing, so a second call on the
                // same bundle fails the check above.
                KeyExchangeSession session = serviceBundle.session = new KeyExchangeSession(sessionId, data, creationCallback, callback);
                // Processing starts with a null message; the first element of the returned pair is
                // cast to byte[] and returned.
                return (byte[]) serviceBundle.storage.processMessage(session, null).getFirst();
            }
            default: {
                Context context = (Context) this.first;
                ScheduledExecutorService executor = (ScheduledExecutorService) this.second;
                FirebaseMessaging messaging = (FirebaseMessaging) this.third;
                // Firebase Messaging's package-private GmsRpc, Metadata, TopicsStore, its SharedPreferencesQueue
                // and TopicsSubscriber, reached through Members by their real names.
                Class<?> rpcType = Members.type("com.google.firebase.messaging.GmsRpc");
                Class<?> metadataType = Members.type("com.google.firebase.messaging.Metadata");
                Class<?> storeType = Members.type("com.google.firebase.messaging.TopicsStore");
                // The run-time casts fail with ClassCastException on wrong arguments before any
                // store is looked up.
                Object rpc = rpcType.cast(this.fourth);
                Object delegate = metadataType.cast(this.fifth);
                Class<?> subscriberType = Members.type("com.google.firebase.messaging.TopicsSubscriber");
                // The store is shared through a weak reference and created once per process.
                synchronized (storeType) {
                    // Runs under the store class's lock, so concurrent calls share one
                    // check-and-create and end with a single store.
                    WeakReference<?> weakReference = (WeakReference<?>) Members.get(storeType, null, "topicsStoreWeakReference");
                    if (weakReference != null) {
                        // A cleared reference yields null and falls through to building a new
                        // store.
                        companion = weakReference.get();
                    }
                    if (companion == null) {
                        // Mode 0 opens the preferences as private to the app.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                        companion = Members.construct(storeType, new Class<?>[]{SharedPreferences.class, Executor.class}, sharedPreferences, executor);
                        // The operations queue is attached while holding the new store's own lock.
                        synchronized (companion) {
                            Members.set(storeType, companion, "topicOperationsQueue", Members.call(Members.type("com.google.firebase.messaging.SharedPreferencesQueue"), null, "createInstance",
                                    new Class<?>[]{SharedPreferences.class, String.class, String.class, Executor.class}, sharedPreferences, "topic_operation_queue", ",", executor));
                        }
                        // Only a weak reference is kept, so once no one holds the store it can be
                        // collected and the next call rebuilds it.
                        Members.set(storeType, null, "topicsStoreWeakReference", new WeakReference<>(companion));
                    }
                }
                // The served 22.0.0 builds the subscriber with the messaging instance's installations API too.
                Class<?> installationsType = Members.type("com.google.firebase.installations.FirebaseInstallationsApi");
                // The installations API is read from the messaging instance's fis field, and the
                // arguments must follow the order of the parameter types in the array.
                return Members.construct(subscriberType, new Class<?>[]{FirebaseMessaging.class, installationsType, metadataType, storeType, rpcType, Context.class, ScheduledExecutorService.class},
                        messaging, Members.get(FirebaseMessaging.class, messaging, "fis"), delegate, companion, rpc, context, executor);
            }
        }
    }
}
