package p2.cool_fishing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import p2.cool_fishing.view.MainActivity;

/**
 * The start example (not part of the normal test run): starts the real CoolFishingApp and the launcher entry named by
 * -Dcool_fishing.start (MainActivity, MainActivityOld or MapTrackingActivity of p2.cool_fishing.view; MainActivity when
 * not given) through its launcher intent, against the running stand-in server (-Dcool_fishing.root, default
 * http://127.0.0.1:8080/), prints the texts the screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "p2.cool_fishing.com.squareup.picasso");
        String entry = System.getProperty("cool_fishing.start", MainActivity.class.getSimpleName());
        if (!entry.contains(".")) entry = MainActivity.class.getPackage().getName() + "." + entry;
        Activity activity = Robolectric.buildActivity(Class.forName(entry).asSubclass(Activity.class), TestServer.launcher(entry)).setup().get();
        long end = System.currentTimeMillis() + 3000; // the screen's first answers from the server
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(View view) {
        if (view instanceof NavigationView) { // a drawer, closed at the start: its items
            Menu menu = ((NavigationView) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) System.out.println("drawer: " + menu.getItem(i).getTitle());
            }
        }
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
