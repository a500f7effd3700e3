package app.injection.activities;

import com.app.tgtg.activities.orderview.OrderActivity;
import orders.OrderActivityInjector;
import di.ActivityComponentImpl;
import app.di.ApplicationComponent;
import app.ui.BaseActivity;
import ordersupport.OrderHelper;
import app.order4.AuthRepository;
import tracking.EventTrackingManager;

/**
 * Shared injection base for many activities; {@code injectorId} selects which
 * activity this instance is and therefore which members get injected.
 */
public abstract class ActivityInjectorBase extends BaseActivity {
    @Override
    public final void injectMembers() {
        switch (this.injectorId) {
            case 20:
                if (!this.injected) {
                    this.injected = true;
                    // Order screens take three dependencies. The component creates the order
                    // delegate itself, while the auth repository and the OrderHelper come from
                    // application-level providers.
                    OrderActivityInjector injector = (OrderActivityInjector) generatedComponent();
                    OrderActivity orderActivity = (OrderActivity) this;
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    ApplicationComponent applicationComponent = component.applicationComponent;
                    orderActivity.tokenManager = (AuthRepository) applicationComponent.authRepositoryProvider.get();
                    // Every call to createOrderDelegate builds a delegate at that moment; ids 20,
                    // 21 and 22 each ask for one during their own injection.
                    orderActivity.helpDeskConstant = component.createOrderDelegate();
                    orderActivity.helper = (OrderHelper) applicationComponent.orderHelperProvider.get();
                    return;
                }
                return;
        }
    }
}
