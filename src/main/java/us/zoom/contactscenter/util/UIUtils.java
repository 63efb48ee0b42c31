/*
 * Static Android UI helpers: conversion between dp, sp and pixels, display and screen
 * measurements, dialog window sizing, view positions, click throttling, device-mode checks, URL
 * launching and a proximity wake lock. Most helpers are stateless and read the Configuration,
 * DisplayMetrics or default Display of the given context; the dialog-sizing helpers build on
 * getSmallestWidthPx, dpToPx and getDisplayWidth. Shared state is the static proximity wake lock,
 * guarded by the synchronized acquire and release methods, plus per-view click timestamps kept as
 * view tags. disableClickTemporarily hands a view to the nested ClickDelayHandler, which
 * re-enables it 500 ms later.
 */
package us.zoom.contactscenter.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.io.File;
import java.lang.ref.WeakReference;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.app.widget.ZMViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

@SuppressLint({ "StartActivity" }) public class UIUtils
{
  private static final long CLICK_INTERVAL_MS = 500L;
  private static final float DEFAULT_DP = 5.0F;
  private static final String TAG = "ZmUIUtils";
  public static final String ATALL_SUFFIX = ".atall";
  // One lock shared by acquireProximityLock, releaseProximityLock and isProximityLockHeld; null
  // means none is held.
  private static PowerManager.WakeLock proximityWakeLock;

  // Returns early while a lock is held, so repeated calls do not stack acquisitions. Otherwise it
  // builds a new proximity screen-off lock (level 32) and acquires it without a timeout, so it
  // stays held until releaseProximityLock. Failures are swallowed and leave the lock unacquired.
  public static synchronized void acquireProximityLock(Context paramContext)
  {
    if ((proximityWakeLock != null) && (proximityWakeLock.isHeld()))
      return;
    try
    {
      PowerManager localPowerManager = (PowerManager)paramContext.getSystemService("power");
      if (localPowerManager == null)
        return;
      proximityWakeLock = localPowerManager.newWakeLock(32, UIUtils.class.getName() + ":proximitiy");
      if (proximityWakeLock != null)
        proximityWakeLock.acquire();
    }
    catch (Exception localException)
    {
    }
  }

  // Null or empty input gives "", otherwise the suffix is appended, e.g. "team" becomes
  // "team.atall".
  public static String appendAtAll(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      return "";
    return paramString.concat(".atall");
  }

  // Makes a square, centered window that dims what is behind it by 0.6. The side is
  // smallestScreenWidthDp times the factor in pixels: 360 dp with factor 0.5 at density 2 gives
  // 180 dp, which is 360 px.
  public static void applyDialogLayout(Window paramWindow, Context paramContext, float paramFloat)
  {
    if (paramWindow == null)
      return;
    int i = getSmallestWidthPx(paramContext, paramFloat);
    WindowManager.LayoutParams localLayoutParams = paramWindow.getAttributes();
    localLayoutParams.dimAmount = 0.6F;
    localLayoutParams.flags = (0x2 | localLayoutParams.flags);
    localLayoutParams.height = i;
    localLayoutParams.width = i;
    localLayoutParams.gravity = 17;
    paramWindow.setAttributes(localLayoutParams);
  }

  // Anchors the dialog at the bottom center and sets a resizing soft-input mode so the keyboard
  // shrinks it. With false it spans the full width; with true it takes half the display width,
  // e.g. 1080 px becomes 540. Height wraps content in both cases, and any exception leaves the
  // window untouched.
  public static void applyDialogWidth(Dialog paramDialog, boolean paramBoolean)
  {
    if (paramDialog == null)
      return;
    try
    {
      Window localWindow = paramDialog.getWindow();
      if (localWindow == null)
        return;
      WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
      localWindow.setSoftInputMode(16);
      Context localContext = paramDialog.getContext();
      if (localContext == null)
        return;
      int i = getDisplayWidth(localContext);
      if (!paramBoolean)
      {
        localLayoutParams.gravity = 81;
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        localWindow.setAttributes(localLayoutParams);
      }
      else
      {
        localLayoutParams.gravity = 81;
        localLayoutParams.width = (i / 2);
        localLayoutParams.height = -2;
        localWindow.setAttributes(localLayoutParams);
      }
    }
    catch (Exception localException)
    {
    }
  }

