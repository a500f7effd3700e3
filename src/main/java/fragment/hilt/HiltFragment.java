/*
 * Adds Hilt wiring to a view-binding fragment. A FragmentComponentManager is created lazily and
 * shared, the host context is wrapped once in a component context on attach, and injection is
 * marked done so it runs at most once per instance. Inflaters are cloned onto a component-aware
 * context, and the default ViewModel factory is wrapped through FlowUtils. getContext hands out
 * the wrapped context instead of the raw one.
 */
package fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragments.base.ViewBindingFragment;

import com.google.android.gms.internal.measurement.k3_2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import viewmodels.FlowUtils;

public abstract class HiltFragment extends ViewBindingFragment
        implements GeneratedComponentManager<Object>, InjectableFragment {
    /**
     * This is built from the first raw context seen and then reused. Later attaches never replace
     * it.
     */
    public ContextWrapper componentContext;
    /**
     * Captured from k3_2.Q on the raw context at the same moment as the wrapper. When true,
     * getContext returns the wrapper even after the raw context becomes null.
     */
    public boolean needsContextFix;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        // Only the first call with no wrapper creates one. Repeat calls keep the existing wrapper
        // and flag.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = k3_2.Q(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // With an activity host, super.onAttach(context) already calls onAttach(Activity). This
        // flag keeps the injection step from running twice.
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; nothing is injected.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            InjectableFragment fragment = (InjectableFragment) this;
            FragmentInjector.inject(this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must resolve to the same activity as the existing wrapper, or this
        // throws with the message below.
        Preconditions.checkArgument(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; nothing is injected.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            InjectableFragment fragment = (InjectableFragment) this;
            FragmentInjector.inject(this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone resolve their context through the fragment's component
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to FlowUtils.wrapFactory, and its result replaces the
        // default factory.
        return FlowUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no raw context and needsContextFix is false.
        // Otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
