/*
 * Holds a list handed to the superclass and, in l(), builds one f7 content object over the
 * superclass field c, with the kind picked by the integer d. The ArrayList constructor fixes d at
 * 1 and, before returning, rewrites each pair in the list so its start and end values share one
 * set of positions.
 */
package j7;

import f7.f_2;
import f7.k_2;
import f7.p_2;
import f7.s_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l3.j_2;

public final class a_2 extends j_2 {
  public final int d;

  public a_2(int type, List list) {
    super(5, list);
    d = type;
  }

  @Override
  public final f7.e_2 l() {
    // Values 1, 3 and 4 all build f7.j_2, told apart by its first argument; any d outside 0 to 5
    // falls through to s_2.
    switch (d) {
      case 0:
        return new f_2((List) c);
      case 1:
        return new f7.j_2(0, (List) c);
      case 2:
        return new k_2((List) c);
      case 3:
        return new f7.j_2(1, (List) c);
      case 4:
        return new f7.j_2(2, (List) c);
      case 5:
        return new p_2((List) c);
      default:
        return new s_2((List) c);
    }
  }

  /**
   * Each pair is set back into the list at its own index; a pair with a null side, or with equal
   * position counts, goes back unchanged.
   */
  public a_2(ArrayList list) {
    super(5, list);
    d = 1;

    for (int i = 0; i < list.size(); i++) {
      q7.a_2 pair = (q7.a_2) list.get(i);
      k7.c_2 startValue = (k7.c_2) pair.b;
      k7.c_2 endValue = (k7.c_2) pair.c;

      // Values with a different number of positions are resampled on the union of both
      if (startValue != null && endValue != null && startValue.a.length != endValue.a.length) {
        float[] startPositions = startValue.a;
        float[] endPositions = endValue.a;
        float[] merged = new float[startPositions.length + endPositions.length];
        System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
        System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
        // Example: positions {0, 1} and {0, 0.5, 1} merge and sort to {0, 0, 0.5, 1, 1}, which the
        // loop below trims to {0, 0.5, 1}.
        Arrays.sort(merged);

        // Drop repeated positions from the sorted array
        float previous = Float.NaN;
        int nextIndex = 0;
        for (int j = 0; j < merged.length; j++) {
          float current = merged[j];
          if (current != previous) {
            merged[nextIndex++] = current;
            previous = merged[j];
          }
        }

        float[] trimmed = Arrays.copyOfRange(merged, 0, nextIndex);

        k7.c_2 newStart = startValue.a(trimmed);
        k7.c_2 newEnd = endValue.a(trimmed);
        pair = new q7.a_2(newStart, newEnd);
      }
      list.set(i, pair);
    }
  }
}
