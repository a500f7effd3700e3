/*
 * Implements a group of view and widget injector interfaces while keeping just two final
 * references, the singleton component and an ApplicationComponent, both set once at construction;
 * it declares no methods of its own.
 */
package app.di;

import app.favorites.FavoritesViewInjector;

import app.discover2.DiscoverBannerInjector;
import app.discover2.DiscoverCarouselInjector;
import app.discover2.DiscoverMapInjector;

import app.ui3.StoreViewInjector;

import app.order2.OrderCardInjector;

public final class FragmentComponentImpl implements app.widgets.WidgetViewInjector, app.widgets.WidgetItemInjector, FavoritesViewInjector, OrderCardInjector, app.discover2.DiscoverCardInjector, app.discover2.DiscoverHeaderInjector, app.discover2.DiscoverListInjector, DiscoverMapInjector, DiscoverBannerInjector, DiscoverCarouselInjector, StoreViewInjector, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent singletonComponent;
    /**
     * Through this reference the public factory methods of ApplicationComponent, such as
     * createItemViewDelegate, are reachable from here.
     */
    public final ApplicationComponent activityComponent;

    public FragmentComponentImpl(AppComponent singletonComponent, ApplicationComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }
}
