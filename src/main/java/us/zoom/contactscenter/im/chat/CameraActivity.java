/*
 * Runs a full-screen Camera2 photo screen that picks a default camera, shows a live preview on the
 * surface view, takes one JPEG still, and returns the saved file's path to the caller. The camera
 * opens when the preview surface is created or a switch is requested: computePreviewSize posts
 * startCamera, which sets up the ImageReader and calls openCamera, and onOpened builds a session
 * whose repeating request feeds the preview. Device and session callbacks run on one
 * HandlerThread, reader callbacks on a second, and view changes go back through mainHandler or
 * runOnUiThread. A small int state, written under stateLock, gates starting and capturing. Pinch
 * zoom edits the preview crop region, which each still copies.
 */
package us.zoom.contactscenter.im.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.exifinterface.media.ExifInterface;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.im.view.AutoFitSurfaceView;
import us.zoom.contactscenter.util.AppUtil;
import us.zoom.contactscenter.util.CameraUtils;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.DisplayUtil;
import us.zoom.contactscenter.util.FileUtil;
import us.zoom.contactscenter.util.StringUtils;
import us.zoom.contactscenter.util.keyboard.KeyboardUtil;

/**
 * Callers read EXTRA_IMAGE_PATH from the result intent; EXTRA_NEED_CONFIRM only changes the send
 * button's icon and label.
 */
public class CameraActivity extends ZMActivity implements View.OnClickListener {

    /**
     * Read once in initViews and defaults to false; true shows the confirm icon and label on the
     * send button instead of the send ones.
     */
    public static final String EXTRA_NEED_CONFIRM = "argNeedConfirm";
    /**
     * Result key for the saved JPEG path; it holds null when no picture was saved before
     * finishing.
     */
    public static final String EXTRA_IMAGE_PATH = "imagePath";
    /**
     * Result code used when no camera is listed at creation; it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_NO_CAMERA = 10;

    private static final String TAG = "CameraActivity";

    /**
     * 1 MiB, that is 1,048,576 bytes; a saved photo larger than this is not shown for review and
     * the shooting controls come back instead.
     */
    private static final int MAX_FILE_SIZE = 1 * 1024 * 1024;
    /**
     * Created during construction on the main thread, so it posts to the main looper; camera
     * callbacks use it to reach the views.
     */
    private Handler mainHandler = new Handler();
    private ScaleGestureDetector scaleDetector;
    /**
     * Runs camera device and session callbacks and the repeating preview; created in openCamera
     * and quit in releaseCamera.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Delivers ImageReader callbacks; takePicture replaces it with a fresh thread for every shot.
     */
    private HandlerThread imageReaderThread;
    private Handler imageReaderHandler;
    /**
     * Set by saveImage to the most recently written file and put into the result by
     * finishWithResult.
     */
    private String imagePath;

    /**
     * Only a front-facing value changes saveImage, which then mirrors the rotation matrix.
     */
    private int cameraFacing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Used both to query supported output sizes and as the ImageReader format, so each still
     * arrives JPEG-encoded in plane 0.
     */
    private int imageFormat = ImageFormat.JPEG;
    /**
     * Screen-ratio size from computePreviewSize; the ImageReader is created with it, so it also
     * sets the still's dimensions.
     */
    private Size previewSize;
    private String cameraId;
    /**
     * Filled once in onCreate; its order decides which camera a switch moves to.
     */
    private List<CameraUtils.CameraInfo> cameraInfos;

    private AutoFitSurfaceView surfaceView;
    private View previewPanel;
    private View tapShootPanel;
    private ImageView photoViewer;

    private View overlay;
    private View captureButton;
    private View switchCameraButton;
    private View closeButton;

    private ImageButton sendButton;
    private TextView sendButtonText;
    private View retakeButton;

    //视频捕获状态
    private static final int STATE_CLOSED = 0;
    /**
     * startCamera refuses while in STATE_OPENING or STATE_PREVIEW, and handleCapture refuses only
     * in STATE_OPENING.
     */
    private static final int STATE_OPENING = 1;
    private static final int STATE_PREVIEW = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_DISCONNECTED = 3;

