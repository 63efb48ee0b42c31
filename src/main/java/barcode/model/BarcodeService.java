/*
 * Binder interface with one call that takes wrapped inputs plus options and returns a
 * ScannerBinder, possibly throwing RemoteException.
 */
package barcode.model;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzmh;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BarcodeService extends IInterface {

  ScannerBinder scan(IObjectWrapper inputs, zzmh options) throws RemoteException;
}
