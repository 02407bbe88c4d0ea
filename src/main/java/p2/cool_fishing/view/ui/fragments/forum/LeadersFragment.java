/*
 * Shows a list of forum leaders, with loading and item clicks delegated to LeadersViewModel. The
 * view model is built in onCreate from the shared API service and preferences, and init shows a
 * progress bar and calls start with this fragment. showMenu hides the progress bar, shows the list
 * and fills the adapter, while clicks on rows go to the view model's showView. onGoTo performs the
 * actual navigation through the host interaction, passing 300 to onInterval.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import p2.cool_fishing.databinding.FragmentRecyclerBinding;
import p2.cool_fishing.model.objects.ChevronLeaderItem;
import p2.cool_fishing.view.adapters.main.ChevronLeadersAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.LeadersViewModel;

public class LeadersFragment extends BaseFragment implements ChevronLeadersAdapter.OnItemClickListener {

    FragmentRecyclerBinding binding;
    LeadersViewModel mViewModel;
    private ChevronLeadersAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain object created once per fragment instance, so it outlives view recreation but
        // not recreation of the fragment itself.
        mViewModel = new LeadersViewModel(getApiServicesNew(), getPreferenceApp());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void init() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.backIv.setOnClickListener(view -> interact().onBackArrow());
        binding.titlePage.setText("Наши лидеры");
        // start runs before the layout manager is set; the adapter is only attached later in
        // showMenu.
        mViewModel.start(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void showMenu(List<ChevronLeaderItem> items) {
        binding.progressBar.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);
        // Repeated calls reuse the adapter and reset its listener to this fragment, then replace
        // its items.
        if (adapter == null) {
            adapter = new ChevronLeadersAdapter(this);
        } else adapter.setClickListener(this);
        binding.recycler.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public void onClick(int position) {
        mViewModel.showView(position);
    }

    public void onGoTo(int position) {
        // The navigation call goes through onInterval with 300, not directly.
        onInterval(x -> interact().onGoTo(position, null), 300);
    }
}
