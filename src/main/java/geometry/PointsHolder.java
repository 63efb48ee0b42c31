package geometry;

/**
 * Points reported by the ID scanner's detector, as x,y pairs in the order they were reported.
 */
public abstract class PointsHolder {
    public final float[] points;

    public PointsHolder(float[] points) {
        this.points = points;
    }
}
