/*
 * Declares the singleton Dagger component that combines the application, data, action and
 * navigation modules. It exposes the Application and the field-injection entry points for three
 * activities and the base fragment; its implementation is obtained through the builder in
 * DaggerApplicationComponent.
 */
package p2.cool_fishing.di;

import android.app.Application;

import dagger.Component;

import javax.inject.Singleton;

import p2.cool_fishing.di.moduls.ActionModule;
import p2.cool_fishing.di.moduls.ApplicationModule;
import p2.cool_fishing.di.moduls.DataModule;
import p2.cool_fishing.di.moduls.NavigationModule;
import p2.cool_fishing.view.AuthActivity;
import p2.cool_fishing.view.CommonActivity;
import p2.cool_fishing.view.PayActivity;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

/**
 * Компонент приложения
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        DataModule.class,
        ActionModule.class,
        NavigationModule.class
})
public interface ApplicationComponent {

    // application
    Application application();

    // activity
    void inject(CommonActivity activity);

    // PayActivity and AuthActivity receive only the shared ApiServicesNew from the implementation.
    void inject(PayActivity activity);

    void inject(AuthActivity activity);

    // fragment
    void inject(BaseFragment fragment);

}
