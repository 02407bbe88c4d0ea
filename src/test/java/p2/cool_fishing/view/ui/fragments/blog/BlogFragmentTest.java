/*
 * Tests the blog notes flow that is reached from the More tab. It covers the empty-list message,
 * the toasts for an empty or short comment, and a saved note whose time of day and city are stored
 * locally, and then edits and deletes that note. The @Before method fetches the server's forecast
 * for idcity 2 and stores it in WeatherModel before each test. The BlogModel field reads the same
 * store directly to check what the screens wrote.
 */
package p2.cool_fishing.view.ui.fragments.blog;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.BlogModel;
import p2.cool_fishing.model.WeatherModel;
import p2.cool_fishing.service.json.WeatherObject;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static p2.cool_fishing.view.ui.fragments.Screens.current;
import static p2.cool_fishing.view.ui.fragments.Screens.openMore;
import static p2.cool_fishing.view.ui.fragments.Screens.tap;

@RunWith(RobolectricTestRunner.class)
public class BlogFragmentTest {

    private final BlogModel notes = new BlogModel(RuntimeEnvironment.getApplication());

    @Before
    public void forecast() throws Exception {
        TestServer.start();
        Map<String, String> form = new HashMap<>();
        form.put("idcity", "2");
        form.put("country", "Россия");
        form.put("part", "");
        // The TypeToken keeps the List<WeatherObject> element type, which erasure would otherwise
        // drop.
        List<WeatherObject> days = new Gson().fromJson(TestServer.post("apicf/dataget/", form), new TypeToken<List<WeatherObject>>() { }.getType());
        new WeatherModel(RuntimeEnvironment.getApplication()).addWeather(days);
    }

    /**
     * Fills the shown fragment's title and comment and clicks save without idling, so a toast can
     * be checked at once.
     */
    private static void save(MainActivity activity, String title, String comment) {
        View screen = current(activity).getView();
        ((EditText) screen.findViewById(R.id.editTextTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.editTextComment)).setText(comment);
        screen.findViewById(R.id.btnsaveComent).performClick();
    }

    /**
     * Reads ap_comment for the note with this id straight from the model, then closes the cursor.
     */
    private String comment(long id) {
        Cursor row = notes.getBlog(id);
        String comment = row.getString(row.getColumnIndex("ap_comment"));
        row.close();
        return comment;
    }

    @Test
    public void aNoteIsSavedWithTheWeatherListedEditedAndDeleted() throws Exception {
        MainActivity activity = openMore(1);
        RecyclerView menu = current(activity).getView().findViewById(R.id.recycler);
        // With no notes saved, row 1 of the blog menu shows a dialog with the no-records text
        // instead of a list.
        tap(menu, 1);
        assertEquals(activity.getString(R.string.no_save_records_blog),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text)).getText().toString());

        tap(menu, 0);
        assertEquals(BlogInsertFragment.class, current(activity).getClass());
        // An empty comment gives error_set_not_zametka.
        save(activity, "Озеро", "");
        assertEquals(activity.getString(R.string.error_set_not_zametka), ShadowToast.getTextOfLatestToast());
        save(activity, "Озеро", "клюёт");
        // "клюёт" is five letters, and the toast expected is error_set_zametka formatted with 5.
        assertEquals(String.format(activity.getString(R.string.error_set_zametka), 5), ShadowToast.getTextOfLatestToast());
        save(activity, "Озеро", "клевал окунь");
        TestServer.idleUntil(() -> current(activity) instanceof BlogFragment);

        BlogModel.BlogItem note = notes.getBlogAll().get(0);
        assertEquals("Озеро", note.getTitle());
        // The expected part of day is ночь before 6, утро before 12, день through hour 18 and
        // вечер after; at 18:30 HOUR_OF_DAY is 18, giving день, and at 19:05 it gives вечер.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String part = hour < 6 ? "ночь" : hour < 12 ? "утро" : hour <= 18 ? "день" : "вечер";
        Cursor row = notes.getBlog(note.getId());
        assertEquals(part, row.getString(row.getColumnIndex("ap_time_of_day")));
        // The city is stored as Великий Новгород, although the form only sets a title and a
        // comment.
        assertEquals("Великий Новгород", row.getString(row.getColumnIndex("ap_city")));
        row.close();

        // Once a note exists, menu row 1 opens the list, which holds just the one note.
        tap(current(activity).getView().findViewById(R.id.recycler), 1);
        RecyclerView list = current(activity).getView().findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, 0);
        assertEquals("клевал окунь", ((EditText) current(activity).getView().findViewById(R.id.editTextComment)).getText().toString());
        save(activity, "Озеро", "клевал только окунь");
        assertEquals("клевал только окунь", comment(note.getId()));

        current(activity).getView().findViewById(R.id.btnDelComment).performClick();
        TestServer.idleUntil(() -> true);
        // After the delete, getBlogAll returns null rather than an empty list.
        assertNull(notes.getBlogAll());
        TestServer.idleUntil(() -> current(activity) instanceof BlogFragment);
    }
}
