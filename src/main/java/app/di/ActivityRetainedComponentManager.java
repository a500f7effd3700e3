package app.di;

/**
 * Built from the singleton component; its builder provider is set up once in the constructor.
 */
public final class ActivityRetainedComponentManager implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent {
    public final ActivityRetainedComponentManager self = this;
    public final AppComponent singletonComponent;
    public javax.inject.Provider builderProvider;

    public ActivityRetainedComponentManager(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The ComponentBuilderProvider is wrapped by DoubleCheck.provider, and that result is stored as
        // builderProvider.
        builderProvider = dagger.internal.DoubleCheck.provider(new ComponentBuilderProvider());
    }
}
