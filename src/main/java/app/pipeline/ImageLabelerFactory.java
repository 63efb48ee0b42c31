/*
 * Builds a LabelerImpl for each LabelerRequest key that LazyInstanceMap asks it to create,
 * combining the request's path with the application context and LabelerOptions taken from the
 * MlKitContext singleton.
 */
package app.pipeline;

import android.content.Context;

import app.components.LabelerOptions;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class ImageLabelerFactory extends LazyInstanceMap {

    @Override
    public final Object create(Object input) {
        // Keys must be LabelerRequest instances; any other key fails this cast with
        // ClassCastException.
        LabelerRequest request = (LabelerRequest) input;
        MlKitContext registry = MlKitContext.getInstance();
        Context context = MlKitContext.getInstance().getApplicationContext();
        RequestContext wrapper = new RequestContext(context, request);
        String path = request.getPath();
        Context context2 = registry.getApplicationContext();
        LabelerOptions options = registry.get(LabelerOptions.class);
        return new LabelerImpl(context2, options, wrapper, path);
    }
}
