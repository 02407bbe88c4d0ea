/*
 * Lists all blog notes using the reports layout. onCreate builds BlogItemsViewModel, and init
 * starts it with this fragment, hides the progress bar and sets a vertical list. showMenu loads
 * chevron items into the recycler. A click passes the id to the view model, which can call
 * goToView to open the edit screen with that id.
 */
package p2.cool_fishing.view.ui.fragments.blog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentReportsBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.BlogItemsViewModel;

public class BlogItemsFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {
    FragmentReportsBinding binding;
    BlogItemsViewModel mViewModel;
    private Context context;
    ChevronMenuAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        mViewModel=new BlogItemsViewModel(getApiServicesNew(),getPreferenceApp(),getWeatherModel());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReportsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        binding.titlePage.setText("Все записи");
        binding.backIv.setOnClickListener((v)-> interact().onBackArrow());
        mViewModel.start(this);
        // The progress bar is hidden right after start returns, so it is not shown while items
        // load.
        binding.progressBar.setVisibility(View.GONE);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * The single adapter is reused across calls, with the listener and adapter attached again each
     * time before the new items replace the old ones.
     */
    public void showMenu(List<ChevronMenuItem> items) {
        binding.recycler.setVisibility(View.VISIBLE);
        if(adapter==null){
            adapter = new ChevronMenuAdapter(this);
        }
        adapter.setClickListener(this);
        binding.recycler.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public void onClick(int id) {
        mViewModel.showView(id);
    }

    /**
     * The key "arg_type_id" and the long type must match what BlogEditFragment reads with getLong.
     * Example: id 7 is stored as a long and the edit screen opens note 7, while a wrong key or
     * type there would give 0.
     */
    public void goToView(long id) {

        Bundle bundle = new Bundle();
        bundle.putLong("arg_type_id", id);
        interact().onGoTo(R.id.action_blogItemsFragment_to_blogEditFragment,bundle);

    }
}
