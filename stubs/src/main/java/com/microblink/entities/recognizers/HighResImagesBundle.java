// Stand-in for the ID-scanner SDK's high-resolution frames of a scan (com.microblink, not served by
// Maven Central).
package com.microblink.entities.recognizers;

import com.microblink.image.highres.HighResImageWrapper;

import java.util.ArrayList;
import java.util.List;

public class HighResImagesBundle {
    public final List<HighResImageWrapper> b = new ArrayList<>();
}
