package app.injection;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.miroro.inhome.data.models.DeliveryPushJsonAdapter;
import com.miroro.inhome.delivery_service.api.ImplDeliveryService;

import app.ui2.ScreenHolder;

/**
 * switchVal picks the binding. Values 0–2 read delegate as an rm.a_2, and anything else reads it
 * as an sd.a_2.
 */
public final class DeliveryServiceFactory implements rm.a_2 {
  public final int switchVal;

  public final Object delegate;

  public DeliveryServiceFactory(Object o, int switchVal) {
    this.switchVal = switchVal;
    delegate = o;
  }

  @Override
  public Object get() {
    // Cases 0–2 construct a new object per call. The default returns the module's stored field.
    switch (switchVal) {
      case 0:
        return screenHolder((Context) ((rm.a_2) delegate).get());
      case 1:
        return implDeliveryService((au.t_2) ((rm.a_2) delegate).get());
      case 2:
        return deliveryPushJsonAdapter((Moshi) ((rm.a_2) delegate).get());
      // Reached by any switchVal other than 0–2, negatives included.
      default:
        return eventSubject((sd.a_2) delegate);
    }
  }

  private static ScreenHolder screenHolder(Context context) {
    dn.n_2.f(context, "context");
    return new ScreenHolder(context);
  }

  private static ImplDeliveryService implDeliveryService(au.t_2 retrofit) {
    dn.n_2.f(retrofit, "retrofit");
    return new ImplDeliveryService(retrofit);
  }

  private static DeliveryPushJsonAdapter deliveryPushJsonAdapter(Moshi moshi) {
    dn.n_2.f(moshi, "moshi");
    return new DeliveryPushJsonAdapter(moshi);
  }

  private static hd.b_2<de.d_2> eventSubject(sd.a_2 module) {
    // Returns the module's field c unchanged; a null field throws instead of being returned.
    hd.b_2<de.d_2> instance = module.c;
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
