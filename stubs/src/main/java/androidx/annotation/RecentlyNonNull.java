// Stand-in for the SDK's androidx.annotation.RecentlyNonNull (only in the platform's android.jar
// stubs, not in a served artifact): marks a value that is never null.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {}
