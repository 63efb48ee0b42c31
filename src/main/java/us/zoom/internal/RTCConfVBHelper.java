/*
 * Decides whether the device can run virtual backgrounds and passes Java-side background items to
 * native methods. isSupportVB filters on ABI, GPU string, core count, memory and OS level, and
 * caches the verdict in a static shared field so the heavy checks run once per process.
 * setVirtualBackgroundItem decodes the item's image into ARGB pixels through decodeImage, scaled
 * to about VIDEO_EFFECT_IMAGE_MAX_AREA, then hands path, type code and pixels to native code.
 * addVirtualBackgroundItem saves a bitmap to a temp JPEG, registers it natively, then selects it
 * through that same path.
 */
package us.zoom.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.zipow.cmmlib.AppUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.video_effects.BitmapSaver;
import us.zoom.video_effects.BitmapDecoder;
import us.zoom.video_effects.VideoEffectCapabilityCache;
import us.zoom.video_effects.StreamCloser;

public class RTCConfVBHelper {
    /**
     * Pixel-area cap for decoded background images, 1228800 pixels; decodeImage derives its
     * longest-side limit from it.
     */
    public static final int VIDEO_EFFECT_IMAGE_MAX_AREA = 1280 * 960;
    private static final String TAG = "RTCConfVBHelper";

    private static final String ABI_ARM_64 = "arm64-v8a";

    /**
     * Filled from native code on the first isSupportVB call and reused after that; it is kept per
     * helper instance, unlike the static capability state.
     */
    private String RUNNING_ABI = null;

