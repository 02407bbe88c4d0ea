/*
 * Adapts ActionModule.providerActionLike to Dagger's provider interface. The component wraps it in
 * DoubleCheck, which supplies the caching. The static proxy makes the same call without a factory
 * instance.
 */
package p2.cool_fishing.di.moduls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import p2.cool_fishing.service.ActionLike;

public final class ActionModule_ProviderActionLikeFactory implements Factory<ActionLike> {
  private final ActionModule module;

  public ActionModule_ProviderActionLikeFactory(ActionModule module) {
    this.module = module;
  }

  @Override
  public ActionLike get() {
    // Each call invokes the module again and builds a new ActionLike. A null result throws with
    // the given message.
    return Preconditions.checkNotNull(
        module.providerActionLike(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActionModule_ProviderActionLikeFactory create(ActionModule module) {
    return new ActionModule_ProviderActionLikeFactory(module);
  }

  public static ActionLike proxyProviderActionLike(ActionModule instance) {
    return Preconditions.checkNotNull(
        instance.providerActionLike(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
