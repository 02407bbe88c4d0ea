/*
 * Shows the icons of a list of OptionsItem objects as image cells for picking a smiley. Each cell
 * is an 85×85 pixel, center-cropped ImageView with 3-pixel padding, reused when the grid offers
 * one.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import p2.cool_fishing.model.OptionsItem;

/**
 * Адаптер список смайликов
 *
 */
public class SmileAdapter extends BaseAdapter {
    private ArrayList<OptionsItem> nawOptionsItems;
    private Context mContext;

    public SmileAdapter(Context c, ArrayList<OptionsItem> arrOptionsItems) {
        this.mContext = c;
        this.nawOptionsItems = arrOptionsItems;
    }

    public int getCount() {
        return nawOptionsItems.size();
    }

    public Object getItem(int position) {
        return nawOptionsItems.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Size, scale type and padding are set only on new cells; recycled cells already carry
        // them.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(3, 3, 3, 3);
        } else {
            imageView = (ImageView) convertView;
        }
        // Only the item's icon is used; the rest of the OptionsItem is ignored here.
        imageView.setImageResource(nawOptionsItems.get(position).getIcon());
        return imageView;
    }
}
