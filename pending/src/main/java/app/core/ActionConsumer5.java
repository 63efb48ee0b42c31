/*
 * Routes one RxJava callback to one of four unrelated handlers, chosen by the kind fixed at
 * construction. The target and argument are captured up front and cast inside the matching branch,
 * so the value passed to accept must fit that kind or the cast throws ClassCastException. Kind 0
 * publishes a firmware session's request and timing, and kind 1 sets a delivery screen's receipt
 * icon and title from the order's fulfillment type. Kind 2 forwards a notify error to the BLE
 * driver, and any other kind passes a connection state to Sparrow's handler.
 */
package app.core;

import app.di.FirmwareSession;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import com.miroro.inhome.R;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.FulfillmentType;
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.services.FennoNixChar;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import views.CoordinatorHolder;

public final class ActionConsumer5 implements Consumer {
    /**
     * Second captured value: a Long timestamp for kind 0, a CoordinatorHolder for kind 1, a
     * FennoNixChar for kind 2 and an ObservableEmitter otherwise.
     */
    public final Object argument;
    /**
     * First captured value, in the same kind order: a FirmwareSession, a DeliveryDetailsActivity,
     * a BleDriver or a Disposable.
     */
    public final Object target;
    /**
     * Any value other than 0, 1 or 2, negative ones included, takes the default branch.
     */
    public final int kind;

    public ActionConsumer5(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object accepted) {
        // Built on every call but logged only when the fulfillment type is Unknown.
        String errorMessage = "FulfillmentType is Unknown";

        switch (this.kind) {
            case 0:
                FirmwareSession session = (FirmwareSession) target;
                Long timestamp = (Long) argument;

                EncryptedRequest.SingleIdRequest request = (EncryptedRequest.SingleIdRequest) accepted;

                OptionalValue companion = OptionalValue.EMPTY;
                // Publishes the captured timestamp paired with the incoming request, wrapped as a
                // present OptionalValue.
                session.sessionRelay.accept(new OptionalValue(new Pair(timestamp, request)));

                // Pairs the same timestamp with elapsedRealtime, a monotonic millisecond clock
                // that wall-clock changes do not move. SessionErrorHandler sends -1 on this relay
                // in place of the time when the session fails.
                session.durationRelay.accept(new Pair(timestamp, SystemClock.elapsedRealtime()));
                break;
            case 1:
                DeliveryDetailsActivity activity = (DeliveryDetailsActivity) target;
                CoordinatorHolder holder = (CoordinatorHolder) argument;
                Delivery orderDetails = (Delivery) accepted;

                FulfillmentType fulfillmentType = orderDetails.getFulfillment_type();

                // The icon is picked by instanceof, so subclasses of these types also match. A
                // type that matches none of the four leaves the icon unchanged but still makes it
                // visible below.
                if (fulfillmentType instanceof FulfillmentType.Return) {
                    ImageView imageView = activity.getBinding().appbar.getBinding().receiptIcon;
                    Context baseContext = activity.getBaseContext();
                    Drawable other = ContextCompat.getDrawable(baseContext, R.drawable.ic_return_shape);
                    imageView.setImageDrawable(other);
                } else if (fulfillmentType instanceof FulfillmentType.Rx) {
                    ImageView imageView2 = activity.getBinding().appbar.getBinding().receiptIcon;
                    Context baseContext2 = activity.getBaseContext();
                    Drawable drawable2 = ContextCompat.getDrawable(baseContext2, R.drawable.ic_pharmacy);
                    imageView2.setImageDrawable(drawable2);
                } else if (fulfillmentType instanceof FulfillmentType.Delivery) {
                    ImageView imageView3 = activity.getBinding().appbar.getBinding().receiptIcon;
                    Context baseContext3 = activity.getBaseContext();
                    Drawable image1 = ContextCompat.getDrawable(baseContext3, R.drawable.ic_pic_grocery);
                    imageView3.setImageDrawable(image1);
                } else if (fulfillmentType instanceof FulfillmentType.Unknown) {
                    // Unknown only logs an Error to Timber and sets no drawable.
                    Error unknownError = new Error(errorMessage);
                    timber.log.Timber.e(unknownError);
                }
                // Shown for every fulfillment type, Unknown included.
                activity.getBinding().appbar.getBinding().receiptIcon.setVisibility(View.VISIBLE);
                FulfillmentType kind = orderDetails.getFulfillment_type();

                // The title is chosen by equality with the INSTANCE singletons, not by type. Rx,
                // Unknown and anything else fall through to the order title, so only Return gets
                // its own string.
                if (Intrinsics.areEqual(kind, FulfillmentType.Delivery.INSTANCE)) {
                    holder.appBar.setTitle(R.string.fulfillmentTypeOrder);
                } else if (Intrinsics.areEqual(kind, FulfillmentType.Return.INSTANCE)) {
                    holder.appBar.setTitle(R.string.fulfillmentTypeReturn);
                } else {
                    holder.appBar.setTitle(R.string.fulfillmentTypeOrder);
                }
                break;
            case 2:
                BleDriver driver = (BleDriver) target;
                FennoNixChar char1 = (FennoNixChar) argument;
                Throwable error = (Throwable) accepted;
                BleDriver.onNotifyError(driver, char1, error);
                break;
            default:
                Disposable disposable = (Disposable) target;
                ObservableEmitter emitter = (ObservableEmitter) argument;
                ConnectionState state = (ConnectionState) accepted;
                // The Disposable and emitter captured at construction go to Sparrow together with
                // each new ConnectionState.
                Sparrow.handleConnectionState(disposable, emitter, state);
        }
    }
}
