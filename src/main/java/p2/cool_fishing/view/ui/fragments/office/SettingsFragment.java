/*
 * Shows the user's profile fields and notification switches, checks them, and either saves them to
 * the server or asks the user to pay for registration first. A payment flag can come from the
 * fragment arguments or from the separate "session_pay" preferences file. onViewCreated runs init,
 * which loads preferences, fills the fields and asks the server for the user's status counts. The
 * save button calls setParamsSettingsServer, which runs validation and then branches. An
 * unregistered, unpaid user gets the payment dialog, which writes the fields to both preference
 * files and opens PayActivity. Everyone else has the fields written to preferences first and then
 * posted as JSON built partly from those preferences; setData handles the reply.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.PersonalofficeBinding;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.view.PayActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class SettingsFragment extends BaseFragment {

    /**
     * Used as the event source name for every Analytics event sent from this fragment.
     */
    private String TAG = SettingsFragment.class.getName();
    /**
     * filesettings is the app's main preferences file and holds the user fields, switch states and
     * "user_id". filesessionspay is the "session_pay" file that carries the pending payment state
     * and user fields to the payment flow; setData clears it after a successful save.
     */
    private SharedPreferences filesettings, filesessionspay;
    private Context context;

    private TextInputEditText famely, firstname, edit_email, edit_pass;
    /**
     * Holds the MD5 hash of dataHelper.getPassBase applied to the password. validation sets it,
     * and getSettingsUser sets it again just before building the request, so the value sent is the
     * one from getSettingsUser.
     */
    private String possiblePass;
    private String emailUser;
    private String phoneUser;
    private Switch switchFio, switchComment, switchSms, switchChat, switchNotif, switchGroup, switchJoke;
    private Button btnSaveSettings;
    private boolean isNoReg;
    private boolean isNoPass = false;
    private boolean isAddSettings = false;
    private boolean isCode;
    /**
     * True once payment is recorded, either from the argument in onCreate or from "arg_is_pay" in
     * session_pay. When userId is 0, it decides whether saving goes to the server or to the
     * payment dialog.
     */
    private boolean isPay;
    /**
     * Overridden in init by the stored "register_amount" when that key exists.
     */
    private int amount = 100; // сумма платежа при регистрации
    /**
     * A value of 0 means no server account is known when init runs.
     */
    private int userId = 0;
    private DataHelper dataHelper;
    PersonalofficeBinding binding;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The argument is read once and the bundle is cleared, so a later recreation of this
            // fragment does not see the same payment flag again.
            if (arguments.containsKey("ru.yandex.money.android.sample.extra.OUT_PAYMENT")) {
                this.isPay = arguments.getBoolean("ru.yandex.money.android.sample.extra.OUT_PAYMENT");
                arguments.clear();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PersonalofficeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured before init because every toast, dialog and preferences call that follows uses
        // this context.
        context = requireContext();

        init();
    }

    private void init() {
        dataHelper = new DataHelper();
        userId = getPreferenceApp().getUserId();
        emailUser = getPreferenceApp().getUserEmail();
        filesettings = getPreferenceApp().getPreferences();
        // The contains check keeps the default of 100 when the key is absent; with a stored 250,
        // the dialog and PayActivity get 250.
        if (filesettings.contains("register_amount")) {
            amount = filesettings.getInt("register_amount", amount);
        }

        filesessionspay = context.getSharedPreferences("session_pay", Context.MODE_PRIVATE);

        famely = binding.incEditName.editTextFamely;
        firstname = binding.incEditName.editTextFirstname;
        edit_pass = binding.incEditName.editTextPass;
        edit_email = binding.incEditName.editTextEmail;

        switchFio = binding.switch1;
        switchComment = binding.switch2;
        switchSms = binding.switch3;
        switchChat = binding.switch4;
        switchNotif = binding.switch5;
        switchGroup = binding.switch6;
        switchJoke = binding.switch7;

        btnSaveSettings = binding.btnSaveSettings;

        // Login and email are filled for every user here; getDataUser refills them, along with the
        // rest, only for registered or paid users.
        firstname.setText(getPreferenceApp().getUserLogin());
        edit_email.setText(getPreferenceApp().getUserEmail());

        // A true flag from the arguments takes precedence; the stored flag is consulted only when
        // the argument gave false or was missing.
        if (!isPay) {
            isPay = filesessionspay.getBoolean("arg_is_pay", false); // берем признак оплаты
        }

        getDataUser();

        btnSaveSettings.setOnClickListener(view -> {
            // The button is disabled to block repeated taps. It is enabled again on a validation
            // failure, on either dialog choice, or at the start of sendAllDataServer.
            view.setEnabled(false);
            setParamsSettingsServer();
        });

        //Забирает количество бонусов, трофеев и тем
        getStatusUser();
    }

    private void getStatusUser() {
        // The status request runs only when an email is stored. On failure the progress dialog is
        // closed and a generic error toast is shown.
        if (!emailUser.isEmpty()) {
            AlertShow.showProgressDialog(context, getString(R.string.alert_load_status));
            addDispos(getApiServicesNew().getStatusUser(emailUser).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(this::setUserStatus, e -> {
                        e.printStackTrace();
                        AlertShow.closeDialog();
                        Toast.makeText(context, context.getString(R.string.error_data_is_null), Toast.LENGTH_LONG).show();
                    }));
        }
    }


    /**
     * Closes the progress dialog opened by getStatusUser and stores the counts in the main
     * preferences. The trophy count is saved under the key "count_trofey", so readers must use
     * that exact spelling.
     */
    private void setUserStatus(JsonObject jsonStatus) {
        AlertShow.closeDialog();
        int count_bonus = jsonStatus.get("count_bonus").getAsInt();
        int count_trophy = jsonStatus.get("count_trophy").getAsInt();
        int count_themes = jsonStatus.get("count_themes").getAsInt();
        int count_moder = jsonStatus.get("count_moder").getAsInt();
        SharedPreferences.Editor editor = getPreferenceApp().getPreferences().edit();
        editor.putInt("count_bonus", count_bonus);
        editor.putInt("count_themes", count_themes);
        editor.putInt("count_trofey", count_trophy);
        editor.apply();
    }

    private void getDataUser() {
        // Fields and switches are restored only for a known account or a paid user. The switch
        // defaults (on_fio false, all others true) match those used in getSettingsUser.
        if (userId != 0 || isPay) {
            famely.setText(getPreferenceApp().getUserFio());
            firstname.setText(getPreferenceApp().getUserLogin());
            edit_email.setText(emailUser);
            edit_pass.setText(getPreferenceApp().getUserPass());
            setCheck(switchFio, filesettings.getBoolean("on_fio", false));
            setCheck(switchComment, filesettings.getBoolean("on_comment", true));
            setCheck(switchSms, filesettings.getBoolean("on_sms", true));
            setCheck(switchChat, filesettings.getBoolean("on_chat", true));
            setCheck(switchNotif, filesettings.getBoolean("on_notif", true));
            setCheck(switchGroup, filesettings.getBoolean("on_group", true));
            setCheck(switchJoke, filesettings.getBoolean("on_joke", true));
            // The group and joke switches are enabled only on this path; otherwise they keep the
            // enabled state the layout gives them.
            switchGroup.setEnabled(true);
            switchJoke.setEnabled(true);
        }
    }

    /**
     * записываем данные на сервер и в preference
     **/
    private void setParamsSettingsServer() {
        if (validation(true)) {
            // For example, userId 0 with isPay false opens the payment dialog, while userId 0 with
            // isPay true, or any non-zero userId, goes straight to saving.
            if ((userId == 0 && !isNoPass) && !isPay) {
                getAlertPayRegistration();
            } else {
                String email = edit_email.getText().toString().trim();
                // When the typed email differs from the one loaded in init, the stored user id is
                // removed before saving.
                if (!emailUser.equals(email)) {
                    getPreferenceApp().removeUserId();
                }
                // Must run before sendAllDataServer, because getSettingsUser reads the switch
                // states from filesettings, not from the Switch views.
                setPreferenceSession();
                sendAllDataServer();
                Analytics.setEvent(TAG, "save_or_update_data");
            }
        } else {
            btnSaveSettings.setEnabled(true);
        }
    }

    private Observable<String> getSettingsUser() {
        // fromCallable defers this body until subscription, and with subscribeOn(io) in
        // sendAllDataServer it runs on an IO thread. That includes reading the password field and
        // the WeatherModel address lookup.
        return Observable.fromCallable(() -> {
            String pass = edit_pass.getText().toString();
            WeatherModel myAddress = new WeatherModel(context);
            WeatherModel.MyAddress addr = myAddress.getAddress();
            // The password is hashed as typed, without trimming, and the hash goes into
            // "pass_user".
            this.possiblePass = DataHelper.getMD5Hash(dataHelper.getPassBase(pass));

            final LatLng location = getPreferenceApp().getUserLocation();
            JSONObject jsonObject = new JSONObject();
            jsonObject.accumulate("latit", location.latitude);
            jsonObject.accumulate("longit", location.longitude);
            jsonObject.accumulate("login", getPreferenceApp().getUserLogin());
            jsonObject.accumulate("email", getPreferenceApp().getUserEmail());
            jsonObject.accumulate("fio", getPreferenceApp().getUserFio());
            jsonObject.accumulate("pass_user", possiblePass);
            jsonObject.accumulate("country", addr.getCountry());
            jsonObject.accumulate("part", addr.getPart());
            jsonObject.accumulate("city", addr.getCity());
            // Each flag is sent as an int through BoolToInt, using the same defaults as
            // getDataUser when a key is missing.
            jsonObject.accumulate("on_fio", DataHelper.BoolToInt(filesettings.getBoolean("on_fio", false)));
            jsonObject.accumulate("on_comment", DataHelper.BoolToInt(filesettings.getBoolean("on_comment", true)));
            jsonObject.accumulate("on_sms", DataHelper.BoolToInt(filesettings.getBoolean("on_sms", true)));
            jsonObject.accumulate("on_chat", DataHelper.BoolToInt(filesettings.getBoolean("on_chat", true)));
            jsonObject.accumulate("on_group", DataHelper.BoolToInt(filesettings.getBoolean("on_group", true)));
            jsonObject.accumulate("on_joke", DataHelper.BoolToInt(filesettings.getBoolean("on_joke", true)));
            jsonObject.accumulate("on_notif", DataHelper.BoolToInt(filesettings.getBoolean("on_notif", true)));
            jsonObject.accumulate("email_decode", "**");
            return jsonObject.toString();
        });
    }

    /**
     * отправляем настроки на сервер
     **/
    private void sendAllDataServer() {
        // The button is re-enabled before the request starts, so the progress dialog is what
        // covers the request while it is in flight.
        btnSaveSettings.setEnabled(true);
        AlertShow.showProgressDialog(context, getString(R.string.title_save_settings));
        // flatMap feeds the built JSON string into setDataUser. Both steps run on the IO
        // scheduler, the result is delivered on the main thread, and the subscription is
        // registered through addDispos.
        addDispos(getSettingsUser()
                .flatMap(res -> getApiServicesNew().setDataUser(res))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, e -> {
                    e.printStackTrace();
                    AlertShow.closeDialog();
                    Toast.makeText(context, context.getString(R.string.error_data_is_null), Toast.LENGTH_LONG).show();
                }));
    }

    //Обрабатываем ответ сервера после сохранения данных
    private void setData(JsonObject jsonObject) {
        AlertShow.closeDialog();
        // A non-zero idUser means the save succeeded and becomes the stored "user_id". A value of
        // 0 is reported to the user with the error_is_email message.
        int idUser = jsonObject.get("idUser").getAsInt();
        if (idUser != 0) {
            SharedPreferences.Editor editor = filesettings.edit();
            editor.putInt("user_id", idUser);
            editor.apply();
            filesessionspay.edit().clear().apply(); // очищаем информацию о платеже
            new Utilites().saveTokenServer(context, null, 0); // сбрасываем токен на сервере
            Toast.makeText(context, getString(R.string.alert_save_settings), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getString(R.string.error_is_email), Toast.LENGTH_SHORT).show();
        }
    }

    private void setCheck(Switch aSwitch, boolean checked) {
        aSwitch.setChecked(checked);
    }

    /**
     * проверка значений
     **/
    private boolean validation(boolean isSMS){
        // Checks run in order, and the first failure shows its toast and returns false. The email
        // must be non-empty and pass isValidEmailAddress. When isSMS is true, at least one of fio
        // or login must be non-empty. The trimmed password needs at least 8 characters, so "abc"
        // (length 3) fails. An invalid, non-empty email shows two toasts in a row.
        boolean valid = true;
        String namefud = famely.getText().toString().trim();
        String namelog = firstname.getText().toString().trim();
        String email = edit_email.getText().toString().trim();
        String pass = edit_pass.getText().toString().trim();
        if (!(email.isEmpty()) && dataHelper.isValidEmailAddress(email)) {
            if (isSMS && namefud.isEmpty() && namelog.isEmpty()) {
                Toast.makeText(context,
                        String.format("Одно из полей (%s или %s) не заполнено!", getString(R.string.hint_fio), getString(R.string.hint_login)),
                        Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (pass.isEmpty() || pass.length() < 8) {
                Toast.makeText(context, getString(R.string.error_pass_lenght), Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                // Reached only when every check passes.
                possiblePass = DataHelper.getMD5Hash(dataHelper.getPassBase(pass));
            }
        } else {
            if (email.isEmpty()) {
                Toast.makeText(context, String.format("Поле (%s) не заполнено!", getString(R.string.hint_email)), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Не правильный E-mail адрес!", Toast.LENGTH_SHORT).show();
                Toast.makeText(context, getString(R.string.error_email), Toast.LENGTH_SHORT).show();
            }
            valid = false;
        }
        return valid;
    }

    /**
     * предлагаем оплатить регистрацию
     **/
    private void getAlertPayRegistration() {

        // The amount is formatted into the message as text; for example, 100 becomes "100".
        String message = String.format(getString(R.string.pay_alert_registr), Integer.toString(this.amount));
        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getString(R.string.alert));
        pDialog.setContentText(message);
        pDialog.setConfirmText(getString(R.string.btn_pay));
        pDialog.setCancelText(getString(R.string.close));
        // Cancelling saves nothing and only re-enables the button.
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                btnSaveSettings.setEnabled(true);
                Analytics.setEvent(TAG, "not_go_to_payment");
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // The fields are stored before PayActivity starts so the payment flow can read
                // them from session_pay.
                setPreferenceSessionPay();
                goPayment();
                btnSaveSettings.setEnabled(true);
                Analytics.setEvent(TAG, "go_to_payment");
            }
        });
        pDialog.show();
    }


    /**
     * записываем данные из полей в SharedPref
     **/
    private void setPreferenceSession() {
        String namefud = famely.getText().toString().trim();
        String namelog = firstname.getText().toString().trim();
        String email = edit_email.getText().toString().trim();
        String pass = edit_pass.getText().toString().trim();
        SharedPreferences.Editor editor = filesettings.edit();
        editor.putString("login", namelog);
        editor.putString("pass_user", pass);
        editor.putString("email", email);
        editor.putString("fio", namefud);
        editor.putBoolean("on_fio", switchFio.isChecked());
        editor.putBoolean("on_comment", switchComment.isChecked());
        editor.putBoolean("on_sms", switchSms.isChecked());
        editor.putBoolean("on_chat", switchChat.isChecked());
        editor.putBoolean("on_group", switchGroup.isChecked());
        editor.putBoolean("on_joke", switchJoke.isChecked());
        editor.putBoolean("on_notif", switchNotif.isChecked());
        // A false "on_reg" marks a normal save, as opposed to the pending-registration state that
        // setPreferenceSessionPay sets to true.
        editor.putBoolean("on_reg", false);
        editor.apply();
    }

    /**
     * Writes the trimmed fields to the main preferences with "on_reg" set to true, then copies
     * login, email and fio into session_pay. The password and switch states are not copied into
     * session_pay.
     */
    private void setPreferenceSessionPay() {
        String namefud = famely.getText().toString().trim();
        String namelog = firstname.getText().toString().trim();
        String email = edit_email.getText().toString().trim();
        String pass = edit_pass.getText().toString().trim();
        SharedPreferences.Editor editor = filesettings.edit();
        editor.putString("login", namelog);
        editor.putString("pass_user", pass);
        editor.putString("email", email);
        editor.putString("fio", namefud);
        editor.putBoolean("on_reg", true);
        editor.apply();
        // файл для передачи данных в платежный модуль
        SharedPreferences.Editor editFilePay = filesessionspay.edit();
        editFilePay.putString("login_user_pay", namelog);
        editFilePay.putString("email_user_pay", email);
        editFilePay.putString("fio_user_pay", namefud);
        editFilePay.apply();
    }

    private void goPayment() {
        // Starts payment for a new user with order id 0, the registration description text, the
        // current amount, and the NEWUSER flag set to true.
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("p2.cool_fishing.extra.ORDERID", 0);
        intent.putExtra("p2.cool_fishing.extra.ZNORDER", " за регистрацию");
        intent.putExtra("p2.cool_fishing.extra.AMOUNT", amount);
        intent.putExtra("p2.cool_fishing.extra.NEWUSER", true);
        startActivity(intent);
    }

}
