/*
 * Shows a sectioned feed in a recycler with pull-to-refresh and forwards taps on sections to the
 * host as action codes. In onCreate the view model is created and an analytics event is logged. In
 * onViewCreated the view model is started and the refresh listener is wired. The view model
 * delivers data through addData, which rebuilds the adapter each time.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import p2.cool_fishing.databinding.FragmentActualBinding;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.view.adapters.main.SectionAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.ActualViewModel;

public class ActualFragment extends BaseFragment implements SectionAdapter.OnItemListener {


    /**
     * The canonical class name doubles as the analytics event name logged in onCreate.
     */
    public static final String TAG = ActualFragment.class.getCanonicalName();

    FragmentActualBinding binding;
    ActualViewModel mViewModel;
    Context context;

    public static ActualFragment newInstance(String menu_title, String link) {
        return new ActualFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ActualViewModel(getApiServicesNew(), getPreferenceApp());
        Analytics.setEvent(TAG, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        binding = FragmentActualBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel.start(this);
        // A pull starts mViewModel.refresh; the spinner is cleared only when addData runs.
        binding.swipeToRefresh.setOnRefreshListener(() -> mViewModel.refresh());
    }


    public void addData(List<Object> objects) {
        // An exception thrown while rebuilding the list is recorded through Crash and then
        // swallowed, so the previous adapter stays on screen.
        try {
            binding.swipeToRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            // A new layout manager and adapter are set on every call, so each refresh replaces the
            // whole list and the scroll position starts over.
            binding.recyclerV.setLayoutManager(new LinearLayoutManager(getContext()));
            SectionAdapter mSectionAdapter = new SectionAdapter(objects, this);
            binding.recyclerV.setAdapter(mSectionAdapter);
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }

    @Override
    public void onClick(String code) {
        // The code from the tapped section reaches the host's onAction unchanged.
        interact().onAction(code);
    }
}
