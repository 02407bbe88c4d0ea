/*
 * Shows a Cursor as a list of checkboxes whose checked state lives in a boolean array supplied by
 * the caller, indexed by cursor position. Clicking a box writes the new state into that array and
 * reports position and state to the OnCheckedChangeListener. Titles come from column
 * columnIdTitle; an icon is loaded from column columnIdPath only when that index is non-zero. The
 * array must have at least as many entries as the cursor has rows.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.androidquery.AQuery;

import p2.cool_fishing.R;
import p2.cool_fishing.utils.GlobalConstant;

public class MultiCheckItemsAdapter extends BaseAdapter {
	/**
	 * Column indexes in the cursor; columnIdPath 0 means no image column, so column 0 can never
	 * serve as the path.
	 */
	private int columnIdTitle = 0,columnIdPath = 0;
	private boolean[] selected;
	private Cursor items;
	private Context context;
	private OnCheckedChangeListener checkedChangeListener;
	public MultiCheckItemsAdapter(Context context, Cursor items, boolean[] selected,
								  OnCheckedChangeListener checkedChangeListener,int columnIdTitle, int columnIdPath) {
		this.context = context;
		this.columnIdTitle = columnIdTitle;
		this.columnIdPath = columnIdPath;
		this.items = items;
		this.selected = selected;
		this.checkedChangeListener = checkedChangeListener;
	}
	@Override
	public int getCount() {
		return items.getCount();
	}

	@Override
	public String getItem(int position) {
		// Moves the shared cursor, so its position afterwards is this row's.
		items.moveToPosition(position);
		return items.getString(items.getColumnIndex(items.getColumnName(columnIdTitle)));
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Built on convertView, possibly null, but later calls pass the ImageView itself to aq.id,
		// so they do not rely on that root.
		AQuery aq = new AQuery(view);
		ViewHolder viewHolder;
		if(view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.inflate_items_checkbox, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			// The holder saved in the tag lets recycled rows skip the view lookups.
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		items.moveToPosition(position);
		String title = items.getString(items.getColumnIndex(items.getColumnName(columnIdTitle)));

		if (columnIdPath != 0) {
			String path = items.getString(items.getColumnIndex(items.getColumnName(columnIdPath)));
			// Example: columnIdPath 2 loads the storage base plus column 2's value with memory and
			// file caching, target width 100 and ic_fish_catalog as fallback.
			aq.id(viewHolder.icon).image(GlobalConstant.getAPIFileStorage() + path, true, true, 100, R.mipmap.ic_fish_catalog);
		} else
			aq.id(viewHolder.icon).gone();

		// Set before the listener is replaced; since the box uses a click listener rather than a
		// checked-change listener, this call does not report a change.
		viewHolder.checkBox.setChecked(selected[position]);
		viewHolder.checkBox.setText(title);
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box has already toggled when onClick runs, so this is the new state.
				boolean isChecked = ((CheckBox) v).isChecked();
				if (isChecked) {
					selected[position] = true;
				} else {
					selected[position] = false;
				}
				// Called on every click, so the listener passed to the constructor must not be
				// null.
				checkedChangeListener.onItemsChecked(position, isChecked);
			}
		});

		return view;
	}
	private class ViewHolder {
		ImageView icon;
		CheckBox checkBox;
	}
	public interface OnCheckedChangeListener {
		void onItemsChecked(int position, boolean isChecked);
	}
}
