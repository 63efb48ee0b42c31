/*
 * Adjusts an activity window's status and navigation bars: ROM-specific dark icon modes through
 * reflection, a translucent status bar, bar colours with light or dark content bits, and the
 * status bar height. The colour methods set a visibility bit on the decor view, turn on system bar
 * background drawing and clear translucency before applying the colour, because the colour is
 * shown only when the window draws the bar backgrounds itself.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import us.zoom.contactscenter.app.ZMActivity;

public class StatusBarUtils {
	public static boolean setDarkMode(Activity activity, boolean z) {
		if (activity == null) {
			return false;
		} else if (RomUtils.getMiuiVersion() >= 4) {
			return setMiuiDarkMode(activity, z);
		} else {
		    return RomUtils.isFlyme() && setMeizuDarkMode(activity, z);
        }
    }

	//设置小米黑色模式
	private static boolean setMiuiDarkMode(Activity activity, boolean z) {
		Class cls = activity.getWindow().getClass();
		try {
			Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			int extraFlagDarkMode = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
			// The flag is passed as the second argument in both cases; false passes 0 as the
			// value. Any missing class, field or method makes this return false.
			cls.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(activity.getWindow(),
					z ? extraFlagDarkMode : 0,
					extraFlagDarkMode);
			return true;
		} catch (Exception e) {
			return false;
		}
    }

	//设置魅族黑色模式
	private static boolean setMeizuDarkMode(Activity activity, boolean z) {
		Window window = activity.getWindow();
		if (window == null) {
			return false;
		}
		try {
			WindowManager.LayoutParams attr = window.getAttributes();
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			// Reads the bit from a static field, then sets or clears it in the instance field of
			// the window's attributes. Example: with bit 512 and value 0, true gives 512 and false
			// gives 0.
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(attr);
			if (z) {
				value |= bit;
			} else {
				value &= (~bit);
			}
			meizuFlags.setInt(attr, value);
			// Editing attr alone changes nothing on screen; setAttributes pushes the changed
			// params back to the window.
			window.setAttributes(attr);
			return true;
		} catch (Exception e) {
            return false;
        }
    }

	public static boolean setTranslucentStatusBar(Activity activity, boolean isNeedOffset) {
		if (activity == null) {
			return false;
		}
		Window window = activity.getWindow();
		if (window == null) {
			return false;
		}
		// Requests a translucent status bar and stops the window from drawing bar backgrounds,
		// which is the reverse of what the style methods below set.
		window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		return true;
    }

	public static int getStatusBarHeight(Context context) {
		Resources res = context.getResources();
		// getIdentifier returns 0 when the platform has no such dimen, and the height then falls
		// back to 25 dp converted to pixels.
		int result = res.getIdentifier("status_bar_height", "dimen", "android");
		return result > 0
				? res.getDimensionPixelSize(result)
				: DisplayUtil.dpToPx(context, 25.0f);
	}

	public static void setNavigationBarStyle(Activity activity, boolean z, int i) {
		// Does nothing below API 29.
		if (Build.VERSION.SDK_INT >= 29) {
			Window window = activity.getWindow();
			View decorView = window.getDecorView();
			int systemUiVisibility = decorView.getSystemUiVisibility();
			// -17 is ~16, so false clears only bit 16 and keeps the other visibility bits.
			decorView.setSystemUiVisibility(z ? systemUiVisibility | 16 : systemUiVisibility & -17);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// i is a colour resource id, resolved against the activity's theme.
			int a = ContextCompat.getColor(activity, i);

			window.setNavigationBarColor(a);
		}
	}

	public static void setStatusBarStyle(Activity activity, boolean z, int i) {
		// ZMActivity can lock its status bar style, in which case no window state is changed.
		if ((activity instanceof ZMActivity) && ((ZMActivity)activity).isStatusBarStyleLocked()) {
			return;
		}
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		int systemUiVisibility = decorView.getSystemUiVisibility();
		// -8193 is ~8192, so false clears only that one bit.
		decorView.setSystemUiVisibility(z ? systemUiVisibility | 8192 : systemUiVisibility & -8193);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		int a = ContextCompat.getColor(activity, i);

		window.setStatusBarColor(a);
	}

	/**
	 * Unlike setStatusBarStyle, i is an already resolved ARGB colour and the ZMActivity lock is
	 * not checked. A true last argument skips every change.
	 */
	public static void setStatusBarStyleColor(Activity activity, boolean z, int i, boolean unused) {
		if (unused) {
			return;
		}
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		int systemUiVisibility = decorView.getSystemUiVisibility();
		decorView.setSystemUiVisibility(z ? systemUiVisibility | 8192 : systemUiVisibility & -8193);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		window.setStatusBarColor(i);
	}

	/**
	 * The last flag is passed through unchanged, so true still skips every window change after the
	 * colour has been resolved.
	 */
	public static void setStatusBarStyleRes(Activity activity, boolean z, int i, boolean unused) {
		// The colour is the result of ContextCompat.getColor(activity, i).
		setStatusBarStyleColor(activity, z, ContextCompat.getColor(activity, i), unused);
    }
}
