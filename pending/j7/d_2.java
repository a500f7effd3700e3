/*
 * Bundles a y0_2 context with eight animatable values, one e_2, two a_2 and five b_2, each in its
 * own final field. Its a() ignores every argument and returns null.
 */
package j7;

import c7.j_2;
import c7.x_2;

import app.ui.callbacks.y0_2;

public final class d_2 implements k7.b_2 {
  public final y0_2 a;
  public final e_2 b;
  public final a_2 c;
  public final b_2 d;
  public final a_2 e;
  public final b_2 h;
  public final b_2 i;
  public final b_2 f;
  public final b_2 g;

  public d_2(
      y0_2 compositionContext,
      e_2 valueAnimatable,
      a_2 positionValue,
      b_2 scaleValue,
      a_2 opacityValue,
      b_2 rotationValue,
      b_2 startPointValue,
      b_2 anchorValue,
      b_2 dashValue) {
    this.a = compositionContext;
    this.b = valueAnimatable;
    this.c = positionValue;
    this.d = scaleValue;
    this.e = opacityValue;
    // Field letters do not follow parameter order: rotation goes to h and start point to i, while
    // anchor and dash take f and g.
    this.h = rotationValue;
    this.i = startPointValue;
    this.f = anchorValue;
    this.g = dashValue;
  }

  @Override
  public final e7.d_2 a(x_2 owner, j_2 source, l7.b_2 layer) {
    return null;
  }
}
