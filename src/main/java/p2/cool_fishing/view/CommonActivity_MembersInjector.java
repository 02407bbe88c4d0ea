/*
 * Fills CommonActivity's four @Inject fields, the API service, preferences wrapper, table access
 * and navigation helper, from providers held since construction. injectMembers calls each
 * provider's get() when it runs and assigns the fields in a fixed order. The static inject methods
 * assign one field each and can be called on their own. They write the fields directly, which
 * works because the fields are package-private and this class is in the same package.
 */
package p2.cool_fishing.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.ui.navigation.NavigationInteract;

public final class CommonActivity_MembersInjector implements MembersInjector<CommonActivity> {
  private final Provider<ApiServicesNew> apiServicesNewProvider;

  private final Provider<PreferenceApp> preferenceAppProvider;

  private final Provider<TableBase> tableBaseProvider;

  private final Provider<NavigationInteract> navigationInteractProvider;

  public CommonActivity_MembersInjector(Provider<ApiServicesNew> apiServicesNewProvider,
      Provider<PreferenceApp> preferenceAppProvider, Provider<TableBase> tableBaseProvider,
      Provider<NavigationInteract> navigationInteractProvider) {
    this.apiServicesNewProvider = apiServicesNewProvider;
    this.preferenceAppProvider = preferenceAppProvider;
    this.tableBaseProvider = tableBaseProvider;
    this.navigationInteractProvider = navigationInteractProvider;
  }

  public static MembersInjector<CommonActivity> create(
      Provider<ApiServicesNew> apiServicesNewProvider,
      Provider<PreferenceApp> preferenceAppProvider, Provider<TableBase> tableBaseProvider,
      Provider<NavigationInteract> navigationInteractProvider) {
    return new CommonActivity_MembersInjector(
        apiServicesNewProvider, preferenceAppProvider, tableBaseProvider, navigationInteractProvider);
  }

  /**
   * Each get() runs at injection time, so whether instances are shared across activities depends
   * on how each provider is scoped.
   */
  @Override
  public void injectMembers(CommonActivity instance) {
    injectApiServicesNew(instance, apiServicesNewProvider.get());
    injectPreferenceApp(instance, preferenceAppProvider.get());
    injectTableBase(instance, tableBaseProvider.get());
    injectNavigationInteract(instance, navigationInteractProvider.get());
  }

  public static void injectApiServicesNew(
      CommonActivity instance, ApiServicesNew apiServicesNew) {
    instance.apiServicesNew = apiServicesNew;
  }

  public static void injectPreferenceApp(
      CommonActivity instance, PreferenceApp preferenceApp) {
    instance.preferenceApp = preferenceApp;
  }

  public static void injectTableBase(
      CommonActivity instance, TableBase tableBase) {
    instance.tableBase = tableBase;
  }

  public static void injectNavigationInteract(
      CommonActivity instance, NavigationInteract navigationInteract) {
    instance.navigationInteract = navigationInteract;
  }
}
