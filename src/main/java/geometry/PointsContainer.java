package geometry;

/**
 * The points of a recognised result (x,y pairs), held as PointsHolder holds a detection's.
 */
public abstract class PointsContainer extends PointsHolder {
    public PointsContainer(float[] points) {
        super(points);
    }
}
