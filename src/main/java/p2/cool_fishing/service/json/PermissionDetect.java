package p2.cool_fishing.service.json;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Codes 1–4 pick location, accounts, storage and camera. Each code is also the request code passed
 * to requestPermissions and startActivityForResult, so result handlers must use the same numbers.
 */
public class PermissionDetect {

    private Activity activity;
    private CallAlert callAlert;

    public PermissionDetect(Activity activity, CallAlert callAlert) {
        this.activity = activity;
        this.callAlert = callAlert;
    }

    /**
     * Returns true when access is held or the code is unknown. Returns false after showing a
     * rationale or starting a request, so the caller must act again once the result arrives.
     */
    public boolean isDetectPermissions(int codePermission){
        switch (codePermission){
            // Either fine or coarse location counts as granted. The rationale check and the
            // request below cover only fine location.
            case 1:
                //геоданные
                if (ActivityCompat.checkSelfPermission(activity, ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(activity, ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED){

                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
                        //was a permission denied
                        callAlert.actionAlertSnackbar(codePermission, "Для правильной работы, нужны Ваши координаты!", false);
                    } else {
                        onStartRequestPermissions(codePermission);
                    }
                    // False here does not mean denied, only that a prompt or a rationale is now
                    // pending.
                    return false;
                }
                return true;
            case 2:
                //контакты
                if (ActivityCompat.checkSelfPermission(activity, GET_ACCOUNTS) !=
                        PackageManager.PERMISSION_GRANTED ){

                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity, GET_ACCOUNTS)) {
                        //was a permission denied
                        callAlert.actionAlertSnackbar(codePermission, "Для регистрации, нужны Ваши контакты!", false);
                    } else {
                        onStartRequestPermissions(codePermission);
                    }
                    return false;
                }
                return true;
            case 3:
                //запись на накопитель
                if (ActivityCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED ){

                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_EXTERNAL_STORAGE)) {
                        //was a permission denied
                        callAlert.actionAlertSnackbar(codePermission, "Для правильной работы, нужен доступ к накопителю!", false);
                    } else {
                        onStartRequestPermissions(codePermission);
                    }
                    return false;
                }
                return true;
            case 4:
                //камера
                if (ActivityCompat.checkSelfPermission(activity, CAMERA) !=
                        PackageManager.PERMISSION_GRANTED ){

                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA)) {
                        //was a permission denied
                        callAlert.actionAlertSnackbar(codePermission, "Для правильной работы, нужен доступ к камере!", false);
                    } else {
                        onStartRequestPermissions(codePermission);
                    }
                    return false;
                }
                return true;
            // Unknown codes are treated as granted and prompt nothing.
            default:
                return true;
        }
    }

    /**
     * Asks for one permission per code. An unknown code does nothing.
     */
    public void onStartRequestPermissions(final int codePermission){
        switch (codePermission){
            case 1:
                //геоданные
                ActivityCompat.requestPermissions(
                        activity,
                        new String[] {ACCESS_FINE_LOCATION},
                        codePermission
                );
                break;
            case 2:
                //контакты
                ActivityCompat.requestPermissions(
                        activity,
                        new String[] {GET_ACCOUNTS},
                        codePermission
                );
                break;
            case 3:
                //запись на накопитель
                ActivityCompat.requestPermissions(
                        activity,
                        new String[] {WRITE_EXTERNAL_STORAGE},
                        codePermission
                );
                break;
            case 4:
                ActivityCompat.requestPermissions(
                        activity,
                        new String[] {CAMERA},
                        codePermission
                );
                break;
        }
    }

    /**
     * Opens this app's system settings page. The result arrives in onActivityResult under
     * codePermission, so recheck the permission there rather than trusting the result code.
     */
    public void openApplicationSettings(int codePermission){
        Intent appSettingsIntent = new Intent(
                Settings
                .ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())
        );
        activity.startActivityForResult(appSettingsIntent, codePermission);
    }

    /**
     * Call only after a denial. Before the first request, shouldShowRequestPermissionRationale is
     * also false, and the snackbar would show wrongly.
     */
    public void isNeverAskAgain(int codePermission){
        switch (codePermission) {
            case 1:
                //геоданные
                if( !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        ACCESS_FINE_LOCATION)) {

                    //Never ask again selected, or device policy prohibits the app from having that permission.
                    //inform the user that this permission is needed & let click again to open Settings
                    callAlert.actionAlertSnackbar(codePermission, null, true);
                }
                break;
            case 2:
                //контакты
                if( !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        GET_ACCOUNTS)) {

                    //Never ask again selected, or device policy prohibits the app from having that permission.
                    //inform the user that this permission is needed & let click again to open Settings
                    callAlert.actionAlertSnackbar(codePermission, null, true);
                }
                break;
            case 3:
                //запись на накопитель
                if( !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        WRITE_EXTERNAL_STORAGE)) {

                    //Never ask again selected, or device policy prohibits the app from having that permission.
                    //inform the user that this permission is needed & let click again to open Settings
                    callAlert.actionAlertSnackbar(codePermission, null, true);
                }
                break;
            case 4:
                //камера
                if( !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        CAMERA)) {

                    //Never ask again selected, or device policy prohibits the app from having that permission.
                    //inform the user that this permission is needed & let click again to open Settings
                    callAlert.actionAlertSnackbar(codePermission, null, true);
                }
                break;

        }

    }

    /**
     * title carries rationale text with isNeverAsk false. It is null with isNeverAsk true, and the
     * settings page should then be offered.
     */
    public interface CallAlert{
       void actionAlertSnackbar(int codePermission, String title, boolean isNeverAsk);
    }
}
