/*
 * Kind 0 builds a LoadingDialog on the fragment's context. Any other kind reloads the fragment's
 * content and returns Unit.
 */
package app.manufacturer

import app.ui3.LoadingDialog

class ViewFactoryLambda(val fragment: ManufacturerFragment, val kind: Int) : (() -> Any)
{
    override fun invoke(): Any {
        return when (kind) {
            0 -> LoadingDialog(fragment.requireContext())
            else -> {
                fragment.reloadContent()
                Unit
            }
        }
    }
}
