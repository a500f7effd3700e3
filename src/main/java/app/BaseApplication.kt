/*
 * Handles the app process's startup and library hooks: dependency wiring happens in onCreate. The
 * same application object also answers WorkManager's request for a configuration and Coil's
 * request for an image loader.
 */
package app

import android.app.Application
import androidx.work.Configuration
import app.di.AppComponent
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.app.tgtg.MainApplication

/**
 * Base of MainApplication, in the place of the one Hilt generates: before MainApplication.onCreate
 * runs, it builds the singleton component and injects the application's fields. It also gives
 * WorkManager its configuration and Coil its image loader (with SVG support).
 */
abstract class BaseApplication : Application(), Configuration.Provider, ImageLoaderFactory {

    /** The singleton component built at the last onCreate. */
    internal lateinit var component: AppComponent

    override fun onCreate() {
        // The component must exist before anything is injected from it; the cast means any
        // subclass other than MainApplication throws ClassCastException here.
        component = AppComponent(this)
        component.injectMainApplication(this as MainApplication)
        // super.onCreate runs last, so anything it starts already finds the component built and
        // the fields injected.
        super.onCreate()
    }

    /**
     * The app's process is its package's (the manifest names no other), said outright: WorkManager
     * runs work at once only in the default process, which it otherwise reads from the manifest.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory((this as MainApplication).analyticsComponent).setDefaultProcessName(packageName).build()

    /**
     * Coil asks the application factory for its singleton loader; the SVG decoder adds .svg images
     * to the formats it decodes by default.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).components { add(SvgDecoder.Factory()) }.build()
}
