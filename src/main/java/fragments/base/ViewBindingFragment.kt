/*
 * Base fragment whose subclasses each report their screen as a Destination.
 */
package fragments.base

import androidx.fragment.app.Fragment
import app.navigation.Destination

abstract class ViewBindingFragment : Fragment() {
    abstract fun getScreenType(): Destination
}
