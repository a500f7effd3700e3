/*
 * Decides whether a feature is enabled. c rejects Unknown, accepts Core, then walks up a parent
 * chain derived from the feature's bit mask, requiring every ancestor to pass too. b supplies each
 * feature's own answer from a stored flag keyed by its name, with a default chosen by ordinal.
 */
package ef

import java.util.HashMap

object a0_2 {
  @JvmField
  val b = HashMap<Any, Any>()

  @JvmStatic
  fun a(callback: w_2, feature: y_2) {
    b0_2.c(z_2(callback, feature))
  }

  @JvmStatic
  fun b(feature: y_2): Boolean {
    // Ordinals 4–24 and 29–31 default to false; every other ordinal defaults to true.
    val defaultState = when (feature.ordinal) {
      in 4..24, in 29..31 -> false
      else -> true
    }
    return b0_2.b("$feature" + "FBSDKFeature", pe.x_2.b(), defaultState)
  }

  @JvmStatic
  fun c(feature: y_2): Boolean {
    if (y_2.Unknown == feature) {
      return false
    }
    if (y_2.Core == feature) {
      return true
    }
    val shared = pe.x_2.a()
      .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
    val cachedResults: String? = shared.getString("$feature" + "FBSDKFeature", null)
    // A stored string equal to this literal disables the feature before any parent is consulted.
    if (cachedResults != null && cachedResults == "16.2.0") {
      return false
    }
    val mask = feature.b
    // The parent comes from clearing the lowest non-zero byte and all bytes below it, e.g.
    // 0x010203 gives 0x010200, and 0x010200 gives 0x010000.
    val parent = if ((mask and 0xff) > 0) {
      bp.d_2.u(mask and 0xff.inv())
    } else if ((mask and 0xff00) > 0) {
      bp.d_2.u(mask and 0xffff.inv())
    } else if ((mask and 0xff0000) > 0) {
      bp.d_2.u(mask and 0xffffff.inv())
    } else {
      bp.d_2.u(0)
    }
    // A feature that maps to itself ends the recursion.
    return if (parent == feature) {
      b(feature)
    } else {
      c(parent) && b(feature)
    }
  }
}