  // Same dim and centering as applyDialogLayout, but with explicit pixel sizes: width first, then
  // height.
  public static void applyWindowSize(Window paramWindow, Context paramContext, int paramInt1, int paramInt2)
  {
    if (paramWindow == null)
      return;
    WindowManager.LayoutParams localLayoutParams = paramWindow.getAttributes();
    localLayoutParams.dimAmount = 0.6F;
    localLayoutParams.flags = (0x2 | localLayoutParams.flags);
    localLayoutParams.height = paramInt2;
    localLayoutParams.width = paramInt1;
    localLayoutParams.gravity = 17;
    paramWindow.setAttributes(localLayoutParams);
  }

  // Adding 0.5 before truncation rounds non-negative results to the nearest pixel: 10 dp at
  // density 2.625 is 26.25, plus 0.5 gives 26.75, which truncates to 26. Without a context the dp
  // value is returned unchanged.
  public static int dpToPx(Context paramContext, float paramFloat)
  {
    if (paramContext == null)
      return (int)paramFloat;
    return (int)(0.5F + paramFloat * (paramContext.getResources().getDisplayMetrics()).density);
  }

  public static void scanMediaFiles(Context paramContext, File paramFile)
  {
    // Requests a scan of the external storage root first, then of the given file; the completion
    // callback does nothing.
    MediaScannerConnection.scanFile(paramContext, new String[] { Environment.getExternalStorageDirectory().toString() }, null, null);
    MediaScannerConnection.scanFile(paramContext, new String[] { paramFile.getAbsolutePath() }, null, new MediaScannerConnection.OnScanCompletedListener()
    {
      @Override
      public void onScanCompleted(String paramString, Uri paramUri)
      {
      }
    });
  }

  public static Dialog createSizedDialog(Context paramContext, float paramFloat)
  {
    // Zero top and bottom background insets let the dialog background fill the square window that
    // applyDialogLayout sets right after create.
    MaterialAlertDialogBuilder localChatHelperImpl = new MaterialAlertDialogBuilder(paramContext);
    localChatHelperImpl.setBackgroundInsetTop(0);
    localChatHelperImpl.setBackgroundInsetBottom(0);
    Dialog localDialog = localChatHelperImpl.create();
    applyDialogLayout(localDialog.getWindow(), paramContext, paramFloat);
    return localDialog;
  }

  // The view stays unclickable until ClickDelayHandler restores it after 500 ms.
  public static void disableClickTemporarily(View paramView)
  {
    if (paramView == null)
      return;
    paramView.setClickable(false);
    ClickDelayHandler.scheduleEnable(paramView);
  }

  public static int getAppScreenHeight(Context paramContext)
  {
    // Reads the metrics from the application context's resources, not from the passed context's
    // own resources.
    return (paramContext.getApplicationContext().getResources().getDisplayMetrics()).heightPixels;
  }

  public static int getAppScreenWidth(Context paramContext)
  {
    return (paramContext.getApplicationContext().getResources().getDisplayMetrics()).widthPixels;
  }

  public static FragmentActivity getFragmentActivity(View paramView)
  {
    if (paramView == null)
      return null;
    // Walks the ContextWrapper chain through getBaseContext until it meets a FragmentActivity, and
    // returns null once the chain ends without one.
    for (Context localContext = paramView.getContext(); localContext instanceof ContextWrapper; localContext = ((ContextWrapper)localContext).getBaseContext())
    {
      if ((localContext instanceof FragmentActivity))
        return (FragmentActivity)localContext;
    }
    return null;
  }

