/*
 * Shows a trophy list either for another user, identified by an email argument, or for the current
 * user's own profile, and hands loading and rendering to a TrophyListItems helper. newInstance
 * stores the email in the arguments, onCreate reads it back, and onViewCreated calls init to pick
 * the mode. A non-empty email hides the top bar and loads that user's list. An empty or missing
 * email wires the back arrow, loads all entries and builds the arc filter menu. Like and dislike
 * events from the shared action-like subjects are forwarded to the helper. Resume, destroy,
 * detach, back-press and orientation calls are passed to the helper that init creates.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import p2.cool_fishing.Libraries.arcmenulibrary.ArcMenuNew;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentTrophyBinding;
import p2.cool_fishing.utils.ui.TrophyListItems;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class TrophyFragment extends BaseFragment {
    public static final String TAG = "myLogsClick";
    FragmentTrophyBinding binding;
    private Context context;
    private TrophyListItems trophyListItems;
    public String email;
    private ArcMenuNew menu;

    /**
     * The email is kept in the arguments bundle under "arg_user_id" so it survives fragment
     * recreation; a null or empty value later selects own-profile mode in init.
     */
    public static TrophyFragment newInstance(String email) {
        TrophyFragment fragment = new TrophyFragment();
        Bundle args = new Bundle();
        args.putString("arg_user_id", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default "" covers a missing key, so email stays null only when there are no
            // arguments at all, which init treats like an empty value.
            email = getArguments().getString("arg_user_id", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrophyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    //**************************************
    public void init() {
        // A non-empty email means another user's profile, so the top bar holding the back arrow is
        // hidden.
        if (email != null && !email.isEmpty()) {
            binding.topbarVg.setVisibility(View.GONE);
        } else { //own profile
            // Null is normalised to "" so later reads of email never see null.
            email = "";
            binding.backIv.setOnClickListener(v -> interact().onBackArrow());
        }

        // context must be set before initArcMenu, which reads resources through it.
        context = requireContext();
        // The helper is created and started before the subscriptions below, because their handlers
        // call it.
        trophyListItems = new TrophyListItems(binding.getRoot(), getActivity());
        trophyListItems.start(this);
        // observeOn delivers events on the main thread because the handlers update views; an error
        // is only printed, and RxJava then ends that subscription.
        addDispos(getActionLike().getSubjectLike().observeOn(AndroidSchedulers.mainThread())
                .subscribe(like -> trophyListItems.eventActionLike(like), Throwable::printStackTrace));
        addDispos(getActionLike().getSubjectDisLike().observeOn(AndroidSchedulers.mainThread())
                .subscribe(like -> trophyListItems.eventActionDisLike(like), Throwable::printStackTrace));
        menu = binding.arcMenu;
        // The menu is hidden in both modes; only the own-profile branch goes on to configure it.
        menu.setVisibility(View.GONE);
        if (email != null && !email.isEmpty()) { //чужой профиль
            trophyListItems.setListOtchet(email);
        } else {
            trophyListItems.setListAllOtchet();
            initArcMenu();
        }
    }

    //***************************************************
    private void initArcMenu() {
        // The icon and title arrays are read in parallel by index, so the title array needs at
        // least as many entries as the icon array or titleItem[i] throws.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.icon_menu_trophy);
        String[] titleItem = context.getResources().getStringArray(R.array.title_menu_trophy);
        menu.showTooltip(true);
        menu.setToolTipBackColor(Color.BLACK);
        menu.setToolTipCorner(6);
        menu.setToolTipPadding(3);
        menu.setToolTipTextColor(Color.WHITE);
        int itemsCount = typedArray.length();
        int[] icons = new int[itemsCount];
        for (int i = 0; i < icons.length; i++) {
            // getResourceId returns -1 when the entry is not a resource reference.
            icons[i] = typedArray.getResourceId(i, -1);
            ImageView imageView = new ImageView(context);
            imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.cyrcl_corner_button));
            imageView.setImageResource(icons[i]);
            // The loop index is copied into an effectively final local so each menu item filters
            // the list by its own position.
            int position = i;
            menu.addItem(imageView, titleItem[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trophyListItems.getFilterList(position);
                }
            });
        }
        // The TypedArray is recycled only after the loop because every getResourceId call needs
        // it.
        typedArray.recycle();
    }
    //***************************************************

    public void restartView() {
        try {
            if (trophyListItems != null)
                trophyListItems.replaceOrientation();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The helper's result is returned as is, so it alone decides whether this fragment consumes
     * the back press.
     */
    public boolean onBackPressed() {
        return trophyListItems.onBackPressed();
    }

    // статус фрагмента
    @Override
    public void onResume() {
        super.onResume();
        trophyListItems.onResume();
    }

    //--------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        trophyListItems.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        trophyListItems.onDetach();
    }
}
