/*
 * Receives Firebase Cloud Messaging pushes, turns them into system notifications and keeps a
 * running message counter in the "settings" preferences opened through PreferenceApp.
 * onMessageReceived loads and increments that counter, posts a PageActivity notification for a
 * notification payload, then hands any data payload to sendNotificationChatUser. That method may
 * log out, update per-type counters and the launcher badge, and post a MainActivity notification.
 * The counter doubles as notification ID and PendingIntent request code, and the title and
 * description fields carry text between these steps. Refreshed tokens are passed to Utilites.
 */
package p2.cool_fishing.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.service.observables.NotificationData;
import p2.cool_fishing.utils.Utilites;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.PageActivity;

public class NotificationFBMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FBMessagingService";
    /**
     * Loaded from preferences at the start of each message and incremented once, so each message
     * gets a new value used as notification ID, badge count and request code.
     */
    private int notif_count = 0;
    private String title;
    private String description;
    private SharedPreferences mySettings;
    private Disposable disposable;
    PreferenceApp preferenceApp;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Re-created for every message; sendNotificationChatUser relies on both preferenceApp and
        // mySettings being set here first.
        preferenceApp = new PreferenceApp(getApplicationContext());
        mySettings = preferenceApp.getPreferences();

        if (mySettings.contains("notif_count")) {
            notif_count = mySettings.getInt("notif_count", notif_count);
        }

        // With a stored count of 4 this makes 5, which is both the ID of any notification posted
        // for this message and the value saved below.
        notif_count += 1;

        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            description = remoteMessage.getNotification().getBody();
            // Both paths use notif_count as the notification ID, so when a message also carries a
            // data payload that posts a notification, that second one replaces this one.
            sendNotification(title, description, notif_count);
        }

        SharedPreferences.Editor editor = mySettings.edit();

        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            if (data.containsKey("userId")) {
                // A non-numeric userId throws NumberFormatException here, ending the method before
                // the count is saved.
                int userId = Integer.parseInt(data.get("userId"));
                editor.putInt("userIdChat", userId);
                editor.putBoolean("isChat", true);
            }
            // Called before the editor below is applied, so when the data asks for logout the
            // cleared file still receives notif_count, userIdChat and isChat afterwards.
            sendNotificationChatUser(data);
        }
        editor.putInt("notif_count", notif_count);
        editor.apply();

        // Title and description may come from either payload; values in the data payload override
        // those of the notification payload.
        if ((title != null) && (description != null)) {
            setDataNotification(getApplicationContext(), title, description);
        }
    }

    private void setDataNotification(Context context, String title, String body) {
        // The save runs asynchronously; the first result disposes the subscription and is only
        // logged, and errors are printed without retry.
        disposable = new NotificationData(context).setData(title, body).subscribe(result -> {

            disposable.dispose();
            Log.d(TAG, "Save result: " + result);

        }, Throwable::printStackTrace);
    }

    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String token) {
        Utilites utilites = new Utilites();
        utilites.saveTokenServer(this, token, -1);
    }

    private void sendNotificationChatUser(Map<String, String> extras) {
        // A logout message only clears the preferences and returns, so no badge update or
        // notification is produced for it.
        if (extras.containsKey("logout")) {
            preferenceApp.logout();
            return;
        }

        String title = extras.get("title");
        String body = extras.get("body");

        // Only present keys replace the fields, so a missing body keeps the description taken from
        // the notification payload of the same message.
        if (title != null) {
            this.title = title;
        }
        if (body != null)
            this.description = body;

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (extras.containsKey("userId")) {
            int userId = Integer.parseInt(extras.get("userId"));

            // A userId of 0 leaves chat_id unset on the intent.
            if (userId != 0)
                intent.putExtra("chat_id", userId);
        }

        // Example: data {"userId":"5","new_trofy":""} gives chat_id 5, fragmentMainId 1 and
        // isNewTrofy true, and raises the stored isNewTrofy counter from 0 to 1.
        if (extras.containsKey("new_trofy")) {
            intent.putExtra("fragmentMainId", 1);
            intent.putExtra("isNewTrofy", true);
            int isNewTrofy = mySettings.getInt("isNewTrofy", 0);
            mySettings.edit().putInt("isNewTrofy", isNewTrofy + 1).apply();
        }
        if (extras.containsKey("new_base")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("new_base", true);
        }


        if (extras.containsKey("new_theme")) {
            // new_theme also needs a numeric themeId; a missing or non-numeric one makes parseInt
            // throw before anything is stored.
            int themeId = Integer.parseInt(extras.get("themeId"));
            intent.putExtra("fragmentMainId", 1);
            intent.putExtra("parentID", themeId);
            intent.putExtra("isNewTheme", true);
            int isNewTheme = mySettings.getInt("isNewTheme", 0);
            mySettings.edit().putInt("isNewTheme", isNewTheme + 1).putInt("themeId", themeId).apply();
        }

        boolean isBadgerSupported = true;
        int count = notif_count;

        try {
            // The badge shows the message counter; whether the launcher accepted it is saved as
            // is_notif, and an exception leaves the previous is_notif in place.
            isBadgerSupported = ShortcutBadger.applyCount(this, count);
            mySettings.edit().putBoolean("is_notif", isBadgerSupported).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.title != null && this.description != null)
            sendBigTextStyleNotification(intent, this.title, this.description);
    }


    private void sendBigTextStyleNotification(Intent intent, String title, String message) {

        // KITKAT_WATCH is API 20, so API 21 and later use notif_icon and older versions the
        // launcher icon.
        int smallIcon = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? R.mipmap.notif_icon : R.mipmap.ic_launcher;
        // Same channel ID string that sendNotification registers on API 26 and later.
        String CHANNEL_ID = getString(R.string.default_notification_channel_id);

        // Each notification here uses its notification ID as request code with FLAG_UPDATE_CURRENT,
        // so earlier notifications still on screen keep their own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notif_count /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(smallIcon)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // Sound is left off while DataHelper reports "night"; the notification is still shown,
        // silently.
        if (!DataHelper.getTimeDayName().equals("night"))
            notificationBuilder.setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notif_count /* ID of notification */, notificationBuilder.build());
    }

    private void sendNotification(String title, String text, int notifCount) {
        Intent intent = new Intent(this, PageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // These extras always open PageActivity at content_id 2 and page 0, whatever the message
        // contains.
        intent.putExtra("content_id", 2);
        intent.putExtra("page_number", 0);
        // Request code 0 with FLAG_ONE_SHOT means the resulting PendingIntent can be sent only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.notif_icon)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // Same night rule as the chat notification: sound only outside "night".
        if (!DataHelper.getTimeDayName().equals("night"))
            notificationBuilder.setSound(defaultSoundUri);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating an existing channel ID does not add a second
        // channel, and the message title is passed as the channel name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, title,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notifCount /* ID of notification */, notificationBuilder.build());
    }
}