  public static int getMaxAppScreenSize(Context paramContext)
  {
    return Math.max(getAppScreenHeight(paramContext), getAppScreenWidth(paramContext));
  }

  public static int getMaxScreenSize(Context paramContext)
  {
    return Math.max(getScreenHeight(paramContext), getScreenWidth(paramContext));
  }

  public static int getMinAppScreenSize(Context paramContext)
  {
    return Math.min(getAppScreenHeight(paramContext), getAppScreenWidth(paramContext));
  }

  public static float getMinScreenDp(Context paramContext)
  {
    // Shorter side of the display, in dp: 1080 x 2340 px at density 3 gives 360.
    return pxToDp(paramContext, Math.min(getDisplayWidth(paramContext), getDisplayHeight(paramContext)));
  }

  public static int getOrientation(Context paramContext)
  {
    return paramContext.getResources().getConfiguration().orientation;
  }

  // A missing owner is reported to ErrorReporter, while a lifecycle that is not a
  // LifecycleRegistry returns null without a report.
  public static LifecycleRegistry getViewLifecycleRegistry(Fragment paramFragment)
  {
    try
    {
      LifecycleOwner localLifecycleOwner = getFragmentLifecycleOwner(paramFragment);
      if (localLifecycleOwner == null)
      {
        ErrorReporter.reportMessage("getFragmentViewLifecycleRegistry");
        return null;
      }
      Lifecycle localLifecycle = localLifecycleOwner.getLifecycle();
      if ((localLifecycle instanceof LifecycleRegistry))
        return (LifecycleRegistry)localLifecycle;
      return null;
    }
    catch (IllegalStateException localIllegalStateException)
    {
      ErrorReporter.reportException(localIllegalStateException);
      return null;
    }
  }

  // The fragment itself is the owner until its view has been created
  public static LifecycleOwner getFragmentLifecycleOwner(Fragment paramFragment)
  {
    try
    {
      if (paramFragment.getView() == null)
        return paramFragment;
      // getViewLifecycleOwner throws IllegalStateException when no view is available; it is
      // reported and null is returned.
      return paramFragment.getViewLifecycleOwner();
    }
    catch (IllegalStateException localIllegalStateException)
    {
      ErrorReporter.reportException(localIllegalStateException);
      return null;
    }
  }

  public static Activity getDialogActivity(Dialog paramDialog)
  {
    if (paramDialog == null)
      return null;
    // Same unwrapping as getFragmentActivity, but stops at any Activity.
    for (Context localContext = paramDialog.getContext(); localContext instanceof ContextWrapper; localContext = ((ContextWrapper)localContext).getBaseContext())
    {
      if ((localContext instanceof Activity))
        return (Activity)localContext;
    }
    return null;
  }

  public static Point getDisplaySize(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    // Returns null here, where the int-valued size helpers return 0.
    if (localWindowManager == null)
      return null;
    Display localDisplay = localWindowManager.getDefaultDisplay();
    Point localPoint = new Point();
    localDisplay.getSize(localPoint);
    return localPoint;
  }

  public static float getDisplayWidthDp(Context paramContext)
  {
    return pxToDp(paramContext, getDisplayWidth(paramContext));
  }

  public static int getDisplayWidth(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    if (localWindowManager == null)
      return 0;
    Display localDisplay = localWindowManager.getDefaultDisplay();
    // The SdkVersionChecks flag chooses Display.getSize over the older getWidth; both report the
    // app-usable width, and 0 comes back without a WindowManager.
    if (SdkVersionChecks.Companion.isFeatureAlwaysOnE())
    {
      Point localPoint2 = new Point();
      localDisplay.getSize(localPoint2);
      return localPoint2.x;
    }
    return localDisplay.getWidth();
  }

  public static int getDisplayHeight(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    if (localWindowManager == null)
      return 0;
    Display localDisplay = localWindowManager.getDefaultDisplay();
    if (SdkVersionChecks.Companion.isFeatureAlwaysOnE())
    {
      Point localPoint2 = new Point();
      localDisplay.getSize(localPoint2);
      return localPoint2.y;
    }
    return localDisplay.getHeight();
  }

