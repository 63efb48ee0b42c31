package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Stores the app locale as "lang" or "lang_COUNTRY" under KEY_LOCALE.
 */
public class LocaleConfigUtil
{
    public static final String PREFS_NAME = "app_locale_config";
    public static final String KEY_LOCALE = "app_locale_id";

    /**
     * Saves the given locale into shared preferences.
     *
     * @param context application context used to get shared preferences
     * @param locale  the locale instance to be persisted; nothing is saved when it or the context is null
     */
    public static void saveLocale(Context context, Locale locale)
    {
        if (context != null && locale != null)
        {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String country = locale.getCountry();
            String language = locale.getLanguage();

            // For example, en-US gives "en_US" and a bare "en" gives "en". An empty language
            // stores "" even when a country is set, and loadLocale treats "" as nothing stored.
            String localeId = language.length() != 0 ? (country.length() != 0 ? language + "_" + country : language) : "";
            editor.putString(KEY_LOCALE, localeId);

            // commit() writes synchronously, so the value is on disk when this method returns.
            editor.commit();
        }
    }

    /**
     * A null locale counts as English. The comparison is trimmed and case-insensitive.
     */
    public static boolean isEnglish()
    {
        Locale locale = LocaleUtils.getCurrentLocale();
        if (locale == null)
            return true;
        String language = locale.getLanguage();
        return !StringUtils.Companion.isNullOrEmpty(language) && language.trim().toLowerCase().equals("en");
    }

    /**
     * Loads the previously stored locale from the shared preferences. If no locale was available, returns null.
     *
     * @param context the context used to retrieve the preference file
     * @return a Locale instance reconstructed from the saved language+country string, or null when unavailable
     */
    public static Locale loadLocale(Context context)
    {
        if (context == null)
            return null;


        Locale localeLoaded = null;
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_LOCALE, null);

        if (!StringUtils.Companion.isNullOrEmpty(id))
        {
            if (id.contains("_"))
            {
                // The limit of 2 puts everything after the first underscore into the country, so
                // "zh_CN" gives language zh and country CN.
                String[] localeStrArray = id.split("_", 2);
                localeLoaded = new Locale(localeStrArray[0], localeStrArray[1]);
            }
            else
            {
                localeLoaded = new Locale(id);
            }
        }

        return localeLoaded;
    }

    /**
     * A null locale also counts as Chinese, so isEnglish() and isChinese() both return true in
     * that case.
     */
    public static boolean isChinese()
    {
        Locale locale = LocaleUtils.getCurrentLocale();
        if (locale == null)
            return true;
        String language = locale.getLanguage();
        return !StringUtils.Companion.isNullOrEmpty(language) && language.trim().toLowerCase().equals("zh");
    }
}
