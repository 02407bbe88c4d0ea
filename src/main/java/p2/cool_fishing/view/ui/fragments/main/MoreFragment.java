/*
 * Shows a menu list for the "more" screen. The view model is created in onCreate and started once
 * the view exists. It can then fill the list through showMenu, and row taps go back to it through
 * onClick. openURL, openView and goToWeather carry out the resulting navigation, either to a
 * browser or through interact().onGoTo.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentMoreBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.MoreViewModel;

public class MoreFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {
    public static final String TAG = MoreFragment.class.getName();
    MoreViewModel mViewModel;

    FragmentMoreBinding binding;
    private ChevronMenuAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the map fragment, this view model also gets the weather model.
        mViewModel = new MoreViewModel(getApiServicesNew(), getPreferenceApp(), getWeatherModel());
        //Записываем событие
        Analytics.setEvent(TAG, "");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMoreBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    protected void init() {
        // Starting here rather than in onCreate means the binding already exists when the view
        // model calls back into the fragment.
        mViewModel.start(this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void showMenu(List<ChevronMenuItem> menuItemList) {
        // Showing the list hides the progress bar that is visible while items load.
        binding.progressBar.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);
        // The adapter survives view re-creation, so it is reused and its click listener is set
        // again to this fragment.
        if (adapter == null) {
            adapter = new ChevronMenuAdapter(this);
        } else {
            adapter.setClickListener(this);
        }
        binding.recycler.setAdapter(adapter);
        adapter.setItems(menuItemList);
    }

    @Override
    public void onClick(int pos) {
        // The row position goes to the view model unchanged.
        mViewModel.showView(pos);
    }

    public void openURL(String url) {
        // Opens the URL in any app that handles ACTION_VIEW. startActivity throws if no such app
        // exists.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    public void openView(int pos) {
        // pos is passed straight to onGoTo as the destination, in the same place goToWeather
        // passes a navigation action id.
        interact().onGoTo(pos, null);
    }

    @Override
    public void goToWeather() {
        interact().onGoTo(R.id.action_global_weatherFragment, null);
    }
}
