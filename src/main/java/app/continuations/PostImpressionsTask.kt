/*
 * Runnable that calls reportLoadTime with a fixed value and its force and retry flags, but only
 * when the owner is not idle.
 */
package app.continuations

class PostImpressionsTask(private val owner: DiscoverRepository, private val force: Boolean, private val retry: Boolean) : Runnable {
	override fun run() {
		if (!owner.isIdle) {
			owner.reportLoadTime(
				100000000L,
				force,
				retry
			)

		}
	}
}
