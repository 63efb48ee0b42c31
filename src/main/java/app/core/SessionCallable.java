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
import java.util.concurrent.ScheduledExecutorService;

import logging.Logger2;

import messaging.AppMetadata;
import messaging.PreferencesQueue;
import messaging.RpcClient;
import messaging.TopicsStore;
import messaging.TopicsSubscriber;

import kotlin.jvm.internal.Intrinsics;

/**
 * taskId selects the job: 0 starts a user session, and any other value builds a TopicsSubscriber.
 * The five fields are cast per job, so their types must match the taskId.
 */
public final class SessionCallable implements Callable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int taskId;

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
        TopicsStore companion = null;
        switch (taskId) {
            case 0: {
                ShortVersion device = (ShortVersion) this.first;
                ServiceBundle serviceBundle = (ServiceBundle) this.second;
                UUID sessionId = (UUID) this.third;
                byte[] data = (byte[]) this.fourth;
                Function1 callback = (Function1) this.fifth;
                Logger2.tag("UserSessionMaker").info("Starting with firmware v" + device.major + "." + device.minor);
                // A bundle holds at most one session. If either session or listener is already
                // set, this throws IllegalStateException.
                if (!(serviceBundle.session == null && serviceBundle.listener == null)) {
                    throw new IllegalStateException("Check failed.");
                }
                SessionCreationCallback creationCallback = new SessionCreationCallback(device, serviceBundle, sessionId, data);
                // The new session is stored on the bundle before storage handles it.
                KeyExchangeSession session = serviceBundle.session = new KeyExchangeSession(sessionId, data, creationCallback, callback);
                // The cast fails unless the handled value is a byte array or null.
                return (byte[]) serviceBundle.storage.processMessage(session, null).getFirst();
            }
            default: {
                Context context = (Context) this.first;
                ScheduledExecutorService executor = (ScheduledExecutorService) this.second;
                FirebaseMessaging messaging = (FirebaseMessaging) this.third;
                RpcClient rpc = (RpcClient) this.fourth;
                AppMetadata delegate = (AppMetadata) this.fifth;
                int constant = TopicsSubscriber.CONSTANT;
                // The store is shared through a weak reference and created once per process.
                synchronized (TopicsStore.class) {
                    WeakReference<TopicsStore> weakReference = TopicsStore.instanceRef;
                    if (weakReference != null) {
                        // The referent may have been garbage-collected, so a null result also
                        // leads to creating a fresh store.
                        companion = weakReference.get();
                    }
                    if (companion == null) {
                        // Mode 0 is private mode. The same preferences file backs both the store
                        // and its operation queue.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                        companion = new TopicsStore(sharedPreferences, executor);
                        synchronized (companion) {
                            // The queue is persisted under "topic_operation_queue", with entries
                            // separated by commas.
                            companion.queue = PreferencesQueue.create(sharedPreferences, "topic_operation_queue", ",", executor);
                        }
                        TopicsStore.instanceRef = new WeakReference<>(companion);
                    }
                }
                return new TopicsSubscriber(messaging, rpc, companion, delegate, context, executor);
            }
        }
    }
}
