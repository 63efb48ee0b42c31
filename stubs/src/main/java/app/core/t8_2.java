// Stand-in for the ID-scanner SDK's display of detection points (SDK internal under its renamed
// name, not served by Maven Central). No native engine reports points here.
package app.core;

import com.microblink.metadata.detection.points.PointsType;

public class t8_2 implements ig.a_2 {
    public final PointsType type;

    public t8_2(PointsType type) {
        this.type = type;
    }

    @Override
    public void clear() {}
}
