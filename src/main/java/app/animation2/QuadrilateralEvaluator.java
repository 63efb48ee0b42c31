/*
 * Supplies in-between Quadrilateral values for an Android animator: each call blends the two ends'
 * colours through an ArgbEvaluator, builds each of the four Point fields from both ends and the
 * fraction, and sets the flag f from both ends' flags. Every call writes into and returns one
 * shared scratch instance, so copy any result needed after the next call.
 */
package app.animation2;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;

import com.microblink.geometry.Point;
import com.microblink.geometry.Quadrilateral;

public class QuadrilateralEvaluator implements TypeEvaluator {

  public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
  // Reused as the result of every evaluation.
  public Quadrilateral scratchQuadrilateral = new Quadrilateral();


  public QuadrilateralEvaluator() {}

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue) {
    // Both values must be Quadrilateral instances, or these casts throw ClassCastException.
    Quadrilateral startQuad = (Quadrilateral) startValue;
    Quadrilateral endQuad = (Quadrilateral) endValue;
    int color = (Integer) argbEvaluator.evaluate(fraction, startQuad.e,
      endQuad.e);

    Point pointA = endQuad.a_5.c();
    pointA.k(startQuad.a_5);
    pointA.a_5 *= fraction;
    pointA.b *= fraction;
    Point pointB = endQuad.b.c();
    pointB.k(startQuad.b);
    pointB.a_5 *= fraction;
    pointB.b *= fraction;
    Point pointC = endQuad.c.c();
    pointC.k(startQuad.c);
    pointC.a_5 *= fraction;
    pointC.b *= fraction;
    Point pointD = endQuad.d.c();
    pointD.k(startQuad.d);
    pointD.a_5 *= fraction;
    pointD.b *= fraction;

    Quadrilateral quadF = scratchQuadrilateral;
    quadF.a_5 = startQuad.a_5.m(pointA);
    quadF.b = startQuad.b.m(pointB);
    quadF.c = startQuad.c.m(pointC);
    quadF.d = startQuad.d.m(pointD);
    quadF.e = color;
    quadF.f = false;

    // The end's flag is taken over near the end, or at once if the start has it too.
    if (endQuad.f) {
      // At fraction 0.96 the flag turns true; at 0.95 it stays false unless the start's flag is
      // also set.
      if(fraction > 0.95) {
        quadF.f = true;
      }
      if (startQuad.f) {
        quadF.f = true;
      }
    }

    return quadF;
  }

}
