/*
 * Shows the personal office as three swipeable tabs (home, trophies, themes) under a toolbar.
 * onCreate reads the user id and email from PreferenceApp. Only when the id is positive does it
 * build the pager and its tab strip; otherwise it calls aq.closeToRight(). MyFragmentPagerAdapter
 * creates each tab's fragment from the stored id or email and takes the tab titles from a string
 * array. removeDisposable is called from onDestroy and setUpdateData, and its body is empty.
 */
package p2.cool_fishing.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aquery.AQuery;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import p2.cool_fishing.R;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.ui.WrapperPageView;
import p2.cool_fishing.view.ui.fragments.office.PersonalOfficeFragment;
import p2.cool_fishing.view.ui.fragments.talking.MyThemes;
import p2.cool_fishing.view.ui.fragments.talking.TrophyFragment;

public class OfficeActivityTapBar extends AppCompatActivity {

    /**
     * Page positions used by getItem; getPageTitle uses the same index to read page_items_office,
     * so that array needs at least PAGE_COUNT entries.
     */
    private static final int HOME = 0;
    private static final int TROPHY = 1;
    private static final int THEMES = 2;
    private static final int PAGE_COUNT = 3;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;

    private String email;
    private Context context;

    private Toolbar toolbar;
    /**
     * Stays 0 until onCreate reads the stored id; any value of 0 or below skips building the tabs.
     */
    private int userId = 0;

    private PreferenceApp preferenceApp;
    private AQuery aq;

    @Override
    protected void onDestroy() {
        // Очищаем разультат
        removeDisposable();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main_toolbar);
        context = this;
        toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.ac_personal_office));
        toolbar.setBackgroundResource(R.color.apptheme_primary);
        setSupportActionBar(toolbar);

        preferenceApp = new PreferenceApp(context);

        userId = preferenceApp.getUserId();
        email = preferenceApp.getUserEmail();

        aq = new AQuery(context);

        if (userId > 0) {
            // Инициализация конфигурации приложения
            initConfigParams();
            initPageListener();
        } else {
            aq.closeToRight();
        }
    }

    private void initPageListener() {
        // The layout view is cast to WrapperPageView, a ViewPager subclass, before the adapter is
        // attached.
        pager = (WrapperPageView) findViewById(R.id.pager);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // All three callbacks are empty, so page changes trigger no extra work here.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // Called after the adapter is set, so the tab strip builds one tab per adapter page from
        // getPageTitle.
        viewPagerTab.setViewPager(pager);
    }

    // toolbarr start ______________________________________________

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no selection reaches the default handling, including the
        // toolbar's home button.
        return true;
    }

    // toolbarr end ______________________________________________

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Always passes false to setUpdateData.
     */
    public void initUpdateData() {
        boolean isUpdate = false;
        setUpdateData(isUpdate);
    }

    public void setUpdateData(boolean isUpdate) {
        removeDisposable();
    }


    /**
     * FragmentPagerAdapter calls getItem only when the manager holds no fragment for a position,
     * so each tab's fragment is created once and then kept.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case HOME:
                    return PersonalOfficeFragment.newInstance(0);
                case TROPHY:
                    // Trophies are looked up by the stored email, themes by the stored user id,
                    // and the home page always gets 0.
                    return TrophyFragment.newInstance(email);
                case THEMES:
                    return MyThemes.newInstance(userId);
                default:
                    return PersonalOfficeFragment.newInstance(0);
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String[] tabs = getResources().getStringArray(R.array.page_items_office);

            // Falls back to the literal "Title" when the array entry for this position is empty.
            if (!tabs[position].isEmpty())
                return tabs[position];
            else
                return "Title";
        }

    }

    private void initConfigParams() {
    }

    private void removeDisposable() {
    }
}
