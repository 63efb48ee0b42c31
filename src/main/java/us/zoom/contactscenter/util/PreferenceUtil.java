/*
 * A static key-value store over Android SharedPreferences. init records the application context,
 * getPreferences turns a name into an encrypted preferences instance and caches it, and the typed
 * getters and setters read and write the single "config" store through it. Every getter and setter
 * calls getPreferences, so init must run first; until then getPreferences returns null. Names get
 * an "enc_" prefix before lookup, and if encrypted creation throws, plain preferences under the
 * unprefixed name are returned instead. Writes use commit, so they finish synchronously on the
 * calling thread.
 */
package us.zoom.contactscenter.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceUtil {
    /**
     * Held at true, so the guard in init short-circuits and never raises AssertionError.
     */
    private static final boolean $assertionsDisabled = true;
    public static final String WAITING_ROOM_FIRST_SHOW_PERMISSION_DIALOG = "waiting_room_first_show_permission_dialog";
    public static final String SETTING_CHAT_ENTRY_ID = "SETTING_CHAT_ENTRY_ID";
    public static final String SETTING_VIDEO_ENTRY_ID = "SETTING_VIDEO_ENTRY_ID";
    private static final String TAG = "PreferenceUtil";
    public static final String LAST_REQUEST_CONTACT_PERMISSION_TIME = "last_request_contact_permission_time";
    private static final String PREFERENCES_NAME = "config";
    public static final String CLOSED_CAPTION_ENABLED = "closed_caption_enabled";
    public static final String COMMON_EMOJI_VERSION = "common_emoji_version";
    public static final String KEYBOARD_HEIGHT = "keyboard_height";
    public static final String COMMON_EMOJI_PENDING_VERSION = "common_emoji_peding_version";
    public static final String FREQUENTLY_USED_EMOJI = "FREQUENTLY_USED_EMOJI";
    /**
     * Added to every name that lacks it, so "config" and "enc_config" resolve to the same
     * encrypted file and the same cache entry.
     */
    private static final String ENCRYPTED_PREFIX = "enc_";
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext;
    /**
     * Keyed by the prefixed name and holds only encrypted instances; the plain fallback is never
     * stored here.
     */
    private static Map<String, SharedPreferences> preferencesCache;

    /**
     * Stores the application context rather than the passed one, so the static field does not hold
     * on to a short-lived activity.
     */
    public static void init(Context context) {
        if (!($assertionsDisabled || (context != null))) {
            throw new AssertionError();
        }
        appContext = context.getApplicationContext();
    }

    /**
     * For example, "config" becomes "enc_config": a cache hit returns the stored instance,
     * otherwise an AES-SIV key / AES-GCM value encrypted store is created and cached. Any
     * exception returns the plain store under the original name, and because that result is not
     * cached, the next call tries encrypted creation again.
     */
    public static SharedPreferences getPreferences(String name) {
        if (appContext == null)
            return null;

        try {
            String encryptedName = name;
            if (!name.startsWith(ENCRYPTED_PREFIX)) {
                encryptedName = ENCRYPTED_PREFIX + name;
            }

            // Check if we already have this encrypted preference cached
            if (preferencesCache.containsKey(encryptedName)) {
                return preferencesCache.get(encryptedName);
            }

            // Create encrypted shared preferences
            SharedPreferences encryptedPrefs = EncryptedSharedPreferences.create(
                    encryptedName,
                    "_androidx_security_master_key_",
                    appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );

            // Cache the encrypted preferences
            preferencesCache.put(encryptedName, encryptedPrefs);
            return encryptedPrefs;
        } catch (Exception e) {
            return appContext.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * A null or empty key returns null, not defValue.
     */
    public static String getString(String key, String defValue) {
        if ((key == null) || (key.length() == 0))
            return null;
        return getPreferences(PREFERENCES_NAME).getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences(PREFERENCES_NAME).getInt(key, defValue);
    }

    public static boolean hasKey(String key) {
        if ((key == null) || (key.length() == 0))
            return false;
        return getPreferences(PREFERENCES_NAME).contains(key);
    }

    /**
     * A null value removes the key, so a later getString returns its defValue.
     */
    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(PREFERENCES_NAME).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /**
     * Unlike getString, a null or empty key yields defValue here.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        if ((key == null) || (key.length() == 0)) {
            return defValue;
        }
        return getPreferences(PREFERENCES_NAME).getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences(PREFERENCES_NAME).getLong(key, defValue);
    }

    /**
     * commit writes synchronously and its success flag is discarded; setBoolean and setLong follow
     * the same pattern.
     */
    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences(PREFERENCES_NAME).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(PREFERENCES_NAME).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences(PREFERENCES_NAME).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    static {
        // Created in the static initializer, so the map exists before the first getPreferences
        // call, even one made before init.
        preferencesCache = new HashMap<String, SharedPreferences>();
    }
}
