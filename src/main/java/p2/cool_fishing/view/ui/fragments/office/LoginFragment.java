/*
 * Signs a user in from an email and password form and, on success, copies the returned account
 * fields into the app preferences before moving to the profile screen. The login click runs local
 * validation first, then the request, so the server is only contacted once the email is valid and
 * the password has at least 8 characters. The password is sent as an MD5 hash of the helper's
 * transformed value, together with the stored "arg_token_id" and the device model. A reply without
 * "count_trophy" is turned into an error, so success and failure each end in exactly one handler:
 * preferences and navigation, or a toast.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentLoginBinding;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.utils.UtilityIntent;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class LoginFragment extends BaseFragment {

    /**
     * Set in onCreateView; every click handler and Rx callback reads views through it.
     */
    FragmentLoginBinding binding;
    /**
     * Created in init and used by setValidation both to check the email and to build the password
     * value that gets hashed.
     */
    DataHelper helper;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        helper = new DataHelper();
        binding.btnLogin.setVisibility(View.VISIBLE);
        binding.btnLogin.setOnClickListener(v -> {
            // The email is trimmed but the password is not, so leading or trailing spaces count
            // toward the 8-character minimum.
            String _login = binding.editEmail.getText().toString().trim();
            String _pass = binding.editPass.getText().toString();
            setValidation(_login, _pass);
        });

        binding.btnStupetLogin.setOnClickListener(v -> {
            UtilityIntent.sendEmailUser(requireContext(), GlobalConstant.getAdminEmail());
        });

        // The drawer is hidden first; after 500 ms its content is removed, the drawer is made
        // swipeable and RegistrationFragment is added in place of this form.
        binding.btnRegistration.setOnClickListener(v -> {
            interact().onShowBottomDrawer(false);
            onInterval(o -> {
                interact().onRemoveFromBottomDrawer();
                interact().onSwipeDrawer(true);
                interact().onAddToBottomDrawer(RegistrationFragment.newInstance());
            },500);
        });

        binding.copyright.setText(Utilites.share().getCopyright(requireContext()));
    }

    private void setValidation(String login, String pass) {
        if(!login.isEmpty() && helper.isValidEmailAddress(login)) {
            if(!pass.isEmpty() &&  pass.length() >= 8) {
                goUserLogin(login, DataHelper.getMD5Hash(helper.getPassBase(pass)));

            } else {
                Toast.makeText(requireContext(), getString(R.string.error_pass_lenght), Toast.LENGTH_SHORT).show();
            }
        } else if (login.isEmpty()) {
            Toast.makeText(requireContext(), String.format("Поле (%s) не заполнено!", getString(R.string.hint_email)), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(requireContext(), "Не правильный E-mail адрес!", Toast.LENGTH_SHORT).show();

            Toast.makeText(requireContext(), getString(R.string.error_email), Toast.LENGTH_SHORT).show();

        }
    }

    private void goUserLogin(String lg, String pass) {
        // Disabled so repeated taps cannot start parallel requests; only the error handler
        // re-enables it, because success navigates away.
        binding.btnLogin.setEnabled(false);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Null when no token has been stored yet; the value is passed to the request either way.
        String _token = sharedPreferences.getString("arg_token_id", null);
        binding.progressLoad.setVisibility(View.VISIBLE);

        LoginFragment fragment = this;

        addDispos(getApiServicesNew().getAccessUser(lg.trim(), pass, _token, Build.MODEL)
                .doOnNext(jsonObject -> {
                    // Runs before observeOn, on the io thread. Throwing here turns a reply without
                    // "count_trophy" into an error whose message "noUser" the error handler tests
                    // for, separating an unknown user from a network or parsing failure.
                    if(!jsonObject.has("count_trophy")) throw new RuntimeException("noUser");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment::setUserPreference, error -> {
                    error.printStackTrace();
                    binding.btnLogin.setEnabled(true);
                    binding.progressLoad.setVisibility(View.GONE);
                    if("noUser".equals(error.getMessage())){
                        Toast.makeText(requireContext(),getString(R.string.error_user_login), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.error_data_is_null), Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * Runs on the main thread with the server's user object. Gson's get returns null for an absent
     * key, so each field read here must exist in the reply or the accessor throws before any value
     * is written.
     */
    private void setUserPreference(JsonObject user) {
        binding.progressLoad.setVisibility(View.GONE);

        SharedPreferences.Editor editor = getPreferenceApp().getPreferences().edit();
        editor.putInt("user_id", user.get("id").getAsInt());
        editor.putString("login", user.get("login").getAsString());
        // Stores the text from the password field, not the hash that was sent to the server.
        editor.putString("pass_user", binding.editPass.getText().toString());
        editor.putString("email", user.get("email").getAsString());
        editor.putString("fio", user.get("fio").getAsString());
        editor.putString("latitude", user.get("latit").getAsString());
        editor.putString("longitude", user.get("longit").getAsString());
        editor.putString("phone", user.get("phone").getAsString());
        editor.putString("adres", user.get("adres").getAsString());
        editor.putString("city", user.get("city").getAsString());
        editor.putString("avatar_path", user.get("avatar_path").getAsString());
        editor.putBoolean("on_fio", user.get("on_fio").getAsBoolean());
        editor.putBoolean("on_comment", user.get("on_comment").getAsBoolean());
        editor.putBoolean("on_sms", user.get("on_sms").getAsBoolean());
        editor.putBoolean("on_chat", user.get("on_chat").getAsBoolean());
        editor.putBoolean("on_group", user.get("on_group").getAsBoolean());
        editor.putBoolean("on_notif", user.get("on_notif").getAsBoolean());
        editor.putInt("count_bonus", user.get("count_bonus").getAsInt());
        // The preference key is spelled "count_trofey", unlike the server field "count_trophy";
        // readers of this value must use the preference spelling.
        editor.putInt("count_trofey", user.get("count_trophy").getAsInt());
        editor.putInt("count_themes", user.get("count_themes").getAsInt());
        editor.putBoolean("on_reg", false).apply();
        editor.apply();
        interact().onShowBottomDrawer(false);
        // Same 500 ms pattern as registration: hide the drawer first, then navigate to the profile
        // destination.
        onInterval(o -> interact().onGoTo(R.id.profileFragment, null),500);
    }
}
