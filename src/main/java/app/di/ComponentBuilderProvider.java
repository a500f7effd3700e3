/*
 * Provider whose get() returns a new RetainedLifecycleImpl on every call.
 */
package app.di;

public final class ComponentBuilderProvider implements javax.inject.Provider {
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
