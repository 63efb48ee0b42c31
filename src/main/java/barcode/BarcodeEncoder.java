package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

/**
 * Turns contents into a BitMatrix of the given format and size; encoding failures surface as
 * WriterException.
 */
public interface BarcodeEncoder {
    /**
     * @return the encoded barcode as a {@link BitMatrix}.
     */

    BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                     Map<EncodeHintType, ?> hints) throws WriterException;
}