  // Width times height, e.g. 1080 x 2340 = 2527200. The two branches fill i and j in opposite
  // orders, which does not change the product.
  public static int getDisplayArea(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    if (localWindowManager == null)
      return 0;
    Display localDisplay = localWindowManager.getDefaultDisplay();
    int i;
    int j;
    if (SdkVersionChecks.Companion.isFeatureAlwaysOnE())
    {
      Point localPoint = new Point();
      localDisplay.getSize(localPoint);
      i = localPoint.x;
      j = localPoint.y;
    }
    else
    {
      j = localDisplay.getWidth();
      i = localDisplay.getHeight();
    }
    return i * j;
  }

  public static float getDefaultDpPx(Context paramContext)
  {
    // 5 dp in pixels, rounded by dpToPx: at density 3 that is 15.5, which truncates to 15.
    return dpToPx(paramContext, 5.0F);
  }

  public static int getDensityDpi(Context paramContext)
  {
    if (paramContext == null)
      return 0;
    return (paramContext.getResources().getDisplayMetrics()).densityDpi;
  }

  public static int getScreenHeight(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    if (localWindowManager == null)
      return 0;
    Display localDisplay = localWindowManager.getDefaultDisplay();
    // getRealSize includes the system bars, unlike getDisplayHeight's getSize; the fallback branch
    // returns the same getHeight value getDisplayHeight uses.
    if (SdkVersionChecks.Companion.isFeatureAlwaysOnE())
    {
      Point localPoint2 = new Point();
      localDisplay.getRealSize(localPoint2);
      return localPoint2.y;
    }
    return localDisplay.getHeight();
  }

  public static float getScreenHeightDp(Context paramContext)
  {
    // Converts getDisplayHeight, the app-usable height, not getScreenHeight's real size.
    return pxToDp(paramContext, getDisplayHeight(paramContext));
  }

  public static int getScreenWidth(Context paramContext)
  {
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    if (localWindowManager == null)
      return 0;
    Display localDisplay = localWindowManager.getDefaultDisplay();
    if (SdkVersionChecks.Companion.isFeatureAlwaysOnE())
    {
      Point localPoint2 = new Point();
      localDisplay.getRealSize(localPoint2);
      return localPoint2.x;
    }
    return localDisplay.getWidth();
  }

  public static String getScreenSizeName(Context paramContext)
  {
    // The low four bits of screenLayout hold the size class: 4 is xlarge, 3 large, 2 normal, and
    // anything lower, including the undefined value 0, is "small".
    int i = 0xF & paramContext.getResources().getConfiguration().screenLayout;
    if (i >= 4)
      return "xlarge";
    if (i >= 3)
      return "large";
    if (i >= 2)
      return "normal";
    return "small";
  }

  public static int getSmallestWidthPx(Context paramContext, float paramFloat)
  {
    // The factor is applied in dp before conversion, so 600 dp with factor 0.8 converts 480 dp.
    return dpToPx(paramContext, paramContext.getResources().getConfiguration().smallestScreenWidthDp * paramFloat);
  }

