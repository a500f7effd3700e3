package app.continuations;

import java.util.HashSet;
import vg.c_2;
import xn.j0_2;
import xn.z0_2;
import zm.i0_2;

public final class Holder {
   public final HashSet keys = new HashSet<>();
   public final z0_2 state = c_2.f(i0_2.b);
   /**
    * events is built from state, so state must be declared first.
    */
   public final j0_2 events = new j0_2(state);
}
