/*
 * Collects the fragment, checks that it was given, and on each build() passes the three enclosing
 * components to a new ViewModelComponentImpl.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Builds the component of one Hilt fragment (ViewModelComponentImpl) from its activity's component, as Hilt's
 * generated fragment-component builder does; the fragment itself is held to the build, which asks nothing of it.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    /**
     * Set once in the constructor and passed unchanged into every component this builder builds.
     */
    private final AppComponent singletonComponent;
    private final ActivityRetainedComponentManager activityRetainedComponent;
    private final ApplicationComponent activityComponent;
    private Fragment fragment;

    public FragmentComponentBuilder(AppComponent singletonComponent, ActivityRetainedComponentManager activityRetainedComponent, ApplicationComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails here with a NullPointerException, before build() is ever reached.
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException if fragment() was never called, so fragment() must come
        // before build(). Every build() returns a new component.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
    }
}
