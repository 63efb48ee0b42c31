// Stand-in for the ID-scanner SDK's preview surface choice (com.microblink, not served by Maven
// Central).
package com.microblink.view.surface;

public enum CameraSurface {
    SURFACE_DEFAULT,
    SURFACE_SURFACE_VIEW,
    SURFACE_TEXTURE_VIEW
}
