package barcode.model;

import android.os.Binder;

/**
 * The binder a Play services interface's local side extends; BarcodeServiceBase joins it with
 * BarcodeService.
 */
public abstract class BinderStub extends Binder {
}
