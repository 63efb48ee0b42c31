/*
 * Opens a URI in a Custom Tab from any Context, and, as a start/stop observer of an Activity,
 * binds and unbinds the Custom Tabs service around that activity's started period. launchCustomTab
 * creates the service connection lazily, and onStart can bind only once that connection exists and
 * a Custom Tabs package name is found. When the service connects, the client is warmed up and a
 * session is opened. A launch that runs after that copies the session's binder and id extras into
 * its intent. The fields hold state shared by the launch path, the connection callbacks and the
 * lifecycle methods.
 */
package com.miroro.inhome.core.models.customTabs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import androidx.core.app.BundleCompat
import dc.getCustomTabsPackageName
import lifecycle.StartStopObserver
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

class CustomTabManager: StartStopObserver<Activity> {
    private var connection: CustomTabsServiceConnection? = null
    private var serviceClient: CustomTabsClient? = null
    private var tabIntent: CustomTabsIntent? = null
    /**
     * Set by onStart: true only when a non-empty Custom Tabs package name was found and nothing
     * threw. onStop unbinds only while it is true.
     */
    private var serviceAvailable = false
    /**
     * Stays null until the service connects, and also when the client is missing or newSession
     * throws. launchCustomTab adds session extras only when it is non-null.
     */
    private var session: CustomTabsSession? = null


    /**
     * The first call creates the connection, later calls reuse it, and onStart binds it. Before
     * the first call, onStart binds nothing.
     */
    fun launchCustomTab(context: Context, uri: Uri) {
        // The color is later ORed with 0xff000000, so its alpha byte is forced to ff.
        val customTabColor = androidx.core.content.ContextCompat.getColor(
            context,
            android.R.color.white
        )

        // The elvis operator keeps one connection object across launches, so onStart binds and
        // onStop unbinds the same instance.
        connection = connection ?: object : CustomTabsServiceConnection() {
            override fun onServiceDisconnected(name: ComponentName) {
                serviceClient = null
            }

            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                this@CustomTabManager.serviceClient = client
                serviceClient?.let {
                    try {
                        // A RemoteException from warmup is swallowed, and session creation below
                        // still runs.
                        it.warmup(0L)
                    } catch (e: RemoteException) {
                        // No-op
                    }
                }
                // This yields null if the client is gone or newSession throws a RemoteException.
                this@CustomTabManager.session = serviceClient?.let {
                    // The session only exists if the service accepts the new callback
                    val callback = CustomTabsCallback()
                    try {
                        it.newSession(callback)
                    } catch (e: RemoteException) {
                        null
                    }
                }
            }
        }

        // Here intent is the same Intent object as tabIntent.intent, so every extra and flag added
        // below ends up on the intent that is started at the end.
        val intent = CustomTabsIntent.Builder().build().also { tabIntent = it }.intent

        session?.let {
            // This intent is built only to read its target package and session extras, and it is
            // never launched. The !! below throws if it carries no extras.
            val sessionIntent = CustomTabsIntent.Builder(it).build().intent
            intent.setPackage(sessionIntent.`package`)
            val extraCallback = BundleCompat.getBinder(sessionIntent.extras!!, "android.support.customtabs.extra.SESSION")
            val extraSession = sessionIntent.getParcelableExtra<android.app.PendingIntent>("android.support.customtabs.extra.SESSION_ID")
            val extras = Bundle()
            BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", extraCallback)
            if (extraSession != null) {
                extras.putParcelable("android.support.customtabs.extra.SESSION_ID", extraSession)
            }
            intent.putExtras(extras)
        }

        intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)

        val toolbarColor: Int? = customTabColor
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        // If no session binder was copied, a null binder is stored under the session key, so the
        // key is always present.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val extras = Bundle()
            BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null)
            intent.putExtras(extras)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        val colorBundle = Bundle()

        // For example, 0x00FFFFFF OR 0xff000000 gives 0xFFFFFFFF, an opaque color.
        if (toolbarColor != null) {
            colorBundle.putInt(
                "android.support.customtabs.extra.TOOLBAR_COLOR",
                toolbarColor or 0xff000000.toInt()
            )
        }
        intent.putExtras(colorBundle)

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1)


        // With NO_HISTORY, the tab's activity is not kept in the back stack once the user leaves
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

        // NEW_TASK lets the start succeed from a Context that is not an Activity.
        tabIntent?.intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // tabIntent was assigned earlier in this call, so this block runs, sets the URI as data
        // and starts the tab.
        tabIntent?.let {
            it.intent.data = uri
            androidx.core.content.ContextCompat.startActivity(context, it.intent, null)
        }
    }

    /** The form the settings, lock and onboarding pages call. */
    fun openUrl(activity: Activity, uri: Uri) = launchCustomTab(activity, uri)

    /**
     * A failed lookup or bind clears serviceAvailable instead of propagating. If launchCustomTab
     * has not run yet, nothing is bound.
     */
    override fun onStart(value: Activity) {
        try {
            val packageName = value.getCustomTabsPackageName()
            serviceAvailable = !TextUtils.isEmpty(packageName)
            if (serviceAvailable) {
                val connectionRef = connection
                if (connectionRef != null) {
                    CustomTabsClient.bindCustomTabsService(value, packageName, connectionRef)
                }
            }
        } catch (ex: Throwable) {
            serviceAvailable = false
        }

    }

    /**
     * Every Throwable from unbindService is caught here.
     */
    override fun onStop(value: Activity) {
        try {
            if (serviceAvailable && connection != null) {
                value.unbindService(connection!!)
            }
        } catch (e: Throwable) {
            // Unbinding failures are ignored
        }
    }
}
