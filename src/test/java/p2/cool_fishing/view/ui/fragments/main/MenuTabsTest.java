/*
 * Tests the menus of the Reports, Community and More tabs of MainActivity. openTab selects a
 * bottom tab, waits for its RecyclerView and checks each row title against a string array, and tap
 * then clicks rows by position. The rows chosen lead to confirmation dialogs, navigation
 * destinations, the bottom drawer, a ForumActivity search, and share and mail intents. menu holds
 * the list of the last opened tab, so tap must come after openTab.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Reports, Community and More tabs: each shows its menu, and an item goes where it should. */
@RunWith(RobolectricTestRunner.class)
public class MenuTabsTest {

    /**
     * A new activity for each test, built in launch after the server starts.
     */
    private MainActivity activity;
    private RecyclerView menu;

    @Before
    public void launch() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the tab and checks that its menu shows the titles of the array. */
    private void openTab(int tab, int titles) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(tab);
        // The recycler may not exist until the tab's fragment is shown, so its presence is awaited
        // before it is read.
        TestServer.idleUntil(() -> activity.findViewById(R.id.recycler) != null);
        menu = activity.findViewById(R.id.recycler);
        String[] expected = activity.getResources().getStringArray(titles);
        assertEquals(expected.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            // Each row is scrolled into view and given a pass before reading, because off-screen
            // rows have no view holder.
            menu.scrollToPosition(i);
            TestServer.idleUntil(() -> true);
            TextView title = menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title);
            assertEquals(expected[i], title.getText().toString());
        }
    }

    private void tap(int position) throws Exception {
        menu.scrollToPosition(position);
        TestServer.idleUntil(() -> true);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void confirmDialog() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Thread.sleep(600);
        TestServer.idleUntil(() -> true);
    }

    /**
     * The current destination of the nav controller in R.id.content, compared with ids from the
     * navigation graph.
     */
    private int destination() {
        return Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId();
    }

    @Test
    public void reportsMenuAsksBeforeAddingAReport() throws Exception {
        openTab(R.id.reportsFragment, R.array.reports_title_items);
        // Row 1 adds a report: a select_place dialog asks first, and confirming goes to
        // addMarkerPhoto.
        tap(1);
        assertEquals(activity.getString(R.string.select_place),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        confirmDialog();
        assertEquals(R.id.addMarkerPhoto, destination());
    }

    @Test
    public void communityMenuAsksAGuestToRegisterAndSearchesTheForum() throws Exception {
        openTab(R.id.communityFragment, R.array.comm_title_items);
        tap(1); // users on the map
        assertEquals(activity.getString(R.string.error_is_registration),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());
        confirmDialog();
        // With no signed-in user, confirming opens the bottom drawer, which then holds a view with
        // btnSave.
        assertTrue(activity.isBottomDrawerOpen());
        assertTrue(activity.findViewById(R.id.btnSave) != null);

        tap(4); // search
        // The query field is the first child of the search dialog's inflate_frame.
        EditText query = (EditText) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.inflate_frame)).getChildAt(0);
        // Two letters and a punctuation mark are refused with a toast, as "л!" is in
        // SearchThemesTest.
        query.setText("ab!");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("Слишком мало символов для поиска!", ShadowToast.getTextOfLatestToast());
        query.setText("щука");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
        // 3 is the fragmentMainId the search starts ForumActivity with, and the query travels as
        // queryId.
        assertEquals(3, forum.getIntExtra("fragmentMainId", 0));
        assertEquals("щука", forum.getStringExtra("queryId"));
    }

    @Test
    public void moreMenuOpensTheGuideSharesTheAppWithItsPictureAndMailsTheDeveloper() throws Exception {
        openTab(R.id.moreFragment, R.array.more_title_items);
        // Row 3 shares the app; the started intent carries the share in EXTRA_INTENT, with the app
        // text and a picture stream.
        tap(3);
        // The share intent shows up only after a wait, so it is peeked without being consumed
        // until it exists.
        TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.comment_app), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        // Row 4 mails the developer; the address list must hold only
        // GlobalConstant.getAdminEmail().
        tap(4);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{GlobalConstant.getAdminEmail()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Row 0 opens the guide, checked by destination.
        tap(0);
        TestServer.idleUntil(() -> true);
        assertEquals(R.id.guideFragment, destination());
    }
}
