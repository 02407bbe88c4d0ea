/*
 * Base fragment that wires injected services into a screen and gives subclasses shared helpers:
 * dialogs, delayed actions, onboarding tap targets and a weather fetch flow. In onCreate,
 * injection through the application component fills the fields first, and only then are the
 * permission helper and the Weather helper built from them. Every Rx subscription started here
 * goes through addDispos into one CompositeDisposable, which is cleared when the view is destroyed
 * and disposed with the fragment. The weather result flows from the Weather callback to
 * setDataWeather, into WeatherModel and preferences, and finally to the goToWeather hook.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.EventClick;
import p2.cool_fishing.interfaces.OnClick;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.ActionLike;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.service.json.WeatherObject;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.utils.ui.Weather;
import p2.cool_fishing.view.CoolFishingApp;
import p2.cool_fishing.view.ui.fragments.office.RegistrationFragment;
import p2.cool_fishing.view.ui.navigation.NavigationInteract;

public class BaseFragment extends Fragment {
    /**
     * Holds every subscription made through addDispos so lifecycle callbacks can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    ApiServicesNew apiServicesNew;
    @Inject
    PreferenceApp preferenceApp;
    @Inject
    TableBase tableBase;
    @Inject
    ActionLike actionLike;
    @Inject
    NavigationInteract navigationInteract;
    @Inject
    WeatherModel weatherModel;

    /**
     * Created in onCreate, so it is null before that and subclasses should read it through
     * getRxPermissions only after creation.
     */
    RxPermissions rxPermissions;
    Weather weather;

    /**
     * Hook called on the main thread after weather data has been stored; it does nothing here, so
     * a subclass may override it to show the result.
     */
    protected void goToWeather() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CoolFishingApp) getActivity().getApplication())
                .getApplicationComponent()
                .inject(this);

        rxPermissions = new RxPermissions(requireActivity());
        weather = new Weather(requireContext(), apiServicesNew, preferenceApp.getPreferences());

    }

    protected RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    public void showDialogRegistration() {
        try {
            // Any exception while building or showing the dialog is reported to Crash rather than
            // thrown to the caller.
            Dialogs.warning(getContext(), getString(R.string.alert), getString(R.string.error_is_registration), getString(R.string.ac_registration), getString(R.string.close), new Dialogs.CallClick() {
                @Override
                public void onClickConfirm() {
                    // The drawer actions run 500 ms after confirm through onInterval, so they are
                    // cancelled if the view is destroyed before the delay ends.
                    onInterval(ris -> {
                        interact().onSwipeDrawer(true);
                        interact().onAddToBottomDrawer(RegistrationFragment.newInstance());
                    }, 500);
                }

                @Override
                public void onClickCancel() {

                }
            }).show();
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }

    public ApiServicesNew getApiServicesNew() {
        return apiServicesNew;
    }

    public TableBase getTableBase() {
        return tableBase;
    }

    public PreferenceApp getPreferenceApp() {
        return preferenceApp;
    }

    public ActionLike getActionLike() {
        return actionLike;
    }

    public WeatherModel getWeatherModel() {
        return weatherModel;
    }

    public NavigationInteract interact() {
        return navigationInteract;
    }

    /**
     * Subscriptions added here stop when clearDispos or onDestroyView runs; after onDestroy the
     * composite is disposed, and anything added later is disposed at once.
     */
    public void addDispos(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDispos() {
        disposables.clear();
    }


    /**
     * Highlights view v with a title and subtitle in the app's primary color, and passes the
     * listener on so the caller can react to taps or dismissal.
     */
    protected void targetShowComment(View v, String onbTitle, String subTit, TapTargetView.Listener listener) {
        TapTargetView.showFor(requireActivity(),
                TapTarget.forView(v,
                        onbTitle,
                        subTit).outerCircleColor(R.color.apptheme_primary)
                        .descriptionTextColor(R.color.white),
                listener
        );
    }


    public void createNewsletterSubscription(EventClick click) {
        // The confirm button reuses the same dialog and turns it into a success dialog instead of
        // opening a new one; cancel only dismisses.
        new SweetAlertDialog(requireContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Подписка на рассылку")
                .setContentText("Здравствуйте!\n " +
                        "Предлагаем подписаться на рассылку,\n " +
                        "чтобы получать последние отчёты с водоёмов!")
                .setConfirmText("Подписаться")
                .setConfirmClickListener(sDialog -> {
                    new Utilites().saveTokenServer(requireContext(), null, 2);
                    sDialog.setTitleText("Отлично!")
                            .setConfirmText("Закрыть")
                            .showCancelButton(false)
                            .setContentText("Вы подписаны!")
                            .setConfirmClickListener(sDialogs -> {
                                sDialogs.dismiss();
                                // The caller's callback runs only when the user closes the success
                                // dialog, not when they subscribe or decline.
                                click.call();
                            }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    // Stores the "on_user" flag right after the dialog switches to success, before
                    // the user closes it.
                    preferenceApp.save("on_user", true);
                }).setCancelText("Нет").setCancelClickListener(Dialog::dismiss).show();
    }

    // Runs the click once after the given delay in milliseconds, on the main thread.
    public void onInterval(OnClick onClick, int interval) {
        // Observable.interval emits its first value after the delay, and take(1) stops it there,
        // so the click runs once; for example, an interval of 500 fires once at about 500 ms.
        addDispos(Observable.interval(interval, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onClick::click, Throwable::printStackTrace));
    }

    public void getWeather() {
        try {
            // The callback is set before the country dialog is shown, so whatever the helper
            // delivers is routed into setDataWeather.
            weather.setOnActionWeather(weatherObjects -> setDataWeather(weatherObjects));
            weather.showDialogItemsCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses entries that carry a "weather" array, stores them and remembers the city of the first one.
    private void setDataWeather(JsonArray elements) {

        addDispos(Observable
                .just(elements)
                .doOnNext(list -> {
                    // An empty array is turned into an error here, so the subscriber's error
                    // branch shows the toast instead of storing nothing.
                    if (list.size() == 0) throw new Error("Error data!");
                })
                .flatMapSingle(element -> Flowable.fromIterable(element)
                        .filter(item -> item.getAsJsonObject().has("weather") && item.getAsJsonObject().get("weather").isJsonArray())
                        .map(item -> new Gson().fromJson(item, WeatherObject.class))
                        .toList())
                .map(array -> {
                    weatherModel.addWeather(array);
                    return array;
                })
                .map(array -> {
                    // If the filter removed every entry, get(0) throws, and the error toast is
                    // shown even though the empty list was already passed to addWeather.
                    preferenceApp.setCity(array.get(0).getCity());
                    return array;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> goToWeather(),
                        error -> Toast.makeText(requireContext(), getString(R.string.error_get_data), Toast.LENGTH_SHORT).show()));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending work tied to the view but keeps the composite usable, so a recreated
        // view can add subscriptions again.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal here is final, and weather.onDestroy is called on a helper created in onCreate.
        disposables.dispose();
        weather.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void toast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    public void getAlertError(String msg) {
        // Warning dialog with a single close button and no listener, so confirming only closes it.
        new SweetAlertDialog(requireContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(msg)
                .setConfirmText(getString(R.string.close))
                .show();
    }
}
