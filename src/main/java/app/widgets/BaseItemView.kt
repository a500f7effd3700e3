/*
 * Base vertical LinearLayout for row views that sets its injected fields while it is being built,
 * taking them from the application's component. Whichever constructor runs, inject is called last.
 * The application context must be a BaseApplication or the cast throws.
 */
package app.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.BaseApplication
import app.di.AppComponent
import app.discover2.DiscoverRowView

/**
 * Base of the discover feed's row views, in the place of the one Hilt generates for them: a vertical layout whose
 * fields are injected when it is built. The view component (app/di) can't be built yet, so they come from the app's
 * singleton graph.
 */
abstract class BaseItemView : LinearLayout {
    constructor(context: Context) : super(context) {
        inject()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inject()
    }

    /**
     * Passes null attributes, so only the default style attribute applies.
     */
    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr) {
        inject()
    }

    /**
     * Fields depend on the runtime subclass: a DiscoverRowView gets the event tracker and a
     * SingleStoreItemView gets the experiment manager, while other subclasses only get the
     * orientation.
     */
    private fun inject() {
        orientation = VERTICAL
        val component = (context.applicationContext as BaseApplication).component
        if (this is DiscoverRowView) eventTrackingManager = component.eventTrackingManager.get()
        if (this is SingleStoreItemView) experimentManager = AppComponent.provideTrackingManager(component)
    }
}
