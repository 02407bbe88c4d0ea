/*
 * Exposes DataModule.provideWeatherModel through Dagger's factory interface. Calling get()
 * repeatedly would create several WeatherModel objects; the component avoids this by caching
 * through DoubleCheck. The static proxy mirrors get() for a given module instance.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.model.WeatherModel;

public final class DataModule_ProvideWeatherModelFactory implements Factory<WeatherModel> {
  private final DataModule module;

  public DataModule_ProvideWeatherModelFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public WeatherModel get() {
    // The non-null requirement applies to both paths: a null return throws with the message below.
    return Preconditions.checkNotNull(
        module.provideWeatherModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideWeatherModelFactory create(DataModule module) {
    return new DataModule_ProvideWeatherModelFactory(module);
  }

  public static WeatherModel proxyProvideWeatherModel(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWeatherModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
