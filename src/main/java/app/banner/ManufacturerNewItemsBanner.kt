/*
 * Banner entry of type ManufacturerNewItems whose dismiss hides the included sheet's root view.
 * prepare does nothing, and visibility is only the flag that markHidden clears.
 */
package app.banner

import android.view.View
import app.binding.MainContentBinding

internal class ManufacturerNewItemsBanner : Banner() {

    private val type = BannerType.ManufacturerNewItems
    private var visible = true

    override fun prepare(mainViewBinding: MainContentBinding) {
    }

    override fun dismiss(mainViewBinding: MainContentBinding) {
        mainViewBinding.includedSheet.root.visibility = View.GONE
    }

    override fun getType(): BannerType = type

    override fun isDismissable() = false

    override fun isVisible() = visible

    override fun markHidden() {
        visible = false
    }

}
