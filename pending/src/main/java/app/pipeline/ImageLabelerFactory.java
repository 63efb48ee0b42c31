package app.pipeline;

import android.content.Context;

import app.components.ComponentRegistry;
import app.components.LabelerOptions;
import app.components.TaskFactory;

public final class ImageLabelerFactory extends TaskFactory {

    @Override
    public final Object create(Object input) {
        // Input must be a LabelerRequest, otherwise ClassCastException.
        LabelerRequest request = (LabelerRequest) input;
        ComponentRegistry registry = ComponentRegistry.getInstance();
        Context context = ComponentRegistry.getInstance().getContext();
        // The request is wrapped with the registry context; options are looked up in the registry
        // by class.
        RequestContext wrapper = new RequestContext(context, request);
        String path = request.getPath();
        Context context2 = registry.getContext();
        LabelerOptions options = registry.get(LabelerOptions.class);
        return new LabelerImpl(context2, options, wrapper, path);
    }
}
