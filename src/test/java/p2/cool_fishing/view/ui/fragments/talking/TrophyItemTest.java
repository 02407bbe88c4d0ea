/*
 * Runs Robolectric tests of the report detail screen, `TalkingActivity`, against the test server,
 * reusing the helpers in `TrophyFragmentTest`. The first test seeds a report, a photo and a
 * comment under the same coordinates. It opens the detail screen by clicking a feed row and checks
 * the fields, the gallery and the comment list, then posts a comment and reads it back from the
 * server. The second test starts the screen directly with a report parcel and checks that empty or
 * short comments and a guest without a stored user are stopped before anything reaches the server.
 */
package p2.cool_fishing.view.ui.fragments.talking;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.model.objects.Trophy;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.TalkingActivity;
import p2.cool_fishing.view.adapters.holders.TrophyHolder;
import p2.cool_fishing.view.ui.fragments.office.RegistrationFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrophyItemTest {

    private PreferenceApp preferences;

    @Before
    public void server() throws Exception {
        TestServer.start();
        preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
    }

    /**
     * Posts `key` = `json` plus extra fields given as name/value pairs in `more`. For example,
     * `"file", "aGVsbG8=", "id_file", "1"` adds two fields. An odd count of extras throws on the
     * last name.
     */
    static void set(String key, String json, String... more) throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put(key, json);
        for (int i = 0; i < more.length; i += 2) f.put(more[i], more[i + 1]);
        TestServer.post("apicf/dataset/", f);
    }

    /**
     * Reads the comments stored for one coordinate pair; the answer has to be a bare JSON array.
     */
    static JsonArray comments(String lat, String lng) throws Exception {
        Map<String, String> f = new HashMap<>();
        f.put("latit", lat);
        f.put("longit", lng);
        f.put("getCommentsUsers", "1");
        return JsonParser.parseString(TestServer.post("apicf/dataget/", f)).getAsJsonArray();
    }

    @Test
    public void aReportShowsPhotosFieldsCommentsAndTakesAComment() throws Exception {
        // The city becomes "Озеро 45.25", which is the title checked on the feed and on the detail
        // screen.
        TrophyFragmentTest.report("item@test.ru", 45.25, 39.5, "#сазан");
        set("dataSetPhoto", "{\"id\":0,\"latit\":\"45.25\",\"longit\":\"39.5\",\"email\":\"item@test.ru\",\"userId\":0,\"type\":0}",
                "file", "aGVsbG8=", "id_file", "1");
        set("setCommentUser", "{\"latit\":\"45.25\",\"longit\":\"39.5\",\"email\":\"other@test.ru\",\"rating\":0,\"comment\":\"Поздравляю!\"}");
        // The stored email is what the server is expected to store with the new comment.
        preferences.getPreferences().edit().putInt("user_id", 903).putString("email", "reader@test.ru").commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = TrophyFragmentTest.openFeed(main);
        // The new report is expected as the first row of the feed.
        assertEquals("Озеро 45.25", TrophyFragmentTest.title(feed, 0));
        ((TrophyHolder) feed.findViewHolderForAdapterPosition(0)).binding.imgPhoto.performClick();
        // Robolectric records the intent that the photo click starts instead of launching it, so
        // the test builds `TalkingActivity` from that intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        TalkingActivity activity = Robolectric.buildActivity(TalkingActivity.class, started).setup().get();

        LinearLayout gallery = activity.findViewById(R.id.blockImagGallery);
        LinearLayout list = activity.findViewById(R.id.listComments);
        // One photo in the gallery and one comment, both posted under the report's coordinates.
        TestServer.idleUntil(() -> gallery.getChildCount() == 1 && list.getChildCount() == 1);
        assertEquals("Озеро 45.25", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("воблер", ((TextView) activity.findViewById(R.id.txtTitlePrimanki)).getText().toString());
        // `report` always sends `afoot` = 1, `car_light` = 0 and `car_big` = 1, so only two means
        // of travel are listed here.
        assertEquals("пешком, на внедорожнике", ((TextView) activity.findViewById(R.id.txtRoad)).getText().toString());
        assertEquals("Поздравляю!", ((TextView) list.getChildAt(0).findViewById(R.id.txtComment)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_text_comment)).setText("Отличный улов");
        activity.findViewById(R.id.sendPost).performClick();
        // The sent comment is appended after the existing one, as a second row.
        TestServer.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Отличный улов", ((TextView) list.getChildAt(1).findViewById(R.id.txtComment)).getText().toString());
        // On the server the new comment is the second one for these coordinates, and it carries
        // the email from the preferences.
        JsonObject stored = comments("45.25", "39.5").get(1).getAsJsonObject();
        assertEquals("reader@test.ru", stored.get("email").getAsString());
    }

    @Test
    public void anEmptyOrShortCommentIsRefusedAndAGuestIsSentToRegistration() throws Exception {
        // A report with no hashtags; this test needs only its record.
        TrophyFragmentTest.report("guard@test.ru", 44.5, 38.5, "");
        Map<String, String> f = new HashMap<>();
        f.put("latit", "44.5");
        f.put("longit", "38.5");
        f.put("getComment", "1");
        // The stored report is read back by its coordinates and turned into a `Trophy`. It is then
        // handed over as the `parcel_data` extra, so the screen opens without going through the
        // feed.
        Trophy trophy = new Gson().fromJson(JsonParser.parseString(TestServer.post("apicf/dataget/", f)).getAsJsonArray().get(0), Trophy.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkingActivity.class)
                .putExtra("parcel_data", trophy).putExtra("fragmentMainId", 4);
        TalkingActivity activity = Robolectric.buildActivity(TalkingActivity.class, intent).setup().get();
        EditText edit = activity.findViewById(R.id.edit_text_comment);

        // An empty field shows a message and sends nothing.
        activity.findViewById(R.id.sendPost).performClick();
        assertEquals("Заполните поле комментарий!", ShadowToast.getTextOfLatestToast());
        // "Клёв" has 4 characters, one short of the 5 that are needed.
        edit.setText("Клёв");
        activity.findViewById(R.id.sendPost).performClick();
        assertEquals("Комментарий, меньше 5 символов!", ShadowToast.getTextOfLatestToast());

        // The text is long enough, but no user was stored in this test, so a dialog asks the user
        // to register.
        edit.setText("Без регистрации");
        activity.findViewById(R.id.sendPost).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_is_registration), ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        dialog.findViewById(R.id.confirm_button).performClick();
        // Confirming the dialog places `RegistrationFragment` in the `bottom_drawer_vg` container.
        TestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.bottom_drawer_vg) instanceof RegistrationFragment);
        // None of the attempts stored a comment on the server.
        assertEquals(0, comments("44.5", "38.5").size());
    }
}
