/*
 * Shows a second-level guide list built from the arguments it is opened with, and opens a page
 * activity when a row is chosen. The arguments are handed to the view model in onCreate, before
 * any view exists. As a result, by the time init runs the view model can already supply the title.
 * start then lets the view model call showMenu and goToWeb back on this fragment.
 */
package p2.cool_fishing.view.ui.fragments.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.databinding.FragmentReportsBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.objects.GuideItem;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.GuideItemsViewModel;

public class GuideItemsFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {

    FragmentReportsBinding binding;
    private Context context;

    ChevronMenuAdapter adapter;
    GuideItemsViewModel mViewModel;

    /**
     * Packs the list and id under the same keys that GuideFragment.showMenuItems uses, but adds no
     * page_name entry.
     */
    public static GuideItemsFragment newInstance(ArrayList<GuideItem> item,int id) {
        GuideItemsFragment fragment = new GuideItemsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_type_object",item);
        args.putInt("arg_type_id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        mViewModel = new GuideItemsViewModel(
                getApiServicesNew(),
                getPreferenceApp());
        // getArguments returns null when the fragment was given no arguments; the bundle goes to
        // setData as is, null included.
        Bundle bundle = getArguments();
        mViewModel.setData(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReportsBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // The title depends on setData having already run in onCreate.
        binding.titlePage.setText(mViewModel.getTitle());
        // The progress bar is hidden at once, and nothing in this fragment shows it again.
        binding.progressBar.setVisibility(View.GONE);
        binding.backIv.setOnClickListener( v -> interact().onBackArrow());
        mViewModel.start(this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void showMenu(List<ChevronMenuItem> items) {
        binding.recycler.setVisibility(View.VISIBLE);
        // Reusing the adapter means a later showMenu call replaces its items rather than building
        // a new adapter; it is reattached because the recycler may be a new view.
        if (adapter == null) {
            adapter = new ChevronMenuAdapter(this);
        }
        adapter.setClickListener(this);
        binding.recycler.setAdapter(adapter);
        adapter.setItems(items);
    }


    @Override
    public void onClick(int position) {
        // The row index goes to the view model, which may answer through goToWeb.
        mViewModel.showView(position);
    }

    public void goToWeb(int menuId, int id) {
        Intent intent = new Intent(context, PageActivity.class);
        // These extras match GuideFragment.showWebView, so PageActivity receives content_id 5 from
        // both guide screens.
        intent.putExtra("content_id", 5);
        intent.putExtra("arg_type_id", menuId);
        intent.putExtra("page_number", id);
        interact().onToIntent(intent);
    }
}