    /**
     * Returns true only when the ABI is 64-bit ARM, a GPU version string exists, and the shared
     * capability state is 1. The ABI and null-GPU checks run on every call; the rest runs only
     * while the state is -1, then records 1 or 0 so later calls from any instance reuse it.
     */
    public boolean isSupportVB() {
        if (RUNNING_ABI == null) {
            RUNNING_ABI = getRunningABIImpl();
        }

        if (!ABI_ARM_64.equals(RUNNING_ABI)) {
            return false;
        }

        if (UtilWrapper.getGPUVersion() == null) {
            return false;
        }

        if (VideoEffectCapabilityCache.capabilityState == -1) {
            boolean finalResult = false;

            String GPUVersion = UtilWrapper.getGPUVersion();
            int coreNum = UtilWrapper.getCPUKernalNumbers();
            int cpuCoreNumber = coreNum;
            UtilWrapper.i("ZmDeviceCapabilities", "gpuVersion=" + UtilWrapper.safeString(GPUVersion));
            UtilWrapper.i("ZmDeviceCapabilities", "cpuCoreNumber=" + cpuCoreNumber);
            // 至少应该8个核，总运行内存3G以上
            if (coreNum >= 8 && UtilWrapper.isEmptyOrNull(GPUVersion) == false) {
                boolean isChipSupportVB = false;
                // Each branch matches a lower-cased GPU family substring and the first match wins;
                // a family matched by no branch leaves isChipSupportVB false.
                if (GPUVersion.toLowerCase().contains("angle")) {
                    isChipSupportVB = true;
                    UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() return true, GPU is angle");
                } else if (GPUVersion.toLowerCase().contains("xclipse")) {
                    // The first number in the GPU string must be at least 920.
                    int gpuVersionNumber = UtilWrapper.getFirstNumberInString(GPUVersion);
                    if (gpuVersionNumber >= 920) {
                        isChipSupportVB = true;
                    }
                    UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() called, GPU is xclipse " + gpuVersionNumber);
                } else if (GPUVersion.toLowerCase().contains("adreno")) {
                    int division = UtilWrapper.getFirstNumberInString(GPUVersion);
                    // Only exactly 540, or 615 and above, passes: a first number of 610 fails and
                    // 618 passes.
                    if (division == 540 || division >= 615) {
                        isChipSupportVB = true;
                    }
                    UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() called, GPU is adreno " + division);
                } else if (GPUVersion.toLowerCase().contains("mali")) {
                    int benchMarkNumber = 0;
                    Pattern pattern = Pattern.compile("[gG][0-9]+"); // mali gpu version is "mali-g78", pattern is "g78", fetch number is prefer
                    Matcher matcher = pattern.matcher(GPUVersion);
                    if (matcher.find()) {
                        String findStr = matcher.group();
                        benchMarkNumber = UtilWrapper.getFirstNumberInString(findStr);
                        UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() called, GPU is mali G" + benchMarkNumber);
                        // Above 76 passes outright; 72 to 76 needs a board or hardware name match
                        // below; anything lower, or no g-number at all, fails.
                        if (benchMarkNumber > 76) {
                            isChipSupportVB = true;
                        } else if (benchMarkNumber >= 72) {
                            String[] queryString = new String[2];
                            queryString[0] = Build.BOARD;
                            queryString[1] = Build.HARDWARE;
                            // BOARD is checked before HARDWARE. The loop stops at the first string
                            // that matches a known prefix, even if that chip then fails its
                            // version test, so HARDWARE is not consulted.
                            for (String str : queryString) {
                                if (str.toLowerCase().contains("exynos")) { // samsung
                                    int exynosVersion = UtilWrapper.getFirstNumberInString(str);
                                    boolean addCheck = false;
                                    // Accepted numbers are 990–999, 1080–1999, 2100–2999, or 9810
                                    // and up; for example 1080 passes and 2000 fails.
                                    if (exynosVersion < 1000 && exynosVersion >= 990) {
                                        addCheck = true;
                                    } else if (exynosVersion < 2000 && exynosVersion >= 1080) {
                                        addCheck = true;
                                    } else if (exynosVersion < 3000 && exynosVersion >= 2100) {
                                        addCheck = true;
                                    } else if (exynosVersion >= 9810) {
                                        addCheck = true;
                                    }
                                    if (addCheck) {
                                        isChipSupportVB = true;
                                    }
                                    break;
                                } else if (str.toLowerCase().contains("kirin")) { // huawei
                                    int kirinVersion = UtilWrapper.getFirstNumberInString(str);
                                    if (kirinVersion >= 980) {
                                        isChipSupportVB = true;
                                    }
                                    break;
                                } else if (str.toLowerCase().startsWith("mt")) { // mediatek
                                    int mediatekVersion = UtilWrapper.getFirstNumberInString(str);
                                    // Only 6885 through 6999 pass; 6853 and 7000 both fail.
                                    if (mediatekVersion >= 6000 && mediatekVersion < 7000) { //only mediatek 6xxx specify mt6885
                                        if (mediatekVersion >= 6885) {
                                            isChipSupportVB = true;
                                        }
                                    }
                                    break;
                                } else if (str.toLowerCase().startsWith("oriole") || str.toLowerCase().startsWith("raven")) { // pixel6, pixel6pro
                                    isChipSupportVB = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // A supported chip still needs at least 3145728 KB of total memory (3 * 1024 *
                // 1024) and a passing isAtLeastO check.
                if (isChipSupportVB) {
                    int totalMemSize = UtilWrapper.getTotalMemorySizeInKB();
                    UtilWrapper.i("ZmDeviceCapabilities", "totalMemSize=" + totalMemSize);
                    boolean totalMemorySizeEnough = false;
                    if (totalMemSize >= 1024 * 1024 * 3) {
                        totalMemorySizeEnough = true;
                    }
                    if (totalMemorySizeEnough && UtilWrapper.isAtLeastO()) {
                        finalResult = true;
                    }
                }
            }
            // Written only while the state is -1; because the field is static, every helper shares
            // it and nothing here resets it.
            VideoEffectCapabilityCache.capabilityState = finalResult ? 1 : 0;
        }

        if (VideoEffectCapabilityCache.capabilityState != 1) {
            return false;
        }

        return true;
    }

    /**
     * Decodes the file at path into a downscaled bitmap and returns its pixels as ARGB ints,
     * writing width and height into width_height. It returns an empty array with width_height
     * untouched when the path is empty, width_height is not length 2, the file or context is
     * missing, or decoding throws or yields null. If the pixel array cannot be allocated, it still
     * returns an empty array, but the sizes are already written.
     */
    private int[] decodeImage(String path, int[] width_height) {
        if (UtilWrapper.isEmptyOrNull(path)) {
            return new int[0];
        }
        if (width_height.length != 2) {
            return new int[0];
        }
        UtilWrapper.i(TAG, "decodeImage, before decode image");
        Bitmap image = null;
        File file = new File(path);
        if (file.exists()) {
            Context context = SDKApplication.getInstance();
            if (context != null) {
                file.lastModified();
                Uri uri = Uri.fromFile(file);
                UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmapInArea: start");
                if (uri != null) {
                    InputStream stream = null;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // This first decode reads only the image bounds; decodeSmallBitmap then
                        // reads the image again from the uri.
                        options.inJustDecodeBounds = true;
                        String scheme = uri.getScheme();
                        String uriString = uri.toString();
                        if (!UtilWrapper.isEmptyOrNull(scheme)) {
                            stream = context.getContentResolver().openInputStream(uri);
                        } else {
                            stream = new FileInputStream(uriString);
                            uri = Uri.parse("file://" + uriString);
                        }
                        UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmapInArea: decodeStream");
                        BitmapFactory.decodeStream(stream, null, options);
                        // scale so that the decoded area stays within VIDEO_EFFECT_IMAGE_MAX_AREA
                        int scaledWidth = (int) Math.sqrt((float) options.outWidth / options.outHeight * VIDEO_EFFECT_IMAGE_MAX_AREA);
                        // For a 4000x3000 image, scaledWidth = sqrt(4000/3000 * 1228800) = 1280
                        // and the height term is 3000*1280/4000 = 960, so maxSide is 1280; a
                        // 3000x4000 portrait gives 960 and 1280, again 1280.
                        int maxSide = Math.max(scaledWidth, options.outHeight * scaledWidth / options.outWidth);
                        image = BitmapDecoder.decodeSmallBitmap(context, uri, options.outWidth, options.outHeight, maxSide, false, false);
                    } catch (Exception e) {
                        UtilWrapper.e("ZMBitmapFactory", e, "decode bitmap failure");
                    } finally {
                        // Runs on both success and failure, so the bounds stream is always closed;
                        // stream may still be null if opening it threw.
                        StreamCloser.closeQuietly(stream);
                    }
                }
            }
        }
        UtilWrapper.i(TAG, "decodeImage, after decode image");

        if (image == null) {
            return new int[0];
        }

        width_height[0] = image.getWidth();
        width_height[1] = image.getHeight();

        int[] cpuData;
        try {
            // One int per pixel, so a 1280x960 result needs 1228800 ints. The bitmap is recycled
            // on OutOfMemoryError and also after copying, so it must not be used past this method.
            cpuData = new int[width_height[0] * width_height[1]];
        } catch (OutOfMemoryError ex) {
            image.recycle();
            return new int[0];
        }

        image.getPixels(cpuData, 0, width_height[0], 0, 0, width_height[0], width_height[1]);
        image.recycle();

        return cpuData;
    }

    /**
     * Saves the bitmap at JPEG quality 100 to a temp file and hands that path to native code,
     * which returns the path it stored; that path is then selected. Any failed step logs and
     * returns null. On success, the item returned is the one native code reports as selected, not
     * the object built here.
     */
    public ZoomVideoSDKVirtualBackgroundItemImpl addVirtualBackgroundItem(Bitmap bitmap) {
        if (bitmap == null) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for null bitmap");
            return null;
        }
        String sourceImagePath = AppUtil.createTempFile("sdk_vb", UtilWrapper.safeString(UtilWrapper.getTempPath(SDKApplication.getInstance())), "jpeg");
        boolean bSuccess = BitmapSaver.saveAsJpeg(bitmap, sourceImagePath, 100);
        if (!bSuccess) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for save bitmap");
            return null;
        }
        String targetImagePath = addVirtualBackgroundItemImpl(sourceImagePath);
        if (UtilWrapper.isEmptyOrNull(targetImagePath)) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for null targetImagePath: ");
            return null;
        }
        int result = setVirtualBackgroundItem(new ZoomVideoSDKVirtualBackgroundItemImpl(targetImagePath, "", 1, true));
        if (result != 0) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for setVirtualBackgroundItem error: " + result);
            return null;
        }
        return getSelectedVirtualBackgroundItem();
    }

