/*
 * Calls that views make on their host screen: image zoom, opening and closing a gallery, messages,
 * full screen, reload and bottom bar visibility.
 */
package p2.cool_fishing.interfaces;

import android.view.View;

public interface CallActivity {

    void setImageZoom(View view, Object posX, int posY);

    void initGallery(Object type);

    void closeGallery();

    void showMessage(String message);

    void onFullScreen(boolean enter);

    void reload();

    void hideBottomBar();

    void showBottomBar();
}
