package app.injection;

import android.content.Context;

import com.squareup.moshi.Moshi;
import com.miroro.inhome.data.models.DeliveryPushJsonAdapter;
import com.miroro.inhome.delivery_service.api.ImplDeliveryService;

import app.ui2.ScreenHolder;

/**
 * switchVal picks the binding; values 0–2 read delegate as a provider. (The merged class's other
 * binding, a Firebase Performance module field, is not in this build: that library isn't served.)
 */
public final class DeliveryServiceFactory implements javax.inject.Provider {
  public final int switchVal;

  public final Object delegate;

  public DeliveryServiceFactory(Object o, int switchVal) {
    this.switchVal = switchVal;
    delegate = o;
  }

  @Override
  public Object get() {
    // Cases 0–2 construct a new object per call.
    switch (switchVal) {
      case 0:
        return screenHolder((Context) ((javax.inject.Provider) delegate).get());
      case 1:
        return implDeliveryService((retrofit2.Retrofit) ((javax.inject.Provider) delegate).get());
      case 2:
        return deliveryPushJsonAdapter((Moshi) ((javax.inject.Provider) delegate).get());
      default:
        throw new AssertionError(switchVal);
    }
  }

  private static ScreenHolder screenHolder(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    return new ScreenHolder(context);
  }

  private static ImplDeliveryService implDeliveryService(retrofit2.Retrofit retrofit) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    return new ImplDeliveryService(retrofit);
  }

  private static DeliveryPushJsonAdapter deliveryPushJsonAdapter(Moshi moshi) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
    return new DeliveryPushJsonAdapter(moshi);
  }
}
