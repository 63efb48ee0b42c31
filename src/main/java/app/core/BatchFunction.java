/*
 * Serves as one of two RxJava mapping steps, chosen by kind. Kind 0 runs a Kotlin function over
 * every element of a list and gathers the results into a list. Kind 1 passes a challenge step,
 * together with the mediator and the stored int, to DeviceOperationTask.requestHmac.
 */
package app.core;

import com.miroro.inhomekit.DeviceOperationTask;
import com.miroro.inhomekit.cloud.GroceryMediator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BatchFunction implements Function {
   public final Object delegate;
   public final int concurrency;
   public final int kind;

   public BatchFunction(int concurrency, Function1 delegate) {
      this.kind = 0;
      this.concurrency = concurrency;
      this.delegate = delegate;
   }

   public BatchFunction(GroceryMediator delegate, int concurrency) {
      this.kind = 1;
      this.delegate = delegate;
      this.concurrency = concurrency;
   }

   @Override
   public final Object apply(Object o) {
      switch(this.kind) {
      case 0: {
         int concurrency = this.concurrency;
         Function1 mapper = (Function1)this.delegate;
         // flatMap keeps at most concurrency inner sources running at once and emits results as
         // they finish, so the gathered list may not follow input order; an empty input list
         // yields an empty list.
         return Observable.fromIterable((List)o).flatMap(new InvokeMapper(mapper, 1), concurrency).toList();
      }
      default:
         return DeviceOperationTask.requestHmac((GroceryMediator)this.delegate, this.concurrency,
               (DeviceOperationTask.Step.SolveChallenge)o);
      }
   }
}
