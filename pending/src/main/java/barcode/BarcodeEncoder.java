package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

import matrix.BarcodeMatrix;

/**
 * Turns contents into a BarcodeMatrix of the given format and size; encoding failures surface as
 * WriterException.
 */
public interface BarcodeEncoder {
    /**
     * @return the encoded barcode as a {@link BarcodeMatrix}.
     */

    BarcodeMatrix encode(String contents, BarcodeFormat format, int width, int height,
                     Map<EncodeHintType, ?> hints) throws WriterException;
}
