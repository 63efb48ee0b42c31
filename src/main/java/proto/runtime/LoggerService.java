package proto.runtime;

import android.os.IInterface;

/**
 * The clearcut logger service's binder interface, as ClearcutLoggerClient hands it out for the
 * descriptor "com.google.android.gms.clearcut.internal.IClearcutLoggerService".
 */
public interface LoggerService extends IInterface {
}
