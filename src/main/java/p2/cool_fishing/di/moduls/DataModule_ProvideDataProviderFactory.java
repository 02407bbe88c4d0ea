/*
 * Wraps DataModule.provideDataProvider as a Dagger factory. Every call to get() yields a freshly
 * built ApiServicesNew; sharing comes only from the component's DoubleCheck wrapper. The proxy
 * method performs the same call and null check for callers holding only a module.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.service.ApiServicesNew;

public final class DataModule_ProvideDataProviderFactory implements Factory<ApiServicesNew> {
  private final DataModule module;

  public DataModule_ProvideDataProviderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ApiServicesNew get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideDataProviderFactory create(DataModule module) {
    return new DataModule_ProvideDataProviderFactory(module);
  }

  public static ApiServicesNew proxyProvideDataProvider(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDataProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
