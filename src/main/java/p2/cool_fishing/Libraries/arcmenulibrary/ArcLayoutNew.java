package p2.cool_fishing.Libraries.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Holds the ArcMenuNew items as a column aligned to the end, right above the menu button.
 */
public class ArcLayoutNew extends LinearLayout {

    public ArcLayoutNew(Context context) {
        this(context, null);
    }

    public ArcLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
    }
}
