package p2.cool_fishing.view.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.MainActivity;

/** Steps through the app's screens in tests: the shown fragment, list rows, dialogs. */
public final class Screens {

    public static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getPrimaryNavigationFragment();
    }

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
        list.scrollToPosition(position);
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestServer.idleUntil(() -> true);
    }

    /** The list of the first dialog shown after the given one. */
    public static RecyclerView newDialogList(Dialog previous) throws Exception {
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
        return recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Starts the app, opens the "More" tab and taps its row. */
    public static MainActivity openMore(int position) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.moreFragment);
        TestServer.idleUntil(() -> true);
        tap(current(activity).getView().findViewById(R.id.recycler), position);
        return activity;
    }
}
