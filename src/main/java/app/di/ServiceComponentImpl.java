/*
 * Serves service and worker injection while holding only the singleton component, fixed once at
 * construction.
 */
package app.di;

public final class ServiceComponentImpl implements app.service.ServiceInjector, app.worker.WorkerInjector, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent singletonComponent;
    public ServiceComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
