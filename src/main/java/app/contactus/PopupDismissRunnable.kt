/*
 * Runs the popup's positiveBtnAction if one is set when it fires. Both kinds behave alike.
 */
package app.contactus

class PopupDismissRunnable(private val popup: ContactUsPopup, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> popup.positiveBtnAction?.run()
            else -> popup.positiveBtnAction?.run()
        }
    }
}
