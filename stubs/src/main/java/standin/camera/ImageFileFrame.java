// Stand-in for a camera frame (the camera is a device this build cannot have): a CameraX
// ImageProxy whose JPEG media Image holds the picture in an image file the user names, so the
// app's analyzers run on it as they would on a frame from the back camera.
package standin.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the file, decodes it with BitmapFactory and re-encodes it as a JPEG at quality 95 in one
 * plane whose row and pixel strides are 0; a file that does not decode throws an IOException. The
 * crop starts as the whole picture. Rotation is 0, the sensor matrix is identity, and the
 * timestamp is taken from System.nanoTime when the image is built. close only sets the flag
 * isClosed reports, and each getPlanes call wraps the same buffer.
 */
public final class ImageFileFrame implements ImageProxy {
  private final JpegImage image;
  private Rect cropRect;
  private boolean closed;

  private ImageFileFrame(JpegImage image) {
    this.image = image;
    cropRect = new Rect(0, 0, image.width, image.height);
  }

  /** A frame holding the picture in path, as the camera would deliver it upright. */
  public static ImageFileFrame open(String path) throws IOException {
    byte[] bytes = Files.readAllBytes(Paths.get(path));
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    if (bitmap == null) throw new IOException("Not an image: " + path);
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
    return new ImageFileFrame(new JpegImage(jpeg.toByteArray(), bitmap.getWidth(), bitmap.getHeight()));
  }

  public boolean isClosed() {
    return closed;
  }

  @Override public void close() {
    closed = true;
  }

  @Override public Rect getCropRect() {
    return cropRect;
  }

  @Override public void setCropRect(Rect rect) {
    cropRect = rect;
  }

  @Override public int getFormat() {
    return ImageFormat.JPEG;
  }

  @Override public int getHeight() {
    return image.height;
  }

  @Override public int getWidth() {
    return image.width;
  }

  @Override public PlaneProxy[] getPlanes() {
    final Image.Plane plane = image.plane;
    return new PlaneProxy[] {
      new PlaneProxy() {
        @Override public int getRowStride() {
          return plane.getRowStride();
        }

        @Override public int getPixelStride() {
          return plane.getPixelStride();
        }

        @Override public ByteBuffer getBuffer() {
          return plane.getBuffer();
        }
      }
    };
  }

  @Override public ImageInfo getImageInfo() {
    return new ImageInfo() {
      @Override public TagBundle getTagBundle() {
        return TagBundle.emptyBundle();
      }

      @Override public long getTimestamp() {
        return image.getTimestamp();
      }

      @Override public int getRotationDegrees() {
        return 0;
      }

      @Override public Matrix getSensorToBufferTransformMatrix() {
        return new Matrix();
      }

      @Override public void populateExifData(ExifData.Builder exifBuilder) {}
    };
  }

  @Override public Image getImage() {
    return image;
  }

  /** A media Image with one plane of JPEG bytes. */
  private static final class JpegImage extends Image {
    final int width;
    final int height;
    final Plane plane;
    private final long timestamp = System.nanoTime();

    JpegImage(final byte[] jpeg, int width, int height) {
      this.width = width;
      this.height = height;
      plane = new Plane() {
        private final ByteBuffer buffer = ByteBuffer.wrap(jpeg);

        @Override public int getRowStride() {
          return 0;
        }

        @Override public int getPixelStride() {
          return 0;
        }

        @Override public ByteBuffer getBuffer() {
          return buffer;
        }
      };
    }

    @Override public int getFormat() {
      return ImageFormat.JPEG;
    }

    @Override public int getWidth() {
      return width;
    }

    @Override public int getHeight() {
      return height;
    }

    @Override public long getTimestamp() {
      return timestamp;
    }

    @Override public int getTransform() {
      return 0;
    }

    @Override public int getScalingMode() {
      return 0;
    }

    @Override public Plane[] getPlanes() {
      return new Plane[] {plane};
    }

    @Override public void close() {}
  }
}
