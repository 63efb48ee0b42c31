// Stand-in for the SDK's androidx.annotation.RecentlyNullable (only in the platform's android.jar
// stubs, not in a served artifact): marks a value that may be null.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNullable {}
