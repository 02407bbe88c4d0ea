/*
 * Hub screen of the observation diary. onCreate builds BlogViewModel from the BaseFragment
 * services. init sets the header and background and starts the view model with this fragment.
 * showMenu fills a RecyclerView of chevron items, and a click passes the item id back to the view
 * model. The three goTo methods are the navigation targets, each firing a navigation action with
 * no arguments.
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

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentBlogBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.BlogViewModel;

public class BlogFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {
    BlogViewModel mViewModel;
    FragmentBlogBinding binding;
    private DataHelper helper;
    private Context context;
    ChevronMenuAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        mViewModel=new BlogViewModel(getApiServicesNew(),getPreferenceApp(),getWeatherModel());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBlogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        binding.titlePage.setText("Дневник наблюдений");
        binding.backIv.setOnClickListener((v)-> interact().onBackArrow());
        // start receives this fragment before the recycler gets its LayoutManager a few lines
        // below.
        mViewModel.start(this);

        binding.bgTopImg.setImageResource(R.drawable.blocnote);

        helper=new DataHelper();
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void getDisplayWeather()  {


    }
    /**
     * One adapter is kept across calls. The click listener and setAdapter are still applied on
     * every call, so a recycler recreated with a new binding gets the existing adapter again
     * before the items are replaced.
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
        // The fragment only forwards the clicked id. Which goTo method runs is decided in the view
        // model.
        mViewModel.showView(id);
    }

    public void goToInsertInBlogItem() {
        interact().onGoTo(R.id.action_blogFragment_to_blogInsetFragment,null);
    }

    /**
     * Overrides the BaseFragment method so the diary opens the global weather destination.
     */
    @Override
    public void goToWeather() {
        interact().onGoTo(R.id.action_global_weatherFragment,null);
    }

    public void goToBlogItems() {
        interact().onGoTo(R.id.action_blogFragment_to_blogItemsFragment,null);
    }
}