    /**
     * Holds the preview request, including the crop region that setZoom writes and takePicture
     * copies; null after releaseCamera.
     */
    private CaptureRequest.Builder previewRequestBuilder;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    /**
     * Its surface belongs to the session, but only still captures target it, so preview frames
     * never reach the listener.
     */
    private ImageReader imageReader;

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Zoom step from 1 up to four times the integer part of the camera's max digital zoom; reset
     * to 1 on switch and on retake.
     */
    private int zoomLevel = 1;

    /**
     * Guards writes of state and the image acquire and save in the reader listener; most reads of
     * state elsewhere take no lock.
     */
    private final Object stateLock = new Object();
    private int state = STATE_CLOSED;

    /**
     * Debounced by scheduleSwitchCamera; it checks isDestroyed first and then runs
     * prepareSwitchCamera as a separate main-thread message.
     */
    private final Runnable switchCameraRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        prepareSwitchCamera();
                    }
                });
            }
        }
    };

    //相机链接状态回调
    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        // Fires once a close has completed; 200 ms later, on the main thread, resetCameraState
        // sets STATE_CLOSED.
        @Override
        public void onClosed(CameraDevice camera) {
            super.onClosed(camera);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetCameraState();
                }
            }, 200);
        }

        // Ignored once the state is STATE_CLOSED; otherwise the device is closed and the field
        // cleared so later calls see no device.
        @Override
        public void onDisconnected(CameraDevice camera) {
            if (state != STATE_CLOSED) {
                if (cameraDevice != null) {
                    cameraDevice.close();
                    cameraDevice = null;
                }
                setState(STATE_DISCONNECTED);
            }
        }

        // The device is closed at most once here; an IllegalStateException from close is swallowed
        // and the field cleared anyway. The switch button is re-enabled in every case, so a failed
        // switch does not leave it disabled.
        @Override
        public void onError(CameraDevice camera, int error) {
            if (state != STATE_ERROR) {
                if (cameraDevice != null) {
                    try {
                        cameraDevice.close();
                    } catch (IllegalStateException ignored) {
                    } finally {
                        cameraDevice = null;
                    }
                }
                setState(STATE_CLOSED);
            }
            enableSwitchCameraButton();
        }

        // Runs on backgroundHandler. If the activity was destroyed while the device opened,
        // everything is released at once. A negative result from createPreviewSession also
        // releases the camera and sets STATE_CLOSED unless a disconnect was recorded first. The
        // switch button is re-enabled on the main thread in all other cases.
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            if (isDestroyed()) {
                releaseCamera();
                return;
            }

            if (createPreviewSession() < 0) {
                releaseCamera();
                if (state != STATE_DISCONNECTED) {
                    setState(STATE_CLOSED);
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    switchCameraButton.setEnabled(true);
                }
            });
        }
    };

    /**
     * quit stops the looper without running queued messages; both fields are cleared so the next
     * openCamera starts a new thread.
     */
    private void releaseBackgroundThread() {

        if (backgroundThread != null) {
            backgroundThread.quit();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /**
     * Posted because it is called from camera callbacks on the background thread, and views may
     * only change on the main thread.
     */
    private void enableSwitchCameraButton() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (switchCameraButton != null) {
                    switchCameraButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Returns true once the open request is accepted; the outcome then arrives through
     * cameraStateCallback on backgroundHandler. A missing permission, an unknown id or an
     * unavailable camera throws, which sets STATE_CLOSED and quits the thread started just before.
     */
    private boolean openCamera() {
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return false;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (cameraManager == null || StringUtils.Companion.isNullOrEmpty(cameraId)) {
            return false;
        }
        // Must run before the open request, because the callback handler passed to openCamera has
        // to exist already.
        startBackgroundThread();
        try {
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
            return true;
        } catch (CameraAccessException | SecurityException e) {
            setState(STATE_CLOSED);
            releaseBackgroundThread();
            return false;
        } catch (IllegalArgumentException e) {
            setState(STATE_CLOSED);
            releaseBackgroundThread();
            return false;
        }
    }

    /**
     * Tear-down order matters. The preview target is detached first. The reader listener is
     * removed before the session and reader close, so no image callback lands on a closed reader.
     * Repeating and pending captures stop before the device closes, and the threads quit last.
     * Errors stopping an already closed session are ignored. On any other exception it returns
     * -1, and the steps after the failing one are skipped.
     */
    private int releaseCamera() {
        try {
            if (previewRequestBuilder != null && surfaceView != null && surfaceView.getHolder() != null) {
                previewRequestBuilder.removeTarget(surfaceView.getHolder().getSurface());
                // With the builder cleared, setZoom and resetZoom return early until a new session
                // builds another one.
                previewRequestBuilder = null;
            }
            if (imageReader != null) {
                imageReader.setOnImageAvailableListener(null, null);
            }
            if (captureSession != null) {
                try {
                    captureSession.stopRepeating();
                    captureSession.abortCaptures();
                } catch (CameraAccessException | IllegalStateException ignored) {
                }
                captureSession = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            stopImageReaderThread();
            releaseBackgroundThread();
            return 0;
        } catch (IllegalArgumentException | IllegalStateException e) {
            return -1;
        }
    }

    private void resetCameraState() {
        setState(STATE_CLOSED);
    }

    /**
     * Whatever imagePath holds goes into the result, null if nothing was saved; the soft keyboard
     * is hidden first.
     */
    private void finishWithResult(int result) {
        KeyboardUtil.hideSoftKeyboard(this, null);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        setResult(result, intent);
        finish();
    }

    /**
     * There is no setResult call here, so the caller gets the default RESULT_CANCELED with no
     * data.
     */
    private void releaseAndFinish() {
        releaseCamera();
        finish();
    }

    private void confirmAndFinish() {
        finishWithResult(RESULT_OK);
    }

    /**
     * Sets the crop region to the full active array, the unzoomed view, and reissues the repeating
     * preview. It returns quietly without a device, session or builder, and CameraAccessException
     * is ignored.
     */
    private void resetZoom() {
        if (cameraDevice == null || StringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        if (previewRequestBuilder == null || captureSession == null) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Rect sensorRect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (sensorRect == null) {
                return;
            }
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, sensorRect);
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException ignored) {

        }
    }

    /**
     * Moves zoomLevel one step and crops the sensor by equal insets on each side. It does nothing
     * without a live session, when the camera reports no max digital zoom, or when the level is
     * already at its limit.
     */
    public void setZoom(boolean isZoomIn) {
        if (cameraDevice == null || StringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        if (previewRequestBuilder == null || captureSession == null) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            if (maxZoom == null) {
                return;
            }
            // A reported max of 4.0 gives 16 steps; the fraction is dropped before multiplying, so
            // 2.5 gives 8.
            int maxZoomInt = maxZoom.intValue() * 4;
            int originZoom = zoomLevel;
            if (isZoomIn) {
                if (zoomLevel < maxZoomInt) {
                    zoomLevel ++;
                }
            } else {
                if (zoomLevel > 1) {
                    zoomLevel --;
                }
            }
            // At either end of the range no new request is issued.
            if (originZoom == zoomLevel) {
                return;
            }

            Rect sensorCropRect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (sensorCropRect == null) {
                return;
            }

            // Example with a 4000x3000 array and 16 steps: minW = 250 and difW = 3750.
            int minW = (int) (sensorCropRect.width() / maxZoomInt);
            int minH = (int) (sensorCropRect.height() / maxZoomInt);
            int difW = sensorCropRect.width() - minW;
            int difH = sensorCropRect.height() - minH;

            // The inset per side grows by difW/100 per step: with difW 3750, step 2 gives 75 and
            // step 16 gives 600, leaving 2800 of 4000 pixels.
            int cropW = difW * zoomLevel / 100;
            int cropH = difH * zoomLevel / 100;
            // Subtracting the low two bits rounds the inset down to a multiple of 4, so 75 becomes
            // 72.
            cropW -= cropW & 3;
            cropH -= cropH & 3;

            // Built from the array's width and height with the origin at 0,0; equal insets on both
            // sides keep the crop centred.
            Rect cropRect = new Rect(cropW, cropH, sensorCropRect.width() - cropW, sensorCropRect.height() - cropH);
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRect);
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException ignored) {

        }
    }

    /**
     * Creates the reader at previewSize with room for 3 images, so stills come out at the preview
     * dimensions. It does nothing if previewSize is still null or the camera has no stream
     * configuration map.
     */
    private void setupImageReader() {
        if (StringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }
        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap configMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (configMap == null) {
                return;
            }
            Size[] sizes = configMap.getOutputSizes(imageFormat);
            if (sizes == null) {
                return;
            }
            Collections.max(
                    Arrays.asList(sizes),
                    new Comparator<Size>() {
                        @Override
                        public int compare(Size lhs, Size rhs) {
                            return lhs.getWidth() * lhs.getHeight() - rhs.getWidth() * rhs.getHeight();
                        }
                    });
            if (previewSize != null) {
                imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), imageFormat, 3);
            }
        } catch (CameraAccessException ignored) {

        }
    }

    /**
     * Picks a supported size for the surface, trims it to the screen's aspect ratio, and posts
     * startCamera to the main thread. A null size or a CameraAccessException re-enables the switch
     * button instead and starts nothing.
     */
    private void computePreviewSize() {
        if (surfaceView == null) {
            return;
        }

        if (StringUtils.Companion.isNullOrEmpty(cameraId)) {
            return;
        }

        Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return;
        }
        CameraManager cameraManager = (CameraManager) context.getSystemService(CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }

        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Size optimalSize = CameraUtils.chooseOptimalSize(surfaceView.getDisplay(), characteristics,
                    SurfaceHolder.class, imageFormat);
            if (optimalSize != null) {
                // Max and min make the ratios independent of portrait or landscape orientation.
                final float screenMax = Math.max(DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this));
                final float screenMin = Math.min(DisplayUtil.getScreenWidth(this), DisplayUtil.getScreenHeight(this));
                final float supportRatio = (float)Math.max(optimalSize.getWidth(), optimalSize.getHeight()) /
                        (float)Math.min(optimalSize.getWidth(), optimalSize.getHeight());
                final float originRatio = screenMax / screenMin;
                // Example: a 1080x2340 screen (ratio about 2.17) with a 1920x1080 size (about
                // 1.78) keeps width 1920 and gets height (int)(1920*1080/2340) = 886. A 1200x1600
                // screen (1.33) with the same size keeps height 1080 and gets width 1080*1600/1200
                // = 1440.
                int previewWidth = supportRatio > originRatio ?
                        (int)(optimalSize.getHeight() * screenMax / screenMin) :
                        optimalSize.getWidth();
                int previewHeight = supportRatio > originRatio ? optimalSize.getHeight() :
                        (int)(optimalSize.getWidth() * screenMin / screenMax);
                // The view keeps the chosen size's ratio, while previewSize, used only to size the
                // ImageReader, follows the screen's ratio.
                surfaceView.setAspectRatio(optimalSize.getWidth(), optimalSize.getHeight());
                previewSize = new Size(previewWidth, previewHeight);
                // 启动相机
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!startCamera()) {
                            enableSwitchCameraButton();
                        }
                    }
                });
            } else {
                enableSwitchCameraButton();
            }
        } catch (CameraAccessException ignored) {
            enableSwitchCameraButton();
        }
    }

    /**
     * Any view may be absent from the layout, so each one is null-checked before use.
     */
    private void initViews() {
        Intent intent = getIntent();
        boolean isNeedConfirm = intent.getBooleanExtra(EXTRA_NEED_CONFIRM, false);
        photoViewer = findViewById(R.id.photoViewer);
        closeButton = findViewById(R.id.btnClose);
        captureButton = findViewById(R.id.btnCapture);
        retakeButton = findViewById(R.id.btnRetake);
        switchCameraButton = findViewById(R.id.btnSwitchCamera);
        overlay = findViewById(R.id.overlay);
        tapShootPanel = findViewById(R.id.tapShootPanel);
        previewPanel = findViewById(R.id.previewPanel);
        surfaceView = findViewById(R.id.surfaceView);

        sendButton = findViewById(R.id.btnSend);
        sendButtonText = findViewById(R.id.sendButtonText);

        if (sendButton != null) {
            sendButton.setBackgroundResource(isNeedConfirm ? R.drawable.tap_to_shoot_select : R.drawable.tap_to_shoot_send);
        }
        if (sendButtonText != null) {
            sendButtonText.setText(isNeedConfirm ? R.string.zm_lbl_confirm : R.string.zm_mm_tap_to_shoot_send_144953);
        }

        if (captureButton != null) {
            captureButton.setOnClickListener(this);
        }
        if (switchCameraButton != null) {
            // Hidden only when a list exists with fewer than two cameras.
            switchCameraButton.setVisibility(cameraInfos == null || cameraInfos.size() >= 2 ? View.VISIBLE : View.GONE);
            switchCameraButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (retakeButton != null) {
            retakeButton.setOnClickListener(this);
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(this);
        }

        if (surfaceView != null) {
            // Only surfaceCreated acts: each time the surface is created the preview size is
            // recomputed and the camera started. surfaceDestroyed does not stop the camera; onStop
            // does.
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    computePreviewSize();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
        }
    }

    private void initScaleDetector() {
        ScaleGestureDetector.SimpleOnScaleGestureListener gestureListener =
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The factor is truncated: 0.97 becomes 0 and zooms out, 1.03 becomes 1
                        // and zooms in. Each scale event moves one step, whatever the size of the
                        // pinch.
                        int scale = (int) detector.getScaleFactor();
                        boolean isIn = scale >= 1;
                        setZoom(isIn);
                        return super.onScale(detector);
                    }

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        return super.onScaleBegin(detector);
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        super.onScaleEnd(detector);
                    }
                };
        scaleDetector = new ScaleGestureDetector(this, gestureListener);
    }

    /**
     * Prefers the first front camera, then the first back one, then the first external one. Only
     * the front choice updates cameraFacing; otherwise it keeps LENS_FACING_BACK. With none of the
     * three, cameraId stays null and the camera is never opened.
     */
    private void selectDefaultCamera() {
        if (CollectionUtils.Companion.isNullOrEmpty(cameraInfos)) {
            return;
        }
        CameraUtils.CameraInfo backCamera = null;
        CameraUtils.CameraInfo frontCamera = null;
        CameraUtils.CameraInfo externalCamera = null;
        for (CameraUtils.CameraInfo cameraInfo : cameraInfos) {
            if (frontCamera == null && cameraInfo.isFront()) {
                frontCamera = cameraInfo;
            }
            if (backCamera == null && cameraInfo.isBack()) {
                backCamera = cameraInfo;
            }
            if (externalCamera == null && cameraInfo.isExternal()) {
                externalCamera = cameraInfo;
            }
        }
        if (frontCamera != null) {
            cameraId = frontCamera.getCameraId();
            cameraFacing = frontCamera.getFacing();
        } else if (backCamera != null) {
            cameraId = backCamera.getCameraId();
        } else if (externalCamera != null) {
            cameraId = externalCamera.getCameraId();
        }
    }

    /**
     * Each tap cancels the pending runnable before reposting it, so repeated taps within 300 ms
     * collapse into one switch.
     */
    private void scheduleSwitchCamera() {
        mainHandler.removeCallbacks(switchCameraRunnable);
        mainHandler.postDelayed(switchCameraRunnable, 300);

    }

    public void prepareSwitchCamera() {
        if (switchCameraButton != null) {
            // Stays disabled until the next device opens or the switch fails.
            switchCameraButton.setEnabled(false);
        }
        switchToNextCamera();
    }

    /**
     * Picks the first listed camera whose id differs from the current one: with A, B, C and A
     * active it moves to B, and from B or C it moves back to A. The old camera is released and the
     * state set to STATE_CLOSED before computePreviewSize posts startCamera for the new id.
     */
    private void switchToNextCamera() {
        if (cameraInfos == null || cameraInfos.size() < 2) {
            return;
        }
        final String oldCameraId = cameraId;
        for (CameraUtils.CameraInfo cameraInfo : cameraInfos) {
            if (!StringUtils.Companion.equalsNullable(oldCameraId, cameraInfo.getCameraId())) {
                cameraId = cameraInfo.getCameraId();
                cameraFacing = cameraInfo.getFacing();
                break;
            }
        }
        if (StringUtils.Companion.equalsNullable(oldCameraId, cameraId)) {
            return;
        }
        // The number of zoom steps depends on each camera's max digital zoom, so the level starts
        // over.
        zoomLevel = 1;
        stopCamera();
        computePreviewSize();
    }

    private void stopImageReaderThread() {
        if (imageReaderThread != null) {
            imageReaderThread.quit();
            imageReaderThread = null;
            imageReaderHandler = null;
        }
    }

    /**
     * getLooper blocks until the new thread's looper exists, so the handler is ready when this
     * returns.
     */
    private void startImageReaderThread() {
        imageReaderThread = new HandlerThread("ImageReaderThread");
        try {
            imageReaderThread.start();
        } catch (IllegalThreadStateException ignored) {

        }

        imageReaderHandler = new Handler(imageReaderThread.getLooper());
    }

    private void startBackgroundThread() {

        backgroundThread = new HandlerThread("CameraBackground");
        try {
            backgroundThread.start();
        } catch (IllegalThreadStateException ignored) {

        }

        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Returns -1 only when building the request or the session throws; a missing reader, device or
     * view returns 0 without building anything. The session lists both the preview and reader
     * surfaces, because a capture may only target surfaces its session was created with, while the
     * repeating request targets the preview surface alone.
     */
    private int createPreviewSession() {
        try {
            if (imageReader == null || cameraDevice == null
                    || surfaceView == null) {
                return 0;
            }
            final List<Surface> surfaces = Arrays.asList(
                    surfaceView.getHolder().getSurface(),
                    imageReader.getSurface());
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surfaceView.getHolder().getSurface());
            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    // A recorded disconnect is kept rather than overwritten.
                    if (state != STATE_DISCONNECTED) {
                        setState(STATE_CLOSED);
                    }
                }

                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        captureSession = session;
                        // Starts the continuous preview; no result callback is needed for it.
                        captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                        setState(STATE_PREVIEW);
                    } catch (CameraAccessException e) {
                        setState(STATE_CLOSED);
                    }
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException | SecurityException e) {
            return -1;
        }
        return 0;
    }

    /**
     * A null or empty path means the shot was discarded: the shooting controls come back and
     * capture is enabled again. Otherwise Glide loads the file into photoViewer and the review
     * panel is shown over a black overlay.
     */
    private void showImage(final String url) {
        if (StringUtils.Companion.isNullOrEmpty(url)) {
            if (tapShootPanel != null) {
                tapShootPanel.setVisibility(View.VISIBLE);
            }
            if (captureButton != null) {
                captureButton.setEnabled(true);
            }
            return;
        }
        if (photoViewer != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(photoViewer);
        }
        if (tapShootPanel != null) {
            tapShootPanel.setVisibility(View.GONE);
        }
        if (previewPanel != null) {
            previewPanel.setVisibility(View.VISIBLE);
        }
        if (photoViewer != null) {
            photoViewer.setVisibility(View.VISIBLE);
        }
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
            overlay.setBackground(new ColorDrawable(getResources().getColor(R.color.zm_black)));
        }
        if (captureButton != null) {
            captureButton.setEnabled(true);
        }
    }

    /**
     * Refuses only while the camera is opening; takePicture itself returns false without a session
     * or reader. On success the capture button stays disabled until showImage or resetToPreview
     * enables it.
     */
    private void handleCapture() {
        if (state != STATE_PREVIEW && state != STATE_DISCONNECTED && state != STATE_CLOSED) {
            return;
        }
        if (takePicture()) {
            if (captureButton != null) {
                captureButton.setEnabled(false);
            }
            if (tapShootPanel != null) {
                tapShootPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true once the still request is queued; the image arrives later on imageReaderThread.
     * The listener and reader thread are replaced for every shot, so no earlier listener handles
     * the new image.
     */
    private boolean takePicture() {
        if (captureSession == null || imageReader == null) {
            return false;
        }
        try {
            stopImageReaderThread();
            startImageReaderThread();
            imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    Image image = null;
                    // Acquire and save both hold stateLock, so they run one at a time with respect
                    // to state writes.
                    synchronized (stateLock) {
                        if (reader != null) {
                            image = reader.acquireLatestImage();
                        }
                    }
                    File imageFile = null;
                    if (image != null) {
                        synchronized (stateLock) {
                            // Closing the image after saving frees its slot; the reader holds at
                            // most 3 images at a time.
                            imageFile = saveImage(image);
                            image.close();
                        }
                    }
                    if (imageFile != null) {
                        // A file over MAX_FILE_SIZE is not shown, and the shooting controls come
                        // back.
                        if (!FileUtil.isWithinSizeLimit(imageFile.getAbsolutePath(), MAX_FILE_SIZE)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showImage(null);
                                }
                            });
                            return;
                        }
                        final String path = imageFile.getAbsolutePath();
                        // Always true for files from createImageFile, which use the jpg suffix.
                        // Orientation 1 (normal) is written because saveImage has already rotated
                        // the pixels, so viewers must not rotate them again.
                        if (path.contains("jpg")) {
                            try {
                                ExifInterface editor = new ExifInterface(imageFile.getAbsolutePath());
                                editor.setAttribute("Orientation", String.valueOf(1));
                                editor.saveAttributes();
                            } catch (IOException e) {
                            }
                        }

                        // Checked again because saving the attributes rewrites the file.
                        if (FileUtil.isWithinSizeLimit(path, MAX_FILE_SIZE)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showImage(path);
                                }
                            });

                            return;
                        }
                    }
                    // Reached when no image was acquired, saving failed, or the file is over the
                    // limit after the EXIF rewrite.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showImage(null);
                        }
                    });
                }
            }, imageReaderHandler);

            // Built from the session's own device rather than the cameraDevice field.
            final CaptureRequest.Builder stillCaptureBuilder =
                    captureSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);

            stillCaptureBuilder.addTarget(imageReader.getSurface());
            // Keep the preview's crop region (zoom) for the still capture
            Rect cropRegion = previewRequestBuilder == null ? null : previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (cropRegion != null) {
                stillCaptureBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            }
            // Its overrides only call super; the saved result comes through the reader listener,
            // not through this callback.
            CameraCaptureSession.CaptureCallback captureCallback
                    = new CameraCaptureSession.CaptureCallback() {

                @Override
                public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
                    super.onCaptureStarted(session, request, timestamp, frameNumber);
                }

                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    super.onCaptureCompleted(session, request, result);
                }
            };

            // The capture callback runs on backgroundHandler, while the image itself reaches the
            // reader thread.
            captureSession.capture(stillCaptureBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            return false;
        }
        return true;
    }

    /**
     * Decodes the JPEG in plane 0, crops it to the Image's size when exactly one dimension
     * differs, rotates it by display rotation (mirrored for a front camera), and writes it as a
     * quality 70 JPEG. It also sets imagePath. Returns null on a failed decode, out of memory or
     * any exception.
     */
    private File saveImage(Image image) {
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        final int width = image.getWidth();
        final int height = image.getHeight();
        Bitmap bitmap = null;
        Bitmap rawBitmap = null;
        FileOutputStream out = null;
        try {
            // The whole buffer capacity is copied into an array for BitmapFactory.
            int bufferCapacity = buffer.capacity();
            byte[] bytes = new byte[bufferCapacity];
            buffer.get(bytes);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the encoded width and height, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bufferCapacity, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            int x = 0;
            int y = 0;
            // Center-crop only when exactly one dimension differs from the image
            if (outWidth == width || outHeight == height) {
                if (outWidth != width) {
                    x = (outWidth - width) >> 1;
                    if (x < 0) {
                        x = 0;
                    } else {
                        outWidth = width;
                    }
                } else if (outHeight != height) {
                    y = (outHeight - height) >> 1;
                    if (y < 0) {
                        y = 0;
                    } else {
                        outHeight = height;
                    }
                }
            }
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            rawBitmap = BitmapFactory.decodeByteArray(bytes, 0, bufferCapacity, options);
            if (rawBitmap == null) {
                return null;
            }
            // 旋转图片
            bitmap = Bitmap.createBitmap(rawBitmap, x, y, outWidth, outHeight,
                    CameraUtils.getOrientationMatrix(CameraUtils.getMirroredOrientation(getWindowManager()
                            .getDefaultDisplay().getRotation(), cameraFacing == CameraCharacteristics.LENS_FACING_FRONT)), true);
            if (bitmap == null) {
                return null;
            }
            // imagePath is recorded as soon as the file is named, before compress writes to it.
            File imageFile = createImageFile(this, "jpg");
            imagePath = imageFile.getAbsolutePath();
            out = new FileOutputStream(imageFile, true);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            // The finally block closes the stream before the file reaches the caller, so its size
            // checks see the complete file.
            return imageFile;
        } catch (OutOfMemoryError ignored) {

        } catch (Exception ex) {

        } finally {
            // Both bitmaps are recycled on every path, including success, since only the file is
            // kept.
            if (rawBitmap != null && !rawBitmap.isRecycled()) {
                rawBitmap.recycle();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {

                }
            }
        }
        return null;
    }

    /**
     * The name is IMG_ plus a timestamp down to milliseconds and the suffix; Locale.US keeps the
     * digits ASCII in any device locale.
     */
    private File createImageFile(Context context, String suffix) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US);
        String uniqueName = String.format("IMG_%s.%s", dateFormat.format(new Date()), suffix);
        File imageFile = new File(AppUtil.Companion.createTempFile(uniqueName, true));
        return imageFile;
    }

    /**
     * Retake: hides the review views, brings back the shooting controls, and returns zoom to the
     * full sensor through resetZoom. The previous file is left in place.
     */
    private void resetToPreview() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        if (tapShootPanel != null) {
            tapShootPanel.setVisibility(View.VISIBLE);
        }
        if (previewPanel != null) {
            previewPanel.setVisibility(View.GONE);
        }
        if (photoViewer != null) {
            photoViewer.setVisibility(View.GONE);
        }
        if (captureButton != null) {
            captureButton.setEnabled(true);
        }
        zoomLevel = 1;
        resetZoom();
    }

    /**
     * Sets the field directly rather than through setState, and reports true whatever
     * releaseCamera returned.
     */
    public boolean stopCamera() {
        releaseCamera();
        state = STATE_CLOSED;
        return true;
    }

    private void setState(int state) {
        synchronized (stateLock) {
            this.state = state;
        }
    }

    //<editor-fold desc="Override">
    @Override
    public void onClick(View view) {
        // Dispatches by view identity; the switch button is debounced rather than acted on at
        // once.
        if (view == captureButton) {
            handleCapture();
        } else if (view == closeButton) {
            releaseAndFinish();
        } else if (view == sendButton) {
            confirmAndFinish();
        } else if (view == switchCameraButton) {
            scheduleSwitchCamera();
        } else if (view == retakeButton) {
            resetToPreview();
        }
    }

    /**
     * Order matters: cameraInfos must be filled before selectDefaultCamera and initViews, which
     * read it to choose the id and the switch button's visibility. The camera itself opens later,
     * from the surface callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        initScaleDetector();
        cameraInfos = CameraUtils.getAvailableCameras();
        // With no camera the activity finishes with RESULT_NO_CAMERA and the views are never
        // initialised.
        if (cameraInfos.isEmpty()) {
            finishWithResult(RESULT_NO_CAMERA);
            return;
        }
        //选择到用哪个摄像头
        selectDefaultCamera();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 摄像头停止
     */
    @Override
    public void onStop() {
        // Releases the camera whenever the activity stops; reopening relies on the surface
        // callback calling computePreviewSize again.
        super.onStop();
        stopCamera();
    }

    /**
     * 摄像头开始
     */
    public boolean startCamera() {
        // Read without the lock; an opening or running camera makes this a no-op returning false.
        // The reader is set up before the open request so that the session can include its
        // surface.
        int state = this.state;
        if (state == STATE_OPENING || state == STATE_PREVIEW) {
            return false;
        }
        setupImageReader();
        setState(STATE_OPENING);
        return openCamera();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the detector exists, every touch goes to it and the activity's default touch
        // handling is bypassed.
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        return scaleDetector.onTouchEvent(event);
    }
    //</editor-fold>
}