  // Offsets the view's bounds by all ancestors; inside a view pager the page offset is folded back
  public static Rect getRectInRoot(View paramView)
  {
    // Starts from the bounds relative to the direct parent; recursion adds each ancestor's left
    // and top to both edges, so width and height stay the same.
    Rect localRect1 = new Rect(paramView.getLeft(), paramView.getTop(), paramView.getRight(), paramView.getBottom());
    ViewParent localViewParent = paramView.getParent();
    if ((localViewParent instanceof ViewGroup))
    {
      Rect localRect2 = getRectInRoot((ViewGroup)localViewParent);
      localRect1.left += localRect2.left;
      localRect1.top += localRect2.top;
      localRect1.right += localRect2.left;
      localRect1.bottom += localRect2.top;
      paramView.getContext();
      // Inside a ZMViewPager, children of later pages sit at multiples of the pager width, so the
      // left edge is taken modulo that width. For example, width 1000 with left 2150 and right
      // 2400 keeps the 250 px width and becomes 150 to 400. The i != 0 check prevents a modulo by
      // zero before layout.
      if ((localViewParent instanceof ZMViewPager))
      {
        int i = localRect2.right - localRect2.left;
        int j = localRect1.left;
        if ((j >= i) && (i != 0))
        {
          int k = localRect1.right - j;
          localRect1.left = j % i;
          localRect1.right = localRect1.left + k;
        }
      }
    }
    return localRect1;
  }

  // Off tablet layouts every width is 0. Otherwise content is the screen width minus the
  // navigation bar, which uses the narrow dimension when both width and height are compact. Split
  // mode gives the left pane two fifths of the content, truncated, and the right pane the rest:
  // 2000 px with an 80 px bar gives content 1920, left 768 and right 1152. Without split, both
  // panes equal the content width.
  public static TabletPaneSize getTabletPaneSize(Context paramContext, boolean paramBoolean)
  {
    if (!DeviceLayoutUtils.isTabletLayout(paramContext))
      return new TabletPaneSize();
    Resources localResources = paramContext.getResources();
    DeviceLayoutUtils.LayoutInfo localLayoutInfo = DeviceLayoutUtils.getLayoutInfo(paramContext);
    int i = (int)localResources.getDimension((localLayoutInfo.compactWidth && localLayoutInfo.compactHeight) ? R.dimen.zm_tablet_navigation_bar_width_narrow : R.dimen.zm_tablet_navigation_bar_width);
    int j = localResources.getDisplayMetrics().widthPixels - i;
    int k;
    if (paramBoolean)
      k = j * 2 / 5;
    else
      k = j;
    int m = paramBoolean ? j - k : j;
    return new TabletPaneSize(i, j, k, m);
  }

  public static boolean hasTelephony(Context paramContext)
  {
    if (paramContext == null)
      return false;
    PackageManager localPackageManager = paramContext.getPackageManager();
    if (localPackageManager == null)
      return false;
    return localPackageManager.hasSystemFeature("android.hardware.telephony");
  }

  public static boolean isAlwaysEnabled()
  {
    return true;
  }

  // Reads the application from ZoomCCInterface, not from a passed context; night-mode bits 0x30
  // equal to 32 mean the night theme is active.
  public static boolean isDarkMode()
  {
    Context localContext = ZoomCCInterface.INSTANCE.getApplication();
    return (localContext != null) && (localContext.getResources() != null) && ((0x30 & localContext.getResources().getConfiguration().uiMode) == 32);
  }

  // The vendor check runs before ResConfigurationUtils, so either one reporting desktop mode
  // returns true.
  public static boolean isDesktopMode(Context paramContext)
  {
    if (paramContext == null)
      return false;
    if (isSamsungDesktopMode(paramContext))
      return true;
    return ResConfigurationUtils.isDeskMode(paramContext);
  }

  public static boolean isFastClick(View paramView)
  {
    return isRapidClick(paramView, 500L);
  }

  // Tests the window's FLAG_FULLSCREEN bit, 0x400.
  public static boolean isFullscreen(Activity paramActivity)
  {
    if (paramActivity == null)
      return false;
    return (0x400 & paramActivity.getWindow().getAttributes().flags) == 1024;
  }

  public static boolean isInMultiWindow(Context paramContext)
  {
    // Only ZMActivity instances are asked; any other context reports false.
    if ((paramContext instanceof ZMActivity))
      return ((ZMActivity)paramContext).isInMultiWindowMode();
    return false;
  }

  public static boolean isKeyguardLocked(Context paramContext)
  {
    KeyguardManager localKeyguardManager = (KeyguardManager)paramContext.getSystemService("keyguard");
    if (localKeyguardManager != null)
      return localKeyguardManager.isKeyguardLocked();
    return false;
  }

