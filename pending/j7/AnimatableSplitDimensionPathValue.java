/*
 * Joins two separately animated values into one: l() builds content from each part and wraps both
 * in a q_2, m() cannot list keyframes and always throws, and n() holds only when both parts report
 * true.
 */
package j7;

import f7.i_2;
import f7.q_2;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements e_2 {
  public final b_2 b;
  public final b_2 c;

  public AnimatableSplitDimensionPathValue(b_2 startValue, b_2 endValue) {
    b = startValue;
    c = endValue;
  }

  @Override
  public final f7.e_2 l() {
    f7.e_2 startContent = b.l();
    f7.e_2 endContent = c.l();
    // Both casts succeed because b_2.l() always returns a new i_2.
    return new q_2((i_2) startContent, (i_2) endContent);
  }

  @Override
  public final List m() {
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public final boolean n() {
    return b.n() && c.n();
  }
}
