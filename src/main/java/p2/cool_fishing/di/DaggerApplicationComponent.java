/*
 * Implements the application component. A Builder collects the four modules, and initialize wraps
 * each module factory in a DoubleCheck provider, so each service is created on first request and
 * then reused for the component's lifetime. The inject methods hand these shared instances to
 * activity and fragment fields through their members injectors, while application() asks the
 * application module directly. The application and data modules must be supplied before build();
 * the action and navigation modules default to new instances. Because the providers are lazy, no
 * service object is constructed until an injection first needs it.
 */
package p2.cool_fishing.di;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import p2.cool_fishing.di.moduls.ActionModule;
import p2.cool_fishing.di.moduls.ActionModule_ProviderActionLikeFactory;
import p2.cool_fishing.di.moduls.ApplicationModule;
import p2.cool_fishing.di.moduls.ApplicationModule_ProvideApplicationFactory;
import p2.cool_fishing.di.moduls.DataModule;
import p2.cool_fishing.di.moduls.DataModule_ProvideBaseFactory;
import p2.cool_fishing.di.moduls.DataModule_ProvideDataProviderFactory;
import p2.cool_fishing.di.moduls.DataModule_ProvidePrefFactory;
import p2.cool_fishing.di.moduls.DataModule_ProvideWeatherModelFactory;
import p2.cool_fishing.di.moduls.NavigationModule;
import p2.cool_fishing.di.moduls.NavigationModule_ProvideNavigationInteractFactory;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ActionLike;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.AuthActivity;
import p2.cool_fishing.view.AuthActivity_MembersInjector;
import p2.cool_fishing.view.CommonActivity;
import p2.cool_fishing.view.CommonActivity_MembersInjector;
import p2.cool_fishing.view.PayActivity;
import p2.cool_fishing.view.PayActivity_MembersInjector;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.BaseFragment_MembersInjector;
import p2.cool_fishing.view.ui.navigation.NavigationInteract;

public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Each provider field is assigned once in initialize; its first get() calls the module method,
     * and every later get() returns that same cached object.
     */
    private Provider<TableBase> provideBaseProvider;
    /**
     * Kept as the module itself rather than a provider, because application() calls into the
     * module directly without caching.
     */
    private ApplicationModule applicationModule;
    private Provider<ApiServicesNew> provideDataProvider;
    private Provider<PreferenceApp> providePrefProvider;
    private Provider<NavigationInteract> provideNavigationInteractProvider;
    private Provider<ActionLike> providerActionLikeProvider;
    private Provider<WeatherModel> provideWeatherModelProvider;

    /**
     * Private, so instances come only from Builder.build(), after the required modules have been
     * checked.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of these assignments does not matter, because each factory depends only on its
     * module and not on any other provider.
     */
    private void initialize(final Builder builder) {

        this.applicationModule = builder.applicationModule;

        // builder.dataModule cannot be null here, because build() throws when the data module is
        // missing.
        this.provideDataProvider =
                DoubleCheck.provider(
                        DataModule_ProvideDataProviderFactory.create(builder.dataModule));

        this.providePrefProvider =
                DoubleCheck.provider(
                        DataModule_ProvidePrefFactory.create(builder.dataModule));

        this.provideBaseProvider =
                DoubleCheck.provider(
                        DataModule_ProvideBaseFactory.create(builder.dataModule));

        // navigationModule is non-null here even if the caller never set it, because build()
        // substitutes a default.
        this.provideNavigationInteractProvider =
                DoubleCheck.provider(
                        NavigationModule_ProvideNavigationInteractFactory.create(
                                builder.navigationModule));

        this.providerActionLikeProvider =
                DoubleCheck.provider(
                        ActionModule_ProviderActionLikeFactory.create(builder.actionModule));

        this.provideWeatherModelProvider =
                DoubleCheck.provider(
                        DataModule_ProvideWeatherModelFactory.create(builder.dataModule));

    }


    @Override
    public Application application() {
        // This goes through the module on every call instead of through a cached provider.
        return ApplicationModule_ProvideApplicationFactory.proxyProvideApplication(applicationModule);
    }


    @Override
    public void inject(CommonActivity activity) {
        injectCommonActivity(activity);
    }


    @Override
    public void inject(PayActivity activity) {
        injectPayActivity(activity);
    }

    @Override
    public void inject(AuthActivity activity) {
        injectAuthActivity(activity);
    }

    @Override
    public void inject(BaseFragment fragment) {
        injectBaseFragment(fragment);
    }


    /**
     * Because the providers are DoubleCheck-wrapped, the ApiServicesNew, PreferenceApp, TableBase
     * and NavigationInteract set here are the same objects the fragment receives.
     */
    private CommonActivity injectCommonActivity(CommonActivity instance) {
        CommonActivity_MembersInjector.injectApiServicesNew(instance, provideDataProvider.get());
        CommonActivity_MembersInjector.injectPreferenceApp(instance, providePrefProvider.get());
        CommonActivity_MembersInjector.injectTableBase(instance, provideBaseProvider.get());
        CommonActivity_MembersInjector.injectNavigationInteract(instance, provideNavigationInteractProvider.get());
        return instance;
    }


    private PayActivity injectPayActivity(PayActivity instance) {
        PayActivity_MembersInjector.injectApiServicesNew(instance, provideDataProvider.get());
        return instance;
    }

    private AuthActivity injectAuthActivity(AuthActivity instance) {
        AuthActivity_MembersInjector.injectApiServicesNew(instance, provideDataProvider.get());
        return instance;
    }

    /**
     * The fragment receives all six singletons, including ActionLike and WeatherModel, which no
     * activity gets. The first call creates any of them not yet built.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
        BaseFragment_MembersInjector.injectApiServicesNew(instance, provideDataProvider.get());
        BaseFragment_MembersInjector.injectPreferenceApp(instance, providePrefProvider.get());
        BaseFragment_MembersInjector.injectTableBase(instance, provideBaseProvider.get());
        BaseFragment_MembersInjector.injectActionLike(instance, providerActionLikeProvider.get());
        BaseFragment_MembersInjector.injectNavigationInteract(instance, provideNavigationInteractProvider.get());
        BaseFragment_MembersInjector.injectWeatherModel(instance, provideWeatherModelProvider.get());
        return instance;
    }



    /**
     * Collects the modules before the component exists. Each setter may be called more than once,
     * and the last value wins.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private DataModule dataModule;
        private NavigationModule navigationModule;
        private ActionModule actionModule;

        private Builder() {
        }

        /**
         * Example: builder().applicationModule(a).dataModule(d).build() succeeds and creates a
         * default NavigationModule and ActionModule. If dataModule is omitted, it throws
         * IllegalStateException naming DataModule.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
            }
            // These two modules have no-argument constructors, so build() can create them itself;
            // the other two need an application.
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (actionModule == null) {
                this.actionModule = new ActionModule();
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // checkNotNull rejects a null argument immediately, so build() only sees null for a
            // module that was never set.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        public Builder actionModule(ActionModule actionModule) {
            // Optional: a module supplied here replaces the default that build() would otherwise
            // create.
            this.actionModule = Preconditions.checkNotNull(actionModule);
            return this;
        }

        public Builder navigationModule(NavigationModule navigationModule) {
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }
    }
}
