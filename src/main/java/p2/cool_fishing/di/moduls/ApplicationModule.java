/*
 * Holds the CoolFishingApp passed to its constructor and exposes that one object under two bound
 * types, CoolFishingApp and Application. Neither binding is scoped.
 */
package p2.cool_fishing.di.moduls;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import p2.cool_fishing.view.CoolFishingApp;

/**
 * Модуль приложения
 */
@Module
public class ApplicationModule {
    private final CoolFishingApp application;

    public ApplicationModule(CoolFishingApp application) {
        this.application = application;
    }

    @Provides
    CoolFishingApp providesofApplication() {
        return application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }



}
