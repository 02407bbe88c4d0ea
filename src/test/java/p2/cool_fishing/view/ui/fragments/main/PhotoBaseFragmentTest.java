/*
 * Checks the fishing-base form through MainActivity under Robolectric: adding a base with a photo,
 * finding it on the bases map, commenting on it and deleting a base after its only photo is
 * removed. openForm does all the setup each test needs. It starts TestServer, stores a location,
 * grants permissions, signs in and opens the form at a tapped place. The tests then click through
 * the views and wait on TestServer.idleUntil between steps. They check the outcome by posting to
 * the server's "apicf/dataget/" endpoint.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import p2.cool_fishing.MapTaps;
import p2.cool_fishing.R;
import p2.cool_fishing.TestServer;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoBaseFragmentTest {

    /**
     * The first test's base place, about 0.021 degrees north and east of the stored location
     * 45.11, 37.21.
     */
    private static final LatLng PLACE = new LatLng(45.131, 37.232);
    private static final String EMAIL = "base7@mail.ru";

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.content).getCurrentDestination().getId();
    }

    /** Signs in, then from the start: the "add base" banner action, a tap on the place (or its marker), and yes. */
    private static MainActivity openForm(String email, LatLng place) throws Exception {
        // Unlike openForm in the report tests, this one signs the user in itself, so each test
        // here runs signed in.
        TestServer.start();
        PreferenceApp preferences = new PreferenceApp(RuntimeEnvironment.getApplication());
        preferences.setUserLocation(45.11, 37.21);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        int id = MarkerPhotoClusterTest.register(email, "base7");
        preferences.getPreferences().edit().putInt("user_id", id).putString("email", email).putString("login", "base7").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onAction("ADD_BASE_MAP");
        TestServer.idleUntil(() -> destination(activity) == R.id.addMarkerPhotoBase);
        MapTaps.settle();
        MapTaps.tap(activity.findViewById(R.id.mapview), place);
        // Accepts the question after the tap and returns only once the base form is the current
        // destination.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        TestServer.idleUntil(() -> destination(activity) == R.id.photoBaseFragment);
        return activity;
    }

    @Test
    public void aBaseWithAPhotoIsAddedThenShownOnTheBasesMapAndTakesAComment() throws Exception {
        MainActivity activity = openForm(EMAIL, PLACE);

        // Same gallery route as for reports: confirm the gallery, then answer the picker with a
        // file: URI to a new 64×48 JPEG under "path". The photo is in once the add-photo card is
        // gone.
        activity.findViewById(R.id.btnSavePhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick(); // the gallery
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File jpeg = File.createTempFile("base", ".jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(jpeg)));
        TestServer.idleUntil(() -> activity.findViewById(R.id.cardViewAddPhoto).getVisibility() == View.GONE);

        ((EditText) activity.findViewById(R.id.editTextTitle)).setText("База «Тихая заводь»");
        ((EditText) activity.findViewById(R.id.editTextCity)).setText("Темрюк");
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("Домики у воды, лодки напрокат, рыба круглый год");
        // After saving, the test waits for the alert_save_base toast and then for the place
        // picker. That is the screen a saved base returns to, so one back reaches the home tab.
        activity.findViewById(R.id.btnsaveComent).performClick();
        TestServer.idleUntil(() -> activity.getString(R.string.alert_save_base).equals(ShadowToast.getTextOfLatestToast()));
        TestServer.idleUntil(() -> destination(activity) == R.id.addMarkerPhotoBase);

        activity.onBackPressed();
        TestServer.idleUntil(() -> destination(activity) == R.id.actualFragment);
        activity.onAction("SHOW_BASE_MAP");
        TestServer.idleUntil(() -> destination(activity) == R.id.markerPhotoClusterBase);
        MapTaps.settle();
        MapTaps.tap(activity.findViewById(R.id.mapview), PLACE);
        // A tap on the base's marker opens its details. The city text and a single preview photo
        // show that the saved base was loaded back.
        TestServer.idleUntil(() -> ((TextView) activity.findViewById(R.id.txtCity)).getText().toString().equals("Темрюк"));
        LinearLayout photos = activity.findViewById(R.id.boxImgPreview);
        TestServer.idleUntil(() -> photos.getChildCount() == 1);

        activity.findViewById(R.id.btnSetComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edTxtSetComment)).setText("Very good place");
        // idleUntil is given a condition that already holds, so it runs only for its own waiting
        // before the dialog's send button is clicked.
        TestServer.idleUntil(() -> true);
        dialog.findViewById(R.id.btnSetComment).performClick();
        LinearLayout comments = activity.findViewById(R.id.listViewComment);
        // The new comment counts as shown once the comment list holds one child.
        TestServer.idleUntil(() -> comments.getChildCount() == 1);

        // The first base in getMarkersBase's "json_photos" gives the coordinates the server
        // stored. These are passed back as latit/longit with getCommentsBaseUsers.
        JsonObject base = JsonParser.parseString(TestServer.post("apicf/dataget/", new HashMap<>(Map.of("getMarkersBase", "TRUE"))))
                .getAsJsonObject().getAsJsonArray("json_photos").get(0).getAsJsonObject();
        // Map.of is immutable, so it is copied into a HashMap before getCommentsBaseUsers is
        // added.
        Map<String, String> at = new HashMap<>(Map.of("latit", base.get("Latitude").getAsString(), "longit", base.get("Longitude").getAsString()));
        at.put("getCommentsBaseUsers", "1");
        assertEquals("Very good place", JsonParser.parseString(TestServer.post("apicf/dataget/", at)).getAsJsonArray().get(0).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void aBaseWhoseOnlyPhotoIsDeletedCanBeDeleted() throws Exception {
        // point is the shared JSON fragment for the coordinates and owner email. It is put inside
        // braces to form both the comment and the photo records.
        String email = "basedel7@mail.ru", point = "\"latit\":\"45.171\",\"longit\":\"37.282\",\"email\":\"" + email + "\"";
        TestServer.post("apicf/dataset/", Map.of("dataSetCommentBase", "{" + point + ",\"city\":\"Ейск\",\"comment\":\"Домики у воды\"}"));
        // The base is seeded straight on the server: a comment record with city, then a photo
        // record. The tap in openForm then lands on that base's marker.
        TestServer.post("apicf/dataset/", Map.of("dataSetPhotoBase", "{" + point + "}", "file", "AAEC", "id_file", "1"));
        MainActivity activity = openForm(email, new LatLng(45.171, 37.282)); // a tap on the base's marker
        // The city field shows "Ейск" once the seeded base has loaded into the form.
        TestServer.idleUntil(() -> ((EditText) activity.findViewById(R.id.editTextCity)).getText().toString().equals("Ейск"));
        ((ViewGroup) ((LinearLayout) activity.findViewById(R.id.slider_photo)).getChildAt(0)).getChildAt(0).performClick();
        activity.findViewById(R.id.imButtonRemove).performClick();
        MapTaps.settle();

        // Away to another tab and back: the form opens again, with no photo, and offers to delete the base.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_tabs)).setSelectedItemId(R.id.moreFragment);
        // The test switches to the "more" tab and presses back. The form opens again with btnDel
        // visible, after which the delete is pressed and confirmed.
        TestServer.idleUntil(() -> destination(activity) == R.id.moreFragment);
        activity.onBackPressed();
        TestServer.idleUntil(() -> destination(activity) == R.id.photoBaseFragment && activity.findViewById(R.id.btnDel).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btnDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        MapTaps.settle();
        // After the delete, getMarkersBase must no longer mention the base's latitude.
        assertFalse(TestServer.post("apicf/dataget/", Map.of("getMarkersBase", "TRUE")).contains("45.171"));
    }
}
