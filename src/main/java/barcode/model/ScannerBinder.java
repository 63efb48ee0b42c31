package barcode.model;

import android.os.IInterface;

/**
 * The remote barcode scanner that BarcodeService.scan hands back; no file calls a member of it.
 */
public interface ScannerBinder extends IInterface {
}
