/*
 * Wires an Activity's navigation drawer by finding drawer_layout and nav_view under the window's
 * content view, attaching an ActionBarDrawerToggle tied to the toolbar, and listening for menu
 * taps. A tap only records the item id and closes the drawer. The drawer listener acts on that id
 * once closing has finished, so handling waits for the close animation. isSelected and idItem
 * carry the tap from one callback to the other.
 */
package p2.cool_fishing.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import p2.cool_fishing.R;

public class MenuLeft implements NavigationView.OnNavigationItemSelectedListener {
    private View rootView;
    private NavigationView navigation;
    private DrawerLayout drawer;
    private Context context;

    public boolean isSelected = false;
    /**
     * Holds the last tapped item id and is read only while isSelected is true.
     */
    private int idItem = 0;


    /**
     * c must be an Activity, or the cast throws ClassCastException. Its content view must already
     * contain drawer_layout and nav_view, or these lookups return null.
     */
    public MenuLeft(Context c, Toolbar toolbar) {
        context = c;
        rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        drawer = rootView.findViewById(R.id.drawer_layout);

        // app_name serves as both the open and the close accessibility description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle((Activity) context, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        // syncState() brings the toolbar icon in line with the drawer's current open or closed
        // state.
        toggle.syncState();

        navigation = rootView.findViewById(R.id.nav_view);
        navigation.setNavigationItemSelectedListener(this);
        setListenerMenuBar();

        setCountBadge();

        setUserDataBar();
    }

    public void setCountBadge() {
    }

    /**
     * A count of zero or less sets null, which clears the text: 3 shows "3" and 0 shows nothing.
     * The item's action view must be a TextView.
     */
    private void setMenuCounter(int itemId, int count) {
        ((TextView) navigation.getMenu().findItem(itemId).getActionView()).setText(count > 0 ? String.valueOf(count) : null);
    }

    private void setUserDataBar() {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The flag is set before closeDrawer so that onDrawerClosed finds it. Returning true lets
        // the NavigationView mark the item as selected.
        isSelected = true;
        idItem = item.getItemId();
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void setListenerMenuBar() {
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            // The selected item is handled only once the drawer has finished closing
            @Override
            public void onDrawerClosed(View drawerView) {
                if (isSelected) {
                    // Reset before dispatching, so a later close without a tap, such as a swipe,
                    // does not repeat the last item.
                    isSelected = false;
                    setOnSelectedMenuLeftBarIntent(idItem);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void setOnSelectedMenuLeftBarIntent(int id) {
    }

}
