/*
 * Turns DataModule.providePref into a Dagger factory. get() builds a new PreferenceApp each time
 * and throws if the module returns null. The component caches the first result through
 * DoubleCheck, and the proxy method repeats the call statically.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.service.PreferenceApp;

public final class DataModule_ProvidePrefFactory implements Factory<PreferenceApp> {
  private final DataModule module;

  public DataModule_ProvidePrefFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public PreferenceApp get() {
    return Preconditions.checkNotNull(
        module.providePref(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidePrefFactory create(DataModule module) {
    return new DataModule_ProvidePrefFactory(module);
  }

  public static PreferenceApp proxyProvidePref(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.providePref(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
