package com.google.firebase.messaging

import androidx.lifecycle.SavedStateHandle
import app.di.ActivityComponentImpl
import app.di.ActivityRetainedComponentManager
import app.di.AppComponent
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * The view-model component's builder, as the activity component hands it to Hilt's view-model
 * factory: each view model gets a fresh [ActivityComponentImpl] around its SavedStateHandle.
 * (The app's own class, placed by R8 in this package.)
 */
class v_2(
    private val singletonComponent: AppComponent,
    private val activityRetainedComponent: ActivityRetainedComponentManager
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ActivityComponentImpl =
        ActivityComponentImpl(singletonComponent, activityRetainedComponent, checkNotNull(savedStateHandle))
}
