/*
 * Base of the activity component: it holds the app graph and declares two factories that the built
 * component implements.
 */
package di;

import app.di.AppComponent;

/**
 * The activity component as the activity injector bases name it (app.di.ApplicationComponent, the built one, extends
 * it): the app's graph under applicationComponent, and the delegates it builds for the order and item screens.
 */
public abstract class ActivityComponentImpl {
    /**
     * Final and set only in the constructor, so the graph never changes for a component's
     * lifetime.
     */
    public final AppComponent applicationComponent;

    protected ActivityComponentImpl(AppComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    /**
     * Abstract, so each call's result, and whether it is shared, depends on the built component.
     */
    public abstract app.helpdesk.HelpDeskConstant createOrderDelegate();

    public abstract config.ExperimentManager createItemViewDelegate();
}
