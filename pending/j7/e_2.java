/*
 * Contract: l() builds content, m() returns a list, n() returns a flag.
 */
package j7;

import java.util.List;

public interface e_2 {
  f7.e_2 l();

  List m();

  boolean n();
}
