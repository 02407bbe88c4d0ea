/*
 * Factory that exposes NavigationModule.provideNavigationInteract to the component. The static
 * create method binds it to one module. The component wraps that result in DoubleCheck, so get()
 * runs only once per component even though each call here would construct a new
 * NavigationInteract.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.view.ui.navigation.NavigationInteract;

public final class NavigationModule_ProvideNavigationInteractFactory
    implements Factory<NavigationInteract> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigationInteractFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigationInteract get() {
    // This rejects a null return with a NullPointerException, just as the static proxy below does
    // for a module passed in directly.
    return Preconditions.checkNotNull(
        module.provideNavigationInteract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavigationModule_ProvideNavigationInteractFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigationInteractFactory(module);
  }

  public static NavigationInteract proxyProvideNavigationInteract(NavigationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNavigationInteract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
