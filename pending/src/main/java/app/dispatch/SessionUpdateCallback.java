package app.dispatch;

import android.util.Size;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.SessionConfig;

/**
 * Rebuilds a use case's session config when the session reports an error, using the camera id,
 * config and resolution captured at creation.
 */
public final class SessionUpdateCallback implements SessionConfig.c_2 {
    public final int kind;
    public final Object useCase;
    public final String cameraId;
    public final Object useCaseConfig;
    public final Size resolution;

    public SessionUpdateCallback(UseCase useCase, String cameraId, Object useCaseConfig, Size resolution, int kind) {
        this.kind = kind;
        this.useCase = useCase;
        this.cameraId = cameraId;
        this.useCaseConfig = useCaseConfig;
        this.resolution = resolution;
    }

    @Override
    public final void a(SessionConfig sessionConfig, SessionConfig.SessionError sessionError) {
        switch (this.kind) {
            // z() runs first in every case. A rebuild follows only when i(id) holds, and the new
            // config is kept in w before it is applied.
            case 0: {
                androidx.camera.core.l_2 target = (androidx.camera.core.l_2) this.useCase;
                String id = this.cameraId;
                androidx.camera.core.impl.i_2 config = (androidx.camera.core.impl.i_2) this.useCaseConfig;
                Size size = this.resolution;
                target.z();
                if (target.i(id)) {
                    target.w = target.A(id, config, size);
                    target.y(target.w.d());
                    target.l();
                    return;
                }
                return;
            }
            default: {
                androidx.camera.core.r_2 target2 = (androidx.camera.core.r_2) this.useCase;
                String id2 = this.cameraId;
                androidx.camera.core.impl.o_2 config2 = (androidx.camera.core.impl.o_2) this.useCaseConfig;
                Size size2 = this.resolution;
                androidx.camera.core.r_2.c_2 defaults = androidx.camera.core.r_2.r;
                // The same rebuild as kind 0 but without the z() call, and the new config is not
                // stored on the target.
                if (target2.i(id2)) {
                    target2.y(target2.z(id2, config2, size2).d());
                    target2.l();
                    return;
                }
                return;
            }
        }
    }
}
