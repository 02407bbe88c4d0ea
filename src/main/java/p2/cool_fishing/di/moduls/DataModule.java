/*
 * Builds the app's data services, ApiServicesNew, PreferenceApp, TableBase and WeatherModel, each
 * from one stored context. Each is marked singleton, so the component keeps a single instance of
 * each.
 */
package p2.cool_fishing.di.moduls;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;

/**
 * Сервисный модуль приложения
 */
@Module
public class DataModule {

    Context context;

    public DataModule(Application app) {
        // Stores the application context rather than the Application, so all four services share a
        // context tied to the process, not to any activity.
        this.context = app.getApplicationContext();
    }

    @Provides
    @Singleton
    ApiServicesNew provideDataProvider(){
        return new ApiServicesNew(context);
    }


    @Provides
    @Singleton
    PreferenceApp providePref(){
        return new PreferenceApp(context);
    }

    @Provides
    @Singleton
    TableBase provideBase(){
        return new TableBase(context);
    }

    @Provides
    @Singleton
    WeatherModel provideWeatherModel(){
        return new WeatherModel(context);
    }

}
