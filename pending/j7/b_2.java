/*
 * List-backed content source whose l() builds a new i_2 on every call.
 */
package j7;

import f7.i_2;

import java.util.ArrayList;
import java.util.List;

import l3.j_2;

public final class b_2 extends j_2 {

  public b_2(ArrayList list) {
    super(5, list);
  }

  @Override
  public final f7.e_2 l() {
    return new i_2((List) c);
  }
}
