package app.di;

/**
 * Built from the singleton component; its builder provider is set up once in the constructor.
 */
public final class ActivityRetainedComponentManager implements qm.a_2, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, vm.a_2 {
    public final ActivityRetainedComponentManager self = this;
    public final AppComponent singletonComponent;
    public xm.a_2 builderProvider;

    public ActivityRetainedComponentManager(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The ComponentBuilderProvider is wrapped by wm.a_2.a, and that result is stored as
        // builderProvider.
        builderProvider = wm.a_2.a(new ComponentBuilderProvider());
    }
}
