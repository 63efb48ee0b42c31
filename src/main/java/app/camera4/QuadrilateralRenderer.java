package app.camera4;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.microblink.geometry.Quadrilateral;

/**
 * Supplies the paint and the drawing routine for a quadrilateral on a canvas.
 */
public interface QuadrilateralRenderer {
	/**
	 * @return paint for rendering default quadrilateral
	 */
	Paint getPaint();
	/**
	 * Method that can be overriden to provide custom quad drawing logic
	 * @param quad quadrilateral to draw
	 * @param canvas canvas on which to draw
	 */
	void drawQuadrilateral(Quadrilateral quad, Canvas canvas);
}
