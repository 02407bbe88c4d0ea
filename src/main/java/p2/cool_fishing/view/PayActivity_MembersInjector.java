/*
 * Sets PayActivity's package-visible apiServicesNew field from a Provider. injectMembers takes a
 * fresh value from Provider.get on every call and hands it to the static injectApiServicesNew,
 * which can also be called directly with any instance.
 */
package p2.cool_fishing.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import p2.cool_fishing.service.ApiServicesNew;

public final class PayActivity_MembersInjector implements MembersInjector<PayActivity> {
  private final Provider<ApiServicesNew> apiServicesNewProvider;

  public PayActivity_MembersInjector(Provider<ApiServicesNew> apiServicesNewProvider) {
    this.apiServicesNewProvider = apiServicesNewProvider;
  }

  public static MembersInjector<PayActivity> create(
      Provider<ApiServicesNew> apiServicesNewProvider) {
    return new PayActivity_MembersInjector(apiServicesNewProvider);
  }

  @Override
  public void injectMembers(PayActivity instance) {
    // Which instance get returns depends on the provider's scope.
    injectApiServicesNew(instance, apiServicesNewProvider.get());
  }

  public static void injectApiServicesNew(PayActivity instance, ApiServicesNew apiServicesNew) {
    instance.apiServicesNew = apiServicesNew;
  }
}
