/*
 * Builds share and e-mail intents and always launches them through a system chooser. sendShare
 * waits for the image download, then calls share with the saved path, or with no path if the
 * download fails, so the text is offered either way. start adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity, which startActivity needs outside an activity task.
 */
package p2.cool_fishing.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import io.reactivex.rxjava3.disposables.Disposable;
import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiServicesNew;

public class UtilityIntent {

    // Письмо на адрес через выбор почтового клиента
    public static void sendEmailUser(Context context, String email) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL must be a String array, so the single address is wrapped in one.
        send.setType("message/*").putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.tieleemail));
        send.putExtra(Intent.EXTRA_TEXT, "");
        start(context, Intent.createChooser(send, context.getString(R.string.titleemailclient)));
    }

    /**
     * Downloads imageUrl into rootStorage, then offers the picture with the message to any app.
     * If the download fails, or the manifest has no FileProvider with the authority
     * "<package>.fileprovider", only the text is shared.
     */
    public static Disposable sendShare(Context context, String imageUrl, String rootStorage, String title, String message) {
        // No subscribeOn or observeOn is applied here, so both callbacks run on whatever thread
        // downloadImage emits on; the caller owns the returned Disposable.
        return new ApiServicesNew(context).downloadImage(imageUrl, rootStorage)
                .subscribe(path -> share(context, path, title, message), e -> {
                    Crash.recordException(e);
                    share(context, null, title, message);
                });
    }

    private static void share(Context context, String imagePath, String title, String message) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null && !title.isEmpty()) send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, message);
        if (imagePath != null) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
                send.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag the receiving app could not open the content Uri.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (RuntimeException e) {
                Crash.recordException(e);
            }
        }
        // A null or empty title falls back to the fixed chooser label.
        start(context, Intent.createChooser(send, title == null || title.isEmpty() ? "Поделиться" : title));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
