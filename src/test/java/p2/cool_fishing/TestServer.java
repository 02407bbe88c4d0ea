package p2.cool_fishing;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Prepares the host for the app and starts the stand-in server (stubs/server/server.py) once for the test run, on a free port, and points the app at it. */
public final class TestServer {

    public static String start() throws Exception {
        // Robolectric installs none of the manifest's content providers; a device would install Picasso's.
        Robolectric.setupContentProvider(PicassoProvider.class, "p2.cool_fishing.com.squareup.picasso");
        String root = System.getProperty("cool_fishing.root");
        if (root == null) {
            root = launch("stubs/server");
            System.setProperty("cool_fishing.root", root);
        }
        return root;
    }

    /** Starts one more server, with the seed files of the given folder, and returns its root URL. */
    public static String launch(String seed) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File db = File.createTempFile("cool_fishing", ".db");
        db.delete();
        Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", String.valueOf(port), "--db", db.getPath(), "--seed", seed)
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.contains("listening")) { }
        Thread drain = new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } });
        drain.setDaemon(true);
        drain.start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        return "http://127.0.0.1:" + port + "/";
    }

    /** Runs the body with the app pointed at another server root, then points it back. */
    public static void at(String root, Body body) throws Exception {
        String before = System.getProperty("cool_fishing.root");
        System.setProperty("cool_fishing.root", root);
        try {
            body.run();
        } finally {
            System.setProperty("cool_fishing.root", before);
        }
    }

    public interface Body {
        void run() throws Exception;
    }

    /** Posts a form to the server, as the app does, and returns the body. */
    public static String post(String path, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder s = new StringBuilder();
            for (String l; (l = r.readLine()) != null; ) s.append(l).append('\n');
            return s.toString();
        }
    }

    /** The intent with which the host starts a launcher entry: MAIN/LAUNCHER, as the manifest declares it for the activity. */
    public static Intent launcher(String activity) {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(activity)) return main.setClassName(app, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        throw new AssertionError("no launcher entry for " + activity);
    }

    /** Runs the paused main looper until the condition holds (background work answers on other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
