/*
 * Floating menu: the constructor inflates arc_menu, pins the button and the item column to the
 * bottom end and makes the button toggle the column. addItem reads the tooltip fields when it is
 * called, so the setters must come before it. The scroll hooks send deltas to onListScrolled,
 * which collapses the menu and slides the whole view below its parent on a downward scroll and
 * back on an upward one. The expanded and hidden flags hold this state.
 */
package p2.cool_fishing.Libraries.arcmenulibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import p2.cool_fishing.databinding.ArcMenuBinding;

/**
 * Menu button with a column of items (arc_menu layout). Tapping the button shows or hides the
 * items; tapping an item collapses the menu and runs its listener. Scrolling an attached list
 * down slides the menu out below its parent, scrolling up brings it back.
 */
public class ArcMenuNew extends FrameLayout {

    private final ArcMenuBinding binding;
    /**
     * expanded is true between expand and collapse; hidden is true while the view is slid out.
     */
    private boolean expanded;
    private boolean hidden;
    private boolean showTooltip;
    private int toolTipBackColor = Color.BLACK;
    private int toolTipTextColor = Color.WHITE;
    private float toolTipCorner = 6;
    private float toolTipPadding = 3;
    private long durationIn = 200;
    private long durationOut = 200;

    public ArcMenuNew(Context context) {
        this(context, null);
    }

    public ArcMenuNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout becomes a child of this FrameLayout, so its params are
        // FrameLayout params.
        binding = ArcMenuBinding.inflate(LayoutInflater.from(context), this, true);
        ((LayoutParams) binding.getRoot().getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        ((LayoutParams) binding.fabArcMenu.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
        LayoutParams itemsParams = (LayoutParams) binding.arcmenuItemLayout.getLayoutParams();
        itemsParams.gravity = Gravity.BOTTOM | Gravity.END;
        binding.arcmenuItemLayout.setVisibility(GONE);
        // The items sit right above the button, whatever size the button gets.
        binding.fabArcMenu.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Example: a button laid out 112 px tall gives the items a bottomMargin of 112. The
            // check stops a layout loop, and post moves the request out of the running layout
            // pass.
            if (itemsParams.bottomMargin != b - t) {
                itemsParams.bottomMargin = b - t;
                post(binding.arcmenuItemLayout::requestLayout);
            }
        });
        binding.fabArcMenu.setOnClickListener(v -> {
            if (expanded)
                collapse();
            else
                expand();
        });
    }

    public void showTooltip(boolean show) {
        showTooltip = show;
    }

    public void setToolTipBackColor(int color) {
        toolTipBackColor = color;
    }

    public void setToolTipTextColor(int color) {
        toolTipTextColor = color;
    }

    /**
     * In dp.
     */
    public void setToolTipCorner(float corner) {
        toolTipCorner = corner;
    }

    /**
     * In dp.
     */
    public void setToolTipPadding(float padding) {
        toolTipPadding = padding;
    }

    /**
     * Only the show and hide durations (ms) are used; the four other values are accepted and
     * ignored.
     */
    public void setAnim(int durationIn, int durationOut, int inA, int inB, int outA, int outB) {
        this.durationIn = durationIn;
        this.durationOut = durationOut;
    }

    /**
     * Tooltip settings apply to the items added after them. The listener gets the item view, so
     * its tag can be read.
     */
    public void addItem(View item, String title, OnClickListener listener) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        row.setPadding(0, dp(4), 0, dp(4));
        if (showTooltip && !TextUtils.isEmpty(title)) {
            TextView tip = new TextView(getContext());
            tip.setText(title);
            tip.setTextColor(toolTipTextColor);
            // Example: a padding of 3 dp at density 2 gives 6 px above and below the text and 12
            // px at each side.
            int pad = dp(toolTipPadding);
            tip.setPadding(pad * 2, pad, pad * 2, pad);
            GradientDrawable back = new GradientDrawable();
            back.setColor(toolTipBackColor);
            back.setCornerRadius(dp(toolTipCorner));
            tip.setBackground(back);
            // A tap on the tooltip goes through the item's click listener, so it also collapses
            // the menu and runs the listener.
            tip.setOnClickListener(v -> item.performClick());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(dp(8));
            row.addView(tip, params);
        }
        item.setContentDescription(title);
        // This replaces any click listener already on the item, and collapse runs before the
        // caller's listener.
        item.setOnClickListener(v -> {
            collapse();
            if (listener != null)
                listener.onClick(v);
        });
        row.addView(item);
        binding.arcmenuItemLayout.addView(row);
    }

    public void attachToRecyclerView(RecyclerView list) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(dy);
            }
        });
    }

    public void attachToScrollView(ObservableScrollView scrollView) {
        // t - oldt is positive when the view scrolls towards the end of its content, as dy is for
        // RecyclerView.
        scrollView.setOnScrollChangedCallback((l, t, oldl, oldt) -> onListScrolled(t - oldt));
    }

    private void onListScrolled(int dy) {
        // Only a change of direction does anything: a downward scroll while hidden or an upward
        // one while shown returns here, and so does a view with no parent.
        if (dy == 0 || (dy > 0) == hidden || getParent() == null)
            return;
        hidden = dy > 0;
        if (hidden)
            collapse();
        // Hidden means moved just below the bottom edge of the parent.
        float offset = hidden ? ((View) getParent()).getHeight() - getTop() : 0;
        // Both the slide out and the slide back use durationOut.
        animate().translationY(offset).setDuration(durationOut);
    }

    private void expand() {
        expanded = true;
        View items = binding.arcmenuItemLayout;
        items.setVisibility(VISIBLE);
        // Each expand starts the items transparent and 40 dp lower, so the animation always starts
        // from the same state.
        items.setAlpha(0f);
        items.setTranslationY(dp(40));
        items.animate().alpha(1f).translationY(0f).setDuration(durationIn);
        binding.fabArcMenu.animate().rotation(45f).setDuration(durationIn);
    }

    private void collapse() {
        if (!expanded)
            return;
        expanded = false;
        View items = binding.arcmenuItemLayout;
        // The end action checks expanded again, so an expand that starts during the fade leaves
        // the items visible.
        items.animate().alpha(0f).setDuration(durationOut).withEndAction(() -> {
            if (!expanded)
                items.setVisibility(GONE);
        });
        binding.fabArcMenu.animate().rotation(0f).setDuration(durationOut);
    }

    private int dp(float value) {
        // Example: 4 dp at density 2.75 gives 11 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
