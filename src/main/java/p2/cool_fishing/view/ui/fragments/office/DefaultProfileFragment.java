/*
 * Shows the guest profile screen. It inflates its view binding, fills in the prompt and the two
 * button texts, and on a click opens either the login or the registration fragment in the bottom
 * drawer. The drawer switch is handed to BaseFragment's onInterval together with the value 500.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import p2.cool_fishing.databinding.FragmentDefaultProfileBinding;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

/**
 * Профиль гостя: вход (LoginFragment) и регистрация (RegistrationFragment) в нижней шторке.
 */
public class DefaultProfileFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment lifecycle calls
     * afterwards.
     */
    FragmentDefaultProfileBinding binding;

    public static Fragment newInstance() {
        return new DefaultProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDefaultProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.textView21.setText("Войдите или зарегистрируйтесь, чтобы добавлять отчёты, общаться и вести дневник.");
        binding.login.setText("Войти");
        binding.textView33.setText("Регистрация");
        binding.login.setOnClickListener(v -> showInDrawer(LoginFragment.newInstance()));
        binding.textView33.setOnClickListener(v -> showInDrawer(RegistrationFragment.newInstance()));
    }

    /**
     * The three calls run in this order inside one callback: the current drawer content is
     * removed, the drawer is swiped, and then the new fragment is added.
     */
    private void showInDrawer(Fragment fragment) {
        onInterval(o -> {
            interact().onRemoveFromBottomDrawer();
            interact().onSwipeDrawer(true);
            interact().onAddToBottomDrawer(fragment);
        }, 500);
    }
}
