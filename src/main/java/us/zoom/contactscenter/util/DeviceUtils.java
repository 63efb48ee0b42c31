package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.regex.Pattern;
import us.zoom.contactscenter.data.DeviceModelRank;
import java.util.HashSet;




/**
 * Static device-capability helpers. Feature, tablet and rank results are cached in static fields
 * for the life of the process.
 */
public class DeviceUtils {
	public static final int TABLET_MIN_WIDTH_DP = 600;
	// Frequency kinds accepted by readCpuFreq
	public static final int CPU_FREQ_CUR = 0;
	public static final int CPU_FREQ_MIN = 1;
	public static final int CPU_FREQ_MAX = 2;
	private static final int LARGE_PHONE_MIN_WIDTH_DP = 520;
	private static final String KEY_IS_TABLET = "DEVICE_INFO_KEY_ISTABLET";
	private static DeviceModelRank s_modelRank = DeviceModelRank.None;
	private static int s_rotation;
	public static class FoldingInfo {
		public String state;
		public int smallestScreenWidthDp;
		public boolean isCompletelyFolded;
		public boolean isFoldable;

		@Override
		public String toString() {
			return "FoldingInfo{state=" + this.state + ", smallestScreenWidthDp=" + this.smallestScreenWidthDp + ", isCompletelyFolded=" + this.isCompletelyFolded + ", isFoldable=" + this.isFoldable + '}';
		}
	}

	/**
	 * Only successful hasSystemFeature lookups are cached, keyed by feature name.
	 */
	private static final HashMap<String, Boolean> s_capabilityMap = new HashMap();
	private static final HashMap<String, Boolean> s_tabletMap = new HashMap();

	public DeviceUtils() {
	}

	/**
	 * A null PackageManager or an exception returns def without caching, so a later call tries
	 * again.
	 */
	private static boolean hasFeature(Context context, String feature, boolean def) {
		if (s_capabilityMap.containsKey(feature)) {
			return (Boolean)s_capabilityMap.get(feature);
		} else {
			boolean flag = def;

			try {
				PackageManager localPackageManager = context.getPackageManager();
				if (localPackageManager == null) {
					return def;
				}

				flag = localPackageManager.hasSystemFeature(feature);
				s_capabilityMap.put(feature, flag);
			} catch (Exception var5) {
			}

			return flag;
		}
	}

	public static boolean hasTelephonyFeature(Context context) {
		return hasFeature(context, "android.hardware.telephony", false);
	}

	/**
	 * Once cached, the answer never changes for the process, even if the configuration later
	 * changes.
	 */
	public static boolean isTablet(Context context) {
		if (context == null) {
			return false;
		} else {
			Boolean result = (Boolean)s_tabletMap.get("DEVICE_INFO_KEY_ISTABLET");
			if (result != null) {
				return result;
			} else {
				Configuration configuration = ResConfigurationUtils.getConfiguration(context);
				if (configuration == null) {
					return false;
				} else {
					int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
					// A width of 0 means no value yet. Report false but leave it uncached so a
					// later call can decide.
					if (smallestScreenWidthDp == 0) {
						return false;
					} else {
						// 600 is TABLET_MIN_WIDTH_DP.
						result = smallestScreenWidthDp >= 600;
						s_tabletMap.put("DEVICE_INFO_KEY_ISTABLET", result);
						return result;
					}
				}
			}
		}
	}

	public static boolean hasCameraFlash(Context context) {
		if (context == null) {
			return false;
		} else {
			return hasFeature(context, "android.hardware.camera.flash", false);
		}
	}

	/**
	 * Reads only the persisted flag, which saveFoldingInfo sets. This is false until something has
	 * been saved.
	 */
	public static boolean isFoldable(Context context) {
		return context == null ? false : getFoldingInfo(context).isFoldable;
	}

	/**
	 * Unlike the other checks, this defaults to true when there is no context or the lookup fails.
	 */
	public static boolean hasTouchscreen(Context context) {
		if (context == null) {
			return true;
		} else {
			return hasFeature(context, "android.hardware.touchscreen", true);
		}
	}

	public static boolean isLargeDisplay(Context context) {
		if (context == null) {
			return false;
		} else {
			return isLargePhone(context) || isTelevision(context);
		}
	}

