/*
 * Acts as a container that chooses its one child by sign-in state. A stored user id of 0 shows
 * DefaultProfileFragment; any other id shows OfficeTapBarFragment in the profileBox view. Each
 * creation also logs an analytics event keyed by the class name.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentProfileBinding;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class ProfileFragment extends BaseFragment {

    /**
     * Used as the analytics event name, with an empty second argument, in onCreate.
     */
    public static final String TAG = "p2.cool_fishing.view.ui.fragments.office.ProfileFragment";
    FragmentProfileBinding binding;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.setEvent(TAG, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Only exactly 0 counts as signed out. A negative id still opens the office, whose own
        // init sends the user back because it needs a positive id.
        if (getPreferenceApp().getUserId() == 0) switchFragment(DefaultProfileFragment.newInstance());
        else switchFragment(OfficeTapBarFragment.newInstance());
    }

    protected void switchFragment(Fragment to) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace swaps out whatever child profileBox holds, so calling init again does not stack
        // children; the tag is the child's simple class name.
        transaction.replace(R.id.profileBox, to, to.getClass().getSimpleName());
        // Allows the commit even after state has been saved, at the cost of losing this change if
        // that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

}
