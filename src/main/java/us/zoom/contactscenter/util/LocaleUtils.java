/*
 * Derives region answers from the display locale and, for the China checks, from the SIM and
 * network operator codes reported by TelephonyManager. The two mainland checks differ:
 * isMainlandChina returns true for a matching operator regardless of RegionConfig, while
 * isMainlandChinaOrLocale also requires RegionConfig.isChinaEnabled().
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleUtils {
	public LocaleUtils() {
	}

	public static Locale getCurrentLocale() {
		// From API 24 the DISPLAY category locale is used, which can differ from the plain default
		// locale.
		return SdkVersionChecks.Companion.isAtLeastN() ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
	}

	public static boolean isIndia() {
		Locale locale = getCurrentLocale();
		// True only for country IN with English as the language; for example, a Hindi locale in
		// India gives false.
		return !locale.getCountry().equalsIgnoreCase("IN")
				? false
				: locale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage());
	}

	public static boolean isChineseLocale() {
		Locale locale = getCurrentLocale();
		return !locale.getCountry().equalsIgnoreCase("CN")
				? false
				: locale.getLanguage().equalsIgnoreCase(Locale.CHINA.getLanguage());
	}

	public static boolean isMainlandChina(Context context) {
		// A present SIM with a matching operator returns true without consulting RegionConfig;
		// only the locale path requires it.
		if (hasSimCard(context) && isChinaMobileNetwork(context)) {
			return true;
		} else {
			Locale locale = getCurrentLocale();
			if (locale != null) {
				String country = locale.getCountry();
				return country != null && country.equalsIgnoreCase("CN") && RegionConfig.isChinaEnabled();
			} else {
				return false;
			}
		}
	}

	public static boolean isGreaterChinaRegion() {
		Locale locale = getCurrentLocale();
		if (locale == null) {
			return false;
		} else {
			String country = locale.getCountry();
			if (country == null) {
				return false;
			} else {
				country = country.toLowerCase();
				// Country codes are lowercased before comparing, so "CN", "HK" and "MO" all match.
				return "cn".equals(country) || "hk".equals(country) || "mo".equals(country);
			}
		}
	}

	private static boolean isEmptyOperator(String operator) {
		// Operator strings that are null, empty or contain "null" in any case are treated as
		// missing.
		return operator == null ? true : (operator.equals("") ? true : operator.toLowerCase(Locale.US).contains("null"));
	}

	public static boolean isChinaMobileNetwork(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return false;
		}

		try {
			String operator = tm.getNetworkOperator();
			if (!isEmptyOperator(operator)) {
				// Operator strings start with the three-digit mobile country code. The network
				// operator is checked first and the SIM operator second, and either one matching a
				// listed prefix is enough.
				if (operator.startsWith("460")) {
					return true;
				}
				if (operator.startsWith("461")) {
					return true;
				}
			}

			operator = tm.getSimOperator();
			if (!isEmptyOperator(operator)) {
				if (operator.startsWith("460")) {
					return true;
				}
				if (operator.startsWith("461")) {
					return true;
				}
			}
		} catch (Exception e) {
		}

		return false;
	}

	private static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
		if (tm == null) {
			return false;
		}

		boolean isSimNotLocked = true;
		try {
			// Any SIM state other than absent, such as unknown or locked, counts as having a SIM;
			// a throwing query counts as having none.
			if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
				isSimNotLocked = true;
			} else {
				isSimNotLocked = false;
			}
		} catch (Exception ex) {
			isSimNotLocked = false;
		}

		return isSimNotLocked;
    }

	private static String getSimOperator(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
		if (tm == null) {
			return null;
		} else {
			try {
				return tm.getSimOperator();
			} catch (Exception e) {
				return null;
			}
		}
	}

	public static boolean isKorea() {
		Locale locale = getCurrentLocale();
		String country = locale.getCountry();
		// A KR country matches directly. Korean language counts only when the country is empty, so
		// Korean in another country gives false.
		return country.equalsIgnoreCase("KR")
				? true
				: (TextUtils.isEmpty(country) ? locale.getLanguage().equalsIgnoreCase(Locale.KOREA.getLanguage()) : false);
	}

	public static boolean isMainlandChinaOrLocale(Context context) {
		boolean isChinaOperator;
		if (hasSimCard(context)) {
			isChinaOperator = isChinaMobileNetwork(context);
			// With a SIM, the operator must match and RegionConfig must allow China. Without a
			// SIM, the locale country CN plus RegionConfig decide.
			return isChinaOperator ? RegionConfig.isChinaEnabled() : isChinaOperator;
		} else {
			Locale locale = getCurrentLocale();
			if (locale == null) {
				return false;
			} else {
				String country = locale.getCountry();
				return country != null && country.equalsIgnoreCase("CN") ? RegionConfig.isChinaEnabled() : false;
			}
		}
	}
}
