/*
 * Maps each emitted Delivery to a Kotlin Pair of that delivery and the DeliveryPush fixed at
 * construction, for use as an RxJava map function.
 */
package app.inhome.cells;

import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.DeliveryPush;
import com.miroro.inhome.home_screen.HomeActivity;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

/* Pairs each emitted delivery with the push; variant tells which screen created the mapper. */
public final class DeliveryPairMapper implements Function {
    public final int variant;
    public final DeliveryPush push;

    public DeliveryPairMapper(DeliveryPush deliveryPush, int i) {
        this.variant = i;
        this.push = deliveryPush;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        // Both branches build the same Pair; variant 0 takes the first and any other value takes
        // the second. The input must be a Delivery, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                DeliveryPush deliveryPush = this.push;
                Delivery it = (Delivery) obj;
                return new Pair(it, deliveryPush);
            default:
                DeliveryPush deliveryPush2 = this.push;
                Delivery it2 = (Delivery) obj;
                int m = HomeActivity.initialValue;
                return new Pair(it2, deliveryPush2);
        }
    }
}
