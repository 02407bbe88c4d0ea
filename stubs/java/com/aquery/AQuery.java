// Stand-in for AQuery (com.aquery): view lookup and chaining (id/click/text/show/hide/as), toasts,
// opening activities (fading in, as the platform has no slide-in-from-right animation) and closing
// them with a slide out to the right.
package com.aquery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AQuery {

    private final Context context;
    private final View root;
    private View view;

    public AQuery(Context context) {
        this.context = context;
        this.root = null;
    }

    public AQuery(View root) {
        this.context = root.getContext();
        this.root = root;
        this.view = root;
    }

    /** Selects the view with this id inside the root view, or inside the activity. */
    public AQuery id(int id) {
        if (root != null) {
            view = root.findViewById(id);
        } else {
            Activity activity = getActivity();
            view = activity != null ? activity.findViewById(id) : null;
        }
        return this;
    }

    public AQuery click(View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    /** The selected TextView's text, or null when nothing text-like is selected. */
    public String text() {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    public AQuery text(CharSequence text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    public AQuery image(int resId) {
        if (view instanceof ImageView) ((ImageView) view).setImageResource(resId);
        return this;
    }

    public AQuery show() {
        if (view != null) view.setVisibility(View.VISIBLE);
        return this;
    }

    public AQuery hide() {
        if (view != null) view.setVisibility(View.GONE);
        return this;
    }

    public AQuery disable() {
        if (view != null) view.setEnabled(false);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T as(Class<T> type) {
        return (T) view;
    }

    public AQuery toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        return this;
    }

    /** Starts the activity; from an activity the new screen fades in over it. */
    public void openFromRight(Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Finishes the activity, sliding it out to the right. */
    public void closeToRight() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    private Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