	public static boolean isPipSupported(Context context) {
		if (!SdkVersionChecks.Companion.isAtLeastO()) {
			return false;
		} else {
			return hasFeature(context, "android.software.picture_in_picture", false) && PipUtils.isPipAllowed(context);
		}
	}

	public static boolean isArcSupported(Context context) {
		return hasFeature(context, "org.chromium.arc", false);
	}

	public static boolean isTelevision(Context context) {
		if (context == null) {
			return false;
		} else if (!SdkVersionChecks.Companion.isAtLeastL()) {
			return hasFeature(context, "android.hardware.type.television", false);
		} else {
			return !hasFeature(context, "android.hardware.type.television", false) && !hasFeature(context, "android.software.leanback", false) ? false : true;
		}
	}

	public static boolean hasBluetoothLe(Context context) {
		if (context == null) {
			return false;
		} else {
			return hasFeature(context, "android.hardware.bluetooth_le", false);
		}
	}

	/**
	 * Counts sysfs entries named "cpu" plus digits only, so cpufreq and cpuidle are excluded.
	 * Returns -1 when the directory or its listing is unavailable.
	 */
	public static int countCpus() {
		File file = new File("/sys/devices/system/cpu");

		try {
			if (!file.isDirectory()) {
				return -1;
			} else {
				String[] devices = file.list(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return Pattern.compile("cpu(\\d+)").matcher(name).matches();
					}
				});
				if (devices == null) {
					return -1;
				} else {
					return devices.length;
				}
			}
		} catch (Exception var2) {
			return -1;
		}
    }

	/**
	 * The value is as sysfs reports it, in kHz. Returns 0 for an unknown type, a missing file, an
	 * empty file or non-numeric content.
	 */
	public static int readCpuFreq(int cpuIndex, int type) {
		int freq = 0;
		String freqPath = "/sys/devices/system/cpu/cpu" + cpuIndex;
		String fileName;
		switch (type) {
			case 0:
				fileName = freqPath + "/cpufreq/scaling_cur_freq";
				break;
			case 1:
				fileName = freqPath + "/cpufreq/cpuinfo_min_freq";
				break;
			case 2:
				fileName = freqPath + "/cpufreq/cpuinfo_max_freq";
				break;
			default:
				return freq;
		}

		File f = new File(fileName);

		try {
			BufferedReader reader = new BufferedReader(new FileReader(f));

			try {
				String line = reader.readLine();
				if (line != null) {
					freq = Integer.parseInt(line);
				}
			} catch (Throwable e) {
				try {
					reader.close();
				} catch (Throwable e2) {
					e.addSuppressed(e2);
				}

				throw e;
			}

			reader.close();
		} catch (Exception e) {
		}

		return freq;
    }

	/**
	 * Cores may report different maxima, so this keeps the highest. Returns 0 when the count is
	 * unknown or every read fails.
	 */
	public static int getMaxCpuFreq() {
		int numCpus = countCpus();
		int maxFreq = 0;
		if (numCpus > 0) {
			int lastMaxFreq = 0;
			for (int i = 0; i < numCpus; ++i) {
				maxFreq = readCpuFreq(i, 2);
				if (maxFreq > lastMaxFreq) {
					lastMaxFreq = maxFreq;
				}
			}

			maxFreq = lastMaxFreq;
		}

		return maxFreq;
    }

	/**
	 * Returns the first whole line containing key, e.g. "MemTotal:  3891234 kB", not just the
	 * number. Returns "" when nothing matches or the file cannot be read.
	 */
	private static String readMemInfoValue(String key) {
		File f = new File("/proc/meminfo");

		try {
			BufferedReader reader = new BufferedReader(new FileReader(f));

			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.contains(key)) {
						reader.close();
						return line;
					}
				}
			} catch (Throwable e) {
				try {
					reader.close();
				} catch (Throwable e2) {
					e.addSuppressed(e2);
				}

				throw e;
			}

			reader.close();
		} catch (Exception e) {
		}

		return "";
    }

	/**
	 * /proc/meminfo values are in kB. getDeviceModelRank treats -1 from here as unknown.
	 */
	public static int getMemTotalKb() {
		String memTotalLine = readMemInfoValue("MemTotal:");
		return StringUtils.Companion.parseFirstNumber(memTotalLine);
    }

	public static int getMemFreeKb() {
		String memFreeLine = readMemInfoValue("MemFree:");
		return StringUtils.Companion.parseFirstNumber(memFreeLine);
	}

	/**
	 * Not cached, and also true for tablets, since 600 >= 520.
	 */
	public static boolean isLargePhone(Context context) {
		if (context == null) {
			return false;
		} else {
			Configuration configuration = ResConfigurationUtils.getConfiguration(context);
			if (configuration == null) {
				return false;
			} else {
				return configuration.smallestScreenWidthDp >= LARGE_PHONE_MIN_WIDTH_DP && !isTelevision(context);
			}
		}
    }

	public static boolean isLenovoTablet29(Context context) {
		// Only API level exactly 29. The manufacturer comparison is case-sensitive.
		return Build.VERSION.SDK_INT == 29 && "LENOVO".equals(Build.MANUFACTURER) && isTablet(context);
	}

	/**
	 * Computed once. None marks "not yet computed".
	 */
	public static DeviceModelRank getDeviceModelRank() {
		if (s_modelRank != DeviceModelRank.None) {
			return s_modelRank;
		} else {
			int cpuCount = countCpus();
			// Fallbacks apply when reads fail: 4 CPUs, 2000000 kHz and 3000000 kB. With all three
			// fallbacks the device ranks Low, because 3000000 < 3145728.
			if (cpuCount == -1) {
				cpuCount = 4;
			}

			int maxCpuFreqInt = getMaxCpuFreq();
			if (maxCpuFreqInt <= 0) {
				maxCpuFreqInt = 2000000;
			}

			int memTotalKb = getMemTotalKb();
			if (memTotalKb == -1) {
				memTotalKb = 3000000;
			}

			// High needs O or later, 8 CPUs, 2600000 kHz (2.6 GHz) and 7340032 kB (7 * 1024 *
			// 1024, 7 GiB). Medium needs 4 CPUs, 2 GHz and 3145728 kB (3 GiB).
			if (SdkVersionChecks.Companion.isAtLeastO() && cpuCount >= 8 && maxCpuFreqInt >= 2600000 && memTotalKb >= 7340032) {
				s_modelRank = DeviceModelRank.High;
			} else if (cpuCount >= 4 && maxCpuFreqInt >= 2000000 && memTotalKb >= 3145728) {
				s_modelRank = DeviceModelRank.Medium;
            } else {
				s_modelRank = DeviceModelRank.Low;
			}

			return s_modelRank;
		}
    }

	/**
	 * Always marks the device foldable.
	 */
	public static synchronized boolean saveFoldingState(Context context, String state, int smallestScreenWidthDp, boolean isCompletelyFolded) {
		FoldingInfo info = new FoldingInfo();
		info.state = state;
		info.smallestScreenWidthDp = smallestScreenWidthDp;
		info.isCompletelyFolded = isCompletelyFolded;
		info.isFoldable = true;
		return saveFoldingInfo(context, info);
	}

	public static synchronized boolean saveFoldingInfo(Context context, FoldingInfo folderInfo) {
		SharedPreferences.Editor editor = context.getSharedPreferences("PREFERENCE_PROVIDER_FOLDABLE_DEVICE_INFO", 0).edit();
		// An empty state or a non-positive width is not written, so previously stored values
		// survive.
		if (!StringUtils.Companion.isEmpty(folderInfo.state)) {
			editor.putString("KEY_FOLD_STATE", folderInfo.state);
		}
		int smallestScreenWidthDp = folderInfo.smallestScreenWidthDp;
		if (smallestScreenWidthDp > 0) {
			editor.putInt("KEY_SMALLEST_WIDTH", smallestScreenWidthDp);
		}
		editor.putBoolean("KEY_IS_COMPLETELY_FOLDED", folderInfo.isCompletelyFolded);
		// Stored as true whatever folderInfo.isFoldable holds. commit writes synchronously and
		// returns the result.
		editor.putBoolean("KEY_IS_FOLDABLE", true);
		return editor.commit();
	}

	/**
	 * With nothing saved this yields "", 0, false, false. context must be non-null.
	 */
	public static synchronized FoldingInfo getFoldingInfo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCE_PROVIDER_FOLDABLE_DEVICE_INFO", 0);
		FoldingInfo result = new FoldingInfo();
		result.state = sharedPreferences.getString("KEY_FOLD_STATE", "");
		result.smallestScreenWidthDp = sharedPreferences.getInt("KEY_SMALLEST_WIDTH", 0);
		result.isCompletelyFolded = sharedPreferences.getBoolean("KEY_IS_COMPLETELY_FOLDED", false);
		result.isFoldable = sharedPreferences.getBoolean("KEY_IS_FOLDABLE", false);
        return result;
    }

	public static String getPrimaryAbi() {
		// Prefers the first supported ABI and falls back to CPU_ABI.
		return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
	}

	public static int getRotation(Context context) {
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// On failure this returns the last rotation read successfully, or 0 if none has been.
		try {
            s_rotation = display.getRotation();
        } catch (Exception e) {
		    ErrorReporter.report(e);
        }
        return s_rotation;
    }

	public static boolean isLocationEnabled(Context context) {
		try {
			// If the setting cannot be read, falls back to the providers: GPS or network enabled
			// counts as on.
			int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
			return mode != Settings.Secure.LOCATION_MODE_OFF;
		} catch (Throwable e) {
			LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			if (lm != null) {
				boolean gps_enabled = lm.isProviderEnabled("gps");
				boolean network_enabled = lm.isProviderEnabled("network");
				if (gps_enabled || network_enabled) {
					return true;
				}
            }
        }
        return false;
    }

	/**
	 * Same check as hasTelephonyFeature but null-safe. Both share one cache entry.
	 */
	public static boolean hasTelephony(Context appContext) {
		if (appContext == null) {
			return false;
		} else {
			return hasFeature(appContext, "android.hardware.telephony", false);
		}
	}
    private static HashMap<String, Boolean> manufacturerFlags = new HashMap<>();
    private static HashMap<String, Boolean> deviceFlags = new HashMap<>();
    private static HashSet<String> specialDevices = new HashSet<>();
    private static HashSet<String> excludedDevices = new HashSet<>();
    private static HashSet<String> manufacturerSet = new HashSet<>();
    private static HashSet<String> foldableDevices = new HashSet<>();
    private static HashMap<String, Boolean> realWearFlags = new HashMap<String, Boolean>();
    private static HashMap<String, Boolean> brandFlags = new HashMap<>();
    private static HashMap<String, Boolean> manufacturerModelFlags = new HashMap<>();

    public static boolean isFlaggedModel() {
        StringUtils.Companion c = StringUtils.Companion;
        // Each part is trimmed, then the whole key is trimmed again, so a blank model leaves no
        // trailing space and the key is just the manufacturer.
        String key = (c.nullToEmpty(Build.MANUFACTURER).trim() + " " + c.nullToEmpty(Build.MODEL).trim()).trim().toLowerCase();
        // Matches only the single key put into realWearFlags in the static block.
        Boolean flag = realWearFlags.get(key);
        // A missing key counts as false; the null check comes first so a null Boolean is never
        // unboxed.
        return (flag != null && flag == true);
    }

    public static boolean isBrandFlagged() {
        // The key comes from Build.MANUFACTURER, not Build.BRAND, so brandFlags entries must be
        // manufacturer names.
        String key = StringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().toLowerCase();
        Boolean flag = brandFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isManufacturerModelFlagged() {
        StringUtils.Companion c = StringUtils.Companion;
        // Same key shape as isFlaggedModel, but it is looked up in a different table.
        String key = (c.nullToEmpty(Build.MANUFACTURER).trim() + " " + c.nullToEmpty(Build.MODEL).trim()).trim().toLowerCase();
        Boolean flag = manufacturerModelFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isManufacturerFlagged() {
        String key = StringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().toLowerCase();
        Boolean flag = manufacturerFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isManufacturerListed() {
        String key = StringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().toLowerCase();
        // Only presence counts here, unlike the Boolean maps.
        return manufacturerSet.contains(key);
    }

    public static boolean isDeviceFlagged() {
        StringUtils.Companion c = StringUtils.Companion;
        // Build.DEVICE is the device code name, so deviceFlags keys must use code names rather
        // than model names.
        String key = (c.nullToEmpty(Build.MANUFACTURER).trim() + " " + c.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase();
        Boolean flag = deviceFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isSpecialDevice() {
        StringUtils.Companion c = StringUtils.Companion;
        String key = (c.nullToEmpty(Build.MANUFACTURER).trim() + " " + c.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase();
        // excludedDevices overrides specialDevices, so a key in both fails this test.
        if (!excludedDevices.contains(key) && specialDevices.contains(key)) {
            return true;
        }

        // These checks run even for an excluded key, so an excluded device can still return true
        // here.
        if (OsUtils.INSTANCE.isForcedSpecialDevice() || isDtenOn() || isDtenGo()) {
            return true;
        }

        return false;
    }

    public static boolean isFoldableDevice() {
        StringUtils.Companion c = StringUtils.Companion;
        String key = (c.nullToEmpty(Build.MANUFACTURER).trim() + " " + c.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase();
        // A table match counts only when OsUtils reports foldable support; otherwise every device
        // returns false.
        if (OsUtils.INSTANCE.isFoldableSupported()) {
            if (foldableDevices.contains(key)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSamsung() {
        String MANUFACTURER = StringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim();
        // Compares the trimmed manufacturer while ignoring case, without using any table.
        if (MANUFACTURER.equalsIgnoreCase("samsung")) {
            return true;
        }

        return false;
    }

    public static boolean isAmazon() {
        String MANUFACTURER = StringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim();
        if (MANUFACTURER.equalsIgnoreCase("Amazon")) {
            return true;
        }

        return false;
    }

    /**
     * True if either isDtenOn or isDtenGo matches.
     */
    public static boolean isDtenDevice() {
        return isDtenOn() || isDtenGo();
    }

    private static boolean isDtenOn() {
        StringUtils.Companion c = StringUtils.Companion;
        // MODEL and BRAND are compared untrimmed and case-insensitively, unlike the table keys.
        String MODEL = c.nullToEmpty(Build.MODEL);
        String BRAND = c.nullToEmpty(Build.BRAND);

        if ("ON".equalsIgnoreCase(MODEL) && "DTEN".equalsIgnoreCase(BRAND)) {
            return true;
        }
        return false;
    }

    private static boolean isDtenGo() {
        StringUtils.Companion c = StringUtils.Companion;
        String MODEL = c.nullToEmpty(Build.MODEL);
        String BRAND = c.nullToEmpty(Build.BRAND);

        if ("GO".equalsIgnoreCase(MODEL) && "DTEN".equalsIgnoreCase(BRAND)) {
            return true;
        }
        return false;
    }

    static {
        // key below must be in lower case.
        manufacturerFlags.put("google", true);
        manufacturerFlags.put("oneplus", true);

        // toLowerCase keeps these keys in the same form as the lower-cased lookup keys.
        deviceFlags.put("samsung j6primelte".toLowerCase(), true);
        deviceFlags.put("samsung j4primelte".toLowerCase(), true);
        deviceFlags.put("samsung a10".toLowerCase(), true);

        // The manufacturer part of this key contains its own space and period. The whole key still
        // has to equal the built key exactly.
        realWearFlags.put("RealWear inc. T1100G".toLowerCase(), true);

        // key below must be in lower case.
        brandFlags.put("google", true);
        brandFlags.put("huawei", true);
        brandFlags.put("oneplus", true);

        // The manufacturer name also appears at the start of the model, so it shows up twice in
        // this key.
        manufacturerModelFlags.put("vivo vivo NEX A".toLowerCase(), true);
        manufacturerModelFlags.put("OnePlus GM1910".toLowerCase(), true);

        // These keys only block specialDevices matches in isSpecialDevice. They are added without
        // toLowerCase, so they must be written in lower case.
        excludedDevices.add("samsung gts3lltechn");
        excludedDevices.add("samsung gts3llte");
        excludedDevices.add("samsung gts3lltekx");

        excludedDevices.add("samsung gts3lwifichn");
        excludedDevices.add("samsung gts3lltevzw");
        excludedDevices.add("samsung gts3lwifi");
        excludedDevices.add("samsung gts3llteusc");

        // foldable device
        foldableDevices.add("samsung scv44");
        foldableDevices.add("samsung winner");

        foldableDevices.add("samsung scv47");
        foldableDevices.add("samsung bloomq");

        foldableDevices.add("samsung scg04");
        foldableDevices.add("samsung bloomxq");

        foldableDevices.add("samsung f2q");
        foldableDevices.add("samsung q2q");
        foldableDevices.add("samsung b2q");

        // Surface Duo
        foldableDevices.add("surface duo");


        // Samsung
        specialDevices.add("samsung a50");
        // This key is also in deviceFlags, but the two tables are checked separately.
        specialDevices.add("samsung a10");

        specialDevices.add("samsung beyond1q");
        specialDevices.add("samsung beyond2q");

        specialDevices.add("samsung greatlte");
        specialDevices.add("samsung scv37");
        specialDevices.add("samsung greatqlteue");
        specialDevices.add("samsung greatqlte");
        specialDevices.add("samsung greatlteks");
        specialDevices.add("samsung greatqltecmcc");
        specialDevices.add("samsung greatqltecs");
        specialDevices.add("samsung greatqltechn");
        specialDevices.add("samsung sc-01k");

        specialDevices.add("samsung on7xreflte");
        specialDevices.add("samsung on7xreflteins");
        specialDevices.add("samsung j7topltetmo");
        specialDevices.add("samsung j7topltemtr");
        specialDevices.add("samsung jadelte");
        specialDevices.add("samsung j7velte");
        specialDevices.add("samsung j7maxlte");
        specialDevices.add("samsung j7popelteatt");
        specialDevices.add("samsung j7popelteaio");
        specialDevices.add("samsung j7popqltetfnvzw");
        specialDevices.add("samsung j7xelte");
        specialDevices.add("samsung on7xelte");

        specialDevices.add("samsung dreamlteks");
        specialDevices.add("samsung dreamqltecmcc");
        specialDevices.add("samsung dreamqltechn");
        specialDevices.add("samsung sc-02j");
        specialDevices.add("samsung dreamqltecan");
        specialDevices.add("samsung dreamqltesq");
        specialDevices.add("samsung dreamqlteue");
        specialDevices.add("samsung dreamlte");
        specialDevices.add("samsung scv36");


        // Huawei
        specialDevices.add("huawei hwtas");
        specialDevices.add("huawei hwlya");
        specialDevices.add("huawei hwhma");
        specialDevices.add("huawei hwevr");
        specialDevices.add("huawei hwbla");
        specialDevices.add("huawei hwmar");
        specialDevices.add("huawei hwvog");
        specialDevices.add("huawei hw-02l");
        specialDevices.add("huawei hwele");

        // Xiaomi
        specialDevices.add("redmi phoenix");
        specialDevices.add("redmi picasso");
        specialDevices.add("redmi lmi");
        specialDevices.add("xiaomi phoenix");
        specialDevices.add("xiaomi whyred");
        specialDevices.add("xiaomi dipper");
        specialDevices.add("xiaomi platina");
        specialDevices.add("xiaomi sirius");
        specialDevices.add("xiaomi ursa");

        // OPPO
        specialDevices.add("oppo cph1909");

        // vivo
        specialDevices.add("vivo pd1806b");
        specialDevices.add("vivo pd1805");
        specialDevices.add("vivo pd1806");

        // OnePlus
        specialDevices.add("oneplus oneplus6tsingle");
        specialDevices.add("oneplus oneplus6t");
        specialDevices.add("oneplus oneplus6");

        // Google
        specialDevices.add("google sunfish");
        specialDevices.add("google coral");
        specialDevices.add("google flame");
        specialDevices.add("google blueline");
        specialDevices.add("google crosshatch");
        specialDevices.add("google sargo");
        specialDevices.add("google bonito");
        specialDevices.add("google walleye");
        specialDevices.add("google taimen");
        specialDevices.add("google sailfish");
        specialDevices.add("google marlin");

        // Poly
        specialDevices.add("poly proline_exec_pilot");


        // manufacturerSet is a plain set, so adding a name here is enough for
        // isManufacturerListed.
        manufacturerSet.add("oppo");
        manufacturerSet.add("oneplus");
    }

    public static String getEmptyString() {
        return "";
    }
}
