/*
 * Mapping step whose meaning depends on kind, and so does the meaning of the three constructor
 * fields. Kind 0 turns an OptionalValue state into one Completable that runs a characteristic
 * write for each element of the stored Sequence, using the stored proxy and UUID. Any other kind
 * caches a peripheral and a name through Magnet.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.CharacteristicWriteAction;

import com.uber.rxcentralble.Peripheral;
import com.miroro.inhomekit.fennonix.Magnet;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import kotlin.sequences.Sequence;

import java.util.UUID;

import kotlin.sequences.SequencesKt;

public final class ConnectFunction implements Function {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public ConnectFunction(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object apply(Object o) {
      switch(this.kind) {
      case 0: {
         Sequence sequence = (Sequence)this.first;
         BleDeviceProxy proxy = (BleDeviceProxy)this.second;
         UUID uuid = (UUID)this.third;
         OptionalValue state = (OptionalValue)o;
         Sequence actions = SequencesKt.map(sequence, new CharacteristicWriteAction(proxy, state, uuid));
         // concat subscribes to each write only after the one before completes, so writes run one
         // at a time in sequence order, and the first error stops the rest; because Sequence is
         // lazy, each action is built as concat reaches it.
         return Completable.concat(SequencesKt.asIterable(actions));
      }
      default:
         return Magnet.cachePeripheralAndName((String)this.first, (Magnet)this.second, (String)this.third, (Peripheral)o);
      }
   }
}
