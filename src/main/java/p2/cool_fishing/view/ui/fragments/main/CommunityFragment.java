/*
 * Shows the community menu screen and sends the user into the matching ForumActivity section.
 * onCreate builds a CommunityViewModel from the base fragment's API service and preferences. After
 * the view exists, init sets up the header and passes this fragment to start. showMenu fills the
 * list, and taps on its rows go back to the view model as ids through onClick. The public goTo
 * methods and openDialogSearch each build an intent for ForumActivity and pass it to
 * interact().onToIntent.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.sweetalert.MyViewAlertDialog;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentReportsBinding;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.service.Analytics;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.adapters.main.ChevronMenuAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.CommunityViewModel;

public class CommunityFragment extends BaseFragment implements ChevronMenuAdapter.OnItemClickListener {
    public static final String TAG = CommunityFragment.class.getName();
    CommunityViewModel mViewModel;
    FragmentReportsBinding binding;
    private ChevronMenuAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is built in onCreate, so it already exists when onViewCreated runs init
        // and calls start.
        mViewModel = new CommunityViewModel(getApiServicesNew(), getPreferenceApp());
        Analytics.setEvent(TAG, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentReportsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void init() {
        binding.backIv.setVisibility(View.GONE);
        binding.titlePage.setText("Сообщество");
        binding.bgTopImg.setImageResource(R.drawable.community);
        binding.bgTopImg.setVisibility(View.VISIBLE);

        // start gets the fragment itself so it can call back into it; the recycler's layout
        // manager is only set after this call returns.
        mViewModel.start(CommunityFragment.this);

        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The adapter is made once and reused, so on later calls only the click listener is re-pointed
     * at this fragment. It is attached again to the recycler of the current binding, which is new
     * whenever the view is recreated.
     */
    public void showMenu(List<ChevronMenuItem> menuItems) {
        binding.progressBar.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);

        if (adapter == null) {
            adapter = new ChevronMenuAdapter(this);
        } else {
            adapter.setClickListener(this);
        }
        binding.recycler.setAdapter(adapter);
        adapter.setItems(menuItems);
    }


    @Override
    public void onClick(int id) {
        // The fragment does not map ids to screens; the view model decides what each tapped id
        // opens.
        mViewModel.showView(id);
    }


    public void goToLastTheme() {
        // The "fragmentMainId" extra picks the ForumActivity section. With CLEAR_TOP, any
        // activities above a running ForumActivity in the task are closed instead of a second copy
        // being stacked.
        Intent intent = new Intent(requireContext(), ForumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_LAST_THEMES);
        interact().onToIntent(intent);
        Analytics.setEvent(TAG, "go_to_last_themes");
    }

    public void goToUserInMap() {
        Intent intent = new Intent(requireContext(), ForumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_USER_POINT);
        interact().onToIntent(intent);
        Analytics.setEvent(TAG, "go_to_user_map");
    }

    public void goToThemes() {
        Intent intent = new Intent(requireContext(), ForumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_THEMES);
        interact().onToIntent(intent);
        Analytics.setEvent(TAG, "go_to_themes");
    }

    public void openDialogSearch() {

        // The dialog is made as a progress-type dialog, but its body is replaced by the EditText
        // through setCustomView.
        final MyViewAlertDialog dialog = new MyViewAlertDialog(requireContext(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.setCanceledOnTouchOutside(true);

        final EditText editText = new EditText(requireContext());
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        editText.setTextSize(14);
        editText.setInputType(15);
        editText.setHint("Поиск...");
        dialog.setCustomView(editText).setTitleText("Введите слово для поиска.")
                .setConfirmText("Найти").setConfirmClickListener(new MyViewAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(MyViewAlertDialog sDialog) {
                // The length check runs on the text after DataHelper.getChars, not on the raw
                // input. For example, a result of "ab" shows the toast and leaves the dialog open.
                String query = DataHelper.getChars(editText.getText().toString());
                if (query.length() < 3) {
                    Toast.makeText(requireContext(), "Слишком мало символов для поиска!", Toast.LENGTH_SHORT).show();
                } else {

                    Intent intent = new Intent(requireContext(), ForumActivity.class);
                    // Unlike the goTo methods, no intent flags are set and no analytics event is
                    // logged here; the search text goes in the "queryId" extra.
                    intent.putExtra("fragmentMainId", ForumActivity.FRAGMENT_SEARCH_THEMES);
                    intent.putExtra("queryId", query);
                    interact().onToIntent(intent);
                    // The dialog is closed only after a search is sent, so a rejected query can be
                    // edited in place.
                    if (sDialog != null) sDialog.dismiss();
                }
            }
        }).show();
    }
}
