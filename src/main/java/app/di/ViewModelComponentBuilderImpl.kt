/*
 * Builds one view-model component per view model for Hilt's factory: the factory sets the
 * SavedStateHandle, then calls build, which wraps it with the shared app and retained components.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * The view-model component's builder, as the activity component hands it to Hilt's view-model
 * factory: each view model gets a fresh [ActivityComponentImpl] around its SavedStateHandle.
 */
class ViewModelComponentBuilderImpl(
    private val singletonComponent: AppComponent,
    private val activityRetainedComponent: ActivityRetainedComponentManager
) : ViewModelComponentBuilder {
    /**
     * Stays null until savedStateHandle is called, and build throws IllegalStateException while it
     * is null.
     */
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

    /**
     * The lifecycle is not kept; the builder returns itself unchanged.
     */
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ActivityComponentImpl =
        ActivityComponentImpl(singletonComponent, activityRetainedComponent, checkNotNull(savedStateHandle))
}
