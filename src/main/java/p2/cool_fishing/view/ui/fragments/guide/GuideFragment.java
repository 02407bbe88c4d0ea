/*
 * Shows the top-level guide menu as a list of chevron rows and lets a view model decide what each
 * tap opens. The view model is built in onCreate from the base fragment's services. It is started
 * in init once the binding exists, and it then calls back into this fragment: showMenu fills the
 * list, showMenuItems navigates to a nested item list, and showWebView opens a page activity. All
 * navigation goes through the host's interaction interface, never directly.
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

import p2.cool_fishing.Libraries.WebViewBrowser;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentBlogBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.model.objects.GuideItem;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.GuideViewModel;

public class GuideFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {

    FragmentBlogBinding binding;
    private Context context;
    private WebViewBrowser browser;
    ChevronMenuAdapter adapter;
    GuideViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once with requireContext, which throws if the fragment is not attached;
        // showWebView later uses it to build the intent.
        context = requireContext();
        // Created per fragment instance, so it is rebuilt whenever the fragment is recreated; it
        // gets no reference to this fragment until start.
        mViewModel = new GuideViewModel(
                getApiServicesNew(),
                getTableBase(),
                getPreferenceApp(),
                getWeatherModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentBlogBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        binding.titlePage.setText("Справочник");
        binding.backIv.setOnClickListener( v -> interact().onBackArrow());
        // Passing this fragment lets the view model call showMenu, showWebView or showMenuItems
        // back; the binding is already inflated here because init runs from onViewCreated.
        mViewModel.start(this);
        binding.bgTopImg.setImageResource(R.drawable.ban_hand_book);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void showMenu(List<ChevronMenuItem> items) {
        binding.recycler.setVisibility(View.VISIBLE);
        // The adapter survives across calls, so a repeated showMenu only swaps its items. It is
        // still set on the current recycler each time, because after view recreation that recycler
        // is a new instance.
        if (adapter == null) {
            adapter = new ChevronMenuAdapter(this);
        }
        adapter.setClickListener(this);
        binding.recycler.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public void goToWeather() {
     interact().onGoTo(R.id.action_global_weatherFragment,null);
    }

    @Override
    public void onClick(int position) {
        // position is the adapter row index; the view model maps it to the matching menu entry.
        mViewModel.showView(position);
    }

    public void showWebView(int menuId, int id) {
        Intent intent = new Intent(context, PageActivity.class);
        // These extras are read by PageActivity; content_id is always 5 from this fragment, while
        // menuId and id come from the view model.
        intent.putExtra("content_id", 5);
        intent.putExtra("arg_type_id", menuId);
        intent.putExtra("page_number", id);
        interact().onToIntent(intent);
    }

    public void showMenuItems(ArrayList<GuideItem> items,int id) {
        Bundle args = new Bundle();
        // The title is read from the view model at tap time; the destination gets this bundle as
        // its arguments and passes it to its own view model's setData.
        args.putString("page_name", mViewModel.getTitle());
        args.putParcelableArrayList("arg_type_object",items);
        args.putInt("arg_type_id",id);
       interact().onGoTo(R.id.action_guideFragment_to_guideItemsFragment,args);
    }
}
