/*
 * Shows a login form, checks the email and password, and sends the hashed password to the server
 * on an IO thread. On success it stores the returned profile in preferences and calls the login
 * callback. The constructor inflates the form and wires the buttons, and the callbacks are
 * attached afterwards with fluent setters. Both callbacks are invoked without a null check, so
 * they must be set before the user can tap login or registration. The pending request is kept in a
 * CompositeDisposable that dismiss disposes.
 */
package p2.cool_fishing.view.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.utils.UtilityIntent;

public class DialogFormLogin extends AlertDialog {

    private View tamplate;
    private DataHelper helper;
    private EditText editEmail, editPass;
    private LoginCallBack callBack;
    private RegCallBack callBackReg;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Holds the login request so dismiss can cancel it. A CompositeDisposable that has been
     * disposed disposes anything added later at once, so a login started after dismiss is
     * cancelled immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DialogFormLogin(Context context) {
        super(context);
        this.context = context;
        helper = new DataHelper();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tamplate = inflater.inflate(R.layout.inc_login, null);
        editEmail = tamplate.findViewById(R.id.editEmail);
        editPass = tamplate.findViewById(R.id.editPass);
        progressBar = tamplate.findViewById(R.id.progressLoad);
        this.setCanceledOnTouchOutside(false);
        // Called after the edit fields and progress bar are assigned, because the listeners wired
        // here read them.
        getFormScreen(context);
    }

    /**
     * Pre-fills the field and returns this for chaining before show().
     */
    public DialogFormLogin setEmail(String email) {
        editEmail.setText(email);
        return this;
    }

    public DialogFormLogin setPass(String pass) {
        editPass.setText(pass);
        return this;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    private void getFormScreen(Context context) {
        ImageButton btnClose = tamplate.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        Button btnLogin_ = tamplate.findViewById(R.id.btnLogin);
        btnLogin_.setVisibility(View.VISIBLE);
        btnLogin_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The email is trimmed, but the password is taken exactly as typed, spaces
                // included.
                String email = editEmail.getText().toString().trim();
                String pass = editPass.getText().toString();
                setValidation(view, email, pass);
            }
        });

        // Opens an email to the admin address from GlobalConstant.
        tamplate.findViewById(R.id.btnStupetLogin).setOnClickListener(
                view -> UtilityIntent.sendEmailUser(
                        context,
                        GlobalConstant.getAdminEmail()
                )
        );

        tamplate.findViewById(R.id.btnRegistration).setOnClickListener((view) -> {
            // Passes this dialog to the registration callback, which must have been set through
            // regCallBack.
            callBackReg.call(this);
        });

        TextView copyright = tamplate.findViewById(R.id.copyright);
        copyright.setText(Utilites.share().getCopyright(context));


        this.setView(tamplate);

    }

    private void setValidation(View view, String email, String pass) {

        if (!email.isEmpty() && helper.isValidEmailAddress(email)) {
            if (!pass.isEmpty() && pass.length() >= 8) {
                // The server receives only the MD5 of getPassBase applied to the password, never
                // the typed text.
                goUserLogin(view, email, DataHelper.getMD5Hash(helper.getPassBase(pass)));
            } else {
                Toast.makeText(context, context.getString(R.string.error_pass_lenght), Toast.LENGTH_SHORT).show();

            }
        } else {

            if (email.isEmpty()) {
                Toast.makeText(context, String.format("Поле (%s) не заполнено!", context.getString(R.string.hint_email)), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Не правильный E-mail адрес!", Toast.LENGTH_SHORT).show();
                Toast.makeText(context, context.getString(R.string.error_email), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void goUserLogin(View btn, String email, String pass) {
        // The button stays disabled until the error handler re-enables it, which blocks repeat
        // submits. On success it is not re-enabled.
        btn.setEnabled(false);
        SharedPreferences pr_s = PreferenceManager.getDefaultSharedPreferences(context);
        // The token comes from default shared preferences and may be null when none has been
        // saved.
        String tokenId = pr_s.getString("arg_token_id", null);
        progressBar.setVisibility(View.VISIBLE);
        Disposable dis = new ApiServicesNew(context).getAccessUser(
                email.trim(),
                pass,
                tokenId,
                Build.MODEL
        ).doOnNext(jsonObject -> {
            // A response without "count_trophy" is treated as an unknown user. The thrown
            // exception goes to the error handler with the message "noUser".
            if (!jsonObject.has("count_trophy"))
                throw new RuntimeException("noUser");
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                this::setUserPreference,
                error -> {
                    error.printStackTrace();
                    btn.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    // "noUser" selects the wrong-login message, and any other failure, such as a
                    // network error, selects the generic data error.
                    if ("noUser".equals(error.getMessage())) {
                        Toast.makeText(context, context.getString(R.string.error_user_login), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.error_data_is_null), Toast.LENGTH_LONG).show();
                    }

                }
        );
        disposables.add(dis);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels a login still in flight, so its callbacks do not run against the closed dialog.
        disposables.dispose();
        disposables.clear();
    }


    /**
     * Copies the server profile into the app preferences under local keys, some of which differ
     * from the JSON names, such as "latit" to "latitude" and "count_trophy" to "count_trofey".
     * Each field is read with get(...).getAs*, so every listed field must be present in the
     * response. "pass_user" receives the text of the password field, not the hash sent to the
     * server.
     */
    private void setUserPreference(JsonObject object) {
        progressBar.setVisibility(View.GONE);
        PreferenceApp app = new PreferenceApp(context);
        SharedPreferences.Editor editor = app.getPreferences().edit();
        editor.putInt("user_id", object.get("id").getAsInt());
        editor.putString("login", object.get("login").getAsString());
        editor.putString("pass_user", editPass.getText().toString());
        editor.putString("email", object.get("email").getAsString());
        editor.putString("fio", object.get("fio").getAsString());
        editor.putString("latitude", object.get("latit").getAsString());
        editor.putString("longitude", object.get("longit").getAsString());
        editor.putString("phone", object.get("phone").getAsString());
        editor.putString("adres", object.get("adres").getAsString());
        editor.putString("city", object.get("city").getAsString());
        editor.putString("avatar_path", object.get("avatar_path").getAsString());
        editor.putBoolean("on_fio", object.get("on_fio").getAsBoolean());
        editor.putBoolean("on_comment", object.get("on_comment").getAsBoolean());
        editor.putBoolean("on_sms", object.get("on_sms").getAsBoolean());
        editor.putBoolean("on_chat", object.get("on_chat").getAsBoolean());
        editor.putBoolean("on_group", object.get("on_group").getAsBoolean());
        editor.putBoolean("on_notif", object.get("on_notif").getAsBoolean());
        editor.putInt("count_bonus", object.get("count_bonus").getAsInt());
        editor.putInt("count_trofey", object.get("count_trophy").getAsInt());
        editor.putInt("count_themes", object.get("count_themes").getAsInt());

        editor.putBoolean("on_reg", false).apply();
        editor.apply();
        // The login callback must have been set through loginCallBack.
        callBack.call(this);
    }


    public DialogFormLogin loginCallBack(LoginCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public DialogFormLogin regCallBack(RegCallBack callBack) {
        this.callBackReg = callBack;
        return this;
    }

    /**
     * Receives the dialog so the caller can dismiss it or read its progress bar.
     */
    public interface LoginCallBack {
        void call(DialogFormLogin dialog);
    }

    public interface RegCallBack {
        void call(DialogFormLogin dialog);
    }
}
