/*
 * Each step has two names whose defaults call each other, so a subclass must override at least one
 * name of every pair; leaving both recurses until a StackOverflowError. PopupManager calls only
 * prepare, dismiss, isVisible and markHidden. Through these defaults, a banner written with show,
 * hide, getShown and onDismiss still works.
 */
package app.banner

import app.binding.MainContentBinding

/**
 * A banner or popup of the main screen, queued by [PopupManager] under its [BannerType]. The
 * banners name their steps in one of two ways (prepare, dismiss, isVisible, isDismissable,
 * markHidden, or show, hide, getShown, getDismissable, onDismiss); each overrides one set, and
 * each name answers through its pair in the other set.
 */
abstract class Banner {

    /**
     * There is no default; PopupManager replaces and orders the queue by this value.
     */
    abstract fun getType(): BannerType

    /** Readies the main layout before the banner's own views are shown. */
    open fun prepare(mainViewBinding: MainContentBinding): Unit = show(mainViewBinding)

    /**
     * Overriding show alone lets prepare reach it; overriding both breaks the link, and each name
     * then runs only its own body.
     */
    open fun show(mainViewBinding: MainContentBinding): Unit = prepare(mainViewBinding)

    /** Takes the banner's views off the screen. */
    open fun dismiss(mainViewBinding: MainContentBinding): Unit = hide(mainViewBinding)

    /**
     * Called for the banner being replaced, and by PopupManager.hide and showNext.
     */
    open fun hide(mainViewBinding: MainContentBinding): Unit = dismiss(mainViewBinding)

    /** Whether the banner still wants to be shown. */
    open fun isVisible(): Boolean = getShown()

    /**
     * PopupManager reads this again on every show, so a banner drops out of turn by returning
     * false while it stays queued.
     */
    open fun getShown(): Boolean = isVisible()

    /** Whether the user may close the banner. */
    open fun isDismissable(): Boolean = getDismissable()

    open fun getDismissable(): Boolean = isDismissable()

    /** The banner was closed and is not shown again. */
    open fun markHidden(): Unit = onDismiss()

    /**
     * Called only just before PopupManager removes the banner from its queue.
     */
    open fun onDismiss(): Unit = markHidden()
}
