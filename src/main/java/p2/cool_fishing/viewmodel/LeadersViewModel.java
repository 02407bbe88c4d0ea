/*
 * Loads the leader rating list and opens a chosen user's profile. getLeaders sends
 * "getTotalReport" and requires an "all" array in the reply. It turns each element into a
 * ChevronLeaderItem with Gson, keeps those with a total above 3, and shows the list on the main
 * thread. showView starts TalkingActivity on its profile fragment for the given user id.
 */
package p2.cool_fishing.viewmodel;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.model.objects.ChevronLeaderItem;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.forum.LeadersFragment;

public class LeadersViewModel extends ViewModel {

    private static final String TAG = "LeadersViewModel";

    private LeadersFragment view;

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;

    public LeadersViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    public void start(BaseFragment view) {

        // The cast means start must receive a LeadersFragment, since any other BaseFragment throws
        // ClassCastException.
        this.view = (LeadersFragment) view;
        activated();
    }

    public void activated() {
        //****GetLeaders
        getLeaders();
    }

    public void getLeaders() {

        Map<String, Object> map = new HashMap<>();
        map.put("getTotalReport", "true");

        view.addDispos(dataProvider.getAppData(map)
                .doOnNext(jsonObject -> {
                    //****Проверить приходят ли данные
                    if (!jsonObject.has("all"))
                        throw new Error("Error data!");

                })
                .map(jsonObject -> jsonObject.get("all").getAsJsonArray())
                .flatMapSingle(jsonArray -> Flowable.fromIterable(jsonArray)
                        .map(JsonElement::getAsJsonObject)
                        .map(jsonElement -> new Gson().fromJson(jsonElement, ChevronLeaderItem.class))
                        .filter(leaderItem -> leaderItem.getTotal() > 3)
                        .toList()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leaderItems -> {
                    view.showMenu(leaderItems);

                }, throwable -> {
                    throwable.printStackTrace();
                    // The context is checked because the fragment may be detached by the time the
                    // error arrives.
                    if (view.getContext() != null)
                        Toast.makeText(view.getContext(), R.string.error_get_data, Toast.LENGTH_SHORT).show();
                }));
    }




    public void showView(int userId) {
        //****Переход на конкретного ПОЛЬЗОВАТЕЛЯ по ID
        Intent intent = new Intent(view.requireContext(), TalkingActivity.class);
        // NEW_TASK with CLEAR_TOP starts the activity or brings it forward and clears any
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extras tell TalkingActivity to open its profile fragment for this user id.
        intent.putExtra("fragmentMainId", TalkingActivity.FRAGMENT_PROFILE);
        intent.putExtra("userId", userId);
        view.interact().onToIntent(intent);

    }
}
