/*
 * EdgeTreatment subclass marked Cloneable that adds five public floats for the fab's translation,
 * scale and rotation.
 */
package ui.bottomappbar;

public class BottomAppBarState extends com.google.android.material.shape.EdgeTreatment implements Cloneable{
    public float fabTranslationX;
    public float fabTranslationY;
    public float fabScaleX;
    public float fabScaleY;
    public float fabRotation;
}
