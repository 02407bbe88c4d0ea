/*
 * Shows a spinner whose single row is a comma-joined summary of the checked items, and opens a
 * multi-choice dialog instead of a dropdown when tapped. setItems must run first: it stores the
 * list and derives the selected flags from earlier text. In the icon mode it also builds
 * SelectItemsAdapter over the same selected array. Dialog clicks or row checkbox clicks write into
 * that shared array. When the dialog closes, onCancel rebuilds the summary, puts it in the spinner
 * and reports the array and text to the listener.
 */
package p2.cool_fishing.utils.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.androidquery.AQuery;

import java.util.List;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.GlobalConstant;

public class MultiSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {


    /*สร้าง Multiselect Spinner*/

    private List<String> items;
    /**
     * One flag per entry in items, at the same indexes; setItems replaces it, and it is shared by
     * reference with the dialog, SelectItemsAdapter and the listener callback.
     */
    private boolean[] selected;
    private String spinnerText;
    private String defaultText;
    private String selecttText;
    private MultiSpinnerListener listener;
    private ArrayAdapter<String> adapter;
    private SelectItemsAdapter myadapter;
    /**
     * Picks the dialog style in performClick: false uses the platform multi-choice list, true uses
     * SelectItemsAdapter rows with icons; only the six-argument setItems sets it.
     */
    private boolean isMyAdapter = false;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

