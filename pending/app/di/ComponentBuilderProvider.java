package app.di;

/**
 * Provider that returns a new tm.g_2 on every get().
 */
public final class ComponentBuilderProvider implements xm.a_2 {
  @Override
  public final Object get() {
    return new tm.g_2();
  }
}
