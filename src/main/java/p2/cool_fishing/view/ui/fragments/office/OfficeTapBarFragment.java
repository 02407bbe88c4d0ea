/*
 * Shows a signed-in user's office as a three-page swipeable pager with a tab strip: the personal
 * office, trophies looked up by email, and themes looked up by user id. init reads the user id and
 * email from preferences first, because the adapter's getItem uses both when it builds pages. When
 * the id is not positive, the fragment calls onBackArrow instead and never builds the pager. Pages
 * are created through the child fragment manager, so they live inside this fragment.
 */
package p2.cool_fishing.view.ui.fragments.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentOfficeTapBarBinding;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.view.ui.fragments.talking.MyThemes;
import p2.cool_fishing.view.ui.fragments.talking.TrophyFragment;

public class OfficeTapBarFragment extends BaseFragment {

    FragmentOfficeTapBarBinding binding;
    /**
     * Zero until init reads preferences; only a positive value counts as signed in.
     */
    private int userId = 0;
    private String email;
    /**
     * HOME, TROPHY and THEMES are the positions handled by getItem; PAGE_COUNT must stay equal to
     * how many of them there are.
     */
    private static final int HOME = 0;

    private static final int TROPHY = 1;

    private static final int THEMES = 2;
    private static final int PAGE_COUNT = 3;
    private PagerAdapter pagerAdapter;

    public static OfficeTapBarFragment newInstance() {
        return new OfficeTapBarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOfficeTapBarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        userId = getPreferenceApp().getUserId();
        email = getPreferenceApp().getUserEmail();
        if(userId > 0) {
            initPageListener();
        } else {
            interact().onBackArrow();
        }
    }

    private void initPageListener() {
        // Uses the child fragment manager so the page fragments are nested in, and removed with,
        // this fragment.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound after the adapter is set, so the tab strip can read page titles from it.
        binding.viewpagertab.setViewPager(binding.pager);
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        MyFragmentPagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED,
            // and the other pages stop at STARTED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch(position) {
                case HOME: return PersonalOfficeFragment.newInstance(0);
                case TROPHY: return TrophyFragment.newInstance(email);
                case THEMES: return MyThemes.newInstance(userId);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The string array needs at least PAGE_COUNT entries or indexing throws; an empty
            // entry is shown as "Title".
            String[] tabsTitle = getResources().getStringArray(R.array.page_items_office);
            if(!tabsTitle[position].isEmpty()) return tabsTitle[position];
            else return "Title";
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }

    public void onBackPressed() {
    }
}
