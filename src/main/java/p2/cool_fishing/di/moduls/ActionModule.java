/*
 * Dagger module that supplies one ActionLike per component, built with its no-argument
 * constructor.
 */
package p2.cool_fishing.di.moduls;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import p2.cool_fishing.service.ActionLike;

@Module
public class ActionModule {

    @Provides
    @Singleton
    ActionLike providerActionLike() {
        return new ActionLike();
    }


}
