/*
 * Holds an Int, a per-instance random UUID, an optional Intent, and a shared static slot.
 */
package ef

import android.content.Intent
import java.util.UUID

class a_2(val a: Int) {

  val b: UUID = UUID.randomUUID()
  var c: Intent? = null

  companion object {
    @JvmField
    var e: a_2? = null
  }
}
