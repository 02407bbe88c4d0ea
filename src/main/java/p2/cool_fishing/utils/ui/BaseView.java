package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Subclasses override only the hooks they need; by default each does nothing and back is not
 * consumed.
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }

    public void onDrawerOpened() {
    }

    public void onDrawerClosed() {
    }

    public void onTopOfBackStack() {
    }

    //False: La view ne consume pas le back || True: La view consume le appuie du back
    public boolean onBackPressed() {
        return false;
    }

}
