/*
 * Builds drawer menu rows from a list of NavDrawerItem, each with an optional icon, a title and an
 * optional counter. When a row is first inflated the title's layout padding is saved in a view
 * tag; items with an icon restore that padding, items without one hide the icon and use a fixed
 * left padding. getItem returns the NavDrawerItem itself and ids are positions.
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
import p2.cool_fishing.model.NavDrawerItem;

public class MenuListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	
	public MenuListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems){
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {		
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.drawer_list_item, null);
			TextView newTitle = view.findViewById(R.id.title);
			// Stored as left, top, right, bottom and only at inflation, so the layout padding can
			// be restored after a recycled row was set to the no-icon padding.
			newTitle.setTag(R.id.title, new int[] { newTitle.getPaddingLeft(), newTitle.getPaddingTop(),
					newTitle.getPaddingRight(), newTitle.getPaddingBottom() });
		}
		 
        ImageView imgIcon = view.findViewById(R.id.icon);
        TextView txtTitle = view.findViewById(R.id.title);
        TextView txtCounter = view.findViewById(R.id.counter);

        int icon = navDrawerItems.get(position).getIcon();
        // An icon resource of 0 means the item has no icon.
        if(icon != 0) {
            imgIcon.setImageResource(icon);
            imgIcon.setVisibility(View.VISIBLE);
            int[] basePadding = (int[]) txtTitle.getTag(R.id.title);
            txtTitle.setPadding(basePadding[0], basePadding[1], basePadding[2], basePadding[3]);
        }
        else {
            imgIcon.setVisibility(View.GONE);
            // setPadding works in pixels, so this is 10 px on the left and 0 elsewhere,
            // independent of screen density.
            txtTitle.setPadding(10, 0, 0, 0);
        }

        txtTitle.setText(navDrawerItems.get(position).getTitle());

        // displaying count
        // check whether it set visible or not
        if(navDrawerItems.get(position).getCounterVisibility()){
            txtCounter.setText(navDrawerItems.get(position).getCount());
            txtCounter.setVisibility(View.VISIBLE);
        }else{
            txtCounter.setVisibility(View.GONE);
        }
		
		return view;
	}

}
