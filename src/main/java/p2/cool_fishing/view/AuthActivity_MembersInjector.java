/*
 * Sets AuthActivity's apiServicesNew field from the provider given at construction. injectMembers
 * calls the provider's get() each time it runs, so the provider's scoping decides whether injected
 * activities share one ApiServicesNew.
 */
package p2.cool_fishing.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import p2.cool_fishing.service.ApiServicesNew;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<ApiServicesNew> apiServicesNewProvider;

  public AuthActivity_MembersInjector(Provider<ApiServicesNew> apiServicesNewProvider) {
    this.apiServicesNewProvider = apiServicesNewProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<ApiServicesNew> apiServicesNewProvider) {
    return new AuthActivity_MembersInjector(apiServicesNewProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectApiServicesNew(instance, apiServicesNewProvider.get());
  }

  public static void injectApiServicesNew(AuthActivity instance,
      ApiServicesNew apiServicesNew) {
    instance.apiServicesNew = apiServicesNew;
  }
}
