/*
 * Factory for the CoolFishingApp binding. Both get() and the static proxy call
 * providesofApplication on the module and throw a NullPointerException with the given message if
 * it returns null, which happens when the module was constructed with null.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.view.CoolFishingApp;

public final class ApplicationModule_ProvidesofApplicationFactory implements Factory<CoolFishingApp> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesofApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoolFishingApp get() {
    // Nothing is cached here, yet every call returns the same object, because the module just
    // returns its stored field.
    return Preconditions.checkNotNull(
        module.providesofApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesofApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesofApplicationFactory(module);
  }

  public static CoolFishingApp proxyProvidesofApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.providesofApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
