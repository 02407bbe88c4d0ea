/*
 * Shared Robolectric helpers for fragment tests. They find the fragment shown by MainActivity's
 * navigation host, search view trees for a RecyclerView, tap list rows once they are bound, wait
 * for a new dialog, open the More tab, and load PageActivity and fetch the page its web view
 * loaded. Most steps end by draining TestServer idle work, so callers assert on settled UI.
 */
package p2.cool_fishing.view.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.Scanner;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.PageActivity;

import static org.robolectric.Shadows.shadowOf;

/** Steps through the app's screens in tests: the shown fragment, list rows, dialogs. */
public final class Screens {

    public static Fragment current(MainActivity activity) {
        // The navigation host sits in R.id.content, and its child manager's primary navigation
        // fragment is the destination on screen; with no fragment in content this throws a
        // NullPointerException.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Depth-first search that checks the root first; returns the first RecyclerView or null.
     */
    public static RecyclerView recycler(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tap(RecyclerView list, int position) throws Exception {
        // Rows off screen have no view holder, so the list is scrolled and then polled until the
        // row is bound.
        list.scrollToPosition(position);
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestServer.idleUntil(() -> true);
    }

    /** The list of the first dialog shown after the given one. */
    public static RecyclerView newDialogList(Dialog previous) throws Exception {
        // Waits for a dialog that is not previous; passing null waits for any dialog at all.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
        return recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Starts the app, opens the "More" tab and taps its row. */
    public static MainActivity openMore(int position) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.moreFragment);
        TestServer.idleUntil(() -> true);
        // Positions count from 0 in the More screen's list.
        tap(current(activity).getView().findViewById(R.id.recycler), position);
        return activity;
    }

    /** Starts PageActivity as the intent says; returns the URL its web view loaded and the page the server gives there. */
    public static String[] page(Intent intent) throws Exception {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> true);
        ViewGroup box = activity.findViewById(R.id.boxViews);
        // Takes the last child of boxViews as the web view; any other kind of view there throws
        // ClassCastException.
        String url = shadowOf((WebView) box.getChildAt(box.getChildCount() - 1)).getLastLoadedUrl();
        try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole stream as one token, and an empty
            // body throws NoSuchElementException; element 0 is the URL and element 1 the HTML.
            return new String[]{url, html.useDelimiter("\\A").next()};
        }
    }
}
