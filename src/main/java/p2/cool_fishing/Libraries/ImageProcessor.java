package p2.cool_fishing.Libraries;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Уменьшение фото, съёмка камерой и папки для файлов.
 */
public class ImageProcessor {

    /** Extra of the camera Intent with the file the photo is written to. */
    public static final String ARG_PATH_IMAGE = "arg_path_image";

    private final String pathStorage;

    public ImageProcessor() {
        this(null);
    }

    /** pathStorage: folder for resized files; null means the temporary folder. */
    public ImageProcessor(String pathStorage) {
        this.pathStorage = pathStorage;
    }

    /**
     * Saves a JPEG copy of the image that fits within width x height (turned to the image's
     * orientation), with EXIF rotation applied. Returns its path, or null if nothing was written.
     */
    public String getResizeFilePath(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int rotation = getRotation(path);
        int srcW = options.outWidth, srcH = options.outHeight;
        if (rotation == 90 || rotation == 270) {
            srcW = options.outHeight;
            srcH = options.outWidth;
        }
        // Portrait images get the box turned too.
        int maxW = srcW >= srcH ? Math.max(width, height) : Math.min(width, height);
        int maxH = srcW >= srcH ? Math.min(width, height) : Math.max(width, height);
        float scale = Math.min(1f, Math.min((float) maxW / srcW, (float) maxH / srcH));

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        int longSide = Math.max(srcW, srcH);
        while (longSide / (options.inSampleSize * 2) >= longSide * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        int dstW = Math.max(1, Math.round(srcW * scale));
        int dstH = Math.max(1, Math.round(srcH * scale));
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        Bitmap result = Bitmap.createScaledBitmap(rotated, dstW, dstH, true);

        File dir = new File(pathStorage != null ? pathStorage : System.getProperty("java.io.tmpdir"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = File.createTempFile("IMG_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!result.compress(Bitmap.CompressFormat.JPEG, 85, out)) {
                file.delete();
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    private static int getRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Camera Intent that writes the photo to a new file in the app's Pictures folder; the file
     * path is in the extra "arg_path_image". Null if the file can't be made.
     * The Uri comes from FileProvider with the authority "<package>.fileprovider".
     */
    public Intent startSelectCamera(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return null;
        }
        try {
            dir.mkdirs();
            File file = File.createTempFile("IMG_", ".jpg", dir);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(ARG_PATH_IMAGE, file.getAbsolutePath());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Folder <external storage>/rootFolder/dirName, created if missing. */
    public String getNewDir(String rootFolder, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), rootFolder + "/" + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Screen size in pixels. */
    public static android.graphics.Point Point(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new android.graphics.Point(metrics.widthPixels, metrics.heightPixels);
    }
}
