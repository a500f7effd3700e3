package app.ui.coroutines

import android.view.View
import com.google.android.gms.internal.measurement.k3_2
import kotlin.jvm.internal.Ref

/**
 * Creates a platform controller for [view], reports its initial size through the callback held
 * in [offsetState], and keeps it updated from [scope] and from snapshot state until cancelled.
 * The controller is always dismissed at the end.
 */
@Suppress("TooManyFunctionParameters", "detekt.LongParameterList", "UNCHECKED_CAST")
suspend fun un.c0_2.viewOffsetCollector(
  controllerFactory: o2_2,
  owner: c2_2,
  view: View,
  density: k2.b_2,
  zoomFraction: Float,
  scope: xn.g0_2,
  offsetState: n0.t2_2<*>,
  sizeState: n0.t2_2<*>,
  alphaState: n0.t2_2<*>,
  pivotState: n0.t2_2<*>,
  placementState: n0.f1_2<*>,
  sourceState: n0.t2_2<*>,
) {
  val controller =
    controllerFactory.b(
      owner,
      view,
      density,
      zoomFraction,
    ) as p2_2
  // Holds the last size reported through offsetState and is handed to the snapshot observer
  // together with that callback.
  val last = Ref.LongRef()
  // The initial size is reported before any refresh or observer is started.
  val size = controller.c()
  (offsetState.value as ((Any?) -> Any?)?)?.invoke(k2.f_2(density.o(ef.l0_2.m0(size))))
  last.element = size
  // Refresh the controller whenever an update is requested.
  n5.h0_2.C(this, null, null, xn.i_2(ck.f_2.f0(u1_2(controller, null), scope), null), 3)
  try {
    k3_2
      .n0(v1_2(controller, density, sizeState, alphaState, pivotState, placementState, sourceState, last, offsetState))
      .h(yn.v_2.b)
  } finally {
    // Runs on normal exit, cancellation or failure, so the controller is dismissed in every case.
    controller.b()
  }
}
