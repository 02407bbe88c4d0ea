/*
 * Registration screen: it fills a form from stored preferences, checks it when Save is pressed,
 * and then either sends the user's data to the server or asks the user to pay for registration. A
 * click on btnSave calls setParamsSettingsServer, which calls validation. A non-empty promo code
 * starts an async check, and validation returns false. A new user who is not returning from
 * payment gets the pay alert, which saves the form and opens PayActivity. Otherwise the form is
 * written to filesettings, getSettingsUser reads it back as JSON, ApiServicesNew posts it, and
 * setData stores the returned id and opens the profile. The isPay flag makes getDataUser submit
 * the form automatically.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentRegistrationBinding;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.utils.ui.ToolTipText;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.PayActivity;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class RegistrationFragment extends BaseFragment {

    private String TAG = RegistrationFragment.class.getName();

    private Context context;

    FragmentRegistrationBinding binding;

    private SharedPreferences filesettings;
    private String possiblePass;
    private boolean isNoPass = false;
    private boolean isAddSettings = false;
    private String phoneUser;
    private String emailUser;
    /**
     * Registration price; the default is 100 unless the "register_amount" preference exists. It is
     * shown in the pay alert and passed to PayActivity.
     */
    private int amount = 100;
    private boolean isCode;
    /**
     * True when the user comes back from payment, either from the fragment arguments or from the
     * "session_pay" preferences. It skips the pay alert and triggers auto-submit.
     */
    private boolean isPay;

    /**
     * A value of 0 means no stored account, which leads to the pay alert when Save is pressed; a
     * non-zero value switches the header to the top bar in getDataUser.
     */
    private int userId = 0;
    private DataHelper dataHelper;
    private PreferenceApp preferenceApp;
    private SharedPreferences filesessionspay;
    private boolean isReg;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments are cleared after reading, so the flag is used once; if the fragment is
        // created again, init falls back to the "arg_is_pay" preference instead.
        if(bundle != null && bundle.containsKey("ru.yandex.money.android.sample.extra.OUT_PAYMENT")){
            isPay = bundle.getBoolean("ru.yandex.money.android.sample.extra.OUT_PAYMENT");
            bundle.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRegistrationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before init because init and every later callback and dialog use this context.
        context = requireContext();
        init();
    }

    private void init() {
        preferenceApp = getPreferenceApp();
        dataHelper = new DataHelper();
        userId = preferenceApp.getUserId();
        emailUser = preferenceApp.getUserEmail();
        filesettings = preferenceApp.getPreferences();
        if (filesettings.contains("register_amount")) {
            amount = filesettings.getInt("register_amount", amount);
        }
        // Holds login, email and name saved just before payment; setData clears it once the server
        // returns a user id.
        filesessionspay = context.getSharedPreferences("session_pay", Context.MODE_PRIVATE);
        binding.editLogin.setText(preferenceApp.getUserLogin());
        binding.editEmail.setText(preferenceApp.getUserEmail());

        if (!isPay) {
            isPay = filesessionspay.getBoolean("arg_is_pay", false);
        }
        binding.btnSave.setOnClickListener(v -> {
            // Disabled to stop double submits. It is re-enabled when validation fails, when the
            // request starts, or when the pay alert is answered.
            v.setEnabled(false);
            setParamsSettingsServer();
        });
        binding.txtAdvantage.setOnClickListener(v -> getToolTip());
        getDataUser();
    }

    private void getToolTip(){
        new ToolTipText(context, binding.boxAlert)
                .setTitle(getString(R.string.advantages))
                .hideOnCheck()
                .setText(getString(R.string.advantages_comment))
                .show();
    }

    private void getDataUser() {
        // Either a known user or a return from payment: it shows the top bar and refills the
        // fields, including the stored password.
        if (userId != 0 || isPay) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.topbarVg.setVisibility(View.VISIBLE);
            binding.titlePage.setText("Регистрация");
            binding.backIv.setOnClickListener(v -> interact().onBackArrow());
            binding.editName.setText(preferenceApp.getUserFio());
            binding.editLogin.setText(preferenceApp.getUserLogin());
            binding.editEmail.setText(emailUser);
            binding.editPass.setText(preferenceApp.getUserPass());
            if(isPay) {
                // Enables the button and clicks it, so a return from payment runs the same save
                // path without user input.
                binding.btnSave.setEnabled(true);
                binding.btnSave.performClick();
            }
        }
    }

    private void setParamsSettingsServer() {
        // Passing false skips the name check; a pending promo check also returns false here, so
        // the button is re-enabled while that check runs.
        if (validation(false)) {
            if (userId == 0 && !isNoPass && !isPay) {
                getAlertPayRegistration();
            } else {
                setPreferenceSession();
                sendAllDataServer();
                Analytics.setEvent(TAG, "on_registration");
            }
        } else {
            binding.btnSave.setEnabled(true);
        }
    }

    /**
     * Built lazily inside fromCallable so that, in sendAllDataServer, the address lookup and
     * hashing run on the io scheduler. It reads login, email and name from preferenceApp, so
     * setPreferenceSession must write them first. The password field is hashed again into
     * possiblePass. The switches default to true except on_fio, and each is sent as an int through
     * BoolToInt.
     */
    private Observable<String> getSettingsUser() {
        return Observable.fromCallable(() -> {
                    String passUser = binding.editPass.getText().toString();
                    WeatherModel weather = new WeatherModel(context);
                    final WeatherModel.MyAddress address = weather.getAddress();
                    possiblePass = DataHelper.getMD5Hash(dataHelper.getPassBase(passUser));
                    LatLng pos = getPreferenceApp().getUserLocation();
                    JSONObject valuesUser = new JSONObject();
                    valuesUser.accumulate("latit", pos.latitude);
                    valuesUser.accumulate("longit", pos.longitude);
                    valuesUser.accumulate("login", preferenceApp.getUserLogin());
                    valuesUser.accumulate("email", preferenceApp.getUserEmail());
                    valuesUser.accumulate("fio", preferenceApp.getUserFio());
                    valuesUser.accumulate("pass_user", possiblePass);
                    valuesUser.accumulate("country", address.getCountry());
                    valuesUser.accumulate("part", address.getPart());
                    valuesUser.accumulate("city", address.getCity());
                    valuesUser.accumulate("on_fio", DataHelper.BoolToInt(filesettings.getBoolean("on_fio", false)));
                    valuesUser.accumulate("on_comment", DataHelper.BoolToInt(filesettings.getBoolean("on_comment", true)));
                    valuesUser.accumulate("on_sms", DataHelper.BoolToInt(filesettings.getBoolean("on_sms", true)));
                    valuesUser.accumulate("on_chat", DataHelper.BoolToInt(filesettings.getBoolean("on_chat", true)));
                    valuesUser.accumulate("on_group", DataHelper.BoolToInt(filesettings.getBoolean("on_group", true)));
                    valuesUser.accumulate("on_joke", DataHelper.BoolToInt(filesettings.getBoolean("on_joke", true)));
                    valuesUser.accumulate("on_notif", DataHelper.BoolToInt(filesettings.getBoolean("on_notif", true)));
                    valuesUser.accumulate("email_decode", preferenceApp.getCodePartners());
                    return valuesUser.toString();
                }
        );
    }

    private void sendAllDataServer() {
        // The button is enabled before the request, so a failure leaves it usable; only the
        // progress dialog blocks input until setData or the error handler closes it.
        binding.btnSave.setEnabled(true);
        AlertShow.showProgressDialog(context, getString(R.string.title_save));
        // flatMap feeds the JSON string into setDataUser. subscribeOn applies to the whole chain,
        // so both the callable and the request run off the main thread, and results come back on
        // it.
        addDispos(getSettingsUser()
                .flatMap(jsonUser -> new ApiServicesNew(context).setDataUser(jsonUser))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, err -> {
                    err.printStackTrace();
                    AlertShow.closeDialog();
                    AlertShow.getAlertErrorDialog(context, getString(R.string.error_registration));
                })
        );
    }

    private void isValidPromoCode(String promoCode) {
        AlertShow.showProgressDialog(context, getString(R.string.alert_valid_promocode));
        addDispos(getApiServicesNew().getDataPromoCode(promoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    AlertShow.closeDialog();
                    // A valid code registers without payment, the same way as the non-pay branch
                    // of setParamsSettingsServer; an invalid code falls back to the pay alert.
                    if (res.get("valid").getAsBoolean()) {
                        setPreferenceSession();
                        sendAllDataServer();
                        Analytics.setEvent(TAG, "on_registration");
                    } else {
                        getAlertPayRegistration();
                    }
                }, err -> {
                    err.printStackTrace();
                    AlertShow.closeDialog();
                    AlertShow.getAlertErrorDialog(context, getString(R.string.error_registration));
                })
        );
    }

    private void setData(JsonObject jsonObject) {
        AlertShow.closeDialog();
        // The server returns the new id in "idUser". A value of 0 means registration was refused,
        // and the error_is_email message is shown instead.
        int temp = jsonObject.get("idUser").getAsInt();
        if (temp != 0) {
            SharedPreferences.Editor editeats = filesettings.edit();
            editeats.putInt("user_id", temp);
            editeats.apply();
            // Clears the pre-payment session so a later open of this screen no longer reads
            // arg_is_pay as true.
            filesessionspay.edit().clear().apply();
            new Utilites().saveTokenServer(context, null, 0);
            Toast.makeText(context, getString(R.string.alert_registration), Toast.LENGTH_SHORT).show();
            goToProfile();
        } else {
            Toast.makeText(context, getString(R.string.error_is_email), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in this order: the name (only when isLoader), then the email, then a password of
     * at least 8 trimmed characters, then the promo code. For example, a valid email with password
     * "1234567" (7 chars) shows error_pass_lenght and returns false. A non-empty code starts
     * isValidPromoCode and returns false, so the caller stops and the async result continues
     * registration.
     */
    private boolean validation(boolean isLoader) {
        String fio = binding.editName.getText().toString().trim();
        String login = binding.editLogin.getText().toString().trim();
        String email = binding.editEmail.getText().toString().trim();
        String pass = binding.editPass.getText().toString().trim();
        String code = binding.editCode.getText().toString().trim();
        if (isLoader && fio.isEmpty()) {
            Toast.makeText(context, String.format("Поле (%s) не заполнено!", getString(R.string.hint_fio)), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!email.isEmpty() && dataHelper.isValidEmailAddress(email)) {
            if (!pass.isEmpty() && pass.length() >= 8) {
                // The stored hash is recomputed from the same field in getSettingsUser.
                possiblePass = DataHelper.getMD5Hash(dataHelper.getPassBase(pass));
            } else {
                Toast.makeText(context, getString(R.string.error_pass_lenght), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (!code.isEmpty()) {
                isValidPromoCode(code);
                return false;
            }
        } else {
            if (email.isEmpty()) {
                Toast.makeText(context, String.format("Поле (%s) не заполнено!", getString(R.string.hint_email)), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Не правильный E-mail адрес!", Toast.LENGTH_SHORT).show();
                Toast.makeText(context, getString(R.string.error_email), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    private void getAlertPayRegistration() {
        // The amount is inserted into the message as text; with the default it becomes "100".
        String message = String.format(getString(R.string.pay_alert_registr), Integer.toString(amount));
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.alert))
                .setContentText(message)
                .setConfirmText(getString(R.string.btn_pay))
                .setCancelText(getString(R.string.close))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        binding.btnSave.setEnabled(true);
                        Analytics.setEvent(TAG, "not_go_to_payment");
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The form and session are saved before goPayment, because goPayment
                        // finishes the host activity; after payment, init and getDataUser read
                        // them back through arg_is_pay and preferenceApp.
                        setPreferenceSessionPay();
                        goPayment();
                        binding.btnSave.setEnabled(true);
                        Analytics.setEvent(TAG, "go_to_payment");
                    }
                })
                .show();
    }

    private void setPreferenceSession() {
        String fio = binding.editName.getText().toString().trim();
        String login = binding.editLogin.getText().toString().trim();
        String email = binding.editEmail.getText().toString().trim();
        String pass = binding.editPass.getText().toString().trim();
        String code = binding.editCode.getText().toString().trim();
        if (login.isEmpty()) {
            login = email.substring(0, email.indexOf("@"));
        }
        SharedPreferences.Editor editor = filesettings.edit();
        editor.putString("login", login);
        editor.putString("pass_user", pass);
        editor.putString("email", email);
        editor.putString("fio", fio);
        editor.putString("code_partner", code);
        editor.putBoolean("on_reg", false);
        editor.putBoolean("on_joke", true);
        editor.apply();
    }

    /**
     * Same as setPreferenceSession but sets on_reg to true and also copies login, email and name
     * into "session_pay" for use after payment.
     */
    private void setPreferenceSessionPay() {
        String fio = binding.editName.getText().toString().trim();
        String login = binding.editLogin.getText().toString().trim();
        String email = binding.editEmail.getText().toString().trim();
        String pass = binding.editPass.getText().toString().trim();
        String code = binding.editCode.getText().toString().trim();
        if (login.isEmpty()) {
            login = email.substring(0, email.indexOf("@"));
        }
        SharedPreferences.Editor editor = filesettings.edit();
        editor.putString("login", login);
        editor.putString("pass_user", pass);
        editor.putString("email", email);
        editor.putString("fio", fio);
        editor.putString("code_partner", code);
        editor.putBoolean("on_reg", true);
        editor.putBoolean("on_joke", true);
        editor.apply();
        SharedPreferences.Editor editsession = filesessionspay.edit();
        editsession.putString("login_user_pay", login);
        editsession.putString("email_user_pay", email);
        editsession.putString("fio_user_pay", fio);
        editsession.apply();
    }

    /**
     * Order id 0 and the NEWUSER flag describe a registration payment of the current amount; the
     * activity is finished right after the intent is handed off.
     */
    private void goPayment() {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("p2.cool_fishing.extra.ORDERID", 0);
        intent.putExtra("p2.cool_fishing.extra.ZNORDER", " за регистрацию");
        intent.putExtra("p2.cool_fishing.extra.AMOUNT", amount);
        intent.putExtra("p2.cool_fishing.extra.NEWUSER", true); //Если регистронируем пользователя
        interact().onToIntent(intent);
        requireActivity().finish();
    }

    private void goToProfile() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isProfile", true);
        // NEW_TASK with CLEAR_TOP opens MainActivity on the profile (isProfile) and removes
        // activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        interact().onToIntent(intent);
        Analytics.setEvent(TAG, "go_to_profile_from_reg");
    }
}