    public ZoomVideoSDKVirtualBackgroundItemImpl getSelectedVirtualBackgroundItem() {
        return getSelectedVirtualBackgroundItemImpl();
    }

    public List<ZoomVideoSDKVirtualBackgroundItemImpl> getVirtualBackgroundItemList() {
        return getVirtualBackgroundItemListImpl();
    }

    /**
     * Returns 7 without calling native code for a null item, an item flagged as not deletable, or
     * a null image path; otherwise it returns the native result unchanged.
     */
    public int removeVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItemImpl virtualBackgroundItem) {
        if (virtualBackgroundItem == null) {
            UtilWrapper.e(TAG, "removeVirtualBackgroundItem for null item");
            return 7;
        }
        if (!virtualBackgroundItem.canVirtualBackgroundBeDeleted()) {
            UtilWrapper.e(TAG, "removeVirtualBackgroundItem for can not be deleted");
            return 7;
        }
        String targetImagePath = virtualBackgroundItem.getImageFilePath();
        if (targetImagePath == null) {
            UtilWrapper.e(TAG, "removeVirtualBackgroundItem for null path");
            return 7;
        }
        int ret = removeVirtualBackgroundItemImpl(targetImagePath);
        return ret;
    }

    /**
     * Decodes the image before mapping the type, even for blur; if decoding fails, native code
     * receives an empty pixel array and a 0x0 size. Returns 7 for a null item or path, otherwise
     * the native result.
     */
    public int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItemImpl virtualBackgroundItem) {
        if (virtualBackgroundItem == null) {
            UtilWrapper.e(TAG, "setVirtualBackgroundItem for null item");
            return 7;
        }
        String imagePath = virtualBackgroundItem.getImageFilePath();
        if (imagePath == null) {
            UtilWrapper.e(TAG, "setVirtualBackgroundItem for null path");
            return 7;
        }
        int[] width_height = new int[2]; // in & out
        int[] temp_image = decodeImage(imagePath, width_height);
        int type = 0;
        // Image maps to 1 and Blur to 2; any other type, such as None, stays 0.
        switch (virtualBackgroundItem.getType()) {
            case ZoomVideoSDKVirtualBackgroundDataType_Image:
                type = 1;
                break;
            case ZoomVideoSDKVirtualBackgroundDataType_Blur:
                type = 2;
                break;
        }
        int ret = setVirtualBackgroundItemImpl(imagePath, type, temp_image, width_height[0], width_height[1]);
        return ret;
    }

    // ------------------------------- APIs --------------------------------
    private native String addVirtualBackgroundItemImpl(String sourceImagePath);

    private native List<ZoomVideoSDKVirtualBackgroundItemImpl> getVirtualBackgroundItemListImpl();

    private native ZoomVideoSDKVirtualBackgroundItemImpl getSelectedVirtualBackgroundItemImpl();

    private native int setVirtualBackgroundItemImpl(String imagePath, int type, int[] data, int w, int h);

    private native int removeVirtualBackgroundItemImpl(String imagePath);

    /**
     * Supplies the value isSupportVB compares against arm64-v8a.
     */
    private native String getRunningABIImpl();
}
