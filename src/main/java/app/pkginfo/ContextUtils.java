package app.pkginfo;

import app.di.ClientOperationEvent;
import app.text.TextResult;

import com.google.android.gms.internal.mlkit_vision_text.zzlm;

import java.util.function.Function;

/**
 * Holds the conversion TextResult.Line applies to each of ML Kit's parcelled text elements.
 */
public final class ContextUtils {
    public static final Function<zzlm, TextResult.Element> TO_ELEMENT = TextResult.Element::new;

    /**
     * True once the lock's history has confirmed the event: it then carries the lock's sequence id
     * (an event the phone records for its own request has none until then; HistoryExtensions'
     * isRequestPending asks this of a history's newest event).
     */
    public static boolean isSynced(ClientOperationEvent event) {
        return event.sequenceId != null;
    }
}
