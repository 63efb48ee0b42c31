/*
 * Turns a StartDfuResponse into a Single of DfuUpdater.UpdateResult. A response with no errorType
 * starts DfuUpdater.uploadDfu for the primary, secondary and tertiary files in that order. Each
 * upload gets the shared store and Float callback, plus its own progress mapper built from
 * startTime and endTime. The results are gathered into a list and handed, together with the
 * response, to SelectorMapper. A response carrying an errorType skips every upload.
 */
package app.core;

import app.di.DfuUpdater;
import app.di.OffsetProgressMapper;
import app.di.RangeProgressMapper;
import app.di.ScaleProgressMapper;
import app.di.StartDfuResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileBatchCollector implements Function {
   public final File primaryFile;
   public final File secondaryFile;
   public final File tertiaryFile;
   public final long startTime;
   public final long endTime;
   public final DfuUpdater store;
   public final Function1<Float, Unit> config;
   public final long maxSize;
   public final long maxAge;

   public FileBatchCollector(File primaryFile, File secondaryFile, File tertiaryFile, long startTime, long endTime,
                             DfuUpdater store, Function1<Float, Unit> config, long maxSize, long maxAge) {
      this.primaryFile = primaryFile;
      this.secondaryFile = secondaryFile;
      this.tertiaryFile = tertiaryFile;
      this.startTime = startTime;
      this.endTime = endTime;
      this.store = store;
      this.config = config;
      this.maxSize = maxSize;
      this.maxAge = maxAge;
   }

   @Override
   public final Object apply(Object o) {
      StartDfuResponse response = (StartDfuResponse) o;
      // Only a response without an errorType starts the uploads. Single.concat subscribes to each
      // upload only after the previous one succeeds, so an error in one stops the later ones, and
      // toList keeps the three results in upload order.
      if (response.errorType == null) {
         // Each part is flagged as last when no later part follows it
         return Single.concat(
                 DfuUpdater.uploadDfu(primaryFile, store, config, secondaryFile == null && tertiaryFile == null,
                         new ScaleProgressMapper(startTime, endTime)),
                 DfuUpdater.uploadDfu(secondaryFile, store, config, tertiaryFile == null,
                         new OffsetProgressMapper(startTime, maxSize, endTime)),
                 DfuUpdater.uploadDfu(tertiaryFile, store, config, true,
                         new RangeProgressMapper(startTime, maxSize, maxAge, endTime)))
                 .toList().map(new SelectorMapper(response, 17));
      }
      // The error response comes back alone, with null in the other three slots of the result.
      return Single.just(new DfuUpdater.UpdateResult(response, null, null, null));
   }
}
