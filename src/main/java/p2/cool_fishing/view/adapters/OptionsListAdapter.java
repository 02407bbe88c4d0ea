/*
 * Feeds a list view from a caller-owned list of OptionsItem objects, one row per item. Each row
 * shows the item's title and icon, plus a counter that appears only when the item's counter flag
 * is set. A row view is inflated once and then reused for other positions.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import p2.cool_fishing.R;
import p2.cool_fishing.model.OptionsItem;

/**
 * Адаптер списка опций
 *
 */
public class OptionsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored without copying, so getCount and getView always read the caller's list as it
     * currently stands.
     */
    private ArrayList<OptionsItem> nawOptionsItems;

    public OptionsListAdapter(Context context, ArrayList<OptionsItem> nawOptionsItems){
        this.context = context;
        this.nawOptionsItems = nawOptionsItems;
    }

    @Override
    public int getCount() {
        return nawOptionsItems.size();
    }

    @Override
    public Object getItem(int i) {
        return nawOptionsItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids change if items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflation happens only when the list has no recycled view to offer. Every field below is
        // therefore set on each call, so a reused row never keeps data from its previous position.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = mInflater.inflate(R.layout.options_list_item, null);
        }

        ImageView imgIcon = view.findViewById(R.id.icon);
        TextView txtTitle = view.findViewById(R.id.title);
        TextView txtCount = view.findViewById(R.id.counter);

        txtTitle.setText(nawOptionsItems.get(i).getTitle());
        // displaying count
        // check whether it set visible or not
        imgIcon.setImageResource(nawOptionsItems.get(i).getIcon());
        // The hidden branch matters for recycling: a reused row that showed a counter before must
        // have it set back to GONE.
        if(nawOptionsItems.get(i).getCounterVisibility()){
            txtCount.setText(nawOptionsItems.get(i).getCount());
            txtCount.setVisibility(View.VISIBLE);
        }else{
            // hide the counter view
            txtCount.setVisibility(View.GONE);
        }

        return view;
    }
}
