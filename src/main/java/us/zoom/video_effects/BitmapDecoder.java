/*
 * Decodes an image from a content or file URI into a reduced bitmap in stages. It first estimates
 * a subsample factor from caller-supplied source dimensions, then decodes and raises the factor
 * after each OutOfMemoryError. It then rotates JPEGs by their EXIF orientation. Finally it can
 * resize so the longer side equals the target and cut a centered square. Each stage that replaces
 * the bitmap recycles the one it replaced, and any exception outside the guarded steps yields
 * null.
 */
package us.zoom.video_effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

import us.zoom.internal.UtilWrapper;

/**
 * Utility class for decoding images efficiently.
 */
public class BitmapDecoder {

    /**
     * Decode a small bitmap from a file, with optional scaling and center cropping.
     *
     * @param context      Android context.
     * @param uri          Content URI or file URI to the image.
     * @param width        Width of the source image (for sampling calculation).
     * @param height       Height of the source image (for sampling calculation).
     * @param targetSize   Desired max dimension for scaling.
     * @param scaleToFit   If true, scale the bitmap to fit within [targetSize].
     * @param centerCrop   If true, crop the bitmap to a square from the center.
     * @return The decoded bitmap, or null on failure.
     */
    public static Bitmap decodeSmallBitmap(Context context, Uri uri, int width, int height, int targetSize,
                                            boolean scaleToFit, boolean centerCrop) {
        UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: start");
        if (uri == null || targetSize <= 0) {
            return null;
        }

        try {
            String path = UtilWrapper.getPathFromUri(context, uri);
            int bestSampleSize;
            // width and height are taken from the caller and never measured here; they only drive
            // the sample estimates, while later stages read the real bitmap size.
            int currentWidth = width;
            int currentHeight = height;
            int sampleSize = 1;

            // Grow the sample size while the sampled image stays well above the target size
            if (centerCrop) {
                // Crop mode stops once either side would get too small. The look-ahead against 3/4
                // of the target runs only for factors 1 and 2. From 3 on, only the 1.5x check
                // applies. Example, 4000x3000 at target 500: the limits are 375 and 750, and the
                // factor steps 2, 3, 4, 5. It stops at 5 because 3000/5 = 600 is under 750,
                // leaving an estimate of 800x600.
                while (true) {
                    if (sampleSize < 3) {
                        int nextSampleSize = sampleSize + 1;
                        if (width / nextSampleSize < targetSize * 3 / 4
                                || height / nextSampleSize < targetSize * 3 / 4) {
                            break;
                        }
                    }
                    if (currentWidth < targetSize * 3 / 2 || currentHeight < targetSize * 3 / 2) {
                        break;
                    }
                    sampleSize++;
                    currentWidth = width / sampleSize;
                    currentHeight = height / sampleSize;
                }
            } else {
                // Without cropping, both sides must fall below the limits. Example, 4000x500 at
                // target 500: the factor climbs to 6, where the estimate 666x83 is under 750 on
                // both sides.
                while (true) {
                    if (sampleSize < 3) {
                        int nextSampleSize = sampleSize + 1;
                        if (width / nextSampleSize < targetSize * 3 / 4
                                && height / nextSampleSize < targetSize * 3 / 4) {
                            break;
                        }
                    }
                    if (currentWidth < targetSize * 3 / 2 && currentHeight < targetSize * 3 / 2) {
                        break;
                    }
                    sampleSize++;
                    currentWidth = width / sampleSize;
                    currentHeight = height / sampleSize;
                }
            }
            bestSampleSize = sampleSize;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = bestSampleSize;
            int decodedWidth = currentWidth;
            int decodedHeight = currentHeight;
            Bitmap decodedBitmap;

            // The break inside try still runs finally, so each attempt's stream is closed before
            // retrying or moving on.
            do {
                InputStream inputStream = null;
                try {
                    String scheme = uri.getScheme();
                    String uriString = uri.toString();
                    // A URI without a scheme is opened as a plain file path and rewritten to a
                    // file URI, so any retry goes through the content resolver.
                    if (UtilWrapper.isEmptyOrNull(scheme)) {
                        inputStream = new FileInputStream(uriString);
                        uri = Uri.parse("file://" + uriString);
                    } else {
                        inputStream = context.getContentResolver().openInputStream(uri);
                    }
                    UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: decodeStream");
                    // decodeStream returns null for undecodable data, which reaches the null check
                    // below rather than retrying.
                    decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    break;
                } catch (OutOfMemoryError outOfMemoryError) {
                    UtilWrapper.w("ZMBitmapFactory",
                            "out of memory on decodeStream. Reduce size. scale=%d, width=%d, height=%d",
                            bestSampleSize, decodedWidth, decodedHeight);
                    // Exceptions other than OutOfMemoryError escape to the outer catch, so only
                    // memory pressure triggers a retry.
                    ++bestSampleSize;
                    decodedWidth = width / bestSampleSize;
                    decodedHeight = height / bestSampleSize;
                    options.inSampleSize = bestSampleSize;
                    // Gives up only when both estimated sides drop under a quarter of the target,
                    // 125 for a target of 500.
                    if (decodedWidth < targetSize / 4 && decodedHeight < targetSize / 4) {
                        UtilWrapper.w("ZMBitmapFactory", "giveup loading this bitmap for target size is too small");
                        return null;
                    }
                } finally {
                    StreamCloser.close(inputStream);
                }
            } while (true);

            if (decodedBitmap == null) {
                return null;
            }

            // Apply rotation for JPEG files using EXIF orientation
            if (path != null && (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".jpeg")
                    || path.endsWith(".JPEG"))) {
                // A null path or a non-JPEG extension skips rotation entirely.
                try {
                    UtilWrapper.i("ZMBitmapFactory", "getJpegRotation: start");
                    int exifOrientation = new ExifInterface(path).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                    int rotationDegrees;
                    // Only the three pure rotations turn the bitmap; normal, mirrored and
                    // transposed orientations reach default and give 0.
                    switch (exifOrientation) {
                        default:
                        case ExifInterface.ORIENTATION_UNDEFINED:
                            rotationDegrees = 0;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotationDegrees = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotationDegrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotationDegrees = 270;
                            break;
                    }
                    if (rotationDegrees > 0) {
                        UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: rotateBitmap");
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotationDegrees);
                        Bitmap rotated = null;
                        try {
                            rotated = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                        } catch (OutOfMemoryError ignored) {
                        }
                        // createBitmap may return the same instance, and a failed allocation
                        // leaves rotated null. So the source is recycled only when a distinct copy
                        // replaces it.
                        if (rotated != null && rotated != decodedBitmap) {
                            decodedBitmap.recycle();
                            decodedBitmap = rotated;
                        }
                    }
                } catch (Exception e) {
                    // An EXIF read failure is logged and the bitmap continues unrotated.
                    UtilWrapper.e("ZMBitmapFactory", e, "get jpeg rotation failure");
                }
            }

