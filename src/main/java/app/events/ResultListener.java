/*
 * Callback contract that hands a listener one string and one Bundle.
 */
package app.events;

import android.os.Bundle;

public interface ResultListener {
    void onResult(final String s, final Bundle bundle);
}
