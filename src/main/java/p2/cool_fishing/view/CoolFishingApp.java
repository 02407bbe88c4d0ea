/*
 * Runs once when the app process starts and sets up shared services. It builds the
 * dependency-injection component, creates the local database tables on first launch, turns on
 * Crashlytics and activates AppMetrica, all inside one try block. A preference flag written by
 * createTable is what makes table creation happen only once. Other code reaches the injected graph
 * through getApplicationComponent.
 */
package p2.cool_fishing.view;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import p2.cool_fishing.di.ApplicationComponent;
import p2.cool_fishing.di.DaggerApplicationComponent;
import p2.cool_fishing.di.moduls.ApplicationModule;
import p2.cool_fishing.di.moduls.DataModule;
import p2.cool_fishing.model.DB;
import p2.cool_fishing.service.PreferenceApp;

public class CoolFishingApp extends Application {

    /**
     * Preference key that marks the tables as created; createTable stores 1 under it, but onCreate
     * only checks whether the key exists.
     */
    public static final String APP_PREFERENCES_TABLE = "table_creat";

    private ApplicationComponent applicationComponent;


    @Override
    public void onCreate() {
        super.onCreate();

        // One catch covers every step, so an exception at any point is printed and all later steps
        // are skipped; a failure in table creation, for example, leaves Crashlytics and AppMetrica
        // unset.
        try {

        applicationComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(this))
                .dataModule(new DataModule(this))
                .build();

        PreferenceApp app = new PreferenceApp(getApplicationContext());
        SharedPreferences mSettings = app.getPreferences();
        // Create the database tables on first launch only
        if (!mSettings.contains(APP_PREFERENCES_TABLE)) {
            createTable();
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // The Crashlytics user id is set only when a user email is stored.
        if (app.getUserEmail() != null) FirebaseCrashlytics.getInstance().setUserId(app.getUserEmail());

        // Инициализация фреймворка AppMetrica
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();

        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the database, runs BaseAc's onCreate on it and closes it before writing the flag.
     * Because the flag is written last, an exception during creation leaves it unset and the next
     * launch tries again.
     */
    public void createTable() {
        DB db = new DB(getApplicationContext());
        SQLiteDatabase sqldb = db.SQLdb();
        db.BaseAc.onCreate(sqldb);
        sqldb.close();

        PreferenceApp app = new PreferenceApp(getApplicationContext());
        SharedPreferences.Editor editor = app.getPreferences().edit();
        editor.putInt(APP_PREFERENCES_TABLE, 1);
        editor.apply();
    }

    /**
     * Returns null if the component builder threw in onCreate.
     */
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
