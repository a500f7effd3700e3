/*
 * Every operation ends in show, which picks the first queued banner whose isVisible is true and
 * swaps it onto the screen. Nothing appears until the first show, because binding starts null;
 * after that, every add is evaluated at once. present runs after the banner's prepare and receives
 * the same binding.
 */
package app.banner

import app.binding.MainContentBinding
import logging.DebugLogger

/**
 * The queue of the main screen's banners and popups: at most one of each [BannerType], shown one
 * at a time, the highest priority (the type's order) first. [present] puts a banner's own views on
 * the screen once the banner has readied the layout.
 */
class PopupManager(private val present: (Banner, MainContentBinding) -> Unit) {

    /** The queued banners, highest priority first. */
    val banners = ArrayList<Banner>()

    /** The banner on the screen. */
    var current: Banner? = null

    /** The layout of the last [show]; banners added after it are shown at once. */
    private var binding: MainContentBinding? = null

    /** Queues [banner] in place of one of its type, and shows it if it now comes first. */
    fun add(banner: Banner) {
        // Replacing by type keeps at most one banner of each type. Adding a second
        // VoucherBannerAndPopup drops the queued one even while it is showing, and show then
        // dismisses it.
        banners.removeAll { it.getType() == banner.getType() }
        banners.add(banner)
        // sortBy is stable and keys on ordinal, so banners follow BannerType declaration order.
        banners.sortBy { it.getType().ordinal }
        binding?.let { show(it) }
    }

    /** Shows the first banner that still wants to be shown, in place of the one showing. */
    fun show(binding: MainContentBinding) {
        this.binding = binding
        val next = banners.firstOrNull { it.isVisible() }
        // This is an identity check: when the same banner is still first, it stays up and is not
        // dismissed and prepared again.
        if (next === current) return
        // The old banner is dismissed before the new one is prepared; when nothing wants to be
        // shown, next is null and the screen is left empty.
        current?.dismiss(binding)
        current = next
        next?.let {
            it.prepare(binding)
            present(it, binding)
        }
    }

    /** Takes the banner showing off the screen; it stays queued and comes back when the queue is shown again. */
    fun hide(binding: MainContentBinding) {
        current?.dismiss(binding)
        current = null
    }

    /** Closes the banner showing for good (the user closed it) and shows the next one. */
    fun showNext(binding: MainContentBinding) {
        current?.let {
            it.dismiss(binding)
            // markHidden runs before removal so the banner can record its closing; removing it
            // means show can no longer pick it.
            it.markHidden()
            banners.remove(it)
        }
        current = null
        show(binding)
    }

    /** Logs the queue after [message]. */
    fun log(message: String, isBusinessMode: Boolean) {
        DebugLogger.instance.log("$message: ${banners.map { it.getType() }} showing ${current?.getType()} (business mode $isBusinessMode)")
    }
}
