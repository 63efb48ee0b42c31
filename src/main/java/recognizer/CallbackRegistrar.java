/*
 * Declares one operation that hands a classifier callback to the implementing object.
 */
package recognizer;

import com.microblink.entities.recognizers.classifier.ClassifierCallback;

public interface CallbackRegistrar {

   void register(ClassifierCallback callback);
}
