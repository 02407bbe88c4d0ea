/*
 * Checks the forum search from the Community tab against a running TestServer. A query that is too
 * short is refused with a toast and the dialog stays open. A word from a freshly added theme opens
 * ForumActivity listing only that theme, and a word matching nothing ends in a "no result" dialog.
 * The shared ThemesTest helpers build the users, themes and screens.
 */
package p2.cool_fishing.view.ui.fragments.forum;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.view.ForumActivity;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchThemesTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * The query field has no id of its own here; it is taken as the first child of the dialog's
     * inflate_frame, so the search dialog must keep it in that place.
     */
    private static void search(Dialog dialog, String text) {
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.inflate_frame)).getChildAt(0)).setText(text);
        dialog.findViewById(R.id.confirm_button).performClick();
    }

    @Test
    public void aWordFindsItsThemesAndAShortWordIsRefused() throws Exception {
        int user = ThemesTest.register("search");
        // The user id in the title makes it unique on a server that keeps data between tests,
        // which is why exactly one row is expected below.
        ThemesTest.addTheme(user, 6, 2, "Ловля леща" + user + " на фидер");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.communityFragment);
        TestServer.idleUntil(() -> true);
        ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(4).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        search(dialog, "л!");
        assertEquals("Слишком мало символов для поиска!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Upper-case "ЛЕЩА" still finds the lower-case title, so this passes only if the server's
        // match ignores case.
        search(dialog, "ЛЕЩА" + user);
        ForumActivity found = ThemesTest.open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = ThemesTest.themeList(found);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Ловля леща" + user + " на фидер", ThemesTest.title(list, 0));
    }

    @Test
    public void aWordWithNoThemeSaysSo() throws Exception {
        Intent search = ThemesTest.forum(ForumActivity.FRAGMENT_SEARCH_THEMES, 0).putExtra("queryId", "несуществующееслово");
        ThemesTest.open(search);
        TestServer.idleUntil(() -> "Поиск не дал результата!".equals(ThemesTest.dialogText()));
    }
}
