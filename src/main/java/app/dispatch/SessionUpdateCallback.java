/*
 * Rebuilds a CameraX use case's capture pipeline when its session reports an error, reaching
 * UseCase, ImageCapture and Preview internals by reflection. Each listener keeps the use case,
 * camera id, config and resolution it was created with. Kind 0 handles an ImageCapture, and any
 * other kind handles a Preview. Nothing is rebuilt once the use case no longer belongs to the
 * stored camera.
 */
package app.dispatch;

import app.core.Members;
import android.util.Size;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;

import java.util.List;

public final class SessionUpdateCallback implements SessionConfig.ErrorListener {
    public final int kind;
    public final Object useCase;
    public final String cameraId;
    public final Object useCaseConfig;
    public final Size resolution;

    /**
     * The kind must match the use case. Kind 0 needs an ImageCapture with an ImageCaptureConfig,
     * and any other kind needs a Preview with a PreviewConfig. Otherwise onError fails at its
     * casts.
     */
    public SessionUpdateCallback(UseCase useCase, String cameraId, Object useCaseConfig, Size resolution, int kind) {
        this.kind = kind;
        this.useCase = useCase;
        this.cameraId = cameraId;
        this.useCaseConfig = useCaseConfig;
        this.resolution = resolution;
    }

    @Override
    public final void onError(SessionConfig sessionConfig, SessionConfig.SessionError sessionError) {
        switch (this.kind) {
            // clearPipeline runs first in every case. A rebuild follows only when isCurrentCamera(id)
            // holds, and the new config is kept in mSessionConfigBuilder before it is applied.
            case 0: {
                ImageCapture target = (ImageCapture) this.useCase;
                String id = this.cameraId;
                ImageCaptureConfig config = (ImageCaptureConfig) this.useCaseConfig;
                Size size = this.resolution;
                Members.call(ImageCapture.class, target, "clearPipeline", new Class<?>[0]);
                if ((boolean) Members.call(UseCase.class, target, "isCurrentCamera", new Class<?>[]{String.class}, id)) {
                    // The stream spec is built from the resolution stored when the listener was
                    // created, not from any size chosen later.
                    SessionConfig.Builder builder = (SessionConfig.Builder) Members.call(ImageCapture.class, target, "createPipeline",
                            new Class<?>[]{String.class, ImageCaptureConfig.class, StreamSpec.class}, id, config, StreamSpec.builder(size).build());
                    Members.set(ImageCapture.class, target, "mSessionConfigBuilder", builder);
                    // The rebuilt config replaces the session config as a list of one.
                    Members.call(UseCase.class, target, "updateSessionConfig", new Class<?>[]{List.class}, List.of(builder.build()));
                    // The reset is reported only after the new session config is in place.
                    Members.call(UseCase.class, target, "notifyReset", new Class<?>[0]);
                    return;
                }
                // An error on a camera the use case no longer uses is ignored.
                return;
            }
            default: {
                Preview target2 = (Preview) this.useCase;
                String id2 = this.cameraId;
                PreviewConfig config2 = (PreviewConfig) this.useCaseConfig;
                Size size2 = this.resolution;
                Preview.Defaults defaults = Preview.DEFAULT_CONFIG;
                // The same rebuild as kind 0 but without the clearPipeline call, and the new config
                // is not stored on the target. Preview's createPipeline in CameraX 1.5.3 takes no id.
                if ((boolean) Members.call(UseCase.class, target2, "isCurrentCamera", new Class<?>[]{String.class}, id2)) {
                    // Builds the new pipeline from the stored config and resolution. The session
                    // config is then replaced and the reset is reported, in that order.
                    SessionConfig.Builder builder2 = (SessionConfig.Builder) Members.call(Preview.class, target2, "createPipeline",
                            new Class<?>[]{PreviewConfig.class, StreamSpec.class}, config2, StreamSpec.builder(size2).build());
                    Members.call(UseCase.class, target2, "updateSessionConfig", new Class<?>[]{List.class}, List.of(builder2.build()));
                    Members.call(UseCase.class, target2, "notifyReset", new Class<?>[0]);
                    return;
                }
                return;
            }
        }
    }
}
