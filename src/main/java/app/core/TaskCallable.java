/*
 * Runs one of three deferred jobs, chosen by kind, over the receiver and argument given at
 * construction. Kind 0 feeds an incoming byte message to the key exchange of a BleRequests and
 * returns an Either of reply bytes or the stored pending request. Kind 1 delivers a Firebase
 * messaging intent by queuing it in ServiceStarter and starting the app's messaging service,
 * returning an int status. Any other kind writes a Remote Config container to the storage client's
 * file and returns null.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import app.di.ProgressState;

import co.evmeto.bixby.BixbyException;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.ServiceStarter;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

public final class TaskCallable implements Callable {
    /**
     * Chooses the branch in call; receiver and argument must have the types that branch casts them
     * to, or call throws ClassCastException.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TaskCallable(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() throws BixbyException, IOException {
        // Set only in kind 1, where it stays null unless a class name is cached or resolved.
        String serviceClassName = null;
        switch (this.kind) {
            case 0:
                {
                    BleRequests requests = (BleRequests) this.receiver;
                    byte[] data = (byte[]) this.argument;
                    AdminKeyExchange codec = requests.device;
                    KeyedProvider sessionKey = requests.connection;
                    // The exchange needs its connection to be in place before this task runs.
                    Intrinsics.checkNotNull(sessionKey);
                    // handleMessage yields bytes paired with a ProgressState, and the bytes are
                    // used only for ordinal 0.
                    Pair pair = codec.handleMessage(sessionKey, data);
                    byte[] decoded = (byte[]) pair.getFirst();
                    // Ordinal 0 (in progress) yields the reply to send. Ordinal 1 (complete) yields
                    // the session stored on requests, not a reply. Any other ordinal throws
                    // NoWhenBranchMatchedException.
                    int ordinal = ((ProgressState) pair.getSecond()).ordinal();
                    Either outcome;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        EncryptedRequest.SingleIdRequest pendingError = requests.pendingKey;
                        // Throws NullPointerException if requests holds no pending key once the
                        // exchange reports ordinal 1.
                        Intrinsics.checkNotNull(pendingError);
                        outcome = new Either.Second<>(pendingError);
                    } else {
                        outcome = new Either.First<>(decoded);
                    }
                    return outcome;
                }
            case 1:
                {
                    Context context = (Context) this.receiver;
                    Intent messageIntent = (Intent) this.argument;
                    // Firebase Messaging's private and package-private members, reached through Members by
                    // their real names.
                    Object lock = Members.get(FcmBroadcastProcessor.class, null, "lock");
                    ServiceStarter launcher = (ServiceStarter) Members.call(ServiceStarter.class, null, "getInstance", new Class<?>[0]);
                    Objects.requireNonNull(launcher);
                    // Level 3 is Log.DEBUG, so this message appears only when debug logging is
                    // enabled for the FirebaseMessaging tag.
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Starting service");
                    }
                    ((Queue<Intent>) Members.get(ServiceStarter.class, launcher, "messagingEvents")).offer(messageIntent);
                    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                    intent.setPackage(context.getPackageName());
                    // Resolves and caches the class name of the messaging service in this package.
                    resolve: {
                        // Locking the launcher guards reading and filling the cached class name;
                        // starting the service happens outside the lock.
                        synchronized (launcher) {
                            String cached = (String) Members.get(ServiceStarter.class, launcher, "firebaseMessagingServiceClassName");
                            if (cached != null) {
                                serviceClassName = cached;
                            } else {
                                ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
                                if (info != null) {
                                    ServiceInfo serviceInfo = info.serviceInfo;
                                    if (serviceInfo != null) {
                                        if (context.getPackageName().equals(serviceInfo.packageName)) {
                                            String name = serviceInfo.name;
                                            if (name != null) {
                                                // A name starting with a dot is relative to the
                                                // package, so .MyService in package com.example is
                                                // stored as com.example.MyService; a full name is
                                                // stored as is.
                                                if (name.startsWith(".")) {
                                                    Members.set(ServiceStarter.class, launcher, "firebaseMessagingServiceClassName", context.getPackageName() + serviceInfo.name);
                                                } else {
                                                    Members.set(ServiceStarter.class, launcher, "firebaseMessagingServiceClassName", serviceInfo.name);
                                                }
                                                serviceClassName = (String) Members.get(ServiceStarter.class, launcher, "firebaseMessagingServiceClassName");
                                                break resolve;
                                            }
                                        }
                                        // Reached when the resolved service has no name or belongs
                                        // to another package; serviceClassName stays null.
                                        Log.e("FirebaseMessaging",
                                                "Error resolving target intent service, skipping classname enforcement. Resolved service was: "
                                                + serviceInfo.packageName + "/" + serviceInfo.name);
                                        break resolve;
                                    }
                                }
                                // Reached when no service matched the intent or the match carried
                                // no ServiceInfo.
                                Log.e("FirebaseMessaging",
                                        "Failed to resolve target intent service, skipping classname enforcement");
                            }
                        }
                    }
                    // Without a class name, the intent is limited only by package.
                    if (serviceClassName != null) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Restricting intent to a specific service: " + serviceClassName);
                        }
                        intent.setClassName(context.getPackageName(), serviceClassName);
                    }
                    int result;
                    try {
                        ComponentName name;
                        // With the wake lock permission, the start goes through
                        // WakeLockHolder.startWakefulService; otherwise it goes through a plain
                        // startService.
                        if ((Boolean) Members.call(ServiceStarter.class, launcher, "hasWakeLockPermission", new Class<?>[]{Context.class}, context)) {
                            name = (ComponentName) Members.call(Members.type("com.google.firebase.messaging.WakeLockHolder"), null, "startWakefulService",
                                    new Class<?>[]{Context.class, Intent.class}, context, intent);
                        } else {
                            name = context.startService(intent);
                            Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                        }
                        // Status codes are -1 when a service was started and 404 when no component
                        // came back. They are 401 on SecurityException and 402 on
                        // IllegalStateException, which is raised when the app may not start
                        // services from the background.
                        if (name == null) {
                            Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                            result = 404;
                        } else {
                            result = -1;
                        }
                    } catch (SecurityException e) {
                        Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                        result = 401;
                    } catch (IllegalStateException e) {
                        Log.e("FirebaseMessaging", "Failed to start service while in background: " + e);
                        result = 402;
                    }
                    return result;
                }
            default:
                {
                    ConfigCacheClient task = (ConfigCacheClient) this.receiver;
                    ConfigContainer payload = (ConfigContainer) this.argument;
                    // Remote Config's private fields, reached through Members by their real names.
                    ConfigStorageClient store = (ConfigStorageClient) Members.get(ConfigCacheClient.class, task, "storageClient");
                    // Locking the store serializes this write with any other code that
                    // synchronizes on the same store.
                    synchronized (store) {
                        FileOutputStream stream = ((Context) Members.get(ConfigStorageClient.class, store, "context"))
                                .openFileOutput((String) Members.get(ConfigStorageClient.class, store, "fileName"), 0);
                        try {
                            // The container's string form is stored, encoded as UTF-8. The finally
                            // closes the stream even when the write throws, and the IOException
                            // then leaves call.
                            stream.write(payload.toString().getBytes("UTF-8"));
                        } finally {
                            stream.close();
                        }
                    }
                    return null;
                }
        }
    }
}
