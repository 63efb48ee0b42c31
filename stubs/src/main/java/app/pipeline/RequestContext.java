package app.pipeline;

import android.content.Context;

/**
 * Stand-in for ML Kit image labeling's request wrapper (the library is not served): a request
 * with the ML Kit application context.
 */
public final class RequestContext {
    public final Context context;
    public final LabelerRequest request;

    public RequestContext(Context context, LabelerRequest request) {
        this.context = context;
        this.request = request;
    }
}
