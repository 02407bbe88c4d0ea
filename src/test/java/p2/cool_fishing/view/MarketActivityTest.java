/*
 * Tests the market reached through Market.open, which goes through the old shell's drawer. It
 * checks the catalogue's category menu and its expansion, the offers shown in the grid, and the
 * offer card opened with the server's offer JSON. It also checks that search reports short or
 * fruitless queries and opens a results page, and that the brands grid opens a vendor's offers.
 * Expected texts are the fixed contents of the stub data.
 */
package p2.cool_fishing.view;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.NavDrawerItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    /** The names the grid's cells show. */
    private static List<String> cells(GridView grid) {
        // Each cell's name is the first shown non-empty text that Market.texts finds in it. A cell
        // with no such text makes get(0) throw.
        String[] names = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) names[i] = Market.texts(grid.getAdapter().getView(i, null, grid)).get(0);
        return Arrays.asList(names);
    }

    /** A row of the catalogue menu by its title (roots and their sub-categories). */
    private static View row(View catalogue, String title) {
        // findViewsWithText matches case-insensitive substrings, so only exact matches are kept.
        // For example, "Спиннинги" also matches "Спиннинги и поплавочные удилища", and that match
        // is removed. The first exact match is then climbed up to its enclosing list_menu_fragment
        // row.
        ArrayList<View> found = new ArrayList<>();
        catalogue.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(title));
        View v = found.get(0);
        while (v.getId() != R.id.list_menu_fragment) v = (View) v.getParent();
        return v;
    }

    @Test
    public void theCatalogueShowsTheServersCategoriesAndOffers() throws Exception {
        MarketActivity market = Market.open();
        // The menu is built after the categories arrive, so the test waits for the container and
        // at least one row.
        TestServer.idleUntil(() -> market.findViewById(R.id.list_menu_blok) != null
                && ((LinearLayout) market.findViewById(R.id.list_menu_blok)).getChildCount() > 0);
        View menu = market.findViewById(R.id.list_menu_blok);
        assertEquals("Каталог", ((Toolbar) market.findViewById(R.id.toolbar)).getTitle().toString());
        // Market.texts collects shown texts depth-first, so this list holds roots, groups and
        // sub-categories in layout order.
        assertEquals(Arrays.asList("Удилища", "Спиннинги и поплавочные удилища", "Спиннинги", "Поплавочные удилища", "Катушки",
                "Безынерционные и мультипликаторные", "Приманки", "Воблеры, блёсны, силикон", "Воблеры", "Блёсны"), Market.texts(menu));

        row(menu, "Удилища").performClick();
        // Tapping a root row must expand its expandableBox2 so that its sub-categories can be
        // tapped.
        assertTrue(((ExpandableRelativeLayout) menu.findViewById(R.id.expandableBox2)).isExpanded());
        row(menu, "Спиннинги").performClick();
        GridView grid = market.findViewById(R.id.gridView);
        TestServer.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(Arrays.asList("Спиннинг «Щука» 2,4 м", "Спиннинг «Окунь» 2,1 м"), cells(grid));

        grid.getAdapter().getView(0, null, grid).performClick();
        // Peeking does not consume the started intent, so Market.next below can still read it.
        TestServer.idleUntil(() -> shadowOf(market).peekNextStartedActivity() != null);
        Intent card = Market.next(market);
        assertEquals(MarketOfferActivity.class.getName(), card.getComponent().getClassName());
        // The extra is compared as parsed JSON, so differences in formatting or key spacing do not
        // fail the check.
        assertEquals(Market.offer(1, 101), JsonParser.parseString(card.getStringExtra("dataOffer")));
    }

    /**
     * Finds the SearchView as the action view of the toolbar's search item and submits the query.
     * Toasts are reset first, so a toast left by an earlier query is not mistaken for the answer
     * to this one. It then waits for either a toast or a started activity.
     */
    private static void search(MarketActivity market, String query) throws Exception {
        SearchView search = (SearchView) ((Toolbar) market.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        ShadowToast.reset();
        search.setQuery(query, true);
        TestServer.idleUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(market).peekNextStartedActivity() != null);
    }

    @Test
    public void searchFindsOffersAndSaysWhenItCannot() throws Exception {
        MarketActivity market = Market.open();
        // A three-letter query must be refused with the too-few-characters toast, and a query with
        // no match must give the no-results toast.
        search(market, "кат");
        assertEquals("Мало символов для поиска!", ShadowToast.getTextOfLatestToast());
        search(market, "сом-гигант");
        assertEquals("Поиск не дал результата!", ShadowToast.getTextOfLatestToast());

        search(market, "спиннинг");
        Intent found = Market.next(market);
        // Results open in PageActivity with content_id 4, and that page is built here from the
        // intent to check its grid.
        assertEquals(4, found.getIntExtra("content_id", 0));
        PageActivity page = Robolectric.buildActivity(PageActivity.class, found).setup().get();
        TestServer.idleUntil(() -> true);
        assertEquals(Arrays.asList("Спиннинг «Щука» 2,4 м", "Спиннинг «Окунь» 2,1 м"), cells(page.findViewById(R.id.gridView)));
        Spinner categories = page.findViewById(R.id.spinner_catigory);
        // The category spinner of the results page must list the matching category at index 1.
        assertEquals("Спиннинги", ((NavDrawerItem) categories.getAdapter().getItem(1)).getTitle());
    }

    @Test
    public void brandsListTheVendorsAndOpenAVendorsOffers() throws Exception {
        MarketActivity market = Market.open();
        TestServer.idleUntil(() -> market.findViewById(R.id.arcMenu) != null);
        // The arc menu's child tagged 0 opens the brands page, which is a PageActivity with
        // content_id 3.
        market.findViewById(R.id.arcMenu).findViewWithTag(0).performClick();
        Intent brandsIntent = Market.next(market);
        assertEquals(3, brandsIntent.getIntExtra("content_id", 0));
        PageActivity brands = Robolectric.buildActivity(PageActivity.class, brandsIntent).setup().get();
        GridView grid = brands.findViewById(R.id.gridView);
        TestServer.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(Arrays.asList("Волжанка", "Маэстро", "Клёвый"), cells(grid));

        // Tapping the second vendor must start a PageActivity with that vendor's offers.
        grid.getAdapter().getView(1, null, grid).performClick();
        TestServer.idleUntil(() -> shadowOf(brands).peekNextStartedActivity() != null);
        PageActivity offers = Robolectric.buildActivity(PageActivity.class, Market.next(brands)).setup().get();
        assertEquals(Arrays.asList("Удочка поплавочная 5 м", "Катушка «Стрела» 2500"), cells(offers.findViewById(R.id.gridView)));
    }
}
