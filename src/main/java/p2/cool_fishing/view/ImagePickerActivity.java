/*
 * Works as a step that returns a picture file to its caller. onCreate opens the camera or the
 * gallery on first creation only. onActivityResult finds the source path, runs processImage on an
 * I/O thread and answers RESULT_OK with the file Uri, or RESULT_CANCELED through cancel on any
 * failure. cameraPath is set before the camera starts and saved in onSaveInstanceState, so the
 * camera result still finds the file if the activity was recreated in between.
 */
package p2.cool_fishing.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import p2.cool_fishing.Libraries.ImageFilePath;
import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.databinding.ActivityImagePickerBinding;

/**
 * Снимок камерой (image_picker_option 0) или выбор из галереи (1). Картинка уменьшается до
 * max_width x max_height (если set_bitmap_max_width_height), при lock_aspect_ratio обрезается
 * по центру до aspect_ratio_x:aspect_ratio_Y и сохраняется в кэш. Uri файла уходит в extra "path".
 */
public class ImagePickerActivity extends AppCompatActivity {

    /**
     * The request codes only tell the two results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 1;
    private static final String STATE_CAMERA_PATH = "camera_path";

    private String cameraPath;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityImagePickerBinding.inflate(getLayoutInflater()).getRoot());
        if (savedInstanceState != null) {
            // Coming back from the camera or gallery after a restart.
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
            // Returning early keeps a recreated activity from launching the camera or gallery a
            // second time.
            return;
        }
        // Any other option, including a missing extra (-1), opens the gallery.
        if (getIntent().getIntExtra("image_picker_option", -1) == 0) {
            Intent intent = new ImageProcessor().startSelectCamera(this);
            // A null intent means the camera cannot be started, so the caller gets
            // RESULT_CANCELED.
            if (intent == null) {
                cancel();
                return;
            }
            // The camera result is read from this stored path, not from the data that comes back.
            cameraPath = intent.getStringExtra(ImageProcessor.ARG_PATH_IMAGE);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling or backing out of the camera or gallery ends here with RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        String source = null;
        if (requestCode == REQUEST_CAMERA) {
            source = cameraPath;
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            // A gallery reply without data leaves source null, and so does any Uri that
            // ImageFilePath.getPath cannot turn into a path.
            source = ImageFilePath.getPath(this, data.getData());
        }
        if (source == null) {
            cancel();
            return;
        }
        final String path = source;
        // Resizing and cropping run off the main thread; the file Uri goes back as a Parcelable
        // extra under "path".
        disposables.add(Single.fromCallable(() -> processImage(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    Intent result = new Intent();
                    result.putExtra("path", Uri.fromFile(file));
                    setResult(RESULT_OK, result);
                    finish();
                }, throwable -> {
                    throwable.printStackTrace();
                    cancel();
                }));
    }

    private File processImage(String path) throws IOException {
        Intent intent = getIntent();
        // Without set_bitmap_max_width_height both limits are Integer.MAX_VALUE / 2, far above any
        // real image size; with it, a missing max_width or max_height defaults to 1000.
        int maxWidth = Integer.MAX_VALUE / 2, maxHeight = Integer.MAX_VALUE / 2;
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            maxWidth = intent.getIntExtra("max_width", 1000);
            maxHeight = intent.getIntExtra("max_height", 1000);
        }
        String resized = new ImageProcessor(getCacheDir().getAbsolutePath())
                .getResizeFilePath(path, maxWidth, maxHeight);
        // A null result becomes an IOException, so the error branch in onActivityResult cancels.
        if (resized == null) {
            throw new IOException("No image: " + path);
        }
        File file = new File(resized);
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            cropToRatio(file, intent.getIntExtra("aspect_ratio_x", 1), intent.getIntExtra("aspect_ratio_Y", 1));
        }
        return file;
    }

    /** Centre crop of the saved JPEG to x:y, written back to the same file. */
    private static void cropToRatio(File file, int x, int y) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // An undecodable file or a non-positive ratio leaves the file unchanged.
        if (bitmap == null || x <= 0 || y <= 0) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // For 4000x3000 at 1:1, cropW = min(4000, 3000) = 3000 and cropH = min(3000, 4000) = 3000,
        // offsets 500 and 0; at 16:9, cropW = min(4000, 5333) = 4000 and cropH = min(3000, 2250) =
        // 2250, offsets 0 and 375.
        int cropW = Math.min(w, h * x / y);
        int cropH = Math.min(h, w * y / x);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2,
                Math.max(1, cropW), Math.max(1, cropH));
        // Overwrites the resized file in place at JPEG quality 85; try-with-resources closes the
        // stream even if compress throws.
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
    }

    /**
     * Shared exit for every failure path.
     */
    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels processing still in progress, so its callbacks do not run after the activity is
        // gone.
        disposables.dispose();
        super.onDestroy();
    }
}
