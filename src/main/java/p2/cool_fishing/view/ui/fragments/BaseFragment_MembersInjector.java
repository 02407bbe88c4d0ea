/*
 * Fills BaseFragment's six injected fields from six Provider instances held since construction.
 * create and the constructor only store the providers; injectMembers calls get() on each provider
 * once per call and hands the values to the matching static inject method. Each static method
 * writes one field directly, so those fields in BaseFragment must stay non-private and in this
 * package. Whether two fragments receive the same object depends only on how each provider is
 * scoped.
 */
package p2.cool_fishing.view.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ActionLike;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.navigation.NavigationInteract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Each provider is kept rather than a value, so a fresh get() happens on every injectMembers
  // call.
  private final Provider<ApiServicesNew> apiServicesNewProvider;

  private final Provider<PreferenceApp> preferenceAppProvider;

  private final Provider<TableBase> tableBaseProvider;

  private final Provider<ActionLike> actionLikeProvider;

  private final Provider<NavigationInteract> navigationInteractProvider;

  private final Provider<WeatherModel> weatherModelProvider;

  public BaseFragment_MembersInjector(Provider<ApiServicesNew> apiServicesNewProvider,
      Provider<PreferenceApp> preferenceAppProvider, Provider<TableBase> tableBaseProvider,
      Provider<ActionLike> actionLikeProvider,
      Provider<NavigationInteract> navigationInteractProvider,
      Provider<WeatherModel> weatherModelProvider) {
    this.apiServicesNewProvider = apiServicesNewProvider;
    this.preferenceAppProvider = preferenceAppProvider;
    this.tableBaseProvider = tableBaseProvider;
    this.actionLikeProvider = actionLikeProvider;
    this.navigationInteractProvider = navigationInteractProvider;
    this.weatherModelProvider = weatherModelProvider;
  }

  // Factory with the same parameters as the constructor; the argument order must match the field
  // order the constructor expects.
  public static MembersInjector<BaseFragment> create(
      Provider<ApiServicesNew> apiServicesNewProvider,
      Provider<PreferenceApp> preferenceAppProvider, Provider<TableBase> tableBaseProvider,
      Provider<ActionLike> actionLikeProvider,
      Provider<NavigationInteract> navigationInteractProvider,
      Provider<WeatherModel> weatherModelProvider) {
    return new BaseFragment_MembersInjector(apiServicesNewProvider, preferenceAppProvider, tableBaseProvider, actionLikeProvider, navigationInteractProvider, weatherModelProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Fields are set in a fixed order, all before injectMembers returns, so BaseFragment.onCreate
    // can use any of them right after calling inject.
    injectApiServicesNew(instance, apiServicesNewProvider.get());
    injectPreferenceApp(instance, preferenceAppProvider.get());
    injectTableBase(instance, tableBaseProvider.get());
    injectActionLike(instance, actionLikeProvider.get());
    injectNavigationInteract(instance, navigationInteractProvider.get());
    injectWeatherModel(instance, weatherModelProvider.get());
  }

  // Static setters let a single field be set without the providers, for example with a test
  // double.
  public static void injectApiServicesNew(BaseFragment instance, ApiServicesNew apiServicesNew) {
    instance.apiServicesNew = apiServicesNew;
  }

  public static void injectPreferenceApp(BaseFragment instance, PreferenceApp preferenceApp) {
    instance.preferenceApp = preferenceApp;
  }

  public static void injectTableBase(BaseFragment instance, TableBase tableBase) {
    instance.tableBase = tableBase;
  }

  public static void injectActionLike(BaseFragment instance, ActionLike actionLike) {
    instance.actionLike = actionLike;
  }

  public static void injectNavigationInteract(BaseFragment instance,
      NavigationInteract navigationInteract) {
    instance.navigationInteract = navigationInteract;
  }

  public static void injectWeatherModel(BaseFragment instance, WeatherModel weatherModel) {
    instance.weatherModel = weatherModel;
  }
}