  public static boolean isLandscape(Context paramContext)
  {
    return paramContext.getResources().getConfiguration().orientation == 2;
  }

  public static boolean isLargeScreen(Context paramContext)
  {
    // True for the large and xlarge size classes, 3 and 4.
    return (0xF & paramContext.getResources().getConfiguration().screenLayout) >= 3;
  }

  public static boolean isPortrait(Context paramContext)
  {
    return paramContext.getResources().getConfiguration().orientation == 1;
  }

  public static boolean isProximityLockHeld()
  {
    return (proximityWakeLock != null) && (proximityWakeLock.isHeld());
  }

  // The time of the last accepted click lives in the view tag under zm_last_click_time_flag, using
  // elapsedRealtime so clock changes do not matter. The first click only records its time and
  // returns false. A rapid click does not refresh the time, so with a 500 ms interval, clicks at
  // 1000, 1300 and 1600 give false, true, false. An IllegalArgumentException from the tag calls
  // counts as not rapid.
  public static boolean isRapidClick(View paramView, long paramLong)
  {
    long l = SystemClock.elapsedRealtime();
    boolean bool = false;
    try
    {
      int i = R.id.zm_last_click_time_flag;
      Object localObject = paramView.getTag(i);
      if (localObject == null)
      {
        paramView.setTag(i, Long.valueOf(l));
        return false;
      }
      if (l - ((Long)localObject).longValue() < paramLong)
        bool = true;
      if (!bool)
        paramView.setTag(i, Long.valueOf(l));
    }
    catch (IllegalArgumentException localIllegalArgumentException)
    {
    }
    return bool;
  }

  public static boolean isSamsungDesktopMode(Context paramContext)
  {
    if (!DeviceUtils.isSamsung())
      return false;
    if (paramContext == null)
      return false;
    Configuration localConfiguration = paramContext.getResources().getConfiguration();
    if (localConfiguration == null)
      return false;
    try
    {
      Class localClass = localConfiguration.getClass();
      // Both fields are read by reflection: a static mode constant and the instance's mode value.
      // Equal values mean desktop mode. If the fields are absent, the exception leads to false.
      int i = localClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(localClass);
      int j = localClass.getField("semDesktopModeEnabled").getInt(localConfiguration);
      if (i == j)
        return true;
    }
    catch (Exception localException)
    {
    }
    return false;
  }

  public static boolean isXLargeScreen(Context paramContext)
  {
    return (0xF & paramContext.getResources().getConfiguration().screenLayout) >= 4;
  }

  // Both ends must lie in 0..length-1 with end not before start; for a length-5 text, (0, 4)
  // passes and (0, 5) fails.
  public static boolean isValidSpanRange(Spanned paramSpanned, int paramInt1, int paramInt2)
  {
    if (TextUtils.isEmpty(paramSpanned))
      return false;
    if ((paramInt1 < 0) || (paramInt2 < 0) || (paramInt2 < paramInt1))
      return false;
    if (paramInt1 >= paramSpanned.length())
      return false;
    if (paramInt2 >= paramSpanned.length())
      return false;
    return true;
  }

  public static boolean openUrl(Context paramContext, String paramString)
  {
    if ((paramString == null) || (paramString.length() == 0))
      return false;
    try
    {
      String str1 = Uri.parse(paramString).getScheme();
      String str2;
      // Without a scheme https is assumed; otherwise the scheme is lower-cased
      if (StringUtils.Companion.isNullOrEmpty(str1))
        str2 = "https://" + paramString;
      else
        str2 = str1.toLowerCase() + paramString.substring(str1.length());
      Uri localUri = Uri.parse(str2);
      Intent localIntent = new Intent();
      // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity. Any
      // exception while parsing or starting makes the result false.
      localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localIntent.setAction("android.intent.action.VIEW");
      localIntent.addCategory("android.intent.category.BROWSABLE");
      localIntent.setData(localUri);
      ActivityStartHelper.startActivity(paramContext, localIntent);
      return true;
    }
    catch (Exception localException)
    {
      return false;
    }
  }

