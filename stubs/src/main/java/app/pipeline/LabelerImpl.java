package app.pipeline;

import android.content.Context;

import app.components.LabelerOptions;

/**
 * Stand-in for ML Kit image labeling's labeler (the library and its model engine are not
 * served): holds what ImageLabelerFactory creates it with; it labels nothing.
 */
public final class LabelerImpl {
    public final Context context;
    public final LabelerOptions options;
    public final RequestContext request;
    public final String path;

    public LabelerImpl(Context context, LabelerOptions options, RequestContext request, String path) {
        this.context = context;
        this.options = options;
        this.request = request;
        this.path = path;
    }
}
