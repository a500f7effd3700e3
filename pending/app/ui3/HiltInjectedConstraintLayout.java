/*
 * Base ConstraintLayout that fills the fields of SearchAndFilterView while it is being
 * constructed. i() lazily wraps this view in an m_2 and returns that manager's i(). The
 * constructor casts this result to the injector and to FragmentComponentImpl. It then takes
 * eventTrackingManager from the singleton component's provider and activityScopedDependency from
 * the activity component. Because the constructor casts itself to SearchAndFilterView, the
 * instance being built must be one.
 */
package app.ui3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.FragmentComponentImpl;
import od.EventTrackingManager;

import com.app.tgtg.customview.SearchAndFilterView;

import dagger.hilt.android.internal.managers.m_2;

import vm.b_2;

public abstract class HiltInjectedConstraintLayout extends ConstraintLayout implements b_2 {
    public m_2 componentManager;
    public boolean injected;

    @Override
    public final Object i() {
        // The manager is created on first use and kept, so every later call asks the same m_2.
        if (this.componentManager == null) {
            this.componentManager = new m_2(this);
        }
        return this.componentManager.i();
    }

    public HiltInjectedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The flag keeps the field assignments from running more than once on the same instance.
        if (!this.injected) {
            this.injected = true;
            SearchAndFilterView_GeneratedInjector injector = (SearchAndFilterView_GeneratedInjector) i();
            SearchAndFilterView view = (SearchAndFilterView) this;
            FragmentComponentImpl component = (FragmentComponentImpl) injector;
            view.eventTrackingManager = (EventTrackingManager) component.singletonComponent.eventTrackingManagerProvider.get();
            view.activityScopedDependency = component.activityComponent.activityScopedDependency();
        }
    }
}
