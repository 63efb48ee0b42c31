/*
 * Abstract binder stub that implements BarcodeService and exposes a zero default flags constant.
 */
package barcode.model;

public abstract class BarcodeServiceBase extends BinderStub implements BarcodeService {

  public static final int DEFAULT_FLAGS = 0;
}
