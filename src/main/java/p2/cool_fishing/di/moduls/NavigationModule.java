/*
 * Provides a single NavigationInteract per component, created with its no-argument constructor and
 * shared by every activity and fragment that is injected.
 */
package p2.cool_fishing.di.moduls;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import p2.cool_fishing.view.ui.navigation.NavigationInteract;

/**
 * Отвечает за навигацию в приложении
 */
@Module
public class NavigationModule {

    @Provides
    @Singleton
    NavigationInteract provideNavigationInteract() {
        return new NavigationInteract();
    }

}