            int bitmapWidth = decodedBitmap.getWidth();
            int bitmapHeight = decodedBitmap.getHeight();
            // Scale and/or crop if needed
            if (!scaleToFit && !centerCrop
                    || (!scaleToFit || bitmapWidth <= targetSize && bitmapHeight <= targetSize)
                    && (!centerCrop || bitmapWidth == bitmapHeight)) {
                // The bitmap is returned unchanged when no flag is set. It is also returned when
                // each requested step is already met: scaling needs both sides within the target,
                // and cropping needs a square.
                return decodedBitmap;
            }

            // Calculate scaled dimensions
            int scaledWidth;
            int scaledHeight;
            // From here the longer side is always set to the target, even without scaleToFit or
            // when the image is smaller. For example, 800x600 at target 500 becomes 500x375, and
            // 300x200 becomes 500x333.
            if (bitmapWidth >= bitmapHeight) {
                scaledWidth = targetSize;
                scaledHeight = bitmapHeight * targetSize / bitmapWidth;
            } else {
                scaledHeight = targetSize;
                scaledWidth = bitmapWidth * targetSize / bitmapHeight;
            }

            int resultWidth = scaledWidth;
            int resultHeight = scaledHeight;
            int offsetX = 0;
            int offsetY = 0;

            // Cropping keeps the shorter scaled side and centers on the longer one: 500x375 gives
            // offsetX (500 - 375) / 2 = 62 and a 375x375 result.
            if (centerCrop) {
                if (resultWidth > resultHeight) {
                    offsetX = (resultWidth - resultHeight) / 2;
                } else {
                    offsetY = (resultHeight - resultWidth) / 2;
                }
                resultWidth = Math.min(resultWidth, resultHeight);
                resultHeight = resultWidth;
            }

            Bitmap croppedBitmap;
            try {
                // If this allocation fails, the rotated but unscaled decoded bitmap is returned
                // instead of null.
                croppedBitmap = Bitmap.createBitmap(resultWidth, resultHeight, decodedBitmap.getConfig());
            } catch (OutOfMemoryError outOfMemoryError) {
                UtilWrapper.w("ZMBitmapFactory", "out of memory on translateImageAsSmallBitmap strictly.");
                return decodedBitmap;
            }

            Canvas canvas = new Canvas(croppedBitmap);
            Paint paint = new Paint();
            UtilWrapper.i("ZMBitmapFactory", "translateImageAsSmallBitmap: drawBitmap");
            // The destination starts at the negative offsets, so the scaled image overhangs the
            // canvas on both sides and the overhang is clipped. Without cropping, it matches the
            // canvas exactly.
            canvas.drawBitmap(decodedBitmap,
                    new Rect(0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight()),
                    new Rect(-offsetX, -offsetY, resultWidth + offsetX, resultHeight + offsetY),
                    paint);
            // The source is recycled after drawing, leaving the caller holding only the returned
            // bitmap.
            decodedBitmap.recycle();
            return croppedBitmap;
        } catch (Exception e) {
            // Any exception from path lookup, stream opening or drawing ends in null, so callers
            // never get a partial result.
            UtilWrapper.e("ZMBitmapFactory", e, "decode bitmap failure");
            return null;
        }
    }
}
