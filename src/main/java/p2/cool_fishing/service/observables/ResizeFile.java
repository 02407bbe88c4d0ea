/*
 * Makes a resized copy of a picked image and a smaller thumbnail through ImageProcessor, then
 * hands both paths to an OnResizePath callback on the main thread. pathStorage is set by the
 * one-argument constructor, stays null otherwise, and is passed to ImageProcessor. When no
 * full-size file is produced, the user sees a Toast instead of a callback.
 */
package p2.cool_fishing.service.observables;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

import p2.cool_fishing.Libraries.ImageProcessor;
import p2.cool_fishing.R;

public class ResizeFile {

    private static final int IMAGE_HEIGHT = 1080;
    private static final int IMAGE_WIDTH = 1920;

    private static final int IMAGE_THUMB_HEIGHT = 113;
    private static final int IMAGE_THUMB_WIDTH = 200;

    private String pathStorage;
    private Disposable disposable;

    public ResizeFile(String path) {
        pathStorage = path;
    }

    public ResizeFile() {}

    /**
     * No subscribeOn is applied, so the resizing runs on the thread that calls this method; only
     * the callback and the error handling move to the main thread. Errors other than isNoPath are
     * only printed.
     */
    public void getOptimalImagePath(Context mContext, String orgPath, OnResizePath resizePath){
        disposable = Observable.just(orgPath)
                .flatMap(this::getPathFileToResize)
                .doOnNext(path -> {
                    if (path[0] == null){
                        throw new RuntimeException("isNoPath");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( path -> {
                    resizePath.getFilesPath(path);
                    disposable.dispose();
                }, throwable -> {
                    throwable.printStackTrace();
                    disposable.dispose();
                    if( Objects.equals(throwable.getMessage(), "isNoPath") )
                        Toast.makeText(mContext, mContext.getString(R.string.error_insert_photo), Toast.LENGTH_SHORT).show();
                });
    }

    private Observable<String[]> getPathFileToResize(String path) {

        return Observable.create(emitter -> {

            // [0] full-size image, [1] thumbnail made from it
            String[] files = new String[2];
            ImageProcessor calcImage = new ImageProcessor(pathStorage);
            files[0] = calcImage.getResizeFilePath(path, IMAGE_WIDTH, IMAGE_HEIGHT);

            if(files[0]!=null){
                // The thumbnail is made from the resized file, not the original, and is skipped
                // when that resize returned null.
                files[1] = calcImage.getResizeFilePath(files[0], 380, 214);
            }

            emitter.onNext(files);
            emitter.onComplete();
        });
    }

    public interface OnResizePath{ public void getFilesPath(String[] path);
    }
}
