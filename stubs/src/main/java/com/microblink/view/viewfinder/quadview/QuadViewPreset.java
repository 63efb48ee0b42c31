// Stand-in for the ID-scanner SDK's viewfinder presets (com.microblink, not served by Maven
// Central). The tree picks a viewfinder by the preset's position alone; the names here say what
// app.scan.QuadViewFactory builds for each.
package com.microblink.view.viewfinder.quadview;

public enum QuadViewPreset {
    MOVABLE_WINDOW,
    STILL_WINDOW,
    ORIENTED_WINDOW,
    SHADED_WIDE_WINDOW,
    SHADED_NARROW_WINDOW
}
