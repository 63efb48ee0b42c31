/*
 * Finds the device's usable cameras through Camera2, picks a camera output size that fits the
 * screen, and turns display rotation and EXIF orientation codes into transforms.
 * getAvailableCameras keeps cameras that report the backward-compatible capability and groups them
 * by lens facing. It returns at most one front camera and one back camera, in that order, and adds
 * an external camera only when fewer than two were found; hasCamera builds on that list.
 * chooseOptimalSize compares sizes through SmartSize, which reduces a width and height to a long
 * side and a short side so portrait and landscape sizes compare alike. It caps its choice by the
 * shared static defaultSize. getMirroredOrientation yields EXIF codes of the kind
 * getOrientationMatrix accepts.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ExifInterface;
import android.util.Size;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.contactscenter.ZoomCCInterface;

public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /**
     * Has two roles in chooseOptimalSize: it is the upper bound unless the screen is smaller on
     * both sides, and its Size is the result when no camera size qualifies.
     */
    private static SmartSize defaultSize = new SmartSize(1920, 1080);

    /**
     * getRealSize reports the full physical display, without subtracting system bars, so the ratio
     * and cap in chooseOptimalSize use the whole screen.
     */
    private static SmartSize getDisplaySize(Display display) {
        Point outPoint = new Point();
        display.getRealSize(outPoint);

        return new SmartSize(outPoint.x, outPoint.y);
    }

    /**
     * Holds a size by its sides rather than its axes, so 1080x1920 and 1920x1080 both give long
     * side 1920 and short side 1080. The accessors are static and take the instance to read.
     */
    public static class SmartSize {
        private int longSide = 0;
        private int shortSide = 0;
        private Size size = null;

        public SmartSize(int width, int height) {
            size = new Size(width, height);
            longSide = Math.max(size.getWidth(), size.getHeight());
            shortSide = Math.min(size.getWidth(), size.getHeight());
        }

        public static int getLongSide(SmartSize size) {
            return size.longSide;
        }

        public static Size getSize(SmartSize size) {
            return size.size;
        }

        public static int getShortSide(SmartSize size) {
            return size.shortSide;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("SmartSize{");
            sb.append("longSide=").append(longSide)
                    .append(", shortSide=").append(shortSide)
                    .append('}');
            return sb.toString();
        }
    }

    /**
     * Any failure gives an empty list rather than an exception: a null application or
     * CameraManager, or anything thrown while listing, including CameraAccessException from
     * getCameraIdList. The result holds no more than three entries.
     */
    public static List<CameraInfo> getAvailableCameras() {
        try {
            Context application = ZoomCCInterface.INSTANCE.getApplication();
            if (application == null) {
                return new ArrayList<>();
            }

            CameraManager cameraManager = (CameraManager) application.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return new ArrayList<>();
            }

            SparseArray<List<CameraInfo>> cameraGroupByFacing = new SparseArray<>();
            List<CameraInfo> finalCameraList = new ArrayList<>();

            List<String> cameraIdList = Arrays.asList(cameraManager.getCameraIdList());

            // A camera whose characteristics cannot be read counts as having no capabilities and
            // is dropped here.
            List<String> hardwareCameraIds = CollectionUtils.Companion.filterList(cameraIdList, new CollectionUtils.Predicate2<String>() {
                        @Override
                        public boolean test(String cameraId) {
                            CameraCharacteristics characteristics = null;

                            try {
                                characteristics = cameraManager.getCameraCharacteristics(cameraId);
                            } catch (CameraAccessException ex) {
                            }

                            if (characteristics == null) {
                                return false;
                            }

                            // keeps only cameras with the backward compatible capability
                            int[] arr = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                            if (arr != null)
                                for (int i : arr)
                                    if (i == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
                                        return true;

                            return false;
                        }
                    });

            // Characteristics are read again for each kept id. An access failure skips only that
            // camera, a camera without LENS_FACING is skipped, and a missing sensor orientation
            // becomes 0.
            for (String id : hardwareCameraIds) {
                try {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (facing != null) {
                        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

                        CameraInfo info = new CameraInfo(id, facing, orientation != null ? orientation : 0);

                        // Groups are keyed by the raw LENS_FACING value. The lookups below use
                        // CameraInfo's constants 0, 1 and 2, which match Camera2's
                        // LENS_FACING_FRONT, LENS_FACING_BACK and LENS_FACING_EXTERNAL.
                        List<CameraInfo> cis = cameraGroupByFacing.get(facing);
                        if (cis == null) {
                            cis = new ArrayList<>();
                            cameraGroupByFacing.put(facing, cis);
                        }
                        cis.add(info);
                    }
                } catch (CameraAccessException ex) {
                }
            }

            // Only the first camera of each group is taken, in camera id order. With front, back
            // and external cameras the result is [front, back]. With only back and external it is
            // [back, external].
            List<CameraInfo> cis = cameraGroupByFacing.get(CameraInfo.FACING_FRONT);
            if (cis != null && !cis.isEmpty()) finalCameraList.add(cis.get(0));
            cis = cameraGroupByFacing.get(CameraInfo.FACING_BACK);
            if (cis != null && !cis.isEmpty()) finalCameraList.add(cis.get(0));
            if (finalCameraList.size() < 2) {
                cis = cameraGroupByFacing.get(CameraInfo.FACING_EXTERNAL);
                if (cis != null && !cis.isEmpty()) finalCameraList.add(cis.get(0));
            }

            return finalCameraList;
        } catch (Exception ex) {
            return new ArrayList<>();
        }
    }

    /**
     * Summarises one camera for callers. facing holds the LENS_FACING value, and cameraName is
     * fixed from it at construction.
     */
    public static class CameraInfo {
        public static int FACING_UNKNOWN = -1;
        public static int FACING_FRONT = 0;
        public static int FACING_BACK = 1;
        public static int FACING_EXTERNAL = 2;

        private int facing = 0; // Front, Back, External
        private final String cameraId;
        private int sensorOrientation;
        private String cameraName;

        public CameraInfo(String id, int facing, int sensorOrientation) {
            this.cameraId = id;
            this.facing = facing;
            this.sensorOrientation = sensorOrientation;
            this.cameraName = facingName(facing);
        }

        public boolean isFront() {
            return facing == FACING_FRONT;
        }

        public boolean isBack() {
            return facing == FACING_BACK;
        }

        public boolean isExternal() {
            return facing == FACING_EXTERNAL;
        }

        /**
         * External and unknown facings are not built-in; only front and back are.
         */
        public boolean isBuiltIn() {
            return facing == FACING_FRONT || facing == FACING_BACK;
        }

        public String getCameraName() {
            return cameraName;
        }

        public int getSensorOrientation() {
            return sensorOrientation;
        }

        public int getFacing() {
            return facing;
        }

        public String getCameraId() {
            return cameraId;
        }

        /**
         * Any facing other than the three known values, including FACING_UNKNOWN, gets an empty
         * name.
         */
        private String facingName(int facing) {
            if (facing == FACING_FRONT) {
                return "Built-in Camera Front";
            } else if (facing == FACING_BACK) {
                return "Built-in Camera Back";
            } else if (facing == FACING_EXTERNAL) {
                return "External Camera";
            }
            return "";
        }

        @Override
        public String toString() {
            return "ZMCameraCharacteristic{" +
                    "mFacing=" + facing +
                    ", mCameraId=" + cameraId +
                    ", mCameraName=" + cameraName +
                    '}';
        }
    }

    /**
     * Returns null when the stream configuration map is missing or when the format, or the target
     * class if no format is given, is unsupported. Otherwise it returns the largest-area size that
     * is no wider in aspect than the screen and fits within the cap. It falls back to 1920x1080.
     */
    public static <T> Size chooseOptimalSize(Display display,
                                             CameraCharacteristics characteristics,
                                             Class<T> targetClass, Integer format) {
        SmartSize screenSize = getDisplaySize(display);
        // The screen becomes the cap only when both of its sides are strictly smaller than the
        // default's. A 1280x720 screen caps at 1280x720. A 2400x1080 screen has a short side not
        // below 1080, so it caps at 1920x1080.
        SmartSize maxSize = SmartSize.getLongSide(screenSize) < SmartSize.getLongSide(defaultSize) && SmartSize.getShortSide(screenSize) < SmartSize.getShortSide(defaultSize) ? screenSize : defaultSize;

        StreamConfigurationMap config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        // With no format, support is checked for the class alone through the static check, which
        // does not need config. That is why config is checked again after this block.
        if (format == null) {
            if (!StreamConfigurationMap.isOutputSupportedFor(targetClass))
                return null;
        } else { // Support output format check
            // Return null if cannot find StreamConfigurationMap
            if (config == null) {
                return null;
            }
            // Return null if the format is not supported
            if (!config.isOutputSupportedFor(format)) {
                return null;
            }
        }

        // get the camera supported image sizes
        if (config == null) {
            return null;
        }

        Size[] configured;
        if (format == null) {
            configured = config.getOutputSizes(targetClass);
        } else {
            configured = config.getOutputSizes(format);
        }

        ArrayList<SmartSize> all = new ArrayList<>();
        // Arrays.asList is backed by the array, so sorting reorders configured itself. The
        // comparator puts the largest area first, for example 1920x1080 (2073600) before 1280x720
        // (921600).
        List<Size> collect = Arrays.asList(configured);
        Collections.sort(collect, new Comparator<Size>() {
            public int compare(Size lhs, Size rhs) {
                return rhs.getHeight() * rhs.getWidth() - lhs.getHeight() * lhs.getWidth();
            }
        });

        for (Size size : collect) {
            all.add(new SmartSize(size.getWidth(), size.getHeight()));
        }

        Size bestSize = SmartSize.getSize(defaultSize);

        // The loop stops at the first match, so with area order the largest qualifying size wins.
        // Trace for a 2400x1080 screen, ratio about 2.22, cap 1920x1080: 4032x3024 has ratio 1.33
        // but is too long, so it fails; 1920x1080 has ratio 1.78 and fits, so it is chosen.
        float benchmarkRatio = (float) SmartSize.getLongSide(screenSize) / SmartSize.getShortSide(screenSize);
        for (SmartSize size : all) {
            float ratio = (float) SmartSize.getLongSide(size) / SmartSize.getShortSide(size);
            boolean check = benchmarkRatio >= ratio &&
                    SmartSize.getLongSide(size) <= SmartSize.getLongSide(maxSize) &&
                    SmartSize.getShortSide(size) <= SmartSize.getShortSide(maxSize);
            if (check) {
                bestSize = SmartSize.getSize(size);
                break;
            }
        }

        return bestSize;
    }

    /**
     * Each operation is post-applied, so later calls act after earlier ones. TRANSPOSE is a
     * horizontal mirror followed by a 270 degree rotation. All operations work about the origin,
     * so the matrix carries no translation. Codes not listed, such as ORIENTATION_UNDEFINED, give
     * the identity.
     */
    public static Matrix getOrientationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL: {
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90: {
                matrix.postRotate(90);
                break;
            }
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                matrix.postScale(-1, 1);
                break;
            }
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                matrix.postScale(1, -1);
                break;
            }
            case ExifInterface.ORIENTATION_TRANSPOSE: {
                matrix.postScale(-1, 1);
                matrix.postRotate(270);
                break;
            }
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                matrix.postScale(-1, 1);
                matrix.postRotate(90);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                matrix.postRotate(180);
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                matrix.postRotate(270);
                break;
            }
        }
        return matrix;
    }

    /**
     * Runs the full camera enumeration on every call and is true when at least one camera survives
     * its filtering.
     */
    public static boolean hasCamera() {
        return !CollectionUtils.Companion.isNullOrEmpty(getAvailableCameras());
    }

    /**
     * Maps a Surface rotation to an EXIF code, and front cameras get a mirrored variant.
     * ROTATION_0 on a back camera gives ROTATE_90, while on a front camera it gives TRANSVERSE, a
     * mirror plus 90 degrees in getOrientationMatrix. ROTATION_180 and unknown values fall to
     * NORMAL.
     */
    public static int getMirroredOrientation(int orientation, boolean isFront) {
        switch (orientation) {
            case Surface.ROTATION_0:
                return isFront ? ExifInterface.ORIENTATION_TRANSVERSE : ExifInterface.ORIENTATION_ROTATE_90;
            case Surface.ROTATION_90:
                return isFront ? ExifInterface.ORIENTATION_FLIP_HORIZONTAL : ExifInterface.ORIENTATION_NORMAL;
            case Surface.ROTATION_270:
                return isFront ? ExifInterface.ORIENTATION_FLIP_VERTICAL : ExifInterface.ORIENTATION_ROTATE_180;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