        // Mirrors the dialog's checkbox state into selected; which is the index into items.
        if (isChecked)
            selected[which] = true;
        else
            selected[which] = false;
    }

    /**
     * Runs both for the OK button, which cancels the dialog, and for a back press or outside tap,
     * so every close refreshes the text and notifies the listener.
     */
    public void onCancel(DialogInterface dialog) {
        // refresh spinner text
        StringBuffer spinnerBuffer = new StringBuffer();


        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                spinnerBuffer.append(items.get(i));
                spinnerBuffer.append(", ");
            }

        }

        spinnerText = spinnerBuffer.toString();

        // Strips the trailing separator: with Bass and Carp checked the buffer holds "Bass, Carp,
        // " and becomes "Bass, Carp", the same format setItems parses back as cs.
        if (spinnerText.length() > 2)
            spinnerText = spinnerText.substring(0, spinnerText.length() - 2);

        // Verify default Text(Spinner)
        if (spinnerText.isEmpty()) spinnerText = defaultText;

        initAdapter(new String[]{spinnerText});

        // The listener gets the live selected array, so later dialog changes also show up in it.
        listener.onItemsSelected(selected, spinnerText);
    }

    @Override
    public boolean performClick() {


        // Before setItems a tap does nothing; returning true without calling super means the
        // spinner's own dropdown never opens.
        if (items != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            // The platform list reads its checked state from selected, so reopening shows the last
            // choices.
            if (!isMyAdapter)
                builder.setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selected, this);

            if (isMyAdapter)
                builder.setAdapter(myadapter, this);

            // OK only cancels the dialog, so closing always goes through onCancel.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.setOnCancelListener(this);
            builder.show();
        }
        return true;
    }

    /**
     * cs is the previously chosen text and must be non-null. An item is preselected when its name
     * is a whole ", "-separated entry of cs, so "Bass" does not match inside "Sea Bass".
     */
    public void setItems(List<String> items, String cs, String defaultText, MultiSpinnerListener listener) {
        this.items = items;
        this.selecttText = cs;
        this.defaultText = defaultText;
        this.listener = listener;

        selected = new boolean[items.size()];

        for (int i = 0; i < selected.length; i++) {
            if (cs.isEmpty() == false && (", " + cs + ", ").contains(", " + items.get(i) + ", "))
                selected[i] = true;
            else
                selected[i] = false;
        }

        if (cs.isEmpty() == false) {
            initAdapter(new String[]{cs});
        } else {
            initAdapter(new String[]{defaultText});
        }


    }

    /**
     * Same selection and text set-up as the four-argument form, plus the icon mode; photos maps
     * each item index to an image path, and an empty path keeps the placeholder icon.
     */
    public void setItems(List<String> items, String cs, String defaultText, MultiSpinnerListener listener
            , boolean isMyAdapter, Map<Integer, String> photos) {
        this.items = items;
        this.selecttText = cs;
        this.defaultText = defaultText;
        this.listener = listener;
        this.isMyAdapter = isMyAdapter;

        selected = new boolean[items.size()];

        for (int i = 0; i < selected.length; i++) {
            if (cs.isEmpty() == false && (", " + cs + ", ").contains(", " + items.get(i) + ", "))
                selected[i] = true;
            else
                selected[i] = false;
        }

        if (cs.isEmpty() == false) {
            initAdapter(new String[]{cs});
        } else {
            initAdapter(new String[]{defaultText});
        }


        // The adapter receives the same selected array, so its own write and this callback land in
        // one place.
        if (isMyAdapter) {
            SelectItemsAdapter.OnCheckedChangeListener o = new SelectItemsAdapter.OnCheckedChangeListener() {
                @Override
                public void onItemsChecked(int position, boolean isChecked) {
                    if (isChecked)
                        MultiSpinner.this.selected[position] = true;
                    else
                        MultiSpinner.this.selected[position] = false;
                }
            };
            myadapter = new SelectItemsAdapter(getContext(), selected, items, photos, o);
        }
    }

    /**
     * The spinner shows a one-row adapter holding only the summary text; the real choices live in
     * the dialog.
     */
    private void initAdapter(String[] objects) {
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, objects);
        setAdapter(adapter);
    }

    public interface MultiSpinnerListener {
        public void onItemsSelected(boolean[] selected, String text);
    }

    /**
     * Each row pairs an icon with a checkbox titled by its item; checking writes into the shared
     * selected array and then tells the owner.
     */
    private static class SelectItemsAdapter extends BaseAdapter {
        private Context context;
        private List<String> items;
        private boolean[] selected;
        private OnCheckedChangeListener checkedChangeListener;
        private Map<Integer, String> itemIcon;

        public SelectItemsAdapter(Context context, boolean[] selected, List<String> items, Map<Integer, String> icons, OnCheckedChangeListener listener) {
            this.context = context;
            this.itemIcon = icons;
            this.items = items;
            this.selected = selected;
            this.checkedChangeListener = listener;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.inflate_items_checkbox, null);

                holder = new ViewHolder();
                holder.AQ = new AQuery(convertView);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();
            // Rows are recycled, so the icon is reset to the placeholder before any load;
            // otherwise a reused row could keep the previous item's photo.
            holder.AQ.id(R.id.icon).image(R.mipmap.ic_fish_catalog);
            // The image URL is the storage base from GlobalConstant followed by the path stored
            // for this position.
            if (!itemIcon.get(position).equals(""))
                holder.AQ.id(R.id.icon).image(GlobalConstant.getAPIFileStorage() + itemIcon.get(position), true, true, 100, R.mipmap.ic_fish_catalog);

            holder.checkBox.setChecked(selected[position]);
            holder.checkBox.setText(items.get(position));
            // The listener is set again on every bind, so it captures the current position rather
            // than the one the recycled view was first built for.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final boolean isChecked = ((CheckBox) v).isChecked();
                    if (isChecked)
                        SelectItemsAdapter.this.selected[position] = true;
                    else
                        SelectItemsAdapter.this.selected[position] = false;

                    checkedChangeListener.onItemsChecked(position, isChecked);
                }
            });

            return convertView;
        }


        private class ViewHolder {
            CheckBox checkBox;
            ImageView icon;
            AQuery AQ;
        }

        public interface OnCheckedChangeListener {
            void onItemsChecked(int position, boolean isChecked);
        }
    }
}
