/*
 * Translates launch extras, dashboard action ids and dialog choices into navigation calls on the
 * MainActivity passed to start, and keeps review-prompt state in preferences. start must run
 * before any method that touches view, since every navigation path dereferences it. The user
 * position is taken from PreferenceApp when one is stored, otherwise the activity is asked for its
 * last location. The dialog callbacks it hands out share the isExit flag, which is set just before
 * the activity is told to go back.
 */
package p2.cool_fishing.viewmodel;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import p2.cool_fishing.R;
import p2.cool_fishing.model.ActionParams;
import p2.cool_fishing.model.CommentModel;
import p2.cool_fishing.model.LocationModel;
import p2.cool_fishing.model.PhotoModel;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.TalkingActivity;

public class MainViewModel {

    private static final String TAG = "MainViewModel";
    /**
     * Set only by the exit and review dialog callbacks, and never reset here.
     */
    private boolean isExit;
    private final String KEY_REVIEW_ON = "review_on";
    private final String KEY_WINDOW_COUNT = "window_count";

    ApiServicesNew dataProvider;

    PreferenceApp preferenceApp;

    MainActivity view;

    /**
     * Hold the stored user position once initUserLocation finds a nonzero latitude; otherwise they
     * stay 0.
     */
    public double latit = 0, longit = 0;

    public MainViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    public void start(MainActivity mainView){
        this.view = mainView;
    }


    /**
     * A payment flag wins: it navigates to registration and returns, skipping every other key. The
     * remaining checks are independent, so a bundle with both chat_id 7 and isProfile true
     * triggers the chat navigation and then the profile navigation, in that order. A null bundle
     * does nothing.
     */
    public void parseExtras(Bundle extras) {

        if(extras != null){
            if(extras.getBoolean("arg_is_pay")){
                view.onGoTo(R.id.action_actualFragment_to_registrationFragment, extras);
                return;
            }
            if(extras.getInt("chat_id", 0) > 0){
                view.onGoTo(R.id.action_global_chatFragment, extras);
            }
            if(extras.getBoolean("new_base")){
                view.onGoTo(R.id.markerPhotoClusterBase, extras);
            }
            if(extras.getBoolean("isNewTheme")){
                Intent intent = new Intent(view, ForumActivity.class);
                intent.putExtras(extras);
                view.onToIntent(intent);
            }
            if(extras.getBoolean("isNewTrofy")){
                Intent intent = new Intent(view, TalkingActivity.class);
                intent.putExtras(extras);
                view.onToIntent(intent);
            }
            if(extras.getBoolean("isProfile")){
                view.onGoTo(R.id.profileFragment, extras);
            }
        }

    }



