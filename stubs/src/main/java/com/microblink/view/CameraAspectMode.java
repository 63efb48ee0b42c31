// Stand-in for the ID-scanner SDK's preview aspect choice (com.microblink, not served by Maven
// Central): fit the whole frame in the view, or fill the view and crop.
package com.microblink.view;

public enum CameraAspectMode {
    ASPECT_FIT,
    ASPECT_FILL
}
