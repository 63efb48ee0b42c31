/*
 * A deprecated scan box overlay that loads seven drawables, indices 0 to 6, through the inherited
 * loadDrawable when it is built, and that reports SCAN_BOX_FRAME as its frame colors.
 */
package overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.miroro.inhome.R;

import overlaybase.OverlayBase;
import overlaystyle.OverlayStyles;

/**
 * Scan box overlay holding the drawables it loads on creation.
 */
@Deprecated
public class ScanBoxOverlay extends OverlayBase {

  /**
   * Field initializers run after the super constructor returns, so loadDrawable sees the base
   * class already built. The declaration order fixes the load order as 6, 5, 2, 4, 1, 3, 0.
   */
  public final Drawable overlayDrawable6 = loadDrawable(6);
  public final Drawable overlayDrawable5 = loadDrawable(5);
  public final Drawable overlayDrawable2 = loadDrawable(2);
  public final Drawable overlayDrawable4 = loadDrawable(4);
  public final Drawable overlayDrawable1 = loadDrawable(1);
  public final Drawable overlayDrawable3 = loadDrawable(3)
      ;
  public final Drawable overlayDrawable0 = loadDrawable(0);

  /**
   * Initializes ScanBoxOverlay
   */
  public ScanBoxOverlay(Context context, int i) {
    super(context, i, R.style.MB_default_scan_box_overlay_style);
  }

  @Override
  public int[] getFrameColors() {
    return OverlayStyles.SCAN_BOX_FRAME;
  }
}
