/*
 * Shows the reports section as a list of chevron menu items. onViewCreated sets up the header and
 * starts ReportsViewModel with this fragment, and showMenu later takes the items and hides the
 * progress bar. A tapped row's position goes to the view model's showView. onGoTo and
 * showDialogConfirmAddReport let other code move to a section or ask for confirmation before
 * adding a report.
 */
package p2.cool_fishing.view.ui.fragments.main;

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
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.ReportsViewModel;

public class ReportsFragment
  extends BaseFragment
  implements ChevronMenuAdapter.OnItemClickListener
{

  ReportsViewModel mViewModel;
  FragmentReportsBinding binding;
  public static final String TAG = ReportsFragment.class.getName();
  private ChevronMenuAdapter adapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewModel = new ReportsViewModel(getApiServicesNew(), getPreferenceApp());

    // Logs an event under the class name with an empty value each time the fragment is created.
    Analytics.setEvent(TAG, "");
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = FragmentReportsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
  }

  // setUp()
  protected void init() {
    binding.backIv.setVisibility(View.GONE);
    binding.titlePage.setText("Отчёты");
    binding.bgTopImg.setImageResource(R.drawable.ban_trophy_last);
    binding.bgTopImg.setVisibility(View.VISIBLE);

    // The view model starts with this fragment as its target. The recycler gets its layout manager
    // in the same call, before showMenu attaches an adapter.
    mViewModel.start(this);
    binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  public void showMenu(List<ChevronMenuItem> menuList) {
    binding.progressBar.setVisibility(View.GONE);
    binding.recycler.setVisibility(View.VISIBLE);
    // One adapter is reused across calls, with its listener refreshed. It is attached to the
    // recycler again because the view may have been recreated.
    if (adapter == null) {
      adapter = new ChevronMenuAdapter(this);
    } else {
      adapter.setClickListener(this);
    }
    binding.recycler.setAdapter(adapter);
    adapter.setItems(menuList);
  }

  @Override
  public void onClick(int position) {
    mViewModel.showView(position);
  }

  public void onGoTo(int index) {
    // Calls interact().onGoTo with the index and null only after the onInterval wait of 300.
    onInterval(metReci -> interact().onGoTo(index, null), 300);
  }

  public void showDialogConfirmAddReport(Dialogs.CallClick listener) {
    // Shows a two-button dialog built from string resources. The caller's listener handles the
    // user's choice.
    Dialogs.success(
        requireContext(),
        getString(R.string.select_title_place),
        getString(R.string.select_place),
        getString(R.string.in_select),
        getString(R.string.no),
        listener
    ).show();
  }
}