    /**
     * The first analytics event is logged before the enum lookup, so an id such as show_fish_list
     * yields show_fish_list_action, then maps to SHOW_FISH_LIST and finally logs show_fish_list
     * itself. An id matching no ActionParams constant makes valueOf throw; the catch swallows it,
     * so only the first event is recorded and nothing navigates. A null id fails before either
     * event.
     */
    public void setAction(String id) {
        try {
            Analytics.setEvent(TAG, id.toLowerCase().concat("_action"));
            ActionParams action = ActionParams.valueOf(id.toUpperCase());
            // The five map actions pass the fine-location permission along with the destination;
            // the fish list navigation passes none.
            switch (action) {
                case SHOW_TROPHY_MAP:
                    view.onGoTo(R.id.action_actualFragment_to_markerPhotoCluster, null, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case SHOW_USERS_MAP:
                    view.onGoTo(R.id.mapUsersPointFragment, null, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case ADD_TROPHY_MAP:
                    view.onGoTo(R.id.addMarkerPhoto, null, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case SHOW_BASE_MAP:
                    view.onGoTo(R.id.markerPhotoClusterBase, null, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case ADD_BASE_MAP:
                    view.onGoTo(R.id.addMarkerPhotoBase, null, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case SHOW_FISH_LIST:
                    view.onGoTo(R.id.action_actualFragment_to_fishFragment, null);
                    break;
                case SHOW_KNOT_LIST:
                    goToKnotList();
                    break;
                case SHOW_LIST_REPORT:
                    goToTrophyList();
                    break;
                case SHOW_HAND_BOOK:
                    goToGuide();
                    break;
                case SHOW_LEADERS:
                    goToLeaders();
                    break;
            }
            Analytics.setEvent(TAG, id);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getCommentSession(){
        return preferenceApp.getCommentSession();
    }

    public int getUserId(){
        return preferenceApp.getUserId();
    }

    public int getTempId(){
        return preferenceApp.getTempId();
    }

    private void saveEditComment(String text){
        preferenceApp.setCommentSession(text);
    }

    private void goToGuide() {
        view.onGoTo(R.id.action_actualFragment_to_guideFragment, null);
    }

    private void goToLeaders() {
        view.onGoTo(R.id.action_global_leadersFragment, null);
    }

    public void goToTrophyList() {
            Bundle extras = new Bundle();
            extras.putString("arg_user_id", "");
            view.onGoTo(R.id.action_global_trophyFragment , extras);
    }

    public void goToKnotList() {
        Intent page = new Intent(view, PageActivity.class);
        page.putExtra("content_id", 5);
        page.putExtra("arg_type_id", 3);
        page.putExtra("page_number", 37);
        view.onToIntent(page);
    }


    /**
     * getUserLocation's result is dereferenced directly, so it must be non-null. A zero latitude
     * counts as no stored location and hands the lookup to the activity.
     */
    public void initUserLocation() {
        LatLng latLng = preferenceApp.getUserLocation();
        if(latLng.latitude != 0){
            latit = latLng.latitude;
            longit = latLng.longitude;
        }else{
            view.getLastLocation();
        }
    }

    public boolean isExit() {
        return isExit;
    }

    /**
     * Checks only that the key exists, not its stored boolean, so any value written under
     * review_on counts.
     */
    public boolean isReviewUser() {
        return preferenceApp.getPreferences().contains(KEY_REVIEW_ON);
    }

    public void setOnReview(){
        preferenceApp.getPreferences().edit().putBoolean(KEY_REVIEW_ON, true).apply();
    }

    private int getCountWindowAddReview(){
        return preferenceApp.getPreferences().getInt(KEY_WINDOW_COUNT, 0);
    }

    /**
     * Stops counting once the user has reviewed, so the counter stays at whatever value it had
     * reached.
     */
    public void setCountWindowAddReview(){
        if(!isReviewUser()){
            int count = getCountWindowAddReview();
            preferenceApp.getPreferences().edit().putInt(KEY_WINDOW_COUNT, (count + 1)).apply();
        }
    }

    /**
     * True only at the exact counts 5, 10, 20, 50, 100 and 200; for example after the fifth
     * increment it returns true, after the sixth false, and past 200 it never returns true again.
     */
    public boolean isShowWindow(){
        int count = getCountWindowAddReview();
        return count == 5 || count == 10 || count == 20 || count == 50 || count == 100 || count == 200;
    }


    /**
     * Confirming sets isExit before onBackPressed, so isExit() already reads true during that
     * back-press; cancelling leaves everything unchanged.
     */
    public Dialogs.CallClick getCallDialog(){
        return new Dialogs.CallClick() {
            @Override
            public void onClickConfirm() {
                isExit = true;
                view.onBackPressed();
            }

            @Override
            public void onClickCancel() {

            }
        };
    }

    /**
     * Here the roles swap: confirming opens the review flow without exiting, while cancelling is
     * what marks the exit and goes back.
     */
    public Dialogs.CallClick getCallDialogReview(){
        return new Dialogs.CallClick() {
            @Override
            public void onClickConfirm() {
                view.gotoReview();
            }

            @Override
            public void onClickCancel() {
                isExit = true;
                view.onBackPressed();
            }
        };
    }

    /**
     * On confirm the stored login is cleared, the local photo, comment and location tables are
     * truncated, project data is reloaded and the profile screen is opened, in that order.
     */
    public Dialogs.CallClick getCallDialogLogout(){
        return new Dialogs.CallClick() {
            @Override
            public void onClickConfirm() {
                preferenceApp.logout();
                new PhotoModel(view).truncate();
                new CommentModel(view).truncate();
                new LocationModel(view).truncate();
                view.getDataProject();
                view.onGoTo(R.id.profileFragment, null);
            }

            @Override
            public void onClickCancel() {

            }
        };
    }


}