  public static float pxToDp(Context paramContext, int paramInt)
  {
    if (paramContext == null)
      return paramInt;
    // Float division, not rounded: 1080 px at density 3 is 360.0; without a context the pixel
    // value comes back unchanged.
    return paramInt / (paramContext.getResources().getDisplayMetrics()).density;
  }

  public static float pxToSp(Context paramContext, int paramInt)
  {
    if (paramContext == null)
      return paramInt;
    // Uses scaledDensity, so the user's font scale is included.
    return paramInt / (paramContext.getResources().getDisplayMetrics()).scaledDensity;
  }

  // A failing release is ignored, and the field is cleared either way, so the next acquire builds
  // a fresh lock.
  public static synchronized void releaseProximityLock()
  {
    if (proximityWakeLock != null)
    {
      try
      {
        proximityWakeLock.release();
      }
      catch (Exception localException)
      {
      }
      proximityWakeLock = null;
    }
  }

  // The outline is computed from the view's size each time it is requested, so the corners follow
  // later resizes; the radius is in pixels. invalidateOutline makes the provider apply right away.
  public static void setRoundedCorners(View paramView, int paramInt)
  {
    paramView.setClipToOutline(true);
    paramView.setOutlineProvider(new ViewOutlineProvider()
    {
      @Override
      public void getOutline(View paramView, Outline paramOutline)
      {
        paramOutline.setRoundRect(0, 0, paramView.getWidth(), paramView.getHeight(), paramInt);
      }
    });
    paramView.invalidateOutline();
  }

  public static int spToPx(Context paramContext, float paramFloat)
  {
    if (paramContext == null)
      return (int)paramFloat;
    // Same rounding as dpToPx but with scaledDensity, so the font scale applies.
    return (int)(0.5F + paramFloat * (paramContext.getResources().getDisplayMetrics()).scaledDensity);
  }

  // A new one-shot instance is made per call. It uses the no-argument Handler constructor, so the
  // calling thread must have a Looper. Holding the view weakly lets a discarded view be collected
  // before the delay ends.
  public static class ClickDelayHandler extends Handler
  {
    private WeakReference<View> viewRef;

    public ClickDelayHandler(View paramView)
    {
      this.viewRef = new WeakReference(paramView);
    }

    public static void scheduleEnable(View paramView)
    {
      if (paramView == null)
        return;
      new ClickDelayHandler(paramView).sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
      // The message contents are ignored; the view is re-enabled only if it has not been
      // collected.
      if (this.viewRef == null)
        return;
      View localView = (View)this.viewRef.get();
      if (localView == null)
        return;
      localView.setClickable(true);
    }
  }

  // The no-argument constructor leaves all four widths at 0, which getTabletPaneSize returns off
  // tablet layouts.
  public static class TabletPaneSize
  {
    private int contentWidth;
    private int leftPaneWidth;
    private int navigationBarWidth;
    private int rightPaneWidth;

    public TabletPaneSize()
    {
    }

    public TabletPaneSize(int navigationBarWidth1, int contentWidth1, int leftPaneWidth1, int rightPaneWidth1)
    {
      this.navigationBarWidth = navigationBarWidth1;
      this.contentWidth = contentWidth1;
      this.leftPaneWidth = leftPaneWidth1;
      this.rightPaneWidth = rightPaneWidth1;
    }

    public int getContentWidth()
    {
      return this.contentWidth;
    }

    public int getLeftPaneWidth()
    {
      return this.leftPaneWidth;
    }

    public int getNavigationBarWidth()
    {
      return this.navigationBarWidth;
    }

    public int getRightPaneWidth()
    {
      return this.rightPaneWidth;
    }
  }
}
