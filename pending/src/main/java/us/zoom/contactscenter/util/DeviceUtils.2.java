package us.zoom.contactscenter.util;

import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Answers device checks from static tables filled in the static block below. Keys are lower case:
 * a manufacturer alone, or the manufacturer and Build.MODEL or Build.DEVICE joined by one space.
 */
public class DeviceUtils {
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
        String key = (c.safeString(Build.MANUFACTURER).trim() + " " + c.safeString(Build.MODEL).trim()).trim().toLowerCase();
        // Matches only the single key put into realWearFlags in the static block.
        Boolean flag = realWearFlags.get(key);
        // A missing key counts as false; the null check comes first so a null Boolean is never
        // unboxed.
        return (flag != null && flag == true);
    }

    public static boolean isBrandFlagged() {
        // The key comes from Build.MANUFACTURER, not Build.BRAND, so brandFlags entries must be
        // manufacturer names.
        String key = StringUtils.Companion.safeString(Build.MANUFACTURER).trim().toLowerCase();
        Boolean flag = brandFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isManufacturerModelFlagged() {
        StringUtils.Companion c = StringUtils.Companion;
        // Same key shape as isFlaggedModel, but it is looked up in a different table.
        String key = (c.safeString(Build.MANUFACTURER).trim() + " " + c.safeString(Build.MODEL).trim()).trim().toLowerCase();
        Boolean flag = manufacturerModelFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isManufacturerFlagged() {
        String key = StringUtils.Companion.safeString(Build.MANUFACTURER).trim().toLowerCase();
        Boolean flag = manufacturerFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isManufacturerListed() {
        String key = StringUtils.Companion.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // Only presence counts here, unlike the Boolean maps.
        return manufacturerSet.contains(key);
    }

    public static boolean isDeviceFlagged() {
        StringUtils.Companion c = StringUtils.Companion;
        // Build.DEVICE is the device code name, so deviceFlags keys must use code names rather
        // than model names.
        String key = (c.safeString(Build.MANUFACTURER).trim() + " " + c.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        Boolean flag = deviceFlags.get(key);
        return (flag != null && flag == true);
    }

    public static boolean isSpecialDevice() {
        StringUtils.Companion c = StringUtils.Companion;
        String key = (c.safeString(Build.MANUFACTURER).trim() + " " + c.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // excludedDevices overrides specialDevices, so a key in both fails this test.
        if (!excludedDevices.contains(key) && specialDevices.contains(key)) {
            return true;
        }

        // These checks run even for an excluded key, so an excluded device can still return true
        // here.
        if (OsUtils.Companion.isForcedSpecialDevice() || isDtenOn() || isDtenGo()) {
            return true;
        }

        return false;
    }

    public static boolean isFoldableDevice() {
        StringUtils.Companion c = StringUtils.Companion;
        String key = (c.safeString(Build.MANUFACTURER).trim() + " " + c.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // A table match counts only when OsUtils reports foldable support; otherwise every device
        // returns false.
        if (OsUtils.Companion.isFoldableSupported()) {
            if (foldableDevices.contains(key)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSamsung() {
        String MANUFACTURER = StringUtils.Companion.safeString(Build.MANUFACTURER).trim();
        // Compares the trimmed manufacturer while ignoring case, without using any table.
        if (MANUFACTURER.equalsIgnoreCase("samsung")) {
            return true;
        }

        return false;
    }

    public static boolean isAmazon() {
        String MANUFACTURER = StringUtils.Companion.safeString(Build.MANUFACTURER).trim();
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
        String MODEL = c.safeString(Build.MODEL);
        String BRAND = c.safeString(Build.BRAND);

        if ("ON".equalsIgnoreCase(MODEL) && "DTEN".equalsIgnoreCase(BRAND)) {
            return true;
        }
        return false;
    }

    private static boolean isDtenGo() {
        StringUtils.Companion c = StringUtils.Companion;
        String MODEL = c.safeString(Build.MODEL);
        String BRAND = c.safeString(Build.BRAND);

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
