/*
 * A plain ExpandableListView whose two ...WithAnimation methods only forward to expandGroup and
 * collapseGroup, so callers get the unanimated toggle and its boolean result.
 */
package p2.cool_fishing.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView с методами раскрытия/сворачивания группы (без анимации).
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        // Returns false if the group was already expanded, as expandGroup does.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }
}
